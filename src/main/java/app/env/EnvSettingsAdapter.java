/*
 * Builds the environment-settings list, inflating the same row layout for every view type and
 * wrapping each row in an EnvSettingsViewHolder. Items, binding and clicks come from
 * BaseListAdapter.
 */
package app.env;

import android.content.Context;
import android.view.View;

import app.ui.recycler.BaseListAdapter;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOEnv;

public class EnvSettingsAdapter extends BaseListAdapter<EnvSettingsViewHolder, DTOEnv> {


    public EnvSettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public EnvSettingsViewHolder createViewHolder(View inflateView, int viewType) {
        return new EnvSettingsViewHolder(inflateView);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.layout_env_item;
    }
}
