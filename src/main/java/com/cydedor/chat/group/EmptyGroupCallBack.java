/*
 * HttpCallBack that ignores both responses and failures, for group requests whose result needs no
 * follow-up.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class EmptyGroupCallBack implements HttpCallBack {
    final GroupManager groupManager;

    EmptyGroupCallBack(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public void onResponse(BaseResult result) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
