/*
 * Shows the free-text environment row, with a title, a check box and an input whose text becomes
 * the repository's current environment while the row's item is selected. bindItem records the item
 * in boundItem and fills the input. The text watcher added in initViews and the setSelected
 * override both route into saveCustomValue, which writes to EnvRepository only when boundItem is
 * valid and flagged selected. The watcher also fires on the setText in bindItem, so binding a
 * selected item writes its env straight into the repository.
 */
package app.env;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

public class EnvCustomSelectHolder extends BaseViewHolder<DTOEnvItem> {

    public TextView titleView;
    public CheckBox checkBox;
    public EditText customInput;

    /**
     * Item from the last successful bindItem. saveCustomValue checks its selected flag, so text
     * typed before any valid bind is never saved.
     */
    public DTOEnvItem boundItem;

    public EnvCustomSelectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (checkBox != null) {
            checkBox.setChecked(isSelected);
        }
        customInput.setEnabled(isSelected);
        if (customInput != null && isSelected) {
            saveCustomValue(customInput.getText());
        }
    }

    /**
     * Called from setSelected and on every text change. A null Editable, or a bound item that is
     * unselected or invalid, leaves the repository unchanged.
     */
    private void saveCustomValue(Editable text) {
        if (text != null && isSelected(boundItem)) {
            EnvRepository.getInstance().setCurrentEnv(text.toString());
        }
    }

    @Override
    public boolean isSelected(DTOEnvItem dtoEnvItem) {
        return DTOBaseModel.isValidate(dtoEnvItem) && dtoEnvItem.selected;
    }

    @Override
    public void bindItem(DTOEnvItem dtoEnvItem) {
        if (!DTOBaseModel.isValidate(dtoEnvItem)) {
            return;
        }
        boundItem = dtoEnvItem;
        titleView.setText(dtoEnvItem.envName);
        checkBox.setChecked(dtoEnvItem.selected);
        // "#custom#" is the custom row's env until selectEnv replaces it with a real key, so while
        // it is still there the input keeps its current text.
        if (!TextUtils.equals(dtoEnvItem.env, "#custom#")) {
            customInput.setText(dtoEnvItem.env);
            if (!TextUtils.isEmpty(dtoEnvItem.env)) {
                // Moves the cursor to the end so typing appends; env "dev" puts it at index 3.
                customInput.setSelection(dtoEnvItem.env.length());
            }
        }
    }

    @Override
    public void bindView(View itemView, DTOEnvItem dtoEnvItem) {

    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_select_title);
        customInput = findView(R.id.edt_custom);
        checkBox = findView(R.id.cb_select);
        bindCustomWatcher();
    }

    private void bindCustomWatcher() {
        if (customInput != null) {
            customInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveCustomValue(editable);
                }
            });
        }
    }
}
