/*
 * Runs on the main thread, posted by ResponseCallback.onFailure. It logs a failed request and
 * hands the IOException to handleRequestError with that request's code.
 */
package app.activity.listeners;

import android.util.Log;

import java.io.IOException;

public class FailureRunnable implements Runnable {
    public final ResponseCallback owner;
    public final IOException error;

    public FailureRunnable(ResponseCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // Logs the exception text, message and cause together. The cause prints as null when there
        // is none.
        Log.i(owner.activity.logTag, "onFailure " + owner.requestCode +
                " " + error.toString() +
                " " + error.getMessage()
                + " " + error.getCause());
        owner.activity.handleRequestError(owner.requestCode, error);
    }
}
