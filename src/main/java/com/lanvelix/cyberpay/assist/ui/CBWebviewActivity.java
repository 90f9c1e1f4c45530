package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.webview.CBWebview;
import com.lanvelix.cbframework.webview.CBWebviewListener;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.bussness.LogoutRequestUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CBWebviewActivity extends BaseActivity
  implements View.OnClickListener
{
  public static final String CATEGORY = "Category";
  public static final String USER_AGREEMENT = "agreement";
  public static final String INTENT_URL = "url";
  public static final String INTENT_TITLE = "title";
  private CBWebview webview;
  private ImageView backImage;

  TextView titleView;
  private String url;
  private Button readButton;
  private final int msgNextStep = 100;
  private final int msgErrorDialog = 101;
  private Context context = this;

  private void addToActivityContainer()
  {
    // The key is fixed, and this container is what the 5673 branch passes to
    // Util.clearActivityContainer.
    Parameters.ActivityContainer.put("CBWebviewActivity", this);
  }

  private void requestSignAgreement(final JSONObject paramJSONObject)
  {
    ProgressDialogCreater.showProgressDialog(this);
    ThreadUtil.run(new Runnable()
    {
      public void run()
      {
        // This runs on a worker thread. Success goes on to the next step (msgNextStep); a failure
        // shows the error (msgErrorDialog). A CPFO010 response is caught by the base class first.
        ResponseInfo localResponseInfo = ((MyCyberApi)MyCyberFactory.create(MyCyberApi.class)).setSignAgreement(paramJSONObject);
        CBWebviewActivity.this.sendMsg(localResponseInfo.isSuccsess() ? msgNextStep : msgErrorDialog, localResponseInfo);
      }
    });
  }

  /**
   * This is called from onResume, so the page reloads each time the screen returns to the
   * foreground.
   */
  private void loadPageFromIntent()
  {
    String str1 = getIntent().getStringExtra("title");
    // An intent title replaces the default set in initUI. The page may later replace it through
    // onSetTitle.
    if (!Util.isEmpty(str1))
      this.titleView.setText(str1);
    try
    {
      String str2;
      if (!Util.isEmpty(getIntent().getStringExtra("url")))
      {
        this.url = getIntent().getStringExtra("url");
        str2 = getIntent().getStringExtra("param");
        JSONObject localJSONObject = null;
        if (str2 != null)
          try
          {
            localJSONObject = new JSONObject(str2);
          }
          catch (JSONException localJSONException)
          {
            localJSONObject = null;
          }
        // A missing "param", or one that is not valid JSON, falls back to a plain loadUrl.
        if (localJSONObject == null)
          this.webview.loadUrl(this.url);
        else
          this.webview.loadUrl(this.url, localJSONObject);
      }
    }
    catch (Exception localException)
    {
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.cyberpay_cbwebview_layout);
    // initUI must run after setContentView, since it looks up views by id.
    initUI();
    addToActivityContainer();
  }

  protected void initUI()
  {
    super.initUI();
    this.webview = ((CBWebview)findViewById(R.id.id_about_webview));
    this.titleView = ((TextView)findViewById(R.id.id_common_header_txt_title));
    this.titleView.setText(R.string.cyberpay_mycyber_trade_detail);
    this.backImage = ((ImageView)findViewById(R.id.id_common_footer_img_back));
    this.backImage.setVisibility(0);
    this.backImage.setOnClickListener(this);
    this.readButton = ((Button)findViewById(R.id.id_common_footer_btn_green));
    this.readButton.setText("已阅读");
    this.readButton.setOnClickListener(this);
    // 0 is View.VISIBLE. The read button is shown only for agreement pages.
    if (getIntent().getBooleanExtra("agreement", false))
      this.readButton.setVisibility(0);
    this.webview.setWebviewListener(new CBWebviewListener()
    {
      public void onConsoleMessage(String paramString1, int paramInt, String paramString2)
      {
      }

      public void onSetTitle(String paramString)
      {
        CBWebviewActivity.this.titleView.setText(paramString);
      }

      public void onGoBack()
      {
        CBWebviewActivity.this.finish();
      }
    });
  }

  public void onBackPressed()
  {
    String str = getIntent().getStringExtra("Category");
    // Logout only happens when Category is one of the three login screens and mobileValid is "0".
    // Every other case just steps the webview back.
    if (((!"LoginLanveLixActivity".equals(str)) && (!"LoginMobileBankActivity".equals(str)) && (!"LoginPersonalBankActivity".equals(str))) || (!"0".equals(Parameters.userInfo.getMobileValid())))
      this.webview.goBack();
    else
      LogoutRequestUtil.requestLogout(this.handler, true);
  }

  public void onClick(View paramView)
  {
    String str1 = getIntent().getStringExtra("Category");
    if (paramView.getId() == R.id.id_common_footer_img_back)
    {
      onBackPressed();
    }
    else if (paramView.getId() == R.id.id_common_footer_btn_green)
    {
      // This is the same condition as onBackPressed. Outside the login case the button only closes
      // the screen; inside it, the agreement is signed.
      if (((!"LoginLanveLixActivity".equals(str1)) && (!"LoginMobileBankActivity".equals(str1)) && (!"LoginPersonalBankActivity".equals(str1))) || (!"0".equals(Parameters.userInfo.getMobileValid())))
      {
        finish();
      }
      else
      {
        JSONObject localJSONObject = new JSONObject();
        try
        {
          localJSONObject.put("CSTNO", Parameters.userInfo.getUserId());
          localJSONObject.put("SIGNSTATE", "0");
          localJSONObject.put("CHANNEL", "01");
          requestSignAgreement(localJSONObject);
        }
        catch (JSONException localJSONException)
        {
        }
      }
    }
  }

  public boolean bussnessHandlerMassage(Message paramMessage)
  {
    int i = paramMessage.what;
    ResponseInfo localResponseInfo;
    Intent localIntent;
    // The progress dialog is hidden for every business message, whatever its code.
    ProgressDialogCreater.hideProgressDialog();
    if (i == 101)
    {
      localResponseInfo = (ResponseInfo)paramMessage.obj;
      DialogCreater.showOneBtnDialogForErrorWithImg(this.context, localResponseInfo.toString());
    }
    else
    {
      if (i == 100)
        Util.toNextActivity(this);
      else if (i == 5673)
      {
        // The 5673 branch does not inspect the response. It clears registered activities, resets
        // the user and returns to login with CLEAR_TOP.
        Util.clearActivityContainer(Parameters.ActivityContainer);
        Parameters.userInfo = new UserInfo();
        localIntent = new Intent();
        localIntent.setClass(this, LoginActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);
      }
      else if (i == 5674)
      {
        localResponseInfo = (ResponseInfo)paramMessage.obj;
        DialogCreater.showOneBtnDialogForErrorWithImg(this.context, localResponseInfo.toString());
      }
    }
    return true;
  }

  protected void onResume()
  {
    super.onResume();
    loadPageFromIntent();
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is KeyEvent.KEYCODE_BACK. It is consumed so the hardware back key follows the same
    // login-aware route as onBackPressed.
    if (paramInt == 4)
    {
      onBackPressed();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
