/*
 * Opens XiaoxiZhongxinActivity from the fragment's activity whenever the attached view is clicked;
 * nothing is passed to it, and the clicked view is not inspected.
 */
package app.fortune.naming;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m20_xiaoxi.XiaoxiZhongxinActivity;

public class MessageCenterClickListener implements View.OnClickListener {
    public final NameTestFragment fragment;

    public MessageCenterClickListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), XiaoxiZhongxinActivity.class);
        this.fragment.startActivity(intent);
    }
}
