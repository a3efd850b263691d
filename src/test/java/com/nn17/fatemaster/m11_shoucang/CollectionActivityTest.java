/*
 * Exercises the CollectionActivity reached from 我的收藏 on the third home page. A name collected on
 * its test screen and an article collected in BrowserActivity each show on their own tab, reopen
 * their screen, and leave the tab once uncollected. The home field is built fresh for each test,
 * and openCollections and openArticle both drive that one HomeActivity, switching pages and
 * settling before they click. openCollections returns whatever the tap started: LoginActivity
 * while logged out, CollectionActivity afterwards, so the caller picks the type.
 */
package com.nn17.fatemaster.m11_shoucang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.fortune.naming.ArticleFragment;
import app.fortune.naming.NameTestFragment;
import app.person.PersonFragment;
import app.util.PrefsStore;

/** "我的收藏": names collected on their test and articles collected in the browser, on two tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Created when JUnit makes the test instance, so each test gets its own HomeActivity.
     */
    HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

    /** Taps "我的收藏" on the 我的 tab: the collections, or the login screen when logged out. */
    <T extends Activity> T openCollections() {
        home.viewPager.setCurrentItem(2);
        AppDriver.settle();
        ((PersonFragment) home.pagerAdapter.getItem(2)).favoriteLayout.performClick();
        return AppDriver.next(home);
    }

    /** Opens the article in the given row of the "发现" page in the browser. */
    BrowserActivity openArticle(int row) {
        home.viewPager.setCurrentItem(1);
        AppDriver.settle();
        ((ArticleFragment) home.pagerAdapter.getItem(1)).articleList.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        return AppDriver.next(home);
    }

    static List<String> tab(CollectionActivity collection, int tab) {
        // Checking the tab's radio id switches the tab, and the texts are read from the whole
        // window after settling.
        collection.radioGroup.check(tab);
        AppDriver.settle();
        return AppDriver.texts(collection.getWindow().getDecorView());
    }

    @Test
    public void collectedNamesAndArticlesShowOnTheirTabsAndOpenTheirScreens() {
        String mobile = "13909090901";
        AppDriver.register(mobile);
        // Logged out, the tap leads to login; after logIn, the login screen goes on to the
        // collection.
        LoginActivity login = openCollections();
        AppDriver.logIn(login, mobile);
        CollectionActivity collection = AppDriver.next(login);
        assertTrue(tab(collection, R.id.rdomingzi).contains("暂无收藏的名字"));

        NameTestFragment form = (NameTestFragment) home.pagerAdapter.getItem(0);
        home.viewPager.setCurrentItem(0);
        form.edXing.setText("王");
        form.edMing.setText("章行");
        // A name test from the home form with the gender left as it is, which the collection later
        // shows as 男.
        form.testButton.performClick();
        MingziCeshiActivity test = AppDriver.next(home);
        test.favoriteText.performClick();
        AppDriver.settle();
        // Row 1 of the 发现 page is the article expected on the 文章 tab.
        BrowserActivity browser = openArticle(1);
        browser.collectTextView.performClick();
        AppDriver.settle();

        collection = openCollections();
        List<String> names = tab(collection, R.id.rdomingzi);
        assertTrue(names.contains("王章行"));
        // The related-conditions line starts with the test screen's birth year, month and day, and
        // ends with the gender.
        String born = "关联条件：" + test.birthYear + "年" + test.birthMonth + "月" + test.birthDay + "日";
        assertTrue(names.stream().anyMatch(text -> text.startsWith(born) && text.endsWith("男")));
        assertTrue(names.contains(test.totalScore + "分"));
        // The stored favourites hold the full name followed by '|'.
        assertEquals("王章行|", PrefsStore.getShoucang(collection));
        assertTrue(tab(collection, R.id.rdowenzhang).contains("五格剖象法：天格、人格、地格怎么算"));
        assertFalse(tab(collection, R.id.rdowenzhang).contains("王章行"));

        collection.radioGroup.check(R.id.rdomingzi);
        AppDriver.settle();
        // Tapping the row reopens the name test with its given name in key_ming.
        collection.mingziList.getChildAt(0).findViewById(R.id.llmingzishoucang).performClick();
        MingziCeshiActivity again = AppDriver.next(collection);
        assertEquals("章行", again.getIntent().getStringExtra("key_ming"));
        AppDriver.back(again, collection);
        // The row's own button uncollects it at once, and a freshly opened collection also shows
        // the empty text.
        collection.mingziList.getChildAt(0).findViewById(R.id.btnshoucang).performClick();
        AppDriver.settle();
        assertEquals(0, collection.mingziList.getChildCount());
        assertTrue(tab(this.<CollectionActivity>openCollections(), R.id.rdomingzi).contains("暂无收藏的名字"));
    }

    @Test
    public void collectingTogglesTheLabelAndUncollectingFromTheCollectionEmptiesItsTab() {
        AppDriver.login("13909090902");
        BrowserActivity browser = openArticle(2);
        assertEquals("收藏此文", browser.collectTextView.getText().toString());
        // A click with the network off must leave no loading dialog showing; the label is then
        // toggled online.
        AppDriver.offline(browser.collectTextView::performClick);
        assertFalse("a failed request leaves the page usable", browser.loadingDialog.isShowing());
        browser.collectTextView.performClick();
        AppDriver.settle();
        assertEquals("取消收藏", browser.collectTextView.getText().toString());
        browser.collectTextView.performClick();
        AppDriver.settle();
        assertEquals("收藏此文", browser.collectTextView.getText().toString());
        // Ends collected, so the article shows up on the tab.
        browser.collectTextView.performClick();
        AppDriver.settle();

        CollectionActivity collection = openCollections();
        assertTrue(tab(collection, R.id.rdowenzhang).contains("王姓男孩好名推荐"));
        // Opening from the collection loads the article's page and shows it as already collected.
        collection.wenzhangList.performItemClick(collection.wenzhangList.getChildAt(0), 0, 0);
        browser = AppDriver.next(collection);
        assertEquals("http://www.articles.example:8080/static/articles/3.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals("取消收藏", browser.collectTextView.getText().toString());
        browser.collectTextView.performClick();
        AppDriver.settle();
        assertEquals("收藏此文", browser.collectTextView.getText().toString());
        // Back on the collection, the uncollected article is gone: the empty text shows and the
        // list is hidden.
        AppDriver.back(browser, collection);
        assertTrue(tab(collection, R.id.rdowenzhang).contains("暂无收藏的文章"));
        assertEquals(View.GONE, collection.wenzhangList.getVisibility());
    }
}
