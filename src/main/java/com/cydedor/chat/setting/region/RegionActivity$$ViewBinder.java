/*
 * Wires RegionActivity's list view. bind looks up the required view with id listId and casts it
 * into mListView. unbind sets the field back to null, so the activity stops holding the view.
 */
package com.cydedor.chat.setting.region;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.cydedor.chat.R;

public class RegionActivity$$ViewBinder<T extends RegionActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listId, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.listId, "field 'mListView'");
	}

	@Override public void unbind(T target) {
		target.mListView = null;
	}
}
