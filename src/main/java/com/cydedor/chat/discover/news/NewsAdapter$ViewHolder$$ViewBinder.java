/*
 * Looks up the title, time and word-count views by id under the given source and stores them in
 * the three TextView fields of NewsAdapter.ViewHolder. Each lookup fails with the field name in
 * its message if its view is missing. unbind sets the three fields back to null.
 */
package com.cydedor.chat.discover.news;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        target.mTimeView = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'");
        target.mWordCountView = finder.castView((View) finder.findRequiredView(source, R.id.wordCountTxtId, "field 'mWordCountView'"), R.id.wordCountTxtId, "field 'mWordCountView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the holder's references to its views.
        target.mTitleView = null;
        target.mTimeView = null;
        target.mWordCountView = null;
    }
}
