/*
 * Loads server-side payment limits and card rules into the shared SystemParametersInfo singleton.
 * requestSystemParameters hands a background job the caller's handler. The job calls
 * handleSystemParameters on success, and that method writes the limit values and then refills
 * either the risk-level card list or the default card list. Results reach the caller only as
 * handler messages.
 */
package com.lanvelix.cyberpay.assist.common.util.bussness;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.SystemCardInfo;
import com.lanvelix.cyberpay.assist.model.SystemParametersInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSystemInfoUtils
{
  /**
   * Handler message codes: NG on failure and OK on success, sent by the background job.
   */
  public static final int WHAT_MSG_SYSTEM_PARAMETERS_NG = 10001;
  public static final int WHAT_MSG_SYSTEM_PARAMETERS_OK = 10000;
  /**
   * Written by the background job and sent as the failure message object.
   */
  ResponseInfo responseInfo;

  /**
   * Appends one SystemCardInfo per array element, each tagged with the risk level. An exception
   * partway stops parsing, but entries already added remain in the list.
   */
  private void parseCardInfoList(JSONArray cardArray, String riskLevel, List cardList)
  {
    try
    {
      int i = 0;
      while (i < cardArray.length())
      {
        JSONObject cardObject = cardArray.getJSONObject(i);
        SystemCardInfo cardInfo = new SystemCardInfo();
        cardInfo.setRiskLevel(riskLevel);
        cardInfo.setCardType(Util.getjsonObj(cardObject, "CARDTYPE"));
        cardInfo.setAuthType(Util.getjsonObj(cardObject, "AUTHTYPE"));
        cardInfo.setSingleLmtamt(Util.getjsonObj(cardObject, "SINGLELMTAMT"));
        cardInfo.setDayLmtamt(Util.getjsonObj(cardObject, "DAYLMTAMT"));
        cardInfo.setIsOverride(Util.getjsonObj(cardObject, "ISOVERRIDE"));
        cardList.add(cardInfo);
        i++;
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Limit values are written before the card list is touched, so a later exception leaves the new
   * limits in place.
   */
  final void handleSystemParameters(JSONObject response, String riskLevel)
  {
    try
    {
      SystemParametersInfo.getInstance().setSystem_Taxi_SingleLimitMoney(Util.getjsonObj(response, "TEXISINGLELMTAMT"));
      SystemParametersInfo.getInstance().setSystem_C2C_SingleLimitMoney(Util.getjsonObj(response, "C2CSINGLELMTAMT"));
      SystemParametersInfo.getInstance().setSystem_PWD_SingleLimitMoney(Util.getjsonObj(response, "PWDFREESINLMT"));
      SystemParametersInfo.getInstance().setSystem_Taxi_DayLimitMoney(Util.getjsonObj(response, "TEXIDAYLMTAMT"));
      SystemParametersInfo.getInstance().setSystem_C2C_DayLimitMoney(Util.getjsonObj(response, "C2CDAYLMTAMT"));
      SystemParametersInfo.getInstance().setSystem_PWD_DayLimitMoney(Util.getjsonObj(response, "PWDFREEDAYLMT"));
      SystemParametersInfo.getInstance().setSystem_DYPWD_length(Util.getjsonObj(response, "DYPWDLEN"));
      SystemParametersInfo.getInstance().setSystem_DYPWD_ValiTime(Util.getjsonObj(response, "DYPWDVALITIME"));
      List cardList = null;
      JSONArray cardArray;
      // 有风险等级时取resultList，否则取defaultList
      if (!TextUtils.isEmpty(riskLevel))
      {
        // getJSONArray throws when the key is missing. The catch then leaves the stored card list
        // unchanged.
        cardArray = response.getJSONArray("resultList");
        // An empty array leaves cardList null, so the existing stored list is kept rather than
        // cleared.
        if ((cardArray != null) && (cardArray.length() > 0))
          cardList = SystemParametersInfo.getInstance().getSystem_ResultList();
      }
      else
      {
        cardArray = response.getJSONArray("defaultList");
        if ((cardArray != null) && (cardArray.length() > 0))
          cardList = SystemParametersInfo.getInstance().getSystem_DefaultList();
      }
      if ((cardArray != null) && (cardList != null))
      {
        // Cleared before refilling so the stored list is replaced, not appended to.
        if (cardList.size() > 0)
          cardList.clear();
        parseCardInfoList(cardArray, riskLevel, cardList);
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * The lock is held only while the job is handed to ThreadUtil.run.
   */
  public synchronized void requestSystemParameters(Handler handler, String riskLevel)
  {
    ThreadUtil.run(new GetSystemInfoUtils$1(this, riskLevel, handler));
  }
}
