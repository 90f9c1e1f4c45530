package com.lanvelix.cyberpay.assist.common.util.bussness;

import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.model.OrderInfo;

import org.json.JSONObject;

class GetPayResult$2
  implements Runnable
{
  final GetPayResult payResult;

  GetPayResult$2(GetPayResult payResult)
  {
    this.payResult = payResult;
  }

  @Override
  public void run()
  {
    // A failed or empty poll request is logged and polling continues. Any other exception,
    // including an interrupt during sleep, ends polling. The timeout timer still fires.
    try
    {
      LoggerUtil.warn("轮询支付结果", "启动轮询联网线程 ");
      while (this.payResult.polling)
      {
        this.payResult.pollCount = (1 + this.payResult.pollCount);
        LoggerUtil.warn("轮询支付", "第 " + this.payResult.pollCount + " 次轮询 ");
        // The request is rebuilt each round from the current Parameters and OrderInfo values.
        JSONObject request = new JSONObject();
        request.put("CSTNO", Parameters.userInfo.getUserId());
        request.put("MERID", Parameters.CurrentOrderMerID);
        request.put("MERJNLNO" , OrderInfo.getInstance().getOrderMerjnlno());
        request.put("ORDERNO", Parameters.CurrentOrderNo);
        // Stored before the success check, so the timer's onFinish sees the latest response. A
        // failed request is stored as null.
        try
        {
          this.payResult.result = FrameworkManager.requestBL(request, "PECPCOTQ");
        }
        catch (Exception e)
        {
          LoggerUtil.warn("轮询支付结果", "请求异常 " + e);
          this.payResult.result = null;
        }
        LoggerUtil.warn("轮询支付结果", String.valueOf(this.payResult.result));
        if ((this.payResult.result != null) && ("AAAAAAA".equals(this.payResult.result.optString("RETCODE"))))
        {
          this.payResult.polling = false;
          // Cancelling stops onFinish from also reporting "网络无响应".
          this.payResult.timeoutTimer.cancel();
          // The listener gets two calls, in order: the raw JSON, then "支付成功".
          this.payResult.handleResult(this.payResult.result);
          if (this.payResult.listener != null)
            this.payResult.listener.onPayResult("支付成功");
          break;
        }
        LoggerUtil.warn("轮询支付结果", "暂停5秒");
        Thread.sleep(5000L);
      }
    }
    catch (Exception e)
    {
      LoggerUtil.warn("轮询支付结果", "轮询结束 " + e);
    }
  }
}
