/*
 * A single process-wide instance whose init stores the application and the plugin config. Each
 * call to init replaces both values, nulls included.
 */
package engine;

import android.app.Application;

import com.zalbevan.shell.PluginConfig;

/**
 * Holds the application and plugin config the ad plugin runs with.
 */
public final class PluginEngine {
    /**
     * Created eagerly when the class loads, so getInstance returns the same object every time.
     */
    private static final PluginEngine INSTANCE = new PluginEngine();
    private Application application;
    private PluginConfig pluginConfig;

    private PluginEngine() {
    }

    public static PluginEngine getInstance() {
        return INSTANCE;
    }

    public void init(Application application, PluginConfig pluginConfig) {
        this.application = application;
        this.pluginConfig = pluginConfig;
    }
}
