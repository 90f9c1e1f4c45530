/*
 * Feedback form with a text field and a phone field; the phone field is filled from
 * AppState.phoneNo when that is not empty. Submit checks, in order: text not empty, phone not
 * empty, text at most 500 characters, and phone accepted by DebitCardAuth.isValidPhone. The first
 * failed check shows a toast and stops. When all pass, SuggestionSubmitTask runs with the session
 * id, user id and app version from AppState.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valbedor.authplugin.core.SuggestionSubmitTask;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

public class SubmitSujestion extends Activity implements OnClickListener {

	Button backButton;
	Button submitButton;
	EditText suggestionInput;
	EditText phoneInput;

	@Override
	public void onClick(View view) {
		
		if(PluginUtil.isBlocked())return;
		
		if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back")) {
			this.finish();
		} else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "sujestion_submit")) {
			// Both inputs are trimmed, so surrounding spaces neither count toward the 500 limit
			// nor turn an empty field into a valid one.
			String sugInput = suggestionInput.getText().toString().trim();
			String phInput = phoneInput.getText().toString().trim();
			// trim() never returns null, so only the empty test can fail here.
			if (sugInput == null || sugInput.equals("")) {
				Toast.makeText(this, "意见反馈内容不能为空！", Toast.LENGTH_SHORT).show();
				// Each early return hides the keyboard itself, because returning skips the shared
				// hide at the end.
				InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			}
			if (phInput == null || phInput.equals("")) {
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			}
			// Counts UTF-16 chars of the trimmed text: 500 is accepted and 501 is rejected.
			if (sugInput.length() > 500) {
				Toast.makeText(this, "内容不能超过500字！", Toast.LENGTH_SHORT).show();
				InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			}
			// An invalid phone does not return early; it falls through to the shared keyboard
			// hide.
			if (!DebitCardAuth.isValidPhone(phInput)) {
				Toast.makeText(this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
			} else {
				// Argument order: feedback text, sessionId, userId, appVersion, then phone.
				new SuggestionSubmitTask(this, sugInput, AppState.sessionId, AppState.userId, AppState.appVersion, phInput).execute();
			}
		}

		InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before the branch so it applies on both paths, and always before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (savedInstanceState != null && "".equals(AppState.tradeType)) {
			PluginUtil.showMessage(SubmitSujestion.this, "非法操作，请退出后重试");
		} else {
			setContentView(PluginUtil.getResId(PluginUtil.resPackage, "layout", "valbedor_sujestion_info"));
			backButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back"));
			backButton.setOnClickListener(this);
			submitButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "sujestion_submit"));
			submitButton.setOnClickListener(this);
			suggestionInput = (EditText) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "et_sujestion"));
			phoneInput = (EditText) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "et_phone"));
			// AppState.phoneNo is dereferenced here, so it must not be null; an empty value leaves
			// the field blank.
			if (!AppState.phoneNo.equals("")) {
				phoneInput.setText(AppState.phoneNo);
			}
		}
	}

}
