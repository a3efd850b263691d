/*
 * Drives paging for the search result list. A pull-to-refresh resets to page 0, clears the loaded
 * articles and marks a refresh in progress before searching again. Loading more advances the page
 * and searches without clearing, so new results follow the ones already shown.
 */
package search.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nn17.fatemaster.m04_search.SearchActivity;

public class SearchRefreshListener implements XRecyclerView.LoadingListener {

    public final SearchActivity searchActivity;

    public SearchRefreshListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onRefresh() {
        SearchActivity.setPage(searchActivity, 0);
        SearchActivity.getArticles(searchActivity).clear();
        SearchActivity.setRefreshing(searchActivity, true);
        SearchActivity.doSearch(searchActivity);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the search, so doSearch asks for the following page.
        SearchActivity.nextPage(searchActivity);
        SearchActivity.doSearch(searchActivity);
    }
}
