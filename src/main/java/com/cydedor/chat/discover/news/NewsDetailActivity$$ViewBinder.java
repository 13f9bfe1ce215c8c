/*
 * Looks up the title, time, count and content views by id under the given source and stores them
 * in NewsDetailActivity's four TextView fields. Each lookup fails with the field name in its
 * message if its view is missing. unbind sets all four fields back to null.
 */
package com.cydedor.chat.discover.news;

import android.view.View;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleTxt = finder.castView((View) finder.findRequiredView(source, R.id.titleTxtId, "field 'mTitleTxt'"), R.id.titleTxtId, "field 'mTitleTxt'");
        target.mTimeTxt = finder.castView((View) finder.findRequiredView(source, R.id.timeTxtId, "field 'mTimeTxt'"), R.id.timeTxtId, "field 'mTimeTxt'");
        target.mCountTxt = finder.castView((View) finder.findRequiredView(source, R.id.countTxtId, "field 'mCountTxt'"), R.id.countTxtId, "field 'mCountTxt'");
        target.mContentTxt = finder.castView((View) finder.findRequiredView(source, R.id.contentTxtId, "field 'mContentTxt'"), R.id.contentTxtId, "field 'mContentTxt'");
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's references to its views.
        target.mTitleTxt = null;
        target.mTimeTxt = null;
        target.mCountTxt = null;
        target.mContentTxt = null;
    }
}
