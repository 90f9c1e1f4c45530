package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.os.CountDownTimer;

import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;

class GetPayResult$1 extends CountDownTimer
{
  final GetPayResult payResult;

  GetPayResult$1(GetPayResult payResult, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.payResult = payResult;
  }

  @Override
  public void onFinish()
  {
    LoggerUtil.warn("轮询支付结果", "计时器结束");
    // The loop sees this only after its current request or sleep ends.
    this.payResult.polling = false;
    // Reports no response if no poll stored a non-empty result; else the last (failed) response
    // goes to the listener as raw JSON.
    if (((this.payResult.result == null) || (this.payResult.result.length() == 0)) && (this.payResult.listener != null))
      this.payResult.listener.onPayResult("网络无响应");
    else if (this.payResult.listener != null)
      this.payResult.handleResult(this.payResult.result);
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
  }
}
