/*
 * Launch screen that first checks the "firstOpen" value in the "config" preferences. Unless that
 * value is "1", it opens FirstNavActivity and finishes itself. Otherwise it shows a fullscreen
 * status text, computes the MD5 of the installed package file and sends an app check request. The
 * reply goes to SplashCallback, which is built with this activity.
 */
package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.AppCheckRequest;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.ui.nav.FirstNavActivity;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.Md5Utils;
import com.dorlario.cgupay.util.SignatureUtils;

import java.io.File;

public class SplashActivity extends Activity {

	private Context context;

	private String firstOpen;
	CgupayApplaication app;
	TextView statusText;
	private final String firstOpenMarker = "1";

	/**
	 * Returns null when the file has no value for the key.
	 */
	public String getPref(String file, String key) {
		SharedPreferences preferences = getSharedPreferences(file, MODE_PRIVATE);
		return preferences.getString(key, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this runs ahead of
		// the first-open branch and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		firstOpen = getPref("config", "firstOpen");
		if (!CommonUtils.isEmpty(firstOpen) && firstOpen.equals(firstOpenMarker)) {

		} else {
			// finish followed by return stops the splash layout and the version check from running
			// on this path.
			startActivity(new Intent(this, FirstNavActivity.class));
			finish();
			return;
		}

		setContentView(R.layout.activity_splash);
		// app and context are assigned only on this path, and checkAppVersion uses both.
		app = (CgupayApplaication) getApplication();
		context = this;

		statusText = (TextView) findViewById(R.id.status_txt);
		statusText.setText("启动中...");
		
		firstOpen = getPref("config", "firstOpen");

		File file = new File(context.getPackageCodePath());
		String md5 = Md5Utils.fileMd5(file);
		System.out.println("APK MD5=" + md5);
		checkAppVersion();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The check sends the current version code, the APK file's MD5 and the app's public key, with
	 * the device id (ANDROID_ID) and an empty token. SplashCallback gets the reply.
	 */
	private void checkAppVersion() {
		AppCheckRequest check = new AppCheckRequest();

		RequestHeader header = app.getRequestHeader();
		int currentVersion = app.getVersionCode(this);
		header.setVersion("" + currentVersion);
		header.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		header.setTokenId("");
		// The header is read from the application, given this version, device id and token, and
		// set back on it before the check is encoded.
		app.setRequestHeader(header);

		File file = new File(context.getPackageCodePath());
		String md5 = Md5Utils.fileMd5(file);

		String publicKey = SignatureUtils.getAppPublicKey(this);
		// The public key goes into signDigest and the file MD5 into appDigest.
		check.signDigest = publicKey;
		check.appDigest = md5;
		String jsonRequest = app.encodeAppCheckRequest(header, check);
		String url = "https://pay.example/payservice/appCheck.html";
		app.sendRequestAsync(this, url, jsonRequest, new SplashCallback(this));
	}
}
