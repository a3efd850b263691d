/*
 * Handles taps in the message list by looking up the message at the tapped position in the
 * activity's list and acting on its type. Type 3 reloads the list. Type 0 is repackaged as an
 * AdItem for the shared ad handling. Type 4 opens the in-site mail screen for the message's order
 * number. Types 1, 2 and any others do nothing.
 */
package app.message.click;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.ad.AdItem;
import app.ad.AdUtils;

import com.nn17.fatemaster.base.bean.Xiaoxi;
import com.nn17.fatemaster.m20_xiaoxi.XiaoxiZhongxinActivity;
import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;

/**
 * 按消息类型处理消息列表项点击：3 刷新，0 按广告处理，4 打开站内信，1 和 2 不处理。
 */
public class XiaoxiItemClickListener implements AdapterView.OnItemClickListener {
    public final XiaoxiZhongxinActivity activity;

    public XiaoxiItemClickListener(XiaoxiZhongxinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's list directly, so that list must match the rows
        // shown; if it changed after drawing, the index may select another message or fall out of
        // range.
        Xiaoxi xiaoxi = XiaoxiZhongxinActivity.getXiaoxiList(activity).get(position);
        switch (xiaoxi.getXiaoxiType()) {
            case 3:
                XiaoxiZhongxinActivity.reload(activity);
                break;
            case 0:
                // Copies id, title, app name and URL, cover image, jump type and link into a new
                // AdItem so AdUtils decides how to open it.
                AdItem adItem = new AdItem();
                adItem.setTitle(xiaoxi.getTitle());
                adItem.setAdId(xiaoxi.getXiaoxiId());
                adItem.setAppName(xiaoxi.getXiaoxiAppName());
                adItem.setAppUrl(xiaoxi.getXiaoxiAppUrl());
                adItem.setImageUrl(xiaoxi.getXiaoxiCoverImgAdr());
                adItem.setJumpType(xiaoxi.getJumpType());
                adItem.setLinkUrl(xiaoxi.getXiaoxiUrl());
                AdUtils.handleAdClick(activity.getActivity(), adItem);
                break;
            case 1:
            case 2:
                break;
            case 4:
                Intent intent = new Intent(activity.getApplicationContext(), ZhanneixinActivity.class);
                // Uses the same extra key that the order list uses to pass order numbers.
                intent.putExtra("intent_key_dingdanhao", xiaoxi.getXiaoxiOrderNo());
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
