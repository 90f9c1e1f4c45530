/*
 * Shows a debit-card authentication screen that fills its fields from the shared AppState, asks
 * the user for whatever is missing, and starts the background tasks that send the data. onCreate
 * picks one of two layouts by PluginUtil.useJsbLayout. With the jsb layout it shows a
 * non-cancelable progress dialog and calls startAuth, which parses the authXml intent extra into
 * AppState, checks the required fields and starts InitTask. Otherwise it builds authInfo from
 * AppState and calls initView at once. initView uses authParam, bankId and the two SMS flags to
 * choose which zones appear, and onClick reads the shown inputs back into authInfo and AppState
 * before starting PayAuthTask, VerifyCodeTask or SmsSendTask.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valbedor.authplugin.core.AuthInfo;
import com.valbedor.authplugin.core.AuthLog;
import com.valbedor.authplugin.core.AuthXmlParser;
import com.valbedor.authplugin.core.ActivityState;
import com.valbedor.authplugin.core.InitTask;
import com.valbedor.authplugin.core.PasswordEncryptor;
import com.valbedor.authplugin.core.PayAuthTask;
import com.valbedor.authplugin.core.SmsCountdown;
import com.valbedor.authplugin.core.SmsSendTask;
import com.valbedor.authplugin.core.VerifyCodeTask;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 借记卡认证页面。
 */
public class DebitCardAuth extends Activity implements View.OnClickListener {
	/**
	 * Set to the running activity only under the jsb layout, in onCreate; it is public and static,
	 * so other code can reach this screen through it.
	 */
	public static DebitCardAuth instance = null;

	private Button smsButton;
	EditText cardNoInput;
	EditText phoneInput;
	EditText nameInput;
	EditText idNoInput;
	private EditText smsCodeInput;
	Spinner idTypeSpinner;
	/**
	 * Labels from the cp_idtype array resource. Index 0 is the fallback label in getIdTypeLabel,
	 * and indexes 1 to 8 match codes 01 to 07 and 99.
	 */
	String[] idTypeOptions;
	ScrollView scrollView;
	/**
	 * Created and shown only on the jsb layout path of onCreate, and dismissed in onPause.
	 */
	public Dialog progressDialog = null;

	LinearLayout smsZone;
	RelativeLayout idTypeZone;
	RelativeLayout idNoZone;
	RelativeLayout nameZone;
	RelativeLayout phoneZone;
	RelativeLayout identityInfoZone;

	TextView cardTypeView;
	TextView cardNoView;

	TextView phoneLabel;
	TextView phoneView;

	TextView nameLabel;
	TextView nameView;
	TextView idTypeLabel;
	TextView idTypeView;
	TextView idNoLabel;
	TextView idNoView;

	Button passwordButton, okButton, backButton, helpButton;
	/**
	 * Created in initSmsView, so it exists only when the SMS zone was set up.
	 */
	private SmsCountdown smsCountdown;

	/**
	 * Collects the values passed to the auth tasks. It is built in startAuth on the jsb path and
	 * in onCreate otherwise, and onClick overwrites its fields from the inputs.
	 */
	AuthInfo authInfo;

	/**
	 * 将证件类型的描述转换成为代号。
	 */
	public static String convertIdTypeCode(String idType) {
		// Each label is compared in turn; the placeholder label 证件类型 maps to an empty code and any
		// unlisted label to 99, e.g. 护照 gives 03. Calling with null throws.
		return idType.equals("身份证") ? "01" : idType.equals("军官证") ? "02" : idType
				.equals("护照") ? "03" : idType.equals("回乡证") ? "04" : idType
				.equals("台胞证") ? "05" : idType.equals("警官证") ? "06" : idType
				.equals("士兵证") ? "07" : idType.equals("证件类型") ? "" : "99";
	}

