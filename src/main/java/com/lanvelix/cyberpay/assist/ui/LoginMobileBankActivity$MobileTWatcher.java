/*
 * Keeps the login screen's controls in step with what the user types. Each text change recomputes
 * three things on the activity's package-private fields: whether the clear button shows, whether
 * the remembered-name flag stays set, and whether the login button is enabled. The activity
 * registers this one instance on all four watched fields in onResume, so a change in any of them
 * runs the same full recheck.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.text.TextUtils;
import android.view.View;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.MyTextWatcher;
import com.lanvelix.cyberpay.assist.common.util.Util;

/**
 * 根据输入内容控制清除按钮、记住登录名标记和登录按钮状态
 */
class LoginMobileBankActivity$MobileTWatcher extends MyTextWatcher{
	    final LoginMobileBankActivity activity;
        LoginMobileBankActivity$MobileTWatcher(LoginMobileBankActivity activity){
        this.activity =activity;
        }

			public void onTextChanged(CharSequence text, int start, int before,
                    int count) {
          String loginWay = activity.loginWayEdit.getText().toString().trim();
          if (loginWay.length() > 0) {
        	  activity.clearButton.setVisibility(View.VISIBLE);
          } else {
        	  activity.clearButton.setVisibility(View.INVISIBLE);
          }
          // Once the activity has resumed, changing the name so it no longer equals the sheltered
          // form of the stored name clears the remember flag and unticks the box. An empty
          // sheltered value never clears it.
          if (Parameters.mobile_rememberUserName_flag && activity.rememberCheckActive) {
              String login_name = activity.storage.getString(
                      "mobilebank_username","");
              String shelteredName = Util.shelterUserName(activity.storage.getString(
                      "mobilebank_logintype",""), login_name);
              if(!Util.isEmpty(shelteredName)&&!shelteredName.equals(activity.loginWayEdit.getText().toString())){
                  activity.rememberCheckImage.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);
                  Parameters.mobile_rememberUserName_flag = false;
              }

          }
          // With no tag on the password field, the button state is left as it was, because onClick
          // reads the password from that tag.
          if(activity.passwordEdit.getTag()!=null){
        	  String pwd = activity.passwordEdit.getText().toString().trim();
        	  String loginWayText = activity.loginWayText.getText().toString().trim();
	          // With the code row hidden, the button needs a password, a name, a chosen login way
	          // and Util.isOtherPwd for the password field. With the row showing, a non-empty code
	          // is needed as well.
	          if (activity.checkingLayout.getVisibility() == View.GONE
	                  ||activity.checkingLayout.getVisibility() == View.INVISIBLE) {
	              if (!Util.isEmpty(pwd)
	                      && !Util.isEmpty(loginWay)
	                      && !"请选择登录方式".equals(loginWayText)
	                      && Util.isOtherPwd(R.id.et_mobile_bank_password,activity.keyboardHandler)) {
	            	  Util.enableBtn(activity.loginButton);
	              } else {
	            	  Util.disableBtn(activity.loginButton);
	              }
	          }else{
                  String sms = activity.smsCodeEdit.getText().toString().trim();
                  if (!Util.isEmpty(pwd)
                          && !Util.isEmpty(loginWay)
                          && !"请选择登录方式".equals(loginWayText)
                          && Util.isOtherPwd(R.id.et_mobile_bank_password,activity.keyboardHandler)
                          && !TextUtils.isEmpty(sms)) {
                	  Util.enableBtn(activity.loginButton);
                  } else {
                	  Util.disableBtn(activity.loginButton);
                  }
              }
        }
    }
}
