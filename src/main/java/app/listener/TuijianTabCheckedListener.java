/*
 * Maps each of five radio buttons in a RadioGroup on MingziCeshiFromTuijianActivity to a fixed
 * ViewPager page index from 0 to 4.
 */
package app.listener;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

/**
 * 推荐页标签切换监听器，根据选项切换到对应的ViewPager页。
 */
public class TuijianTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	public final MingziCeshiFromTuijianActivity activity;

	public TuijianTabCheckedListener(MingziCeshiFromTuijianActivity a) { this.activity = a; }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The page order lives only here: for example, checking rdoWuxingbazi selects page 3, so
		// reordering the pager's pages means changing these numbers as well.
		switch (checkedId) {
			case R.id.rdoZongpingdefen:
				MingziCeshiFromTuijianActivity.accessViewPager(activity).setCurrentItem(0);
				break;
			case R.id.rdoWenhuaneihan:
				MingziCeshiFromTuijianActivity.accessViewPager(activity).setCurrentItem(1);
				break;
			case R.id.rdomingrenyongzi:
				MingziCeshiFromTuijianActivity.accessViewPager(activity).setCurrentItem(2);
				break;
			case R.id.rdoWuxingbazi:
				MingziCeshiFromTuijianActivity.accessViewPager(activity).setCurrentItem(3);
				break;
			case R.id.rdoZhouyimingli:
				MingziCeshiFromTuijianActivity.accessViewPager(activity).setCurrentItem(4);
				break;
			// Any other id, including -1 when the group's check is cleared, leaves the current
			// page unchanged.
			default:
				break;
		}
	}
}
