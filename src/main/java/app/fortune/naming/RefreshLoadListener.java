/*
 * Drives paging of the article list: a refresh restarts from page 0 with an emptied list, and a
 * load-more fetches the next page.
 */
package app.fortune.naming;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RefreshLoadListener implements XRecyclerView.LoadingListener {

  private final ArticleFragment listFragment;

  public RefreshLoadListener(ArticleFragment listFragment) {
    this.listFragment = listFragment;
  }

  @Override public void onRefresh() {
    // Page, list and refreshing flag are all reset before fetching, so fetchArticles sees a fresh
    // start.
    ArticleFragment.setPage(listFragment, 0);
    ArticleFragment.getArticles(listFragment).clear();
    ArticleFragment.setRefreshing(listFragment, true);
    ArticleFragment.fetchArticles(listFragment);
  }

  @Override public void onLoadMore() {
    // The page is advanced before fetching, e.g. after a refresh at page 0 the first load-more
    // asks for page 1.
    ArticleFragment.incrementPage(listFragment);
    ArticleFragment.fetchArticles(listFragment);
  }
}