	/**
	 * 显示密码输入键盘。
	 */
	private void showPasswordKeyboard(String inputId, String title, int len) {
		// The flag is set before the custom keyboard opens so that other code reading
		// ActivityState can tell a keyboard is up.
		ActivityState.keyboardOpen = true;
		InputMethodManager mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the system soft keyboard first, using the password button's window, so that only
		// the custom keyboard is shown.
		mImm.hideSoftInputFromWindow(passwordButton.getWindowToken(), 0);
		// The same resource name gives both the target view and its id; len sets the input length,
		// and the dialog style and layout are looked up by name in resPackage.
		PluginUtil.showKeyboard(this, findViewById(PluginUtil
				.getResId(PluginUtil.resPackage, "id", inputId)), PluginUtil
				.getResId(PluginUtil.resPackage, "id", inputId), len,
				false, null, null, title, PluginUtil.getResId(
						PluginUtil.resPackage, "style", "cpay_MyDialog"),
				PluginUtil.getResId(PluginUtil.resPackage, "layout",
						"valbedor_keyboard_dialog"));
	}

	/**
	 * 初始化短信验证码区域。
	 */
	private void initSmsView() {
		// The zone is made visible here, so a caller that wants it hidden must set that after this
		// call.
		smsZone.setVisibility(View.VISIBLE);

		// 动态短信输入框
		smsCodeInput = (EditText) findViewById(PluginUtil.getResId(
				PluginUtil.resPackage, "id", "et_dynamic_sms"));

		// 获取短信验证码的按钮
		smsButton = (Button) findViewById(PluginUtil.getResId(
				PluginUtil.resPackage, "id", "btn_get_dynamic_sms"));
		// Clicks land in onClick's btn_get_dynamic_sms branch, which uses the countdown created
		// below.
		smsButton.setOnClickListener(this);

		// A new countdown is made on every call, replacing any earlier one.
		smsCountdown = new SmsCountdown();
	}

	/**
	 * 校验电话号码的有效性。
	 */
	public static boolean isValidPhone(String phoneNo) {
		// Null or empty returns false before the regex is compiled.
		if (phoneNo == null || phoneNo.equals(""))
			return false;
		// Only 7 to 11 ASCII-style digits pass. For example, 13800138000 (11 digits) matches,
		// while +8613800138000 fails on the plus sign and 12 digits fails on length.
		Pattern p = Pattern.compile("^\\d{7,11}$");
		Matcher m = p.matcher(phoneNo);
		return m.matches();
	}

	/**
	 * 获取证件类型标签
	 */
	private String getIdTypeLabel(String idTypeCode) {
		// Reverse of convertIdTypeCode, giving the display label for a code: 01 to 07 map to
		// indexes 1 to 7, 99 to index 8, and any other code to index 0. idTypeOptions must be set
		// and hold at least nine entries.
		return idTypeCode.equals("01") ? idTypeOptions[1] : idTypeCode
				.equals("02") ? idTypeOptions[2] : idTypeCode.equals("03") ? idTypeOptions[3]
				: idTypeCode.equals("04") ? idTypeOptions[4]
						: idTypeCode.equals("05") ? idTypeOptions[5]
								: idTypeCode.equals("06") ? idTypeOptions[6]
										: idTypeCode.equals("07") ? idTypeOptions[7]
												: idTypeCode.equals("99") ? idTypeOptions[8]
														: idTypeOptions[0];
	}

	/**
	 * The password field is a Button: a click reaches onClick's et_password branch, which opens
	 * the custom keyboard rather than taking typed keys.
	 */
	private void initPasswordButton() {
		passwordButton.setVisibility(View.VISIBLE);
		passwordButton.setOnClickListener(this);

		// Clears any key listener, so hardware keys are not handled by the button.
		passwordButton.setOnKeyListener(null);
	}

