/*
 * Backs two different lists, and the constructor used decides which one. Built for
 * MyBankcardListActivity, items are BoundBankCard rows that show bank name, card number and
 * holder, with click listeners on the name, sign and unbind controls. Built for
 * SignBankCardActivity, items are BankLimitItem rows that show bank name, single limit and total
 * limit, with a select mark driven by that activity's selectedIndex. getView picks the mode by
 * whether signActivity is set, and both modes recycle rows through BankcardViewHolder.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BankLimitItem;
import com.dorlario.cgupay.model.BoundBankCard;

import java.util.ArrayList;

public class BankcardAdapter extends BaseAdapter{
	
	/**
	 * Starts as an empty list, so getCount returns 0 when the card-list constructor gets null. The
	 * bank-choice constructor assigns its argument without that check.
	 */
	ArrayList items = new ArrayList();
	Context context;
	/**
	 * Set only by the card-list constructor and null in bank-choice mode. The row listeners reach
	 * it through the adapter to start activities.
	 */
	final MyBankcardListActivity activity;
	/**
	 * Set only when the adapter lists the banks of SignBankCardActivity's choice dialog; activity
	 * is then null.
	 */
	final SignBankCardActivity signActivity;
	public BankcardAdapter(MyBankcardListActivity myBankcardListActivity, ArrayList items,
			Context context) {
		super();
		activity = myBankcardListActivity;
		signActivity = null;
		
		if (items != null) {
			this.items = items;
		}

		this.context = context;
	}

	public BankcardAdapter(final SignBankCardActivity activity,
			ArrayList bankCards, Context context) {
		super();
		this.activity = null;
		this.signActivity = activity;
		this.items = bankCards;
		this.context = context;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Bank-choice mode uses its own layout and its own holder fields.
		if (signActivity != null) {
			return getBankView(position, convertView);
		}
		BankcardViewHolder bankcardViewHolder = null;
		// Child views are inflated and looked up once per new row; a recycled row takes its holder
		// back from the view tag.
		if (convertView == null) {
			bankcardViewHolder = new BankcardViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_bankcard, null);
			bankcardViewHolder.bankNameView = (TextView) convertView
					.findViewById(R.id.bank_name);
			bankcardViewHolder.cardNumberView = (TextView) convertView
					.findViewById(R.id.card_number);
			bankcardViewHolder.cardHolderView = (TextView) convertView
					.findViewById(R.id.card_holder);
			bankcardViewHolder.signButton = (Button) convertView
					.findViewById(R.id.sign_button);
			bankcardViewHolder.unbindButton = (Button) convertView
					.findViewById(R.id.unbind_button);
			convertView.setTag(bankcardViewHolder);
		} else {
			bankcardViewHolder = (BankcardViewHolder) convertView.getTag();
		}

		bankcardViewHolder.bankNameView.setText(((BoundBankCard) items.get(position))
				.getBankName());

		bankcardViewHolder.cardNumberView.setText(((BoundBankCard) items.get(position))
				.getCardNo());

		bankcardViewHolder.cardHolderView
				.setText(((BoundBankCard) items.get(position))
						.getHolderName());
		// Listeners are rebuilt on every bind, so each carries the current position rather than
		// the position the recycled row had before.
		bankcardViewHolder.bankNameView.setOnClickListener(new BankcardNameClickListener(this, position));
		bankcardViewHolder.signButton.setOnClickListener(new BankcardSignClickListener(this, position));
		bankcardViewHolder.unbindButton.setOnClickListener(new UnbindConfirmListener(this, position));
		return convertView;
	}
	
	/**
	 * A row of the bank choice dialog: bank name, single and total limit, and the selected mark.
	 */
	private View getBankView(int position, View convertView) {
		BankcardViewHolder holder = null;
		if (convertView == null) {
			holder = new BankcardViewHolder(this);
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
			holder = (BankcardViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((BankLimitItem) items.get(position))
				.getBankName());
		holder.subtitleView.setText(((BankLimitItem) items.get(position))
				.getSingleLimit());
		holder.detailView.setText(((BankLimitItem) items.get(position))
				.getTotalLimit());
		// The selection is read from the activity at bind time, so the mark only moves after the
		// rows are bound again.
		if (signActivity.selectedIndex == position) {
			holder.iconView.setImageResource(R.drawable.bankcard_select);
		} else {
			holder.iconView.setImageResource(R.drawable.bankcard_unselect);
		}
		return convertView;
	}
	
}
