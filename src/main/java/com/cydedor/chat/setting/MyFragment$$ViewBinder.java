/*
 * Connects MyFragment's annotated fields and click handlers to views in a layout through
 * ButterKnife's Finder. bind looks up each view by resource id and stores it in the matching field
 * of the target. For clickable rows it installs a listener that forwards to the target's handler,
 * and unbind clears the stored fields again. bind must run before the fragment touches its view
 * fields, and unbind after it stops using them.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cydedor.chat.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // string names the field in that error. castView likewise fails if the view is not of the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.myNickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.myNickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.myUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.myUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.myUserInfoAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.myUserInfoAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.oweTxtId, "field 'mOweTxt'");
    target.mOweTxt = finder.castView(view, R.id.oweTxtId, "field 'mOweTxt'");
    // One lookup serves both the field and the click method, so this row is stored as a plain View
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.myBalance, "field 'mMyBalanceLayout' and method 'onBalanceClick'");
    target.mMyBalanceLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBalanceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myRecharge, "field 'mMyRechargeLayout' and method 'onRechargeClick'");
    target.mMyRechargeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myPackage, "field 'mMyPackageLayout' and method 'onPackageClick'");
    target.mMyPackageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPackageClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pullToFreshViewId, "field 'mPullToFreshView'");
    target.mPullToFreshView = finder.castView(view, R.id.pullToFreshViewId, "field 'mPullToFreshView'");
    // These rows have only a handler and no field, so the view is not kept and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.myUserInfo, "method 'onUserInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myFavorites, "method 'onFavoritesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFavoritesClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myDataUsage, "method 'onDataUsageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDataUsageClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mySetting, "method 'onSettingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mNickName = null;
    target.mUserName = null;
    target.mAvatar = null;
    target.mOweTxt = null;
    target.mMyBalanceLayout = null;
    target.mMyRechargeLayout = null;
    target.mMyPackageLayout = null;
    target.mPullToFreshView = null;
  }
}
