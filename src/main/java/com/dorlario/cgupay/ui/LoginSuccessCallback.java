/*
 * Login result callback: on success it stores the phone number in the "config" preferences under
 * "login_phone", opens the Cgupay tab activity and closes the login screen; on failure it does
 * nothing.
 */
package com.dorlario.cgupay.ui;

class LoginSuccessCallback implements
		com.dorlario.cgupay.BooleanCallback {
	
	final Login_Activity activity;
	private final String phone;
	
	LoginSuccessCallback(Login_Activity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onResult(Boolean result) {
		// The result is unboxed here, so a null Boolean throws NullPointerException.
		if (result.booleanValue()) {
			activity.savePreference("config", "login_phone", phone);
			
			activity.openActivity(Tab_Cgupay_Activity.class);
			activity.finish();
		} 
	}

}
