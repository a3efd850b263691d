/*
 * Sums the sizes of a directory's direct children through CacheScanState.sizeOf, records each
 * child's last-modified time, stores the total in the scan state and posts the formatted total to
 * a Handler. When listFiles returns null, nothing is stored and no message is sent.
 */
package app.activity.cachesize;

import android.os.Handler;
import android.os.Message;

import java.io.File;

public class DirSizeReportRunnable implements Runnable {

	public final CacheManager.CacheScanState scanState;
	public final Handler handler;

	public DirSizeReportRunnable(final CacheManager.CacheScanState state, final Handler handler) {
		this.scanState = state;
		this.handler = handler;
	}

	@Override
	public void run() {
		final File[] children = scanState.directory.listFiles();
		if (children != null) {
			// The sum is built locally and written once after the loop, so totalSize only ever
			// holds a finished total.
			int privateTotalSize = 0;
			for (File child : children) {
				privateTotalSize += CacheManager.CacheScanState.sizeOf(scanState, child);
				CacheManager.CacheScanState.fileTimes(scanState).put(child, child.lastModified());
			}
			CacheManager.CacheScanState.totalSize(scanState).set(privateTotalSize);

			// Post the formatted total size to the handler
			String size = CacheManager.SizeFormatter.format(privateTotalSize);
			// The message carries what 0 and the formatted size String, delivered on the Handler's
			// thread.
			Message update = handler.obtainMessage();
			update.what = 0;
			update.obj = size;
			handler.sendMessage(update);
		}
	}
}
