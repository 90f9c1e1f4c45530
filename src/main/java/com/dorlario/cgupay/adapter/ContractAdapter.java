/*
 * Binds a list of pay routes to rows and, when isDefault is set, adds one trailing add-card row.
 * getView reuses row views through a ContractViewHolder kept as the view tag. It sets the title
 * and icons, and copies the route's bank card id and contract type into the holder so a click
 * handler can read them from the row.
 */
package com.dorlario.cgupay.adapter;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ImageView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.model.PayRoute;
import com.dorlario.cgupay.util.CommonUtils;

/**
 * 支付方式列表。isDefault时在最后多一行"添加银行卡"，点击后去签约；selectedIndex行显示选中标记。
 */
public class ContractAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PayRoute> routes;
	/**
	 * Compared with the row position in getView; a value outside the route range marks no row.
	 */
	private int selectedIndex;
	private boolean isDefault;
	private boolean isSpecial;

	public ContractAdapter(Context context, ArrayList<PayRoute> routes, int selectedIndex,
			boolean isDefault, boolean isSpecial) {
		this.context = context;
		this.routes = routes;
		this.selectedIndex = selectedIndex;
		this.isDefault = isDefault;
		this.isSpecial = isSpecial;
	}

	@Override
	public int getCount() {
		// 签约行在所有支付路线之后
		return isDefault ? routes.size() + 1 : routes.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the last route, such as the add-card row, have no model object and return
		// null.
		return position < routes.size() ? routes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContractViewHolder holder;
		if (convertView == null) {
			holder = new ContractViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contract_route_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.route_title);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.route_check);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.route_add);
			// Later calls with this recycled view read the holder back instead of repeating the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ContractViewHolder) convertView.getTag();
		}
		// Reached only when isDefault adds the extra row: with three routes, position 3 is the
		// add-card row. The ids are emptied because a recycled holder may still carry a route's
		// values.
		if (position == routes.size()) {
			holder.title.setText("添加银行卡并签约");
			holder.contractId = "";
			holder.contractType = "";
			holder.addIcon.setVisibility(View.VISIBLE);
			holder.checkIcon.setVisibility(View.GONE);
			return convertView;
		}
		// Assumes every route in the list is a ContractItem; any other PayRoute subtype throws
		// ClassCastException here.
		ContractItem route = (ContractItem) routes.get(position);
		holder.contractId = route.getBankCardId();
		holder.contractType = route.getContractType();
		// 银行卡路线显示卡号，其他路线显示名称
		if ("1".equals(route.getContractType()) && !CommonUtils.isEmpty(route.getCardNo())) {
			holder.title.setText("付款卡号:" + route.getCardNo());
		} else {
			holder.title.setText(route.getPayRouteName());
		}
		// Hidden again because a recycled view may last have shown the add-card row.
		holder.addIcon.setVisibility(View.GONE);
		if (position == selectedIndex && !isSpecial) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's layout space, unlike GONE.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
