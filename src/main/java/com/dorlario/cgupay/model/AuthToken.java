package com.dorlario.cgupay.model;

/**
 * 批次明细查询请求（paybatchDetailQuery）
 */
public class AuthToken {

	private String alias;
	private String token;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
