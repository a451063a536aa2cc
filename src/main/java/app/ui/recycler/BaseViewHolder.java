/*
 * Base for list rows that keeps the bound item and click listener and puts one click handler on
 * the row view. The constructor calls initViews before any subclass constructor body or field
 * initializer runs. Subclasses therefore find their views there and must not give those fields
 * initial values, which would overwrite them. A tap calls bindView with the current item and then
 * the listener, if one is set.
 */
package app.ui.recycler;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.framework.recyclerview.Selectable;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements Selectable<T> {
    public T item;
    public View itemView;
    public IItemClick<T> clickListener;

    public void setItem(T t) {
        this.item = t;
    }

    public void setClickListener(IItemClick<T> clickListener) {
        this.clickListener = clickListener;
    }

    public abstract void bindItem(T t);

    public abstract void bindView(View view, T t);

    public abstract void initViews();

    public final View getItemView() {
        return itemView;
    }

    public BaseViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        initViews();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindView(itemView, item);
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    public <V extends View> V findView(@IdRes final int id) {
        return itemView.findViewById(id);
    }
}
