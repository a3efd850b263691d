/*
 * Expands the extra conditions on QiMingFragment. It shows the more-condition layout, the collapse
 * layout and the clear-condition text, and hides the more layout.
 */
package app.fortune.naming;

import android.view.View;

public class ResultVisibilityClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public ResultVisibilityClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QiMingFragment.getMoreConditionLayout(activity).setVisibility(View.VISIBLE);
        QiMingFragment.getCollapseLayout(activity).setVisibility(View.VISIBLE);
        QiMingFragment.getClearConditionText(activity).setVisibility(View.VISIBLE);
        QiMingFragment.getMoreLayout(activity).setVisibility(View.GONE);
    }
}
