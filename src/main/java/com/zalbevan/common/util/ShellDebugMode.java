package com.zalbevan.common.util;

/**
 * Debug switch of the SDK's logging (LogUtil logs nothing when it is false).
 */
public final class ShellDebugMode {
    public static final boolean DEBUG = false;

    private ShellDebugMode() {
    }
}
