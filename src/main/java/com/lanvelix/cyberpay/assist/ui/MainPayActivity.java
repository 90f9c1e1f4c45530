/*
 * Drives the choice of how to pay an order and the step before card entry. onCreate checks
 * framework readiness on a new thread, and the result arrives as message 1010 or 1011 in
 * bussnessHandlerMassage. From there the activity chains the loading steps: order query, then
 * system parameters and common cards, then the last used card or the personal bank cards. Each
 * request runs inside ThreadUtil.run, writes into the static Parameters fields and the OrderInfo
 * singleton, and reports back only through a handler message code. The outcome chooses payMode,
 * which decides the card layout to inflate and bind; payModeStack lets back undo a switch to
 * another card. The Next button queries the chosen card, checks that it is usable and within
 * limits, and opens the matching card input activity.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.DialogWrap;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.TouchLightDark;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.bussness.GetSystemInfoUtils;
import com.lanvelix.cyberpay.assist.common.util.bussness.PayUtils;
import com.lanvelix.cyberpay.assist.model.BankInfo;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.model.OrderNameCount;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.model.SystemParametersInfo;
import com.lanvelix.cyberpay.assist.ui.custom.CardNoInputWatcher;
import com.lanvelix.cyberpay.assist.ui.view.CardSmallPayDialog;
import com.lanvelix.cyberpay.assist.ui.view.QueryLimitMoneyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPayActivity extends BaseActivity {
    /**
     * Every request method writes this same field: resetResponse replaces it before the call, and
     * on failure it is passed as msg.obj, which the handlers cast to ResponseInfo for their error
     * text.
     */
    ResponseInfo response;
    /**
     * Set to this activity in onCreate and again in initFromIntent; used for dialogs, intents and
     * progress dialogs.
     */
    Context context=null;
    private LinearLayout cardsInfoLayout=null;

    // 当前页面对像
    private LinearLayout orderInfoLayout=null;
    /**
     * Icon toggled between the up and down drawables by orderInfoClick.
     */
    ImageView orderInfoMoreImage=null;
    /**
     * Starts false, so the order number, buyer and date rows are hidden until the order header is
     * clicked; refreshOrderRows reads it.
     */
    boolean orderInfoExpanded=false;

    /**
     * Both views are added to cardsInfoLayout in initUI; payCardsView is swapped for a freshly
     * inflated one in refreshCardView whenever payMode changes in place.
     */
    private View orderInfoView=null;
    private View payCardsView=null;

    // 支付方式选择--UI Views
    private TextView titleText=null;


    private LinearLayout bankCardLayout=null;
    private TextView cardInfoText=null;
    private ImageButton bankManyButton=null;
    private ImageButton limitButton=null;

    /**
     * Bound only by bindInputCardView, so it exists only on the payMode 2 and 4 layouts; the 109
     * and 11110 handlers refocus it.
     */
    EditText cardNoInput=null;// 卡号输入
    private TextView supportBanksText=null;// 支持银行列表

    // 个人网银--UI Views
    boolean commonSelected=true;
    /**
     * Both layouts are looked up only in bindPersonalBankView, so setCommonSelected needs the
     * payMode 4 page to be bound; callers guard with payMode==4.
     */
    LinearLayout inputCardLayout=null;
    LinearLayout selectCardLayout=null;
    private ImageView backImage=null;
    private Button nextButton=null;

    /**
     * Copied from the user info in initCardList; an empty string sends the user straight to the
     * card input page.
     */
    private String trdSysId="";// 判断用户是否网银签约
    /**
     * Together with cardInfoQueried this caches the last card number sent for a card-info query,
     * so pressing Next again with the same number skips the request.
     */
    private String lastCardNo="";
    private boolean cardInfoQueried=false;// 从卡输入界面来的卡信息:是否已过查询
    /**
     * Filled by requestCommonCards on its worker and copied into Parameters.UserCommonBanks only
     * when message 102 is handled.
     */
    List userBankList =new ArrayList();// 执行步骤2--常用卡列表
    /**
     * Filled by requestPersonalBankCommonCards, minus cards already in the common list, and copied
     * into Parameters.PersonalBankCommonBanks on message 106.
     */
    List personalBankList =new ArrayList();// 执行步骤3--个人网银卡列表

    /**
     * setPayMode translates its own request codes into these values: 0 gives 2, 1 gives 1, 2 gives
     * 3, and anything else gives 4. inflateCardsView and initCardsViewAndFooter build nothing for
     * any other value.
     */
    int payMode=0;// 支付方式 1:常用卡 2:输入卡号 3:网银卡 4:网银支付
    private EditText inputField = null;

    /**
     * Looked up lazily by refreshOrderRows the first time it runs after the order view is
     * attached.
     */
    private TableRow rowOrderNo,rowOrderPeople,rowOrderDate,rowExtra;

    /**
     * Both texts are rewritten by every checkPayLimitMoney call with the single and total limits
     * it used.
     */
    private String singleLimitText = "";
    private String totalLimitText = "";

    /**
     * Holds earlier payMode values as strings, pushed by otherCardClick and removed by
     * refreshCardView(false). When it is empty, back ends the payment instead of returning to an
     * earlier card page.
     */
    ArrayList payModeStack=new ArrayList();
    /**
     * The common card that was current when otherCardClick ran, put back into CurrentBankInfo when
     * back returns to payMode 1.
     */
    BankInfo previousBankInfo=null;


    /**
     * 初始化UI
     */
    @Override
    protected void initUI() {
        // Rebuilds the page for the current payMode; setPayMode calls this with viewInit true once
        // loading has chosen a mode.
        super.initUI();

        cardsInfoLayout=(LinearLayout)findViewById(R.id.linear_paycardsinfo);

        // The payment view is inflated from payMode, so payMode must be set before this runs.
        orderInfoView=inflateOrderInfoView();
        payCardsView=inflateCardsView();

        // Both views must be attached before the bind steps below, because those look up their
        // widgets with the activity's findViewById.
        cardsInfoLayout.addView(orderInfoView);
        cardsInfoLayout.addView(payCardsView);

        initOrderInfo();
        initCardsViewAndFooter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtil.warn("mainpayoncreate", "mainpayoncreate");
        // The content view must exist before initUI looks up linear_paycardsinfo, which only
        // happens after the framework and order steps finish.
        setContentView(R.layout.cyberpay_pay_mainpay_layout);

        // Registers the activity so PayActivityManager.finishActivity can close it from the error
        // dialogs and back handling.
        PayActivityManager.getInstance().addActivity(MainPayActivity.this);

        context=MainPayActivity.this;
        // Clears the static card selections so nothing from an earlier payment is shown or paid
        // with.
        clearCurrentBankInfos();

        initFramework();
    }

    /**
     *  画面启动后,在onCreate中首先执行
     */
    private void initFramework(){
        // The progress dialog stays up until message 1010 or 1011 is handled; the readiness check
        // itself runs on a new thread.
        ProgressDialogCreater.showProgressDialog(MainPayActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(FrameworkManager.frameworkInitOK()){
                    handler.sendEmptyMessage(1010);
                }else
                    handler.sendEmptyMessage(1011);
            }}).start();
    }

    /**
     * 接收各业务消息
     * @return 始终为true
     */
    @Override
    public boolean bussnessHandlerMassage(Message msg) {
        // Handles every message code that this class's request methods send; any exception thrown
        // by a branch is swallowed and the method still returns true.
        try {
            if(msg.what==1010){// initFramework()----框架初始化成功.初始化外界传来的订单数据
                ProgressDialogCreater.hideProgressDialog();
                initFromIntent();
            }else if(msg.what==1011){// initFramework()----框架初始化失败
                ProgressDialogCreater.hideProgressDialog();
                // The dialog's only button reports failure with an empty code and closes the
                // activity, so the user cannot continue without a ready framework.
                DialogCreater.showOneBtnDialogForErrorWithImg(context
                        , "异度支付初始化失败"
                        , new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Util.payFalseCallback("");
                                PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
                            }
                        });
            }else if (msg.what == 100) {// 请求订单信息返回
                // 判断订单状态
                if (!isOrderPayable()) {
                    ProgressDialogCreater.hideProgressDialog();
                    DialogCreater.showOneBtnDialogForErrorWithImg(context
                            , getOrderStatusMessage()
                            , new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Util.payFalseCallback("");
                                    PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
                                }
                            });
                } else {
                    // 开始获取系统参数
                    onInitStep(1);
                }
            }else if (msg.what == 101) {// 请求订单信息—— 失败
                ProgressDialogCreater.hideProgressDialog();
                ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                // Failure text comes from ResponseInfo.toString; the button ends the payment the
                // same way as the framework failure dialog.
                DialogCreater.showOneBtnDialogForErrorWithImg(context, responseInfo.toString(), new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.payFalseCallback("");
                        PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
                    }
                });
            }else if (msg.what == 102) {// 执行步骤2--常用银行卡查询成功
                // Must happen before requestLastTradeCard, which matches the last used card number
                // against Parameters.UserCommonBanks.
                Parameters.UserCommonBanks.clear();
                Parameters.UserCommonBanks.addAll(userBankList);

                // 查询最后交易卡号
                requestLastTradeCard();
            }else if (msg.what == 103) {// 执行步骤2--常用银行卡查询没记录，进行执行步骤3--个人网银支持卡列表查询
                // No common cards: step 2 either opens the input page or queries personal bank
                // cards, depending on trdSysId.
                onInitStep(2);
            }else if (msg.what == 104) {// 查询最后交易卡号成功
                // 104 and 105 both open the common card page. Only on 104 has requestLastTradeCard
                // chosen CurrentBankInfo, either the matched last card or the first common card.
                setPayMode(1,true);
            }else if (msg.what==105){// 查询最后交易卡号失败
                setPayMode(1,true);
            }else if (msg.what == 106) {// 执行步骤3--个人网银支持卡列表查询成功
                // The list has already been filtered against the common cards;
                // refreshPersonalBankView picks its first entry and chooses the next page.
                Parameters.PersonalBankCommonBanks.clear();
                Parameters.PersonalBankCommonBanks.addAll(personalBankList);
                refreshPersonalBankView();
            }else if (msg.what == 107) {// 执行步骤3--个人网银支持卡列表查询失败
                showNoPersonalBankView();
            } else if (msg.what == 108) {// 查询卡信息——成功
                ProgressDialogCreater.hideProgressDialog();
                // The card was just typed or chosen on a card page, so checkPayCard(true) also
                // rejects cards this account has already set as common cards.
                if (checkPayCard(true)) {
                    goNewCardInput();
                }
            } else if (msg.what == 109) {// 查询卡信息——失败
                ProgressDialogCreater.hideProgressDialog();
                Util.createErrorDialog(this, ((ResponseInfo) msg.obj).toString());
                // Refocuses the number field and clears the cache, so pressing Next again sends a
                // new query even for the same number.
                cardNoInput.requestFocus();
                lastCardNo = "";
            } else if (msg.what == 5001) {// 小额支付确认
                // Starts the payment through PayUtils with handler and true.
                new PayUtils().submit(handler, true);
            } else if (msg.what == 1000) {// 显示进度框
                // Shows the progress dialog from the handler, so the request can be made to happen
                // on the UI thread by message 1000.
                ProgressDialogCreater.showProgressDialog(this);
            } else if (msg.what == 1002) {// 进入支付结果界面
                ProgressDialogCreater.hideProgressDialog();
                // Opens PayResultActivity with no extras; this activity is not finished here.
                Intent it = new Intent();
                it.setClass(this, PayResultActivity.class);
                startActivity(it);
            } else if (msg.what == 1003) {// 支付失败
                ProgressDialogCreater.hideProgressDialog();
                ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                // 错误次数用完，弹出框提示
                String failno = responseInfo.getResponse_Failno();
                String maxfailno = responseInfo.getResponse_MaxFailno();
                // Only when both counters are present and equal, for example failno "3" and
                // maxfailno "3", does the user get the final message telling them to place a new
                // order. Failno "2" with maxfailno "3" falls through to the dialogs below.
                if (!Util.isEmpty(failno, maxfailno) && failno.equals(maxfailno)) {
                    DialogCreater.showOneBtnDialogForErrorWithImg(context,
                            "已达到最大付款信息错误次数，请重新下订单进行付款。",
                            errorOkClick);
                } else {
                    // The code CPAY110 gets the basic error dialog. Any other code gets the
                    // variant with the extra "请重试" and "取消" labels. Both use errorOkClick.
                    if ("CPAY110".equals(responseInfo.getRespCode())) {
                        DialogCreater.showDialogForErrorWithImg(context,
                                responseInfo.toString(), errorOkClick);
                    } else {
                        DialogCreater.showDialogForErrorWithImg(context,
                                "请重试", "取消",
                                responseInfo.toString(), errorOkClick);
                    }
                }
            } else if (msg.what == 11110) {
                // Handled the same way as 109: error dialog, focus back on the card number field,
                // and the cached number cleared.
                ProgressDialogCreater.hideProgressDialog();
                Util.createErrorDialog(this, ((ResponseInfo) msg.obj).toString());
                cardNoInput.requestFocus();
                lastCardNo = "";
            } else if (msg.what == 1108) {// 查询限额卡信息成功，进入限额对话框
                ProgressDialogCreater.hideProgressDialog();
                // The limit query replaced the current card, so the next Next must query again.
                lastCardNo = "";
                // showLimitMoneyDialog reads the card that requestCardLimitMoney just stored in
                // CurrentBankInfo or CurrentPersonalBankInfo.
                showLimitMoneyDialog();
            } else if (msg.what == 1109) {// 查询限额卡信息失败
                ProgressDialogCreater.hideProgressDialog();
                Util.createErrorDialog(this, ((ResponseInfo) msg.obj).toString());
            } else if(msg.what == 11111){// 常用卡列表查询失败
                // A failed common card query ends the payment after the dialog, unlike an empty
                // result, which goes on with message 103.
                ProgressDialogCreater.hideProgressDialog();
                ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                DialogCreater.showOneBtnDialogForErrorWithImg(context, responseInfo.toString(), new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.payFalseCallback("");
                        PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
                    }
                });
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * 按步骤初始化数据
     * @param step 0:请求订单信息 1:获取系统参数及常用卡列表 2:初始化网银卡列表
     */
    private void onInitStep(final int step){
        try{
            LoggerUtil.warn("initData", "initData");
            // Step 0 requests the order only when CurrentPayType is 0; for any other pay type
            // nothing starts and the progress dialog stays hidden.
            if (step == 0) {

                if (Parameters.CurrentPayType == 0) {
                    // 请求订单信息
                    requestOrderInfo();
                }

            }else if(step==1){
                // Passes handler and the risk level of the order loaded in step 0, so that order
                // must already be in OrderInfo.
                new GetSystemInfoUtils().requestSystemParameters(handler,OrderInfo.getInstance().getOrderRiskLevel());
                // 请求常用卡列表
                requestCommonCards();
            }else if(step==2){
                // 初始化网银卡列表
                initCardList();
            }
        }catch (Exception e) {
        }
    }

    /**
     * 设置支付方式
     * @param requestCode 0:输入卡号 1:常用卡 2:网银卡 其他:网银支付
     * @param viewInit 是否重新初始化UI
     */
    final void setPayMode(int requestCode,boolean viewInit) {
        // Hides the progress dialog because every loading path ends here. Example: requestCode 2
        // gives payMode 3, and requestCode 3 falls to the else and gives payMode 4.
        ProgressDialogCreater.hideProgressDialog();
        if(requestCode==0){
            payMode=2;
        }else if(requestCode==1){
            payMode=1;
        }else if(requestCode==2){
            payMode=3;
        }else {
            payMode=4;
        }
        // With viewInit false the caller rebuilds only the card view through refreshCardView; with
        // true initUI rebuilds the whole page.
        if(viewInit){
            initUI();
        }
    }

    /**
     * 获取订单信息
     */
    private void requestOrderInfo() {
        LoggerUtil.warn("requestOrderInfo", "requestOrderInfo");
        ProgressDialogCreater.showProgressDialog(MainPayActivity.this);
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request starts from a new ResponseInfo so that, if an exception happens
                    // before getResponseInfo, message 101 still carries a usable object.
                    resetResponse();
                    JSONObject request = new JSONObject();
                    request.put("MERID", Parameters.CurrentOrderMerID);// 商户号
                    request.put("ORDERNO", Parameters.CurrentOrderNo);// 订单号
                    LoggerUtil.warn("获取订单信息请求头:", request.toString());
                    JSONObject json = FrameworkManager.requestAL(request, "PECPCODQ");
                    LoggerUtil.warn("获取订单信息:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {
                        // The OrderInfo singleton is cleared before the new fields are written;
                        // later steps read the risk level, amount and status from it.
                        OrderInfo.getInstance().clearOrder();
                        OrderInfo.getInstance().setOrderMerID(Util.getjsonObj(json, "MERID"));
                        OrderInfo.getInstance().setOrderMerjnlno(Util.getjsonObj(json, "MERJNLNO"));
                        OrderInfo.getInstance().setOrderNumber(Util.getjsonObj(json, "ORDERNO"));
                        OrderInfo.getInstance().setOrderMerShortName(Util.getjsonObj(json, "MERSHORTNM"));
                        OrderInfo.getInstance().setOrderMoney(Util.getjsonObj(json, "ORDERAMT"));
                        OrderInfo.getInstance().setOrderGoodToPeople(Util.getjsonObj(json,
                                "ORDERBNF"));
                        OrderInfo.getInstance().setOrderSupportCardType(Util.getjsonObj(json,
                                "SUPPTCARDTYPE"));// 支持卡类型
                        OrderInfo.getInstance().setOrderRiskLevel(Util.getjsonObj(json,
                                "RISKLEVEL"));// 风控类型
                        OrderInfo.getInstance().setOrderArrivalDate(Util.getjsonObj(json, "ARRIVALDATE"));
                        OrderInfo.getInstance().setOrderArrivalTime(Util.getjsonObj(json, "ARRIVALTIME"));
                        OrderInfo.getInstance().setOrderSTT(Util.getjsonObj(json, "STT"));

                        // org.json's getJSONArray throws when the key is missing, so a reply
                        // without commodityDetList is reported as failure 101 through the catch.
                        JSONArray array = json.getJSONArray("commodityDetList");
                        if(array!=null && array.length()>0){
                            JSONObject obj =null;
                            List orderCountList=OrderInfo.getInstance().getOrderCountList();
                            // Each commodity row becomes an OrderNameCount appended to the list
                            // that OrderInfo returns.
                            for (int i = 0,len= array.length(); i<len; i++) {
                                obj = array.getJSONObject(i);
                                OrderNameCount single=new OrderNameCount();
                                single.setOrderCount(Util.getjsonObj(obj,"COMMODITYQTY"));
                                single.setOrderName(Util.getjsonObj(obj, "COMMODITYNAME"));
                                orderCountList.add(single);
                            }
                        }

                        // Status checking is left to the 100 handler on the UI thread.
                        handler.sendEmptyMessage(100);
                    }else{
                        sendMsg(101, response);
                    }
                } catch (Exception e) {
                    sendMsg(101, response);
                }
            }
        });
    }

    /**
     * 请求常用卡列表——执行步骤2
     */
    private void requestCommonCards() {
        ProgressDialogCreater.showProgressDialog(context);
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    resetResponse();
                    JSONObject request = new JSONObject();
                    // The customer number is the trimmed user id. Paging fields are sent empty and
                    // the order risk level goes with the request.
                    request.put("CSTNO", Util.trim(Parameters.userInfo.getUserId()));// 注册返回用户信息
                    request.put("PAYCHANNEL", "08");
                    request.put("STARTNM", "");
                    request.put("QUERYNM", "");
                    request.put("RISKLEVEL",OrderInfo.getInstance().getOrderRiskLevel());
                    LoggerUtil.warn("获取常用卡列表请求头", request.toString());
                    JSONObject json =  FrameworkManager.requestAL(request,"PECPQRCA");
                    LoggerUtil.warn("获取常用卡列表:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {

                        // A reply without resultList throws and is reported as 11111, which ends
                        // the payment; an empty array instead reaches message 103.
                        JSONArray array = json.getJSONArray("resultList");
                        if(array.length()>0){
                            JSONObject obj =null;
                            // The list is reused across calls, so it is cleared before it is
                            // refilled.
                            if(userBankList.size()>0){
                                userBankList.clear();
                            }
                            for (int i = 0,len= array.length(); i<len; i++) {
                                obj = array.getJSONObject(i);

                                String bankno=Util.getjsonObj(obj, "BANKNO");
                                String cardtype=Util.getjsonObj(obj, "CARDTYPE");

                                BankInfo single=new BankInfo();
                                single.setBANKNO(bankno);
                                // The customer number comes from the local user id, not from the
                                // reply.
                                single.setCSTNO(Util.trim(Parameters.userInfo.getUserId()));
                                single.setACCNO(Util.getjsonObj(obj,"ACCNO"));
                                single.setCARDTYPE(cardtype);
                                single.setBANKNAME(Util.getjsonObj(obj, "BANKNAME"));
                                single.setBankType(Util.getjsonObj(obj,"BANKTYPE"));
                                single.setBankImgName(Util.getjsonObj(obj,"BANKIMGNAME"));
                                single.setMOBILE(Util.getjsonObj(obj,"MOBILE"));

                                // 免密标识
                                single.setPWDFREEFLAG(Util.getjsonObj(obj,"PWDFREEFLAG"));
                                // 单笔限额
                                single.setSINGLELMTAMT(Util.getjsonObj(obj, "SINGLELMTAMT"));
                                // 总限额
                                single.setTOTALLMTAMT(Util.getjsonObj(obj, "TOTALLMTAMT"));
                                // 当日已交易金额
                                single.setDAYTRANAMT(Util.getjsonObj(obj, "DAYTRANAMT"));

                                // 当日累计c2c
                                single.setCtoc_DayLimitMoney(Util.getjsonObj(obj, "C2CDAYTRANAMT"));
                                // 当日累计小额
                                single.setSmallPay_DayLimitMoney(Util.getjsonObj(obj, "PFDAYTRANAMT"));

                                userBankList.add(single);
                            }
                            // The return keeps 103 from also being sent after a successful
                            // non-empty list.
                            if(userBankList.size()>0){
                                handler.sendEmptyMessage(102);
                                return;
                            }
                        }

                        // 进行下一步，个人网银支持卡列表查询
                        handler.sendEmptyMessage(103);
                    }else{
                        sendMsg(11111, response);
                    }
                } catch (Exception e) {
                    sendMsg(11111, response);
                }
            }

        });
    }

    /**
     * 查询最后一个交易卡卡号
     */
    private void requestLastTradeCard() {
        ProgressDialogCreater.showProgressDialog(context);
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    resetResponse();
                    JSONObject request = new JSONObject();
                    request.put("CSTNO", Util.trim(Parameters.userInfo.getUserId()));// 注册返回用户信息
                    LoggerUtil.warn("CSTNO", Parameters.userInfo.getUserId());
                    JSONObject json = FrameworkManager.requestAL(request,"PECPTRAC");
                    LoggerUtil.warn("获取最后一个交易卡号:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {
                        // The reply's ACCNO is compared by exact string equality with each common
                        // card. With no match, or an empty ACCNO, the first common card is used
                        // instead. For example, a last card that is no longer in the list selects
                        // entry 0.
                        String lastACCNO=Util.getjsonObj(json, "ACCNO");
                        boolean findLast=false;
                        if(!TextUtils.isEmpty(lastACCNO) && Parameters.UserCommonBanks.size()>0){
                            Iterator it= Parameters.UserCommonBanks.iterator();
                            while(it.hasNext()){
                                BankInfo single=(BankInfo)it.next();
                                if(lastACCNO.equals(single.getACCNO())){
                                    findLast=true;
                                    Parameters.CurrentBankInfo=single;
                                    break;
                                }
                            }
                        }
                        if(!findLast && Parameters.UserCommonBanks.size()>0){
                            Parameters.CurrentBankInfo = (BankInfo) Parameters.UserCommonBanks.get(0);
                        }
                        // CurrentBankInfo is chosen before 104 is sent because bindCommonCardsView
                        // reads it right away.
                        handler.sendEmptyMessage(104);
                    }else{
                        handler.sendEmptyMessage(105);
                    }
                } catch (Exception e){
                    handler.sendEmptyMessage(105);
                }
            }
        });
    }

    /**
     * 获取用户签约网银卡信息
     */
    final void requestPersonalBankCommonCards(){
        ProgressDialogCreater.showProgressDialog(context);
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    resetResponse();
                    LoggerUtil.warn("requestPersonalBankCommonBankCardsInfo", "requestPersonalBankCommonBankCardsInfo");
                    JSONObject request = new JSONObject();
                    // This query uses the third-party user id, while each built card below still
                    // gets the local user id as CSTNO.
                    request.put("CSTNO", Util.trim(Parameters.userInfo.getTrdUserId()));
                    String sysid=Parameters.userInfo.getTrdSysid();
                    // DESCHANL is "N" when the third-party system id equals "9999" and "M" for any
                    // other value.
                    request.put("DESCHANL", "9999".equals(sysid) ? "N" : "M");
                    LoggerUtil.warn("获取网银签约卡列表请求头", request.toString());
                    JSONObject json = FrameworkManager.requestAL(request,"PEACYDAQ");
                    LoggerUtil.warn("获取网银签约卡列表:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {
                        JSONArray array = json.getJSONArray("resultList");
                        if(personalBankList.size()>0){
                            personalBankList.clear();
                        }
                        for (int i = 0,len= array.length(); i<len; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            BankInfo single=new BankInfo();
                            single.setCSTNO(Util.trim(Parameters.userInfo.getUserId()));
                            single.setACCNO(Util.getjsonObj(obj,"ACCNO"));
                            single.setCARDTYPE(Util.getjsonObj(obj,"ACCTYPE"));

                            // 判断该卡是否存在于常用卡列表
                            boolean isXDSupported=false;
                            if(Parameters.UserCommonBanks!=null && Parameters.UserCommonBanks.size()>0){
                                Iterator it = Parameters.UserCommonBanks.iterator();
                                while(it.hasNext()){
                                    BankInfo bankinfo=(BankInfo)it.next();
                                    // Both numbers are compared after Util.getCardNoTag, so a
                                    // personal card that is also a common card is left out. For
                                    // example, 3 signed cards with 1 already common leave 2 in
                                    // personalBankList.
                                    String singleAccno= Util.getCardNoTag(bankinfo.getACCNO());
                                    String accno= Util.getCardNoTag(single.getACCNO());
                                    if(singleAccno.equals(accno)){
                                        isXDSupported=true;
                                        break;
                                    }
                                }
                            }
                            if(!isXDSupported){
                                personalBankList.add(single);
                            }
                        }

                        // 106 is sent even when every card was filtered out. refreshPersonalBankView
                        // then opens the input-card page, or from the common-card page keeps the
                        // previous CurrentPersonalBankInfo.
                        handler.sendEmptyMessage(106);
                    } else
                        handler.sendEmptyMessage(107);
                }catch (Exception e) {
                    handler.sendEmptyMessage(107);
                }
            }
        });
    }

    /**
     * Always leaves a fresh object, so a failure sent before getResponseInfo runs never carries
     * null or a stale result.
     */
    final void resetResponse(){
        if(response!=null)
            response=null;
        response=new ResponseInfo();
    }

    /**
     * 判断订单状态是否可支付(状态含00或03时可支付)
     */
    private boolean isOrderPayable(){
        // This is a substring search. "00" or "03" anywhere in the status makes the order payable,
        // so "03" passes and "02" does not. An empty or null status is never payable.
        boolean bNfcOrder = false;
        String orderSTT=OrderInfo.getInstance().getOrderSTT();
        if (!TextUtils.isEmpty(orderSTT)) {
            if(orderSTT.indexOf("00")!=-1 || orderSTT.indexOf("03")!=-1) {
                bNfcOrder = true;
            }
        }
        return bNfcOrder;
    }

    /**
     * 获取不可支付的订单信息
     */
    private String getOrderStatusMessage(){
        // "01" is tested before "02", so a status containing both gets the in-progress text. A
        // status containing neither keeps the default message.
        String message="该订单因超过最大支付次数失效，请重新下单后支付。";
        String orderSTT=OrderInfo.getInstance().getOrderSTT();
        if (!TextUtils.isEmpty(orderSTT) && orderSTT.indexOf("01")!=-1) {
            message="处理中,请稍后。";
        } else if (!TextUtils.isEmpty(orderSTT) && orderSTT.indexOf("02")!=-1) {
            message="此订单已支付成功，请不要重复支付。";
        }
        return message;
    }

    /**
     * 系统弹出框--否选项按键事件
     */
    private View.OnClickListener errorOkClick=new View.OnClickListener() {
        // Used as the button action of all three payment failure dialogs for message 1003; it
        // cancels small pay through PayUtils.
        @Override
        public void onClick(View v) {
            // 取消小额支付
            PayUtils.cancelSmallPay("",MainPayActivity.this);
        }
    };


    /** 事件处理 **/

    /** 事件处理——展开/收起订单信息 **/
    OnClickListener orderInfoClick=new OnClickListener(){
        @Override
        public void onClick(View v) {

            // Flips both the icon and the flag, then refreshOrderRows applies the new state to the
            // rows.
            if(!orderInfoExpanded){
                orderInfoMoreImage.setBackgroundResource(R.drawable.cyberpay_up_info);
                orderInfoExpanded=true;
            }else{
                orderInfoMoreImage.setBackgroundResource(R.drawable.cyberpay_down);
                orderInfoExpanded=false;
            }
            refreshOrderRows();
        }
    };

    /** 事件处理——打开常用卡列表 **/
    View.OnClickListener bankCardClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 1001 comes back to onActivityResult, which in payMode 1 replaces
            // CurrentBankInfo with the chosen card.
            openActivity(UsedBankCardListActivity.class,null,true,1001);
        }
    };


    /** 事件处理——打开网银卡列表 **/
    View.OnClickListener personalBankClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selecting the card section first makes onActivityResult store the returned card as
            // CurrentPersonalBankInfo.
            if(payMode==4){
                setCommonSelected(false);
            }
            openActivity(PayPersonBankCardsActivity.class,null,true,1001);
        }
    };

    /** 事件处理——开始输入卡限额单击 **/
    OnClickListener inputLimitClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicking the input limit icon on the payMode 4 page also makes the typed number
            // section the active one.
            if(payMode==4){
                setCommonSelected(true);
            }
            // The number is validated but not cached; the limit query always goes to the server.
            String cardNo=Util.trim(cardNoInput.getText().toString().trim());
            if (validateCardNo(cardNo)) {
                requestCardLimitMoney(cardNo);
            }
        }
    };

    /** 事件处理——银行卡限额单击 **/
    View.OnClickListener limitClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // In payMode 4 this forces the select-card section, so the first condition then
            // depends only on CurrentPersonalBankInfo. Since && binds tighter than ||, payMode 3
            // needs only a non-null personal card.
            if(payMode==4){
                setCommonSelected(false);
            }

            if (payMode==4 && !commonSelected && Parameters.CurrentPersonalBankInfo != null
                    || payMode==3 && Parameters.CurrentPersonalBankInfo != null) {
                String cardNo = Parameters.CurrentPersonalBankInfo.getACCNO();
                requestCardLimitMoney(cardNo);
            } else if (payMode==1 && Parameters.CurrentBankInfo != null) {
                String cardNo = Parameters.CurrentBankInfo.getACCNO();
                new QueryLimitMoneyDialog(context, Util.getCardNo(cardNo)).show();
            }
        }
    };

    /** 事件处理——支持卡单击 **/
    View.OnClickListener supportBanksClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(payMode==4){
                setCommonSelected(true);
            }

            // Leaves the page with request code 1001; in payMode 4 it first makes the input
            // section active, so onActivityResult stores nothing.
            openActivity(PaySupportBanksActivity.class,null,true,1001);
        }
    };

    /** 事件处理——其他银行卡 **/
    View.OnClickListener otherCardClick=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            LoggerUtil.warn("UseOtherCardsListener", "使用其他银行卡");
            // The common card is saved and cleared before the mode changes, and the old payMode is
            // pushed, so back can return to it.
            previousBankInfo=Parameters.CurrentBankInfo;
            Parameters.CurrentBankInfo=null;
            payModeStack.add(String.valueOf(payMode));

            // Only the common card page with a non-empty third-party system id queries personal
            // bank cards; message 106 or 107 then switches the page in place. Every other case,
            // including the payMode 3 page, goes straight to the card input page.
            if(payMode==1 && !"".equals(Parameters.userInfo.getTrdSysid())){
                ProgressDialogCreater.showProgressDialog(context);
                requestPersonalBankCommonCards();
            }else{
                setPayMode(0,false);
                refreshCardView(true);
            }

        }
    };

    /** 事件处理—— 下一步 **/
    View.OnClickListener nextClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onNextClick();
        }
    };

    /** 事件处理—— back **/
    View.OnClickListener backClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With nothing to go back to, the payment ends with failure code "03".
            if(payModeStack.size()==0){
                Util.payFalseCallback("03");
                PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
            }else{
                // Reads the last pushed mode (index 0 when there is exactly one entry).
                // refreshCardView(false) then restores the card for that mode and removes the
                // entry. Example: after going from payMode 1 to 4, back sets payMode to 1,
                // restores previousBankInfo and leaves the stack empty.
                payMode= Integer.parseInt((String) payModeStack.get(payModeStack.size()<=1?0:payModeStack.size()-1));
                refreshCardView(false);
            }
        }
    };

    /**
     * 根据展开状态显示或隐藏订单详情行
     */
    final void refreshOrderRows(){
        // Rows are looked up on first use, so this must run after the order info view has been
        // attached to the activity.
        if(rowOrderNo==null)
            rowOrderNo =(TableRow)findViewById(R.id.row_orderno);
        if(rowOrderPeople==null)
            rowOrderPeople =(TableRow)findViewById(R.id.row_orderpeoper);
        if(rowOrderDate==null)
            rowOrderDate =(TableRow)findViewById(R.id.row_orderdate);
        int visibility=orderInfoExpanded?View.VISIBLE:View.GONE;
        rowOrderNo.setVisibility(visibility);
        rowOrderPeople.setVisibility(visibility);
        rowOrderDate.setVisibility(visibility);
    }

    /**
     * 关闭当前页面
     */
    final void finishPage(){
        finish();
    }

    /**
     * 跳转
     * @param forResult true:startActivityForResult,反之startActivity
     * @param requestCode 请求码
     */
    final void openActivity(Class intent,Bundle extras,boolean forResult,int requestCode){
        // Leaving the page always drops the card number cache, so the next Next after returning
        // queries the card again.
        cardInfoQueried=false;
        lastCardNo="";
        Intent it=new Intent();
        it.setClass(context, intent);
        if (extras!=null)
            it.putExtras(extras);
        if(forResult)
            startActivityForResult(it, requestCode);
        else
            startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1001 with RESULT_OK are used; cancelling the chosen
        // activity leaves the current cards as they were.
        if(requestCode==1001 && resultCode==RESULT_OK){
            if(payMode==1){
                // The text is bank name, then card type name, then the last four characters of
                // Util.getCardNo. A formatted number ending in "1234" shows as name, type and
                // "1234".
                Parameters.CurrentBankInfo=(BankInfo)data.getSerializableExtra("bankInfo");
                String cardNo=Util.getCardNo(Parameters.CurrentBankInfo.getACCNO());
                cardInfoText.setText(Parameters.CurrentBankInfo.getBANKNAME() + Util.getCardTypeName(Parameters.CurrentBankInfo.getCARDTYPE())
                        + cardNo.substring(cardNo.length() - 4));
            }else if(payMode==4 && !commonSelected){
                // The personal bank card on the payMode 4 page shows its type name and the whole
                // Util.getCardNo result, without a bank name.
                Parameters.CurrentPersonalBankInfo=(BankInfo) data.getSerializableExtra("bankInfo");
                String cardNo= Util.getCardNo(Parameters.CurrentPersonalBankInfo.getACCNO());
                cardInfoText.setText(Util.getCardTypeName(Parameters.CurrentPersonalBankInfo.getCARDTYPE())+cardNo);
            } else if(payMode==3){
                Parameters.CurrentPersonalBankInfo=(BankInfo) data.getSerializableExtra("bankInfo");
                String cardNo= Util.getCardNo(Parameters.CurrentPersonalBankInfo.getACCNO());
                // payMode 3 prefixes a fixed bank name instead of the card's BANKNAME, then adds
                // the type name and the last four characters.
                cardInfoText.setText( "Example Bank"
                        + Util.getCardTypeName(Parameters.CurrentPersonalBankInfo.getCARDTYPE())
                        + cardNo.substring(cardNo.length() - 4));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键
            try {
                // 返回上一界面，如果没有上一界面则结束支付
                if (payModeStack.size()!=0) {
                    payMode = Integer.parseInt((String)payModeStack.get(payModeStack.size()<=1?0:payModeStack.size()-1));
                    refreshCardView(false);
                    return true;
                }
                // With an empty stack the payment ends with "03", and the key is still passed to
                // super.onKeyDown.
                Util.payFalseCallback("03");
                PayActivityManager.getInstance().finishActivity(MainPayActivity.this);
            } catch (Exception e) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LoggerUtil.warn("onResume", "onResume");
        // Each time the activity comes to the front, Parameters.tonextIntent is reset to reopen
        // this activity with FLAG_ACTIVITY_CLEAR_TOP.
        Parameters.tonextIntent=new Intent(context, MainPayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    }

    /** 初始化化UI **/
    private View inflateOrderInfoView(){
        View rootview=null;
        try{
            // Inflated without a parent; on an exception this returns null.
            rootview=LinearLayout.inflate(context,R.layout.cyberpay_pay_orderinfo_layout, null);
        }catch (Exception e){
        }

        return rootview;
    }
    private void initOrderInfo(){
        try {
            // Any exception while binding order fields is swallowed, so a partly filled order
            // header does not stop the card view from being built.
            bindOrderInfo();
        }catch (Exception e){
        }
    }
    private void bindOrderInfo(){

        orderInfoLayout=(LinearLayout)findViewById(R.id.linear_orderinfo);

        TextView mchLabel = (TextView) findViewById(R.id.txt_sjmc_content);
        TextView amtLabel =(TextView) findViewById(R.id.txt_je_content);
        TextView orderLabel =(TextView) findViewById(R.id.txt_ddh_content);
        TextView toPepoleLabel =(TextView) findViewById(R.id.txt_gmr_content);
        TextView timeLabel =(TextView) findViewById(R.id.txt_date_content);

        mchLabel.setText(OrderInfo.getInstance().getOrderMerShortName());
        // The amount is colored #FE7609 through Util.getColorString, followed by "元", and rendered
        // as HTML inside the cyberpay_pay_money string.
        amtLabel.setText(Html.fromHtml(getString(
                R.string.cyberpay_pay_money
                , Util.getColorString("#FE7609",OrderInfo.getInstance().getOrderMoney())+"元")));
        orderLabel.setText(OrderInfo.getInstance().getOrderNumber());

        toPepoleLabel.setText(OrderInfo.getInstance().getOrderGoodToPeople());
        // Date and time are joined with one space; either part may be empty.
        timeLabel.setText(OrderInfo.getInstance().getOrderArrivalDate() + " "
                + OrderInfo.getInstance().getOrderArrivalTime());

        orderInfoMoreImage = (ImageView) findViewById(R.id.img_manyorderinfo);
        // Both the header layout and the arrow toggle the rows through the same listener.
        orderInfoLayout.setOnClickListener(orderInfoClick);
        orderInfoMoreImage.setOnClickListener(orderInfoClick);

        // Applies the current expanded flag, so a page rebuilt by initUI keeps rows shown or
        // hidden as before.
        refreshOrderRows();
    }


    /** 初始化支付方式UI **/
    private View inflateCardsView(){
        View localView=null;
        try{
            // payMode 1 and 3 share the common card layout and differ only in how they are bound.
            // Any mode outside 1 to 4 returns null.
            if(payMode==1){
                localView=LinearLayout.inflate(context,R.layout.cyberpay_pay_commoncardspay_layout, null);
            }else if(payMode==2){
                localView=LinearLayout.inflate(context,R.layout.cyberpay_pay_nocommoncardspay_layout, null);
            }else if(payMode==3){
                localView=LinearLayout.inflate(context,R.layout.cyberpay_pay_commoncardspay_layout, null);
            }else if(payMode==4){
                localView=LinearLayout.inflate(context,R.layout.cyberpay_pay_personalbankpay_layout,null);
            }
        }catch (Exception e){
        }
        return localView;
    }
    /**
     * 重新初始化支付方式页面相关数据
     */
    private void initCardsViewAndFooter() {
        try {
            // Binding must follow the inflate for the same payMode, because every bind method
            // looks up widgets that only that layout has.
            if(payMode==1){
                bindCommonCardsView();
            }else if(payMode==2){
                bindInputCardView();
            }else if(payMode==3){
                bindPersonalCardView();
            }else if(payMode==4){
                bindPersonalBankView();
            }

            // The footer widgets are looked up again after every rebuild, so the new back and next
            // views get their listeners.
            backImage=(ImageView)findViewById(R.id.id_common_footer_img_back);
            backImage.setOnClickListener(backClick);

            nextButton=(Button)findViewById(R.id.id_common_footer_btn_green);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(nextClick);
            nextButton.setText(R.string.cyberpay_common_next);
        } catch (Exception e) {
        }
    }
    /** 常用卡界面Binding **/
    private void bindCommonCardsView(){
        titleText=(TextView)findViewById(R.id.linear_title);
        titleText.setText(R.string.cyberpay_pay_commoncards_cardpay);

        bankCardLayout=(LinearLayout)findViewById(R.id.linear_bankcard);
        cardInfoText =(TextView)findViewById(R.id.txt_diy_cardinfo);

        // Requires a non-null CurrentBankInfo, set by requestLastTradeCard, by onActivityResult or
        // by the back restore in refreshCardView.
        String cardNo=  Util.getCardNo(Parameters.CurrentBankInfo.getACCNO());
        cardInfoText.setText(Parameters.CurrentBankInfo.getBANKNAME() + Util.getCardTypeName(Parameters.CurrentBankInfo.getCARDTYPE())
                + cardNo.substring(cardNo.length() - 4));

        bankManyButton=(ImageButton)findViewById(R.id.imgbu_bankmany);
        bankManyButton.setOnTouchListener(TouchLightDark.TouchLight);
        bankCardLayout.setOnClickListener(bankCardClick);
        bankManyButton.setOnClickListener(bankCardClick);

        limitButton =(ImageButton)findViewById(R.id.imgbu_limit_img);
        limitButton.setOnTouchListener(TouchLightDark.TouchLight);
        limitButton.setOnClickListener(limitClick);

        TextView selectOtherCards=(TextView)findViewById(R.id.txt_select_otherbankcard);
        // On the common card page the link to other cards is always shown.
        selectOtherCards.setVisibility(View.VISIBLE);
        selectOtherCards.setOnClickListener(otherCardClick);
    }
    /** 输入新卡界面Binding **/
    private void bindInputCardView(){
        cardNoInput=(EditText)findViewById(R.id.edt_inputcardnumber);
        // Reading the number later strips spaces, so the watcher may format the text with spaces.
        cardNoInput.addTextChangedListener(new CardNoInputWatcher(cardNoInput));
        cardNoInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(payMode==4){
                    setCommonSelected(true);
                }
            }
        });
        // Returning false leaves the touch to the EditText itself, so it still takes focus while
        // the input section is selected.
        cardNoInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(payMode==4){
                    setCommonSelected(true);
                }
                return false;
            }
        });
        ImageButton inputLimitImage=(ImageButton)findViewById(R.id.imgbu_input_limit_img);
        inputLimitImage.setOnTouchListener(TouchLightDark.TouchLight);
        inputLimitImage.setOnClickListener(inputLimitClick);

        // Opens the supported banks list, which returns with request code 1001.
        supportBanksText=(TextView)findViewById(R.id.txt_input_supportbanklist);
        supportBanksText.setText(getString(R.string.cyberpay_pay_common_supportbanks));
        supportBanksText.setOnClickListener(supportBanksClick);
    }
    /** 网银卡界面 **/
    private void bindPersonalCardView(){
        titleText=(TextView)findViewById(R.id.linear_title);
        titleText.setText(R.string.cyberpay_pay_personalbank_selectcard_pay);

        bankCardLayout=(LinearLayout)findViewById(R.id.linear_bankcard);
        cardInfoText =(TextView)findViewById(R.id.txt_diy_cardinfo);

        // With no personal card selected, the card text is left as the layout defines it.
        if (Parameters.CurrentPersonalBankInfo != null) {
            String cardNo =  Util.getCardNo(Parameters.CurrentPersonalBankInfo.getACCNO());
            // bindPersonalBankView also calls this method, so the payMode 4 branch shows type and
            // full number while payMode 3 shows a fixed bank name, type and last four characters.
            if(payMode==4){
                cardInfoText.setText(Util.getCardTypeName(Parameters.CurrentPersonalBankInfo.getCARDTYPE()) + cardNo);
            }else if(payMode==3){
                cardInfoText.setText("Example Bank"
                        + Util.getCardTypeName(Parameters.CurrentPersonalBankInfo.getCARDTYPE())
                        + cardNo.substring(cardNo.length() - 4));
            }
        }

        bankManyButton=(ImageButton)findViewById(R.id.imgbu_bankmany);
        bankManyButton.setOnTouchListener(TouchLightDark.TouchLight);
        bankCardLayout.setOnClickListener(personalBankClick);
        bankManyButton.setOnClickListener(personalBankClick);

        limitButton =(ImageButton)findViewById(R.id.imgbu_limit_img);
        limitButton.setOnTouchListener(TouchLightDark.TouchLight);
        limitButton.setOnClickListener(limitClick);

        // When CurrentPayType is 1 the limit button is hidden for personal bank cards.
        if(Parameters.CurrentPayType==1) {
            limitButton.setVisibility(View.GONE);
        }

        TextView selectOtherCards=(TextView)findViewById(R.id.txt_select_otherbankcard);
        // The other-card link appears only when no mode has been pushed, so a page reached through
        // otherCardClick cannot push again.
        if(payModeStack.size()==0){
            selectOtherCards.setVisibility(View.VISIBLE);
            selectOtherCards.setOnClickListener(otherCardClick);
        }else{
            selectOtherCards.setVisibility(View.GONE);
        }
    }
    /** 网银支付界面Binding **/
    private void bindPersonalBankView(){
        inputCardLayout =(LinearLayout)findViewById(R.id.linear_inputcardnumber);
        inputCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommonSelected(true);
            }
        });
        selectCardLayout =(LinearLayout)findViewById(R.id.linear_selectcard);
        selectCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommonSelected(false);
            }
        });
        // The payMode 4 layout holds both sections, so both bind methods run on it.
        bindInputCardView();
        bindPersonalCardView();

        // 初始化——输入卡
        setCommonSelected(true);
        if(Parameters.PersonalBankCommonBanks.size()==0){
            selectCardLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Any exception from the pay paths is swallowed, so Next just does nothing in that case.
     */
    final void onNextClick() {
        try{
            if (payMode==1) {
                goCommonCardsPay();
            } else if (payMode==2) {
                onInputCardNext();
            } else if(payMode==3){
                goPersonalBankPay();
            } else if (payMode==4){
                onPersonalBankNext();
            }
        }catch (Exception e){
        }

    }
    /** 设置是否为输入卡界面 **/
    private void setCommonSelected(boolean isCommonSelected) {
        // Highlights exactly one of the two sections with the shared background and records the
        // choice in commonSelected.
        if (isCommonSelected) {
            selectCardLayout.setBackgroundDrawable(null);
            inputCardLayout.setBackgroundResource(R.drawable.cyberpay_qrcode_detail_top_bg);
            commonSelected=true;
        } else {
            inputCardLayout.setBackgroundDrawable(null);
            selectCardLayout.setBackgroundResource(R.drawable.cyberpay_qrcode_detail_top_bg);
            commonSelected=false;
        }
    }

    /** 刷新卡视图 **/
    private void refreshCardView(boolean isAdd){
        // isAdd false means going back: the card for the restored mode is put back and the top
        // stack entry is removed before rebuilding. For payMode 3 the personal card is also made
        // current.
        if(!isAdd){
            if(payMode==1){
                Parameters.CurrentBankInfo=previousBankInfo;
            }else if(payMode==3){
                Parameters.CurrentBankInfo=Parameters.CurrentPersonalBankInfo;
            }
            payModeStack.remove(payModeStack.size()<=1?0:payModeStack.size()-1);
        }
        // Only the payment view is replaced; the order info view and its expanded state stay as
        // they are.
        if(payCardsView!=null){
            cardsInfoLayout.removeView(payCardsView);
            payCardsView=null;
        }
        payCardsView=inflateCardsView();
        cardsInfoLayout.addView(payCardsView);
        initCardsViewAndFooter();

    }
    /** 刷新网银卡信息 **/
    private void refreshPersonalBankView(){
        try{
            if(Parameters.PersonalBankCommonBanks!=null && Parameters.PersonalBankCommonBanks.size()>0){
                // The first personal bank card becomes the default selection.
                Parameters.CurrentPersonalBankInfo =(BankInfo) Parameters.PersonalBankCommonBanks.get(0);
            }
            // From the common-card page (reached through otherCardClick), this switches in place
            // to payMode 4 without initUI. During the first init, the whole page is built for
            // payMode 3, or for the input-card page when no personal bank card was found.
            if(payMode==1){
                setPayMode(3,false);
                refreshCardView(true);
            }else if(Parameters.PersonalBankCommonBanks.size()==0){
                setPayMode(0,true);
            }else{
                setPayMode(2,true);
            }
        }catch (Exception e){
        }
    }
    /** 网银卡列表查询失败 **/
    private void showNoPersonalBankView(){
        try{
            // A failed personal bank query falls back to the card input page, in place when coming
            // from the common card page and otherwise through a full rebuild.
            if(payMode==1){
                setPayMode(0,false);
                refreshCardView(true);
            }else{
                setPayMode(0,true);
            }
        }catch (Exception e){
        }
    }


    /** 常用卡支付 **/
    private void goCommonCardsPay(){

        LoggerUtil.warn("isover", "" + Util.getIsOverride());
        // The limit check comes first, so an order over the card's limits never reaches small pay
        // or the input activities.
        if (checkPayLimitMoney()) {
            Util.createErrorDialog(context,
                    getString(R.string.cyberpay_pay_commomcards_overmoney));
        } else {
            // 小额支付
            if (payMode == 1
                    && "1".equals(Parameters.CurrentBankInfo.getPWDFREEFLAG())) {
                if (showSmallPayDialog()) {
                    return;
                }
            }

            // Util.getCardType "01" opens PayCommonCardsInputActivity and "02" opens
            // PayCommonCreditCardsInputActivity; anything else only gets a warning.
            String cardType= Util.getCardType(Parameters.CurrentBankInfo.getCARDTYPE());
            if("01".equals(cardType))
                openActivity(PayCommonCardsInputActivity.class,null,false,0);
            else if("02".equals(cardType))
                openActivity(PayCommonCreditCardsInputActivity.class,null,false,0);
            else
                Util.createWarnDialog(context, "未知卡类型！");
        }
    }
    /**
     * 小额支付弹出框
     */
    private boolean showSmallPayDialog(){
        boolean show = false;
        try {
            // The dialog opens only when the order fits the small pay limits. An exception while
            // checking counts as not shown, so the normal card input path runs.
            if (!isOutLimitSmallpay()) {
                show = true;
                CardSmallPayDialog smalldialog = new CardSmallPayDialog(context, handler);
                smalldialog.show();
            }
        } catch (Exception e) {
        }
        return show;
    }
    /**
     * 是否超出小额支付限额
     * @return false 可以小额支付，true：不能小额支付
     */
    private boolean isOutLimitSmallpay() {
        LoggerUtil.warn("isOutLimitSmallpay", "isOutLimitSmallpay");
        LoggerUtil.warn("该卡的小额日累计限额", "$"
                + SystemParametersInfo.getInstance().getSystem_PWD_DayLimitMoney() + "$");
        BigDecimal smallpaydaylimit = Util.getBigDecimal(SystemParametersInfo.getInstance()
                .getSystem_PWD_DayLimitMoney());
        LoggerUtil.warn("该卡的小额日累计限额", "" + smallpaydaylimit.toString());

        BigDecimal paysmalllimit = Util.getBigDecimal(Parameters.CurrentBankInfo
                .getSmallPay_DayLimitMoney());
        LoggerUtil.warn("该卡的小额已消费金额", "" + paysmalllimit.toString());

        LoggerUtil.warn("该卡的小额单笔限额", "$"
                + SystemParametersInfo.getInstance().getSystem_PWD_SingleLimitMoney() + "$");
        BigDecimal smallpayonelimit = Util.getBigDecimal(SystemParametersInfo.getInstance()
                .getSystem_PWD_SingleLimitMoney());
        LoggerUtil.warn("该卡的小额单笔限额", "" + smallpayonelimit.toString());

        BigDecimal orderAmt = Util.getBigDecimal(OrderInfo.getInstance().getOrderMoney());
        LoggerUtil.warn("订单金额", "" + orderAmt.toString());

        // Available is the system daily small pay limit minus what this card spent on small pay
        // today. Example: limit 1000 and spent 900 leave 100. An order of 150 exceeds it and
        // returns true; an order of 80 with a single limit of 200 returns false.
        BigDecimal avme = smallpaydaylimit.subtract(paysmalllimit);
        LoggerUtil.warn("仍可用的小额支付金额", "" + avme.toString());

        return orderAmt.compareTo(avme) > 0
                || orderAmt.compareTo(smallpayonelimit) > 0;
    }
    /**
     * 支付验证,是否超过限额
     */
    private boolean checkPayLimitMoney() {
        boolean flag = false;
        LoggerUtil.warn("checkPayLimitMoney", "checkPayLimitMoney");
        try {
            // 订单金额
            BigDecimal orderamt = Util.getBigDecimal(OrderInfo.getInstance()
                    .getOrderMoney());
            // 单笔限额
            BigDecimal slimt = BigDecimal.ZERO;
            // 总限额
            BigDecimal totallmt = BigDecimal.ZERO;
            // 当日已交易金额
            BigDecimal daytrantotalamt = Util.getBigDecimal(Parameters.CurrentBankInfo.getDAYTRANAMT());
            // 本日剩余
            BigDecimal lastmoney = BigDecimal.ZERO;

            // For "0" the card's own limits are used, each falling back to the system limit when
            // empty. For "1" the system limits are always used. Any other value leaves every limit
            // at zero, so any positive order counts as over the limit.
            if ("0".equals(Util.getIsOverride())) {

                // 卡未设置限额时使用系统限额
                if (TextUtils.isEmpty(Parameters.CurrentBankInfo.getSINGLELMTAMT())) {
                    slimt = Util.getBigDecimal(Util.getSystemLimitMoney(0,
                            OrderInfo.getInstance().getOrderRiskLevel()
                            , Parameters.CurrentBankInfo.getCARDTYPE()));
                } else {
                    slimt = Util.getBigDecimal(Parameters.CurrentBankInfo
                            .getSINGLELMTAMT());
                }

                if (TextUtils.isEmpty(Parameters.CurrentBankInfo.getTOTALLMTAMT())) {
                    totallmt = Util.getBigDecimal(Util.getSystemLimitMoney(1,
                            OrderInfo.getInstance().getOrderRiskLevel()
                            , Parameters.CurrentBankInfo.getCARDTYPE()));
                } else {
                    totallmt = Util.getBigDecimal(Parameters.CurrentBankInfo
                            .getTOTALLMTAMT());
                }

                // The remaining amount is the total limit minus today's traded amount. Example:
                // total 20000 and traded 18000 leave 2000, so an order of 3000 is over the limit
                // even under a single limit of 5000.
                lastmoney = totallmt.subtract(daytrantotalamt);

            } else if ("1".equals(Util.getIsOverride())) {
                // 系统单笔限额
                slimt = Util.getBigDecimal(Util.getSystemLimitMoney(0,
                        OrderInfo.getInstance().getOrderRiskLevel()
                        , Parameters.CurrentBankInfo.getCARDTYPE()));
                // 系统总限额
                totallmt = Util.getBigDecimal(Util.getSystemLimitMoney(1,
                        OrderInfo.getInstance().getOrderRiskLevel()
                        , Parameters.CurrentBankInfo.getCARDTYPE()));
                lastmoney = totallmt.subtract(daytrantotalamt);
            }

            singleLimitText = slimt.toString();
            totalLimitText = totallmt.toString();

            // 消费金额验证

            LoggerUtil.warn("本日剩余", "#" + lastmoney);
            if (orderamt.compareTo(slimt) > 0
                    || orderamt.compareTo(lastmoney) > 0) {
                flag = true;
            }
        } catch (Exception e) {
            // Any exception, such as a null CurrentBankInfo, is treated as over the limit, so
            // payment does not go on.
            flag = true;
        }

        return flag;
    }

    private void onInputCardNext(){
        String cardNo= Util.trim(cardNoInput.getText().toString().trim());
        if (validateCardNo(cardNo)) {
            // Spaces are removed so that formatted and unformatted input hit the same cache entry
            // and request.
            String input_CardNumber=cardNo.replaceAll(" ", "");
            LoggerUtil.warn("cardNo", "#" + input_CardNumber);
            LoggerUtil.warn("input_CardNumber", "#" + (lastCardNo == null));
            // lastCardNo and cardInfoQueried cache the last queried number. Entering the same
            // number again skips the PECPQRCI request and goes straight to checkPayCard.
            // openActivity, a successful limit query (1108) and messages 109/11110 clear
            // lastCardNo, so the next Next queries again.
            if (!TextUtils.isEmpty(lastCardNo) && !TextUtils.isEmpty(input_CardNumber)) {
                if (lastCardNo.equals(input_CardNumber)) {
                    cardInfoQueried = true;
                } else {
                    lastCardNo = input_CardNumber;
                    cardInfoQueried = false;
                }
            }else{
                lastCardNo=input_CardNumber;
                cardInfoQueried=false;
            }
            LoggerUtil.warn("input_CardNumber", "#" + lastCardNo);
            LoggerUtil.warn("isQueryCardInfo", "#" + cardInfoQueried);
            // Uncached numbers go to requestCardInfo, whose 108 handler runs the same checkPayCard
            // and goNewCardInput steps as the cached branch.
            if (!cardInfoQueried) {
                ProgressDialogCreater.showProgressDialog(context);
                requestCardInfo(lastCardNo);
            } else {
                if (checkPayCard(true)) {
                    goNewCardInput();
                }
            }
        }

    }

    /** 网银卡支付 **/
    private void goPersonalBankPay(){
        // The personal card becomes current before the query. In payMode 3 requestCardInfo writes
        // its result to CurrentPersonalBankInfo, and checkPayCard copies it back.
        Parameters.CurrentBankInfo=Parameters.CurrentPersonalBankInfo;
        ProgressDialogCreater.showProgressDialog(context);
        requestCardInfo(Parameters.CurrentBankInfo.getACCNO());
    }

    /** 网银支付界面下一步 **/
    private void onPersonalBankNext(){
        // With the input section active this uses the same cache as onInputCardNext. Otherwise the
        // selected personal bank card is queried every time.
        if (commonSelected) {
            String cardNo= Util.trim(cardNoInput.getText().toString().trim());
            if (validateCardNo(cardNo)) {
                String input_CardNumber=cardNo.replaceAll(" ", "");
                if (!TextUtils.isEmpty(lastCardNo)) {
                    if (!TextUtils.isEmpty(input_CardNumber) && lastCardNo.equals(input_CardNumber)) {
                        cardInfoQueried = true;
                    } else if (!TextUtils.isEmpty(input_CardNumber) && !lastCardNo.equals(input_CardNumber)) {
                        lastCardNo = input_CardNumber;
                        cardInfoQueried = false;
                    }
                } else {
                    lastCardNo = input_CardNumber;
                    cardInfoQueried = false;
                }
                LoggerUtil.warn("input_CardNumber", "#" + lastCardNo);
                // validateCardNo has already required 13 to 19 characters, so lastCardNo is not
                // empty by this point.
                if (!TextUtils.isEmpty(lastCardNo)) {
                    LoggerUtil.warn("CurrentBankInfo", "#" + (Parameters.CurrentBankInfo == null));
                    if (!cardInfoQueried) {
                        ProgressDialogCreater.showProgressDialog(context);
                        requestCardInfo(lastCardNo);
                    } else if (checkPayCard(true)) {
                        goNewCardInput();
                    }
                }
            }
        } else {
            ProgressDialogCreater.showProgressDialog(context);
            Parameters.CurrentBankInfo=Parameters.CurrentPersonalBankInfo;
            requestCardInfo(Parameters.CurrentBankInfo.getACCNO());
        }
    }

    /**
     * 查询卡信息
     */
    private void requestCardInfo(final String cardNo) {
        LoggerUtil.warn("requestCardInfo", "requestCardInfo");
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    resetResponse();
                    JSONObject request = new JSONObject();
                    request.put("CSTNO", Util.trim(Parameters.userInfo.getUserId()));
                    // A masked number containing "*", as stored for saved cards, is sent as
                    // ACCNO-encrypt after Util.getCardNoTag. A plain number is sent as ACCNO with
                    // its spaces removed.
                    if (cardNo.indexOf("*") != -1)
                        request.put("ACCNO-encrypt",Util.getCardNoTag(cardNo));
                    else
                        request.put("ACCNO", cardNo.replaceAll(" ", ""));
                    request.put("PAYCHANNEL", "08");// 支付渠道
                    request.put("MERID",Parameters.CurrentOrderMerID);
                    request.put("QRYUPFLAG","1");
                    request.put("RISKLEVEL",OrderInfo.getInstance().getOrderRiskLevel());
                    LoggerUtil.warn("获取卡信息请求头:", "" + request.toString());
                    JSONObject json = FrameworkManager.requestAL(request, "PECPQRCI");
                    LoggerUtil.warn("获取卡信息:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {
                        BankInfo single=new BankInfo();
                        single.setCSTNO(Util.trim(Parameters.userInfo.getUserId()));
                        single.setACCNO(Util.getjsonObj(json, "ACCNO"));
                        // ACCNONOTAG keeps the number exactly as passed in, while ACCNO holds the
                        // form the reply returns.
                        single.setACCNONOTAG(cardNo);

                        single.setCARDTYPE(Util.getjsonObj(json, "CARDTYPE"));
                        single.setBANKNO(Util.getjsonObj(json, "BANKNO"));
                        single.setBANKNAME(Util.getjsonObj(json, "BANKNAME"));
                        single.setUpFLAG(Util.getjsonObj(json, "UPFLAG"));// 是否已开通银联
                        single.setSIGNFLAG(Util.getjsonObj(json, "SIGNFLAG"));
                        single.setCheckFlag(Util.getjsonObj(json, "CHECKFLAG"));
                        single.setDAYTRANAMT(Util.getjsonObj(json, "DAYTRANAMT"));
                        // 当日累计c2c
                        single.setCtoc_DayLimitMoney(Util.getjsonObj(json, "C2CDAYTRANAMT"));

                        single.setBankType(Util.getjsonObj(json,"BANKTYPE"));
                        single.setBankImgName(Util.getjsonObj(json,"BANKIMGNAME"));

                        // Written to the personal card field for payMode 3, or payMode 4 with the
                        // select section active; otherwise to CurrentBankInfo. checkPayCard reads
                        // from the same field under the same condition.
                        if(payMode==4 && !commonSelected
                                || payMode==3){
                            Parameters.CurrentPersonalBankInfo=single;
                        }else{
                            Parameters.CurrentBankInfo=single;
                        }
                        handler.sendEmptyMessage(108);
                    }else{
                        sendMsg(109, response);
                    }
                } catch (Exception e) {
                    sendMsg(109, response);
                }
            }
        });
    }

    /**
     * 请求卡限额信息
     */
    private void requestCardLimitMoney(final String cardNo) {
        // Sends the same card query as requestCardInfo and builds the same BankInfo; only the
        // result codes 1108 and 1109 differ.
        LoggerUtil.warn("requestCardLimitMoney", "requestCardLimitMoney");
        ProgressDialogCreater.showProgressDialog(context);
        ThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                try {
                    resetResponse();
                    JSONObject request = new JSONObject();
                    request.put("CSTNO", Util.trim(Parameters.userInfo.getUserId()));
                    if (cardNo.indexOf("*") != -1)
                        request.put("ACCNO-encrypt",Util.getCardNoTag(cardNo));
                    else
                        request.put("ACCNO", cardNo.replaceAll(" ", ""));
                    request.put("PAYCHANNEL", "08");// 支付渠道
                    request.put("MERID",Parameters.CurrentOrderMerID);
                    request.put("QRYUPFLAG","1");
                    request.put("RISKLEVEL",OrderInfo.getInstance().getOrderRiskLevel());
                    LoggerUtil.warn("获取卡信息请求头:", "" + request.toString());
                    JSONObject json = FrameworkManager.requestAL(request, "PECPQRCI");
                    LoggerUtil.warn("获取卡信息:", "" + json);
                    response = FrameworkManager.getResponseInfo(json);
                    if (response.isSuccsess()) {
                        BankInfo single=new BankInfo();
                        single.setCSTNO(Util.trim(Parameters.userInfo.getUserId()));
                        single.setACCNO(Util.getjsonObj(json, "ACCNO"));
                        single.setACCNONOTAG(cardNo);

                        single.setCARDTYPE(Util.getjsonObj(json, "CARDTYPE"));
                        single.setBANKNO(Util.getjsonObj(json, "BANKNO"));
                        single.setBANKNAME(Util.getjsonObj(json, "BANKNAME"));
                        single.setUpFLAG(Util.getjsonObj(json, "UPFLAG"));// 是否已开通银联
                        single.setSIGNFLAG(Util.getjsonObj(json, "SIGNFLAG"));
                        single.setCheckFlag(Util.getjsonObj(json, "CHECKFLAG"));
                        single.setDAYTRANAMT(Util.getjsonObj(json, "DAYTRANAMT"));
                        // 当日累计c2c
                        single.setCtoc_DayLimitMoney(Util.getjsonObj(json, "C2CDAYTRANAMT"));

                        single.setBankType(Util.getjsonObj(json,"BANKTYPE"));
                        single.setBankImgName(Util.getjsonObj(json,"BANKIMGNAME"));

                        if(payMode==4 && !commonSelected
                                || payMode==3){
                            Parameters.CurrentPersonalBankInfo=single;
                        }else{
                            Parameters.CurrentBankInfo=single;
                        }
                        handler.sendEmptyMessage(1108);
                    }else{
                        sendMsg(1109, response);
                    }
                } catch (Exception e) {
                    sendMsg(1109, response);
                }
            }
        });
    }

    /**
     * 显示卡限额对话框
     */
    private void showLimitMoneyDialog(){
        // Makes the personal card current first, the same way checkPayCard does for these modes.
        if(payMode==4 && !commonSelected || payMode==3){
            Parameters.CurrentBankInfo=Parameters.CurrentPersonalBankInfo;
        }
        // Passing false lets a card whose SIGNFLAG is "1" through. A card over its limits gets the
        // limit warning here instead of the limit dialog.
        if(checkPayCard(false)){
            // 已设为常用卡时使用常用卡列表中的信息
            if("1".equals(Parameters.CurrentBankInfo.getSIGNFLAG())){
                BankInfo commonBank=findUserCommonBank(Parameters.CurrentBankInfo.getACCNO());
                if(commonBank!=null){
                    Parameters.CurrentBankInfo=commonBank;
                }
            }
            new QueryLimitMoneyDialog(context, Util.getCardNo(Parameters.CurrentBankInfo.getACCNO())).show();
        }
    }

    /**
     * 按卡号查找常用卡
     */
    private BankInfo findUserCommonBank(String accNo){
        // Matching is exact ACCNO equality; null comes back when the list is empty or nothing
        // matches.
        if(Parameters.UserCommonBanks.size()>0){
            Iterator it=Parameters.UserCommonBanks.iterator();
            while(it.hasNext()){
                BankInfo single=(BankInfo)it.next();
                if(accNo.equals(single.getACCNO())){
                    return single;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 从卡输入界面进入创建卡
     */
    private void goNewCardInput(){
        // Does nothing when no card is current. Util.getCardType "01" opens
        // PayNewCardsInputActivity, "02" opens PayCreditCardsInputActivity, and anything else gets
        // a warning.
        if(Parameters.CurrentBankInfo!=null){
            String cardType= Util.getCardType(Parameters.CurrentBankInfo.getCARDTYPE());
            if("01".equals(cardType))
                openActivity(PayNewCardsInputActivity.class, null, false, 0);
            else if("02".equals(cardType))
                openActivity(PayCreditCardsInputActivity.class, null, false, 0);
            else
                Util.createWarnDialog(context, "未知卡类型！");
        }
    }

    /**
     * 验证卡信息，判断该卡能否使用
     * @param isInputNew 是否是新输入的卡
     */
    private boolean checkPayCard(boolean isInputNew){
        boolean isPay=false;
        // 网银支付
        if(payMode==3 || payMode==4 && !commonSelected){
            Parameters.CurrentBankInfo=Parameters.CurrentPersonalBankInfo;
        }
        // A usable card still fails when it is over the limit, after showing the limit dialog;
        // true only when both checks pass.
        if(checkBankCardUsable(isInputNew)){
            if (checkPayLimitMoney()) {
                showCardMoneyDialog();
            }else {
                isPay=true;
            }
        }
        return isPay;
    }

    /**
     * 验证卡信息，判断该卡能否使用(main)
     * @param isInputNew 是否是新输入的卡
     * @return true:可行
     */
    private boolean checkBankCardUsable(boolean isInputNew){
        boolean isUsable=false;

        // 如果该卡未开通银联无卡支付,进行提示
		if (Parameters.CurrentPayType != 1
                && !"1".equals(Parameters.CurrentBankInfo.getUpFLAG())) {
            Util.createWarnDialog(context, "此银行卡需要开通银联无卡支付才能进行支付。请您去发卡行柜台或网银进行开通。");
        }else if("03".equals(Parameters.CurrentBankInfo.getBankType())){
            Util.createWarnDialog(context, "暂不支持此银行卡。请换银行卡重试。");
        } else if("2".equals(Parameters.CurrentBankInfo.getSIGNFLAG())){
            Util.createWarnDialog(context, "此银行卡已被其他账号设置为常用银行卡，无法使用。请换银行卡重试。");
        } else if(isInputNew &&"1".equals(Parameters.CurrentBankInfo.getSIGNFLAG())){
            Util.createWarnDialog(context, "此银行卡已被当前账号或其他账号设置为常用银行卡，无法使用。请换银行卡重试。");
        }else{
            // After the flag checks, only card types "01" and "02" are accepted.
            String cardType= Util.getCardType(Parameters.CurrentBankInfo.getCARDTYPE());
            if("02".equals(cardType) || "01".equals(cardType)){
                isUsable=true;
            }else{
                Util.createWarnDialog(context, "暂不支持此银行卡。请换银行卡重试。");
            }
        }
        return isUsable;
    }


    /**
     * 超过卡限额提示
     */
    private void showCardMoneyDialog() {
        final DialogWrap builder = new DialogWrap(context);
        builder.setIcon(R.drawable.cyberpay_popup_warn);
        builder.setMessage(getString(R.string.cyberpay_pay_limitquery_cardmoney_dialog));
        // The only button just closes the dialog; the user stays on the page to pick another card.
        builder.setOKButton(R.string.cyberpay_common_ok, R.drawable.cyberpay_btn_green_big, new OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 校验输入的卡号
     */
    private boolean validateCardNo(String cardNo) {
        boolean pass=false;
        // Empty input and a leading "0" are rejected first. Then only the length without spaces is
        // checked, 13 to 19 inclusive: "1234 5678 9012 3456" has 16 and passes, "1234 5678 9012"
        // has 12 and fails.
        if (TextUtils.isEmpty(cardNo)) {
            Util.createErrorDialog(context, getString(R.string.cyberpay_error_input_cardno));
        } else if (cardNo.startsWith("0")) {
            Util.createErrorDialog(context, getString(R.string.cyberpay_error_input_cardno_error));
        }else {
            String replaceStr=cardNo.replaceAll(" ", "");
            if(replaceStr.length()>=13 && replaceStr.length()<=19)
                pass=true;
            else
                Util.createErrorDialog(context, getString(R.string.cyberpay_error_input_cardno_count_error));
        }
        return pass;
    }

    /**
     * 初始化参数
     */
    private void clearCurrentBankInfos() {
        Parameters.CurrentBankInfo = null;
        Parameters.CurrentPersonalBankInfo = null;
    }


    /**
     * 未签约网银时进入输入卡号界面，否则查询网银卡列表
     */
    private void initCardList() {
        trdSysId = Parameters.userInfo.getTrdSysid();
        // Only an exactly empty third-party system id opens the input page directly; any other
        // value queries personal bank cards.
        if ("".equals(trdSysId)) {
            setPayMode(0,true);
        } else {
            requestPersonalBankCommonCards();
        }
    }

    /**
     * 初始化外界传来的订单数据
     */
    private void initFromIntent(){
        context=MainPayActivity.this;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String resource = bundle.getString("resource");
            // A launch from another app stores the order ids, sets CurrentPayType to 0 and first
            // goes to LoginActivity. Parameters.tonextIntent lets that flow reopen this activity
            // with FLAG_ACTIVITY_CLEAR_TOP.
            if (!TextUtils.isEmpty(resource) && "otherclient".equals(resource)) {
                Parameters.orderResource = "otherclient";
                parseOrderExtras(bundle);

                Parameters.CurrentPayType=0;
                LoggerUtil.warn("other:", "CurrentOrderMerID="
                        + Parameters.CurrentOrderMerID
                        + ",CurrentOrderNo=" + Parameters.CurrentOrderNo);

                // 从其他APP进入时先进入登录界面
                Parameters.tonextIntent = new Intent(context,
                        MainPayActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openActivity(LoginActivity.class, null, false, 0);
                // This instance finishes, and the return skips the order query; the reopened
                // activity runs the whole loading chain again.
                finish();
                return;
            }
        }

        // 开始获取订单信息
        onInitStep(0);
    }

    /**
     * 解析外部传入的订单数据
     */
    private void parseOrderExtras(Bundle bundle){
        try {
            // If the data string is missing or not valid JSON, the exception is swallowed and
            // neither order id is changed.
            String dataStr = bundle.getString("data");
            JSONObject data = new JSONObject(dataStr);
            Parameters.CurrentOrderMerID = Util.getjsonObj(data, "MERID");
            Parameters.CurrentOrderNo = Util.getjsonObj(data, "ORDERNO");
        } catch (Exception e) {
        }
    }
}
