/*
 * ButterKnife binder for the add-friend search screen. bind fills the three required views
 * mSearchView, mSearchTxt and mContainer and gives the search row a click listener. unbind nulls
 * all three fields.
 */
package com.cydedor.chat.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class AddFriendsPreActivity$$ViewBinder<T extends AddFriendsPreActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.searchRelativeId, "field 'mSearchView' and method 'onClickSearchView'");
        target.mSearchView = finder.castView(view, R.id.searchRelativeId, "field 'mSearchView'");
        // The listener gets this binder and the target, and the lookup text names
        // onClickSearchView as the handler for this row.
        view.setOnClickListener(new SearchViewClickListener(this, target));
        view = finder.findRequiredView(source, R.id.searchTxtId, "field 'mSearchTxt'");
        target.mSearchTxt = finder.castView(view, R.id.searchTxtId, "field 'mSearchTxt'");
        view = finder.findRequiredView(source, R.id.containerId, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.containerId, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mSearchView = null;
        target.mSearchTxt = null;
        target.mContainer = null;
    }
}
