/*
 * Once the requested permission is granted, opens the scan capture screen from the fragment's host
 * activity.
 */
package com.cydedor.chat.discover;

import android.content.Context;

import com.cydedor.chat.base.OnGrantedCallback;
import com.cydedor.chat.utils.ActivityLauncher;

final class LocationGrantedCallback implements OnGrantedCallback {
    final DiscoverFragment fragment;

    LocationGrantedCallback(final DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public final void onGranted() {
        // getActivity returns null while the fragment is detached.
        ActivityLauncher.startScanCapture((Context) fragment.getActivity());
    }
}
