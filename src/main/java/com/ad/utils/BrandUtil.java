package com.ad.utils;

import android.os.Build;

/**
 * Device brand checks.
 */
public final class BrandUtil {
    private BrandUtil() {
    }

    /**
     * Whether the device is a Huawei or Honor one.
     */
    public static boolean isHuaweiOrHonor() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
