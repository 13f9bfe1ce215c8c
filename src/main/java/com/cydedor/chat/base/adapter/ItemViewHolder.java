/*
 * Base for list row holders; the constructor binds the subclass's ButterKnife-annotated fields to
 * views inside itemView.
 */
package com.cydedor.chat.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Item view holder adapter.
 */
public abstract class ItemViewHolder<T> {

    protected View itemView;

    public abstract void bind(T t);

    public ItemViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }
}
