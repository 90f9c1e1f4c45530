/*
 * Builds the JSON request strings for the payment client, posts them to the server, checks each
 * reply's signature and keeps the parsed results in fields that screens read through getters. Each
 * encoder combines the shared RequestHeader with one request bean and writes empty strings for
 * nulls. sendRequest passes that text to buildFormParams for signing, sends it through postForm on
 * the HttpClient created in onCreate and, when the return code is accepted, hands the reply's
 * first object to the parser picked by substrings of the URL. Progress and failures go out as
 * numbered messages through handler. The login parser writes the session token into the shared
 * header that later encoders read, and the order-operate parser also writes into the login result,
 * so it expects a login reply to have been parsed first.
 */
package com.dorlario.cgupay;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.lanvelix.cyberpay.assist.main.InitCyberPay;
import com.dorlario.cgupay.init.ImageLoaderHelper;
import com.dorlario.cgupay.model.AccountInfo;
import com.dorlario.cgupay.model.ActivePaymentItem;
import com.dorlario.cgupay.model.ApiResponse;
import com.dorlario.cgupay.model.AppCheckRequest;
import com.dorlario.cgupay.model.AuthToken;
import com.dorlario.cgupay.model.BankCardInfo;
import com.dorlario.cgupay.model.BankLimitItem;
import com.dorlario.cgupay.model.BoundBankCard;
import com.dorlario.cgupay.model.BankcardSignQueryRequest;
import com.dorlario.cgupay.model.BankcardSignRequest;
import com.dorlario.cgupay.model.BatchDetailItem;
import com.dorlario.cgupay.model.CardBindRequest;
import com.dorlario.cgupay.model.CardPrefixItem;
import com.dorlario.cgupay.model.ChangeMobileRequest;
import com.dorlario.cgupay.model.ChangePasswordRequest;
import com.dorlario.cgupay.model.ChannelQuery;
import com.dorlario.cgupay.model.ContentItem;
import com.dorlario.cgupay.model.ContentRequest;
import com.dorlario.cgupay.model.ContractInfo;
import com.dorlario.cgupay.model.ContractItem;
import com.dorlario.cgupay.model.ContractSignRequest;
import com.dorlario.cgupay.model.DateRangeRequest;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.model.FeedbackRequest;
import com.dorlario.cgupay.model.LoginResult;
import com.dorlario.cgupay.model.MerchQueryRequest;
import com.dorlario.cgupay.model.MerchType;
import com.dorlario.cgupay.model.MerchantItem;
import com.dorlario.cgupay.model.MessageItem;
import com.dorlario.cgupay.model.NoticeContentResult;
import com.dorlario.cgupay.model.NoticeDetailRequest;
import com.dorlario.cgupay.model.NoticeItem;
import com.dorlario.cgupay.model.OrderOperateResult;
import com.dorlario.cgupay.model.OrderPayRequest;
import com.dorlario.cgupay.model.OrderQueryRequest;
import com.dorlario.cgupay.model.PasswordVerifyRequest;
import com.dorlario.cgupay.model.PayInfoBundle;
import com.dorlario.cgupay.model.PayOrderRequest;
import com.dorlario.cgupay.model.PayResultInfo;
import com.dorlario.cgupay.model.ProjectPayInfoItem;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.model.RequestIdBean;
import com.dorlario.cgupay.model.ResultCode;
import com.dorlario.cgupay.model.UnifiedOrderRequest;
import com.dorlario.cgupay.model.UpdateInfo;
import com.dorlario.cgupay.model.UserProfile;
import com.dorlario.cgupay.model.VerifyCodeRequest;
import com.dorlario.cgupay.model.VerifyCodeResult;
import com.dorlario.cgupay.util.CrashHandler;
import com.dorlario.cgupay.util.DialogUtil;
import com.dorlario.cgupay.util.Md5Utils;
import com.dorlario.cgupay.util.NetUtil;
import com.dorlario.cgupay.util.RsaUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that all screens share for one app process: the request header with the session
 * token, the last parsed reply of each kind, and the progress dialog. Fields are plain,
 * unsynchronised references that each parser replaces wholesale, so a screen reads the result of
 * the most recent matching call, whichever thread made it.
 */
public class CgupayApplaication extends Application {

    /**
     * Set by sendRequest from each reply's returncode and returnmsg, or to "0004" when the
     * signature check fails. They keep the previous request's values when the network check fails
     * or the body is empty, because those paths never assign them.
     */
    public String returnCode;
    public String returnMessage;
    public int resultFlag;
    /**
     * Overwritten with the caller's Context at the start of each sendRequest call.
     */
    Context context;// 上下文环境

    /**
     * Callers pass this object to the encoders as the source of the version, token and mobile
     * fields. parseLoginResult writes the new token id and balance into whatever object is here at
     * that moment, and setRequestHeader swaps the whole object out.
     */
    private RequestHeader requestHeader = new RequestHeader();// 请求头
    /**
     * Created afresh by each login parse. parseOrderOperate later stores its active payment list
     * into this object, so that parser needs an earlier login parse to have run in this process.
     */
    private LoginResult loginInfo;// 登陆验证信息
    private ArrayList corpTypes;// 行业信息
    private ArrayList merchants;// 企业信息
    /**
     * Replaced by three parsers: the login parse, the activePaymentOperate parse and the
     * orderOperate parse. Its content reflects whichever of them ran last.
     */
    private ArrayList activePayments;// 活动缴费信息
    private ArrayList pendingList;
    /**
     * Filled by the login reply's bankcardList and by the bankcardSignOperate reply, each of which
     * replaces the list instead of merging into it.
     */
    private ArrayList bankcards;
    private ContractSignRequest paymentSignInfo; //缴费签约信息
    private ArrayList paymentSignList; //缴费签约列表
    private ArrayList orderQueryList;
    private UnifiedOrderRequest batchDetail;
    private VerifyCodeResult verifyCodeResult;
    /**
     * resuCodes, bankLimits and cardPrefixes are filled only by parseLoginResult; no other parser
     * in this class touches these three lists.
     */
    private ArrayList resuCodes;
    private ArrayList bankLimits; //银行限额信息
    private ArrayList cardPrefixes; //卡前缀信息
    private ArrayList projects; //缴费项目信息
    /**
     * Rebuilt on each projectPayinfoQuery reply. Which of its payloads is filled depends on
     * AppConfig.proxyPayQuery and on the reply's paymodel, as traced in parseProjectPayInfo.
     */
    private PayInfoBundle payInfo;//缴费项目信息
    private UpdateInfo updateInfo;//版本信息
    private ArrayList noticeList;
    private NoticeContentResult noticeContent;
    /**
     * Holds only the latest dialog from showProgressDialog, so dismissProgressDialog can close
     * that one alone.
     */
    private ProgressDialog progressDialog;
    /**
     * Unlike most result fields, this one is assigned only after every key of the reply has been
     * read, so a malformed reply leaves the previous value in place.
     */
    private ApiResponse proxyPayContent;
    private ArrayList contentList; // 专题页面内容
    public boolean ready = true;
    private OrderOperateResult orderOperate;
    /**
     * Status channel for the rest of the app: sendRequest sends numbered messages here, and
     * postForm relies on it to run its alert dialog outside the request thread.
     */
    public Handler handler = new ExitHandler(this);
    /**
     * One entry per detail row of the last batch-style projectPayinfoQuery reply, keyed by row
     * index and set to true as each row is parsed. The index matches the row's position in the
     * ContractInfo detail list.
     */
    private SparseBooleanArray checkedItems;
    /**
     * Created once in onCreate and shared by every postForm call. It is null when createHttpClient
     * failed.
     */
    private HttpClient httpClient;
    /**
     * Route list from the batch branch of parseProjectPayInfo. setPayRoutes can replace it from
     * outside, and the same list object is also handed to the ContractInfo.
     */
    private ArrayList payRoutes;

    @Override
    public void onCreate() {
        // The HTTP client is created first, so any request made after onCreate finds httpClient
        // set. The image loader, the payment framework and the crash handler follow, and none of
        // these steps is retried if it fails.
        super.onCreate();
        httpClient = createHttpClient();
        ImageLoaderHelper.initImageLoader(this, "");
        InitCyberPay initCgupay = new InitCyberPay(this);
        initCgupay.initFramework();
        CrashHandler.getInstance().init(getApplicationContext());

    }

