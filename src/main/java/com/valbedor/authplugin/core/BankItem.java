package com.valbedor.authplugin.core;

/**
 * 支持的银行列表中的一行：银行名称，是否支持信用卡、借记卡（"1"支持）。
 */
public class BankItem {
	private String icon;
	private String titleFlag;
	private String gotoFlag;

	public BankItem(String icon, String titleFlag, String gotoFlag) {
		this.icon = icon;
		this.titleFlag = titleFlag == null ? "" : titleFlag;
		this.gotoFlag = gotoFlag == null ? "" : gotoFlag;
	}

	/** 银行名称，显示在bankname中。 */
	public String getIcon() {
		return icon;
	}

	/** 信用卡标志。 */
	public String getTitleFlag() {
		return titleFlag;
	}

	/** 借记卡标志。 */
	public String getGotoFlag() {
		return gotoFlag;
	}
}
