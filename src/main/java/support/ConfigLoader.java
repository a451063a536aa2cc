package support;

import android.app.Application;
import android.content.Context;

import com.zalbevan.shell.PluginConfig;
import com.zalbevan.shell.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the SDK config that ships in the app's assets ({@value #CONFIG_FILE}): an object with
 * "projects", the config of each project by its name.
 */
public final class ConfigLoader {
    public static final String CONFIG_FILE = "cloud_sdk_config.json";

    private ConfigLoader() {
    }

    /**
     * The plugin config of the project, or null when the SDK config has no such project.
     */
    public static PluginConfig load(Application application, String wlbProjectName, String openSdkVer, boolean isSupportMutiProcess) {
        JSONObject config = read(application);
        JSONObject projects = config == null ? null : config.optJSONObject("projects");
        JSONObject project = projects == null ? null : projects.optJSONObject(wlbProjectName);
        if (project == null) {
            return null;
        }
        return new PluginConfig(project.optString("jarChannel"));
    }

    /**
     * The whole SDK config, or null when the file is missing or is not a JSON object.
     */
    public static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            LogUtil.w("ConfigLoader", "no sdk config: ", e.toString());
            return null;
        }
    }
}
