/*
 * Holds system limit parameters as one process-wide object, created lazily under a class lock. It
 * keeps single and daily amounts per payment kind, the dynamic password length and validity time,
 * and two lists of SystemCardInfo entries. The strings start as "" and are not parsed here. Unlike
 * OrderInfo there is no reset method, so values stay until the setters overwrite them. The lists
 * change only through the references their getters return.
 */
package com.lanvelix.cyberpay.assist.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统参数（PECPSYSQ 返回的限额等）
 */
public class SystemParametersInfo {

	private static SystemParametersInfo instance = null;

	private String system_Taxi_SingleLimitMoney = "";
	private String system_C2C_SingleLimitMoney = "";
	private String system_PWD_SingleLimitMoney = "";
	private String system_Taxi_DayLimitMoney = "";
	private String system_C2C_DayLimitMoney = "";
	private String system_PWD_DayLimitMoney = "";
	private String system_DYPWD_length = "";
	private String system_DYPWD_ValiTime = "";

	/** 有风险等级时的卡限额列表（SystemCardInfo） */
	private List system_ResultList = new ArrayList();
	/** 默认的卡限额列表（SystemCardInfo） */
	private List system_DefaultList = new ArrayList();

	public static synchronized SystemParametersInfo getInstance() {
		if (instance == null) {
			instance = new SystemParametersInfo();
		}
		return instance;
	}

	/**
	 * Returns the live list without copying, so callers fill or clear it directly. The list has a
	 * raw type, so elements need a cast to SystemCardInfo when read.
	 */
	public List getSystem_ResultList() {
		return system_ResultList;
	}

	/**
	 * The same live-list rule applies here. This is a separate object from the result list, so
	 * filling one leaves the other unchanged.
	 */
	public List getSystem_DefaultList() {
		return system_DefaultList;
	}

	public void setSystem_Taxi_SingleLimitMoney(String system_Taxi_SingleLimitMoney) {
		this.system_Taxi_SingleLimitMoney = system_Taxi_SingleLimitMoney;
	}

	public String getSystem_C2C_SingleLimitMoney() {
		return system_C2C_SingleLimitMoney;
	}

	public void setSystem_C2C_SingleLimitMoney(String system_C2C_SingleLimitMoney) {
		this.system_C2C_SingleLimitMoney = system_C2C_SingleLimitMoney;
	}

	public String getSystem_PWD_SingleLimitMoney() {
		return system_PWD_SingleLimitMoney;
	}

	public void setSystem_PWD_SingleLimitMoney(String system_PWD_SingleLimitMoney) {
		this.system_PWD_SingleLimitMoney = system_PWD_SingleLimitMoney;
	}

	public void setSystem_Taxi_DayLimitMoney(String system_Taxi_DayLimitMoney) {
		this.system_Taxi_DayLimitMoney = system_Taxi_DayLimitMoney;
	}

	public String getSystem_C2C_DayLimitMoney() {
		return system_C2C_DayLimitMoney;
	}

	public void setSystem_C2C_DayLimitMoney(String system_C2C_DayLimitMoney) {
		this.system_C2C_DayLimitMoney = system_C2C_DayLimitMoney;
	}

	public String getSystem_PWD_DayLimitMoney() {
		return system_PWD_DayLimitMoney;
	}

	public void setSystem_PWD_DayLimitMoney(String system_PWD_DayLimitMoney) {
		this.system_PWD_DayLimitMoney = system_PWD_DayLimitMoney;
	}

	public void setSystem_DYPWD_length(String system_DYPWD_length) {
		this.system_DYPWD_length = system_DYPWD_length;
	}

	public void setSystem_DYPWD_ValiTime(String system_DYPWD_ValiTime) {
		this.system_DYPWD_ValiTime = system_DYPWD_ValiTime;
	}
}
