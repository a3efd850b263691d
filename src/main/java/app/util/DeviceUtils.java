/*
 * Returns the brand string Android reports in Build.BRAND.
 */
package app.util;

import android.os.Build;

/**
 * 设备信息。
 */
public class DeviceUtils {

    //手机品牌，如 "HUAWEI"
    public static String getBrand() {
        return Build.BRAND;
    }
}
