package com.dorlario.cgupay.model;

/**
 * 缴费信息查询结果（projectPayinfoQuery）
 */
public class PayInfoBundle {

	/**
	 * Groups the parts of a payment-info lookup: contract details, extra project info, card data
	 * typed as CardBindRequest, a pay result and a request number.
	 */
	private ContractInfo contractInfo;
	/**
	 * Each part is an independent reference with no default value, so any of them may be null.
	 * Callers must check each part before use.
	 */
	private ProjectPayInfoItem extraInfo;
	private CardBindRequest payInfo;
	private PayResultInfo payResult;
	private String requestNo;

	/**
	 * Getters return the stored objects rather than copies, so changes made to a returned part
	 * affect this bundle.
	 */
	public ContractInfo getContractInfo() {
		return contractInfo;
	}

	public void setContractInfo(ContractInfo contractInfo) {
		this.contractInfo = contractInfo;
	}

	public ProjectPayInfoItem getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(ProjectPayInfoItem extraInfo) {
		this.extraInfo = extraInfo;
	}

	public CardBindRequest getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(CardBindRequest payInfo) {
		this.payInfo = payInfo;
	}

	public PayResultInfo getPayResult() {
		return payResult;
	}

	public void setPayResult(PayResultInfo payResult) {
		this.payResult = payResult;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}
}
