/*
 * Static-only holder of a no-argument init entry point; the private constructor blocks instances.
 */
package support;

public final class RuntimeInitializer {
    private RuntimeInitializer() {
    }

    public static void init() {
    }
}
