/*
 * Opens QiMingActivity from the fragment's activity on each click; unlike NameListClickListener,
 * it checks nothing and passes no extras.
 */
package app.fortune.naming;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class NamingClickListener implements View.OnClickListener {

    public final NameTestFragment fragment;

    public NamingClickListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.fragment.getActivity(), QiMingActivity.class);
        this.fragment.startActivity(intent);
    }
}
