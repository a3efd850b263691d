/*
 * Robolectric tests that work the articles tab through real drags: upward drags trigger load-more,
 * and downward drags pull to refresh. AppDriver.settle lets pending work finish before each check.
 * The tests compare list size, rendered texts and the footer to show that pages are appended in
 * order, that loading stops after the last page, and that refresh starts paging again from the
 * first page, also after a failed load.
 */
package app.fortune.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "发现" page: the stand-in's 14 articles come 10 a page, by load-more and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    static ArticleFragment articlesPage() {
        // Starts the home screen and switches to tab 1, the one that holds the ArticleFragment.
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.viewPager.setCurrentItem(1);
        AppDriver.settle();
        // The fragment comes from the pager adapter, so the cast fails if tab 1 ever holds
        // something else.
        return (ArticleFragment) home.pagerAdapter.getItem(1);
    }

    /** The footer under the last row as the user sees it: its text, or "" while it is folded away. */
    static String footer(XRecyclerView list) {
        // The footer is the adapter's last item; findViewByPosition gives null when it is not laid
        // out, and that also counts as "".
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return footer == null || footer.getHeight() == 0 ? "" : ((TextView) footer).getText().toString();
    }

    @Test
    public void articlesComePageByPageUntilNoMoreAndPullingStartsOver() {
        ArticleFragment page = articlesPage();
        // The first page holds 10 articles, and the row at index 1 has a known title.
        assertEquals(10, page.articles.size());
        assertEquals("宝宝起名的五个基本原则", AppDriver.texts(page.articleList).get(1));

        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        // The second page adds the remaining 4, so 10 + 4 = 14.
        assertEquals(14, page.articles.size());
        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        // A third load-more adds nothing, and the footer shows its no-more text instead.
        assertEquals(14, page.articles.size());
        assertEquals("没有更多了", footer(page.articleList));

        AppDriver.drag(page.articleList, 3000);
        AppDriver.drag(page.articleList, 3000);
        AppDriver.settle();
        // Refresh drops the appended rows, so the list is back to 10 with the first-page titles.
        assertEquals(10, page.articles.size());
        assertTrue(AppDriver.texts(page.articleList).contains("宝宝起名的五个基本原则"));
        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        // A load-more after refresh reaches 14 again, which shows that the page counter was reset.
        assertEquals(14, page.articles.size());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAndFailedRefreshEnds() {
        ArticleFragment page = articlesPage();
        // A load-more made inside AppDriver.offline leaves the 10 rows and keeps the footer
        // folded, not showing its no-more text.
        AppDriver.offline(() -> AppDriver.drag(page.articleList, -3000));
        assertEquals(10, page.articles.size());
        assertEquals("", footer(page.articleList));
        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        assertEquals("no page may be skipped", 14, page.articles.size());

        AppDriver.drag(page.articleList, 3000);
        AppDriver.settle();
        AppDriver.offline(() -> AppDriver.drag(page.articleList, 3000));
        // A failed refresh must end the refreshing state and collapse the header to zero height.
        assertFalse(page.refreshing);
        assertEquals(0, page.articleList.headerView.getHeight());
        AppDriver.drag(page.articleList, 3000);
        AppDriver.settle();
        // The next refresh made outside AppDriver.offline succeeds, and paging then runs to its
        // normal end.
        assertEquals(10, page.articles.size());
        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        AppDriver.drag(page.articleList, -3000);
        AppDriver.settle();
        assertEquals(14, page.articles.size());
        assertEquals("没有更多了", footer(page.articleList));
    }
}
