/*
 * Displays one fixed environment choice as a title and a check box that mirrors the item's
 * selected flag. bindItem fills the row and setSelected changes the tick. Taps go through
 * BaseViewHolder's click handling, which this holder leaves as is.
 */
package app.env;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

public class EnvSelectHolder extends BaseViewHolder<DTOEnvItem> {

    public TextView titleView;
    public CheckBox checkBox;

    public EnvSelectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (checkBox != null) {
            checkBox.setChecked(isSelected);
        }
    }

    @Override
    public boolean isSelected(DTOEnvItem dtoEnvItem) {
        // An item counts as selected only when it passes DTOBaseModel.isValidate and its flag is
        // set. BaseListAdapter uses this answer to record the selected position.
        return DTOBaseModel.isValidate(dtoEnvItem) && dtoEnvItem.selected;
    }

    @Override
    public void bindItem(DTOEnvItem dtoEnvItem) {
        // An invalid item leaves a recycled row showing whatever it was last bound to.
        if (!DTOBaseModel.isValidate(dtoEnvItem)) {
            return;
        }
        titleView.setText(dtoEnvItem.envName);
        checkBox.setChecked(dtoEnvItem.selected);
    }

    @Override
    public void bindView(View itemView, DTOEnvItem dtoEnvItem) {

    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_select_title);
        checkBox = findView(R.id.cb_select);
    }
}
