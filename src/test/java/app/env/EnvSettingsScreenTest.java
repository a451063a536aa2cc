/*
 * Robolectric tests of the env settings screen. The screen has one list row per project from
 * env_projects, a select dialog fragment opened from a row or from the one-key button, and a
 * reboot button. Each test opens a fresh activity and drops the EnvRepository singleton
 * afterwards. The helpers idle TestHost so that posted work and fragment transactions finish
 * before views are read.
 */
package app.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOEnv;
import com.ixdatra.MainActivity;
import com.ixdatra.host.TestHost;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

/** The env settings screen as its activity shows it, with the select dialog it opens. */
@RunWith(RobolectricTestRunner.class)
public class EnvSettingsScreenTest {

  private EnvSettingsActivity activity;

  @Before
  public void openScreen() {
    activity = open();
  }

  @After
  public void resetRepository() {
    EnvRepository.instance = null; // a singleton that outlives each test's app
  }

  private static EnvSettingsActivity open() {
    // setup() drives the activity to the resumed state; idling afterwards lets the list fill
    // before tests read rows.
    EnvSettingsActivity activity = Robolectric.buildActivity(EnvSettingsActivity.class).setup().get();
    TestHost.idle();
    return activity;
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.rv_env_container);
  }

  private String value(int row) {
    // Reads the displayed value text of one row, for example "online" before any change.
    return ((TextView) list().getChildAt(row).findViewById(R.id.tv_env_settings_value)).getText().toString();
  }

  private View dialog() {
    // Idling first commits pending fragment transactions. The helper returns null both when the
    // fragment is missing and when it is no longer added, which is how a closed dialog is
    // detected.
    TestHost.idle();
    Fragment dialog =
        activity.getSupportFragmentManager().findFragmentByTag(EnvSettingsFragment.TAG_FRAGMENT);
    return dialog != null && dialog.isAdded() ? dialog.getView() : null;
  }

  private View choice(int index) {
    return ((RecyclerView) dialog().findViewById(R.id.rv_env_select)).getChildAt(index);
  }

  private void confirm() {
    dialog().findViewById(R.id.tv_env_select_confirm).performClick();
    TestHost.idle();
  }

  @Test
  public void showsOneRowPerProjectAndBackFinishes() {
    String[] projects = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.env_projects);
    assertEquals(projects.length, list().getChildCount());
    View row = list().getChildAt(0);
    assertEquals(projects[0], ((TextView) row.findViewById(R.id.tv_env_settings_subtitle)).getText().toString());
    assertEquals("online", value(0));

    activity.findViewById(R.id.iv_env_setting_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void pickingSt2UpdatesTheRowAndIsKeptAcrossRestarts() {
    list().getChildAt(0).performClick();
    choice(1).performClick(); // st1, st2, st3, online, custom
    confirm();
    assertEquals("st2", value(0));
    // A valid choice followed by confirm closes the dialog.
    assertEquals(null, dialog());

    // A second activity opened within the same test still shows st2.
    activity = open();
    assertEquals("st2", value(0));
  }

  @Test
  public void oneKeyChangesEveryRow() {
    activity.findViewById(R.id.tv_one_key).performClick();
    // Index 2 is st3 in the dialog's order, and it is applied to every project row.
    choice(2).performClick();
    confirm();
    for (int row = 0; row < list().getChildCount(); row++) {
      assertEquals("st3", value(row));
    }
  }

  @Test
  public void customTextCountsOnlyWhileItsRowIsSelected() {
    list().getChildAt(0).performClick();
    ((EditText) choice(4).findViewById(R.id.edt_custom)).setText("my-host");
    assertEquals("online", EnvRepository.getInstance().getCurrentEnv());
    choice(4).performClick(); // selecting the row stores its text
    // Selecting the custom row moves the single check away from online, the row that was selected
    // before.
    assertTrue(((CheckBox) choice(4).findViewById(R.id.cb_select)).isChecked());
    assertFalse(((CheckBox) choice(3).findViewById(R.id.cb_select)).isChecked());
    confirm();
    assertEquals("my-host", value(0));

    list().getChildAt(0).performClick();
    ((EditText) choice(4).findViewById(R.id.edt_custom)).setText("");
    confirm(); // an empty custom value is not handed on
    // The dialog stays open and the row keeps the earlier custom value.
    assertNotNull(dialog());
    assertEquals("my-host", value(0));
  }

  @Test
  public void rebootStartsTheLaunchActivityInANewTaskAndKillsTheProcess() {
    activity.findViewById(R.id.tv_reboot).performClick();
    Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    // Masking with both flags checks that each one is set, whatever other flags the intent
    // carries.
    int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    assertEquals(newTask, started.getFlags() & newTask);
    // ShadowProcess records the kill of the test's own pid instead of ending the JVM.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void adapterKeepsRowsOnAnEmptyList() {
    EnvSettingsAdapter adapter = (EnvSettingsAdapter) list().getAdapter();
    int count = adapter.getItemCount();
    // An empty list leaves the earlier rows in place instead of clearing them.
    adapter.setItems(Collections.<DTOEnv>emptyList());
    assertEquals(count, adapter.getItemCount());
  }
}
