/*
 * Wraps android.util.Log so that every call is dropped unless the DEBUG flag taken from
 * ShellDebugMode is true. Single-argument methods log under the global tag. Tagged varargs methods
 * build the tag with createTag and join their message parts with createMsg. The Throwable
 * overloads pass the message and throwable straight to Log. logStartV and logEndV add banner lines
 * so a group of verbose logs can be visually bracketed.
 */
package com.zalbevan.shell.util;

import android.text.TextUtils;
import android.util.Log;

import com.zalbevan.common.util.ShellDebugMode;

public final class LogUtil {

    private static final String TAG_GLOBAL = "CloudAdSdk";
    /**
     * Copied once at class initialization; every method checks this copy.
     */
    private static final boolean DEBUG = ShellDebugMode.DEBUG;

    public static void d(String msg) {
        if (!DEBUG) {
            return;
        }
        d(TAG_GLOBAL, msg);
    }

    public static void e(String msg) {
        if (!DEBUG) {
            return;
        }
        e(TAG_GLOBAL, msg);
    }

    public static void i(String msg) {
        if (!DEBUG) {
            return;
        }
        i(TAG_GLOBAL, msg);
    }

    public static void v(String msg) {
        if (!DEBUG) {
            return;
        }
        v(TAG_GLOBAL, msg);
    }

    public static void w(String msg) {
        if (!DEBUG) {
            return;
        }
        w(TAG_GLOBAL, msg);
    }

    public static void d(String TAG, String... msg) {
        // A null varargs array only arrives when a caller passes null explicitly; it is ignored
        // rather than logged.
        if (!DEBUG || msg == null) {
            return;
        }
        Log.d(createTag(TAG), createMsg(msg));
    }

    /**
     * Logs only e.toString(), the class name and message, without a stack trace; the (TAG, msg,
     * tr) overloads keep the trace.
     */
    public static void e(Throwable e) {
        if (!DEBUG) {
            return;
        }
        e(TAG_GLOBAL, e.toString());
    }

    public static void i(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }

        Log.i(createTag(TAG), createMsg(msg));
    }

    public static void v(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.v(createTag(TAG), createMsg(msg));
    }

    public static void w(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.w(createTag(TAG), createMsg(msg));
    }

    public static void d(String TAG, String msg, Throwable tr) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.d(createTag(TAG), msg, tr);
    }

    public static void e(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.e(createTag(TAG), createMsg(msg));
    }

    public static void e(String TAG, String msg, Throwable tr) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.e(createTag(TAG), msg, tr);
    }

    /**
     * Concatenates parts with no separator and treats null parts as empty, e.g. ("id=", null, "7")
     * gives "id=7"; a null or empty array gives "".
     */
    private static String createMsg(String... str) {
        if (str == null || str.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String string : str) {
            if (string == null) {
                string = "";
            }
            sb.append(string);
        }
        return sb.toString();
    }

    /**
     * Example: "Splash" becomes "CloudAdSdk-Splash", while null or "" falls back to "CloudAdSdk".
     */
    private static String createTag(String TAG) {
        if (TextUtils.isEmpty(TAG)) {
            return TAG_GLOBAL;
        }
        return TAG_GLOBAL + "-" + TAG;
    }

    public static boolean isDebug() {
        return DEBUG;
    }


    /**
     * 用于打印结束的log,其实还是v的log
     */
    public static void logEndV(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.v(createTag(TAG), createMsg(msg) + "\n【Log msg end】------------------------------------------------------------------------------------------------------------------------------------------\n");
    }

    /**
     * 用于打印开始的log,其实还是v的log
     */
    public static void logStartV(String TAG, String... msg) {
        if (!DEBUG || msg == null) {
            return;
        }
        Log.v(createTag(TAG), " \n【Log msg start】------------------------------------------------------------------------------------------------------------------------------------------\n" + createMsg(msg));
    }
}
