/*
 * Background job that requests system parameters for a risk level using fixed pay-channel and
 * pay-type codes. It stores the parsed status on the owning helper. On success it saves the
 * parameters and posts the OK code to the handler. Any failure, including an exception, posts the
 * NG code with the response info as the message object.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.os.Handler;
import android.os.Message;

import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import org.json.JSONObject;

class GetSystemInfoUtils$1
  implements Runnable
{
  final GetSystemInfoUtils systemInfoUtils;
  private final String riskLevel;
  private final Handler handler;

  GetSystemInfoUtils$1(GetSystemInfoUtils systemInfoUtils, String riskLevel, Handler handler)
  {
    this.systemInfoUtils = systemInfoUtils;
    this.riskLevel = riskLevel;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    try
    {
      // Reset first so an exception before parsing sends a fresh ResponseInfo in the failure
      // message, not one left over from an earlier call.
      this.systemInfoUtils.responseInfo = new ResponseInfo();
      JSONObject request = new JSONObject();
      request.put("RISKLEVEL", this.riskLevel);
      request.put("PAYCHANNEL", "08");
      request.put("PAYTYPE", "0001");
      LoggerUtil.warn("请求头：", request.toString());
      JSONObject response = FrameworkManager.requestBL(request, "PECPSYSQ");
      LoggerUtil.warn("返回结果", response.toString());
      this.systemInfoUtils.responseInfo = FrameworkManager.getResponseInfo(response);
      // If the response parses but is not successful, control falls through to the failure
      // message.
      if (this.systemInfoUtils.responseInfo.isSuccsess())
      {
        this.systemInfoUtils.handleSystemParameters(response, this.riskLevel);
        if (this.handler != null)
          this.handler.sendEmptyMessage(GetSystemInfoUtils.WHAT_MSG_SYSTEM_PARAMETERS_OK);
        // Returning here skips the failure message. With a null handler, neither outcome is
        // reported.
        return;
      }
    }
    catch (Exception e)
    {
    }
    // 请求失败或出现异常时通知失败
    if (this.handler != null)
    {
      // message.obj carries the ResponseInfo so the receiver can read the failure status.
      Message message = this.handler.obtainMessage();
      message.what = GetSystemInfoUtils.WHAT_MSG_SYSTEM_PARAMETERS_NG;
      message.obj = this.systemInfoUtils.responseInfo;
      this.handler.sendMessage(message);
    }
  }
}
