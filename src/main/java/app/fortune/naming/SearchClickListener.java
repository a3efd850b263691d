/*
 * Opens the search screen from the article list, setting the list's refresh flag before leaving
 * it.
 */
package app.fortune.naming;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m04_search.SearchActivity;

public class SearchClickListener implements View.OnClickListener {

  private final ArticleFragment listFragment;

  public SearchClickListener(ArticleFragment listFragment) {
    this.listFragment = listFragment;
  }

  @Override public void onClick(View view) {
    // The flag is set before launch, just as ArticleClickListener does before opening an article.
    ArticleFragment.setNeedRefresh(listFragment, true);
    Intent intent = new Intent(listFragment.getContext(), SearchActivity.class);
    listFragment.getContext().startActivity(intent);
  }
}
