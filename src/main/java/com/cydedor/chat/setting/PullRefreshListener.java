package com.cydedor.chat.setting;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.j;
import com.cydedor.chat.utils.DialogUtil;

final class PullRefreshListener implements j {
    final MyFragment fragment;

    PullRefreshListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void a(PullToRefreshBase refreshView) {
        DialogUtil.confirmGprsDataWithCancel(
                fragment.getActivity(),
                new ConfirmClickListener2(this),
                new CancelClickListener(this)
        );
    }
}
