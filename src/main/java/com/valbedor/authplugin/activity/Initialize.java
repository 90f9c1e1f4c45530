/*
 * Entry screen that starts a session. It clears the shared response string, sets the resource
 * package and resets AppState. It then parses the authXml intent extra with AuthXmlParser and
 * stops with error 9902 if no merchant id results. Otherwise it records the phone model, OS
 * version and device id in AppState and runs InitTask. The back key is ignored while this screen
 * is shown.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.valbedor.authplugin.core.AuthXmlParser;
import com.valbedor.authplugin.core.InitTask;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import java.io.StringReader;

public class Initialize extends Activity {

	/**
	 * Static reference to this screen's status text, reassigned on each onCreate.
	 */
	public static TextView initInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each run starts with an empty response string.
		PluginUtil.respXml = "";
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The package name is recorded before any resource lookup below.
		PluginUtil.setPackageName(this.getPackageName());
		this.setContentView(PluginUtil.getResId(PluginUtil.resPackage,"layout", "valbedor_main"));
		AppState.init();

		initInfo = (TextView) this.findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "init_info"));

		Intent infoItent = this.getIntent();
		String xmlData = infoItent.getStringExtra("authXml");

		//xml解析
		AuthXmlParser handler = new AuthXmlParser();

		// A parse failure is only printed; execution continues, and the merchantId check below
		// stops the run if no id was parsed.
		try {
			handler.setLevel(5);
			handler.parse(new StringReader(PluginUtil.normalizeXml(xmlData)));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		PluginUtil.initContext(this);

		// A null or empty merchantId ends onCreate before device data is collected and before
		// InitTask starts.
		if (AppState.merchantId == null || AppState.merchantId.equals("")) {
			PluginUtil.showError(this, "9902", "非法调用", "商户系统编号为空");
			return;
		}

		AppState.phoneModel = Build.MODEL;
		AppState.osVersion = "Android " + Build.VERSION.RELEASE;

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId throws for ordinary apps from Android 10 on; the device id is then sent empty.
		try {
			AppState.deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			AppState.deviceId = "";
		}

		// Started last, once every AppState field above has been set.
		new InitTask(this).execute();
	}

	@Override
	public void onBackPressed() { }

}
