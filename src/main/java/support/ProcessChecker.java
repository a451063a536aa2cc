/*
 * Finds the current process name and compares it with the package name. On Android 9 and later the
 * name comes from the platform; before that it comes from matching the pid among the running
 * processes.
 */
package support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Whether the code runs in the app's main process, the one named after its package.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean isMainProcess(Context context) {
        // Because equals is called on the package name, a null process name (no matching pid)
        // counts as not the main process.
        return context.getPackageName().equals(processName(context));
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null service or a null process list leads straight to the null result.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
