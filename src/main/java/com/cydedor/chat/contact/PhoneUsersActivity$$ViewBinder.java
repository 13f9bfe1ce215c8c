/*
 * Binds PhoneUsersActivity's list, sidebar, floating header and search field from the layout, each
 * looked up as a required view, and sets an item-click listener on the list.
 */
package com.cydedor.chat.contact;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class PhoneUsersActivity$$ViewBinder<T extends PhoneUsersActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onClickListItem'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new PhoneUserItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.sidebar, "field 'mSliderBar'");
        target.mSliderBar = finder.castView(view, R.id.sidebar, "field 'mSliderBar'");
        view = finder.findRequiredView(source, R.id.floating_header, "field 'mFloatingHeaderView'");
        target.mFloatingHeaderView = finder.castView(view, R.id.floating_header, "field 'mFloatingHeaderView'");
        view = finder.findRequiredView(source, R.id.searchEdit, "field 'mSearchEdit'");
        target.mSearchEdit = finder.castView(view, R.id.searchEdit, "field 'mSearchEdit'");
    }

    /**
     * Unbinding nulls all four view fields, while the list keeps its item-click listener.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mSliderBar = null;
        target.mFloatingHeaderView = null;
        target.mSearchEdit = null;
    }
}
