/*
 * Plain holder for one route row's views and ids, filled by ContractAdapter.getView and stored as
 * the row view's tag.
 */
package com.dorlario.cgupay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 支付方式列表的一行。contractId为银行卡id，contractType为支付路线id，PayRouteItemClickListener读取它们。
 */
public class ContractViewHolder {
	public ImageView checkIcon;
	public ImageView addIcon;
	public TextView title;
	public String contractId;
	public String contractType;
}
