/*
 * Shows the outcome of an authorisation or payment and writes the matching response into
 * PluginUtil.respXml. The result comes from the resultCode and resultDesc extras: "0000" is
 * success, and any other code shows the failure panel with a reason. AppState.tradeType "1" or "2"
 * picks which text resource is shown. onSaveInstanceState saves respXml under "payresult", and
 * onCreate restores it and finishes at once when the activity is recreated with an empty
 * tradeType. The return button and the back key both just finish.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

public class ResultInfo extends Activity implements OnClickListener {
	Button resultHelpButton;
	Button returnButton;
	TextView resultText;
	TextView reasonText;
	TextView successText;
	RelativeLayout successInfo;
	RelativeLayout failInfo;
	Bundle extras;
	private String resultCode;
	private String resultDesc;

	@Override
	public void onClick(View view) {
		
		if(PluginUtil.isBlocked())return;
		
		if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_help")) {
			this.startActivity(new Intent(this, HelpMain.class));
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_return")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && "".equals(AppState.tradeType)) {
			// Restores the response saved by onSaveInstanceState so the result survives
			// recreation; the activity then closes without showing anything.
			if (savedInstanceState.getString("payresult") != null)
				PluginUtil.respXml = savedInstanceState.getString("payresult");
			this.finish();
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(PluginUtil.getResId(PluginUtil.resPackage, "layout", "valbedor_result_info"));

			extras = getIntent().getExtras();
			// getString returns null for a missing key, and a null code ends up in the
			// unknown-reason branch below.
			resultCode = extras.getString("resultCode");
			resultDesc = extras.getString("resultDesc");

			returnButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_return"));
			returnButton.setOnClickListener(this);
			successText = (TextView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "result_success_text"));
			resultText = (TextView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "result_text"));
			failInfo = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "result_fail_info"));
			successInfo = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "result_success_info"));
			reasonText = (TextView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "result_reason"));
			resultHelpButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_help"));
			resultHelpButton.setOnClickListener(this);

			// Writing "0000" first makes a null resultCode count as failure rather than throw; on
			// success the response carries only the code, with no description.
			if ("0000".equals(resultCode)) {
				PluginUtil.respXml = "<respCode>0000</respCode>";
				// For tradeType "1" the success text from the layout is kept; values other than
				// "1" and "2" leave both texts unchanged.
				if (AppState.tradeType.equals("1")) {

				} else if (AppState.tradeType.equals("2")) {
					successText.setText(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_pay_sucess"));
				}
				resultHelpButton.setVisibility(View.GONE);
			} else {
				successInfo.setVisibility(View.GONE);
				failInfo.setVisibility(View.VISIBLE);
				resultHelpButton.setVisibility(View.VISIBLE);
				if (AppState.tradeType.equals("1")) {
					resultText.setText(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_oauth_failed"));
				} else if (AppState.tradeType.equals("2")) {
					resultText.setText(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_pay_failed"));
				}

				// An empty code is reported as 11111. It and a code without a description are paired
				// with the unknown-reason resource. Otherwise the code and description are both
				// reported.
				if (resultCode == null || resultCode.equals("")) {
					reasonText.setText(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_reason_unknow"));
					PluginUtil.respXml = "<respCode>11111</respCode><respDesc>"
							+ getString(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_reason_unknow")) + "</respDesc>";
				} else if (resultDesc == null || resultDesc.equals("")) {
					reasonText.setText(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_reason_unknow"));
					PluginUtil.respXml = "<respCode>" + resultCode + "</respCode><respDesc>"
							+ getString(PluginUtil.getResId(PluginUtil.resPackage, "string", "cp_reason_unknow")) + "</respDesc>";
				} else {
					// Example: code "1001" with description "card error" shows "1001|card error"
					// and produces <respCode>1001</respCode><respDesc>card error</respDesc>.
					reasonText.setText(new StringBuilder().append(resultCode).append("|").append(resultDesc).toString());
					PluginUtil.respXml = "<respCode>" + resultCode + "</respCode><respDesc>" + resultDesc + "</respDesc>";
				}

			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved on every state save, so the restore path in onCreate can recover it.
		outState.putString("payresult", PluginUtil.respXml);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
