/*
 * List adapter for MyOrderActivity2's order list. Each row is a mypay_list_item view filled from
 * one PayOrderRequest, with a detail button that opens that order's batch detail. The filter
 * listeners swap the orders field and then call notifyDataSetChanged, so getCount and getView read
 * the new list. Views are recycled through an OrderViewHolder stored in each row's tag.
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

public class OrderListAdapter extends BaseAdapter {
    final MyOrderActivity2 activity;
    /**
     * Raw list of PayOrderRequest. It is package-private so the filter listeners can replace it,
     * and getCount calls size() on it directly.
     */
    ArrayList orders;
    Context context;

    public OrderListAdapter(MyOrderActivity2 activity, ArrayList mOrders, Context mContext) {
        this.activity = activity;
        orders = mOrders;
        context = mContext;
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
        // Row ids are plain positions, so an order's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // Inflating and looking up child views happen once per new row. Recycled rows reuse the
        // holder saved as the view's tag, which is why the holder is set as the tag below.
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            // Inflated with a null parent, so the layout params of the item's XML root are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.mypay_list_item, null);
            holder.detailButton = (Button) convertView.findViewById(R.id.mypay_detail_btn);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.amountView = (TextView) convertView.findViewById(R.id.mypay_item_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.mypay_pay_status);
            holder.dateView = (TextView) convertView.findViewById(R.id.mypay_bill_date);
            holder.payeeView = (TextView) convertView.findViewById(R.id.mypay_item_payee);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        holder.titleView.setText(((PayOrderRequest) orders.get(position)).getMerchName());
        holder.subtitleView.setText(((PayOrderRequest) orders.get(position)).getItemName());
        holder.amountView.setText(((PayOrderRequest) orders.get(position)).getTransTime());
        holder.statusView.setText(((PayOrderRequest) orders.get(position)).getPayFee());
        // The date view shows getResultName() and the payee view shows getPayModelName(), as bound here.
        holder.dateView.setText(((PayOrderRequest) orders.get(position)).getResultName());
        holder.payeeView.setText(((PayOrderRequest) orders.get(position)).getPayModelName());
        // A new listener is set on every bind; otherwise a recycled row's button would still carry
        // the position of the row it showed before.
        holder.detailButton.setOnClickListener(new OrderDetailClickListener(this, position));
        return convertView;
    }
}
