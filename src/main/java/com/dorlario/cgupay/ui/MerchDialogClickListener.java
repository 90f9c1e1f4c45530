/*
 * Handles a choice in the merchant type dialog. Item 0 means all types and queries with an empty
 * id; any other item maps to merchantTypes at which minus one, whose id and name drive the query
 * and the button label.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;

import com.dorlario.cgupay.model.MerchType;

class MerchDialogClickListener implements
		DialogInterface.OnClickListener {

	final MerchQueryListActivity activity;
	
	MerchDialogClickListener(MerchQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIndex = which;
		if( which == 0){
			activity.typeButton.setText("全部板块");
			activity.queryMerchants("");
		}else{							
			// The dialog has an extra first entry for all types, so which = 3 selects
			// merchantTypes.get(2).
			String selectedId =((MerchType) activity.merchantTypes.get(activity.selectedIndex-1)).getTypeId();
			String selectedName =((MerchType) activity.merchantTypes.get(activity.selectedIndex-1)).getTypeName();
			activity.typeButton.setText(selectedName);
			activity.queryMerchants(selectedId);
		}	
		dialog.dismiss();
	}

}
