package app.fortune.naming;

import android.content.Intent;
import android.util.Log;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

import app.callback.IndexListener;

public class BannerClickListener2 implements IndexListener {

    public final NameTestFragment fragment;

    public BannerClickListener2(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Indexes 0 and 1 switch the mode group, 2 runs the callback's openZixun only when one is set, and 3
     * opens QuanyiActivity. Every index is logged, and others do nothing more.
     */
    @Override
    public void onIndex(int index) {
        Log.i(NameTestFragment.getTag2(this.fragment), "OnBannerClick " + index);
        if (0 == index) {
            NameTestFragment.getFunctionGroup(fragment).check(R.id.rdoCeming);
        } else if (1 == index) {
            NameTestFragment.getFunctionGroup(fragment).check(R.id.rdoQiming);
        } else if (2 == index) {
            if (NameTestFragment.getLoginCallback(this.fragment) != null) {
                NameTestFragment.getLoginCallback(this.fragment).openZixun();
            }
        } else if (3 == index) {
            Intent intent = new Intent(this.fragment.getActivity(), QuanyiActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
