package com.zalbevan.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log日志
 */
public final class LogUtil {


    private static final String TAG_GLOBAL = "CloudAdSdk";
    private static final boolean DEBUG = ShellDebugMode.DEBUG;

    /**
     * DEBUG模式下，debug级别的log到Logcat
     *
     * @param message 日志内容
     */
    public static void d(String message) {
        if (DEBUG) {
            d(TAG_GLOBAL, message);
        }
    }

    /**
     * DEBUG模式下，error级别的log到Logcat
     *
     * @param message 日志内容
     */
    public static void e(String message) {
        if (DEBUG) {
            e(TAG_GLOBAL, message);
        }
    }

    /**
     * DEBUG模式下，info级别的log到Logcat
     *
     * @param message 日志内容
     */
    public static void i(String message) {
        if (DEBUG) {
            i(TAG_GLOBAL, message);
        }
    }

    /**
     * DEBUG模式下，verbose级别的log到Logcat
     *
     * @param message 日志内容
     */
    public static void v(String message) {
        if (DEBUG) {
            v(TAG_GLOBAL, message);
        }
    }

    /**
     * DEBUG模式下，warn级别的log到Logcat
     *
     * @param message 日志内容
     */
    public static void w(String message) {
        if (DEBUG) {
            w(TAG_GLOBAL, message);
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，debug级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param logMessage 日志内容
     */
    public static void d(String Tag, String... logMessage) {
        if (DEBUG && logMessage != null) {
            Log.d(createTag(Tag), createMsg(logMessage));
        }
    }

    /**
     * DEBUG模式下，error级别的log到Logcat
     *
     * @param t 日志内容
     */
    public static void e(Throwable t) {
        if (DEBUG) {
            e(TAG_GLOBAL, t.toString());
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，info级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param logMessage 日志内容
     */
    public static void i(String Tag, String... logMessage) {
        if (DEBUG && logMessage != null) {
            Log.i(createTag(Tag), createMsg(logMessage));
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，verbose级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param logMessage 日志内容
     */
    public static void v(String Tag, String... logMessage) {
        if (DEBUG && logMessage != null) {
            Log.v(createTag(Tag), createMsg(logMessage));
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，warn级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param logMessage 日志内容
     */
    public static void w(String Tag, String... logMessage) {
        if (DEBUG && logMessage != null) {
            Log.w(createTag(Tag), createMsg(logMessage));
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，debug级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param tr         异常信息
     * @param logMessage 日志内容
     */
    public static void d(String Tag, String logMessage, Throwable tr) {
        if (DEBUG && logMessage != null) {
            Log.d(createTag(Tag), logMessage, tr);
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，error级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param logMessage 日志内容
     */
    public static void e(String Tag, String... logMessage) {
        if (DEBUG && logMessage != null) {
            Log.e(createTag(Tag), createMsg(logMessage));
        }
    }

    /**
     * 自定义TAG，DEBUG模式下，error级别的log到Logcat
     *
     * @param Tag        自定义TAG
     * @param tr         异常信息
     * @param logMessage 日志内容
     */
    public static void e(String Tag, String logMessage, Throwable tr) {
        if (DEBUG && logMessage != null) {
            Log.e(createTag(Tag), logMessage, tr);
        }
    }

    private static String createMsg(String... logMessage) {
        if (logMessage == null || logMessage.length == 0) {
            return "";
        }
        final StringBuilder stringBuffer = new StringBuilder();
        for (String s : logMessage) {
            if (s == null) {
                s = "";
            }
            stringBuffer.append(s);
        }
        return stringBuffer.toString();
    }

    private static String createTag(String Tag) {
        if (TextUtils.isEmpty(Tag)) {
            return TAG_GLOBAL;
        }
        return TAG_GLOBAL + "-" + Tag;
    }

    /**
     * 打印start
     *
     * @param tag TAG
     * @param msg 日志内容
     */
    public static void logStartV(String tag, String... msg) {
        if (DEBUG && msg != null) {
            Log.v(createTag(tag), " \n【Log msg start】------------------------------------------------------------------------------------------------------------------------------------------\n" + createMsg(msg));
        }
    }

    /**
     * 打印End
     *
     * @param tag TAg
     * @param msg 日志内容
     */
    public static void logEndV(String tag, String... msg) {
        if (DEBUG && msg != null) {
            Log.v(createTag(tag), createMsg(msg) + "\n【Log msg end】------------------------------------------------------------------------------------------------------------------------------------------\n");
        }
    }

    public static boolean isDebug() {
        return DEBUG;
    }
}
