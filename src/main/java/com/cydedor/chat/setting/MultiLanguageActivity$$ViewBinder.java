/*
 * Connects MultiLanguageActivity's mGroup field to the radio group found by id in the given
 * source, and clears it on unbind; the field stays non-private because this class assigns it
 * directly from the same package.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class MultiLanguageActivity$$ViewBinder<T extends com.cydedor.chat.setting.MultiLanguageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioGroupId, "field 'mGroup'");
        target.mGroup = finder.castView(view, R.id.radioGroupId, "field 'mGroup'");
    }

    @Override public void unbind(T target) {
        target.mGroup = null;
    }
}
