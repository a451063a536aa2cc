package com.galdetix.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galdetix.env.repository.model.DTOEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * Each project's server environment. The projects come from R.array.env_projects (with their
 * titles in R.array.env_project_names); the chosen environments are kept in the preferences file
 * "env_settings" under the project name, so they survive a restart. A project never changed is
 * "online".
 */
public class CoreDataStore {

    public static volatile CoreDataStore instance;
    public static Callback callback;

    public final List<DTOEnv> envList = new ArrayList<>();
    public final SharedPreferences prefs;

    public CoreDataStore(Context context) {
        prefs = context.getSharedPreferences("env_settings", Context.MODE_PRIVATE);
        String[] projects = context.getResources().getStringArray(R.array.env_projects);
        String[] names = context.getResources().getStringArray(R.array.env_project_names);
        for (int i = 0; i < projects.length; i++) {
            DTOEnv dtoEnv = new DTOEnv();
            dtoEnv.projectName = projects[i];
            dtoEnv.name = names[i];
            dtoEnv.env = prefs.getString(projects[i], "online");
            envList.add(dtoEnv);
        }
    }

    /**
     * Loads the projects and their stored environments; the screen's activity calls this before
     * the list is shown.
     */
    public static void init(Context context) {
        instance = new CoreDataStore(context.getApplicationContext());
    }

    public static CoreDataStore getInstance() {
        return instance;
    }

    public List<DTOEnv> getEnvList() {
        return envList;
    }

    public void setEnv(String projectName, String env) {
        for (DTOEnv dtoEnv : envList) {
            if (TextUtils.equals(dtoEnv.projectName, projectName)) {
                dtoEnv.env = env;
                prefs.edit().putString(projectName, env).apply();
            }
        }
    }

    public void setAllEnv(String env) {
        for (DTOEnv dtoEnv : envList) {
            setEnv(dtoEnv.projectName, env);
        }
    }

    /**
     * The screen registers the callback that applies a change; null clears it.
     */
    public static void setCallback(Callback cb) {
        callback = cb;
    }

    /**
     * The select dialog hands the chosen env on through this.
     */
    public static Callback getCallback() {
        return callback;
    }

    public interface Callback {
        /**
         * key is a project name, or "one_key" for every project.
         */
        void dataChange(String key, String value);
    }
}
