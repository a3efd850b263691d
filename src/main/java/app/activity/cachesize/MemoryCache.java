/*
 * Holds one shared in-memory string cache: getInstance creates it lazily on first use, and release
 * clears both the instance and its LruCache so the next getInstance builds a fresh one.
 */
package app.activity.cachesize;

import android.util.LruCache;

public class MemoryCache {

	public static MemoryCache instance;
	
	public LruCache<String, String> lruCache;

	public MemoryCache(){
		long maxMemory = Runtime.getRuntime().maxMemory();
		// The cap is one eighth of the VM's maximum heap in bytes; a 256 MB heap gives a 32 MB
		// budget.
		lruCache = new ByteSizeLruCache(this, (int) (maxMemory / 8));
	}
	
	public static MemoryCache getInstance() {
		if(instance == null){
			instance = new MemoryCache();
		}
		return instance;
	}
	
	public String get(String key){
		return lruCache.get(key);
	}

	public void put(String key, String content){
		lruCache.put(key, content);
	}
	
	public void release(){
		lruCache = null;
		instance = null;
	}

}
