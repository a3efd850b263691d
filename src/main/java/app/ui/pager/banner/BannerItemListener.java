/*
 * On click, maps the stored adapter position through the banner's getRealPosition and passes the
 * result to the banner's item click listener, which is read at click time.
 */
package app.ui.pager.banner;

import com.nn17.fatemaster.base.views.bannernew.Banner;

public class BannerItemListener implements android.view.View.OnClickListener {
    public final Banner.BannerItemSource holder;
    public final int position;

    public BannerItemListener(Banner.BannerItemSource holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override public void onClick(android.view.View v) {
        Banner.getItemClickListener(holder.banner).onIndex(holder.banner.getRealPosition(position));
    }
}
