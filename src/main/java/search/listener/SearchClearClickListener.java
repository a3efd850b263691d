/*
 * Empties the search box and hides the clear button when that button is clicked. The article list
 * and the current keyword are left as they are.
 */
package search.listener;

import android.view.View;

import com.nn17.fatemaster.m04_search.SearchActivity;

public class SearchClearClickListener implements View.OnClickListener {

    public final SearchActivity searchActivity;

    public SearchClearClickListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.getSearchInput(searchActivity).setText("");
        SearchActivity.getClearButton(searchActivity).setVisibility(View.GONE);
    }
}
