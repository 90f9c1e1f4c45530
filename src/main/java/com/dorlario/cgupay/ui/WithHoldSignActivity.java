/*
 * Withholding sign screen. onCreate sets the title, gets the app and the "fromwithsing" flag, then
 * binds views and fills the user and account fields from the app's pay info. Each onResume rereads
 * the app's bound bank cards, shows the first one and rebuilds the labels for the card choice
 * dialog; onActivityResult does the same after request 102. The chosen card's index is kept in
 * selectedIndex, and request 110 ticks the agreement box.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.BoundBankCard;
import com.dorlario.cgupay.model.LoginResult;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.model.ProjectPayInfoItem;

import java.util.ArrayList;

public class WithHoldSignActivity extends BaseActivity{

	Context context;
	private CgupayApplaication app;
	private PayInfoBundle userInfo;
	private LoginResult signConfig;
	ProjectPayInfoItem signInfo;
	
	String signId;
	private String bankName;
	private String userName;
	private String userId;
	private String idCardNo;
	String cardNo;
	String bankCode;
	
	ArrayList signList;
	/**
	 * Stays -1 until refreshSignList sees at least one card and then becomes 0; the choice dialog
	 * treats -1 as 0.
	 */
	int selectedIndex = -1;
	/**
	 * Holds one label per card in signList, in the same order; for example, bank name "X" with
	 * card "6222" gives "X 6222".
	 */
	String[] signItemLabels;
	
	TextView bankNameView;
	TextView userIdView;
	TextView idCardNoView;
	TextView userNameView;
	private TextView bankSelectView;
	TextView selectedBankView;
	TextView selectedCardNoView;
	TextView selectedCardHolderView;
	private TextView cardSelectView;
	private TextView bankCodeLabel;
	private TextView cardNoLabel;
	Button signPickButton;
	private Button signButton;
	CheckBox agreeCheckBox;
	private LinearLayout selectLayout;
	
	/**
	 * These listeners are built during field initialisation with this activity passed in, and are
	 * attached to views in initScreenWidth.
	 */
	private View.OnClickListener selectClickListener = new CheckToggleListener(this);
	
	private View.OnClickListener bankClickListener = new BankcardSignClickListener(this);
	private View.OnClickListener cardClickListener = new ProxyAgreementClickListener(this);
	private View.OnClickListener signClickListener = new SignSubmitClickListener(this);
	
	boolean fromWithSign;
	
	/**
	 * A static entry point that lets other classes open the private choice dialog for a given
	 * activity.
	 */
	static void openSignChoiceDialog(WithHoldSignActivity activity, String[] items) {
		activity.showSignChoiceDialog(items);
	}
	
	private void showSignChoiceDialog(String[] items) {
	    // Preselects the current choice, or the first item when there is none: a selectedIndex of
	    // -1 gives 0, and 2 gives 2.
	    int defaultItem = selectedIndex == -1? 0 : selectedIndex;

	    // BankCardPickDialogListener receives this activity and handles the pick; this dialog has
	    // no buttons.
	    new AlertDialog.Builder(this)
	    .setSingleChoiceItems(items, defaultItem, new BankCardPickDialogListener(this)).show();
	                
	}
	
	/**
	 * Besides binding views, this reads pay and login info from app, so it must run after
	 * onCreate sets app. If getPayInfo returns null, the user fields stay null and the views
	 * keep their layout text. Otherwise getExtraInfo must be non-null.
	 */
	private void initScreenWidth() {
		
		bankCodeLabel = (TextView) findViewById(R.id.id_bankcode_label);
		cardNoLabel = (TextView) findViewById(R.id.id_bankcard_label);
		bankNameView = (TextView) findViewById(R.id.id_bankname);
		userIdView = (TextView) findViewById(R.id.id_userid);
		idCardNoView = (TextView) findViewById(R.id.id_idcardno);
		userNameView = (TextView) findViewById(R.id.id_bankcard_holder);
		bankSelectView = (TextView) findViewById(R.id.id_bank_select);
		selectedBankView = (TextView) findViewById(R.id.id_bank_selected);
		selectedCardNoView = (TextView) findViewById(R.id.id_bankcard_selected);
		cardSelectView = (TextView) findViewById(R.id.id_bankcard_select);
		selectedCardHolderView = (TextView) findViewById(R.id.id_bankcard_holder_selected);
		signPickButton = (Button) findViewById(R.id.id_withsign_select);
		signButton = (Button) findViewById(R.id.id_sign_begin);
		agreeCheckBox = (CheckBox) findViewById(R.id.id_agree_check);
		selectLayout = (LinearLayout) findViewById(R.id.id_agree_select);
		
		selectLayout.setOnClickListener(selectClickListener);
		bankSelectView.setOnClickListener(bankClickListener);
		signButton.setOnClickListener(signClickListener);
		cardSelectView.setOnClickListener(cardClickListener);
		
		// Pay and login info are read only after the views are bound and the listeners attached,
		// so the views exist when they are filled.
		userInfo = app.getPayInfo();
		signConfig = app.getLoginInfo();
		
		if(userInfo != null) {
			
			signInfo = userInfo.getExtraInfo();
			// Account fields come from the getters shown: the user id is the category id, the id
			// card number is the category name, the bank name is the item name, and cardNo is the
			// user name, the same value as userName.
			signId = userInfo.getRequestNo();
			userName = signInfo.getUserName();
			userId = signInfo.getCategoryId();
			idCardNo = signInfo.getCategoryName();
			
			bankName = signInfo.getItemName();
			bankCode = signInfo.getUserCodeName();
			cardNo = signInfo.getUserName();
			
			bankNameView.setText(bankName);
			userIdView.setText(userId);
			idCardNoView.setText(idCardNo);
			userNameView.setText(userName);
			// The account's two labels (u_codename, u_name) are shown with a trailing colon, e.g. "户名:".
			bankCodeLabel.setText(bankCode+":");
			cardNoLabel.setText(cardNo+":");

		}
		
	}

	private void refreshSignList() {
		//银行信息加入到列表中
		signItemLabels = new String[signList.size()];
		
		
		for( int i = 0; i < signItemLabels.length; i++ ) {
			// Any non-empty list resets the choice to index 0.
			selectedIndex = 0;
			String bankName = ((BoundBankCard) signList.get(i)).getBankName();
			String cardNo = ((BoundBankCard) signList.get(i)).getCardNo();

			signItemLabels[i] = bankName+" "+cardNo;
		}

		// Each refresh gives the pick button a new FieldPickClickListener, which replaces the
		// previous one.
		signPickButton.setOnClickListener(new FieldPickClickListener(this));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only results whose code equals the request code are handled, for example a child started
		// with 102 that finishes with setResult(102).
		if( requestCode == resultCode ) {
			
			if( requestCode == 102) {
				
				// At least one bound card is expected here, since index 0 is read directly.
				signList = app.getBankcards();
				
				String userName = ((BoundBankCard) signList.get(0)).getHolderName();
				String cardNo = ((BoundBankCard) signList.get(0)).getCardNo();
				String bankName = ((BoundBankCard) signList.get(0)).getBankName();

				String bankAndCard = bankName+" "+cardNo;

				signPickButton.setText(bankAndCard);
				
				selectedBankView.setText(bankName);
				selectedCardNoView.setText(cardNo);
				selectedCardHolderView.setText(userName);
				
				refreshSignList();
				
			} else if( requestCode == 110) {
				
				agreeCheckBox.setChecked(true);
							
			}
			
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println("WithHoldSignActivity===onCreate===");
		setContentView(R.layout.activity_withholdsign);
		
		getTitleFragment().setTitle("付款签约");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();

		context = this;
		fromWithSign = this.getIntent().getBooleanExtra("fromwithsing", false);

		initScreenWidth();
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The cards are reread every time the screen returns to the foreground, so changes to the
		// app's card list since the screen was last shown appear here; with no cards, the views
		// keep their text.
		signList = app.getBankcards();
		if( signList.size() > 0 ) {
			
			String userName = ((BoundBankCard) signList.get(0)).getHolderName();
			String cardNo = ((BoundBankCard) signList.get(0)).getCardNo();
			String bankName = ((BoundBankCard) signList.get(0)).getBankName();

			String bankAndCard = bankName+" "+cardNo;

			signPickButton.setText(bankAndCard);
			
			selectedBankView.setText(bankName);
			selectedCardNoView.setText(cardNo);
			selectedCardHolderView.setText(userName);
			
			refreshSignList();
		
		}
		
	}

}
