package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class DingshiliItemClickListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public DingshiliItemClickListener(QimingListDingshiliActivity qimingListDingshiliActivity) {
        this.activity = qimingListDingshiliActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        // Always opens the tongyin entry at index 1, whatever view was clicked. A slot left empty
        // (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyinList(this.activity).size() <= 1) return;
        QimingListDingshiliActivity.openCeshiFor(this.activity, QimingListDingshiliActivity.getTongyinList(this.activity).get(1));
    }
}
