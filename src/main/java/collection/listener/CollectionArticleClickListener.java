/*
 * Handles a tap on a saved article row. It reads the article at the tapped position from the
 * activity's article collection and makes its address absolute. It then sets the activity's opened
 * flag and launches the article browser with the article's id, tag and tag type.
 */
package collection.listener;

import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.Wenzhang;
import com.nn17.fatemaster.m11_shoucang.CollectionActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class CollectionArticleClickListener implements AdapterView.OnItemClickListener {

    public final CollectionActivity collectionActivity;

    public CollectionArticleClickListener(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Wenzhang wenzhang = CollectionActivity.getWenzhangShoucangs(collectionActivity).get(position);
        String url = wenzhang.getUrl();
        // Relative article paths are resolved against the static content root
        if (!url.startsWith("http") && !url.contains("www.articles.example")) {
            // For example, a stored path of a/b.html becomes the static root followed by a/b.html.
            // Any address starting with http, which includes https, is kept as it is.
            url = "http://www.articles.example:8080/static/" + url;
        }
        int tagType = wenzhang.getTagType();
        String tagName = wenzhang.getTag();
        // Records that an article was opened, so the collections reload on return.
        CollectionActivity.setWenzhangOpened(collectionActivity, true);
        BrowserActivity.startWenzhangBrowser(collectionActivity.getActivity(),
                url, "好文推荐",
                true, true, wenzhang.getWenzhangId(), tagName, tagType);
    }
}
