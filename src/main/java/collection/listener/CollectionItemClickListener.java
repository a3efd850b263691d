/*
 * Opens a saved name when its row in the collection list is tapped. The record is fetched by
 * position from the activity's name collection and logged, and the opened flag is set before any
 * screen starts. The record's source type picks the target screen. Type 0 opens
 * MingziCeshiActivity with nine extras, and type 1 opens MingziCeshiFromTuijianActivity with those
 * nine plus nine ding values. Any other type opens nothing.
 */
package collection.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZiShoucang;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m11_shoucang.CollectionActivity;

public class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    public final CollectionActivity collectionActivity;

    public CollectionItemClickListener(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as a direct index into the activity's name list, so that list must
        // be the one backing the adapter, in the same order.
        MingZiShoucang mingZiShoucang = CollectionActivity.getMingziShoucangs(collectionActivity).get(position);
        Log.i(CollectionActivity.getTagName(collectionActivity), "mingZi "
                + mingZiShoucang.getLaiyuanType()
                + " xing = " + mingZiShoucang.getXing()
                + " ming = " + mingZiShoucang.getMing());
        // Records that a name was opened, even when no screen is opened below.
        CollectionActivity.setMingziOpened(collectionActivity, true);
        // Type 0 sends only the nine key_ extras that both branches share.
        if (mingZiShoucang.getLaiyuanType() == 0) {
            Intent intent = new Intent(collectionActivity.getActivity(), MingziCeshiActivity.class);
            intent.putExtra("key_xing", mingZiShoucang.getXing());
            intent.putExtra("key_ming", mingZiShoucang.getMing());
            intent.putExtra("key_nian", mingZiShoucang.getNian());
            intent.putExtra("key_yue", mingZiShoucang.getYue());
            intent.putExtra("key_ri", mingZiShoucang.getRi());
            intent.putExtra("key_hour", mingZiShoucang.getHour());
            intent.putExtra("key_fen", mingZiShoucang.getFen());
            intent.putExtra("key_xingbie", mingZiShoucang.getSex());
            intent.putExtra("key_fuxing", mingZiShoucang.getFuxing());
            collectionActivity.startActivity(intent);
        } else if (mingZiShoucang.getLaiyuanType() == 1) {
            Intent intent = new Intent(collectionActivity.getActivity(),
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
            collectionActivity.startActivity(intent);
        }
    }
}
