/*
 * Shows payable detail items as rows with a title, payable amount, fee and check box. Tick state
 * lives in a SparseBooleanArray taken from the application object, so it outlives this adapter. A
 * click writes the row's state under its position, rebuilds the selected list with
 * getSelectedItems, and passes that list to the host's calculateTotal when the context is one of
 * the two detail activities.
 */
package com.dorlario.cgupay.adapter;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BatchDetailItem;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.ui.PayInDetailActivity;
import com.dorlario.cgupay.ui.PayInDetailActivity2;

/**
 * 缴费明细列表，每行一个勾选框。勾选状态存在app.getCheckedItems()中，改变后由宿主重新计算合计。
 */
public class PayInDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ContractItem> items;
	private SparseBooleanArray checkedItems;

	public PayInDetailAdapter(Context context, ArrayList<ContractItem> items) {
		this.context = context;
		this.items = items;
		// The context must be an Activity whose application is CgupayApplaication, or the casts
		// throw. Keys are list positions, so the shared array matches this list only while the
		// item order stays the same.
		this.checkedItems = ((CgupayApplaication) ((Activity) context).getApplication()).getCheckedItems();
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

	/** 当前勾选的明细 */
	public ArrayList<ContractItem> getSelectedItems() {
		ArrayList<ContractItem> selected = new ArrayList<ContractItem>();
		// Positions never put in the array read as false, and the result keeps list order.
		for (int i = 0; i < items.size(); i++) {
			if (checkedItems.get(i)) {
				selected.add(items.get(i));
			}
		}
		return selected;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is used here, so the views are looked up again on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.contract_amount_item, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.contract_title);
		TextView amountInView = (TextView) convertView.findViewById(R.id.contract_amount_in);
		TextView amountOutView = (TextView) convertView.findViewById(R.id.contract_amount_out);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.contract_check);
		ContractItem item = items.get(position);
		// 明细显示缴费批次
		if (item instanceof BatchDetailItem) {
			titleView.setText(((BatchDetailItem) item).getMerchBatch());
		} else {
			// Items that are not batch details fall back to the route name as their title.
			titleView.setText(item.getPayRouteName());
		}
		amountInView.setText("￥" + item.getPayMoney());
		amountOutView.setText("￥" + item.getRateFee());
		// Detaches any checked-change listener before setChecked restores this position's state,
		// so restoring does not notify one.
		checkBox.setOnCheckedChangeListener(null);
		// The state is read by position because this row view may last have shown another
		// position.
		checkBox.setChecked(checkedItems.get(position));
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked already gives the new state here, since a CheckBox toggles before its
				// click listener runs.
				checkedItems.put(position, ((CheckBox) v).isChecked());
				// Any other host still gets the array update but no total recalculation.
				if (context instanceof PayInDetailActivity) {
					((PayInDetailActivity) context).calculateTotal(getSelectedItems());
				} else if (context instanceof PayInDetailActivity2) {
					((PayInDetailActivity2) context).calculateTotal(getSelectedItems());
				}
			}
		});
		return convertView;
	}
}
