/*
 * Sends the app's requests to the server through CBCommunicationHelper and turns the replies into
 * JSONObject, Bitmap or ResponseInfo values. Each public request method builds a relative URL from
 * an endpoint name plus an action or service id. It passes that URL and the JSON body to
 * postBusinessRequest, which decodes the reply bytes as UTF-8 JSON and returns null on any
 * failure. getErrMsg, getResponseInfo and getPayResponseInfo then read RETCODE, RETMSG and
 * RESPCODE from such a reply. Handshake, init and session states are read from the shared
 * CBFramework singleton, and waitForHandshake polls that singleton, blocking the caller while the
 * state is 2.
 */
package com.lanvelix.cyberpay.assist.common.manager;

import android.graphics.Bitmap;
import android.os.Handler;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.security.CBComPackage;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.main.InitCyberPay;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description	:  与服务器交换数据方法
 *
 */
public class FrameworkManager
{

    /**
     * 
     * 描述 	: 请求自己的业务数据 
     * @param url
     * @param bizData
     * @return
     * 
     */
    private static JSONObject postBusinessRequest(String url, JSONObject bizData)
    {
        // Stays null unless a package arrives with a non-empty body that parses as JSON; getErrMsg
        // reports a null reply as a network timeout.
        JSONObject jsonObject = null;
        String result = "";
        CBComPackage pkg = null;
        try
        {
            /** 进行通讯 */
            pkg = CBCommunicationHelper.businessRequest(url, bizData);
            if (pkg != null)
            {
                // The business payload comes back as raw bytes and is decoded as UTF-8 before
                // parsing; an empty body leaves the result null rather than producing an empty
                // object.
                byte[] res = pkg.getDataPackage().getBusiness();
                result = new String(res, "UTF-8");
                if (!Util.isEmpty(result))
                {
                    jsonObject = new JSONObject(result);
                }
            }

        }
        catch (Exception err)
        {
        }

        // Any exception from the call, the decoding or the JSON parse is swallowed, so a failure
        // looks the same as a missing reply: null.
        return jsonObject;
    }

    /**
     * 等待签约完毕
     * @return
     */
    private static boolean waitForHandshake()
    {
        boolean result = false;
        LoggerUtil.warn("getHandShakeOk()", getHandShakeOk()+"");
        // Polls once a second while the state is 2, for at most 20 rounds, so the calling thread
        // blocks for up to about 20 seconds. Example: states 2, 2, 1 end the loop after two sleeps
        // and return true; a starting state other than 2 skips the loop entirely.
        for (int i = 0; getHandShakeOk() == 2 && i < 20; i++)
        {
            LoggerUtil.warn("getHandShakeOk()", getHandShakeOk()+"");
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the wait early and the state is still read once more below;
                // catching the exception clears the thread's interrupt flag.
                break;
            }
        }

        // Only state 1 counts as success; a state still at 2 after the 20 rounds, or any other
        // value, yields false.
        if (getHandShakeOk() == 1)
        {
            result = true;
        }

