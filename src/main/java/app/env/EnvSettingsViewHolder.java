/*
 * Shows one project's environment entry as three texts: name, project name and current env value.
 * These rows are never selectable. setSelected does nothing and isSelected always returns false,
 * so BaseListAdapter never records a selected position for them.
 */
package app.env;

import android.view.View;
import android.widget.TextView;

import app.ui.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnv;

public class EnvSettingsViewHolder extends BaseViewHolder<DTOEnv> {

    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public EnvSettingsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public boolean isSelected(DTOEnv dtoEnv) {
        return false;
    }

    @Override
    public void bindItem(DTOEnv dtoEnv) {
        // An invalid entry is skipped, and a recycled row keeps the text from its previous bind.
        if (!DTOBaseModel.isValidate(dtoEnv)) {
            return;
        }
        titleView.setText(dtoEnv.name);
        subtitleView.setText(dtoEnv.projectName);
        valueView.setText(dtoEnv.env);
    }

    @Override
    public void bindView(View itemView, DTOEnv dtoEnv) {

    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_env_settings_title);
        subtitleView = findView(R.id.tv_env_settings_subtitle);
        valueView = findView(R.id.tv_env_settings_value);
    }
}
