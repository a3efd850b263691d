/*
 * Handles OK on a picker created by OpenSecondDialogClickListener. It shows the selected-time
 * string, parses it into date, time and token, writes those to the fragment and to PrefsStore
 * through the numbered setter and getter variants, and then closes the picker.
 */
package app.fortune.naming;

import android.view.View;

import app.util.PrefsStore;

public class ShowSecondResultClickListener implements View.OnClickListener {
    public final OpenSecondDialogClickListener host;

    public ShowSecondResultClickListener(OpenSecondDialogClickListener h) {
        host = h;
    }

    @Override
    public void onClick(View view) {
        String selectedTime = NameTestFragment.getPickerDialog(host.host).getSelectedTime();
        NameTestFragment.getBirthText(host.host).setText(selectedTime);
        // Expects date, time and token separated by single spaces, with - inside the date and :
        // inside the time. Fewer parts or non-numbers throw before PrefsStore is written.
        String[] arr = selectedTime.split(" ");
        String[] arr2 = arr[0].split("-");
        NameTestFragment.setYear2(host.host, Integer.valueOf(arr2[0]).intValue());
        NameTestFragment.setMonth2(host.host, Integer.valueOf(arr2[1]).intValue());
        NameTestFragment.setDay2(host.host, Integer.valueOf(arr2[2]).intValue());
        String[] arr3 = arr[1].split(":");
        NameTestFragment.setHour2(host.host, Integer.valueOf(arr3[0]).intValue());
        NameTestFragment.setMinute2(host.host, Integer.valueOf(arr3[1]).intValue());
        NameTestFragment.setBirthShichen2(host.host, arr[2]);
        // The values read back here are the ones just set, because the numbered getters and
        // setters share the same fields.
        PrefsStore.setNian(host.host.getActivity(), NameTestFragment.getYear6(host.host));
        PrefsStore.setYue(host.host.getActivity(), NameTestFragment.getMonth7(host.host));
        PrefsStore.setRi(host.host.getActivity(), NameTestFragment.getDay7(host.host));
        PrefsStore.setHour(host.host.getActivity(), NameTestFragment.getHour7(host.host));
        PrefsStore.setFen(host.host.getActivity(), NameTestFragment.getMinute7(host.host));
        PrefsStore.setShichen(host.host.getActivity(), NameTestFragment.getBirthShichen3(host.host));
        // Dismissing last keeps the picker open if any step above throws.
        NameTestFragment.getPickerDialog(host.host).dismiss();
    }
}
