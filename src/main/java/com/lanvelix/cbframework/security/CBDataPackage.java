/*
 * Holds the business bytes and the three integer flags that CBComPackage reads when serializing
 * and fills when parsing. The setters store any int as given, without validation.
 */
package com.lanvelix.cbframework.security;

/**
 * 数据包:业务数据及其加密、摘要、签名标志(格式见CBComPackage)
 */
public class CBDataPackage
{
	/**
	 * 加密标志:0明文,1用会话密钥3DES加密
	 */
	private int cryptFlag;

	/**
	 * 摘要标志:0无,1MD5,2SHA1(见CBHash)
	 */
	private int hashFlag;

	/**
	 * 签名标志:不签名,始终为0
	 */
	private int signatureFlag;

	/**
	 * 业务数据(明文)
	 */
	private byte[] business;

	public CBDataPackage()
	{
	}

	public int getCryptFlag()
	{
		return cryptFlag;
	}

	public void setCryptFlag(int cryptFlag)
	{
		this.cryptFlag = cryptFlag;
	}

	public int getHashFlag()
	{
		return hashFlag;
	}

	public void setHashFlag(int hashFlag)
	{
		this.hashFlag = hashFlag;
	}

	public int getSignatureFlag()
	{
		return signatureFlag;
	}

	public void setSignatureFlag(int signatureFlag)
	{
		this.signatureFlag = signatureFlag;
	}

	public byte[] getBusiness()
	{
		return business;
	}

	public void setBusiness(byte[] business)
	{
		// Only the array reference is stored; later changes to the caller's array show through.
		this.business = business;
	}
}
