/*
 * Adapts the Retrofit call for recharge records to HttpCallBack. Transport errors are forwarded as
 * they are. A response without a body is reported as a failure and logged, and any other result
 * wrapper goes to the callback untouched.
 */
package com.cydedor.chat.setting.recharge;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import java.util.List;

import retrofit2.Response;

//充值记录回调
public final class RechargeRecordCallback
		    implements retrofit2.Callback<BaseResult<List<RechargeRecordData>>> {
	final RechargeManager manager;
	final HttpCallBack cb;

	public RechargeRecordCallback(RechargeManager manager, HttpCallBack cb) {
		this.manager = manager;
		this.cb = cb;
	}

	@Override
	public final void onFailure(Throwable t) {
		cb.onFailure(t);
	}

	@Override
	public final void onResponse(Response<BaseResult<List<RechargeRecordData>>> resp) {
		BaseResult<List<RechargeRecordData>> r = resp.body();
		// A present body is never inspected here, so checking its status is left to the
		// HttpCallBack.
		if (r == null) {
			cb.onFailure(new Throwable("result is null"));
			Logger.e("RechargeManager", "getRechargeRecordList result = null");
		} else {
			cb.onResponse(r);
		}
	}
}
