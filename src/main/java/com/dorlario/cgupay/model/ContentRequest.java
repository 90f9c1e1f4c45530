/*
 * Request bean naming a node id and a query flag, both strings passed through plain accessors.
 */
package com.dorlario.cgupay.model;

/**
 * 内容查询请求（getContent）
 */
public class ContentRequest {

	private String nodeId;
	private String queryFlag;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}
}
