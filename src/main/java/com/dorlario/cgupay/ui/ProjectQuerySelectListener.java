/*
 * Applies a project picked from the chooser dialog to the payment form. It records the index,
 * clears the id and amount text and every field's error, and copies the project's labels and texts
 * into the views. It then shows or hides the amount, extra and hint areas by pay model and closes
 * the dialog.
 */
package com.dorlario.cgupay.ui;

import android.content.DialogInterface;
import android.view.View;

import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.util.CommonUtils;

class ProjectQuerySelectListener implements DialogInterface.OnClickListener {

	final ProjectQueryActivity activity;
	ProjectQuerySelectListener(ProjectQueryActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ProjectQueryPayClickListener later reads selectedIndex to find this project in
		// activity.projects.
		activity.selectedIndex = which;
		activity.idEdit.setEnabled(true);
		
		activity.idEdit.setText("");
		activity.amountEdit.setText("");
		
		// Passing null text and a null icon to setError clears any earlier error on each field.
		activity.idEdit.setError(null,null);
		activity.nameEdit.setError(null,null);
		activity.idEdit.setError(null, null);
		activity.amountEdit.setError(null,null);
		activity.extraEdit.setError(null,null);
		
		DeviceInfo device = activity.projects.get(which);
		String p_name = device.getItemName();
		String p_depict = device.getPayFor();
		String type = device.getPayModel();
		String p_fee = device.getPayCases();
		String label1 = device.getUserCodeName();
		String label2 = device.getUserName();
		String name1 = device.getAppMemo();
		String name2 = device.getCustomerName();
		
		activity.actionButton.setText(device.getItemName());
		
		activity.actionButton.setText(p_name);
		activity.nameEdit.setText(p_depict);
		activity.descView.setText(name1);
		activity.idEdit.setHint("请输入"+label1);
		activity.extraEdit.setHint("请输入"+label2);
		activity.idLabelView.setText(label1+":");
		activity.noLabelView.setText(label2+":");
		
		// The pay click handler builds its "please enter" error texts from idLabel and noLabel.
		activity.idLabel = label1;
		activity.noLabel=label2;
		
		// Model "3" shows only the amount area. The amount is editable when the fee is "0";
		// otherwise it is locked and set to the fee, so a fee of "20" fills in 20.
		if("3".equals(type)){
			activity.amountLayout.setVisibility(View.VISIBLE);
			activity.extraLayout.setVisibility(View.GONE);
			activity.hintView.setVisibility(View.GONE);
			//费用为0时由用户输入金额，否则金额固定
			if("0".equals(p_fee)){
				activity.amountEdit.setEnabled(true);
			}else{
				activity.amountEdit.setEnabled(false);
				activity.amountEdit.setText(p_fee);
			}
		}else if("4".equals(type)){
			// Model "4" fills the id with the request header's mobile and locks it. The extra
			// field is prefilled and locked when the project has a customer name, and is editable
			// otherwise.
			activity.idEdit.setText(activity.app.getRequestHeader().getMobile());
			activity.idEdit.setEnabled(false);
			activity.amountLayout.setVisibility(View.VISIBLE);
			activity.extraLayout.setVisibility(View.VISIBLE);
			activity.hintView.setVisibility(View.GONE);
			if("0".equals(p_fee)){
				activity.amountEdit.setEnabled(true);
			}else{
				activity.amountEdit.setEnabled(false);
				activity.amountEdit.setText(p_fee);
			}
			if(!CommonUtils.isEmpty(name2)){
				activity.extraEdit.setText(name2);
				activity.extraEdit.setEnabled(false);
			}else{
				activity.extraEdit.setEnabled(true);
			}
		}else if("1".equals(type)){
			// Model "1" shows only the hint view; any other model hides all three areas.
			activity.hintView.setVisibility(View.VISIBLE);
			activity.amountLayout.setVisibility(View.GONE);
			activity.extraLayout.setVisibility(View.GONE);
		}else{
			activity.amountLayout.setVisibility(View.GONE);
			activity.extraLayout.setVisibility(View.GONE);
			activity.hintView.setVisibility(View.GONE);
			
		}
		dialog.dismiss();
	}
}
