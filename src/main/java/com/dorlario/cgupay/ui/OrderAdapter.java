/*
 * List adapter that renders each PayOrderRequest in its orders list as one item_orders row.
 * Recycled rows are reused through a SignItemViewHolder kept in the view's tag. Callers replace
 * the package-visible orders field and then call notifyDataSetChanged. getCount, getItem and
 * getView all read that field, so a swap shows on the next redraw. Each row's action button gets a
 * new SignItemClickListener built from this adapter and the row position.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.PayOrderRequest;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

	/**
	 * Must be non-null, because getCount reads its size directly; every element is cast to
	 * PayOrderRequest in getView.
	 */
	ArrayList orders;
	Context context;
	final MyOrderActivity activity;
	
	public OrderAdapter(MyOrderActivity activity, ArrayList orders, Context context) {
		super();
		this.activity = activity;
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not tied to an order and change when the list
		// is swapped.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignItemViewHolder holder = null;
		// Only a new row is inflated and searched for its seven child views; a recycled row
		// already carries its holder in the tag.
		if (convertView == null) {
			holder = new SignItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orders, null);
			holder.button = (Button) convertView.findViewById(R.id.action_button);
			holder.nameView = (TextView) convertView.findViewById(R.id.account_name_text);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.account_no_text);
			holder.bankView = (TextView) convertView.findViewById(R.id.bank_name_text);
			holder.statusView = (TextView) convertView.findViewById(R.id.status_text);
			holder.dateView= (TextView) convertView.findViewById(R.id.date_text);
			holder.typeView = (TextView) convertView.findViewById(R.id.type_text);
			convertView.setTag(holder);
		} else {
			holder = (SignItemViewHolder) convertView.getTag();
		}

		// The view names do not match the data shown. The name view gets the merchant name, the
		// card-number view the item name, the bank view the transaction time, the status view the
		// fee, the date view the result name and the type view the pay model name.
		holder.nameView.setText(((PayOrderRequest) orders.get(position)).getMerchName());
		holder.cardNoView.setText(((PayOrderRequest) orders.get(position)).getItemName());
		holder.bankView.setText(((PayOrderRequest) orders.get(position)).getTransTime());
		holder.statusView.setText(((PayOrderRequest) orders.get(position)).getPayFee());
		holder.dateView.setText(((PayOrderRequest) orders.get(position)).getResultName());
		holder.typeView.setText(((PayOrderRequest) orders.get(position)).getPayModelName());
		// A fresh listener is set on every bind, so a recycled button acts on its current position
		// and not on the one it was first built for.
		holder.button.setOnClickListener(new SignItemClickListener(this, position));
		return convertView;
	}
}
