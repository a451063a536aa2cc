package support;

import android.app.Application;

/**
 * Keeps the application the SDK shell runs in.
 */
public final class ShellEnvInitializer {
    private static Application sApplication;

    private ShellEnvInitializer() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
