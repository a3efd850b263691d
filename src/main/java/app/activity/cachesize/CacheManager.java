/*
 * Stores reply strings on disk through DiskCache's read and write calls, always in bucket
 * RESPONSE_BUCKET, with one manager per process built from the application context. A
 * CacheScanState for the cache directory is shared by the background size runnables and by clear,
 * which deletes the directory tree and zeroes the counters. SizeFormatter turns byte counts into
 * KB, MB or GB text.
 */
package app.activity.cachesize;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 请求结果的文件缓存：按 key（url + 参数）存取，放在应用缓存目录的 sm_cache 下；可统计大小、清空。
 */
public class CacheManager extends DiskCache {

	//所有缓存的回复放在 sm_cache/0/ 下
	public static final int RESPONSE_BUCKET = 0;

	public static CacheManager instance;

	public final CacheScanState state;

	public CacheManager(Context context) {
		super(context.getCacheDir().getPath());
		state = new CacheScanState(new File(cacheDir));
		// A thread starts on every construction; getInstance keeps this to once per process when
		// it is the only way in.
		new Thread(new DirSizeRunnable(state)).start();
	}

	/**
	 * Synchronized so two threads cannot both see null and build two managers; the application
	 * context keeps the singleton from holding an activity.
	 */
	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * A later put with the same key leaves the stored reply in place until clear removes the
	 * files.
	 */
	public void put(String key, String value) {
		// the first reply stored for a key is kept
		if (get(key).isEmpty()) {
			write(RESPONSE_BUCKET, key, value);
		}
	}

	public String get(String key) {
		return read(RESPONSE_BUCKET, key);
	}

	public void clear() {
		delete(state.directory);
		// Counters are reset only after the files are gone, so they describe the now empty cache.
		state.fileTimes.clear();
		state.totalSize.set(0);
		state.fileCount.set(0);
	}

	/**
	 * Children are deleted first because a directory can only be removed once it is empty; the
	 * directory itself goes last.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	//在后台线程统计缓存大小，结果以 what=0、obj=格式化大小 发给 handler
	public void calculateCacheSize(Handler handler) {
		new Thread(new DirSizeReportRunnable(state, handler)).start();
	}

	public static class CacheScanState {
		public final File directory;
		public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		public final AtomicLong totalSize = new AtomicLong();
		public final AtomicInteger fileCount = new AtomicInteger();

		public CacheScanState(File directory) {
			this.directory = directory;
		}

		public static long sizeOf(CacheScanState state, File file) {
			File[] children = file.listFiles();
			// listFiles gives null for a plain file, which ends the recursion with its length; an
			// empty directory adds 0.
			if (children == null) {
				return file.length();
			}
			long size = 0;
			for (File child : children) {
				size += sizeOf(state, child);
			}
			return size;
		}

		public static Map<File, Long> fileTimes(CacheScanState state) {
			return state.fileTimes;
		}

		public static AtomicLong totalSize(CacheScanState state) {
			return state.totalSize;
		}

		public static AtomicInteger fileCount(CacheScanState state) {
			return state.fileCount;
		}
	}

	public static class SizeFormatter {
		//例如 "12KB"、"1.50MB"
		public static String format(long size) {
			// Below 1 MB the count is whole kilobytes by integer division: 1536 bytes gives 1KB
			// and anything under 1024 gives 0KB. Above that there are two decimals, so 1572864
			// gives 1.50MB.
			if (size < 1024L * 1024L) {
				return size / 1024L + "KB";
			}
			DecimalFormat format = new DecimalFormat("0.00");
			if (size < 1024L * 1024L * 1024L) {
				return format.format(size / (1024.0 * 1024.0)) + "MB";
			}
			return format.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
		}
	}
}
