/*
 * Wires the big-image activity's layout clicks to the activity: the root layout gets a listener
 * for onRootLayoutClick and the more button one for onMoreBtnClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class ShowBigImageActivity$$ViewBinder<T extends com.cydedor.chat.message.ShowBigImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, naming the bound method in
        // the error.
        view = finder.findRequiredView(source, R.id.rootLayout, "method 'onRootLayoutClick'");
        view.setOnClickListener(new ShowBigImageRootClickListener(this, target));
        view = finder.findRequiredView(source, R.id.showBigImgMoreBtn, "method 'onMoreBtnClick'");
        view.setOnClickListener(new ShowBigImageMoreClickListener(this, target));
    }

    /**
     * Nothing to release, as bind stores no fields on the target.
     */
    @Override public void unbind(T target) {
    }
}
