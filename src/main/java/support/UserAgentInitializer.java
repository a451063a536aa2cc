package support;

import android.app.Application;
import android.webkit.WebSettings;

/**
 * Reads the WebView user agent for ad requests, when allowed.
 */
public final class UserAgentInitializer {
    private static String sUserAgent;

    private UserAgentInitializer() {
    }

    public static void init(boolean allow, Application application) {
        if (!allow) {
            return;
        }
        sUserAgent = WebSettings.getDefaultUserAgent(application);
    }
}
