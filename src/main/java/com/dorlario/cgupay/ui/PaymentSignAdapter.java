/*
 * List adapter for MyPaymentSignListActivity's signed-payment list. getView fills a
 * paymentsign_list_item row from one ContractSignRequest and wires two per-row buttons. Confirm
 * goes to SignActionClickListener, which queries projects and may open ProjectQueryActivity, and
 * remove goes to SignRemoveClickListener. SignListRefreshCallback replaces the items field before
 * calling notifyDataSetChanged, so redrawn rows read the new list.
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
import com.dorlario.cgupay.model.ContractSignRequest;

import java.util.ArrayList;

/**
 * Binds ContractSignRequest rows. Each row has a confirm button, shown only when payFlag is "1",
 * and a remove button.
 */
public class PaymentSignAdapter extends BaseAdapter {
    final MyPaymentSignListActivity activity;
    /**
     * Raw list of ContractSignRequest. The click listeners read it by position when tapped, and
     * getCount calls size() on it directly.
     */
    ArrayList items;
    Context context;

    public PaymentSignAdapter(MyPaymentSignListActivity activity, ArrayList signs, Context mContext) {
        this.activity = activity;
        items = signs;
        context = mContext;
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
        // Row ids are plain positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignViewHolder holder;
        // New rows are inflated and their child views are cached in a SignViewHolder set as the
        // tag. Recycled rows take the holder back from the tag, so the lookups run once per view.
        if (convertView == null) {
            holder = new SignViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.paymentsign_list_item, null);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.paymentsign_price);
            holder.orderNoView = (TextView) convertView.findViewById(R.id.item_title);
            holder.productDescView = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.productCodeView = (TextView) convertView.findViewById(R.id.paymentsign_productcode);
            holder.quantityView = (TextView) convertView.findViewById(R.id.paymentsign_quantity);
            holder.authTypeLabel = (TextView) convertView.findViewById(R.id.paymentsign_authtype_label);
            holder.agreementLabel = (TextView) convertView.findViewById(R.id.paymentsign_agreement_label);
            holder.smsContentView = (TextView) convertView.findViewById(R.id.paymentsign_sms);
            holder.confirmButton = (Button) convertView.findViewById(R.id.paymentsign_action);
            holder.removeButton = (Button) convertView.findViewById(R.id.paymentsign_remove);
            convertView.setTag(holder);
        } else {
            holder = (SignViewHolder) convertView.getTag();
        }
        // Each view is bound from the getter shown. For example, the item_title view shows the
        // merchant name and the paymentsign_price view shows the bank card number.
        holder.totalPriceView.setText(((ContractSignRequest) items.get(position)).getBankCardNo());
        holder.orderNoView.setText(((ContractSignRequest) items.get(position)).getMerchName());
        holder.productDescView.setText(((ContractSignRequest) items.get(position)).getItemName());
        holder.productCodeView.setText(((ContractSignRequest) items.get(position)).getCustomerId());
        holder.quantityView.setText(((ContractSignRequest) items.get(position)).getCustomerName());
        // Both label texts get a full-width colon appended, so a user code name of "ID" shows as
        // "ID：".
        holder.authTypeLabel.setText(((ContractSignRequest) items.get(position)).getUserCodeName() + "：");
        holder.agreementLabel.setText(((ContractSignRequest) items.get(position)).getUserName() + "：");
        // payFlag "1" shows the confirm button and blanks the message line. Any other value,
        // including null, hides the button and shows payMsg. Both branches set both views, so a
        // recycled row never keeps the previous row's button or message.
        String smsCode = ((ContractSignRequest) items.get(position)).getPayFlag();
        String smsContent = ((ContractSignRequest) items.get(position)).getPayMsg();
        if ("1".equals(smsCode)) {
            holder.confirmButton.setVisibility(View.VISIBLE);
            holder.smsContentView.setText("");
        } else {
            holder.confirmButton.setVisibility(View.GONE);
            holder.smsContentView.setText(smsContent);
        }
        // Both listeners are created on every bind with the current position, replacing the ones
        // left from the row's previous use.
        holder.confirmButton.setOnClickListener(new SignActionClickListener(this, position));
        holder.removeButton.setOnClickListener(new SignRemoveClickListener(this, position));
        return convertView;
    }
}
