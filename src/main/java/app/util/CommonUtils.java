/*
 * Static helpers, independent of one another except where noted: input checks for passwords, phone
 * numbers and codes, MD5 hex digests built through toBytes, hash and toHex, Chinese display
 * strings, month lengths, and identifiers. getDeviceId tries system identifiers in turn and falls
 * back to buildFallbackId. getOrCreateUuid reads and stores a random UUID through PrefsStore.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Counts UTF-16 chars: null or empty fails and lengths 6 to 20 inclusive pass, so "abc123"
     * passes and a 21-char string fails.
     */
    public static boolean isValidPassword(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.length() >= 6 && text.length() <= 20;
    }

    public static boolean isPhoneNumber(String text) {
        // Null throws NullPointerException here; the cheap length check skips compiling the
        // pattern, which is recompiled on each call.
        if (text.length() != 11) {
            return false;
        }
        // A three-digit prefix then 8 digits: "13812345678" matches via 138, while "12012345678"
        // fails because 12 starts no listed prefix.
        String regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(text).matches();
    }

    public static boolean isPhonePrefix(String text) {
        // Looser than isPhoneNumber: any 11 chars starting with "1" pass, letters included, so
        // "1abcdefghij" is true.
        if (text.length() != 11) {
            return false;
        }
        return text.startsWith("1");
    }

    public static boolean isSixDigits(String text) {
        // Only the length is checked, so "abcdef" passes.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.length() == 6;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String md5String(String text) {
        return hash(toBytes(text), "md5");
    }

    public static String md5Bytes(byte[] bytes) {
        return hash(bytes, "md5");
    }

    public static byte[] toBytes(String text) {
        // Null returns null; other text is encoded with the platform default charset.
        if (text == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = text.getBytes();
        } catch (Throwable t) {
        }
        return bytes;
    }

    public static String hash(byte[] data, String algorithm) {
        String result = null;
        try {
            // Algorithm names are matched case-insensitively, so "md5" resolves; an unknown name
            // returns null.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    public static String toHex(byte[] data) {
        String result = "";
        for (int i = 0, len = data.length; i < len; ++i) {
            // Byte arguments format as unsigned, so -1 becomes "ff" and 10 becomes "0a"; a 16-byte
            // MD5 digest yields 32 chars.
            result += String.format("%02x", data[i]);
        }
        return result;
    }

    // 由构建信息与序列号生成的伪设备 ID
    public static String buildFallbackId() {
        // Each of the 13 Build fields adds one digit, its length modulo 10: a BRAND of length 6
        // adds 6.
        String m_szDevIDShort = "35"
                + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        String serial = null;
        try {
            serial = Build.class.getField("SERIAL").get(null)
                    .toString();
            // The int hash codes are sign-extended to long, the prefix's hash filling the high 64
            // bits and the serial's the low 64. A failed SERIAL read uses the literal "serial"
            // instead, so the id then varies only with the prefix.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        } catch (Exception exception) {
            serial = "serial";
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        }
    }

    public static String firstSegment(String text) {
        // split drops trailing empty strings: "甲、乙" gives "甲", "甲、" returns the whole text as one
        // part, "、甲" gives "", and "、" alone yields no parts and returns itself.
        String[] parts = text.split("、");
        if (parts.length == 0 || parts.length == 1) {
            return text;
        }
        return parts[0];
    }

    /**
     * Drops the whole entry from a stored "a|b|" list, so an entry that ends another one ("马明"
     * beside "司马明") leaves the other alone.
     */
    public static String removeEntry(String entries, String entry) {
        // Example: "司马明|马明|" minus "马明" becomes "|司马明|马明|", then "|司马明|", then "司马明|". Every
        // occurrence goes, and only entries followed by "|" can match.
        return ("|" + entries).replace("|" + entry + "|", "|").substring(1);
    }

    public static String describeNameUsage(String characters, int usage) {
        // usage 0 to 3 runs from common to rare characters; any other value returns an empty
        // string.
        if (usage == 0) {
            return characters + "为常用字，大众十分熟悉，但重名人数估计很多。";
        }
        if (1 == usage) {
            return characters + "为起名较常用字，大众认可度高。";
        }
        if (2 == usage) {
            return characters + "较少出现在人名中，需考虑如何进行自我介绍。";
        }
        if (3 == usage) {
            return characters + "为生僻字，极少出现在人名中，大众接受度不高。";
        }
        return "";
    }

    public static String timeAgo(long targetTime) {
        // Up to 60000 ms, future times included, gives 刚刚; 150000 ms gives 2 minutes, rounded
        // down; from one hour on the text stays 1小时前.
        long diff = System.currentTimeMillis() - targetTime;
        if (diff <= 60 * 1000) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000 && diff > 60 * 1000) {
            long mm = diff / (60 * 1000);
            return mm + "分钟前";
        } else {
            return "1小时前";
        }
    }

    public static String chineseHour(int hour) {
        // Hours pair into two-hour periods, 23 and 0 sharing the first; values outside 0 to 23
        // fall back to 子时.
        switch (hour) {
            case 23:
            case 0:
                return "子时";
            case 1:
            case 2:
                return "丑时";
            case 3:
            case 4:
                return "寅时";
            case 5:
            case 6:
                return "卯时";
            case 7:
            case 8:
                return "辰时";
            case 9:
            case 10:
                return "巳时";
            case 11:
            case 12:
                return "午时";
            case 13:
            case 14:
                return "未时";
            case 15:
            case 16:
                return "申时";
            case 17:
            case 18:
                return "酉时";
            case 19:
            case 20:
                return "戌时";
            case 21:
            case 22:
                return "亥时";
        }
        return "子时";
    }

    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
                return 31;
            case 2:
                // Gregorian rule: year 400 gives 29, year 100 gives 28, year 4 gives 29.
                if (((year % 4 == 0) && (year % 100) != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                return 31;
            // Months 4, 6, 9 and 11, and any value outside 1 to 12, give 30.
            default:
                return 30;
        }
    }

    public static String payChannelName(int type) {
        // 0 selects the first channel name; every other value, negatives included, selects the
        // second.
        if (type == 0) {
            return "微信支付";
        } else {
            return "支付宝支付";
        }
    }

    public static String formatTwoDecimals(float value) {
        // Rounds half-even with the default locale's symbols: 3 gives "3.00" and 0.125f gives
        // "0.12".
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    public static String getOrCreateUuid(Context context) {
        // A random UUID is generated and stored only when the stored one is null or empty; later
        // calls return the stored value.
        String uuid = PrefsStore.getUuid(context);
        if (isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.setUuid(context, uuid);
        }
        return uuid;
    }

    // 依次尝试 MAC、IMEI、ANDROID_ID、SIM 序列号，最后退回到生成的 ID
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        // Every result starts with "a", then a source tag and the value.
        deviceId.append("a");
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();

            if (!isEmpty(mac)) {
                deviceId.append("wifi");
                deviceId.append(mac);
                return deviceId.toString();
            }
            try {
                // A SecurityException from any telephony read below skips to the generated ID.
                TelephonyManager telephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String imei = telephonyMgr.getDeviceId();

                if (!isEmpty(imei)) {
                    deviceId.append("imei");
                    deviceId.append(imei);
                    return deviceId.toString();
                }
                String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // ANDROID_ID is appended under the same "imei" tag as the IMEI.
                if (!isEmpty(androidId)) {
                    deviceId.append("imei");
                    deviceId.append(androidId);
                    return deviceId.toString();
                }

                String sn = telephonyMgr.getSimSerialNumber();
                if (!isEmpty(sn)) {
                    deviceId.append("sn");
                    deviceId.append(sn);
                    return deviceId.toString();
                }
            } catch (SecurityException ignored) {
            }

            String uuid = buildFallbackId();
            if (!isEmpty(uuid)) {
                deviceId.append("id");
                deviceId.append(uuid);
                return deviceId.toString();
            }
        } catch (Exception e) {
            // Any other exception, such as from a null service, still yields "a" + "id" + a
            // generated ID, since nothing else was appended before the throw.
            e.printStackTrace();
            deviceId.append("id");
            deviceId.append(buildFallbackId());
        }

        return deviceId.toString();
    }
}