        return result;
    }

    /**
     * 加载图片
     * @param url
     * @param bizData
     * @return
     */
    private static Bitmap loadBitmapRequest(String url, JSONObject bizData)
    {
        Bitmap bitmap = CBCommunicationHelper.bitmapRequest(url, bizData);
        if (bitmap == null)
        {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 
     * 描述   :  判断服务器是否签约完毕
     * @return
     */
    public static boolean frameworkInitOK()
    {
        // Delegates to waitForHandshake, so this call can block for up to about 20 seconds.
        return waitForHandshake();
    }

    /**
     * 
     * 描述   :  判断客户端是否初始化完毕
     * @return
     */
    public static int frameworkInitState()
    {
        // Returns the raw init state code from the CBFramework singleton without interpreting it.
        return CBFramework.getInstance().getInitState();
    }

    /**
     * 
     * 描述   :  业务错误返回，在详细描述信息之后追加返回码
     * @param response
     * @return
     */
    public static String getErrMsg(JSONObject response)
    {
        // An empty string means no error: the reply exists, RETCODE equals AAAAAAA, and RESPCODE
        // is empty or also AAAAAAA.
        String errMsg = "";

        LoggerUtil.debug("服务端响应信息=" + response);

        if (response == null)
        {
            errMsg = "网络超时。若动账类交易，请查询余额或明细确认交易是否成功";
        }
        else if (!"AAAAAAA".equals(Util.getjsonObj(response, "RETCODE")))
        {
            // Example: RETCODE E01 with RETMSG Failed gives Failed(E01); RESPCODE is not looked at
            // once RETCODE already differs.
            errMsg = String.format("%s(%s)", Util.getjsonObj(response, "RETMSG"), Util.getjsonObj(response, "RETCODE"));
        }
        else
        {
            // RESPCODE is checked only after RETCODE matched; an empty RESPCODE leaves errMsg
            // empty.
            String respCode = Util.getjsonObj(response, "RESPCODE");
            if (!Util.isEmpty(respCode) && !"AAAAAAA".equals(respCode))
            {
                errMsg = String.format("%s(%s)", Util.getjsonObj(response, "RETMSG"), Util.getjsonObj(response, "RESPCODE"));
            }
        }

        return errMsg;
    }

    /**
     *
     * @description 判断服务器是否签约
     *
     * @return 签约状态
     */
    public static int getHandShakeOk()
    {
        return CBFramework.getInstance().getHandshakeState();
    }

    /**
     * 
     * 描述 	: 业务错误返回 获取返回信息结构体
     * @param response
     * @return
     * 
     */
    public static ResponseInfo getPayResponseInfo(JSONObject response)
    {
        // A null reply still yields a new ResponseInfo whose fields keep their defaults, so
        // callers never get null back.
        ResponseInfo resInfo = new ResponseInfo();

        if (response != null)
        {
            LoggerUtil.warn("服务端响应信息=", response.toString());
            
            resInfo.setRetCode(Util.getjsonObj(response, "RETCODE"));
            resInfo.setRetMsg(Util.getjsonObj(response, "RETMSG"));
            resInfo.setRespCode(Util.getjsonObj(response, "RESPCODE"));
            // Besides the three codes, this pay variant also copies FAILNO and MAXFAILNO.
            resInfo.setResponse_Failno(Util.getjsonObj(response, "FAILNO"));
            resInfo.setResponse_MaxFailno(Util.getjsonObj(response, "MAXFAILNO"));
        }

        return resInfo;
    }

    /**
     * 
     * 描述 	: 业务错误返回结构体
     * @param response
     * @return
     * 
     */
    public static ResponseInfo getResponseInfo(JSONObject response)
    {
        ResponseInfo resInfo = new ResponseInfo();

        LoggerUtil.debug("服务端响应信息=" + response);

        if (response != null)
        {
            resInfo.setRetCode(Util.getjsonObj(response, "RETCODE"));
            resInfo.setRetMsg(Util.getjsonObj(response, "RETMSG"));
            resInfo.setRespCode(Util.getjsonObj(response, "RESPCODE"));
        }

        return resInfo;
    }

    /**
     * 
     * 描述   :  重新初始化客户端和服务端
     */
    public static void reStartInitFramework()
    {
        CBFramework.getInstance().initialization(InitCyberPay.getApplication());
    }

    /**
     * 
     * 描述 	: 发送操作请求
     * @param reqInfo
     * @param actionName
     * @return
     * 
     */
    public static JSONObject request(HashMap reqInfo, String actionName)
    {
        JSONObject response = null;
        if(reqInfo== null){
            response = null;
        }else{
            // Entries are copied into a JSONObject and sent through the JSON overload. A
            // non-String key fails the cast and, like any other exception here, makes the method
            // return null.
            try{
                JSONObject temp = new JSONObject();
                for(Object obj:reqInfo.keySet()){
                    temp.put((String)obj, reqInfo.get(obj));
                }
                response = request(temp, actionName);
            }catch (Exception e)
            {
            }
        }
        return response;
    }

    /**
     * 
     * 描述 	: 发送操作请求
     * @param reqInfo
     * @param actionName
     * @return
     * 
     */
    public static JSONObject request(JSONObject reqInfo, String actionName)
    {
        // The act query parameter names the action, e.g. actionName login gives
        // cbframework.do?act=login; requestBitmap uses the same prefix.
        String url = "cbframework.do?act=" + actionName;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 
     * 描述 	: 本行业务（登录后）
     * @param reqInfo
     * @param serviceId
     * @return
     * 
     */
    public static JSONObject requestAL(JSONObject reqInfo, String serviceId)
    {
        // Shares the commAfLgRequest.do endpoint with requestSafeCheck.
        String url = "commAfLgRequest.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }
    
    public static JSONObject requestBL(JSONObject reqInfo, String serviceId)
    {
    	// A LABLENO of 0002 in the body diverts the call to forgetPwdReset.do through
    	// requestFindPWd; every other body goes to commBfLgRequest.do.
    	if ("0002".equals(Util.getjsonObj(reqInfo, "LABLENO")))
    	{
    		 return requestFindPWd(reqInfo, serviceId);
    	}
    	
        String url = "commBfLgRequest.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 他行卡支付业务
     * @param reqInfo
     * @param serviceId
     * @return response
     */
    public static JSONObject requestOtherBankCardPayAL(JSONObject reqInfo, String serviceId){
        String url = "nonCiticCardPay.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 请求图片
     * @param param
     * @param actionName
     * @return
     */
    public static Bitmap requestBitmap(Map param, String actionName){
        String bizParam = "";
        if(param != null && param.size()>0){
            for(Object obj:param.keySet()){
                // Each entry is appended as &key=value in the map's iteration order, with the
                // value cast to String and trimmed, and no URL encoding. A non-String value throws
                // ClassCastException out of this method. Example: action img with {w: "80"} gives
                // cbframework.do?act=img&w=80.
                bizParam = bizParam + String.format("&%s=%s", obj, Util.trim((String)param.get(obj)));
            }
        }
        LoggerUtil.debug("getValidate="+bizParam);

        String url = "cbframework.do?act="+actionName+bizParam;
        // The parameters travel in the URL, so the body is an empty JSON object.
        return loadBitmapRequest(url, new JSONObject());
    }

    /**
     * 本行业务
     * @param reqInfo
     * @param serviceId
     * @return response
     */
    public static JSONObject requestCiticCTOCAL(JSONObject reqInfo, String serviceId){
        String url = "citicCTC.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 忘记密码操作
     * @param reqInfo
     * @param serviceId
     * @return
     */
    public static JSONObject requestFindPWd(JSONObject reqInfo, String serviceId)
    {
        // requestCardCheck posts to this same forgetPwdReset.do endpoint.
        String url = "forgetPwdReset.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }
    
    

    /**
     * 找回密码时校验最近支付的银行卡（登录前）
     * @param reqInfo
     * @param serviceId
     * @return
     */
    public static JSONObject requestCardCheck(JSONObject reqInfo, String serviceId)
    {
        String url = "forgetPwdReset.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 设备安全验证（登录后）
     * @param reqInfo
     * @param serviceId
     * @return
     */
    public static JSONObject requestSafeCheck(JSONObject reqInfo, String serviceId)
    {
        String url = "commAfLgRequest.do?serviceId=" + serviceId;
        return postBusinessRequest(url, reqInfo);
    }

    /**
     * 只含当前用户号的请求报文
     * @return
     */
    public static JSONObject createReq()
    {
        JSONObject req = new JSONObject();
        try
        {
            req.put("CSTNO", Util.trim(Parameters.userInfo.getUserId()));
        }
        catch (Exception e)
        {
        }
        // Exceptions while reading the user id are swallowed, so the result can be an empty JSON
        // object with no CSTNO.
        return req;
    }

    /**
     * 
     * @param handler 结果通知
     * @param basicUrl 请求地址
     */
    public static void requestSmsValid(Handler handler,String basicUrl)
    {
    	// Runs on a thread supplied by ThreadUtil. init is called inline before the Runnable is
    	// handed over, so the url and handler fields are set before run can start.
    	ThreadUtil.run(new Runnable()
    	{
    		
    		private String url;
    		private Handler handler;
    		
			public void run() {
					
					// run sets url to basicUrl and, if it is empty, sends message -1 to the
					// handler stored by init; a non-empty url sends nothing.
					url = basicUrl;
					if (Util.isEmpty(url))
					{
						handler.sendEmptyMessage(-1);
					}
			}
			
			private Runnable init(String url,Handler handler)
			{
					this.url = url;
					this.handler = handler;
					return this;
			}
			
    	}.init(basicUrl, handler));
    }

    /**
     * 
     * 描述   :  判断该用户是否登陆
     * @return
     */
    public static boolean userIsLogin()
    {
        // Session state 100 is the only value treated as logged in.
        return CBFramework.getInstance().getSessionState() == 100;//login
    }


}
