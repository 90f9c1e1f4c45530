/*
 * Shows message-center notices, one MessageItem per row, recycling rows through
 * PaymentSignViewHolder tags. The title view shows the notice content and the detail view shows
 * the notice title. Unread rows are drawn black and bold, read rows dark grey and normal weight.
 * Each bind gives the action button a new MessageItemClickListener with the holder, position and
 * notice type; that listener marks the notice read and opens its detail screen.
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
import com.dorlario.cgupay.model.MessageItem;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter{

	ArrayList items;
	private Context context;
	final Tab_MessageCenter_Activity activity;
	public MessageAdapter(Tab_MessageCenter_Activity activity,ArrayList payItems,Context context){
		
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
		PaymentSignViewHolder holder=null;
		if(convertView==null){
			
			holder = new PaymentSignViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.messagedesc_row, null);
			holder.actionButton = (Button)convertView.findViewById(R.id.action_button);
			holder.titleView = (TextView)convertView.findViewById(2131231225);
			holder.detailView = (TextView)convertView.findViewById(2131231224);
			convertView.setTag(holder);
		}
		else{
			
			holder = (PaymentSignViewHolder)convertView.getTag();
		}
		
		final String desc = ((MessageItem)items.get(position)).getNoticeContent();
		String readflag=((MessageItem)items.get(position)).getReadFlag();
		final String title = ((MessageItem)items.get(position)).getNoticeTitle();
		final String type=((MessageItem)items.get(position)).getNoticeType();
		// Example: "Paid~Amount 10" becomes two lines. String.split drops trailing empty pieces,
		// so "a~b~" gives "a\nb".
		if("1".equals(type)){
			// "~" separates the lines of the message
			String[] str = desc.split("~");
			StringBuffer sb = new StringBuffer();
			for(int i = 0,len = str.length;i < len;i++){
				if(i != len - 1){
					sb.append(str[i]).append("\n");
				}else{
					sb.append(str[i]);
				}
			}
			holder.titleView.setText(sb.toString());
		}else{
			holder.titleView.setText(desc);
		}
		holder.detailView.setText(title);
		// Color and fake-bold are set in each branch because a recycled row keeps the styling of
		// the item it showed before.
		if("1".equals(readflag)){
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.darkgrey));
			holder.titleView.getPaint().setFakeBoldText(false);
			holder.detailView.setTextColor(activity.getResources().getColor(R.color.darkgrey));
			holder.detailView.getPaint().setFakeBoldText(false);
		}else if("0".equals(readflag)){
			holder.titleView.setTextColor(activity.getResources().getColor(android.R.color.black));
			holder.titleView.getPaint().setFakeBoldText(true);
			holder.detailView.setTextColor(activity.getResources().getColor(android.R.color.black));
			holder.detailView.getPaint().setFakeBoldText(true);
		}
		
		// The holder is passed so the click can restyle this row at once without a list refresh.
		holder.actionButton.setOnClickListener(new MessageItemClickListener(this, holder, position, type));
					
		return convertView;
	}
}
