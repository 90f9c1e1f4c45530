/*
 * Opens MerchQueryListActivity for the merchant type tapped in the Tab_Cgupay_Activity list,
 * passing the type's id and name as "typeid" and "typename".
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorlario.cgupay.model.MerchType;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

	final Tab_Cgupay_Activity activity;
	TypeItemClickListener(Tab_Cgupay_Activity activity){
		this.activity=activity;
	}

	@Override
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes activity.merchTypes directly, so the list's rows must follow
		// that list's order; CgupayRefreshCallback replaces the list after a refresh.
		String typeId=((MerchType)activity.merchTypes.get(position)).getTypeId();
		String typeName=((MerchType)activity.merchTypes.get(position)).getTypeName();
		
		Intent intent=new Intent();
		intent.setClass(activity, MerchQueryListActivity.class);
		intent.putExtra("typeid", typeId);
		intent.putExtra("typename", typeName);
		activity.startActivity(intent);
		
	}
}
