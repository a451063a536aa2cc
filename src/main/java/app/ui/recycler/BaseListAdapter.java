/*
 * Generic RecyclerView adapter that owns a mutable item list and leaves layout choice and holder
 * creation to subclasses. onCreateViewHolder inflates the subclass's layout for the view type and
 * hands the view to createViewHolder. onBindViewHolder gives the holder its item, lets it bind,
 * passes on the shared click listener and records the position of any item the holder reports as
 * selected. Every method that actually changes the list ends with a full notifyDataSetChanged
 * rather than ranged updates.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.env.framework.recyclerview.IItemClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * app adapter
 *
 * <B>说明</B>
 * V 列表元素类型
 * T 公共的holder，处理select选择
 */
public abstract class BaseListAdapter<T extends BaseViewHolder<V>, V> extends RecyclerView.Adapter<T>{
    /**
     * The last bound position whose holder reported its item as selected. It is set only during
     * binding and never reset, so it can point at a row that is no longer selected.
     */
    public int selectedPosition;
    public List<V> items;
    public LayoutInflater inflater;
    public IItemClick<V> itemClickListener;

    public void setItemClickListener(IItemClick<V> clickListener) {
        // Only holders bound after this call get the new listener, since the listener is handed
        // over in onBindViewHolder.
        itemClickListener = clickListener;
    }
    public BaseListAdapter(Context context) {
        super();
        if (context == null) {
            return;
        }
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public final void clearItems() {
        if (items.isEmpty()) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    public final void addItems(Collection<V> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void removeItems(Collection<V> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // removeAll returns true only when something was removed, so a collection with no matching
        // items causes no redraw.
        if (items.removeAll(list)) {
            notifyDataSetChanged();
        }
    }

    public final void removeItem(V item) {
        if (item == null) {
            return;
        }

        if (items.contains(item)) {
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    public final void removeItemAt(int pos){
        // Positions at or past the end are ignored.
        if(pos<items.size()){
            items.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void addItem(V item) {
        if (item == null) {
            return;
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public List<V> getItems() {
        // Returns a copy, so callers cannot change the adapter's list through it, and each call
        // allocates a new list.
        return new ArrayList<>(items);
    }

    public void addItemAt(V item, int index){
        if(item == null){
            return;
        }
        // Out-of-range indexes are clamped. An index of -3 inserts at 0, and 9 on a four-item list
        // appends at 4.
        if (index < 0) {
            index = 0;
        } else if (index > items.size()) {
            index = items.size();
        }
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void setItems(Collection<V> lists) {
        // A null or empty collection is ignored rather than clearing the list, so the current rows
        // stay on screen.
        if (lists == null || lists.size() == 0) {
            return;
        }
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(lists);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public abstract T createViewHolder(View inflateView, int viewType);

    @LayoutRes
    public abstract int getItemLayout(int viewType);

    @Override
    public final T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = inflater.inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(inflateView, viewType);
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        // Skips positions outside 0 to size-1; for example, position 5 is skipped when there are
        // exactly 5 items.
        if ((holder == null) || (position < 0) || position > (items.size() - 1)) {
            return;
        }
        V item = items.get(position);
        // The item is stored before binding so the holder's click handler reports this item.
        holder.setItem(item);
        holder.bindItem(item);

        // The listener is set on every bind because holders are recycled across positions.
        holder.setClickListener(itemClickListener);
        if (holder.isSelected(item)) {
            selectedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
