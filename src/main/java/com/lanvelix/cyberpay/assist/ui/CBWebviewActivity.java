/*
 * Screen that shows a web page in a CBWebview with a header title, a back button and, for
 * agreement pages, a read button. The URL, title and optional JSON param come from the intent and
 * are loaded on every onResume. When the screen is opened from one of three login screens while
 * the user's mobile-valid flag is "0", back requests logout and the read button sends a
 * sign-agreement request on a worker thread. Otherwise back moves through the web history and the
 * read button closes the screen. Results come back through the base handler into
 * bussnessHandlerMassage.
 */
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
  /**
   * Private message codes for the sign-agreement result; they must stay distinct from the base
   * class codes and from the LogoutRequestUtil codes handled in the same method.
   */
  private final int msgNextStep = 100;
  private final int msgErrorDialog = 101;
  /**
   * Set at construction to the activity itself and used as the context of the error dialogs.
   */
  private Context context = this;

  private void addToActivityContainer()
  {
    // The key is fixed, and this container is what the logout branch passes to
    // Util.clearActivityContainer.
    Parameters.ActivityContainer.put("CBWebviewActivity", this);
  }

  private void requestSignAgreement(final JSONObject request)
  {
    // Hidden again when the result message reaches bussnessHandlerMassage.
    ProgressDialogCreater.showProgressDialog(this);
    ThreadUtil.run(new Runnable()
    {
      public void run()
      {
        // This runs on a worker thread. Success goes on to the next step (msgNextStep); a failure
        // shows the error (msgErrorDialog). A CPFO010 response is caught by the base class first.
        ResponseInfo responseInfo = ((MyCyberApi)MyCyberFactory.create(MyCyberApi.class)).setSignAgreement(request);
        CBWebviewActivity.this.sendMsg(responseInfo.isSuccsess() ? msgNextStep : msgErrorDialog, responseInfo);
      }
    });
  }

  private void loadPageFromIntent()
  {
    String title = getIntent().getStringExtra(INTENT_TITLE);
    if (!Util.isEmpty(title))
      this.titleView.setText(title);
    try
    {
      String param;
      // Nothing is loaded without a non-empty url extra. A missing or unparsable param falls back
      // to loading the bare URL, and any other exception during loading is swallowed.
      if (!Util.isEmpty(getIntent().getStringExtra(INTENT_URL)))
      {
        this.url = getIntent().getStringExtra(INTENT_URL);
        param = getIntent().getStringExtra("param");
        JSONObject initData = null;
        if (param != null)
          try
          {
            initData = new JSONObject(param);
          }
          catch (JSONException e)
          {
            initData = null;
          }
        if (initData == null)
          this.webview.loadUrl(this.url);
        else
          this.webview.loadUrl(this.url, initData);
      }
    }
    catch (Exception e)
    {
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // The base onCreate runs first, so the handshake check and listener registration happen before
    // the layout is set; initUI needs the layout for its view lookups.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cyberpay_cbwebview_layout);
    initUI();
    addToActivityContainer();
  }

  protected void initUI()
  {
    super.initUI();
    this.webview = ((CBWebview)findViewById(R.id.id_about_webview));
    this.titleView = ((TextView)findViewById(R.id.id_common_header_txt_title));
    // Default title, replaced by the intent title in loadPageFromIntent and by the page's own
    // title through onSetTitle.
    this.titleView.setText(R.string.cyberpay_mycyber_trade_detail);
    this.backImage = ((ImageView)findViewById(R.id.id_common_footer_img_back));
    this.backImage.setVisibility(View.VISIBLE);
    this.backImage.setOnClickListener(this);
    this.readButton = ((Button)findViewById(R.id.id_common_footer_btn_green));
    this.readButton.setText("已阅读");
    this.readButton.setOnClickListener(this);
    // The read button is shown only for agreement pages.
    if (getIntent().getBooleanExtra(USER_AGREEMENT, false))
      this.readButton.setVisibility(View.VISIBLE);
    this.webview.setWebviewListener(new CBWebviewListener()
    {
      public void onConsoleMessage(String message, int lineNumber, String sourceId)
      {
      }

      public void onSetTitle(String title)
      {
        CBWebviewActivity.this.titleView.setText(title);
      }

      // A back request from the page closes the screen directly, without the login check in
      // onBackPressed.
      public void onGoBack()
      {
        CBWebviewActivity.this.finish();
      }
    });
  }

  public void onBackPressed()
  {
    String category = getIntent().getStringExtra(CATEGORY);
    // The mobile flag is read only when the category is one of the three login screens. For
    // example, category LoginMobileBankActivity with flag 0 requests logout, while a null
    // category, or flag 1, goes back in the web history.
    if (((!"LoginLanveLixActivity".equals(category)) && (!"LoginMobileBankActivity".equals(category)) && (!"LoginPersonalBankActivity".equals(category))) || (!"0".equals(Parameters.userInfo.getMobileValid())))
      this.webview.goBack();
    else
      LogoutRequestUtil.requestLogout(this.handler, true);
  }

  public void onClick(View v)
  {
    String category = getIntent().getStringExtra(CATEGORY);
    if (v.getId() == R.id.id_common_footer_img_back)
    {
      onBackPressed();
    }
    else if (v.getId() == R.id.id_common_footer_btn_green)
    {
      // Same test as onBackPressed: outside the login flow, or with a flag other than 0, reading
      // just closes the screen. Otherwise the agreement is signed for the current user id with
      // SIGNSTATE 0 and CHANNEL 01, and a JSONException skips the request.
      if (((!"LoginLanveLixActivity".equals(category)) && (!"LoginMobileBankActivity".equals(category)) && (!"LoginPersonalBankActivity".equals(category))) || (!"0".equals(Parameters.userInfo.getMobileValid())))
      {
        finish();
      }
      else
      {
        JSONObject request = new JSONObject();
        try
        {
          request.put("CSTNO", Parameters.userInfo.getUserId());
          request.put("SIGNSTATE", "0");
          request.put("CHANNEL", "01");
          requestSignAgreement(request);
        }
        catch (JSONException e)
        {
        }
      }
    }
  }

  public boolean bussnessHandlerMassage(Message msg)
  {
    int what = msg.what;
    ResponseInfo responseInfo;
    Intent intent;
    // The progress dialog is hidden for every message that reaches here, including ones no branch
    // below handles, and true is returned for all of them.
    ProgressDialogCreater.hideProgressDialog();
    if (what == msgErrorDialog)
    {
      responseInfo = (ResponseInfo)msg.obj;
      DialogCreater.showOneBtnDialogForErrorWithImg(this.context, responseInfo.toString());
    }
    else
    {
      if (what == msgNextStep)
        Util.toNextActivity(this);
      else if (what == LogoutRequestUtil.WHAT_MSG_LOGOUT_OK)
      {
        // The logout branch does not inspect the response. It clears registered activities, resets
        // the user and returns to login with CLEAR_TOP.
        Util.clearActivityContainer(Parameters.ActivityContainer);
        Parameters.userInfo = new UserInfo();
        intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
      else if (what == LogoutRequestUtil.WHAT_MSG_LOGOUT_NG)
      {
        responseInfo = (ResponseInfo)msg.obj;
        DialogCreater.showOneBtnDialogForErrorWithImg(this.context, responseInfo.toString());
      }
    }
    return true;
  }

  protected void onResume()
  {
    super.onResume();
    // Loading here rather than in onCreate loads the intent URL again each time the screen returns
    // to the foreground.
    loadPageFromIntent();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The hardware back key is consumed so that it follows the same login-aware route as
    // onBackPressed.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
