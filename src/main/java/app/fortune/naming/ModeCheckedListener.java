/*
 * Switches NameTestFragment's form between two modes when its radio group changes. rdoCeming
 * highlights the Vceshi view and hides the Llgengduo view, the character-count layout and the
 * qiming button, then shows the Tvming and EdMing views and the test button. rdoQiming does the
 * mirror image.
 */
package app.fortune.naming;

import android.view.View;
import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

public class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final NameTestFragment fragment;

    public ModeCheckedListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets all six views and both backgrounds, so the result does not depend on
        // which mode was shown before. Any other checked id leaves everything as it is.
        if (R.id.rdoCeming == checkedId) {
            NameTestFragment.getVceshi(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.white));
            NameTestFragment.getVqiming(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.transparent));

            NameTestFragment.getLlgengduo(fragment).setVisibility(View.GONE);
            NameTestFragment.getCharCountLayout(fragment).setVisibility(View.GONE);
            NameTestFragment.getQimingButton(fragment).setVisibility(View.GONE);

            NameTestFragment.getTvming(fragment).setVisibility(View.VISIBLE);
            NameTestFragment.getEdMing(fragment).setVisibility(View.VISIBLE);
            NameTestFragment.getTestButton(fragment).setVisibility(View.VISIBLE);

        } else if (R.id.rdoQiming == checkedId) {
            NameTestFragment.getVqiming(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.white));
            NameTestFragment.getVceshi(fragment).setBackgroundColor(fragment.getResources().getColor(R.color.transparent));

            NameTestFragment.getTvming(fragment).setVisibility(View.GONE);
            NameTestFragment.getEdMing(fragment).setVisibility(View.GONE);
            NameTestFragment.getTestButton(fragment).setVisibility(View.GONE);

            NameTestFragment.getLlgengduo(fragment).setVisibility(View.VISIBLE);
            NameTestFragment.getCharCountLayout(fragment).setVisibility(View.VISIBLE);
            NameTestFragment.getQimingButton(fragment).setVisibility(View.VISIBLE);
        }
    }
}
