package app.env;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.BaseViewHolder;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.R;
import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.repository.model.DTOEnvItem;

/**
 * Lets the user pick the env of the project in the "project_name" argument ("one_key" for all of
 * them), starting from the "env_name" argument. Confirm hands (project_name, the repository's
 * current env) to CoreDataStore's callback and closes.
 */
public class EnvSelectDialog extends DialogFragment {

    public RecyclerView recyclerView;
    public EnvSelectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_env_select_dialog, container, false);
        Bundle arguments = getArguments();
        final String projectName = arguments == null ? null : arguments.getString("project_name");
        String envName = arguments == null ? null : arguments.getString("env_name");

        recyclerView = root.findViewById(R.id.rv_env_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EnvSelectAdapter(getActivity());
        adapter.setItems(EnvRepository.getInstance().selectEnv(envName));
        adapter.setItemClickListener(new IItemClick<DTOEnvItem>() {
            @Override
            public void onItemClick(DTOEnvItem dtoEnvItem) {
                if (dtoEnvItem == null) {
                    return;
                }
                // Marks the clicked item as the only selected one and makes its env current; then
                // each row shows its state, and a selected custom row stores its text.
                EnvRepository.getInstance().selectEnv(dtoEnvItem.env);
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    BaseViewHolder<DTOEnvItem> holder = (BaseViewHolder<DTOEnvItem>)
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    holder.setSelected(holder.isSelected(holder.item));
                }
            }
        });
        recyclerView.setAdapter(adapter);

        root.findViewById(R.id.tv_env_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String env = EnvRepository.getInstance().getCurrentEnv();
                // An empty custom row, or its placeholder, is no env to hand on.
                if (TextUtils.isEmpty(env) || TextUtils.equals(env, "#custom#")) {
                    return;
                }
                CoreDataStore.Callback callback = CoreDataStore.getCallback();
                if (callback != null) {
                    callback.dataChange(projectName, env);
                }
                dismissAllowingStateLoss();
            }
        });
        return root;
    }
}
