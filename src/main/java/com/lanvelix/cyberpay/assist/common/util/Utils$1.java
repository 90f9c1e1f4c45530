/*
 * Counts down a verification-code button: each tick disables it and shows the remaining whole
 * seconds through a formatted string resource, and at the end it re-enables it and restores the
 * get-code label.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanvelix.cbframework.R;

class Utils$1 extends CountDownTimer
{
  private final Button button;
  private final Context context;

  Utils$1(long millisInFuture, long countDownInterval, Button button, Context context)
  {
    super(millisInFuture, countDownInterval);
    this.button = button;
    this.context = context;
  }

  @Override
  public void onFinish()
  {
    this.button.setClickable(true);
    this.button.setEnabled(true);
    this.button.setText(R.string.cyberpay_common_get_vercode);
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
    this.button.setClickable(false);
    this.button.setEnabled(false);
    // Integer division truncates, so 59999 ms remaining shows 59 and the last ticks before
    // finishing can show 0.
    String str = this.context.getString(R.string.cyberpay_pay_common_card_getsms_time, new Object[] { String.valueOf(millisUntilFinished / 1000L) });
    this.button.setText(str);
  }
}
