/*
 * Signs a bank card. onCreate sets app and context before initScreenWidth, which binds the views,
 * wires the buttons and calls initData, so app is ready when initData reads the bank limit list.
 * initData shows the first bank's name and memo and builds the array of bank names. On each
 * resume, a non-empty string from the a() accessor is parsed as XML for respCode and respDesc. The
 * code "0000" leads to a sign request, and any other code leads to a toast.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BankLimitInfo;
import com.dorlario.cgupay.model.BankcardSignRequest;
import com.dorlario.cgupay.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.xmlpull.v1.XmlPullParser;

public class SignBankCardActivity extends BaseActivity {
	
	// 当前选择的银行的下标
	int selectedIndex = -1;

	// 当前选择的银行代码
	String bankCode;

	TextView bankNameText;

	// 银行信息列表
	ArrayList bankcards;
	// 银行名称列表
		String[] bankcardNames;
	Context context;

	CgupayApplaication app;
	
	Button nextButton;
	
	private Button addButton;
	
	EditText verifyCodeEdit;

	private TextWatcher textWatcher = new BankcardCodeTextWatcher(this);

	/**
	 * 显示银行卡选择对话框.
	 */
	void showBankcardDialog(String[] bankcardNames) {
		if (selectedIndex != -1) {
			int checkedIndex = selectedIndex;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Entries come from app.getBankLimits() through BankcardAdapter, and a selection is
		// handled by BankSelectDialogListener.
		builder.setAdapter(new BankcardAdapter(this, app.getBankLimits(), context),
				new BankSelectDialogListener(this));
				
		builder.show();
	}


	private View.OnClickListener clickListener = new BankCardNextClickListener(
			this);

	/**
	 * 初始化控件.
	 */
	private void initScreenWidth() {
		nextButton=(Button) findViewById(R.id.btn_next);
		addButton=(Button) findViewById(R.id.btn_add);
		verifyCodeEdit=(EditText) findViewById(R.id.sign_verify_code);
		bankNameText=(TextView) findViewById(R.id.sign_bank_name);
		
		
		addButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(new ShowBankListClickListener(this));

		initData();
	}

	/**
	 * 初始化数据.
	 */
	private void initData() {
		bankcards=app.getBankLimits();
		// The list must hold at least one BankLimitInfo, because get(0) supplies the defaults and
		// an empty list throws here.
		String bankName=((BankLimitInfo)bankcards.get(0)).getBankName();
		bankCode=((BankLimitInfo)bankcards.get(0)).getBankCode();
		String bankNo=((BankLimitInfo)bankcards.get(0)).getMemo();
		nextButton.setText(bankName);
		bankNameText.setText(bankNo);
		bankcardNames = new String[bankcards.size()];
		// Names are stored one per entry in list order, so index i in bankcardNames matches index
		// i in bankcards.
		for (int i = 0; i < bankcardNames.length; i++) {
			selectedIndex=0;
			String bankNames=((BankLimitInfo)bankcards.get(i)).getBankName();
			bankcardNames[i] = bankNames;
		}

	}


	/**
	 * Reads a string from the application's manifest meta-data. A missing package or an absent
	 * meta-data bundle is logged and yields an empty string, while a key missing from the bundle
	 * yields null.
	 */
	public String getMetaData(String name) {
		String ret;
		try {
			ret = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
			ret = "";
		} catch (NullPointerException e) {
			Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
			ret = "";
		}
		return ret;
	}

	private String respCode, respDesc;
	
	/**
	 * Decodes deString from Base64 and decrypts it with DES using the bytes of key, in the
	 * provider's default mode and padding for "DES". DESKeySpec needs at least eight key bytes and
	 * uses the first eight. Any failure is printed, and null is returned.
	 */
	public static String decryptDes(String deString, String key) {
		String decryptedValue = null;
		try {
			DESKeySpec dks = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			// key的长度不能够小于8位字节
			SecretKey secretKey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] decryptData = cipher.doFinal(Base64.decodeBase64(deString.getBytes()));
			decryptedValue = new String(decryptData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedValue;
	}
	
	/**
	 * Walks the XML and stores the text of the last respCode and respDesc elements in the fields.
	 * Elements not seen keep their earlier values, and a parse error is printed while keeping
	 * whatever was read before it.
	 */
	public void parseResponse(String strData) {
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(strData.getBytes());

		XmlPullParser pullParser = Xml.newPullParser();

		try {
			pullParser.setInput(tInputStringStream, "UTF-8");
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
						if (pullParser.getName().equals("respCode")) {
							respCode = pullParser.nextText();
						}  else if (pullParser.getName().equals("respDesc")) {
							respDesc = pullParser.nextText();
						}
					break;
				default:
					break;
				}
				event = pullParser.next();
			}

			tInputStringStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sign_bank_card);

		// 默认设置
		getTitleFragment().setTitle("签约银行卡");
		getTitleFragment().showBackButton();

		app = (CgupayApplaication) getApplication();
		context = this;
		
		// 初始化控件
				initScreenWidth();
	}
		
	

	@Override
	protected void onResume() {
		super.onResume();
		// Nothing is parsed or sent unless the string is non-null and non-empty. The call at the
		// end of the method still runs on every resume.
		if (com.valbedor.authplugin.b.b.a() != null
				&& !com.valbedor.authplugin.b.b.a().equals("")) {

			String resultcode = com.valbedor.authplugin.b.b.a();
			Log.i("yh", "resultcode===" + resultcode);

			//解析xml
			parseResponse(resultcode);
			// Only "0000" continues to the sign request, which sends op type "1" with an empty
			// card id and verify code and the bankCode of the current selection. Any other code
			// toasts respDesc followed by respCode in brackets.
			if ("0000".equals(respCode)) {
			// 请求签约信息
			BankcardSignRequest bankcardSignRequest = new BankcardSignRequest();
			bankcardSignRequest.setBankCardId("");
			bankcardSignRequest.setBankCode(bankCode);
			bankcardSignRequest.setOpType("1");
			bankcardSignRequest.setCardNo(com.valbedor.authplugin.b.b.b());
			bankcardSignRequest.setCardName(com.valbedor.authplugin.b.b.e());
			bankcardSignRequest.setIdNo(com.valbedor.authplugin.b.b.d());
			bankcardSignRequest.setVerifyCode("");
			
			String info = app.encodeBankcardRequest(app.getRequestHeader(),
					bankcardSignRequest);
			
			// 连接Server
			app.sendRequestAsync(
					context,
					"https://api.example/service/bankcardSignOperate.html",
					info, new SignResultCallback(this));
			} else {
				// 提示错误信息

				CommonUtils.showToast(context,respDesc+"("+respCode+")");
			}

		}
		com.valbedor.authplugin.b.a.a();
	}

}
