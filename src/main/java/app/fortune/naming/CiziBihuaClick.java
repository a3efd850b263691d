package app.fortune.naming;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

public class CiziBihuaClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public CiziBihuaClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.bihua);
        // Row 0 stays preselected while nothing is stored.
        QiMingFragment.setPageIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingFragment.getBiHua2Name(activity))) {
            for (int i = 0; i < items.length; i++) {
                if (TextUtils.equals(QiMingFragment.getBiHua2Value(activity), items[i])) {
                    QiMingFragment.setPageIndex(activity, i);
                }
            }
        }
        QiMingFragment.setShareHelper(activity, new a.c.a.m.a_2(activity.getActivity())
                .b(activity.getString(R.string.dingcizibihua))
                .a(items, QiMingFragment.getPageIndex(activity), new CiziBihuaItemSelected(CiziBihuaClick.this))
                .a(activity.getString(R.string.quxiao), null)
                .c(activity.getString(R.string.queding), new CiziBihuaOptionSelected(CiziBihuaClick.this, items)));
        QiMingFragment.getShareHelper(activity).a().show();
    }
}
