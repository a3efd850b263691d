/*
 * Streams an HTTP response body to the dialog's install file path on the OkHttp worker thread,
 * reports progress and view changes through the dialog's handler, then calls the install listener
 * with the path. Progress is sent as whole percentages in empty messages, and ProgressHandler
 * reads them from msg.what. Any exception while writing deletes the partial file, and the finally
 * block closes both streams whichever path was taken.
 */
package app.ui.upgrade;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadCallback implements Callback {

    public final DownloadClickListener clickListener;
    public final long startTime;

    public DownloadCallback(DownloadClickListener dialog, long startTime) {
        this.clickListener = dialog;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.i("UpgradeDialog", "download failed");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;


        try {
            // A non-success status ends here before any file is opened, so no partial file is
            // left.
            if (!response.isSuccessful()) {
                Log.e("UpgradeDialog", "download failed : HTTP " + response.code());
                response.close();
                return;
            }
            is = response.body().byteStream();

            long total = response.body().contentLength();
            Log.i("UpgradeDialog", "needInstallFilePath = " + UpgradeDialog.getInstallFilePath(clickListener.dialog));
            clickListener.dialog.handler.post(new ShowInstallButtonTask(this));

            File file = new File(UpgradeDialog.getInstallFilePath(clickListener.dialog));
            fos = new FileOutputStream(file);

            long sum = 0;

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 512 bytes read out of 2048 gives 25.0, sent as 25; the cast truncates
                // rather than rounds.
                float percent = (float) sum / total * 100;
                int max = (int) percent;
                Log.e("UpgradeDialog", "download progress : " + max);
                clickListener.dialog.handler.sendEmptyMessage(max);
            }

            fos.flush();

            // Install runs on this worker thread, after the flush but before the streams are
            // closed in finally.
            UpgradeDialog.getListener(clickListener.dialog).install(UpgradeDialog.getInstallFilePath(clickListener.dialog));

            Log.e("UpgradeDialog", "download success");
            Log.e("UpgradeDialog", "totalTime=" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpgradeDialog", "download failed : " + e.getMessage());
            new File(UpgradeDialog.getInstallFilePath(clickListener.dialog)).delete();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }

}
