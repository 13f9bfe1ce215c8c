/*
 * Retrofit callback that turns a bill-and-balance response into a CallBack outcome chosen by the
 * server's result code.
 */
package com.cydedor.chat.setting.balance;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;

import retrofit2.Response;
import retrofit2.Callback;

public final class BillAndBalanceCallback implements Callback<BaseResult<BillAndBalance>> {

	final BillManager manager;

	final CallBack callback;

	final int userId;

	public BillAndBalanceCallback(BillManager manager, CallBack callback, int userId) {
		this.manager = manager;
		this.callback = callback;
		this.userId = userId;
	}

	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(t);
	}

	@Override
	public void onResponse(Response<BaseResult<BillAndBalance>> response) {
		BaseResult<BillAndBalance> result = response.body();
		// An empty body is reported as a failure and logged with the user id for tracing.
		if (result == null) {
			callback.onFailure(new Throwable("result is null"));
			Logger.log("BillManager",
					"getBillAndBalance userId=" + userId + " result = null");
		} else {
			// Code 0 passes the parsed data on; code 1 still counts as success but delivers null,
			// so listeners must handle a null BillAndBalance; any other code fails with a null
			// Throwable.
			if (result.code == 0) {
				BillAndBalance billAndBalance = result.data;
				callback.onSucceed(billAndBalance);
			} else if (result.code == 1) {
				callback.onSucceed(null);
			} else {
				callback.onFailure(null);
			}
		}
	}
}
