/*
 * Holds one merchant category as four strings: an id, a display name, a picture reference and an
 * order value.
 */
package com.dorlario.cgupay.model;

/**
 * 商户分类（merchTypeQuery）
 */
public class MerchType {

	private String pic;
	private String typeId;
	private String typeName;
	/**
	 * Only a setter is declared. Because the value is text, a string comparison puts "10" before
	 * "9".
	 */
	private String typeOrder;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setTypeOrder(String typeOrder) {
		this.typeOrder = typeOrder;
	}
}
