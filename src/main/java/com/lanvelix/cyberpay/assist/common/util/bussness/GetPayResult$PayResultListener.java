/*
 * Callback that receives the result string of a payment-result poll.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

/**
 * 轮询支付结果的回调
 */
public interface GetPayResult$PayResultListener
{
  void onPayResult(String result);
}
