/*
 * Screen where the user enters a bank card number. Back writes the 9902 early-exit response to
 * PluginUtil.respXml and finishes. Help and the supported-bank link open HelpMain and
 * SustainBankList. Next stores the trimmed number in AppState.bankCardNo and runs
 * BankCardCheckTask unless it is empty. Every click that is not blocked ends by hiding the soft
 * keyboard.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbedor.authplugin.core.BankCardCheckTask;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

public class InputBankCard extends Activity implements OnClickListener {

    private Button backButton;
    private Button helpButton;
    private Button nextButton;
    /**
     * The same object as this, assigned in onCreate and passed to the check task and the message
     * helper.
     */
    private Activity activity;

    EditText bankCardInput;
    TextView supportBankLink;

    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View view) {

    	// A blocked click also skips the keyboard hiding at the end.
    	if(PluginUtil.isBlocked())return;

        if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back")) {
            // The response is written before finish, so whoever reads respXml afterwards sees code
            // 9902.
            PluginUtil.respXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
            this.finish();
        } else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_help")) {
            this.startActivity(new Intent(this, HelpMain.class));
        } else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "txt_getSupportBankList")) {
            this.startActivity(new Intent(this, SustainBankList.class));
        } else if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_next")) {
            // The number is stored in AppState even when it is empty, overwriting any earlier
            // value.
            AppState.bankCardNo = bankCardInput.getText().toString().trim();
            // trim() never returns null, so only the empty test matters; for example, input of
            // three spaces trims to "" and shows the toast.
            if (AppState.bankCardNo == null || AppState.bankCardNo.equals("")) {
                Toast.makeText(this, "银行卡号不能为空！", Toast.LENGTH_SHORT).show();
            }
            else {
            	// The task gets the same trimmed number that was just stored in AppState.
            	new BankCardCheckTask(activity, AppState.bankCardNo).execute();
            }
        }

        // Runs after every dispatched click, including ones that just called finish or
        // startActivity.
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before the check so that the message path below already has it.
        activity = this;
        // A recreated activity with an empty tradeType shows only a message; the buttons stay null
        // and unwired.
        if (savedInstanceState != null && "".equals(AppState.tradeType)) {
            PluginUtil.showMessage(activity, "非法操作，请退出后重试");
        } else {
            setContentView(PluginUtil.getResId(PluginUtil.resPackage, "layout", "valbedor_input_bankcard"));
            backButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_back"));
            backButton.setOnClickListener(this);
            helpButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_help"));
            helpButton.setOnClickListener(this);
            nextButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "btn_next"));
            nextButton.setOnClickListener(this);

            bankCardInput = (EditText) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "et_bankcard"));
            supportBankLink = (TextView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "txt_getSupportBankList"));
            supportBankLink.setOnClickListener(this);
        }


    }


}
