/*
 * Fills FeedBackActivity's view fields from its layout and hooks the two type radio buttons to the
 * activity's checked-change handlers through listener objects; unbind clears the fields again.
 */
package com.cydedor.chat.setting.feedback;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cydedor.chat.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
	@Override public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.feedBackEdtId, "field 'mFeedBackEdt'");
		target.mFeedBackEdt = finder.castView(view, R.id.feedBackEdtId, "field 'mFeedBackEdt'");
		// The view is cast to CompoundButton for the listener, so this id must name a checkable
		// view; each change calls onSuggestCheckedChanged with the new state.
		view = finder.findRequiredView(source, R.id.suggestionBtnId, "field 'mSuggestBtn' and method 'onSuggestCheckedChanged'");
		target.mSuggestBtn = finder.castView(view, R.id.suggestionBtnId, "field 'mSuggestBtn'");
		((CompoundButton) view).setOnCheckedChangeListener(new SuggestCheckedListener(this, target));
		// The error button is wired the same way, routed to onErrorCheckedChanged.
		view = finder.findRequiredView(source, R.id.errorBtnId, "field 'mErrorBtn' and method 'onErrorCheckedChanged'");
		target.mErrorBtn = finder.castView(view, R.id.errorBtnId, "field 'mErrorBtn'");
		((CompoundButton) view).setOnCheckedChangeListener(new ErrorCheckedListener(this, target));
		view = finder.findRequiredView(source, R.id.uploadErrorId, "field 'mUploadError'");
		target.mUploadError = finder.castView(view, R.id.uploadErrorId, "field 'mUploadError'");
		view = finder.findRequiredView(source, R.id.contactEdtTxtId, "field 'mContactEdt'");
		target.mContactEdt = finder.castView(view, R.id.contactEdtTxtId, "field 'mContactEdt'");
	}

	/**
	 * Only the fields are cleared; the listeners set during bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.mFeedBackEdt = null;
		target.mSuggestBtn = null;
		target.mErrorBtn = null;
		target.mUploadError = null;
		target.mContactEdt = null;
	}
}
