/*
 * Supplies only the title and notice text that DealModelActivity displays; all behaviour comes
 * from that parent.
 */
package com.lanvelix.cyberpay.assist.ui;

/**
 * 开通业务推荐界面：预留手机号可登录个人网银的用户补充资料后进入，之后同 DealModelActivity 回到支付流程
 */
public class PromoteOpenbusiness extends DealModelActivity {

    @Override
    protected String getTitleText() {
        return "开通业务";
    }

    @Override
    protected String getNotice() {
        return "您的手机号已在银行预留，可到个人网银中开通手机号登录等业务。现在可以继续完成本次支付。";
    }
}
