/*
 * Applies a tap on a service grid item. It stores the service at that position, copies its id and
 * price into QuanyiActivity, marks it selected and relabels the open button with the price.
 */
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
        activity.setSelectedService(activity.getServiceList().get(position));
        activity.setFuwuId(activity.getSelectedService().getFuwuId());
        activity.setPrice(activity.getSelectedService().getJiage());
        activity.selectService(position);
        // This runs after setPrice, so the label uses the new price. A price of 30 gives the
        // lijikaitong text followed by " ￥30元".
        activity.getOpenButton().setText(activity.getString(R.string.lijikaitong) + " ￥" + activity.getPrice() + "元");
    }
}
