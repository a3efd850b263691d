/*
 * Opens a tapped article in the in-app browser: it looks the item up by adapter position in the
 * fragment's article list, makes relative links absolute and sets the fragment's refresh flag
 * before leaving.
 */
package app.fortune.naming;

import android.view.View;

import app.article.list.WenzhangRecyclerAdapter;

import com.nn17.fatemaster.base.bean.Wenzhang;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class ArticleClickListener implements WenzhangRecyclerAdapter.OnItemClickListener {

  private final ArticleFragment listFragment;

  public ArticleClickListener(ArticleFragment listFragment) {
    this.listFragment = listFragment;
  }

  @Override public void onItemClick(View view, int position) {
    Wenzhang wenzhang = ArticleFragment.getArticles(listFragment).get(position);
    String url = wenzhang.getUrl();
    String tag = wenzhang.getTag();
    int tagType = wenzhang.getTagType();
    if (!url.startsWith("http") && !url.contains("www.articles.example")) {
      url = "http://www.articles.example:8080/static/" + url;
    }
    ArticleFragment.setNeedRefresh(listFragment, true);
    BrowserActivity.startWenzhangBrowser(listFragment.getContext(), url, "好文推荐", true, true, wenzhang.getWenzhangId(), tag, tagType);
  }
}
