/*
 * Lists the states of a queued SmsData; new items start at NONE.
 */
package com.cydedor.sms;

/**
 * 发送数据的状态
 */

public enum SmsState {
	NONE,WAITING,SENDING,SUCCESS,FAILED,ERROR,TIME_OUT,RESEND;
}
