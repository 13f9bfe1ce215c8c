/*
 * Like CallBack, but a success delivers the server's BaseResult wrapper around T.
 */
package com.cydedor.chat.base;

import com.cydedor.chat.api.response.BaseResult;

public interface HttpCallBack<T> {
    void onResponse(BaseResult<T> result);

    void onFailure(Throwable t);
}
