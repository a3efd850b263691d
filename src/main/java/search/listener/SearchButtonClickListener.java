/*
 * Starts a new search from the input box when the search button is clicked.
 */
package search.listener;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.m04_search.SearchActivity;

public class SearchButtonClickListener implements View.OnClickListener {

    public final SearchActivity searchActivity;

    public SearchButtonClickListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        String newKeyword = SearchActivity.getSearchInput(searchActivity).getText().toString();
        // Empty input, or the same keyword as the current search, returns without touching the
        // page or the results.
        if (TextUtils.isEmpty(newKeyword)) return;
        if (newKeyword.equals(SearchActivity.getKeyword(searchActivity))) return;

        SearchActivity.setKeyword(searchActivity, newKeyword);
        // Paging restarts at 0 and old results are cleared before the query, so results from the
        // previous keyword are not mixed in.
        SearchActivity.setPage(searchActivity, 0);
        SearchActivity.getArticles(searchActivity).clear();
        SearchActivity.searchKeyword(searchActivity, newKeyword);
    }
}
