/*
 * Checks at runtime whether optional classes can be loaded, and builds view instances from class
 * names through reflection. There are two ways to look a class up: through a Context's class
 * loader, or through Class.forName with no context. Names handed to getDecodeClassName are stored
 * Base64-encoded and decoded before the lookup; all other names are used as they stand. The checks
 * catch exceptions, print the stack trace and return false, and the view builders return null on
 * any Throwable, so callers must handle false and null instead of exceptions.
 */
package com.zalbevan.common.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/*** 检测三方SDK是否存在*/
public class SdkUtil {
    /**
     * Only the constants that reach getDecodeClassName hold Base64-encoded names; the rest are
     * plain fully qualified class names.
     */
    public static final String KS_AD_SDK_CLASS_NAME = "";

    public static final String CSJ_AD_MANAGER_CLASS_NAME = "";
    public static final String UMENG_AD_SDK_HELPER = "";
    public static final String GDT_NATIVE_AD_CONTAINER_CLASS_NAME = "";

    public static final String HONOR_SDK_MANAGER = "com.zalbevan.honor.HonorSdkManager";
    public static final String QUMENG_SDK_MANAGER = "com.zalbevan.qumeng.QumengSdkManager";
    public static final String ALI_SDK_MANAGER = "";
    public static final String SIG_MOB_AD_CLASS_NAME = "";
    public static final String BD_AD_CONFIG_CLASS_NAME = "";
    public static final String HUAWEI_SDK_MANAGER = "";
    public static final String IQY_SDK_MANAGER = "";
    public static final String JG_AD_SDK_HELPER = "com.galdetix.push.thirdjguang.ad.JPushAdHelper";
    public static final String JD_SDK_MANAGER = "";
    public static final String ZY_SDK_MANAGER = "";
    public static final String GDT_SDK_MANAGER_CLASS_NAME = "";

    /**
     * Returns true only when the context is non-null and its class loader resolves the class. A
     * null context returns false without any lookup. ClassLoader.loadClass does not run the
     * class's static initializers.
     */
    public static boolean isSdkValid(Context context, String className) {
        if (context != null) {
            try {
                context.getClassLoader().loadClass(className);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isKsSdkValid(Context context) {
        // This name is stored encoded, so it is decoded before the lookup.
        return isSdkValid(context, getDecodeClassName(KS_AD_SDK_CLASS_NAME));
    }

    /**
     * 判断广点通广告平台SDK是否存在
     *
     * @param context 上下文（需生命周期不短于Sdk）
     * @return 是否存在
     */
    public static boolean isGdtSdkValid(Context context) {
        return isSdkValid(context, GDT_SDK_MANAGER_CLASS_NAME);
    }

    public static boolean isJdSdkValid(Context context) {
        return isSdkValid(context, JD_SDK_MANAGER);
    }

    public static boolean isHuaweiSdkValid(Context context) {
        return isSdkValid(context, HUAWEI_SDK_MANAGER);
    }

    public static boolean isIQYSdkValid() {
        // Context-free variants go through Class.forName in isSdkValid(String) instead of a
        // context's class loader.
        return isSdkValid(IQY_SDK_MANAGER);
    }

    public static boolean isHonorSdkValid() {
        // Both the class and an Android 10 (API 29) or newer device are needed. The class lookup
        // runs first because of short-circuit evaluation.
        return isSdkValid(HONOR_SDK_MANAGER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isJGSdkValid(Context context) {
        return isSdkValid(context, JG_AD_SDK_HELPER);
    }

    public static boolean isZySdkValid() {
        return isSdkValid(ZY_SDK_MANAGER);
    }

    public static boolean isAliSdkValid() {
        return isSdkValid(ALI_SDK_MANAGER);
    }

    public static boolean isSigMobSdkValid(Context context) {
        return isSdkValid(context, getDecodeClassName(SIG_MOB_AD_CLASS_NAME));
    }

    public static boolean isBdSdkValid(Context context) {
        return isSdkValid(context, getDecodeClassName(BD_AD_CONFIG_CLASS_NAME));
    }

    /**
     * Deprecated context overload; the no-argument overload below does the same decoded lookup
     * through Class.forName.
     */
    @Deprecated
    public static boolean isCsjSdkValid(Context context) {
        return isSdkValid(context, getDecodeClassName(CSJ_AD_MANAGER_CLASS_NAME));
    }

    public static boolean isUmengSdkValid(Context context) {
        return isSdkValid(context, getDecodeClassName(UMENG_AD_SDK_HELPER));
    }

    /**
     * 判断穿山甲SDK是否存在
     *
     * @return 是否存在
     */
    public static boolean isCsjSdkValid() {
        return isSdkValid(getDecodeClassName(CSJ_AD_MANAGER_CLASS_NAME));
    }

    public static boolean isUmengSdkValid() {
        return isSdkValid(getDecodeClassName(UMENG_AD_SDK_HELPER));
    }

    public static boolean isQumengSdkValid() {
        return isSdkValid(QUMENG_SDK_MANAGER);
    }

    /**
     * The one-argument Class.forName uses SdkUtil's own class loader and initializes the class,
     * which runs its static initializers. Only Exception is caught, so an Error thrown while
     * loading or initializing reaches the caller.
     */
    public static boolean isSdkValid(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 反射广点通自渲染容器
     *
     * @param context 上下文（需生命周期不短于Sdk）
     * @return NativeAdContainer
     */
    public static ViewGroup createGdtContainer(Context context) {
        try {
            // The container class name is decoded first. A null context throws inside the try, so
            // the method returns null.
            final Class<?> containerClass = context.getClassLoader().loadClass(getDecodeClassName(GDT_NATIVE_AD_CONTAINER_CLASS_NAME));
            if (containerClass != null) {
                // The class needs a constructor that takes exactly one Context. setAccessible lets
                // a non-public constructor be used. A missing constructor or a failed ViewGroup
                // cast ends in the catch and returns null.
                Constructor<?> declaredConstructor = containerClass.getDeclaredConstructor(Context.class);
                declaredConstructor.setAccessible(true);
                return (ViewGroup) declaredConstructor.newInstance(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过反射创建三方渲染view
     * @param context 上下文
     * @param className 渲染view名字
     * @return 渲染view
     */
    public static View createThirdCustomView(Context context,String className) {
        try {
            // Unlike createGdtContainer, className is used as given, without decoding. Failures
            // are handled the same way: any Throwable yields null.
            final Class<?> viewClass = context.getClassLoader().loadClass(className);
            if (viewClass != null) {
                Constructor<?> declaredConstructor = viewClass.getDeclaredConstructor(Context.class);
                declaredConstructor.setAccessible(true);
                return (View) declaredConstructor.newInstance(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes with NO_WRAP and reads the bytes as UTF-8. A null input or invalid Base64
     * throws inside the try, and the result falls back to "" so callers never get null. The
     * LogUtil.d trace prints only in debug mode.
     */
    private static String getDecodeClassName(String encryptName) {
        String className = null;
        try {
            className = new String(Base64.decode(encryptName.getBytes(), Base64.NO_WRAP), "utf-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtil.d("getDecodeClassName:" + className);
        return className == null ? "" : className;
    }
}
