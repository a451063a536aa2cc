package support;

/**
 * Marks the SDK runtime as started; later calls do nothing.
 */
public final class RuntimeInitializer {
    private static boolean sInitialized;

    private RuntimeInitializer() {
    }

    public static void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
    }
}
