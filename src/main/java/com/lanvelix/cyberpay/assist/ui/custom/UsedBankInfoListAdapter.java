/*
 * Renders each BankInfo of the list it is given as one row: a bank icon, the bank name followed by
 * the card type name, and the card number formatted by Util.getCardNo. It reads the caller's list
 * directly, so the caller refreshes it by changing that list and calling notifyDataSetChanged.
 * Rows are recycled through a ViewHandler stored as the view tag.
 */
package com.lanvelix.cyberpay.assist.ui.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.BankInfo;
import com.lanvelix.cyberpay.assist.ui.view.RemoteImageView;

import java.util.List;

public class UsedBankInfoListAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * This is the caller's own list instance, and its entries must be BankInfo.
	 */
	private List bankInfos;

	public UsedBankInfoListAdapter(Context context, List bankInfos)
	{
		this.context = context;
		this.bankInfos = bankInfos;
	}

	@Override
	public int getCount()
	{
		if (bankInfos != null)
		{
			if (bankInfos.size() > 0)
			{
				return bankInfos.size();
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		if (bankInfos != null)
		{
			if (bankInfos.size() > 0)
			{
				return bankInfos.get(position);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHandler viewHandler = null;
		if (convertView == null)
		{
			viewHandler = new ViewHandler();
			convertView = LinearLayout.inflate(context,
					R.layout.cyberpay_used_card_list_item, null);
			convertView.setTag(viewHandler);
		}
		else
		{
			viewHandler = (ViewHandler) convertView.getTag();
		}

		// The views are looked up again even for a recycled row, so the holder saves only its own
		// creation, not the lookups.
		viewHandler.img_icon = (RemoteImageView) convertView
				.findViewById(R.id.id_uc_img_bank_icon);
		viewHandler.txt_bank_name = (TextView) convertView
				.findViewById(R.id.id_uc_txt_bank_name);
		viewHandler.txt_card_no = (TextView) convertView
				.findViewById(R.id.id_uc_txt_card_no);
		BankInfo bankInfo = (BankInfo) bankInfos.get(position);
		viewHandler.img_icon.setImageViewName(bankInfo.getBankImgName());
		String cardTypeName = Util.getCardTypeName(bankInfo.getCARDTYPE());
		// The bank name and card type name are joined with no separator.
		viewHandler.txt_bank_name.setText(bankInfo.getBANKNAME()
				+ cardTypeName);
		viewHandler.txt_card_no.setText(Util.getCardNo(bankInfo.getACCNO()));
		return convertView;
	}

}
