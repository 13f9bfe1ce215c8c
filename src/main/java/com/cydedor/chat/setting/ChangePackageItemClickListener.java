/*
 * Routes item clicks from an adapter view to the change-package activity's own onItemClick,
 * passing the parent, row view, position and id through unchanged, so the activity holds all of
 * the selection logic.
 */
package com.cydedor.chat.setting;

import android.view.View;
import android.widget.AdapterView;

final class ChangePackageItemClickListener implements AdapterView.OnItemClickListener {
  final ChangePackageActivity$$ViewBinder binder;
  final ChangePackageActivity activity;
  ChangePackageItemClickListener(ChangePackageActivity$$ViewBinder binder, ChangePackageActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onItemClick(parent,view,position,id);
  }
}
