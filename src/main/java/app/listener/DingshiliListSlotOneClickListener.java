package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class DingshiliListSlotOneClickListener implements View.OnClickListener {
	public final QimingListDingshiliActivity activity;

	public DingshiliListSlotOneClickListener(QimingListDingshiliActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View view) {
		// Opens the second getTongbihuaList entry. A slot left empty (fewer names, or the request failed) opens nothing.
		if (QimingListDingshiliActivity.getTongbihuaList(activity).size() <= 1) return;
		MingZi mingZi = QimingListDingshiliActivity.getTongbihuaList(activity).get(1);
		QimingListDingshiliActivity.openCeshiFor(activity, mingZi);
	}
}
