package app.ui.upgrade;

import android.util.Log;
import android.view.View;

import c.N;
import c.S;

public class DownloadClickListener implements View.OnClickListener {

    public final UpgradeDialog dialog;

    public DownloadClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        N client = new N();
        String url = UpgradeDialog.getDownloadUrl(dialog);
        S request = new S.a_2()
                .b(url)
                .a("Connection", "close")
                .a();

        long startTime = System.currentTimeMillis();
        Log.i(UpgradeDialog.TAG, "startTime=" + startTime);
        client.a(request).a(new DownloadCallback(this, startTime));
    }

}
