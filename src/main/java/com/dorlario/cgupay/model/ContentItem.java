/*
 * Bean for one content node: its id, parent node id, title, content text and leaf marker. The leaf
 * marker is a string rather than a boolean, and the parent id can only be set because it has no
 * getter here.
 */
package com.dorlario.cgupay.model;

/**
 * 内容节点（getContent）
 */
public class ContentItem {

	private String content;
	private String isLeaf;
	private String nodeId;
	private String parentNode;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setParentNode(String parentNode) {
		this.parentNode = parentNode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
