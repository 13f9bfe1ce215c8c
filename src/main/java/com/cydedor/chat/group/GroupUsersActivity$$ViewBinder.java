/*
 * Butter Knife binder for GroupUsersActivity. bind looks up the required list view by its resource
 * id, stores it in mListView and routes its item clicks to a GroupUsersItemClickListener; unbind
 * clears the field.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GroupUsersActivity$$ViewBinder<T extends GroupUsersActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // If the layout lacks this view, findRequiredView fails and names the field and method in
        // its message.
        view = finder.findRequiredView(source, 2131230978, "field \'mListView\' and method \'onClickListItem\'");
        target.mListView = finder.castView(view, 2131230978, "field \'mListView\'");
        ((AdapterView) view).setOnItemClickListener(new GroupUsersItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
