/*
 * Stores each tapped choice index on QiMingActivity; nothing takes effect until the confirm button
 * runs JingdianConfirmListener.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class JingdianItemListener implements DialogInterface.OnClickListener {
        public final JingdianPickListener parent;

        public JingdianItemListener(JingdianPickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            QiMingActivity.setSelectedIndex(parent.activity, which);
        }
    }
