/*
 * Loads CoreDataStore, then shows the environment settings fragment in a full-screen window.
 */
package app.env;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.env.CoreDataStore;

/**
 * Shows EnvSettingsFragment full screen, its title bar under a translucent status bar.
 */
public class EnvSettingsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so a fragment restored during that call already finds
        // the store loaded.
        CoreDataStore.init(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A recreated activity gets its fragment back from the manager, and adding another here
        // would make two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new EnvSettingsFragment())
                    .commitNow();
        }
    }
}
