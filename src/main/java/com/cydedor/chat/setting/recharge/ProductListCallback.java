/*
 * Adapts a Retrofit call whose result wraps a single string to HttpCallBack. Failures pass
 * straight through. A missing body becomes a failure plus an error log, and any other response
 * goes to the callback unchanged.
 */
package com.cydedor.chat.setting.recharge;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import retrofit2.Response;

public final class ProductListCallback implements retrofit2.Callback<BaseResult<String>> {
	final RechargeManager manager;
	final HttpCallBack cb;

	public ProductListCallback(RechargeManager manager, HttpCallBack cb) {
		this.manager = manager;
		this.cb = cb;
	}

	@Override
	public final void onFailure(Throwable t) {
		cb.onFailure(t);
	}

	@Override
	public final void onResponse(Response<BaseResult<String>> resp) {
		BaseResult<String> r = resp.body();
		// The error message here is the same one the other recharge callbacks use; only the log
		// text tells them apart.
		if (r == null) {
			cb.onFailure(new Throwable("result is null"));
			Logger.e("RechargeManager", "rechargeProductList result = null");
		} else {
			cb.onResponse(r);
		}
	}
}
