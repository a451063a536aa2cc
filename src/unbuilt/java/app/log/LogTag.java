/*
 * Builds per-process log tags and reads their stored values from preferences. buildTag returns ""
 * until initTag has recorded a non-empty process name.
 */
package app.log;

import app.util.PrefsUtils;
import app.util.ProcessUtils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 日志相关的配置
 */
public class LogTag {
    public static final String TAG_PREFIX = "log.tag.";

    public static String processName;

    public static void initTag(Context context) {
        String processName_ = ProcessUtils.getProcessName(context);
        if (!TextUtils.isEmpty(processName_)) {
            // Dots become underscores, so the only dots left are the separators. For example,
            // "a.b" becomes "a_b", and the tag "net" then reads the key "log.tag.a_b.net".
            processName = processName_.replace(".", "_");
        }
    }

    public static String buildTag(String tag) {
        // If either part is empty, getTag looks up only the bare prefix.
        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(tag)) {
            return "";
        }
        return processName + "." + tag;
    }

    public static String getTag(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = TAG_PREFIX + buildTag(key);
        // kv中保存 log.tag.[processName].[tagStr]
        return PrefsUtils.getString(key, "");
    }
}
