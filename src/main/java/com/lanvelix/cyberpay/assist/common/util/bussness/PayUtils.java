/*
 * Builds a JSON payment request from shared static state (Parameters.CurrentBankInfo plus the
 * OrderInfo and CheckVercodeInfo singletons), sends it on a worker thread and reports the result
 * to a Handler. submit calls requestPay, which posts 1000 and then hands off the request work to
 * ThreadUtil. That work fills the request through setRequestData, which adds the common order and
 * card fields and then branches by bank type to setCiticRequestData or setVisaRequestData. The
 * same bank-type test picks one of two FrameworkManager endpoints, and the reply is parsed into
 * the responseInfo field. The static cancel helpers fire the failure callback and close pay
 * activities.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.CheckVercodeInfo;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

public class PayUtils {

    /**
     * Replaced with a fresh ResponseInfo at the start of every request. If the request fails
     * before a reply is parsed, the 1003 message therefore carries that empty object rather than
     * the previous result.
     */
    ResponseInfo responseInfo;


    /**
     * 设置VISA支付报文
     * @param param
     */
    private void setVisaRequestData(JSONObject param) {
        LoggerUtil.warn("setRequestVISAData", "setRequestVISAData");
        try {
            // Used for cards that fail the isLanveLixTypeCard test. This path always sends
            // AUTHTYPE "01" and the verification id and number, with no small-pay variant.
            param.put("BANKNO", Parameters.CurrentBankInfo.getBANKNO()); // 所属银行编号
            param.put("BANKNAME", Parameters.CurrentBankInfo.getBANKNAME()); // 所属银名称
            param.put("VAID", CheckVercodeInfo.getInstance().getVercodeID()); // 二次验证ID
            param.put("VANO", CheckVercodeInfo.getInstance().getVercodeNumber()); // 二次验证号
            param.put("AUTHTYPE", "01"); // 授权类型

            String cardType = Util.getCardType(Parameters.CurrentBankInfo
                    .getCARDTYPE());
            // Every card type other than "01", including null, takes the else branch. ACCPWD,
            // EXPDATE and CVN2 are therefore always all present, with the unused ones set to "".
            if ("01".equals(cardType)) { // 卡类型为01时填入卡密码
                param.put("ACCPWD", Parameters.CurrentBankInfo.getCardPWD());
                param.put("EXPDATE", "");
                param.put("CVN2", "");
            } else { // 否则送有效期和CVN2
                param.put("EXPDATE", Parameters.CurrentBankInfo
                        .getCreditCardValidDate());
                param.put("CVN2", Parameters.CurrentBankInfo.getCreditCardCVN());
                param.put("ACCPWD", "");
            }
            // If any put throws, the catch ends the method silently, leaving param holding only
            // the fields written so far.
            param.put("ISPWDFREEFLG", Parameters.isOpenSmallPay?"1":"0");
        } catch (Exception ex) {

        }
    }


    /**
     * 构造请求数据
     */
    final void setRequestData(JSONObject param, boolean isSmallPay) {
        LoggerUtil.warn("setRequestData", "setRequestData");
        try {
            // This runs on the worker thread and reads only global state, so the order, bank and
            // user data must already be set before submit is called.
            param.put("MERID", Parameters.CurrentOrderMerID); // 商家号

            param.put("ORDERNO", Parameters.CurrentOrderNo); // 订单号

            param.put("MERJNLNO", OrderInfo.getInstance().getOrderMerjnlno()); // 商家流水号

            param.put("ARRIVALDATE", OrderInfo.getInstance()
                    .getOrderArrivalDate()); // 到货日期
            param.put("ARRIVALTIME", OrderInfo.getInstance()
                    .getOrderArrivalTime()); // 到货时间
            // 将order的支付金额传入
            param.put("ORDERAMT", OrderInfo.getInstance().getOrderMoney()
                    .toString()); // 支付金额
            // 此处默认就传人民币
            param.put("CURRENCY", "156");
            param
                    .put("RISKLEVEL", OrderInfo.getInstance()
                            .getOrderRiskLevel()); // 订单风险等级
            // 支付类型
            param.put("PAYTYPE", "0001");

            param.put("BANKTYPE", Parameters.CurrentBankInfo.getBankType());

            // At most one of the two card-number keys is written. An empty tag sends the plain
            // number as ACCNO; otherwise only the tag goes out as "ACCNO-encrypt".
            String encryString = Util.getCardNoTag(Parameters.CurrentBankInfo
                    .getACCNO());

            if (TextUtils.isEmpty(encryString)) {
                param.put("ACCNO", Parameters.CurrentBankInfo.getACCNO()); // 卡号
            } else {
                param.put("ACCNO-encrypt", encryString); // 卡号
            }
            // This is the same normalized value that the branch methods compare against "01" and
            // "02".
            param.put("CARDTYPE", Util.getCardType(Parameters.CurrentBankInfo
                    .getCARDTYPE())); // 银行卡类型
            param.put("CSTNO", Parameters.userInfo.getUserId()); // 用户号
            param.put("PAYCSTNAME", ""); // 付款人姓名
            param.put("PAYCSTTYPE", "01"); // 付款人证件类型
            param.put("ORDERBNF", OrderInfo.getInstance().getOrderGoodToPeople()); // 订单受益人
            param.put("CSTMOBILE", Parameters.CurrentBankInfo.getMOBILE()); // 持卡人手机号
            param.put("NOTE", ""); // 备注
            param.put("TERMINAL", "1234567890"); // 终端号
            param.put("ISADDCARDFLG", Parameters.isAddCommonCards?"1":"0"); // 是否添加至常用卡
                                                                            // 1：是
                                                                            // 0：否
            param.put("CHNO", "08"); // 渠道号
            param.put("TRDCSTNO", Parameters.userInfo.getTrdUserId());

            // requestPay repeats this test to choose the endpoint, so the field layout and the
            // service called always match.
            if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo
                    .getBankType())) {
                setCiticRequestData(param, isSmallPay);
            } else {
                setVisaRequestData(param);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 设置本行卡支付报文
     */
    private void setCiticRequestData(JSONObject param, boolean isSmallPay) {
        LoggerUtil.warn("setRequestCiticData","setRequestCiticData");
        try {

            // An empty or null bank number or name is sent as "", so both keys are always present.
            param.put("BANKNO", TextUtils.isEmpty(Parameters.CurrentBankInfo
                    .getBANKNO()) ? "" : Parameters.CurrentBankInfo.getBANKNO()); // 所属银行编号
            param
                    .put(
                            "BANKNAME",
                            TextUtils.isEmpty(Parameters.CurrentBankInfo
                                    .getBANKNAME()) ? ""
                                    : Parameters.CurrentBankInfo.getBANKNAME()); // 所属银名称
            // For a normal payment, a card type of "01" sends the password and "02" sends expiry
            // and CVN2. Any other type writes none of ACCPWD, EXPDATE or CVN2.
            if (!isSmallPay) {
                param.put("AUTHTYPE", "01"); // 授权类型
                String cardType = Util.getCardType(Parameters.CurrentBankInfo
                        .getCARDTYPE());
                if ("01".equals(cardType)) { // 卡类型为01时填入卡密码
                    param.put("ACCPWD", Parameters.CurrentBankInfo.getCardPWD());
                    param.put("EXPDATE", "");
                    param.put("CVN2", "");

                } else if ("02".equals(cardType)) { // 卡类型为02时送有效期和CVN2
                    param.put("EXPDATE", Parameters.CurrentBankInfo.getCreditCardValidDate());
                    param.put("CVN2", Parameters.CurrentBankInfo.getCreditCardCVN());
                    param.put("ACCPWD", "");
                }
                param.put("VAID", CheckVercodeInfo.getInstance().getVercodeID()); // 二次验证ID

                param.put("VANO", CheckVercodeInfo.getInstance().getVercodeNumber()); // 二次验证号
            } else {
                // Small pay uses AUTHTYPE "05" and blanks every credential and verification field,
                // so no password, CVN2 or code is sent.
                param.put("AUTHTYPE", "05"); // 授权类型

                param.put("VAID","");

                param.put("VANO", "");
                param.put("EXPDATE", "");
                param.put("CVN2", "");
                param.put("ACCPWD", "");
            }
            param.put("ISPWDFREEFLG", Parameters.isOpenSmallPay?"1":"0");
        } catch (Exception ex) {

        }
    }

    // 取消支付
    public static void cancelPay(String keyPayCallback, Context context) {
        // Reports failure through the callback named by keyPayCallback, then closes every activity
        // the PayActivityManager tracks.
        Util.payFalseCallback(keyPayCallback);
        PayActivityManager.getInstance().finishAllActivity();
    }

    // 取消小额支付
    public static void cancelSmallPay(String mPayCallback, Activity activity) {
        // Unlike cancelPay, only the given activity is finished; the rest of the pay flow stays
        // open.
        Util.payFalseCallback(mPayCallback);
        PayActivityManager.getInstance().finishActivity(activity);
    }


    // 发起支付请求
    public void requestPay (final Handler handler, final boolean isSmallPay) {
        // Posted on the caller's thread before any background work starts.
        handler.sendEmptyMessage(1000);
        ThreadUtil.run(new Runnable() {

            @Override
            public void run() {
                JSONObject returnData = null;
                Message msg = null;
                try {
                    responseInfo = new ResponseInfo();
                    // 支付
                    JSONObject reqJson = new JSONObject();
                    setRequestData(reqJson, isSmallPay);
                    // 日志中去掉卡号、用户号、手机号、卡密码、有效期和CVN2
                    JSONObject logJson = new JSONObject(reqJson.toString());
                    logJson.remove("ACCNO");
                    logJson.remove("CSTNO");
                    logJson.remove("CSTMOBILE");
                    logJson.remove("ACCPWD");
                    logJson.remove("EXPDATE");
                    logJson.remove("CVN2");
                    LoggerUtil.warn("请求头：", logJson.toString() + "");
                    if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo
                            .getBankType())) { // 本行卡
                        LoggerUtil.warn("本行卡支付", "本行卡支付");
                        returnData = FrameworkManager.requestAL(reqJson,
                                "PECPOPAY");
                    } else { // 他行卡
                        LoggerUtil.warn("他行卡支付", "他行卡支付");
                        returnData = FrameworkManager
                                .requestOtherBankCardPayAL(reqJson,
                                        "PECPOPAY");
                    }
                    // A null reply makes this toString throw, and control falls to the failure
                    // block below.
                    LoggerUtil.warn("发起支付结果", returnData.toString());
                    // 提交成功，后台解析返回报文
                    responseInfo = FrameworkManager
                    .getPayResponseInfo(returnData);
                    // 支付成功
                    if (responseInfo.isSuccsess()) {
                        Parameters.payResponse = "01";
                        handler.sendEmptyMessage(1002);
                        return;
                    }
                } catch (Exception e) {

                }
                // Reached when the reply is not a success or when any step above threw. It records
                // "02" and sends 1003 with whatever responseInfo holds.
                Parameters.payResponse = "02";
                msg = new Message();
                msg.what = 1003;
                msg.obj = responseInfo;
                handler.sendMessage(msg);

            }
        });
    }


    /**
     * 组织报文，发起支付
     */
    public synchronized void submit(final Handler handler, final boolean isSmallPay) {
        // Any exception thrown synchronously by requestPay is discarded here, so no message beyond
        // any already posted reaches the handler.
        try {
            // 支付请求
            requestPay(handler, isSmallPay);

        } catch (Exception e) {
        }
    }

}
