/*
 * Starts an asynchronous fetch of the dialog's download URL on tap, and hands the result to a
 * DownloadCallback together with the start time it uses to log the total duration.
 */
package app.ui.upgrade;

import android.util.Log;
import android.view.View;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadClickListener implements View.OnClickListener {

    public final UpgradeDialog dialog;

    public DownloadClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OkHttpClient client = new OkHttpClient();
        String url = UpgradeDialog.getDownloadUrl(dialog);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Connection", "close")
                .build();

        long startTime = System.currentTimeMillis();
        Log.i(UpgradeDialog.TAG, "startTime=" + startTime);
        // enqueue returns at once; the response is handled on an OkHttp worker thread, and each
        // tap starts another request.
        client.newCall(request).enqueue(new DownloadCallback(this, startTime));
    }

}
