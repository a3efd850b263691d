/*
 * Opens a saved name from a control inside a row of the activity's name adapter, doing the same
 * work as CollectionItemClickListener. The row position is captured when the listener is created.
 * On click, the record at that index is read from the activity's name list through the adapter's
 * activity reference, then logged, and the opened flag is set. Source type 0 starts
 * MingziCeshiActivity with nine extras. Type 1 starts MingziCeshiFromTuijianActivity with those
 * nine plus nine ding values. Other types start nothing.
 */
package collection.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.base.bean.MingZiShoucang;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m11_shoucang.CollectionActivity;

public class CollectionItemOpenListener implements View.OnClickListener {

    public final CollectionActivity.MingziShoucangAdapter adapter;
    /**
     * This is fixed at construction, so a row view rebound to a different position needs a new
     * listener. A kept listener would still open the old index.
     */
    public final int position;

    public CollectionItemOpenListener(CollectionActivity.MingziShoucangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The index is looked up at click time, so it reads whatever record sits at that position
        // in the list when the click happens.
        MingZiShoucang mingZiShoucang = CollectionActivity.getMingziShoucangs(adapter.collectionActivity).get(position);
        Log.i(CollectionActivity.getLogTag(adapter.collectionActivity), "355 mingZi "
                + mingZiShoucang.getLaiyuanType()
                + " xing = " + mingZiShoucang.getXing()
                + " ming = " + mingZiShoucang.getMing());
        // Records that a name was opened, even if neither branch below opens a
        // screen.
        CollectionActivity.setMingziOpened(adapter.collectionActivity, true);
        if (mingZiShoucang.getLaiyuanType() == 0) {
            Intent intent = new Intent(adapter.collectionActivity.getActivity(), MingziCeshiActivity.class);
            intent.putExtra("key_xing", mingZiShoucang.getXing());
            intent.putExtra("key_ming", mingZiShoucang.getMing());
            intent.putExtra("key_nian", mingZiShoucang.getNian());
            intent.putExtra("key_yue", mingZiShoucang.getYue());
            intent.putExtra("key_ri", mingZiShoucang.getRi());
            intent.putExtra("key_hour", mingZiShoucang.getHour());
            intent.putExtra("key_fen", mingZiShoucang.getFen());
            intent.putExtra("key_xingbie", mingZiShoucang.getSex());
            intent.putExtra("key_fuxing", mingZiShoucang.getFuxing());
            adapter.collectionActivity.startActivity(intent);
        } else if (mingZiShoucang.getLaiyuanType() == 1) {
            Intent intent = new Intent(adapter.collectionActivity.getActivity(),
                    MingziCeshiFromTuijianActivity.class);
            intent.putExtra("key_xing", mingZiShoucang.getXing());
            intent.putExtra("key_ming", mingZiShoucang.getMing());
            intent.putExtra("key_nian", mingZiShoucang.getNian());
            intent.putExtra("key_yue", mingZiShoucang.getYue());
            intent.putExtra("key_ri", mingZiShoucang.getRi());
            intent.putExtra("key_hour", mingZiShoucang.getHour());
            intent.putExtra("key_fen", mingZiShoucang.getFen());
            intent.putExtra("key_xingbie", mingZiShoucang.getSex());
            intent.putExtra("key_fuxing", mingZiShoucang.getFuxing());
            intent.putExtra("dingbihua1", mingZiShoucang.getDingbihua1());
            intent.putExtra("dingbihua2", mingZiShoucang.getDingbihua2());
            intent.putExtra("dingwuxing1", mingZiShoucang.getDingwuxing1());
            intent.putExtra("dingwuxing2", mingZiShoucang.getDingwuxing2());
            intent.putExtra("dingzi1", mingZiShoucang.getDingzi1());
            intent.putExtra("dingzi2", mingZiShoucang.getDingzi2());
            intent.putExtra("dingjingdian", mingZiShoucang.getDingjingdian());
            intent.putExtra("dingqiwang", mingZiShoucang.getDingqiwang());
            intent.putExtra("dingshili", mingZiShoucang.getDingshili());
            adapter.collectionActivity.startActivity(intent);
        }
    }
}
