/*
 * Shows a help menu whose rows and back button all go through one onClick, which compares each
 * view id with ids looked up through PluginUtil.getResId. The company-info row shows a bundled
 * HTML page in a WebView on this same screen. The webShown flag tracks that page, so both the back
 * button and the hardware back key hide it first and only finish the activity on a later press.
 * The phone row opens a confirmation dialog that shows the number currently in the tel_number
 * view.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbedor.authplugin.core.ConfirmDialogListener;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

public class HelpMain extends Activity implements OnClickListener {
	RelativeLayout companyInfoLayout;
	RelativeLayout supportBankLayout;
	RelativeLayout suggestionLayout;
	RelativeLayout telLayout;
	Button backButton;
	WebView companyInfoWeb;
	public TextView telNumber;
	/**
	 * True only from showing the company-info page until the next hideWebView call; the back
	 * button and onKeyDown read it to choose between hiding the page and leaving.
	 */
	boolean webShown;

	private void hideWebView() {
		companyInfoWeb.setVisibility(View.GONE);
		webShown = false;
	}

	@Override
	public void onClick(View view) {
		
		// When PluginUtil.isBlocked() is true the click is dropped before any dispatch, including
		// the back button.
		if(PluginUtil.isBlocked())return;
		
		// Ids are looked up by name in PluginUtil.resPackage on every click instead of through
		// generated R constants, matching how the layout is loaded in onCreate.
		if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "sujestion")) {
			this.startActivity(new Intent(this, SubmitSujestion.class));
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "support_bank")) {
			this.startActivity(new Intent(this, SustainBankList.class));
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "company_info")) {
			// The asset is reloaded on each tap, and the flag is set so the next back press hides
			// the page instead of finishing.
			companyInfoWeb.loadUrl("file:///android_asset/valbedor_company_info.html");
			companyInfoWeb.setVisibility(View.VISIBLE);
			webShown = true;
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "tel")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			// The number is read and trimmed when the dialog is built, so it is whatever
			// tel_number shows at that moment.
			builder.setMessage("您将拨打24小时客服电话:" + telNumber.getText().toString().trim());
			builder.setPositiveButton("确定", new ConfirmDialogListener(
					HelpMain.this));
			// A null listener means the negative button just dismisses the dialog.
			builder.setNegativeButton("取消", null);
			builder.show();
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back")) {
			// Same two-step behaviour as onKeyDown: the first press closes the web page and the
			// second finishes.
			if (webShown) {
				hideWebView();
			} else {
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity with an empty AppState.tradeType gets no layout, so every view
		// field stays null and only the message is shown.
		if (savedInstanceState != null && "".equals(AppState.tradeType)) {
			PluginUtil.showMessage(HelpMain.this, "非法操作，请退出后重试");
		} else {
			// requestWindowFeature has to come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(PluginUtil.getResId(PluginUtil.resPackage,"layout", "valbedor_help_main"));

			companyInfoLayout = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "company_info"));
			companyInfoLayout.setOnClickListener(this);

			supportBankLayout = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "support_bank"));
			supportBankLayout.setOnClickListener(this);

			suggestionLayout  = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "sujestion"));
			suggestionLayout.setOnClickListener(this);

			telLayout = (RelativeLayout) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "tel"));
			telLayout.setOnClickListener(this);

			telNumber = (TextView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "tel_number"));
			backButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back"));
			backButton.setOnClickListener(this);
			companyInfoWeb = (WebView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "company_info_web"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the web page is visible; otherwise the default handling
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webShown) {
			hideWebView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
