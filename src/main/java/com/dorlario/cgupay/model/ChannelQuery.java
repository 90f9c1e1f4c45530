/*
 * Query bean with a channel code and name and a start and end time. The times are strings, so the
 * bean checks neither their format nor that start comes before end, and any order is stored as
 * set.
 */
package com.dorlario.cgupay.model;

/**
 * 缴费项目查询请求（projectQuery）
 */
public class ChannelQuery {

	private String channelCode;
	private String channelName;
	private String endTime;
	private String startTime;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
