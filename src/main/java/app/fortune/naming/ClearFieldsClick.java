/*
 * Puts every naming condition on QiMingFragment back to its starting state. The name-character
 * group is checked back to rnshouzi and the edit boxes are emptied. Each chooser label returns to
 * R.string.zidongxuanze, and the value behind it is set to an empty string.
 */
package app.fortune.naming;

import android.view.View;

import com.nn17.fatemaster.R;

public class ClearFieldsClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public ClearFieldsClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reset every naming condition and its label
        QiMingFragment.getNameCharGroup(activity).check(R.id.rnshouzi);
        QiMingFragment.getNameCharEdit(activity).setText("");
        QiMingFragment.setZi1Value(activity, "");
        QiMingFragment.setZi2Text(activity, "");
        QiMingFragment.getDraftEdit(activity).setText("");
        QiMingFragment.setShiLi(activity, "");
        QiMingFragment.getWishEdit(activity).setText("");
        QiMingFragment.setQiWang(activity, "");
        // Each label reset is paired with a setter that stores "", so the label and the stored
        // value are cleared together.
        QiMingFragment.getOriginText(activity).setText(activity.getString(R.string.zidongxuanze));
        QiMingFragment.setJingDian(activity, "");
        QiMingFragment.getElement1Text(activity).setText(activity.getString(R.string.zidongxuanze));
        QiMingFragment.setWuXing1(activity, "");
        QiMingFragment.getElement2Text(activity).setText(activity.getString(R.string.zidongxuanze));
        QiMingFragment.setWuXing2(activity, "");
        QiMingFragment.getStrokes1Text(activity).setText(activity.getString(R.string.zidongxuanze));
        QiMingFragment.setBiHua1(activity, "");
        QiMingFragment.getStrokes2Text(activity).setText(activity.getString(R.string.zidongxuanze));
        QiMingFragment.setBiHua2(activity, "");
    }
}
