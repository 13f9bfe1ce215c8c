/*
 * Reports an asynchronous result of type T, or the error that stopped it.
 */
package com.cydedor.chat.base;

public interface CallBack<T> {
    void onSucceed(T response);

    void onFailure(Throwable t);
}
