/*
 * Receives one month's bill from the server, reports it to the caller's CallBack, and caches it in
 * the history-record table together with the records list the caller passed in. The user id, year
 * and month given at construction decide which month the table write is filed under. A month with
 * no bill is still cached, as an empty placeholder.
 */
package com.cydedor.chat.setting.balance;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.db.HistoryRecordTable;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

public final class BillHistoryCallback implements Callback<BaseResult<BillHistoryData>> {

	final BillHistoryManager manager;

	final CallBack callback;

	/**
	 * Raw list owned by the caller; each successful response appends one entry to it before the
	 * whole list is written.
	 */
	final List records;

	final int userId;
	final int year;
	final int month;

	public BillHistoryCallback(BillHistoryManager manager, CallBack callback, List records,
			int userId, int year, int month) {
		this.manager = manager;
		this.callback = callback;
		this.records = records;
		this.userId = userId;
		this.year = year;
		this.month = month;
	}

	@Override
	public void onFailure(Throwable t) {
		callback.onFailure(t);
	}

	@Override
	public void onResponse(Response<BaseResult<BillHistoryData>> response) {
		BaseResult<BillHistoryData> result = response.body();

		if (result == null) {
			callback.onFailure(new Throwable("result is null"));
			Logger.log("BillHistoryManager", "querybillHistoryManagerDataList result = null");
		} else {

			// The caller is told before the database write happens; type 0 marks a bill that came
			// from the server.
			if (result.code == 0) {
				BillHistoryData billHistoryManagerData = result.data;
				callback.onSucceed(billHistoryManagerData);
				final HistoryRecordTable table = AppContext.getDatabase().historyRecordTable;
				billHistoryManagerData.type = 0;
				records.add(billHistoryManagerData);
				table.insertAll(userId, year, month, records);
			} else if (result.code == 1) {
				//当获取为null时,表明没有这样月份的数据,这样做是为了缓存该条为null的月数据
				BillHistoryData billHistoryManagerData = new BillHistoryData();
				callback.onSucceed(null);
				final HistoryRecordTable table = AppContext.getDatabase().historyRecordTable;
				billHistoryManagerData.year = year;
				billHistoryManagerData.userId = userId;
				billHistoryManagerData.month = month;
				// Type 1 flags the placeholder; its money fields stay at their default of zero.
				billHistoryManagerData.type = 1;
				records.add(billHistoryManagerData);
				table.insertAll(userId, year, month, records);
			} else {
				callback.onFailure(null);
			}

		}
	}
}
