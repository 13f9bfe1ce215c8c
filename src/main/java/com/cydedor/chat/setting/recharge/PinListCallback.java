/*
 * Adapts a Retrofit call for the list of recharge products to the app's HttpCallBack. Transport
 * failures are passed on unchanged. A response without a body is turned into a failure and logged
 * under the RechargeManager tag, and any other response is handed on as is.
 */
package com.cydedor.chat.setting.recharge;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import java.util.List;

import retrofit2.Response;

//拉取pin码列表回调
public final class PinListCallback
		    implements retrofit2.Callback<BaseResult<List<RechargeProduct>>> {
	final RechargeManager manager;
	final HttpCallBack cb;

	public PinListCallback(RechargeManager manager, HttpCallBack cb) {
		this.manager = manager;
		this.cb = cb;
	}

	@Override
	public final void onFailure(Throwable t) {
		cb.onFailure(t);
	}

	@Override
	public final void onResponse(Response<BaseResult<List<RechargeProduct>>> resp) {
		BaseResult<List<RechargeProduct>> r = resp.body();
		// Only a missing body counts as failure here; a body that is present is forwarded whatever
		// status it carries.
		if (r == null) {
			cb.onFailure(new Throwable("result is null"));
			Logger.e("RechargeManager", "getPin result = null");
		} else {
			// The caller gets the whole result wrapper, not just the product list.
			cb.onResponse(r);
		}
	}
}
