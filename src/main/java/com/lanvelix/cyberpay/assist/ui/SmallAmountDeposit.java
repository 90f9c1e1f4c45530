/*
 * Overrides only the title and notice text; display and flow come from DealModelActivity.
 */
package com.lanvelix.cyberpay.assist.ui;

/**
 * 首次登录用户绑定手机号后进入的界面，之后同 DealModelActivity 回到支付流程
 */
public class SmallAmountDeposit extends DealModelActivity {

    @Override
    protected String getTitleText() {
        return "首次使用";
    }

    @Override
    protected String getNotice() {
        return "手机号已绑定。首次使用异度支付付款时，将通过您的银行卡完成身份验证，请继续完成本次支付。";
    }
}
