/*
 * After every edit, hides the search page's clear button when the box is empty and shows it
 * otherwise; GONE takes the hidden button out of the layout. TextUtils.isEmpty treats null and
 * length 0 alike, and no trimming is done, so a query of only spaces keeps the button visible.
 */
package app.core.main.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nn17.fatemaster.m04_search.SearchActivity;

/**
 * 搜索框内容变化时：有内容显示删除按钮，清空后隐藏。
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity searchActivity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            SearchActivity.getClearButton(searchActivity).setVisibility(View.GONE);
        } else {
            SearchActivity.getClearButton(searchActivity).setVisibility(View.VISIBLE);
        }
    }
}
