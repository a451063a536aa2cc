/*
 * Lists each project's environment and lets the user change one project, change all projects at
 * once, or restart the app. Tapping a row or the one-key button reuses a single EnvSelectDialog,
 * fills it with project and environment arguments and shows it under TAG_FRAGMENT. Results come
 * back through a static CoreDataStore callback, which writes the chosen value and reloads the
 * list. onDestroy dismisses the dialog and clears that callback so the store no longer refers to
 * this fragment.
 */
package app.env;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ArgumentsBuilder;
import app.ui.BaseFragment;
import app.util.ActivityUtils;
import app.util.TitleBarUtils;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.R;
import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.repository.model.DTOEnv;

public class EnvSettingsFragment extends BaseFragment {

    /**
     * The dialog is added under this tag and looked up again by it, so a dialog the fragment
     * manager still holds is reused rather than duplicated.
     */
    public final static String TAG_FRAGMENT = "g";
    public EnvSettingsAdapter adapter;
    public RelativeLayout titleBar;
    public DialogFragment envDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_env_settings_fragment;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        if (root == null) {
            return;
        }
        titleBar = root.findViewById(R.id.rl_env_setting_title);
        TitleBarUtils.adjust(titleBar);
        RecyclerView recyclerView = root.findViewById(R.id.rv_env_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EnvSettingsAdapter(getActivity());
        // setItems ignores a null or empty list, so in that case the adapter starts empty.
        adapter.setItems(CoreDataStore.getInstance().getEnvList());

        recyclerView.setAdapter(adapter);
        bindListeners(root);
    }

    private void bindListeners(View root) {
        if (adapter != null) {
            adapter.setItemClickListener(new IItemClick<DTOEnv>() {
                @Override
                public void onItemClick(DTOEnv dtoEnv) {
                    // The dialog takes the project and its current environment from these
                    // arguments, which are set afresh on each tap.
                    obtainEnvDialog();
                    ArgumentsBuilder argumentsBuilder = ArgumentsBuilder.create().put("project_name", dtoEnv.projectName)
                            .put("env_name", dtoEnv.env);
                    envDialog.setArguments(argumentsBuilder.build());
                    commitDialog(envDialog);
                }
            });

            // The callback slot is static, so only the most recently registered fragment receives
            // results. The key "one_key" matches the project name that the one-key button sends.
            CoreDataStore.setCallback(new CoreDataStore.Callback() {
                @Override
                public void dataChange(String key, String value) {
                    if (TextUtils.equals(key, "one_key")) {
                        // One-key results apply the value to every project instead of a single
                        // one.
                        CoreDataStore.getInstance().setAllEnv(value);
                    } else {
                        CoreDataStore.getInstance().setEnv(key, value);
                    }
                    // setItems notifies on its own unless the new list is empty. In that case the
                    // old rows stay and the next call just redraws them.
                    adapter.setItems(CoreDataStore.getInstance().getEnvList());
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (root != null) {
            View oneKey = root.findViewById(R.id.tv_one_key);
            oneKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    obtainEnvDialog();
                    ArgumentsBuilder argumentsBuilder = ArgumentsBuilder.create().put("project_name", "one_key")
                            .put("env_name", "online");
                    envDialog.setArguments(argumentsBuilder.build());
                    commitDialog(envDialog);
                }
            });

            View toReboot = root.findViewById(R.id.tv_reboot);
            toReboot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    // Restarts by launching the app's launch activity in a fresh task, where
                    // CLEAR_TASK drops the current stack, and then kills this process so
                    // everything starts again in a new process.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    Process.killProcess(Process.myPid());
                }
            });

            root.findViewById(R.id.iv_env_setting_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    private void commitDialog(DialogFragment dialog) {
        if (ActivityUtils.isInvalid(getActivity()) || dialog == null || !isActive()) {
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        try {
            // Removes the dialog first if it is still added, so the same instance can be added
            // again.
            dismissDialog(dialog);

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, TAG_FRAGMENT);
            // Allows the commit even after the activity's state is saved. The dialog may then be
            // lost if the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog(DialogFragment dialog) {
        try {
            if (dialog != null && dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the cached dialog, then one the fragment manager still holds under TAG_FRAGMENT, and
     * only then creates a new one. Returns null when the activity is invalid or the fragment
     * inactive.
     */
    private DialogFragment obtainEnvDialog() {
        if (ActivityUtils.isInvalid(getActivity()) || !isActive()) {
            return null;
        }
        if (envDialog == null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                envDialog = (DialogFragment) fm.findFragmentByTag(TAG_FRAGMENT);
            }
        }
        if (envDialog == null) {
            envDialog = new EnvSelectDialog();
        }
        return envDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(envDialog);
        envDialog = null;
        // Clears the static callback so later data changes do not reach this destroyed fragment or
        // its adapter.
        CoreDataStore.setCallback(null);
    }
}
