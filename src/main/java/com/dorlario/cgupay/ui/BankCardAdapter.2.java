package com.dorlario.cgupay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BankCardInfo2;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {

	private ArrayList bankCards;

	private Context context;

	final SignBankCardActivity activity;

	public BankCardAdapter(final SignBankCardActivity activity,
			ArrayList bankCards, Context context) {
		super();
		this.activity = activity;
		this.bankCards = bankCards;
		this.context = context;
	}

	@Override
	public int getCount() {
		return bankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder = null;
		if (convertView == null) {
			holder = new BankCardViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bankcard_item1, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.bankcard_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.bankcard_subtitle);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.bankcard_detail);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.bankcard_icon);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((BankCardInfo2) bankCards.get(position))
				.getBankName());
		holder.subtitleView.setText(((BankCardInfo2) bankCards.get(position))
				.getCardType());
		holder.detailView.setText(((BankCardInfo2) bankCards.get(position))
				.getCardNo());
		if (activity.selectedIndex == position) {
			holder.iconView.setImageResource(R.drawable.bankcard_select);
		} else {
			holder.iconView.setImageResource(R.drawable.bankcard_unselect);
		}
		return convertView;
	}
}
