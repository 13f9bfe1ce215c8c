/*
 * Holds one payload waiting in SmsSendQueue with its current state, which starts at NONE, and a
 * priority that defaults to 5; larger values are sent first.
 */
package com.cydedor.sms;

import java.io.Serializable;

/**
 * 发送队列中的数据
 */

public class SmsData implements Serializable {
	public Object	data;		//数据
	public SmsState smsState;	//状态
	int priority;	//优先级,值大的优先

	
	public SmsData(Object data) {
		super();
		this.data = data;
		this.smsState = SmsState.NONE;
		this.priority = 5;
	}

	@Override
	public String toString() {
		return "SmsData{" +
				"data=" + data +
				", smsState=" + smsState +
				", priority=" + priority +
				'}';
	}
}
