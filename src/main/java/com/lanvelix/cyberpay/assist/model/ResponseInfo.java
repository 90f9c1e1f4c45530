/*
 * Holds a server reply's return code, message, response code and failure counts as strings, all
 * starting as "".
 */
package com.lanvelix.cyberpay.assist.model;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.Util;

/**
 * 服务端返回的状态信息
 */
public class ResponseInfo {

	private String retCode = "";
	private String retMsg = "";
	private String respCode = "";
	private String response_Failno = "";
	private String response_MaxFailno = "";

	/**
	 * 通讯成功（RETCODE 为 AAAAAAA）且业务成功（RESPCODE 为空或 AAAAAAA）
	 */
	public boolean isSuccsess() {
		// A fresh instance fails this check because retCode is "". Example: retCode "AAAAAAA" with
		// respCode "" passes, while the same retCode with respCode "E1" fails.
		return "AAAAAAA".equals(retCode)
				&& (Util.isEmpty(respCode) || "AAAAAAA".equals(respCode));
	}

	/**
	 * 错误提示框显示的内容
	 */
	@Override
	public String toString() {
		// Order of preference: the server message first, then the generic error text when no code
		// arrived, then the code in brackets, with respCode before retCode. Example: retMsg "",
		// retCode "AAAAAAA" and respCode "E1" give "(E1)".
		if (!Util.isEmpty(retMsg)) {
			return retMsg;
		}
		// 未收到任何返回时按网络超时提示
		if (Util.isEmpty(retCode) && Util.isEmpty(respCode)) {
			return FrameworkManager.getErrMsg(null);
		}
		return Util.isEmpty(respCode) ? "(" + retCode + ")" : "(" + respCode + ")";
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getResponse_Failno() {
		return response_Failno;
	}

	public void setResponse_Failno(String response_Failno) {
		this.response_Failno = response_Failno;
	}

	public String getResponse_MaxFailno() {
		return response_MaxFailno;
	}

	public void setResponse_MaxFailno(String response_MaxFailno) {
		this.response_MaxFailno = response_MaxFailno;
	}
}
