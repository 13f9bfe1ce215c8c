/*
 * Starts a HandlerThread named after the tag and keeps the queue state that SmsHandler works on.
 * sendData arms a timeout and tells the listener to send. The caller then reports back with
 * onSendResult from any thread, which cancels the timeout and posts the result, and the next item
 * follows interval milliseconds later.
 */
package com.cydedor.sms;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;

/**
 * 发送队列
 */

public final class SmsSendQueue {


	public boolean 	isStart;	//是否启动
  public String tag;
	long 			interval;	//发送间隔毫秒
	private long timeOut;//超时时间
	OnSmsListener listener;
	LinkedList<SmsData> queue;	//业务数据队列
	boolean			isSending;
	SmsData			currentSendData;//当前发送的数据
	public Handler handler;//子线程消息处理
	private HandlerThread thread;

	/**
	 * 构造
	 * @param tag log
	 * @param onSmsListener SmsData对象状态监听器
	 */
	public SmsSendQueue(String tag, OnSmsListener onSmsListener) {
		super();
		this.isStart = false;
		this.isSending = false;

		// A null tag throws NullPointerException from trim; a blank tag is rejected.
		if(tag.trim().equals(""))
			throw new IllegalArgumentException("tag can not be empty");

		this.tag = tag;
		// Waits 1 s between items and 30 s before an unanswered send counts as timed out.
		this.interval = 1*1000;
		this.timeOut = 30*1000;
		this.listener = onSmsListener;

		Log.d(tag, "constructor " + "tag=" + tag + ",interval=" + this.interval + ",timeOut=" + this.timeOut + ",onSmsListener=" + onSmsListener);

		this.queue = new LinkedList<>();

		if (null == thread) {
			thread = new HandlerThread(this.tag);
			thread.start();
			handler = new SmsHandler(this, thread.getLooper());
			isStart = true;
		}
	}


	/** 修改发送状态
	 * @param isSending 是否正在发送
	 */
	private void setSending(boolean isSending) {
		Log.d(tag, "setSending=" + isSending);
		this.isSending = isSending;
	}

	/**
	 * 安排发送下一条数据
	 * @param delay 延迟毫秒
	 */
	final void scheduleSend(long delay){
		// Clearing pending resend and send messages first keeps at most one send pending, so
		// repeated calls only move its time.
		handler.removeMessages(4); // 重发
		handler.removeMessages(1); // 发送数据
		handler.sendEmptyMessageDelayed(1, delay);
	}

	/** 发送数据
	 * @param data 发送数据
	 */
	final void sendData(SmsData data) {
		if(data != null) {
			setSending(true);
			currentSendData = data;

			// 超时定时发送 MSG_SEND_TIME_OUT
			handler.removeMessages(2);
			// Arms the timeout for this item alone, since any earlier one was removed first; if no
			// result arrives within timeOut, SmsHandler reports the item as timed out.
			Message msg = handler.obtainMessage(2);
			handler.sendMessageDelayed(msg, timeOut);

			updateState(data, SmsState.SENDING);
			listener.onSmsSend(data);
		}else{
			setSending(false);
		}
	}

	/** 更新状态
	 * @param smsdata 数据
	 * @param newState 新状态
	 */
	final void updateState(SmsData smsdata, SmsState newState) {
		smsdata.smsState = newState;
		listener.onSmsStateChanged(smsdata);
	}

	/**
	 * 设置消息发送的结果，成功或者失败。 */
	public final void onSendResult(boolean isSuc) {
		Log.d(tag, "setMsgSendResp " + isSuc);
		if (!isStart) {
			Log.e(tag, "isStart="+isStart+", setMsgSendResp failed");
			return;
		}
		// The timeout is removed before the result is queued, so a result that arrives in time is
		// not also reported as a timeout.
		handler.removeMessages(2); // 删除超时定时检查
		handler.obtainMessage(3, isSuc).sendToTarget(); //返回发送结果msg
	}
}
