/*
 * Shows the paid order's merchant, amount, number and time from the OrderInfo singleton, and ends
 * the payment flow when the user leaves. onCreate runs initUI, isNotPayActivity and bindListeners
 * in that order. The detail layout must be inflated before its text views are looked up, and
 * backButton must be assigned before its listeners are bound. Both the page's back button and the
 * hardware back key lead to finishPayment. It reports Parameters.payResponse to the listener,
 * clears the current bank selections, and closes the activities that PayActivityManager tracks.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.TouchLightDark;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.OrderInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 订单结果页面
 */
public class PayResultActivity extends BaseActivity {
  private TextView titleView = null;
  private TextView timeView = null;
  private Button homeButton = null;
  private Button backButton = null;
  private LinearLayout resultLayout;
  /**
   * Always prints two decimals, e.g. 12.5 becomes "12.50".
   */
  private DecimalFormat moneyFormat = new DecimalFormat("0.00");

  private void isNotPayActivity() {
    // find views
    TextView merhantName = (TextView) this.findViewById(R.id.txt_shmc_content);
    TextView orderNumber = (TextView) this.findViewById(R.id.txt_ddhm_content);
    TextView orderTime = (TextView) this.findViewById(R.id.txt_ddsj_content);
    TextView yfje = (TextView) this.findViewById(R.id.txt_yfje_content);

    // set values
    merhantName.setText(OrderInfo.getInstance().getOrderMerShortName());

    // Converts the amount to BigDecimal for formatting, then wraps it in a colored span with the 元
    // suffix and renders it as HTML.
    String total = moneyFormat.format(new BigDecimal(OrderInfo.getInstance().getOrderMoney()));
    yfje.setText(Html.fromHtml(getString(R.string.cyberpay_pay_money, Util.getColorString("#FE7609", total)
        + "元")));

    orderNumber.setText(OrderInfo.getInstance().getOrderNumber());
    orderTime.setText(OrderInfo.getInstance().getOrderArrivalDate() + " "
        + OrderInfo.getInstance().getOrderArrivalTime());

    // Assigned here because bindListeners attaches its handlers to this button.
    backButton = (Button) this.findViewById(R.id.bu_payback);
    backButton.setText(R.string.cyberpay_pay_common_payend_back_resource);
  }

  private void bindListeners() {
    backButton.setOnTouchListener(TouchLightDark.TouchLight); // set the Lighter touch effect for backButton

    backButton.setOnClickListener(new View.OnClickListener() {

      public void onClick(View v) {
        try {
          finishPayment();
        } catch (Exception ex) {
        }
      }
    });
  }

  /**
   * Runs each step in order: notify the listener, clear the selection state, close the tracked
   * activities, then finish this one. An exception at any step skips the steps after it.
   */
  final void finishPayment() {
    try {
      Parameters.mCyberPayListener.onPayEnd(Parameters.payResponse);

      Parameters.CurrentBankInfo = null;
      Parameters.CurrentPersonalBankInfo = null;
      Parameters.tonextIntent = null;

      PayActivityManager.getInstance().finishAllActivity();
      LoggerUtil.warn("订单来源", Parameters.orderResource);
      notifyServer();
      finish();
    } catch (Exception e) {

    }
  }

  private void notifyServer() {

    ThreadUtil.run(new Runnable() {
      public void run() {
      }
    });

  }

  protected void initUI() {
    super.initUI();
    ImageView img = (ImageView) this.findViewById(R.id.id_common_footer_img_back);
    // Hides the shared footer back image, so the page is left only through the back button or the
    // back key.
    img.setVisibility(View.INVISIBLE);
    this.resultLayout = (LinearLayout) this.findViewById(R.id.linear_result);

    // This inflated layout holds the detail text views that isNotPayActivity looks up.
    View needBusinessDetailView = LinearLayout.inflate(this, R.layout.cyberpay_pay_orderinfo_result_layout, null);

    resultLayout.addView(needBusinessDetailView);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cyberpay_pay_payresult_layout);

    LoggerUtil.warn("PayResultActivity", "onCreate");

    initUI();
    isNotPayActivity();
    bindListeners();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Ends the payment first, then still passes the key on to the default handling.
      finishPayment();
    }
    return super.onKeyDown(keyCode, event);
  }

}
