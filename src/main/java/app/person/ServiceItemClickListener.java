package app.person;

import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    public final QuanyiActivity activity;

    public ServiceItemClickListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the service list directly, so the list must stay in adapter order.
        QuanyiActivity.setSelectedService(activity, QuanyiActivity.getServiceList(activity).get(position));
        QuanyiActivity.setFuwuId(activity, QuanyiActivity.getSelectedService(activity).getFuwuId());
        QuanyiActivity.setPrice(activity, QuanyiActivity.getSelectedService(activity).getJiage());
        QuanyiActivity.selectService(activity, position);
        // Built from the price stored just above, e.g. price 98 shows the label followed by "
        // ￥98元".
        QuanyiActivity.getOpenButton(activity).setText(activity.getString(R.string.lijikaitong) + " ￥" + QuanyiActivity.getPrice(activity) + "元");
    }
}
