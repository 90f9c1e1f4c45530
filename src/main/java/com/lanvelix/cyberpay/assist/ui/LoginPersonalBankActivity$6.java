/*
 * Sends the login request from a background thread and reports back to the activity's handler. On
 * success it copies the response fields into the shared Parameters.userInfo and sends message 200.
 * Otherwise it attaches the parsed error message and sends 201 with the ResponseInfo. An exception
 * also ends in 201, carrying either a blank ResponseInfo or the one already parsed from the
 * response.
 */
package com.lanvelix.cyberpay.assist.ui;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ResponseMsgParseUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

class LoginPersonalBankActivity$6 implements Runnable {
    final LoginPersonalBankActivity activity;
    private final JSONObject requestObject;

    LoginPersonalBankActivity$6(LoginPersonalBankActivity activity, JSONObject jSONObject) {
        this.activity = activity;
        this.requestObject = jSONObject;
    }

    @Override
    public void run() {
        ResponseInfo info = new ResponseInfo();
        try {
            JSONObject response = FrameworkManager.request(this.requestObject, "login");
            // 日志中不输出密码和令牌
            JSONObject loggedRequest = new JSONObject(this.requestObject.toString());
            loggedRequest.remove("PWD");
            LoggerUtil.debug("--登录 --requestMap--- -      " + loggedRequest + "\r\n\r\n");
            // A null response is logged as null; the TGC-stripped copy exists only for the log,
            // while the original keeps TGC for the setters below.
            JSONObject loggedResponse = response != null ? new JSONObject(response.toString()) : null;
            if (loggedResponse != null) {
                loggedResponse.remove("TGC");
            }
            LoggerUtil.debug("- 登录--response- -      " + loggedResponse + "\r\n\r\n");
            info = FrameworkManager.getResponseInfo(response);
            // userInfo is filled before message 200 is sent, because the handler's success branch
            // reads the mobile, mobile validity, sign state and user id from it.
            if (info.isSuccsess()) {
                Parameters.userInfo.setRetMsg(Util.getjsonObj(response, "RETMSG"));
                Parameters.userInfo.setUserId(Util.getjsonObj(response, "CSTNO"));
                Parameters.userInfo.setTrdUserId(Util.getjsonObj(response, "TRDUSERID"));
                Parameters.userInfo.setMobile(Util.getjsonObj(response, "MOBILE"));
                Parameters.userInfo.setTrdMobile(Util.getjsonObj(response, "TRDMOBILE"));
                Parameters.userInfo.setEmail(Util.getjsonObj(response, "EMAIL"));
                Parameters.userInfo.setNickName(Util.getjsonObj(response, "NICKNAME"));
                Parameters.userInfo.setTgc(Util.getjsonObj(response, "TGC"));
                Parameters.userInfo.setPwdIntensity(Util.getjsonObj(response, "PWDINTENSITY"));
                Parameters.userInfo.setFirstLogon(Util.getjsonObj(response, "FIRSTLOGIN"));
                Parameters.userInfo.setEmailChannel(Util.getjsonObj(response, "EMAILCHANNEL"));
                Parameters.userInfo.setMobileChannel(Util.getjsonObj(response, "MOBILECHANNEL"));
                Parameters.userInfo.setNicknameChannel(Util.getjsonObj(response, "NICKNAMECHANNEL"));
                Parameters.userInfo.setChannel(Util.getjsonObj(response, "CHANNEL"));
                Parameters.userInfo.setEmailValid(Util.getjsonObj(response, "EMAILVALID"));
                Parameters.userInfo.setMobileValid(Util.getjsonObj(response, "MOBILEVALID"));
                Parameters.userInfo.setMACHINESETNUM(Util.getjsonObj(response, "MACHINESETNUM"));
                Parameters.userInfo.setMACHINENUM(Util.getjsonObj(response, "MACHINENUM"));
                Parameters.userInfo.setRespCode(Util.getjsonObj(response, "RESPCODE"));
                Parameters.userInfo.setSignState(Util.getjsonObj(response, "SIGNSTATE"));
                Parameters.userInfo.setTodayFailNum(Util.getjsonObj(response, "TODAYFAILNUM"));
                Parameters.userInfo.setLimitFailNum(Util.getjsonObj(response, "LIMITFAILNUM"));
                this.activity.handler.sendEmptyMessage(200);
                // Return skips the failure message below.
                return;
            }
            // Reached only when the response is not a success.
            info.setRetMsg(ResponseMsgParseUtil.getErrMsg(response));
        } catch (Exception e) {
            LoggerUtil.debug("    登录      异常处理     " + e);
        }
        // Reached on failure and on any exception; the handler's 201 branch casts msg.obj to
        // ResponseInfo and shows its text.
        this.activity.sendMsg(201, info);
    }
}
