/*
 * Builds the signing string in the SortedMap's own iteration order, so callers must pass a map
 * ordered by parameter name. The string is encoded with the given charset, MD5-hashed, hex-encoded
 * by CommonUtils.toHex and uppercased.
 */
package app.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付签名：按参数名排序，非空参数（sign 除外）拼成 k=v&k=v，再接 &key=商户密钥，MD5 后转大写。
 */
public class SignUtil {

    public static String sign(String charset, SortedMap<String, Object> params, String apiKey) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // For example, {appid=a, body empty, sign=x} with key k builds appid=a&key=k.
            if (value == null || "".equals(value.toString()) || "sign".equals(entry.getKey())) {
                continue;
            }
            builder.append(entry.getKey()).append('=').append(value.toString()).append('&');
        }
        builder.append("key=").append(apiKey);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return CommonUtils.toHex(digest.digest(builder.toString().getBytes(charset))).toUpperCase();
        } catch (Exception e) {
            // An unknown charset or an unavailable MD5 is raised as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
