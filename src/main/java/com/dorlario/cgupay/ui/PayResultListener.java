/*
 * Receives the CyberPay result for MyPayActivity. Code "01" shows a success toast, opens
 * MyPayDoneActivity and finishes the pay screen. "02" and "03" show failure and cancel toasts, and
 * any other code is only logged. After each of these outcomes the listener unregisters itself from
 * the activity's current CyberPay.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.util.Log;

import com.lanvelix.cyberpay.assist.main.CyberPayListener;
import com.dorlario.cgupay.util.CommonUtils;

class PayResultListener implements CyberPayListener {
    final MyPayActivity activity;

    PayResultListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayEnd(String result)// 支付流程结束的回调
    {
        Log.i("yh", "paymain" + result);
        if (result.equals("01")) {
            CommonUtils.showToast(activity.context, "支付成功");
            Intent intent = new Intent(activity.context, MyPayDoneActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (result.equals("02")) {
            CommonUtils.showToast(activity.context, "支付失败");
        } else if (result.equals("03")) {
            CommonUtils.showToast(activity.context, "取消支付");
        }
        activity.cyberPay.unregisterCallback(this);// 注销支付结果监听器
    }
}
