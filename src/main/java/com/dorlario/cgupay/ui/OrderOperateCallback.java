/*
 * Handles the reply to the order-operate request sent by PayClickListener. On success, pay route
 * "1" goes straight to MyPayDoneActivity and closes the pay screen. Any other route starts a
 * CyberPay payment, whose outcome arrives later at the activity's cyberPayListener. A false result
 * does nothing here.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.lanvelix.cyberpay.assist.main.CyberPay;
import com.dorlario.cgupay.BooleanCallback;

class OrderOperateCallback implements BooleanCallback {
    final PayClickListener parentListener;

    OrderOperateCallback(PayClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(Boolean ret) {
        // ret is a Boolean that is unboxed by this comparison, so a null result would throw.
        if (ret == true) {
            if ("1".equals(parentListener.activity.payParams.getPayRouteId())) {
                Intent intent = new Intent(parentListener.activity.context, MyPayDoneActivity.class);
                parentListener.activity.startActivity(intent);
                parentListener.activity.finish();
            } else {
                System.out.println("进入异度支付");
                // A new CyberPay is created for each attempt. The listener is registered before
                // pay() is called, and PayResultListener unregisters itself from activity.cyberPay
                // when the payment ends.
                parentListener.activity.cyberPay = new CyberPay();
                // 注册支付结果监听器
                parentListener.activity.cyberPay.registerCallback(parentListener.activity.cyberPayListener);
                String screenWidth = parentListener.activity.initScreenWidth();
                parentListener.activity.cyberPay.pay(parentListener.activity.context, screenWidth);
            }
        }
    }
}
