/*
 * Runs every queue step on the queue's HandlerThread: it enters items in priority order, sends the
 * head when nothing is in flight, and closes the current item on a result or timeout before
 * scheduling the next one after interval. Because each step runs one message at a time on one
 * looper, the list and the current item change in sequence.
 */
package com.cydedor.sms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 发送队列的消息处理
 */

final class SmsHandler extends Handler {
	/**
	 * Codes 1 to 4 match the raw numbers that SmsSendQueue posts and removes.
	 */
	private static final int MSG_ADD_DATA = 0; //入队
	private static final int MSG_SEND_DATA = 1; //发送数据
	private static final int MSG_SEND_TIME_OUT = 2; //发送超时
	private static final int MSG_SEND_RESULT = 3; //发送结果
	private static final int MSG_RESEND_DATA = 4; //重新发送数据

	final SmsSendQueue sendQueue;

	SmsHandler(SmsSendQueue smsSendQueue, Looper looper) {
		super(looper);
		this.sendQueue = smsSendQueue;
	}

	@Override
	public final void handleMessage(Message msg) {
		SmsSendQueue sendQueue = this.sendQueue;

		switch (msg.what) {
			case MSG_ADD_DATA: // 入队
			{
				SmsData smsdata = (SmsData) msg.obj;
				sendQueue.updateState(smsdata, SmsState.WAITING);//待发送
				Log.d(sendQueue.tag, "enqueue " + smsdata);

				// 根据优先级按大到小顺序查找入队位置
				int index = sendQueue.queue.size();
				int msgPriority = smsdata.priority;
				for (int i = 0; i < index; ++i) {
					int priority = sendQueue.queue.get(i).priority;
					if (priority < msgPriority) {
            index =i;
						break;
					}
				}

				// 入队
				sendQueue.queue.add(index, smsdata);
				Log.d(sendQueue.tag, "after enqueue queue=" + sendQueue.queue.size()
            + ":" + sendQueue.queue);

				// isSending stays true from the first send until a poll finds the queue empty, so
				// an item added between items is picked up by the send that is already scheduled.
				if (!sendQueue.isSending) {
					sendQueue.scheduleSend(0);
				}
			}
			break;

			case MSG_SEND_DATA: // 发送数据
				if (null == sendQueue.currentSendData) {
					// poll returns null on an empty queue, and sendData(null) then clears
					// isSending.
					SmsData data = sendQueue.queue.poll();
					Log.d(sendQueue.tag, "发送 " + data);
					sendQueue.sendData(data);
				}
				break;

			case MSG_SEND_TIME_OUT: // 发送超时
				Log.d(sendQueue.tag, "发送超时 currentSendData=" + sendQueue.currentSendData);
				if (null != sendQueue.currentSendData) {
					sendQueue.listener.onSendTimeOut(sendQueue.currentSendData);
					sendQueue.currentSendData = null;
				}

				sendQueue.scheduleSend(sendQueue.interval);
				break;

			case MSG_SEND_RESULT: //发送结果,置发送状态并安排下一条消息的发送
        boolean smsSendResult = (Boolean) msg.obj;
        Log.d(sendQueue.tag, "发送结果 currentSendData=" + sendQueue.currentSendData
            + ":" + smsSendResult);
				if (null != sendQueue.currentSendData) {
					sendQueue.updateState(sendQueue.currentSendData
							, smsSendResult ? SmsState.SUCCESS : SmsState.FAILED);
					sendQueue.currentSendData = null;
				}
				sendQueue.scheduleSend(sendQueue.interval);
				break;

			case MSG_RESEND_DATA: // 重发
				Log.d(sendQueue.tag, "重发 currentSendData=" + sendQueue.currentSendData);
				sendQueue.sendData(sendQueue.currentSendData);
				break;
		}
	}
}
