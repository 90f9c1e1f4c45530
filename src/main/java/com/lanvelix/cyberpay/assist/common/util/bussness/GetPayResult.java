/*
 * Polls the server for the current order's payment outcome as soon as an instance is constructed.
 * A 60-second timeout timer and a background poll thread run together, sharing the polling flag,
 * the last response and the listener. The thread stops both on a success response. The timer ends
 * polling at expiry and reports what it has.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.os.CountDownTimer;

import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayResult
{
  GetPayResult$PayResultListener listener;
  /**
   * Volatile because the poll thread reads it while the timer callback clears it.
   */
  volatile boolean polling = true;
  int pollCount = 0;
  CountDownTimer timeoutTimer = null;
  JSONObject result = null;

  public GetPayResult()
  {
    // Polling starts before setOnPayResultListener can be called, and outcomes handled while the
    // listener is null are not reported.
    startPolling();
  }

  private synchronized void startPolling()
  {
    LoggerUtil.warn("轮询支付结果", "启动计时器轮询");
    this.timeoutTimer = new GetPayResult$1(this, 60000L, 1000L);
    this.timeoutTimer.start();
    startPollThread();
  }

  /**
   * Passes the raw response text to the listener first. The field reads that follow discard their
   * values, and a missing field just ends the method through the caught JSONException.
   */
  final void handleResult(JSONObject response)
  {
    try
    {
      if (this.listener != null)
        this.listener.onPayResult(response.toString());
      response.getString("RETCODE");
      response.getString("ORDERNO");
      response.getString("TRANJNLNO");
      response.getString("TRANDATE");
      response.getString("TRANTIME");
      response.getString("TRANAMT");
      response.getString("STT");
      response.getString("ISADDCARDFLG");
      response.getString("ISPWDFREEFLG");
      return;
    }
    catch (JSONException e)
    {
    }
  }

  private void startPollThread()
  {
    ThreadUtil.run(new GetPayResult$2(this));
  }

  public void setOnPayResultListener(GetPayResult$PayResultListener listener)
  {
    this.listener = listener;
  }
}
