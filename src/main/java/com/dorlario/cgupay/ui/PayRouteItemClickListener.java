/*
 * Handles taps in the pay route list. A tap just past the last route, or any tap while the screen
 * is in its special mode, copies the given ContractInfo into a sign item on the app's pay info and
 * moves to WithHoldSignActivity. Any other tap records the position as the selected route and
 * marks the row. It then returns the row's name, contract id and type to the caller with result
 * code 0 and closes.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.cgupay.adapter.ContractAdapter;
import com.dorlario.cgupay.adapter.ContractViewHolder;
import com.dorlario.cgupay.model.ContractInfo;
import com.dorlario.cgupay.model.ProjectPayInfoItem;

import java.util.ArrayList;

class PayRouteItemClickListener implements AdapterView.OnItemClickListener {
    private final ContractInfo route;
    private final ContractAdapter adapter;
    private final ArrayList routes;
    final PayRouteActivity activity;

    PayRouteItemClickListener(PayRouteActivity payRouteActivity, ArrayList routes, ContractInfo route, ContractAdapter adapter) {
        super();
        this.activity = payRouteActivity;
        this.routes = routes;
        this.route = route;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long id) {

        // position equals routes.size() only for a row after the last route: with three routes,
        // positions 0 to 2 are routes and position 3 takes this branch.
        if( (position == routes.size()) || (activity.isSpecial)) {
        	
            Intent intent = new Intent(activity.context, WithHoldSignActivity.class);
            
            String merchantName = route.getMerchId();
            String merchantNo = route.getMerchName();
            String appId = route.getItemId();
            String secret = route.getItemName();
            String version = route.getCustomerId();
            String signType = route.getCustomerName();
            String signurl = route.getPayMoney();
            String opdate = route.getUserCodeName();
            String bankcardid = route.getUserName();
            
            // WithHoldSignActivity reads this item through getPayInfo().getExtraInfo(), under the
            // same names the projectPayinfoQuery parser fills (category, item, merchant, user
            // code name). getPayInfo must be non-null.
            ProjectPayInfoItem signInfo = new ProjectPayInfoItem();
            // Each value comes from the ContractInfo getter on its declaration above, not from a
            // field of the same name; the category id, for example, is the route's customer id,
            // and the merchant id is its merch id.
            signInfo.setCategoryId(version);
            signInfo.setCategoryName(signType);
            signInfo.setItemId(appId);
            signInfo.setItemName(secret);
            signInfo.setMerchantId(merchantName);
            signInfo.setMerchantName(merchantNo);
            signInfo.setSignUrl(signurl);
            signInfo.setUserCodeName(opdate);
            
            signInfo.setCardNo(bankcardid);
            
            activity.app.getPayInfo().setExtraInfo(signInfo);
            
            activity.startActivity(intent);
            activity.finish();

        } else {
        	
        	ContractViewHolder holder = (ContractViewHolder) v.getTag();

        	// The chosen position is stored in app.resultFlag and the adapter is told to redraw;
        	// the tapped row's check icon is shown directly through its holder.
        	activity.app.resultFlag = position;
            this.adapter.notifyDataSetChanged();
            
            holder.checkIcon.setVisibility(View.VISIBLE);

            Intent intent = new Intent(activity.context, MyPayActivity.class);
            intent.putExtra("payroutename", holder.title.getText().toString());
            intent.putExtra("payroutebankcardid", holder.contractId);
            intent.putExtra("payrouteid", holder.contractType);

            // The caller's onActivityResult receives result code 0 along with this intent; the
            // intent's class is never launched.
            activity.setResult(0, intent);
            activity.finish();
        }

    }
}
