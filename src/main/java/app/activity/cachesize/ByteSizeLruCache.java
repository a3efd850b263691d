/*
 * Keeps string entries in an LRU cache whose capacity is counted in bytes: each entry weighs its
 * value's length in the platform's default charset, so ASCII text costs one unit per character.
 */
package app.activity.cachesize;

import android.util.LruCache;

public class ByteSizeLruCache extends LruCache<String, String> {
	
	public final MemoryCache memoryCache;

	public ByteSizeLruCache(MemoryCache memoryCache, int maxSize) {
		super(maxSize);
		this.memoryCache = memoryCache;
	}
	
	@Override
	public int sizeOf(String key, String value) {
		return value.getBytes().length;
	}
	
}
