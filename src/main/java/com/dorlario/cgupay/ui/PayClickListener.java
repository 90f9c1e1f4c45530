/*
 * Pay button handler for MyPayActivity. It checks the card, the SMS code, the selected total and
 * the route list in that order, and shows one prompt dialog for the first check that fails.
 * Otherwise it fills the activity's shared payParams from orderInfo, the form and the app's
 * pending list, encodes them and sends the order-operate request. The reply goes to
 * OrderOperateCallback, which reads payParams again to choose between the direct route and
 * CyberPay.
 */
package com.dorlario.cgupay.ui;

import android.view.View;

import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.util.CommonUtils;
import com.dorlario.cgupay.util.DialogUtil;

import java.util.ArrayList;

class PayClickListener implements View.OnClickListener {
    final MyPayActivity activity;

    PayClickListener(MyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // orderInfo's merch id, item id and customer id are copied into payParams below as
        // merchant id, item id and category id.
        String tempBankName = activity.orderInfo.getMerchId();
        String tempAmount = activity.orderInfo.getItemId();
        String period = activity.orderInfo.getCustomerId();
        String verifyCode = activity.verifyCodeEdit.getText().toString();
        // Only the first pay route's card number is checked; with no routes the card number is
        // empty.
        String cardNo = activity.payRoutes.size() > 0 ? ((ContractItem) activity.payRoutes.get(0)).getCardNo() : "";
        String payMode = activity.payParams.getPayRouteId();
        // Route "1" needs a card and an SMS code, while other routes skip both checks. For
        // example, route "1" with an empty code shows the verify-code prompt, but route "2" with
        // an empty code goes on to the amount check.
        if (CommonUtils.isEmpty(cardNo) && "1".equals(payMode)) {
            DialogUtil.showDialog(activity.context, "提示", "请选择支付方式", "确定");
        } else if ("".equals(verifyCode) && "1".equals(activity.payParams.getPayRouteId())) {
            DialogUtil.showDialog(activity.context, "提示", "请输入短信验证码", "确定");
        } else if (!(activity.totalAmount > 0)) {
            DialogUtil.showDialog(activity.context, "提示", "请至少选择一项缴费项目", "确定");
        } else {
            // A route other than "1" with no pay routes passes the card check above and is stopped
            // here instead.
            if (activity.payRoutes.size() == 0) {
                DialogUtil.showDialog(activity.context, "提示", "请选择支付方式", "确定");
            } else {
                // payParams is shared with OrderOperateCallback, which reads getPayRouteId() from
                // it after the reply, so it is filled in place.
                activity.payParams.setOpType("0");
                activity.payParams.setTransNo("");
                activity.payParams.setMerchantId(tempBankName);
                activity.payParams.setItemId(tempAmount);
                activity.payParams.setCategoryId(period);
                activity.payParams.setVerifyCode(verifyCode);
                activity.payParams.setPayMoney(activity.orderAmount);
                activity.payParams.setPayFee(activity.formattedTotal);
                if (activity.autoPayCheckBox.isChecked()) {
                    activity.payParams.setIsActive("1");
                } else {
                    activity.payParams.setIsActive("0");
                }
                // The list sent is the app's pending list (the charges ticked on the detail
                // screen), not the payRoutes list checked above.
                ArrayList payRoutes = activity.app.getPendingList();
                activity.payParams.setDetailList(payRoutes);
                String str = activity.app.encodeOrderPayRequest(activity.app.getRequestHeader(), activity.payParams);
                activity.app.sendRequestAsync(activity.context, "https://pay.example/payservice/orderOperate.html", str, new OrderOperateCallback(this));
            }
        }
    }
}
