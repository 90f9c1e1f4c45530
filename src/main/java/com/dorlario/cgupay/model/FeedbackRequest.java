/*
 * Request bean carrying one feedback text string with a getter and setter.
 */
package com.dorlario.cgupay.model;

/**
 * 意见反馈请求
 */
public class FeedbackRequest {

	private String feedbackInfo;

	public String getFeedbackInfo() {
		return feedbackInfo;
	}

	public void setFeedbackInfo(String feedbackInfo) {
		this.feedbackInfo = feedbackInfo;
	}
}