	/**
	 * On the jsb layout, only preset values from AppState are shown and no inputs are revealed. On
	 * the other layout, each of name, ID type and ID number shows the preset value if non-empty;
	 * otherwise it reveals an input, and onClick later checks which is visible.
	 */
	private void initNameAndIdViews() {
		// Each preset value is copied into authInfo as well as shown, so onClick can send it
		// without reading the screen.
		if (PluginUtil.useJsbLayout) {
			nameView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_name"));
			nameLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "txt_name"));
			idTypeView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "txt_idno"));
			idNoView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_zhengjian_num"));

			if (AppState.holderName != null && !AppState.holderName.equals("")) {
				nameView.setText(AppState.holderName);
				authInfo.setName(AppState.holderName);
			}

			if (AppState.idType != null && !AppState.idType.equals("")) {
				idTypeView.setText(getIdTypeLabel(AppState.idType));
				authInfo.setIdType(AppState.idType);
			}

			if (AppState.idNo != null && !AppState.idNo.equals("")) {
				idNoView.setText(AppState.idNo);
				authInfo.setIdNo(AppState.idNo);
			}
		} else {
			// The identity zone starts hidden in this layout and is revealed only here.
			identityInfoZone.setVisibility(View.VISIBLE);

			nameView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_name"));
			nameLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "txt_name"));
			idTypeView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "txt_idno"));
			idNoView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_zhengjian_num"));

			nameInput = (EditText) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_name"));
			idTypeSpinner = (Spinner) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_idtype"));
			idNoInput = (EditText) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_idno"));

			// 证件姓名
			if (AppState.holderName != null && !AppState.holderName.equals("")) {
				// Preset name: shown read-only and stored in authInfo.
				nameView.setText(AppState.holderName);
				authInfo.setName(AppState.holderName);
			} else {
				// No preset name: the label and value are hidden and the free-text input takes
				// their place.
				nameLabel.setVisibility(View.GONE);
				nameView.setVisibility(View.GONE);
				nameInput.setVisibility(View.VISIBLE);
			}

			// 证件类型
			if (AppState.idType != null && !AppState.idType.equals("")) {
				idTypeView.setText(getIdTypeLabel(AppState.idType));
				authInfo.setIdType(AppState.idType);
			} else {
				idTypeLabel.setVisibility(View.GONE);
				idTypeView.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);

				// The spinner lists every option, including the index 0 placeholder; onClick
				// rejects that placeholder when it is selected.
				ArrayAdapter<String> idAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, idTypeOptions);
				idAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				idTypeSpinner.setAdapter(idAdapter);
			}

			// 证件号码
			if (AppState.idNo != null && !AppState.idNo.equals("")) {
				idNoView.setText(AppState.idNo);
				authInfo.setIdNo(AppState.idNo);
			} else {
				idNoLabel.setVisibility(View.GONE);
				idNoView.setVisibility(View.GONE);
				idNoInput.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Phone has three cases: a non-empty preset is shown, null hides the whole phone zone, and an
	 * empty string reveals the input.
	 */
	private void initPhoneViews() {
		phoneLabel = (TextView) findViewById(PluginUtil.getResId(
				PluginUtil.resPackage, "id", "txt_phone"));
		phoneLabel.setVisibility(View.VISIBLE);
		phoneView = (TextView) findViewById(PluginUtil.getResId(
				PluginUtil.resPackage, "id", "tv_phone_num"));
		phoneInput = (EditText) findViewById(PluginUtil.getResId(
				PluginUtil.resPackage, "id", "et_phone_num"));

		// 手机号码
		if (AppState.phone != null && !AppState.phone.equals("")) {
			phoneView.setText(AppState.phone);
			authInfo.setPhone(AppState.phone);
		} else if (AppState.phone == null) {
			// Null, unlike an empty string, means no phone is collected, so the zone is hidden and
			// not just the value.
			phoneZone.setVisibility(View.GONE);
		} else {
			// Empty string: the label and value are hidden and the input is shown for the user to
			// type.
			phoneLabel.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			phoneInput.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both layouts show the card type when it is preset. Only the non-jsb layout reveals a card
	 * number input when none is preset.
	 */
	private void initCardViews() {
		if (PluginUtil.useJsbLayout) {
			cardTypeView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_card_type"));
			cardNoView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_card_num"));

			// 银行卡号
			if (AppState.cardNo != null && !AppState.cardNo.equals("")) {
				// The jsb layout shows the number run through PluginUtil.formatCardNo, while
				// authInfo keeps the raw value.
				cardNoView.setText(PluginUtil.formatCardNo(AppState.cardNo));
				authInfo.setCardNo(AppState.cardNo);
			}

			if (AppState.cardType != null && !AppState.cardType.equals("")) {
				cardTypeView.setText(AppState.cardType);
			}
		} else {
			cardTypeView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_card_type"));
			cardNoView = (TextView) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "tv_card_num"));
			cardNoInput = (EditText) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_card_num"));

			// 银行卡号
			if (AppState.cardNo != null && !AppState.cardNo.equals("")) {
				// The non-jsb layout shows the raw card number without formatting.
				cardNoView.setText(AppState.cardNo);
				authInfo.setCardNo(AppState.cardNo);
			} else {
				// No preset card: only the value view is hidden here, and the input replaces it.
				cardNoView.setVisibility(View.GONE);
				cardNoInput.setVisibility(View.VISIBLE);
			}

			if (AppState.cardType != null && !AppState.cardType.equals("")) {
				cardTypeView.setText(AppState.cardType);
			}
		}
	}

	/**
	 * 开始认证：解析传入的认证参数并进行交易初始化。
	 */
	private void startAuth() {
		// Clears any earlier response and resets AppState before parsing, so values from a
		// previous run cannot leak into this one.
		PluginUtil.respXml = "";
		PluginUtil.setPackageName(getPackageName());

		AppState.init();

		PluginUtil.initContext(this);

		// The request comes only from the authXml intent extra, which PluginUtil.normalizeXml
		// prepares before parsing.
		String authXml = this.getIntent().getStringExtra("authXml");
		AuthXmlParser authXmlParser = new AuthXmlParser();

		// Parse errors are printed and swallowed, so the checks below are what reject a missing or
		// broken request.
		try {
			// 前置解析参数
			authXmlParser.setLevel(5);
			authXmlParser.parse(new StringReader(PluginUtil
					.normalizeXml(authXml)));
		} catch (Exception e) {
			// Parsing stops on the error, leaving whatever fields it had already stored in
			// AppState.
			e.printStackTrace();
		}

		// Checks run in order and only the first failure is reported, each as error 9902. For
		// example, a present merchant id with an empty card number reports only the card error. ID
		// number is not required. If every check passes, InitTask is started asynchronously.
		if (AppState.merchantId == null || AppState.merchantId.equals(""))
			PluginUtil.showError(this, "9902", "非法调用", "商户系统编号为空");
		else if (AppState.cardNo == null || AppState.cardNo.equals(""))
			PluginUtil.showError(this, "9902", "非法调用", "银行卡号为空");
		else if (AppState.idType == null || AppState.idType.equals(""))
			PluginUtil.showError(this, "9902", "非法调用", "证件类型为空");
		else if (AppState.holderName == null || AppState.holderName.equals(""))
			PluginUtil.showError(this, "9902", "非法调用", "证件姓名为空");
		else {
			// 初始化AuthInfo对象，保存参数信息
			authInfo = new AuthInfo();
			// Values are copied from AppState after parsing, so authInfo reflects the parsed
			// request.
			authInfo.setMerchantId(AppState.merchantId);
			authInfo.setAuthParam(AppState.authParam);
			authInfo.setName(AppState.holderName);
			authInfo.setIdType(AppState.idType);
			authInfo.setIdNo(AppState.idNo);

			// Device model and OS version are stored in AppState alongside the device id for later
			// requests.
			AppState.phoneModel = android.os.Build.MODEL;
			AppState.osVersion = "Android " + android.os.Build.VERSION.RELEASE;
			// getDeviceId needs the READ_PHONE_STATE permission, and throws for ordinary apps
			// from Android 10 on; the device id is then sent empty.
			try {
				AppState.deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
						.getDeviceId();
			} catch (SecurityException e) {
				AppState.deviceId = "";
			}

			// 异步执行"交易初始化"
			new InitTask(DebitCardAuth.this).execute();
		}
	}

	/**
	 * 根据交易初始化接口返回的参数进行界面的初始化。
	 */
	public void initView() {
		// Logs the bank id and auth mode, which together drive the branches below.
		AuthLog.log("initView = " + AppState.bankId + "-" + AppState.authParam);

		// authParam is copied again because AppState may have changed it since authInfo was built.
		authInfo.setAuthParam(AppState.authParam);

		// On the jsb layout, only mode 0 (password) sets up views; any other value leaves the
		// layout as inflated.
		if (PluginUtil.useJsbLayout) {
			if ("0".equals(authInfo.getAuthParam())) // 验密
			{
				// Name and ID views must be set before the card views, which also write into
				// authInfo.
				initNameAndIdViews();
				initCardViews();
				initPasswordButton();
			}
		} else {
			// 银行ID为48080000时，只显示卡号及密码输入
			if ("48080000".equals(AppState.bankId)) {
				// For this bank id, only card and password are collected, and every other zone is
				// hidden below.
				initCardViews();
				initPasswordButton();
				// 不显示下面布局控件
				smsZone.setVisibility(View.GONE);
				// Hides zones the layout may show by default, so only card and password remain.
				nameZone.setVisibility(View.GONE);
				idTypeZone.setVisibility(View.GONE);
				idNoZone.setVisibility(View.GONE);
				phoneZone.setVisibility(View.GONE);
			} else if ("0".equals(authInfo.getAuthParam())) // 验密
			{
				initNameAndIdViews();
				initCardViews();
				initPasswordButton();

				// Phone and SMS are added to password mode only when both flags equal "0". Any
				// other pair, including null, hides both zones.
				if ("0".equals(AppState.smsRequired)
						&& "0".equals(AppState.smsEnabled)) {
					phoneZone.setVisibility(View.VISIBLE);
					initPhoneViews();
					initSmsView();
				} else {
					smsZone.setVisibility(View.GONE);
					phoneZone.setVisibility(View.GONE);
				}
			} else if ("1".equals(authInfo.getAuthParam())) // 验动态短信
			{
				// Mode 1 verifies by SMS code only, so phone and SMS views are set up and the
				// password button is hidden below.
				initNameAndIdViews();
				initCardViews();
				initPhoneViews();
				initSmsView();

				// Hidden after the init helpers run, because none of them touch the password
				// button in this mode.
				passwordButton.setVisibility(View.GONE);
				phoneZone.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理用户点击手机返回按钮时事件。
	 */
	@Override
	public void onBackPressed() {
		// Back leaves through PluginUtil.exitPage, the same as the on-screen back button.
		PluginUtil.exitPage(this);
	}

	/**
	 * 处理用户点击按钮事件。
	 */
	@Override
	public void onClick(View view) {
		// All clicks are ignored while PluginUtil reports a block.
		if (!PluginUtil.isBlocked()) {
			// IDs are resolved by name at run time, so dispatch uses if-else comparisons rather
			// than a switch.
			if (view.getId() == PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_back"))
				PluginUtil.exitPage(this);
			else if (view.getId() == PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_ok")) {
				// Any exception in the confirm branch is printed and swallowed, so the click just
				// ends without a message.
				try {
					String password;
					// The jsb layout handles only mode 0 and sends the preset identity with the
					// encrypted password.
					if (PluginUtil.useJsbLayout) {
						if ("0".equals(authInfo.getAuthParam())) {
							password = passwordButton.getText().toString()
									.trim();
							if (password == null || password.equals(""))
								Toast.makeText(this, "密码不能为空！",
										Toast.LENGTH_SHORT).show();
							else if (password.length() != 6)
								Toast.makeText(this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT).show();
							else {
								// The password is encrypted with the card number and
								// AppState.encryptKey before sending; the five trailing arguments
								// are sent empty.
								new PayAuthTask(this, authInfo.getIdType(), authInfo
										.getIdNo(), authInfo.getName(), PasswordEncryptor
										.encrypt(password, authInfo.getCardNo(),
												AppState.encryptKey), "", "",
										"", "", "").execute();
							}
						}
					}
					// 银行ID为48080000时只上送卡号及密码
					else if ("48080000".equals(AppState.bankId))
					{
						password = passwordButton.getText().toString().trim();
						if (password == null || password.equals(""))
							Toast.makeText(this, "密码不能为空！",
									Toast.LENGTH_SHORT).show();
						else if (password.length() != 6)
							Toast.makeText(this, "请输入长度为6的密码",
									Toast.LENGTH_SHORT).show();
						else {
							// For this bank id, the identity fields go empty and only the
							// encrypted password is sent.
							new PayAuthTask(this, "",
									"", "", PasswordEncryptor
									.encrypt(password, authInfo.getCardNo(),
											AppState.encryptKey), "", "",
									"", "", "").execute();
						}
					} else {
						// 【姓名】验证
						if (nameInput.isShown()) {
							// Each field follows one pattern: if its input is visible, it is
							// trimmed, rejected when empty, and stored in both authInfo and
							// AppState; otherwise the AppState value is copied.
							String name = nameInput.getText().toString().trim();
							if (name == null || name.equals("")) {
								Toast.makeText(this, "姓名不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}

							// AppState is updated as well, so a later screen or retry sees what
							// the user typed.
							authInfo.setName(name);
							AppState.holderName = authInfo.getName();
						} else {
							// Only an empty-string AppState value is skipped here; any other
							// value, null included, is copied.
							if (!"".equals(AppState.holderName)) {
								authInfo.setName(AppState.holderName);
							}
						}

						// 【证件类型】验证
						if (idTypeSpinner.isShown()) {
							// The selected label is turned into a code, e.g. 护照 becomes 03 and
							// stored.
							String idType = (String) idTypeSpinner
									.getSelectedItem();
							// Rejects the placeholder label as well as null or empty.
							if (idType == null || idType.equals("")
									|| "证件类型".equals(idType)) {
								Toast.makeText(this, "证件类型不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}

							authInfo.setIdType(convertIdTypeCode(idType));
							AppState.idType = authInfo.getIdType();
						} else {
							if (!"".equals(AppState.idType)) {
								authInfo.setIdType(AppState.idType);
							}
						}

						// 【证件号码】验证
						if (idNoInput.isShown()) {
							// Same visible-input pattern as the name field, applied to the ID
							// number.
							String idNo = idNoInput.getText().toString()
									.trim();
							if (idNo == null || idNo.equals("")) {
								Toast.makeText(this, "证件号码不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}

							authInfo.setIdNo(idNo);
							AppState.idNo = authInfo.getIdNo();
						} else {
							if (!"".equals(AppState.idNo)) {
								authInfo.setIdNo(AppState.idNo);
							}
						}

						// 【卡号】验证
						if (cardNoInput.isShown()) {
							// Card number from the input when it was revealed; no format check is
							// made beyond non-empty.
							String cardNo = cardNoInput.getText().toString()
									.trim();
							if (cardNo == null || cardNo.equals("")) {
								Toast.makeText(this, "卡号不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}

							authInfo.setCardNo(cardNo);
							AppState.cardNo = authInfo.getCardNo();
						} else {
							if (!"".equals(AppState.cardNo)) {
								authInfo.setCardNo(AppState.cardNo);
							}
						}

						// Mode 0 checks phone and SMS only when both flags are "0", matching the
						// zones initView showed.
						if ("0".equals(authInfo.getAuthParam())) {
							if ("0".equals(AppState.smsRequired)
									&& "0".equals(AppState.smsEnabled)) {
								// 【手机号码】验证
								if (phoneInput.isShown()) {
									// A typed phone must pass isValidPhone, 7 to 11 digits, before
									// it is stored.
									String phoneNo = phoneInput
											.getText().toString().trim();
									if (phoneNo == null || phoneNo.equals("")) {
										Toast.makeText(this, "手机号码不能为空！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									if (!isValidPhone(phoneNo)) {
										Toast.makeText(this, "请输入有效的手机号码！",
												Toast.LENGTH_SHORT).show();
										return;
									}

									authInfo.setPhone(phoneNo);
									AppState.phone = authInfo.getPhone();
								} else {
									if (!"".equals(AppState.phone)) {
										authInfo.setPhone(AppState.phone);
									}
								}
							}

							// The password text is read from the button, which the custom keyboard
							// fills; exactly 6 characters are required.
							password = passwordButton.getText().toString()
									.trim();

							if (password == null || password.equals(""))
								Toast.makeText(this, "密码不能为空！",
										Toast.LENGTH_SHORT).show();
							else if (password.length() != 6)
								Toast.makeText(this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT).show();
							else {
								// With both SMS flags on, the code must be 6 characters, and it is
								// sent with the encrypted password through VerifyCodeTask instead
								// of PayAuthTask.
								if ("0".equals(AppState.smsRequired)
										&& "0".equals(AppState.smsEnabled)) {
									String smsCode = smsCodeInput.getText()
											.toString().trim();
									if (smsCode == null || smsCode.equals(""))
										Toast.makeText(this, "验证码不能为空！",
												Toast.LENGTH_SHORT).show();
									else if (smsCode.length() != 6)
										Toast.makeText(this, "请输入有效的验证码",
												Toast.LENGTH_SHORT).show();
									else {
										new VerifyCodeTask(this, smsCode,
												authInfo,
												PasswordEncryptor.encrypt(
														password,
														authInfo.getCardNo(),
														AppState.encryptKey))
												.execute();
									}
								} else {
									// Without SMS, the identity and encrypted password go straight
									// to PayAuthTask.
									new PayAuthTask(this, authInfo.getIdType(),
											authInfo.getIdNo(), authInfo.getName(),
											PasswordEncryptor.encrypt(password,
													authInfo.getCardNo(),
													AppState.encryptKey), "", "",
											"", "", "").execute();
								}
							}
						} else if ("1".equals(authInfo.getAuthParam())) {
							// 【手机号码】验证
							if (phoneInput.isShown()) {
								// Mode 1 uses the same phone checks as mode 0, but they always
								// apply here.
								String phoneNo = phoneInput.getText().toString()
										.trim();
								if (phoneNo == null || phoneNo.equals("")) {
									Toast.makeText(this, "手机号码不能为空！",
											Toast.LENGTH_SHORT).show();
									return;
								}
								if (!isValidPhone(phoneNo)) {
									Toast.makeText(this, "请输入有效的手机号码！",
											Toast.LENGTH_SHORT).show();
									return;
								}

								authInfo.setPhone(phoneNo);
								AppState.phone = authInfo.getPhone();
							} else {
								if (!"".equals(AppState.phone)) {
									authInfo.setPhone(AppState.phone);
								}
							}

							// Mode 1 requires a 6-character SMS code, and no password is
							// collected.
							String smsCode = smsCodeInput.getText().toString()
									.trim();
							if (smsCode == null || smsCode.equals(""))
								Toast.makeText(this, "验证码不能为空！",
										Toast.LENGTH_SHORT).show();
							else if (smsCode.length() != 6)
								Toast.makeText(this, "请输入有效的验证码",
										Toast.LENGTH_SHORT).show();
							else {
								// An empty string stands in for the password argument because mode
								// 1 collects none.
								new VerifyCodeTask(this, smsCode, authInfo, "")
										.execute();
							}
						}
					}
				} catch (Exception e) {
					// Prints the exception only; the screen state is left as it was.
					e.printStackTrace();
				}
			} else if (view.getId() == PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_help")) {
				// Opens the help screen on top of this one.
				startActivity(new Intent(DebitCardAuth.this, HelpMain.class));
			} else if (view.getId() == PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_password")) {
				// Opens the custom keyboard titled for a 6-digit card password, matching the
				// length check in the confirm branch.
				showPasswordKeyboard("et_password", "6位银行卡密码", 6);

				if (!PluginUtil.useJsbLayout) {
					// Scrolls by the full display height, which ScrollView clamps to its bottom,
					// so the lower fields stay in view above the keyboard.
					scrollView.scrollTo(0, getWindowManager()
							.getDefaultDisplay().getHeight());
				}
			} else if (view.getId() == PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_get_dynamic_sms")) {
				// The phone comes from the input when it is visible or when AppState.phone is
				// empty (the case where initPhoneViews revealed it); otherwise the preset is used.
				String phoneNo;
				// For example, with AppState.phone equal to 13800138000 and the input hidden, that
				// preset number is sent.
				if (phoneInput.isShown() || "".equals(AppState.phone)) {
					phoneNo = phoneInput.getText().toString().trim();
				} else {
					phoneNo = AppState.phone;
				}
				if (phoneNo == null || phoneNo.equals("")) {
					Toast.makeText(this, "请输入有效的手机号！", Toast.LENGTH_SHORT)
							.show();
				} else if (!isValidPhone(phoneNo)) {
					Toast.makeText(this, "请输入有效的手机号码！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The task is started before the countdown and toast, and authInfo keeps the
					// number the code was sent to.
					new SmsSendTask(this, phoneNo).execute();

					// Stored so the later VerifyCodeTask call carries the same phone.
					authInfo.setPhone(phoneNo);

					// The countdown is attached to the button it relabels and then started, which
					// depends on initSmsView having run.
					smsCountdown.attach(smsButton);
					smsCountdown.start();

					Toast.makeText(this, "请注意查收短信", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Paths: a recreated activity with an empty tradeType, or an empty resPackage, shows error
	 * 9902 and builds no views. Otherwise the layout is inflated, shared buttons are found, and
	 * either startAuth (jsb) or initView (other) runs. All resources are looked up by name in
	 * PluginUtil.resPackage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (PluginUtil.useJsbLayout) {
			PluginUtil.setPackageName(getPackageName());
			// Set before the checks below, so instance is assigned even when an error is shown.
			instance = this;
		}

		// An empty tradeType after recreation means the shared state was lost with the process, so
		// the user is told to restart authentication.
		if (savedInstanceState != null && "".equals(AppState.tradeType)) {
			// Activity被系统内存回收后重建
			if (PluginUtil.useJsbLayout) {
				PluginUtil.showError(this, "9902", "非法操作,请退出后重新认证",
						"系统内存被回收");
			} else {
				PluginUtil.showError(this, "9902", "非法操作,请退出后重新认证",
						"系统内存被回收");
			}
		} else if ("".equals(PluginUtil.resPackage)) {
			// Both layouts show the same error when resPackage is empty, since no resource can be
			// looked up.
			if (PluginUtil.useJsbLayout) {
				PluginUtil.showError(this, "9902", "非法操作,请退出后重新认证", null);
			} else {
				PluginUtil.showError(this, "9902", "非法操作,请退出后重新认证", null);
			}
		} else {
			// 设置标题栏不显示
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// requestWindowFeature above must come before setContentView, or Android throws.
			if (PluginUtil.useJsbLayout) {
				setContentView(PluginUtil.getResId(
						PluginUtil.resPackage, "layout",
						"jsb_debitcard_auth"));

				// The dialog is built only once and reused if this path runs again.
				if (progressDialog == null) {
					progressDialog = new Dialog(this, PluginUtil.getResId(
							PluginUtil.resPackage, "style",
							"cpay_MyDialog"));
					progressDialog.setContentView(PluginUtil.getResId(
							PluginUtil.resPackage, "layout",
							"jsb_dialog_progress"));
					// The dialog cannot be cancelled by back or outside touches; only code can
					// dismiss it.
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
				}
				// Shown before startAuth so it covers the wait for InitTask.
				progressDialog.show();

				// Runs before the buttons below are looked up, so nothing in startAuth may touch
				// them.
				startAuth();
			} else {
				// 设置当前显示的布局
				setContentView(PluginUtil.getResId(
						PluginUtil.resPackage, "layout",
						"valbedor_debitcard_auth"));

				// authInfo is built from AppState as it stands, without parsing an intent here.
				authInfo = new AuthInfo();
				authInfo.setMerchantId(AppState.merchantId);
				authInfo.setAuthParam(AppState.authParam);
			}

			// 证件类型选项
			idTypeOptions = getResources().getStringArray(
					PluginUtil.getResId(PluginUtil.resPackage, "array",
							"cp_idtype"));

			// 确认按钮
			okButton = (Button) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_ok"));
			// The button label is set from the cp_ok string by resource id.
			okButton.setOnClickListener(this);
			okButton.setText(PluginUtil.getResId(PluginUtil.resPackage,
					"string", "cp_ok"));

			// 返回按钮
			backButton = (Button) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "btn_back"));
			// Back and confirm both go through onClick and its block check.
			backButton.setOnClickListener(this);

			// 银行卡密码输入
			passwordButton = (Button) findViewById(PluginUtil.getResId(
					PluginUtil.resPackage, "id", "et_password"));

			// Help, scrolling and the zone layouts exist only in the non-jsb layout.
			if (!PluginUtil.useJsbLayout) {
				helpButton = (Button) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "btn_help"));
				helpButton.setOnClickListener(this);

				scrollView = (ScrollView) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "scroll_view"));

				// The phone zone is looked up before initView, which may show or hide it.
				phoneZone = (RelativeLayout) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "phone_zone"));

				nameZone = (RelativeLayout) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "name_zone"));
				idTypeZone = (RelativeLayout) findViewById(PluginUtil
						.getResId(PluginUtil.resPackage, "id",
								"idtype_zone"));
				idNoZone = (RelativeLayout) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "id_zone"));
				identityInfoZone = (RelativeLayout) findViewById(PluginUtil
						.getResId(PluginUtil.resPackage, "id", "shenf_info"));

				// Every zone must be found before initView, which toggles their visibility.
				smsZone = (LinearLayout) findViewById(PluginUtil.getResId(
						PluginUtil.resPackage, "id", "dynamic_sms_zone"));

				// Initialize view controls.
				initView();
			}
		}
	}

	/**
	 * 暂停Activity。
	 */
	@Override
	protected void onPause() {
		// The progress dialog is dismissed whenever the activity leaves the foreground, and this
		// class does not show it again on resume.
		super.onPause();

		// The null check covers the non-jsb path, where the dialog is never created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
