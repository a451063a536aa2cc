/*
 * Feeds environment items to a list with two row kinds. View type 0 gets the plain check row and
 * its layout, and every other type gets the custom row with a text input.
 */
package app.env;

import android.content.Context;
import android.view.View;

import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOEnvItem;

public class EnvSelectAdapter extends BaseListAdapter<BaseViewHolder<DTOEnvItem>, DTOEnvItem> {

    public EnvSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getItems returns a copy, so each call allocates a new list. An out-of-range position
        // throws, the exception is caught, and the row gets type 0.
        try {
            return getItems().get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public BaseViewHolder<DTOEnvItem> createViewHolder(View inflateView, int viewType) {
        if (viewType == 0) {
            return new EnvSelectHolder(inflateView);
        }
        return new EnvCustomSelectHolder(inflateView);
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == 0) {
            return R.layout.layout_dialog_selecter;
        }
        return R.layout.layout_dialog_custom_selecter;
    }
}
