/*
 * Lists saved common payments, one ActivePaymentItem per row, each with a pay button and a delete
 * button. Rows are recycled through CommonPayViewHolder tags and filled from the item, and the pay
 * button is shown only when the pay flag is "1"; otherwise the pay message appears instead. Every
 * bind attaches fresh CommonPayClickListener and DeleteClickListener objects that carry the row's
 * position.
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
import com.dorlario.cgupay.model.ActivePaymentItem;

import java.util.ArrayList;

public class CommonPayAdapter extends BaseAdapter{

	/**
	 * Package-private because DeleteClickListener and DeleteConfirmListener read the list, context
	 * and activity through this adapter.
	 */
	ArrayList items;
	Context context;
	final Tab_Commonpay_Activity activity;
	public CommonPayAdapter(Tab_Commonpay_Activity activity,ArrayList payItems,Context context){
		
		this.activity=activity;
		this.items=payItems;
		this.context=context;
		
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		CommonPayViewHolder holder=null;
		String status;
		String desc;
		if(convertView==null){
			
			holder=new CommonPayViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.commonpay_child_row, null);
			holder.titleText=(TextView)convertView.findViewById(R.id.task_title);
			holder.subtitleText=(TextView)convertView.findViewById(R.id.task_subtitle);
			holder.timeText=(TextView)convertView.findViewById(R.id.amount_time);
			holder.amountText=(TextView)convertView.findViewById(R.id.trans_amount);
			holder.payButton=(Button)convertView.findViewById(R.id.button_paynow);
			holder.deleteButton=(Button)convertView.findViewById(R.id.button_delete);
			holder.amountLabel=(TextView)convertView.findViewById(R.id.amount_single);
			holder.limitLabel=(TextView)convertView.findViewById(R.id.trans_limit);
			holder.remarkText = (TextView)convertView.findViewById(R.id.display_reason);
			convertView.setTag(holder);
		}
		else{
			
			holder=(CommonPayViewHolder)convertView.getTag();
		}
		
		holder.titleText.setText(((ActivePaymentItem)items.get(position)).getMerchantName());
		holder.subtitleText.setText(((ActivePaymentItem)items.get(position)).getItemName());
		// The time and amount views get the category id and category name, and the two labels get
		// the user-code name and user name with a colon added, e.g. "Account" becomes "Account:".
		holder.timeText.setText(((ActivePaymentItem)items.get(position)).getCategoryId());
		holder.amountText.setText(((ActivePaymentItem)items.get(position)).getCategoryName());
		holder.amountLabel.setText(((ActivePaymentItem)items.get(position)).getUserCodeName()+":");
		holder.limitLabel.setText(((ActivePaymentItem)items.get(position)).getUserName()+":");
		status = ((ActivePaymentItem)items.get(position)).getPayFlag();
		desc=((ActivePaymentItem)items.get(position)).getPayMsg();
		// Putting the literal first means a null pay flag takes the else branch instead of
		// throwing.
		if("1".equals(status)){
			holder.payButton.setVisibility(View.VISIBLE);
			// Cleared because a recycled row may still show the message of the item it held
			// before.
			holder.remarkText.setText("");
		}else{
			holder.payButton.setVisibility(View.GONE);
			holder.remarkText.setText(desc);
		}
		
		// Listeners are replaced on every bind, so a recycled row's buttons act on its current
		// position, not the one it was created for.
		holder.payButton.setOnClickListener(new CommonPayClickListener(this, position));
		
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		
		return convertView;
	}
}
