package com.cydedor.sms;

import java.util.List;

public interface OnSmsListener {
	
	/**
	 * SmsSendQueue数据被发送时的回调
	 * @param data 被发送的数据
	 */
	void onSmsSend(SmsData data);
	
	/**
	 * SmsSendQueue数据状态改变时的回调
	 * @param data 改变状态后的数据
	 */
	void onSmsStateChanged(SmsData data);
	
	/**
	 * 保存队列列表
	 */
	void onSave(List<SmsData> datas);

  /**
   * 发送超时
   * @param data 超时的数据
   */
  void onSendTimeOut(SmsData data);
}
