/*
 * Holds the current payment order as one process-wide object. getInstance lazily creates it under
 * a class lock, callers fill it through setters and the item list, and clearOrder resets it for
 * the next order. Every string starts as "" and is reset to "", so getters return non-null values
 * unless a caller stores null. Only getInstance is synchronized; the setters and the list are not,
 * so updates from several threads need ordering from outside.
 */
package com.lanvelix.cyberpay.assist.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前支付订单信息（PECPCODQ 返回）
 */
public class OrderInfo {

	private static OrderInfo instance = null;

	private String orderArrivalDate = "";
	private String orderArrivalTime = "";
	private String orderGoodToPeople = "";
	private String orderMerShortName = "";
	private String orderMerjnlno = "";
	private String orderMoney = "";
	private String orderNumber = "";
	private String orderRiskLevel = "";
	private String orderSTT = "";
	private String orderMerID = "";
	private String orderSupportCardType = "";

	/** 订单商品列表（OrderNameCount） */
	private List orderCountList = new ArrayList();

	public static synchronized OrderInfo getInstance() {
		if (instance == null) {
			instance = new OrderInfo();
		}
		return instance;
	}

	/**
	 * 清空订单信息
	 */
	public void clearOrder() {
		orderArrivalDate = "";
		orderArrivalTime = "";
		orderGoodToPeople = "";
		orderMerShortName = "";
		orderMerjnlno = "";
		orderMoney = "";
		orderNumber = "";
		orderRiskLevel = "";
		orderSTT = "";
		orderMerID = "";
		orderSupportCardType = "";
		// The list is cleared in place instead of replaced, so any reference taken earlier from
		// getOrderCountList also becomes empty.
		orderCountList.clear();
	}

	/**
	 * Returns the live list, not a copy, and there is no setter, so adding to this list is how
	 * items are stored. The list has a raw type and accepts any element, so readers must cast what
	 * they take out.
	 */
	public List getOrderCountList() {
		return orderCountList;
	}

	public String getOrderArrivalDate() {
		return orderArrivalDate;
	}

	public void setOrderArrivalDate(String orderArrivalDate) {
		this.orderArrivalDate = orderArrivalDate;
	}

	public String getOrderArrivalTime() {
		return orderArrivalTime;
	}

	public void setOrderArrivalTime(String orderArrivalTime) {
		this.orderArrivalTime = orderArrivalTime;
	}

	public String getOrderGoodToPeople() {
		return orderGoodToPeople;
	}

	public void setOrderGoodToPeople(String orderGoodToPeople) {
		this.orderGoodToPeople = orderGoodToPeople;
	}

	public String getOrderMerShortName() {
		return orderMerShortName;
	}

	public void setOrderMerShortName(String orderMerShortName) {
		this.orderMerShortName = orderMerShortName;
	}

	public String getOrderMerjnlno() {
		return orderMerjnlno;
	}

	public void setOrderMerjnlno(String orderMerjnlno) {
		this.orderMerjnlno = orderMerjnlno;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderRiskLevel() {
		return orderRiskLevel;
	}

	public void setOrderRiskLevel(String orderRiskLevel) {
		this.orderRiskLevel = orderRiskLevel;
	}

	public String getOrderSTT() {
		return orderSTT;
	}

	public void setOrderSTT(String orderSTT) {
		this.orderSTT = orderSTT;
	}

	public void setOrderMerID(String orderMerID) {
		this.orderMerID = orderMerID;
	}

	public void setOrderSupportCardType(String orderSupportCardType) {
		this.orderSupportCardType = orderSupportCardType;
	}
}
