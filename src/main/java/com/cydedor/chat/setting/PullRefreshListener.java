/*
 * On a pull-to-refresh gesture in MyFragment, asks for confirmation through a dialog instead of
 * refreshing at once. The cancel listener uses this object to reach the fragment's refresh view
 * and end the refresh.
 */
package com.cydedor.chat.setting;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.cydedor.chat.utils.DialogUtil;

final class PullRefreshListener implements OnRefreshListener {
    final MyFragment fragment;

    PullRefreshListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onRefresh(PullToRefreshBase refreshView) {
        DialogUtil.confirmGprsDataWithCancel(
                fragment.getActivity(),
                new RefreshConfirmClickListener(this),
                new CancelClickListener(this)
        );
    }
}
