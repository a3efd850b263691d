/*
 * Turns a cache key into a file name via CommonUtils.md5String.
 */
package app.util;

/**
 * 缓存 key 到文件名的转换（MD5，避免 url 中的特殊字符）。
 */
public class CacheKeys {

    public static String toFileName(String key) {
        return CommonUtils.md5String(key);
    }
}