    /**
     * Looks up the fixed package name rather than the package of cxt, so the result is this app's
     * version code whichever Context is passed. It returns 0 when the lookup throws
     * NameNotFoundException.
     */
    public int getVersionCode(Context cxt) {
        int versionCode = 0;

        try {
            versionCode = cxt.getPackageManager().getPackageInfo("com.dorlario.cgupay", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return versionCode;
    }

    /**
     * Uses the same lookup as getVersionCode, with an empty string as the fallback. A package that
     * declares no versionName yields null here rather than the fallback.
     */
    public String getVersionName(Context cxt) {
        String versionName = "";
        try {
            versionName = cxt.getPackageManager().getPackageInfo("com.dorlario.cgupay", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // 金额格式化为两位小数
    public String formatMoney(double amount) {
        // The pattern pads to exactly two decimals and keeps at least one integer digit, with no
        // grouping: 3 gives "3.00", 0.5 gives "0.50" and 1234.5 gives "1234.50". DecimalFormat
        // rounds half-even by default, so 0.125 gives "0.12" while 0.375 gives "0.38". The decimal
        // separator follows the default locale's symbols.
        return new DecimalFormat("0.00").format(amount);
    }

    // 只含公共请求字段的数据对象
    public JSONObject buildBaseJson(RequestHeader requestHeader) {
        // Writes the seven common keys and turns each null header field into an empty string, so
        // every key is present in the output. A JSONException is only printed, which leaves the
        // keys written so far.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    // 只含公共请求字段的数据对象
    public JSONObject buildSimpleJson(RequestHeader requestHeader) {
        // Produces the same seven keys with the same null handling as buildBaseJson. The
        // encodeHeaderOnlyRequest methods build on this one, while encodeBaseRequest uses the
        // other.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    /**
     * The returned text is a single JSON object such as {"version":"","appclass":"1",...}, not an
     * array, because wrapInArray hands back the object it was given. Replies, by contrast, are
     * parsed as arrays in parseFirstObject.
     */
    public String encodeBaseRequest(RequestHeader requestHeader) {
        JSONObject jObject = buildBaseJson(requestHeader);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Gives the same string as encodeBaseRequest for the same header.
     */
    public String encodeHeaderOnlyRequest(RequestHeader requestHeader) {
        JSONObject jObject = buildSimpleJson(requestHeader);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    /**
     * Gives output identical to encodeHeaderOnlyRequest; both are public, so callers may use
     * either.
     */
    public String encodeHeaderOnlyRequest2(RequestHeader requestHeader) {
        JSONObject jObject = buildSimpleJson(requestHeader);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    /**
     * Adds the password under u_pass, just before reserved. The value is written exactly as the
     * bean returns it, with no hashing or checks in this method.
     */
    public JSONObject buildPasswordOnlyJson(RequestHeader requestHeader, PasswordVerifyRequest passwordVerify) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("u_pass", passwordVerify.getPassword() == null ? "" : passwordVerify.getPassword());// 密码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    /**
     * Serialises the password-only object as plain object text, like the other encoders.
     */
    public String encodePasswordOnlyRequest(RequestHeader requestHeader, PasswordVerifyRequest passwordVerify) {
        JSONObject jObject = buildPasswordOnlyJson(requestHeader, passwordVerify);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    /**
     * Private builder that pairs the common header with the notice id as noticeid. Here only
     * buildNoticeIdJson calls it.
     */
    private JSONObject buildNoticeIdObject(RequestHeader requestHeader, NoticeDetailRequest notice) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("noticeid", notice.getNoticeId() == null ? "" : notice.getNoticeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    /**
     * Returns serialised text rather than a JSONObject, as the encode methods do. The object
     * passes unchanged through wrapInArray before toString.
     */
    public String buildNoticeIdJson(RequestHeader requestHeader, NoticeDetailRequest notice) {
        JSONObject jObject = buildNoticeIdObject(requestHeader, notice);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Dates are copied as strings with no format or order check, so a begindate later than enddate
     * is sent unchanged. A null date becomes an empty string.
     */
    private JSONObject buildDateRangeJson(RequestHeader requestHeader, DateRangeRequest dateRange) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("begindate", dateRange.getBeginDate() == null ? "" : dateRange.getBeginDate());
            jObject.put("enddate", dateRange.getEndDate() == null ? "" : dateRange.getEndDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeDateRangeRequest(RequestHeader requestHeader, DateRangeRequest dateRange) {
        JSONObject jObject = buildDateRangeJson(requestHeader, dateRange);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    // 放入一个新数组后原样返回该对象
    public JSONObject wrapInArray(JSONObject innerJson) {
        new JSONArray().put(innerJson);
        return innerJson;
    }


    /**
     * Reads signDigest and appDigest as public fields rather than through getters. They go in as
     * signdigest and appdigest between u_mobile and reserved.
     */
    public JSONObject buildAppCheckJson(RequestHeader requestHeader, AppCheckRequest appCheck) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("signdigest", appCheck.signDigest == null ? "" : appCheck.signDigest);// 签名摘要
            jObject.put("appdigest", appCheck.appDigest == null ? "" : appCheck.appDigest);// 应用摘要
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    /**
     * Requests sent to appCheck.html get special treatment in sendRequest: no message 3 before the
     * POST, no message for code 0006, and the reply goes to parseCheckUpdate.
     */
    public String encodeAppCheckRequest(RequestHeader requestHeader, AppCheckRequest appCheck) {
        JSONObject jObject = buildAppCheckJson(requestHeader, appCheck);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Copies the card number, holder name, identity number, verify code, operation type, bank code
     * and card id into one object. The bean's bankcardid and bankcode are sent even when empty, as
     * empty strings.
     */
    public JSONObject buildBankcardJson(RequestHeader requestHeader, BankcardSignRequest bankcard) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("u_bankcard", bankcard.getCardNo() == null ? "" : bankcard.getCardNo());//银行卡号
            jObject.put("u_cardname", bankcard.getCardName() == null ? "" : bankcard.getCardName());//持卡人姓名
            jObject.put("u_sfz", bankcard.getIdNo() == null ? "" : bankcard.getIdNo());//身份证号
            jObject.put("verifycode", bankcard.getVerifyCode() == null ? "" : bankcard.getVerifyCode());//验证码
            jObject.put("opertype", bankcard.getOpType() == null ? "" : bankcard.getOpType());//操作类型
            jObject.put("bankcode", bankcard.getBankCode() == null ? "" : bankcard.getBankCode());//银行代码
            jObject.put("bankcardid", bankcard.getBankCardId() == null ? "" : bankcard.getBankCardId());//银行卡标识
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeBankcardRequest(RequestHeader requestHeader, BankcardSignRequest request) {
        JSONObject jObject = buildBankcardJson(requestHeader, request);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    public JSONObject buildBankcardSignJson(RequestHeader requestHeader, BankCardInfo bankcard) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("bankcardid", bankcard.getHolderName() == null ? "" : bankcard.getHolderName());//银行卡标识
            jObject.put("c_id", bankcard.getCardNo() == null ? "" : bankcard.getCardNo());
            jObject.put("item_id", bankcard.getBranchName() == null ? "" : bankcard.getBranchName());//项目id
            jObject.put("merch_id", bankcard.getBankName() == null ? "" : bankcard.getBankName());//商户id
            jObject.put("opertype", bankcard.getBankCode() == null ? "" : bankcard.getBankCode());//操作类型
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("verifycode", bankcard.getMobile() == null ? "" : bankcard.getMobile());// 验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeBankcardSignRequest(RequestHeader requestHeader, BankCardInfo bankcard) {
        JSONObject jObject = buildBankcardSignJson(requestHeader, bankcard);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    /**
     * Adds only bankcardid to the common fields. It is the same key that parseBankcards and
     * parseLoginResult read from card rows.
     */
    public JSONObject buildBankcardIdJson(RequestHeader requestHeader, RequestIdBean requestIdBean) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("bankcardid", requestIdBean.getBankCardId() == null ? "" : requestIdBean.getBankCardId());//银行卡标识
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeBankcardIdRequest(RequestHeader requestHeader, RequestIdBean requestIdBean) {
        JSONObject jObject = buildBankcardIdJson(requestHeader, requestIdBean);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Carries the item, customer, merchant, amount and order number. paymoney is sent as whatever
     * string the bean holds; no formatting such as formatMoney is applied here.
     */
    public JSONObject buildPaymentOperateJson(RequestHeader requestHeader, UserProfile paymentOperate) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("item_id", paymentOperate.getItemId() == null ? "" : paymentOperate.getItemId());// 项目id
            jObject.put("opertype", paymentOperate.getOpType() == null ? "" : paymentOperate.getOpType());// 操作类型
            jObject.put("c_id", paymentOperate.getCustomerId() == null ? "" : paymentOperate.getCustomerId());
            jObject.put("paymoney", paymentOperate.getPayMoney() == null ? "" : paymentOperate.getPayMoney());// 缴费金额
            jObject.put("merch_id", paymentOperate.getMerchId() == null ? "" : paymentOperate.getMerchId());// 商户id
            jObject.put("c_name", paymentOperate.getCustomerName() == null ? "" : paymentOperate.getCustomerName());
            jObject.put("orderno", paymentOperate.getOrderNo() == null ? "" : paymentOperate.getOrderNo());// 订单编号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodePaymentOperateRequest(RequestHeader requestHeader, UserProfile paymentOperate) {
        JSONObject jObject = buildPaymentOperateJson(requestHeader, paymentOperate);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Pages through projects with start and offset, passed as strings with no numeric check, next
     * to the merchant id and item name filters.
     */
    public JSONObject buildProjectQueryJson(RequestHeader requestHeader, ChannelQuery projectQuery) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("merch_id", projectQuery.getChannelCode() == null ? "" : projectQuery.getChannelCode());// 商户id
            jObject.put("item_name", projectQuery.getChannelName() == null ? "" : projectQuery.getChannelName());// 项目名称
            jObject.put("start", projectQuery.getStartTime() == null ? "" : projectQuery.getStartTime());// 起始记录
            jObject.put("offset", projectQuery.getEndTime() == null ? "" : projectQuery.getEndTime());// 页面条数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeProjectQueryRequest(RequestHeader requestHeader, ChannelQuery projectQuery) {
        JSONObject jObject = buildProjectQueryJson(requestHeader, projectQuery);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    public JSONObject buildProjectPayInfoJson(RequestHeader requestHeader, NoticeItem projectQuery) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("merch_id", projectQuery.getTitle() == null ? "" : projectQuery.getTitle());// 商户id
            jObject.put("item_id", projectQuery.getContent() == null ? "" : projectQuery.getContent());// 项目id
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeProjectPayInfoRequest(RequestHeader requestHeader, NoticeItem projectQuery) {
        JSONObject jObject = buildProjectPayInfoJson(requestHeader, projectQuery);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Works like buildPasswordOnlyJson but adds verifycode right after u_pass.
     */
    public JSONObject buildPasswordVerifyJson(RequestHeader requestHeader, PasswordVerifyRequest passwordVerify) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("u_pass", passwordVerify.getPassword() == null ? "" : passwordVerify.getPassword());// 密码
            jObject.put("verifycode", passwordVerify.getVerifyCode() == null ? "" : passwordVerify.getVerifyCode());// 验证码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodePasswordVerifyRequest(RequestHeader requestHeader, PasswordVerifyRequest passwordVerify) {
        JSONObject jObject = buildPasswordVerifyJson(requestHeader, passwordVerify);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Adds only opertype to the common fields, so the operation type alone tells one verify-code
     * request from another.
     */
    public JSONObject buildOperateTypeJson(RequestHeader requestHeader, VerifyCodeRequest verifyCode) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("opertype", verifyCode.getOpType() == null ? "" : verifyCode.getOpType());// 操作类型
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeOperateTypeRequest(RequestHeader requestHeader, VerifyCodeRequest verifyCode) {
        JSONObject jObject = buildOperateTypeJson(requestHeader, verifyCode);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * A query keyed by operation type, merchant, item and c_id. The c_id value comes from the
     * bean's getCategoryId.
     */
    public JSONObject buildBankcardSignQueryJson(RequestHeader requestHeader, BankcardSignQueryRequest bankcard) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("opertype", bankcard.getOpType() == null ? "" : bankcard.getOpType());// 操作类型
            jObject.put("merch_id", bankcard.getMerchantId() == null ? "" : bankcard.getMerchantId());// 商户id
            jObject.put("item_id", bankcard.getItemId() == null ? "" : bankcard.getItemId());// 项目id
            jObject.put("c_id", bankcard.getCategoryId() == null ? "" : bankcard.getCategoryId());
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeBankcardSignQueryRequest(RequestHeader requestHeader, BankcardSignQueryRequest bankcard) {
        JSONObject jObject = buildBankcardSignQueryJson(requestHeader, bankcard);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Puts the old password under u_pass, the key the other password requests also use, and the
     * new one under new_u_pass. Neither value is compared or checked here.
     */
    public JSONObject buildChangePasswordJson(RequestHeader requestHeader, ChangePasswordRequest changePassword) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("u_pass", changePassword.getOldPassword() == null ? "" : changePassword.getOldPassword());// 原密码
            jObject.put("new_u_pass", changePassword.getNewPassword() == null ? "" : changePassword.getNewPassword());// 新密码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeChangePasswordRequest(RequestHeader requestHeader, ChangePasswordRequest changePassword) {
        JSONObject jObject = buildChangePasswordJson(requestHeader, changePassword);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Sends the current number from the header's u_mobile and the new one under new_u_mobile,
     * together with the password and the verify code.
     */
    public JSONObject buildChangeMobileJson(RequestHeader requestHeader, ChangeMobileRequest changeMobile) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("u_pass", changeMobile.getPassword() == null ? "" : changeMobile.getPassword());// 用户密码
            jObject.put("new_u_mobile", changeMobile.getNewMobile() == null ? "" : changeMobile.getNewMobile());// 新手机号码
            jObject.put("verifycode", changeMobile.getVerifyCode() == null ? "" : changeMobile.getVerifyCode());// 验证码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeChangeMobileRequest(RequestHeader requestHeader, ChangeMobileRequest changeMobile) {
        JSONObject jObject = buildChangeMobileJson(requestHeader, changeMobile);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * nodeid and queryflag are copied as strings. The rows that come back carry nodeid, parentnode
     * and isleaf, as parseContents reads them.
     */
    public JSONObject buildContentJson(RequestHeader requestHeader, ContentRequest content) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("nodeid", content.getNodeId() == null ? "" : content.getNodeId());// 栏目标识
            jObject.put("queryflag", content.getQueryFlag() == null ? "" : content.getQueryFlag());// 查询标识
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeContentRequest(RequestHeader requestHeader, ContentRequest content) {
        JSONObject jObject = buildContentJson(requestHeader, content);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * type_id filters by industry and merch_name by name, with start and offset for paging. An
     * empty string is sent wherever the bean holds null.
     */
    public JSONObject buildMerchantTypeJson(RequestHeader requestHeader, MerchQueryRequest merchantType) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("type_id", merchantType.getTypeId() == null ? "" : merchantType.getTypeId());// 行业id
            jObject.put("merch_name", merchantType.getMerchName() == null ? "" : merchantType.getMerchName());// 商户名称
            jObject.put("start", merchantType.getStart() == null ? "" : merchantType.getStart());// 起始记录
            jObject.put("offset", merchantType.getOffset() == null ? "" : merchantType.getOffset());// 页面条数
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeMerchantTypeRequest(RequestHeader requestHeader, MerchQueryRequest merchantType) {
        JSONObject jObject = buildMerchantTypeJson(requestHeader, merchantType);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * The header mobile is written twice, as u_mobile and as phonenumber, so both carry the same
     * value, or both are empty when the header has none.
     */
    public JSONObject buildFeedbackJson(RequestHeader requestHeader, FeedbackRequest feedback) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("feedbackinfo", feedback.getFeedbackInfo() == null ? "" : feedback.getFeedbackInfo());// 反馈内容
            jObject.put("phonenumber", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeFeedbackRequest(RequestHeader requestHeader, FeedbackRequest feedback) {
        JSONObject jObject = buildFeedbackJson(requestHeader, feedback);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * Pairs an order number with an operation type. The bean type is AuthToken, but only
     * getOrderNo and getOpType are read from it.
     */
    public JSONObject buildOrderOperateJson(RequestHeader requestHeader, AuthToken orderOperate) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号
            jObject.put("orderno", orderOperate.getOrderNo() == null ? "" : orderOperate.getOrderNo());// 订单编号
            jObject.put("opertype", orderOperate.getOpType() == null ? "" : orderOperate.getOpType());// 操作类型
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeOrderOperateRequest(RequestHeader requestHeader, AuthToken orderOperate) {
        JSONObject jObject = buildOrderOperateJson(requestHeader, orderOperate);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    /**
     * Builds the pay request for an order, including fee, route, bank card and verify code, then
     * appends the per-batch detail list when the bean has one.
     */
    public JSONObject buildOrderPayJson(RequestHeader requestHeader, OrderPayRequest orderPay) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号码
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
            jObject.put("opertype", orderPay.getOpType() == null ? "" : orderPay.getOpType());// 操作类型
            jObject.put("transno", orderPay.getTransNo() == null ? "" : orderPay.getTransNo());// 交易流水号
            jObject.put("merch_id", orderPay.getMerchantId() == null ? "" : orderPay.getMerchantId());// 商户id
            jObject.put("item_id", orderPay.getItemId() == null ? "" : orderPay.getItemId());// 项目id
            jObject.put("c_id", orderPay.getCategoryId() == null ? "" : orderPay.getCategoryId());
            jObject.put("paymoney", orderPay.getPayMoney() == null ? "" : orderPay.getPayMoney());// 缴费金额
            jObject.put("payfee", orderPay.getPayFee() == null ? "" : orderPay.getPayFee());// 缴费手续费
            jObject.put("payrouteid", orderPay.getPayRouteId() == null ? "" : orderPay.getPayRouteId());// 缴费路由
            jObject.put("bankcardid", orderPay.getBankCardId() == null ? "" : orderPay.getBankCardId());// 银行卡标识
            jObject.put("isactive", orderPay.getIsActive() == null ? "" : orderPay.getIsActive());
            jObject.put("verifycode", orderPay.getVerifyCode() == null ? "" : orderPay.getVerifyCode());// 验证码

            // Each BatchDetailItem becomes one object with orderno, merch_batch, batchpaymoney and
            // batchratefee, in list order; two items give detaillist:[{...},{...}]. The cast
            // expects every element of the list to be a BatchDetailItem.
            JSONArray detailList = new JSONArray();
            List tempList = orderPay.getDetailList();
            // A null list leaves detaillist out of the request altogether, while an empty list
            // sends detaillist:[].
            if (tempList != null) {
                for (int i = 0; i < tempList.size(); i++) {
                    JSONObject jObject2 = new JSONObject();
                    BatchDetailItem item = (BatchDetailItem) tempList.get(i);
                    String merchBatch = item.getMerchBatch();
                    String payMoney = item.getPayMoney();
                    String rateFee = item.getRateFee();
                    String orderNo = item.getOrderNo();
                    jObject2.put("orderno", orderNo == null ? "" : orderNo);// 订单编号
                    jObject2.put("merch_batch", merchBatch == null ? "" : merchBatch);// 商户批次
                    jObject2.put("batchpaymoney", payMoney == null ? "" : payMoney);// 批次缴费金额
                    jObject2.put("batchratefee", rateFee == null ? "" : rateFee);// 批次手续费
                    detailList.put(jObject2);
                }
                jObject.put("detaillist", orderPay.getDetailList() == null ? "" : detailList);// 缴费明细

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeOrderPayRequest(RequestHeader requestHeader, OrderPayRequest orderPay) {
        JSONObject jObject = buildOrderPayJson(requestHeader, orderPay);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }

    /**
     * The date range, order number and result code filter the order list, and any null filter is
     * sent as an empty string.
     */
    public JSONObject buildOrderQueryJson(RequestHeader requestHeader, OrderQueryRequest orderQuery) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("version", requestHeader.getVersion() == null ? "" : requestHeader.getVersion());// 版本号
            jObject.put("appclass", requestHeader.getAppClass() == null ? "" : requestHeader.getAppClass());// 应用分类(1手机APP)
            jObject.put("appversion", requestHeader.getAppVersion() == null ? "" : requestHeader.getAppVersion());// APP版本号
            jObject.put("tokenid", requestHeader.getTokenId() == null ? "" : requestHeader.getTokenId());// 回话标识
            jObject.put("userclass", requestHeader.getUserClass() == null ? "" : requestHeader.getUserClass());// 用户分类(3、商户)
            jObject.put("u_mobile", requestHeader.getMobile() == null ? "" : requestHeader.getMobile());// 手机号
            jObject.put("begindate", orderQuery.getBeginDate() == null ? "" : orderQuery.getBeginDate());// 起始日期
            jObject.put("enddate", orderQuery.getEndDate() == null ? "" : orderQuery.getEndDate());// 终止日期
            jObject.put("orderno", orderQuery.getOrderNo() == null ? "" : orderQuery.getOrderNo());// 订单编号
            jObject.put("resucode", orderQuery.getResuCode() == null ? "" : orderQuery.getResuCode());
            jObject.put("reserved", requestHeader.getReserved() == null ? "" : requestHeader.getReserved());// 保留域
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObject;
    }

    public String encodeOrderQueryRequest(RequestHeader requestHeader, OrderQueryRequest orderQuery) {
        JSONObject jObject = buildOrderQueryJson(requestHeader, orderQuery);
        jObject = wrapInArray(jObject);
        return jObject.toString();
    }


    // 解析返回代码
    public ResultCode parseResultCode(JSONObject jsonObject) {
        // Reads both keys with getString, so a reply missing either one makes this method return
        // null instead of a half-filled ResultCode.
        ResultCode result = null;
        try {
            String returnCode = jsonObject.getString("returncode");
            String returnMessage = jsonObject.getString("returnmsg");
            result = new ResultCode();
            result.setReturnCode(returnCode);
            result.setReturnMessage(returnMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 获取行业信息
    private ArrayList parseCorpTypes(JSONObject jsonObject) {
        // Assigns a new list to corpTypes before parsing, so a JSONException partway through the
        // array leaves the field holding the rows read so far. Each datajson element needs typeid,
        // typename, typeorder and pic, or parsing stops at it.
        corpTypes = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String typeid = obj.getString("typeid");
                String typename = obj.getString("typename");
                String typeorder = obj.getString("typeorder");
                String pic = obj.getString("pic");

                MerchType corpType = new MerchType();
                corpType.setTypeId(typeid);
                corpType.setTypeName(typename);
                corpType.setTypeOrder(typeorder);
                corpType.setPic(pic);
                corpTypes.add(corpType);
            }

        } catch (JSONException e) {

            System.out.println("getCorpTypeResult=======jsonexception");
            e.printStackTrace();
        }

        return corpTypes;
    }

    // 获取企业信息
    private ArrayList parseMerchants(JSONObject jsonObject) {
        // Follows the same replace-then-fill pattern as parseCorpTypes, storing merchname_initial
        // as the merchant's initial. It also runs for code 0003 replies to merchQuery.html, where
        // an empty datajson array gives an empty list.
        merchants = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String merch_id = obj.getString("merch_id");
                String merch_name = obj.getString("merch_name");
                String merch_name_initial = obj.getString("merchname_initial");

                MerchantItem merchant = new MerchantItem();
                merchant.setMerchantId(merch_id);
                merchant.setMerchantName(merch_name);
                merchant.setMerchantInitial(merch_name_initial);
                merchants.add(merchant);
            }

        } catch (JSONException e) {

            System.out.println("getCorpQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return merchants;
    }

    // 获取项目缴费信息
    private PayInfoBundle parseProjectPayInfo(JSONObject jsonObject) {
        // Picks one of four payload shapes for the bundle. With AppConfig.proxyPayQuery false,
        // paymodel "1" gives a CardBindRequest, "N" gives a PayResultInfo, and any other value
        // gives a ContractInfo with routes and batch details; a missing paymodel leaves the new
        // bundle empty. With the flag true, a ProjectPayInfoItem goes into the extra slot instead.
        // In the first three cases requestNo holds the paymodel, which tells callers which payload
        // to read.
        payInfo = new PayInfoBundle();
        try {
            JSONObject projectPayinfo = jsonObject.getJSONObject("datajson");
            if (!AppConfig.proxyPayQuery) {
                // Without paymodel none of the branches below runs, and the bundle stays empty
                // with requestNo unset.
                if (projectPayinfo.has("paymodel")) {
                    String paymodel = projectPayinfo.getString("paymodel");
                    // Example: paymodel "1" reads the single-card fields such as u_bankcard,
                    // u_cardname and signflag. All fourteen keys must exist, or getString throws
                    // and the bundle is left without a payload.
                    if ("1".equals(paymodel)) {
                        String flag = projectPayinfo.getString("flag");
                        String merchId = projectPayinfo.getString("merch_id");
                        String merchName = projectPayinfo.getString("merch_name");
                        String item_id = projectPayinfo.getString("item_id");
                        String item_name = projectPayinfo.getString("item_name");
                        String categoryId = projectPayinfo.getString("c_id");
                        String categoryName = projectPayinfo.getString("c_name");
                        String idCard = projectPayinfo.getString("u_sfz");
                        String bankcard = projectPayinfo.getString("u_bankcard");
                        String retmsg = projectPayinfo.getString("retmsg");
                        String u_code_name = projectPayinfo.getString("u_codename");
                        String u_name = projectPayinfo.getString("u_name");
                        String u_card_name = projectPayinfo.getString("u_cardname");
                        String signflag = projectPayinfo.getString("signflag");
                        CardBindRequest cardBind = new CardBindRequest();
                        cardBind.setCustomerId(categoryId);
                        cardBind.setCustomerName(categoryName);
                        cardBind.setFlag(flag);
                        cardBind.setItemId(item_id);
                        cardBind.setItemName(item_name);
                        cardBind.setMerchId(merchId);
                        cardBind.setMerchName(merchName);
                        cardBind.setBankCardNo(bankcard);
                        cardBind.setIdCardNo(idCard);
                        cardBind.setRetMsg(retmsg);
                        cardBind.setUserCodeName(u_code_name);
                        cardBind.setCardHolderName(u_card_name);
                        cardBind.setUserName(u_name);
                        cardBind.setSignFlag(signflag);

                        payInfo.setRequestNo(paymodel);
                        payInfo.setPayInfo(cardBind);
                    } else if (!"N".equals(paymodel)) {
                        // Any paymodel other than "1" and "N", for example "2", lands here.
                        // payRoutes is replaced before parsing, so a failure later in this branch
                        // leaves the routes read so far in payRoutes while the bundle gets no
                        // ContractInfo.
                        payRoutes = new ArrayList();
                        ArrayList batchDetails = new ArrayList();
                        String merchId = projectPayinfo.getString("merch_id");
                        String merchName = projectPayinfo.getString("merch_name");
                        String itemId = projectPayinfo.getString("item_id");
                        String itemName = projectPayinfo.getString("item_name");
                        String categoryId = projectPayinfo.getString("c_id");
                        String categoryName = projectPayinfo.getString("c_name");
                        String payMoney = projectPayinfo.getString("paymoney");//缴费总金额
                        String rateFee = projectPayinfo.getString("ratefee");//缴费总手续费
                        String flag = projectPayinfo.getString("flag");
                        String u_code_name = projectPayinfo.getString("u_codename");
                        String u_name = projectPayinfo.getString("u_name");
                        // Each route object must carry payrouteid, payroutename, bankcardid and
                        // u_bankcard.
                        JSONArray jsonArray = projectPayinfo.getJSONArray("payroutelist");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String payrouteid = obj.getString("payrouteid");
                            String payroutename = obj.getString("payroutename");
                            String bankcardId = obj.getString("bankcardid");
                            String bankcard = obj.getString("u_bankcard");

                            ContractItem contract = new ContractItem();
                            contract.setBankCardId(bankcardId);
                            contract.setContractType(payrouteid);
                            contract.setPayRouteName(payroutename);
                            contract.setCardNo(bankcard);
                            payRoutes.add(contract);
                        }

                        // checkedItems is sized to the number of detail rows, and each row is
                        // marked true as it is read. With three rows, indexes 0, 1 and 2 all hold
                        // true, matching their positions in batchDetails.
                        JSONArray jsonArray2 = projectPayinfo.getJSONArray("detaillist");
                        checkedItems = new SparseBooleanArray(jsonArray2.length());

                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject obj = jsonArray2.getJSONObject(i);
                            String order_no = obj.getString("orderno");
                            String payFor = obj.getString("payfor");
                            String merchBatch = obj.getString("merch_batch");
                            String itemPayMoney = obj.getString("paymoney");
                            String itemPayFee = obj.getString("ratefee");
                            checkedItems.put(i, true);
                            BatchDetailItem batchDetailItem = new BatchDetailItem();
                            batchDetailItem.setMerchBatch(merchBatch);
                            batchDetailItem.setOrderNo(order_no);
                            batchDetailItem.setPayFor(payFor);
                            batchDetailItem.setPayMoney(itemPayMoney);
                            batchDetailItem.setRateFee(itemPayFee);
                            batchDetails.add(batchDetailItem);
                        }

                        ContractInfo contractInfo = new ContractInfo();
                        contractInfo.setCustomerId(categoryId);
                        contractInfo.setCustomerName(categoryName);
                        contractInfo.setDetailList(batchDetails);
                        contractInfo.setItemId(itemId);
                        contractInfo.setItemName(itemName);
                        contractInfo.setMerchId(merchId);
                        contractInfo.setMerchName(merchName);
                        contractInfo.setPayMoney(payMoney);
                        contractInfo.setPayRouteList(payRoutes);
                        contractInfo.setRateFee(rateFee);
                        contractInfo.setFlag(flag);
                        contractInfo.setUserCodeName(u_code_name);
                        contractInfo.setUserName(u_name);

                        payInfo.setRequestNo(paymodel);
                        payInfo.setContractInfo(contractInfo);
                    } else {
                        // paymodel "N" reads only identity and message fields, with no routes or
                        // amounts, and stores a PayResultInfo.
                        String merchId = projectPayinfo.getString("merch_id");
                        String merchName = projectPayinfo.getString("merch_name");
                        String itemId = projectPayinfo.getString("item_id");
                        String itemName = projectPayinfo.getString("item_name");
                        String categoryId = projectPayinfo.getString("c_id");
                        String categoryName = projectPayinfo.getString("c_name");
                        String retmsg = projectPayinfo.getString("retmsg");
                        String u_code_name = projectPayinfo.getString("u_codename");
                        String u_name = projectPayinfo.getString("u_name");

                        PayResultInfo payResult = new PayResultInfo();
                        payResult.setCustomerId(categoryId);
                        payResult.setCustomerName(categoryName);
                        payResult.setItemId(itemId);
                        payResult.setItemName(itemName);
                        payResult.setMerchId(merchId);
                        payResult.setMerchName(merchName);
                        payResult.setRetMsg(retmsg);
                        payResult.setUserCodeName(u_code_name);
                        payResult.setUserName(u_name);

                        payInfo.setRequestNo(paymodel);
                        payInfo.setPayResult(payResult);
                    }
                }
            } else {
                // With the flag set, paymodel is optional and only sets requestNo when present.
                // The item, card and identity keys are required either way and go into a
                // ProjectPayInfoItem stored through setExtraInfo.
                String categoryName = projectPayinfo.getString("c_name");
                String merchId = projectPayinfo.getString("merch_id");
                String merchName = projectPayinfo.getString("merch_name");
                String item_id = projectPayinfo.getString("item_id");
                String item_name = projectPayinfo.getString("item_name");
                String categoryId = projectPayinfo.getString("c_id");
                String message = projectPayinfo.getString("retmsg");

                String idCard = projectPayinfo.getString("u_sfz");
                String cardNo = projectPayinfo.getString("u_bankcard");
                String flag = projectPayinfo.getString("flag");
                String u_code_name = projectPayinfo.getString("u_codename");
                String u_name = projectPayinfo.getString("u_name");

                // Read after the required keys, so a reply that fails on one of them never gets
                // requestNo set.
                if (projectPayinfo.has("paymodel")) {
                    String paymodel = projectPayinfo.getString("paymodel");
                    payInfo.setRequestNo(paymodel);
                }

                ProjectPayInfoItem projectPayInfoItem = new ProjectPayInfoItem();
                projectPayInfoItem.setCategoryId(categoryId);
                projectPayInfoItem.setCategoryName(categoryName);
                projectPayInfoItem.setItemId(item_id);
                projectPayInfoItem.setItemName(item_name);
                projectPayInfoItem.setMerchantId(merchId);
                projectPayInfoItem.setMerchantName(merchName);
                projectPayInfoItem.setCardNo(cardNo);
                projectPayInfoItem.setMessage(message);
                projectPayInfoItem.setIdNo(idCard);
                projectPayInfoItem.setFlag(flag);
                projectPayInfoItem.setUserCodeName(u_code_name);
                projectPayInfoItem.setUserName(u_name);

                payInfo.setExtraInfo(projectPayInfoItem);
            }

        } catch (JSONException e) {

            System.out.println("getprojectPayinfoQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return payInfo;
    }

    // 获取缴费项目信息
    private ArrayList parseProjects(JSONObject jsonObject) {
        // Every project row needs all twelve keys, including paymodel, paycases and pay_min, which
        // are kept as strings. Rows are stored as DeviceInfo objects in reply order, and a code
        // 0003 reply for projectQuery.html leaves an empty list.
        projects = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String item_id = obj.getString("item_id");
                String item_name = obj.getString("item_name");
                String payfor = obj.getString("payfor");
                String merch_id = obj.getString("merch_id");
                String merch_name = obj.getString("merch_name");
                String paymodel = obj.getString("paymodel");
                String paycases = obj.getString("paycases");
                String pay_min = obj.getString("pay_min");
                String u_code_name = obj.getString("u_codename");
                String u_name = obj.getString("u_name");
                String appmemo = obj.getString("appmemo");
                String c_name = obj.getString("c_name");

                DeviceInfo projectItem = new DeviceInfo();
                projectItem.setItemId(item_id);
                projectItem.setItemName(item_name);
                projectItem.setPayFor(payfor);
                projectItem.setMerchId(merch_id);
                projectItem.setMerchName(merch_name);
                projectItem.setPayModel(paymodel);
                projectItem.setPayCases(paycases);
                projectItem.setPayMin(pay_min);
                projectItem.setUserCodeName(u_code_name);
                projectItem.setUserName(u_name);
                projectItem.setAppMemo(appmemo);
                projectItem.setCustomerName(c_name);
                projects.add(projectItem);
            }

        } catch (JSONException e) {

            System.out.println("getProjectQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return projects;
    }


    // 获取登陆信息
    private LoginResult parseLoginResult(JSONObject jsonObject) {
        // Replaces loginInfo and all five login lists before reading anything. After a failed
        // parse the getters return empty or partly filled lists, and the old ones are gone.
        loginInfo = new LoginResult();
        activePayments = new ArrayList();
        bankcards = new ArrayList();
        bankLimits = new ArrayList();
        resuCodes = new ArrayList();
        cardPrefixes = new ArrayList();

        try {
            // Here datajson is a single object, not an array as in the list replies.
            JSONObject obj = jsonObject.getJSONObject("datajson");
            String tokenid = obj.getString("tokenid");
            String unrednoticecount = obj.getString("unrednoticecount");
            String unpaycount = obj.getString("unpaycount");
            String authno = obj.getString("authno");
            String authmer = obj.getString("authmer");

            // All five arrays are fetched before any loop, so a missing array stops the parse with
            // every list empty. The loops then run in the order active payments, bank cards, bank
            // limits, result codes, card prefixes, and a bad row in one of them leaves the later
            // lists empty.
            JSONArray bankListArray = obj.getJSONArray("bankList");
            JSONArray resuCodeListArray = obj.getJSONArray("resucodeList");
            JSONArray bankcardListArray = obj.getJSONArray("bankcardList");
            JSONArray activePaymentListArray = obj.getJSONArray("activePaymentList");
            JSONArray bankCardPrefixListArray = obj.getJSONArray("bankcardprefixList");

            for (int i = 0; i < activePaymentListArray.length(); i++) {
                JSONObject item = (JSONObject) activePaymentListArray.get(i);
                String merch_id = item.getString("merch_id");
                String merch_name = item.getString("merch_name");
                String item_id = item.getString("item_id");
                String item_name = item.getString("item_name");
                String c_id = item.getString("c_id");
                String c_name = item.getString("c_name");
                String u_codename = item.getString("u_codename");
                String u_name = item.getString("u_name");
                String payflag = item.getString("payflag");
                String paymsg = item.getString("paymsg");

                ActivePaymentItem activePayment = new ActivePaymentItem();
                activePayment.setCategoryId(c_id);
                activePayment.setCategoryName(c_name);
                activePayment.setItemId(item_id);
                activePayment.setItemName(item_name);
                activePayment.setMerchantId(merch_id);
                activePayment.setMerchantName(merch_name);
                activePayment.setUserCodeName(u_codename);
                activePayment.setUserName(u_name);
                activePayment.setPayFlag(payflag);
                activePayment.setPayMsg(paymsg);
                activePayments.add(activePayment);
            }

            for (int i = 0; i < bankcardListArray.length(); i++) {
                JSONObject item = (JSONObject) bankcardListArray.get(i);
                String bankcardid = item.getString("bankcardid");
                String bankcard = item.getString("u_bankcard");
                String cardname = item.getString("u_cardname");
                String idcard = item.getString("u_sfz");
                String bankcode = item.getString("bankcode");
                String bankname = item.getString("bankname");

                BoundBankCard bankcardInfo = new BoundBankCard();
                bankcardInfo.setBankCardId(bankcardid);
                bankcardInfo.setBankCode(bankcode);
                bankcardInfo.setBankName(bankname);
                bankcardInfo.setCardNo(bankcard);
                bankcardInfo.setHolderName(cardname);
                bankcardInfo.setIdNumber(idcard);
                bankcards.add(bankcardInfo);
            }

            for (int i = 0; i < bankListArray.length(); i++) {
                JSONObject item = (JSONObject) bankListArray.get(i);
                String bankcode = item.getString("bankcode");
                String bankname = item.getString("bankname");
                String singleLimit = item.getString("singlelimit");
                String totalLimit = item.getString("totallimit");
                String memo = item.getString("memo");

                BankLimitItem bankInfo = new BankLimitItem();
                bankInfo.setBankCode(bankcode);
                bankInfo.setBankName(bankname);
                bankInfo.setSingleLimit(singleLimit);
                bankInfo.setTotalLimit(totalLimit);
                bankInfo.setMemo(memo);
                bankLimits.add(bankInfo);
            }

            for (int i = 0; i < resuCodeListArray.length(); i++) {
                JSONObject item = (JSONObject) resuCodeListArray.get(i);
                String resu_code = item.getString("resu_code");
                String resu_name = item.getString("resu_name");

                AccountInfo acountInfo = new AccountInfo();
                acountInfo.setResultCode(resu_code);
                acountInfo.setResultName(resu_name);
                resuCodes.add(acountInfo);
            }

            for (int i = 0; i < bankCardPrefixListArray.length(); i++) {
                JSONObject item = (JSONObject) bankCardPrefixListArray.get(i);
                String bankCode = item.getString("bankcode");
                String cardPrefix = item.getString("cardprefix");
                String cardType = item.getString("cardtype");
                String cardTypeName = item.getString("cardtypename");

                CardPrefixItem cardPrefixItem = new CardPrefixItem();
                cardPrefixItem.setBankCode(bankCode);
                cardPrefixItem.setCardPrefix(cardPrefix);
                cardPrefixItem.setCardType(cardType);
                cardPrefixItem.setCardTypeName(cardTypeName);
                cardPrefixes.add(cardPrefixItem);
            }

            loginInfo.setActivePayments(activePayments);
            loginInfo.setBankcards(bankcards);
            loginInfo.setBankLimits(bankLimits);
            loginInfo.setResuCodes(resuCodes);
            loginInfo.setCardPrefixes(cardPrefixes);
            loginInfo.setUnreadNoticeCount(unrednoticecount);
            loginInfo.setUnpayCount(unpaycount);
            loginInfo.setAuthNo(authno);
            loginInfo.setAuthMer(authmer);
            // The token and balance go into the shared header only after every list has been
            // parsed, so a malformed reply keeps the previous token for later requests. optString
            // returns an empty string when balance is missing instead of throwing.
            this.requestHeader.setTokenId(tokenid);
            this.requestHeader.setBalance(obj.optString("balance"));
            // The same token string is also stored in AppConfig.errorCode.
            AppConfig.errorCode = tokenid;

        } catch (JSONException e) {

            System.out.println("getUserLoginAuthResult=======jsonexception");
            e.printStackTrace();
        }

        return loginInfo;
    }

    // 获取银行卡列表
    private ArrayList parseBankcards(JSONObject jsonObject) {
        // Also runs for code 0003 replies to bankcardSignOperate.html. Rows use the same six keys
        // as the login bankcardList, and the result replaces the list that the login parse filled.
        bankcards = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String bankcardid = obj.getString("bankcardid");
                String bankcard = obj.getString("u_bankcard");
                String cardname = obj.getString("u_cardname");
                String idcard = obj.getString("u_sfz");
                String bankname = obj.getString("bankname");
                String bankcode = obj.getString("bankcode");

                BoundBankCard bankcardInfo = new BoundBankCard();
                bankcardInfo.setBankCardId(bankcardid);
                bankcardInfo.setBankName(bankname);
                bankcardInfo.setBankCode(bankcode);
                bankcardInfo.setCardNo(bankcard);
                bankcardInfo.setHolderName(cardname);
                bankcardInfo.setIdNumber(idcard);
                bankcards.add(bankcardInfo);
            }

        } catch (JSONException e) {

            System.out.println("getBankcardResult=======jsonexception");
            e.printStackTrace();
        }

        return bankcards;
    }

    // 获取缴费签约列表
    private ArrayList parsePaymentSignQuery(JSONObject jsonObject) {
        // Each row needs twelve keys, down to payflag and paymsg. The list is replaced before
        // parsing, also for code 0003 replies.
        paymentSignList = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String merch_id = obj.getString("merch_id");
                String merch_name = obj.getString("merch_name");
                String item_id = obj.getString("item_id");
                String item_name = obj.getString("item_name");
                String c_id = obj.getString("c_id");
                String c_name = obj.getString("c_name");
                String bankcardid = obj.getString("bankcardid");
                String u_bankcard = obj.getString("u_bankcard");
                String u_code_name = obj.getString("u_codename");
                String u_name = obj.getString("u_name");
                String payFlag = obj.getString("payflag");
                String payMsg = obj.getString("paymsg");

                ContractSignRequest paymentSignItem = new ContractSignRequest();
                paymentSignItem.setBankCardId(bankcardid);
                paymentSignItem.setCustomerId(c_id);
                paymentSignItem.setCustomerName(c_name);
                paymentSignItem.setItemId(item_id);
                paymentSignItem.setItemName(item_name);
                paymentSignItem.setMerchId(merch_id);
                paymentSignItem.setMerchName(merch_name);
                paymentSignItem.setBankCardNo(u_bankcard);
                paymentSignItem.setUserCodeName(u_code_name);
                paymentSignItem.setUserName(u_name);
                paymentSignItem.setPayFlag(payFlag);
                paymentSignItem.setPayMsg(payMsg);
                paymentSignList.add(paymentSignItem);
            }

        } catch (JSONException e) {

            System.out.println("getPaymentSignQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return paymentSignList;
    }

    // 获取活动缴费列表
    private ArrayList parseActivePayments(JSONObject jsonObject) {
        // Reads eight keys per row and leaves payFlag and payMsg unset, unlike the login and
        // order-operate versions of the same list.
        activePayments = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String merchId = obj.getString("merch_id");
                String merchName = obj.getString("merch_name");
                String itemId = obj.getString("item_id");
                String itemName = obj.getString("item_name");
                String categoryId = obj.getString("c_id");
                String categoryName = obj.getString("c_name");
                String userCodeName = obj.getString("u_codename");
                String userName = obj.getString("u_name");

                ActivePaymentItem paymentItem = new ActivePaymentItem();
                paymentItem.setMerchantId(merchId);
                paymentItem.setCategoryId(categoryId);
                paymentItem.setCategoryName(categoryName);
                paymentItem.setItemId(itemId);
                paymentItem.setItemName(itemName);
                paymentItem.setMerchantName(merchName);
                paymentItem.setUserCodeName(userCodeName);
                paymentItem.setUserName(userName);
                activePayments.add(paymentItem);
            }

        } catch (JSONException e) {

            System.out.println("getActivePaymentResult=======jsonexception");
            e.printStackTrace();
        }

        return activePayments;
    }

    // 获取缴费订单列表
    private ArrayList parseOrderQuery(JSONObject jsonObject) {
        // Rows are keyed by orderno and resu_code, and transtime and payfee are kept as the
        // strings that were sent.
        orderQueryList = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String merch_id = obj.getString("merch_id");
                String merch_name = obj.getString("merch_name");
                String item_id = obj.getString("item_id");
                String item_name = obj.getString("item_name");
                String order_no = obj.getString("orderno");
                String transtime = obj.getString("transtime");
                String payfee = obj.getString("payfee");
                String resu_code = obj.getString("resu_code");
                String resu_name = obj.getString("resu_name");
                String paymodelname = obj.getString("paymodelname");
                String flag = obj.getString("flag");

                PayOrderRequest orderQueryItem = new PayOrderRequest();
                orderQueryItem.setItemId(item_id);
                orderQueryItem.setItemName(item_name);
                orderQueryItem.setMerchId(merch_id);
                orderQueryItem.setMerchName(merch_name);
                orderQueryItem.setPayFee(payfee);
                orderQueryItem.setResultCode(resu_code);
                orderQueryItem.setResultName(resu_name);
                orderQueryItem.setOrderNo(order_no);
                orderQueryItem.setTransTime(transtime);
                orderQueryItem.setPayModelName(paymodelname);
                orderQueryItem.setFlag(flag);
                orderQueryList.add(orderQueryItem);
            }

        } catch (JSONException e) {

            System.out.println("getOrderQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return orderQueryList;
    }

    // 获取订单操作结果
    private OrderOperateResult parseOrderOperate(JSONObject jsonObject) {
        // Reads seventeen scalar fields from one datajson object, then the optional activepaylist.
        // activePayments is replaced up front, so a reply without activepaylist leaves both the
        // field and the result holding an empty list.
        orderOperate = new OrderOperateResult();
        activePayments = new ArrayList();
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");

            String transno = obj.getString("transno");
            String payrouteid = obj.getString("payrouteid");
            String u_bankcard = obj.getString("u_bankcard");
            String uid = obj.getString("u_id");
            String merch_id = obj.getString("merch_id");
            String merch_name = obj.getString("merch_name");
            String corpid = obj.getString("corpid");
            String item_id = obj.getString("item_id");
            String item_name = obj.getString("item_name");
            String isactive = obj.getString("isactive");
            String merch_code = obj.getString("merch_code");
            String c_id = obj.getString("c_id");
            String c_name = obj.getString("c_name");
            String dkchannel = obj.getString("dkchannel");
            String payfee = obj.getString("payfee");
            String u_codename = obj.getString("u_codename");
            String u_name = obj.getString("u_name");

            orderOperate.setTransNo(transno);
            orderOperate.setPayRouteId(payrouteid);
            orderOperate.setBankCard(u_bankcard);
            orderOperate.setUserId(uid);
            orderOperate.setMerchantId(merch_id);
            orderOperate.setMerchantName(merch_name);
            orderOperate.setCorpId(corpid);
            orderOperate.setItemId(item_id);
            orderOperate.setItemName(item_name);
            orderOperate.setIsActive(isactive);
            orderOperate.setMerchantCode(merch_code);
            orderOperate.setCategoryId(c_id);
            orderOperate.setCategoryName(c_name);
            orderOperate.setDkChannel(dkchannel);
            orderOperate.setPayFee(payfee);
            orderOperate.setUserCodeName(u_codename);
            orderOperate.setUserName(u_name);

            if (obj.has("activepaylist")) {
                JSONArray jsonArray = obj.getJSONArray("activepaylist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    String merchId = item.getString("merch_id");
                    String merchName = item.getString("merch_name");
                    String itemId = item.getString("item_id");
                    // This list reads the item name from the key itemname, while the other active
                    // payment lists read item_name.
                    String itemName = item.getString("itemname");
                    String categoryId = item.getString("c_id");
                    String categoryName = item.getString("c_name");
                    String userCodeName = item.getString("u_codename");
                    String userName = item.getString("u_name");
                    String payFlag = item.getString("payflag");
                    String payMsg = item.getString("paymsg");

                    ActivePaymentItem paymentItem = new ActivePaymentItem();
                    paymentItem.setMerchantId(merchId);
                    paymentItem.setCategoryId(categoryId);
                    paymentItem.setCategoryName(categoryName);
                    paymentItem.setItemId(itemId);
                    paymentItem.setItemName(itemName);
                    paymentItem.setMerchantName(merchName);
                    paymentItem.setUserCodeName(userCodeName);
                    paymentItem.setUserName(userName);
                    paymentItem.setPayFlag(payFlag);
                    paymentItem.setPayMsg(payMsg);
                    activePayments.add(paymentItem);
                }
                // Writes the new list into loginInfo as well, so the login result that other
                // screens see follows the latest order operation. This step needs loginInfo to
                // have been set by an earlier login parse.
                loginInfo.setActivePayments(activePayments);
            }


            orderOperate.setActivePayments(activePayments);

        } catch (JSONException e) {

            System.out.println("getOrderOperateResult=======jsonexception");
            e.printStackTrace();
        }

        return orderOperate;
    }

    // 获取缴费签约操作结果
    private ContractSignRequest parsePaymentSignOperate(JSONObject jsonObject) {
        // Builds one signed-payment record from a single datajson object. It carries the route and
        // sign outcome fields (payrouteid, payroutename, signflag, retmsg) that the list query
        // rows lack.
        paymentSignInfo = new ContractSignRequest();
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");

            String merch_id = obj.getString("merch_id");
            String merch_name = obj.getString("merch_name");
            String item_id = obj.getString("item_id");
            String item_name = obj.getString("item_name");
            String c_id = obj.getString("c_id");
            String c_name = obj.getString("c_name");
            String paymodel = obj.getString("paymodel");
            String payrouteid = obj.getString("payrouteid");
            String payroutename = obj.getString("payroutename");
            String bankcardid = obj.getString("bankcardid");
            String u_bankcard = obj.getString("u_bankcard");
            String signflag = obj.getString("signflag");
            String retmsg = obj.getString("retmsg");

            paymentSignInfo.setBankCardId(bankcardid);
            paymentSignInfo.setCustomerId(c_id);
            paymentSignInfo.setCustomerName(c_name);
            paymentSignInfo.setItemId(item_id);
            paymentSignInfo.setItemName(item_name);
            paymentSignInfo.setMerchId(merch_id);
            paymentSignInfo.setMerchName(merch_name);
            paymentSignInfo.setBankCardNo(u_bankcard);
            paymentSignInfo.setPayModel(paymodel);
            paymentSignInfo.setPayRouteId(payrouteid);
            paymentSignInfo.setPayRouteName(payroutename);
            paymentSignInfo.setSignFlag(signflag);
            paymentSignInfo.setRetMsg(retmsg);

        } catch (JSONException e) {

            System.out.println("getPaymentSignOperateResult=======jsonexception");
            e.printStackTrace();
        }

        return paymentSignInfo;
    }

    // 获取缴费批次明细
    private UnifiedOrderRequest parseBatchDetail(JSONObject jsonObject) {
        // All twenty keys must be present. Values such as paymoney, ratefee and batchenddate are
        // copied unchanged as strings.
        batchDetail = new UnifiedOrderRequest();
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");

            String merch_id = obj.getString("merch_id");
            String merch_name = obj.getString("merch_name");
            String item_id = obj.getString("item_id");
            String item_name = obj.getString("item_name");
            String linkphone = obj.getString("linkphone");
            String c_id = obj.getString("c_id");
            String c_name = obj.getString("c_name");
            String merch_batch = obj.getString("merch_batch");
            String orderno = obj.getString("orderno");
            String paymoney = obj.getString("paymoney");
            String ratefee = obj.getString("ratefee");
            String transtime = obj.getString("transtime");
            String resu_code = obj.getString("resu_code");
            String resu_name = obj.getString("resu_name");
            String paymodelname = obj.getString("paymodelname");
            String flag = obj.getString("flag");
            String u_codename = obj.getString("u_codename");
            String u_name = obj.getString("u_name");
            String payfor = obj.getString("payfor");
            String batchenddate = obj.getString("batchenddate");


            batchDetail.setCustomerId(c_id);
            batchDetail.setCustomerName(c_name);
            batchDetail.setItemId(item_id);
            batchDetail.setItemName(item_name);
            batchDetail.setLinkPhone(linkphone);
            batchDetail.setMerchBatch(merch_batch);
            batchDetail.setMerchId(merch_id);
            batchDetail.setMerchName(merch_name);
            batchDetail.setPayMoney(paymoney);
            batchDetail.setRateFee(ratefee);
            batchDetail.setResultCode(resu_code);
            batchDetail.setResultName(resu_name);
            batchDetail.setOrderNo(orderno);
            batchDetail.setTransTime(transtime);
            batchDetail.setPayModelName(paymodelname);
            batchDetail.setFlag(flag);
            batchDetail.setUserCodeName(u_codename);
            batchDetail.setUserName(u_name);
            batchDetail.setPayFor(payfor);
            batchDetail.setBatchEndDate(batchenddate);

        } catch (JSONException e) {

            System.out.println("PaybatchDetailQueryResult=======jsonexception");
            e.printStackTrace();
        }

        return batchDetail;
    }

    // 获取公告列表
    private ArrayList parseNotices(JSONObject jsonObject) {
        // Notice rows keep readflag and msgdatetime as the strings sent, with no date parsing or
        // sorting, so the list follows reply order.
        noticeList = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String noticetype = obj.getString("noticetype");
                String noticeid = obj.getString("noticeid");
                String noticetitle = obj.getString("noticetitle");
                String noticecontent = obj.getString("noticecontent");
                String noticeinfo = obj.getString("noticeinfo");
                String readflag = obj.getString("readflag");
                String msgdatetime = obj.getString("msgdatetime");
                String phonenumber = obj.getString("phonenumber");

                MessageItem noticeItem = new MessageItem();
                noticeItem.setNoticeType(noticetype);
                noticeItem.setNoticeId(noticeid);
                noticeItem.setNoticeTitle(noticetitle);
                noticeItem.setNoticeContent(noticecontent);
                noticeItem.setNoticeInfo(noticeinfo);
                noticeItem.setReadFlag(readflag);
                noticeItem.setMsgDateTime(msgdatetime);
                noticeItem.setPhoneNumber(phonenumber);
                noticeList.add(noticeItem);
            }

        } catch (JSONException e) {

            System.out.println("getNoticeQueryList=======jsonexception");
            e.printStackTrace();
        }

        return noticeList;
    }

    // 获取公告内容
    private NoticeContentResult parseNoticeContent(JSONObject jsonObject) {
        // Besides the notice fields, it reads merch_name and item_name and stores them as the
        // merchant name and the item name.
        noticeContent = new NoticeContentResult();
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");

            String noticetype = obj.getString("noticetype");
            String noticeid = obj.getString("noticeid");
            String noticetitle = obj.getString("noticetitle");
            String noticecontent = obj.getString("noticecontent");
            String noticeinfo = obj.getString("noticeinfo");
            String msgdatetime = obj.getString("msgdatetime");
            String phonenumber = obj.getString("phonenumber");
            String merchantName = obj.getString("merch_name");
            String pay_name = obj.getString("item_name");

            noticeContent.setNoticeType(noticetype);
            noticeContent.setNoticeId(noticeid);
            noticeContent.setNoticeTitle(noticetitle);
            noticeContent.setNoticeContent(noticecontent);
            noticeContent.setNoticeInfo(noticeinfo);
            noticeContent.setMsgDateTime(msgdatetime);
            noticeContent.setPhoneNumber(phonenumber);
            noticeContent.setMerchantName(merchantName);
            noticeContent.setItemName(pay_name);

        } catch (JSONException e) {

            System.out.println("getNoticeContentResult=======jsonexception");
            e.printStackTrace();
        }

        return noticeContent;
    }

    // 获取代缴内容
    private ApiResponse parseProxyPayContent(JSONObject jsonObject) {

        // Unlike parseNoticeContent, the new ApiResponse is created only after all five keys have
        // been read. A failure therefore keeps the previous content, or null before the first good
        // reply.
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");

            String merch_id = obj.getString("merch_id");
            String item_id = obj.getString("item_id");
            String id = obj.getString("id");
            String title = obj.getString("title");
            String content = obj.getString("content");
            proxyPayContent = new ApiResponse();
            proxyPayContent.setMerchId(merch_id);
            proxyPayContent.setId(id);
            proxyPayContent.setItemId(item_id);
            proxyPayContent.setTitle(title);
            proxyPayContent.setContent(content);
        } catch (JSONException e) {

            System.out.println("getProxyPayContentResult=======jsonexception");
            e.printStackTrace();
        }

        return proxyPayContent;
    }

    // 解析验证代码
    private VerifyCodeResult parseVerifyCode(JSONObject jsonObject) {
        // The reply echoes the mobile and the verifycode along with the SMS text, which is read
        // from the key smsg, and its route from smsgroute.
        verifyCodeResult = new VerifyCodeResult();

        try {

            JSONObject obj = jsonObject.getJSONObject("datajson");
            String mobile = obj.getString("u_mobile");
            String verifyCode = obj.getString("verifycode");
            String smsmsg = obj.getString("smsg");
            String smsgroute = obj.getString("smsgroute");

            verifyCodeResult.setSmsMsg(smsmsg);
            verifyCodeResult.setSmsgRoute(smsgroute);
            verifyCodeResult.setMobile(mobile);
            verifyCodeResult.setVerifyCode(verifyCode);
        } catch (JSONException e) {
            System.out.println("getVerifyCodeResult=======jsonexception");
            e.printStackTrace();
        }

        return verifyCodeResult;
    }

    // 获取专题信息
    private ArrayList parseContents(JSONObject jsonObject) {
        // Rows describe a tree through nodeid, parentnode and isleaf, all kept as strings. The
        // list itself stays flat, in reply order, and no hierarchy is built.
        contentList = new ArrayList();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datajson");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                String nodeid = obj.getString("nodeid");
                String content = obj.getString("content");
                String isleaf = obj.getString("isleaf");
                String parentnode = obj.getString("parentnode");
                String title = obj.getString("title");

                ContentItem contentItem = new ContentItem();
                contentItem.setContent(content);
                contentItem.setIsLeaf(isleaf);
                contentItem.setNodeId(nodeid);
                contentItem.setParentNode(parentnode);
                contentItem.setTitle(title);
                contentList.add(contentItem);
            }

        } catch (JSONException e) {

            System.out.println("getContentResultList=======jsonexception");
            e.printStackTrace();
        }

        return contentList;
    }

    // 获取版本更新信息
    private UpdateInfo parseCheckUpdate(JSONObject jsonObject) {
        // Shared by appCheck.html and checkUpdate.html replies. As in parseProxyPayContent,
        // updateInfo is replaced only after all five keys have been read, so a failed parse
        // returns the last good value.
        try {
            JSONObject obj = jsonObject.getJSONObject("datajson");
            String appversion = obj.getString("appversion");
            String lastappversion = obj.getString("lastappversion");
            String ifupdate = obj.getString("ifupdate");
            String updateinfo = obj.getString("updateinfo");
            String appdownurl = obj.getString("appdownurl");
            updateInfo = new UpdateInfo();
            updateInfo.setAppVersion(appversion);
            updateInfo.setLastAppVersion(lastappversion);
            updateInfo.setIfUpdate(ifupdate);
            updateInfo.setUpdateInfo(updateinfo);
            updateInfo.setAppDownUrl(appdownurl);
        } catch (JSONException e) {
            System.out.println("getCheckUpdateResult=======jsonexception");
            e.printStackTrace();
        }

        return updateInfo;
    }

    /**
     * Replaces the header object outright. Later encoder calls and the next login parse, which
     * writes the token id into this field's object, then use the new one.
     */
    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    /**
     * Stores the caller's list by reference, and getPendingList returns that same object. No
     * parser in this class fills it.
     */
    public void setPendingList(ArrayList pendingList) {
        this.pendingList = pendingList;
    }

    // 发送请求，校验签名并按接口解析返回数据
    public boolean sendRequest(Context cont, String url, String params) {
        // Runs the whole exchange on the calling thread. It returns true only when the reply
        // passes the signature check and the return code is 0000, or 0003 for one of seven list or
        // sign URLs. Other outcomes go through handler as message what values: 1 when the network
        // check fails, 2 for a null or empty body, 5 for a body without the returncode prefix, 4
        // for a bad signature, an unknown code or a JSON error, and 6 for codes 0006, 0099 and
        // 0012.
        boolean result = false;
        this.context = cont;
        System.out.println("application_url" + url);
        // When NetUtil reports no network, the method sends message 1 and returns false without
        // touching returnCode or the HTTP client.
        if (NetUtil.isNetworkAvailable(cont)) {
            // appCheck.html requests skip message 3, the only message sent before the POST; every
            // other URL gets it first.
            if (!url.contains("appCheck.html")) {
                handler.sendEmptyMessage(3);
            }
            try {
                // The body is built before the URI is parsed. A malformed url then throws
                // URISyntaxException, which is only printed, so the caller gets false and no
                // status message.
                List nameValuePairs = buildFormParams(params);
                String recieve = postForm(new URI(url), nameValuePairs, cont);
                // A Java null, the text "null" and an empty body are treated alike and reported as
                // message 2. postForm's null returns for a non-200 status, a timeout or any other
                // failure end up here too.
                if (recieve != null && !recieve.equals("null") && !recieve.equals("")) {
                    // Only a body that starts with exactly [{"returncode" is examined further.
                    // Leading whitespace, a different first key or a bare object all lead to
                    // message 5.
                    if (recieve.startsWith("[{\"returncode\"")) {
                        JSONObject jsonObject = parseFirstObject(recieve);

                        ResultCode rc = parseResultCode(jsonObject);
                        returnCode = rc.getReturnCode();
                        returnMessage = rc.getReturnMessage();
                        // signmsg is read with getString, so a reply without it jumps to the
                        // JSONException handler below.
                        String scode = jsonObject.getString("signmsg");

                        // Cuts out the signed span: everything between the leading [{ and the
                        // comma before the last "signmsg" key. For
                        // [{"returncode":"0000","returnmsg":"ok","datajson":[],"signmsg":"x"}] the
                        // span is "returncode":"0000","returnmsg":"ok","datajson":[]. Any keys
                        // placed after signmsg fall outside the span and are not covered by the
                        // check.
                        String data = recieve.substring(2, recieve.lastIndexOf("signmsg") - 2);
                        data = data.replace("\\/", "/");

                        // The span is hashed with MD5 as UTF-8 and lower-cased before RsaUtils
                        // checks it against signmsg. A mismatch replaces the server's code with
                        // 0004, which none of the branches below matches, so the call ends with
                        // message 4 and a false result.
                        data = Md5Utils.stringMd5(data, "UTF-8");
                        // 签名校验失败时按数据异常处理
                        if (!RsaUtils.verifySignature(data.toLowerCase(), scode)) {
                            returnCode = "0004";
                            returnMessage = "数据内容异常";
                        }

                        // Each URL test below is a separate if, and names are matched as
                        // substrings rather than as exact paths. A URL containing several of these
                        // names would therefore run several parsers.
                        if ("0000".equals(returnCode)) {
                            if (url.contains("merchTypeQuery.html")) {
                                parseCorpTypes(jsonObject);
                            }
                            if (url.contains("merchQuery.html")) {
                                parseMerchants(jsonObject);
                            }
                            if (url.contains("login.html")) {
                                parseLoginResult(jsonObject);
                            }
                            // 注册、找回密码、修改密码无需解析返回数据
                            if (url.contains("userRegist.html")) {
                            }
                            if (url.contains("retrievePwd.html")) {
                            }
                            if (url.contains("changePwd.html")) {
                            }

                            if (url.contains("bankcardSignOperate.html")) {
                                parseBankcards(jsonObject);
                            }
                            if (url.contains("paymentSignQuery.html")) {
                                parsePaymentSignQuery(jsonObject);
                            }
                            if (url.contains("paymentSignOperate.html")) {
                                parsePaymentSignOperate(jsonObject);
                            }
                            if (url.contains("activePaymentOperate.html")) {
                                parseActivePayments(jsonObject);
                            }
                            if (url.contains("orderQuery.html")) {
                                parseOrderQuery(jsonObject);
                            }
                            if (url.contains("paybatchDetailQuery.html")) {
                                parseBatchDetail(jsonObject);
                            }
                            if (url.contains("getVerifyCode.html")) {
                                parseVerifyCode(jsonObject);
                            }
                            if (url.contains("projectQuery.html")) {
                                parseProjects(jsonObject);
                            }
                            if (url.contains("projectPayinfoQuery.html")) {
                                parseProjectPayInfo(jsonObject);
                            }
                            if (url.contains("orderOperate.html")) {
                                parseOrderOperate(jsonObject);
                            }
                            if (url.contains("getContent.html")) {
                                parseContents(jsonObject);
                            }
                            // appCheck.html and checkUpdate.html share one parser, so a reply to
                            // either one replaces updateInfo.
                            if (url.contains("appCheck.html")
                                    || url.contains("checkUpdate.html")) {
                                parseCheckUpdate(jsonObject);
                            }
                            if (url.contains("noticeQuery.html")) {
                                parseNotices(jsonObject);
                            }
                            if (url.contains("noticeContentQuery.html")) {
                                parseNoticeContent(jsonObject);
                            }
                            if (url.contains("getProxyPayContent.html")) {
                                parseProxyPayContent(jsonObject);
                            }
                            // merchQuery.html is the only URL on this branch that gets no message
                            // 0.
                            if (!url.contains("merchQuery.html")) {
                                handler.sendEmptyMessage(0);
                            }
                            // result becomes true even for URLs with no parser, such as the
                            // registration and password calls, because nothing has to be read from
                            // their replies.
                            result = true;
                        } else if ("0003".equals(returnCode)) {

                            // For 0003, message 0 goes out before any parsing, whatever the URL.
                            // Only the seven URLs below then parse the reply and return true; any
                            // other URL returns false after message 0.
                            handler.sendEmptyMessage(0);

                            if (url.contains("bankcardSignOperate.html")) {
                                parseBankcards(jsonObject);
                                result = true;
                            } else if (url.contains("activePaymentOperate.html")) {
                                parseActivePayments(jsonObject);
                                result = true;
                            } else if (url.contains("orderQuery.html")) {
                                parseOrderQuery(jsonObject);
                                result = true;
                            } else if (url.contains("paymentSignQuery.html")) {
                                parsePaymentSignQuery(jsonObject);
                                result = true;
                            } else if (url.contains("merchQuery.html")) {
                                parseMerchants(jsonObject);
                                result = true;
                            } else if (url.contains("paymentSignOperate.html")) {
                                parsePaymentSignOperate(jsonObject);
                                result = true;
                            } else if (url.contains("projectQuery.html")) {
                                // 无收费项目：由调用方显示"暂无收费项目"
                                parseProjects(jsonObject);
                                result = true;
                            }
                        } else if ("0006".equals(returnCode)) {

                            // For 0006, appCheck.html, checkUpdate.html and getContent.html get no
                            // status message, and the call returns false without a message; other
                            // URLs get message 6.
                            if (!url.contains("appCheck.html") && !url.contains("checkUpdate.html")
                                    && !url.contains("getContent.html")) {
                                Message message = new Message();
                                message.what = 6;
                                handler.sendMessage(message);
                            }
                        } else if ("0099".equals(returnCode)) {
                            // 0099, and 0012 below, send message 6 for every URL, unlike 0006,
                            // which exempts three URLs.
                            Message message = new Message();
                            message.what = 6;
                            handler.sendMessage(message);
                        } else if ("0012".equals(returnCode)) {
                            Message message = new Message();
                            message.what = 6;
                            handler.sendMessage(message);
                        } else {
                            // Every other code ends here, including the 0004 set after a failed
                            // signature check.
                            Message message = new Message();
                            message.what = 4;
                            handler.sendMessage(message);
                        }
                    } else {
                        // Reached when the body is not empty but lacks the expected prefix, for
                        // example an HTML page returned with status 200.
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (URISyntaxException e1) {
                // No status message is sent on this path, so a caller that waits on handler hears
                // nothing, and the method returns false.
                e1.printStackTrace();
            } catch (JSONException e1) {
                // Reported as message 4 with a false return. The parsers catch their own JSON
                // errors, so only this method's direct reads, such as signmsg, reach this handler.
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
                e1.printStackTrace();
            }

        } else {
            // Sent without any request being built or posted.
            handler.sendEmptyMessage(1);
        }
        return result;
    }

    // 在后台线程中发送请求，结果经回调返回
    public boolean sendRequestAsync(Context cont, String url, String params, BooleanCallback callback) {
        // Returns false at once, before any request is made; the outcome reaches the caller only
        // through callback, wrapped in a CallbackHandler bound to this Application. Each call
        // starts a new InitThread, and all of them share httpClient and the result fields.
        CallbackHandler callbackHandler = new CallbackHandler(this, callback);
        new InitThread(this, cont, url, params, callbackHandler).start();
        return false;
    }

    /**
     * Builds an Apache HttpClient whose HTTPS sockets use the certificates in a keystore loaded
     * from a raw resource as trust anchors. Any exception, from a missing resource to a wrong
     * store password, is printed and the method returns null. postForm then hits a
     * NullPointerException on execute, catches it and returns null, so sendRequest reports message
     * 2.
     */
    private HttpClient createHttpClient() {
        HttpClient client;
        try {
            // BKS is the Bouncy Castle keystore type available on Android. The certificates in
            // this store back the https scheme registered below.
            KeyStore trustStore = KeyStore.getInstance("BKS");
            trustStore.load(getResources().openRawResource(2131034116), "KEYSTORE_PASSWORD".toCharArray());

            SSLSocketFactory sf = new SSLSocketFactory(trustStore);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            // This is only the fallback charset for entities that name none. postForm's form
            // entity names UTF-8, and readEntity decodes replies as UTF-8 regardless.
            HttpProtocolParams.setContentCharset(params, "ISO-8859-1");

            // With expect-continue on, a POST first sends its headers with Expect: 100-continue
            // and waits for the server to answer before sending the body.
            HttpProtocolParams.setUseExpectContinue(params, true);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Plain http on port 80 uses an ordinary socket and does not use the keystore; only
            // https on port 443 goes through sf.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            // The thread-safe connection manager lets several request threads, such as those
            // started by sendRequestAsync, share this single client.
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
            client = new DefaultHttpClient(manager, params);
            // 设置请求超时时间
            client.getParams().setIntParameter("http.socket.timeout", 30000);
            client.getParams().setIntParameter("http.connection.timeout", 30000);
        } catch (Exception e) {

            e.printStackTrace();
            client = null;
        }
        return client;
    }

    // 请求参数：原始数据和加盐摘要后的签名
    public List buildFormParams(String params) {
        // Produces the two POST fields. reqdata is params with every backslash removed, so "a\/b"
        // is sent as "a/b". scode is the MD5 of that same stripped text followed by a fixed salt
        // string, encrypted with RsaUtils' public key. Both fields come from the same stripped
        // text, so any change made to reqdata after this point would no longer match scode.
        List nameValuePairs = new ArrayList();
        String encrypt_rsa = params.replace("\\", "");
        nameValuePairs.add(new BasicNameValuePair("reqdata", encrypt_rsa));
        String key = encrypt_rsa + "REQUEST_SIGN_SALT";
        key = Md5Utils.stringMd5(key, "UTF-8");
        nameValuePairs.add(new BasicNameValuePair("scode", RsaUtils.encryptWithPublicKey(key)));
        return nameValuePairs;

    }

    /**
     * Returns the reply text only for status 200. Any other status posts an alert through handler
     * and returns null; a connect timeout returns null with no alert, and any other exception is
     * printed and returns null. The finally block aborts the request on every path, but on the 200
     * path the return value is computed first, so the body has been read in full before abort
     * runs.
     */
    public String postForm(URI uri, List nameValuePairs, Context context) {
        HttpPost httpPost = new HttpPost(uri);
        // With a null list the POST goes out with no body. An UnsupportedEncodingException would
        // leave the body unset the same way, though Java guarantees UTF-8 support.
        if (nameValuePairs != null) {
            try {
                UrlEncodedFormEntity formentity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
                httpPost.setEntity(formentity);
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
        }

        try {
            HttpResponse response = httpClient.execute(httpPost);
            System.out.println("===============sendpost complet=============");
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                return readEntity(response.getEntity());
            }
            // 工作线程里不能弹框：交给主线程，用发请求的界面弹出
            final Context dialogContext = context;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showDialog(dialogContext, "提示", "网络请求超时", "确定");
                }
            });
            return null;

        } catch (ConnectTimeoutException e) {
            // 连接超时时返回空

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpPost.abort();
        }
        return null;

    }

    /**
     * read everything from page.
     *
     * @param entity
     * @return
     */
    private String readEntity(HttpEntity entity) {
        // Sizes both the StringBuffer and the char buffer from Content-Length, falling back to
        // 10000 when the length is unknown (-1). A 2048-byte reply therefore uses a 2048-char
        // buffer and reads at most 2047 chars per call. Reading stops when read returns 0 or -1,
        // and I/O errors are printed, returning whatever was read so far.
        int buffSize;
        buffSize = (int) entity.getContentLength();
        if (buffSize < 0)
            buffSize = 10000;
        StringBuffer s = new StringBuffer(buffSize);
        InputStreamReader is;
        try {
            is = new InputStreamReader(entity.getContent(), "UTF-8");
            char[] buff = new char[buffSize];
            int br;
            while ((br = is.read(buff, 0, buffSize - 1)) > 0)
                s.append(buff, 0, br);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return s.toString();

    }

    /**
     * Parses the whole reply as a JSON array and returns its first element. It prints the
     * exception and returns null when the text is not an array, the array is empty or the first
     * element is not an object.
     */
    public JSONObject parseFirstObject(String recieveText) {
        JSONObject jsonObject = null;
        try {
            JSONArray jsonArray = new JSONArray(recieveText);
            jsonObject = jsonArray.getJSONObject(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Needs a Context that can show windows, such as an Activity. The dialog cannot be cancelled
     * by the back key, so the code that shows it has to call dismissProgressDialog. Calling this
     * twice replaces the stored reference, and the first dialog stays open.
     */
    public void showProgressDialog(Context cont) {
        progressDialog = new ProgressDialog(cont);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.getResources().getString(R.string.progre_vesel));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been shown or it is already hidden, so it can be called on
     * every exit path.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the live SparseBooleanArray, so toggles made by one caller change what later callers
     * read. It is null until the first batch-style payinfo reply.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    /**
     * Replaces the list that getActivePayments returns. The login result keeps its own reference
     * and is not updated.
     */
    public void setActivePayments(ArrayList activePayments) {
        this.activePayments = activePayments;
    }

    public ArrayList getPendingList() {
        return pendingList;
    }

    public void setPayRoutes(ArrayList payRoutes) {
        this.payRoutes = payRoutes;
    }

    /**
     * Returns the shared header object itself, so setters called on it change what every later
     * encoder call sends.
     */
    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public ArrayList getCorpTypes() {
        return corpTypes;
    }

    /**
     * Null until the first login parse in this process.
     */
    public LoginResult getLoginInfo() {
        return loginInfo;
    }

    public ArrayList getActivePayments() {
        return activePayments;
    }

    public ArrayList getBankLimits() {
        return bankLimits;
    }

    public ArrayList getResuCodes() {
        return resuCodes;
    }

    /**
     * Reflects whichever ran last: the login parse or the bankcardSignOperate parse.
     */
    public ArrayList getBankcards() {
        return bankcards;
    }

    public ContractSignRequest getPaymentSignInfo() {
        return paymentSignInfo;
    }

    public ArrayList getPaymentSignList() {
        return paymentSignList;
    }

    public ArrayList getOrderQueryList() {
        return orderQueryList;
    }

    public UnifiedOrderRequest getBatchDetail() {
        return batchDetail;
    }

    public VerifyCodeResult getVerifyCodeResult() {
        return verifyCodeResult;
    }

    public ArrayList getContentList() {
        return contentList;
    }

    public ArrayList getMerchants() {
        return merchants;
    }

    public OrderOperateResult getOrderOperate() {
        return orderOperate;
    }

    /**
     * Holds the projectQuery rows, or an empty list after a 0003 reply for that URL.
     */
    public ArrayList getProjects() {
        return projects;
    }

    /**
     * Only the batch branch of parseProjectPayInfo and setPayRoutes change this, so after a
     * single-card payinfo reply it still holds the older routes.
     */
    public ArrayList getPayRoutes() {
        return payRoutes;
    }

    /**
     * Not null once any projectPayinfoQuery reply has been parsed, even a failed one, because the
     * bundle is created before parsing starts.
     */
    public PayInfoBundle getPayInfo() {
        return payInfo;
    }

    /**
     * Null until an appCheck or checkUpdate reply has been parsed in full.
     */
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public ArrayList getNoticeList() {
        return noticeList;
    }

    public NoticeContentResult getNoticeContent() {
        return noticeContent;
    }

    public ApiResponse getProxyPayContent() {
        return proxyPayContent;
    }

}
