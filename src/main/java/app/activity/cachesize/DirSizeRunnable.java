/*
 * Runs the same scan as DirSizeReportRunnable but stores the child count alongside the total
 * instead of posting a message. Results reach callers only through the scan state; a null
 * listFiles result leaves both values untouched.
 */
package app.activity.cachesize;

import java.io.File;

/**
 * 目录大小计算线程
 */
public class DirSizeRunnable implements Runnable {

	public final CacheManager.CacheScanState scanState;

	public DirSizeRunnable(final CacheManager.CacheScanState state) {
		this.scanState = state;
	}

	@Override
	public void run() {
		final File[] children = scanState.directory.listFiles();
		if (children != null) {
			int privateTotalSize = 0;
			// Counts one per entry returned by listFiles, subdirectories included.
			int privateFileCount = 0;
			for (File child : children) {
				privateTotalSize += CacheManager.CacheScanState.sizeOf(scanState, child);
				privateFileCount++;
				CacheManager.CacheScanState.fileTimes(scanState).put(child, child.lastModified());
			}
			CacheManager.CacheScanState.totalSize(scanState).set(privateTotalSize);
			CacheManager.CacheScanState.fileCount(scanState).set(privateFileCount);
		}
	}
}
