/*
 * Checks SearchActivity as reached from the 发现 page. The first list follows the profile on the
 * home form, and a keyword search replaces the list with that keyword's first page. Drags on
 * recyclerView refresh the list (positive distance) or load the next page (negative distance), for
 * the current keyword only. openSearch moves the pager to page 1 and settles before it taps the
 * search bar. Every step that sends a request is followed by AppDriver.settle before articles is
 * read.
 */
package com.nn17.fatemaster.m04_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Wenzhang;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fortune.naming.ArticleFragment;
import app.fortune.naming.NameTestFragment;

/** Article search, opened from the search bar of the "发现" page. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static SearchActivity openSearch(HomeActivity home) {
        // The page has to be current and settled before the fragment's searchLayout is clicked.
        home.viewPager.setCurrentItem(1);
        AppDriver.settle();
        ((ArticleFragment) home.pagerAdapter.getItem(1)).searchLayout.performClick();
        return AppDriver.next(home);
    }

    /**
     * Each title is followed by '|', so a one-article list reads as that title plus '|'.
     */
    static String titles(SearchActivity search) {
        StringBuilder titles = new StringBuilder();
        for (Wenzhang article : search.articles) {
            titles.append(article.getTitle()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void theFirstListIsRecommendedForTheProfileStoredFromTheHomeForm() {
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        NameTestFragment form = (NameTestFragment) home.pagerAdapter.getItem(0);
        // Only the surname and gender fields are filled; no form button is pressed before search
        // opens.
        form.edXing.setText("李");
        form.rgXingbie.check(R.id.rnNv);

        SearchActivity search = openSearch(home);
        assertEquals(10, search.articles.size());
        assertEquals("李姓女孩诗意名字", AppDriver.texts(search.recyclerView).get(1));
        assertEquals("女孩名字中常用的美好字", search.articles.get(1).getTitle());
    }

    /** Types a keyword and taps 搜索; the reply is waited for. */
    static void search(SearchActivity search, String keyword) {
        search.searchInput.setText(keyword);
        search.searchButton.performClick();
        AppDriver.settle();
    }

    @Test
    public void aSecondKeywordAndARefreshOfAOneRowListShowTheirArticles() {
        SearchActivity search = openSearch(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
        search(search, "楚辞");
        assertEquals("从《楚辞》中寻找好名字|", titles(search));
        // A second keyword replaces the one-row list with a full first page of ten.
        search(search, "名字");
        assertEquals(10, search.articles.size());
        assertTrue(AppDriver.texts(search.recyclerView).contains(search.articles.get(0).getTitle()));

        search(search, "楚辞");
        // A refresh drag on the one-row 楚辞 list keeps that same single article.
        AppDriver.drag(search.recyclerView, 3000);
        AppDriver.settle();
        assertEquals("从《楚辞》中寻找好名字|", titles(search));
        assertTrue(AppDriver.texts(search.recyclerView).contains("从《楚辞》中寻找好名字"));
    }

    @Test
    public void aNewKeywordSearchesFromItsFirstPageAndRefreshAndLoadMoreStayWithinIt() {
        SearchActivity search = openSearch(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
        // Before any keyword, loading more reaches the end: 10 plus 4 gives 14, and noMore is set.
        AppDriver.drag(search.recyclerView, -3000);
        AppDriver.settle();
        assertEquals(14, search.articles.size());
        assertTrue(search.recyclerView.noMore);

        search.searchButton.performClick();
        AppDriver.settle();
        assertEquals("an empty keyword sends nothing", 14, search.articles.size());
        // Any text in the input shows the clear button.
        search.searchInput.setText("名字");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.searchButton.performClick();
        AppDriver.settle();
        assertEquals(10, search.articles.size());

        // A load-more that fails offline changes nothing. The next online drag adds the keyword's
        // remaining 3 (10 plus 3 gives 13), none of them from the keyword-less list.
        AppDriver.offline(() -> AppDriver.drag(search.recyclerView, -3000));
        assertEquals(10, search.articles.size());
        AppDriver.drag(search.recyclerView, -3000);
        AppDriver.settle();
        assertEquals(13, search.articles.size());
        assertFalse(titles(search).contains("生肖与起名宜忌"));

        // Two refresh drags before settling still end on a single first page of ten, and loading
        // more again gives the same 13.
        AppDriver.drag(search.recyclerView, 3000);
        AppDriver.drag(search.recyclerView, 3000);
        AppDriver.settle();
        assertEquals(10, search.articles.size());
        AppDriver.drag(search.recyclerView, -3000);
        AppDriver.settle();
        assertEquals(13, search.articles.size());
        assertFalse(titles(search).contains("生肖与起名宜忌"));
    }
}
