/*
 * Opens an article chosen from the search results. The tapped position indexes the activity's
 * article list, and a relative address gets the static root prefix. The refresh flag is set, and
 * the browser starts with the article's id, tag and tag type.
 */
package search.listener;

import android.view.View;

import app.article.list.WenzhangRecyclerAdapter;
import com.nn17.fatemaster.base.bean.Wenzhang;
import com.nn17.fatemaster.m04_search.SearchActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class SearchArticleClickListener implements WenzhangRecyclerAdapter.OnItemClickListener {

    public final SearchActivity searchActivity;

    public SearchArticleClickListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Wenzhang article = SearchActivity.getArticles(searchActivity).get(position);
        String url = article.getUrl();
        String tag = article.getTag();
        int tagType = article.getTagType();
        // Relative article paths are resolved against the static content root
        if (!url.startsWith("http") && !url.contains("www.articles.example")) {
            url = "http://www.articles.example:8080/static/" + url;
        }
        // The flag is raised only on this path, just before the browser is launched.
        SearchActivity.setNeedRefresh(searchActivity, true);
        BrowserActivity.startWenzhangBrowser(searchActivity.getActivity(),
                url, "好文推荐",
                true, true, article.getWenzhangId(), tag, tagType);
    }
}
