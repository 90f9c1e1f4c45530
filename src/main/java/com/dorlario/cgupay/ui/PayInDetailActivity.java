/*
 * Shows the payment breakdown of the contract held in the application's pay-info bundle: merchant
 * and item names, a list of contract items and a total. initScreenWidth binds the views, hands the
 * detail list to a PayInDetailAdapter and totals the adapter's selected items through
 * calculateTotal. calculateTotal also stores those items as the application's pending list and
 * writes the pay and fee sums back onto the contract info.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.adapter.PayInDetailAdapter;
import com.dorlario.cgupay.model.ContractInfo;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.model.PayInfoBundle;

import java.util.ArrayList;

public class PayInDetailActivity extends BaseActivity{
	
	private TextView nameView;
	private TextView codeView;
	private TextView totalView;
	private ListView listView;
	
	private ArrayList<ContractItem>items;
	private SparseBooleanArray checkedItems;
	
	private PayInfoBundle session;
	private ContractInfo detail;
	private CgupayApplaication app;
	private Context context;
	
	private String totalIn;
	private String totalOut;
	
	/**
	 * Needs app to be set first, so onCreate assigns it before calling this.
	 */
	private void initScreenWidth() {
		nameView = (TextView)findViewById(R.id.company_name);
		codeView = (TextView)findViewById(R.id.company_code);
		totalView = (TextView)findViewById(R.id.total_money);
		listView = (ListView)findViewById(R.id.contract_list);

		session = app.getPayInfo();
		items = session.getContractInfo().getDetailList();
		checkedItems = app.getCheckedItems();
		detail = session.getContractInfo();
		
		String name = detail.getMerchName();
		String code = detail.getItemName();
		nameView.setText(name);
		codeView.setText(code);
	
		PayInDetailAdapter adapter = new PayInDetailAdapter(context, items);
		listView.setAdapter(adapter);
		
		// calculateTotal already writes this text, and setting it again with the returned value
		// gives the same string.
		totalView.setText("￥" + calculateTotal(adapter.getSelectedItems()));
		
	}
	
	// Sums both amounts of the given items, stores the partial sums on the contract info and shows the total.
	public String calculateTotal(ArrayList<ContractItem>pendingList) {
		double sum = 0;
		double sumIn = 0;
		double sumOut = 0;
		// Each amount string must parse as a double, or Double.parseDouble throws. Example: items
		// (10.00, 0.50) and (5, 0.25) give sumIn 15.0, sumOut 0.75 and sum 15.75, and an empty
		// list gives 0.
		for (int i = 0; i < pendingList.size(); i++) {
			String strIn = pendingList.get(i).getPayMoney();
			String strOut = pendingList.get(i).getRateFee();
			double doubleIn = Double.parseDouble(strIn);
			sumIn += doubleIn;
			double doubleOut = Double.parseDouble(strOut);
			sumOut += doubleOut;
			sum += doubleIn + doubleOut;
		}
		
		app.setPendingList(pendingList);
		String result = app.formatMoney(sum);
		// String.valueOf keeps the raw double form, so 15.0 is stored as "15.0", unlike the
		// formatted total.
		totalIn = String.valueOf(sumIn);
		totalOut = String.valueOf(sumOut);
		
		detail.setPayMoney(totalIn);
		detail.setRateFee(totalOut);
		
		totalView.setText("￥" + result);
		return result;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_amount_activity);
		
		getTitleFragment().setTitle("缴费明细");
		getTitleFragment().showBackButton();
		getSlidingMenu().setTouchModeAbove(2);

		app = (CgupayApplaication) getApplication();
		context = this;

		initScreenWidth();
	}
}
