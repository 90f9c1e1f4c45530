/*
 * Request bean with begin and end date strings; the bean checks neither their format nor their
 * order.
 */
package com.dorlario.cgupay.model;

/**
 * 消息查询请求（noticeQuery）
 */
public class DateRangeRequest {

	private String beginDate;
	private String endDate;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
