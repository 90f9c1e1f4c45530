package com.dorlario.sortlistview;

/**
 * One row of the sorted merchant list: the name, the merchant id and the letter group it sorts
 * under.
 */
public class MerchantEntry {

	private String name;
	private String id;
	/** 拼音首字母，"A"-"Z" 或 "#" */
	private String sortLetter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchId() {
		return id;
	}

	public String getMerchantId() {
		return id;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetter = sortLetters;
	}
}
