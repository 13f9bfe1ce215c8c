/*
 * Holds only a static instance slot, filled lazily by FeedbackHandler.
 */
package com.cydedor.chat.setting.feedback;

public final class FeedbackSender {

	static FeedbackSender instance;
}
