/*
 * Base ListView adapter. getView inflates a subclass-chosen layout only when no recycled view is
 * given and stores the subclass's ItemViewHolder in the view's tag. On every call it rebinds that
 * holder to the item at the position. Items live in an internal list that setItems replaces.
 */
package com.cydedor.chat.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base view holder adapter.
 *
 * @param <T> The type of the data item.
 */
public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {

    public List<T> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void bindViewHolder(View view, int position) {
        // Only getView sets this tag, so a view from anywhere else has no holder to cast.
        ItemViewHolder<T> holder = (ItemViewHolder<T>) view.getTag();
        holder.bind(getItem(position));
    }

    public abstract int getLayoutRes(int position);

    public abstract ItemViewHolder<T> createViewHolder(int position, View view);

    public void setItems(List<T> items) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setItems call.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = AppContext.getInflater();
            convertView = inflater.inflate(getLayoutRes(position), null);
            convertView.setTag(createViewHolder(position, convertView));
        }
        bindViewHolder(convertView, position);
        return convertView;
    }
}
