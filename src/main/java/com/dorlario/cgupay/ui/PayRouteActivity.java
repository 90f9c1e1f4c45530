/*
 * Lists the payment routes held by the application in a ContractAdapter. The adapter is given the
 * contract's flag, the application's result flag and a special-case check on the first route. Taps
 * go to a PayRouteItemClickListener that shares the routes, the contract info and the adapter.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.adapter.ContractAdapter;
import com.dorlario.cgupay.model.ContractInfo;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.model.PayRoute;
import com.dorlario.cgupay.util.CommonUtils;

import java.util.ArrayList;

public class PayRouteActivity extends BaseActivity{
	
	private ListView routeList;
	
	Context context;
	CgupayApplaication app;
	
	private String routeType;
	boolean isSpecial;
	private boolean isDefault;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_route_activity);
		
		getTitleFragment().setTitle("支付方式");
		getTitleFragment().showBackButton();
		

		app = (CgupayApplaication) getApplication();
		context = this;
		routeList = (ListView)findViewById(R.id.route_list);
		PayInfoBundle session = app.getPayInfo();
		ContractInfo detail = session.getContractInfo(); 
		ArrayList<PayRoute>routeItems = app.getPayRoutes();
		// Only flag "1" sets isDefault. Any other value, including null, leaves it false.
		routeType = detail.getFlag();
		if("1".equals(routeType)) {
			isDefault = true;
		}
		
		// This reads element 0, so the route list must be non-null and hold at least one route.
		String cardNo = routeItems.get(0).getCardNo();
		String type = routeItems.get(0).getContractType();
		// isSpecial is set only when the first route has no card number by CommonUtils.isEmpty and
		// its contract type is "1"; otherwise it stays false.
		if(CommonUtils.isEmpty(cardNo)&&"1".equals(type))
			isSpecial = true;
	
		ContractAdapter adapter = new ContractAdapter(context, routeItems, app.resultFlag, isDefault, isSpecial);
		routeList.setAdapter(adapter);
		routeList.setDivider(context.getResources().getDrawable(R.drawable.map_line));
		routeList.setOnItemClickListener(new PayRouteItemClickListener( 
				this, routeItems, detail, adapter));
		
	}
	
}
