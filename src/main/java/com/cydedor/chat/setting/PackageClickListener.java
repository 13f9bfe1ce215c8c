/*
 * Routes clicks on the package entry of MyFragment to onPackageClick; the ButterKnife debouncing
 * base class drops repeated clicks that arrive in quick succession.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PackageClickListener extends DebouncingOnClickListener {
    final MyFragment$$ViewBinder binder;
    final MyFragment fragment;
    PackageClickListener(MyFragment$$ViewBinder binder, MyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onPackageClick(view);
    }
}
