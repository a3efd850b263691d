package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class DingshiliFirstSlotTwoClickListener implements View.OnClickListener {
	public final QimingListDingshiliActivity activity;

	public DingshiliFirstSlotTwoClickListener(QimingListDingshiliActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View view) {
		// Opens the third entry of getTongwuxingList. A slot left empty (fewer names, or the request
		// failed) opens nothing.
		if (QimingListDingshiliActivity.getTongwuxingList(activity).size() <= 2) return;
		MingZi mingZi = QimingListDingshiliActivity.getTongwuxingList(activity).get(2);
		QimingListDingshiliActivity.openCeshiFor(activity, mingZi);
	}
}
