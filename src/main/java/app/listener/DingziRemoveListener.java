/*
 * Opens the huanzi dialog for the tapped row with false as the mode flag; DingziAddListener makes
 * the same call with true.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity.NameAdapter;

public class DingziRemoveListener implements View.OnClickListener {
    public final NameAdapter holder;
    public final int position;

    public DingziRemoveListener(NameAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        QimingListDingziActivity.callShowHuanziDialog(holder.activity, position, false);
    }
}
