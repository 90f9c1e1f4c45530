package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.security.CBSessionManager;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.main.CyberPay;
import com.lanvelix.cyberpay.assist.main.CyberPayListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment SDK's account side against the stand-in server. */
public class SdkAccountTest extends AppTest {

    /** the results the SDK handed back to the app's listener */
    final List<String> results = new ArrayList<String>();

    /** The SDK's stored login state of a device never used (kept across tests by the framework's storage). */
    @Before
    public void freshDevice() {
        CBStorageManager storage = CBStorageManager.getInstance();
        for (String key : new String[] {"lanvelix_username", "lanvelix_logintype", "lanvelix_smsCheckFlag",
            "personalbank_username", "personalbank_logintype", "personalSmsCheckFlag", "personalbank_way",
            "mobilebank_username", "mobilebank_logintype", "mobileSmsCheckFlag", "mobilebank_way"}) {
            storage.put(key, "");
        }
        for (String key : new String[] {"lanvelix_rememberUserName_flag", "personal_rememberUserName_flag",
            "mobile_rememberUserName_flag"}) {
            storage.put(key, false);
        }
        storage.commit();
    }

    /** As the app starts it (OrderOperateCallback): CyberPay.pay on an order; the SDK's login screen shows. */
    LoginActivity loginScreen() throws Exception {
        if (!FrameworkManager.frameworkInitOK()) {
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(FrameworkManager.frameworkInitOK());
        }
        String transno = "202612190102030001";
        server.app.data.getJSONObject("payorders").put(transno, new JSONObject().put("transno", transno)
                .put("orderno", transno).put("merch_id", "M001").put("merch_name", "市自来水公司").put("item_id", "I011")
                .put("item_name", "水费预存").put("c_id", "100200300").put("c_name", "张三").put("payfee", "21.00")
                .put("paid", false).put("detaillist", new JSONArray()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyberPay pay = new CyberPay();
        pay.registerCallback(new CyberPayListener() {
            public void onPayEnd(String result) {
                results.add(result);
            }
        });
        pay.pay(host, new JSONObject().put("MERID", "M001").put("ORDERNO", transno).toString());
        MainPayActivity start = next(host);
        return next(start);
    }

    /** The login screen's tab shown now (the test device runs no tab content itself: it is built from its intent). */
    static <T extends Activity> T tab(LoginActivity login) throws Exception {
        TabHost tabs = (TabHost) login.findViewById(android.R.id.tabhost);
        return show(((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabs).getCurrentTabSpec())).getContentAsIntent());
    }

    /** The screen a screen started, after the requests. */
    static <T extends Activity> T after(Activity screen) throws Exception {
        Screens.settle();
        Intent intent = started(screen);
        if (intent == null) {
            throw new AssertionError("nothing started; it shows " + Screens.visibleTexts(screen));
        }
        return show(intent);
    }

    /** The pass account logs in by its mobile; the pay page of the order follows; the name is remembered. */
    @Test
    public void passAccountLogsInAndIsRemembered() throws Exception {
        LoginActivity login = loginScreen();
        LoginLanveLixActivity tab = tab(login);
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "13800138000");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        click(tab, R.id.iv_login_citic_bank_yesorno);
        click(tab, R.id.tv_citic_bank_login);
        MainPayActivity page = after(tab);
        Screens.settle();
        assertEquals("市自来水公司", text(page, R.id.txt_sjmc_content));

        tab = tab(loginScreen());
        assertEquals("138****8000", text(tab, R.id.et_login_lanvelix_phone_number_mail));
    }

    /** A wrong password: the error with the tries left, then the captcha is needed; with it the login passes. */
    @Test
    public void wrongPasswordThenCaptcha() throws Exception {
        LoginActivity login = loginScreen();
        LoginLanveLixActivity tab = tab(login);
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "zhangsan");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc99999");
        click(tab, R.id.tv_citic_bank_login);
        Screens.settle();
        assertEquals("登录名或密码不正确，您还可以尝试4次，密码连续输错5次您的用户号将被冻结(UU02009)", dialogText());
        assertTrue(tab.findViewById(R.id.ll_citic_checking).isShown());

        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        type(tab, R.id.et_citic_sms, captcha());
        click(tab, R.id.tv_citic_bank_login);
        assertTrue(after(tab) instanceof MainPayActivity);
        assertEquals(0, sdkUser("EXAMPLE_CSTNO").getInt("FAILNUM"));
    }

    /** Personal bank: log in by the bank's user name; the pay page follows. */
    @Test
    public void personalBankLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.ll_personalbank);
        LoginPersonalBankActivity tab = tab(login);
        chooseWay(tab, R.id.rl_login_personal_bank, 0);
        type(tab, R.id.et_personal_bank_login_way, "lisi2026");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_personal_bank_password), "135790");
        click(tab, R.id.tv_personal_bank_login);
        assertTrue(after(tab) instanceof MainPayActivity);
    }

    /** Mobile bank by card number: the user without a verified mobile binds the bank's one by SMS. */
    @Test
    public void mobileBankUserBindsPhone() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.ll_mobilebank);
        LoginMobileBankActivity tab = tab(login);
        chooseWay(tab, R.id.rl_login_mobile_bank, 2);
        type(tab, R.id.et_mobile_bank_login_way, "6222020200003333");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_mobile_bank_password), "246802");
        click(tab, R.id.tv_mobile_bank_login);
        CheckingPhoneNumberActivity check = after(tab);
        assertEquals("13600136000", text(check, R.id.et_registar_phone_number));
        sms(check, R.id.but_checkingphonenumber_smschecking, "13600136000");
        click(check, R.id.tv_checkingphonenumber_binding);
        Screens.settle();
        assertTrue(dialogText().startsWith("恭喜，您已成功绑定手机"));
        JSONObject user = sdkUser("EXAMPLE_CSTNO_M");
        assertEquals("13600136000|0|0", user.getString("MOBILE") + "|" + user.getString("MOBILEVALID") + "|" + user.getString("SIGNSTATE"));
    }

    /** The pass account (without a mobile) logs in by its nickname; the screen to add a mobile follows. */
    ReplenishPhoneNumber passLoginByName() throws Exception {
        LoginLanveLixActivity tab = tab(loginScreen());
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "zhangsan");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        click(tab, R.id.tv_citic_bank_login);
        return after(tab);
    }

    /** A pass account without a mobile adds one by SMS, then goes on to pay. */
    @Test
    public void passAccountAddsMobile() throws Exception {
        sdkUser("EXAMPLE_CSTNO").put("MOBILE", "");
        ReplenishPhoneNumber phone = passLoginByName();
        type(phone, R.id.et_replenishphnoenumber_phone, "13900139009");
        sms(phone, R.id.but_replenishphnoenumber_smschecking, "13900139009");
        click(phone, R.id.tv_replenishphnoenumber_confirm);
        Screens.settle();
        dialogOk();
        DealModelActivity deal = next(phone);
        click(deal, R.id.id_common_footer_btn_green);
        assertTrue(next(deal) instanceof MainPayActivity);
        assertEquals("13900139009", sdkUser("EXAMPLE_CSTNO").getString("MOBILE"));
    }

    /** With the signing state to update as well, a mobile the server refuses is not taken for bound. */
    @Test
    public void refusedMobileStaysUnbound() throws Exception {
        sdkUser("EXAMPLE_CSTNO").put("MOBILE", "").put("SIGNSTATE", "1");
        ReplenishPhoneNumber phone = passLoginByName();
        // the code was sent to another number
        type(phone, R.id.et_replenishphnoenumber_phone, "13900139009");
        sms(phone, R.id.but_replenishphnoenumber_smschecking, "13900139009");
        type(phone, R.id.et_replenishphnoenumber_phone, "13900139008");
        click(phone, R.id.tv_replenishphnoenumber_confirm);
        Screens.settle();
        assertTrue(dialogText(), dialogText().contains("短信验证码错误"));
        assertFalse("13900139008".equals(Parameters.userInfo.getMobile()));
        assertEquals("", sdkUser("EXAMPLE_CSTNO").getString("MOBILE"));
    }

    /** Register a pass account by SMS, complete the nickname and e-mail; the pay page follows. */
    @Test
    public void registerAndCompleteData() throws Exception {
        LoginLanveLixActivity tab = tab(loginScreen());
        click(tab, R.id.id_common_footer_btn_white);
        RegisterActivity register = next(tab);
        type(register, R.id.et_registar_phone_number, "13500135000");
        SdkPayTest.keys((EditText) register.findViewById(R.id.et_registart_login_password), "payok2026");
        SdkPayTest.keys((EditText) register.findViewById(R.id.et_registart_login_password_again), "payok2026");
        sms(register, R.id.but_registart_smschecking, "13500135000");
        click(register, R.id.id_common_footer_btn_white2);
        Screens.settle();
        assertEquals("恭喜，注册成功！", dialogText());
        dialogOk();
        ReplenishDataActivity data = next(register);
        type(data, R.id.et_replenishdata_nickname, "wangxiaoer");
        type(data, R.id.et_replenishdata_email, "wxe@mail.example");
        click(data, R.id.tv_replenishdata_confirm);
        Screens.settle();
        dialogOk();
        DealModelActivity deal = next(data);
        click(deal, R.id.id_common_footer_btn_green);
        assertTrue(next(deal) instanceof MainPayActivity);
        JSONObject user = sdkUser("3500135000");
        assertEquals("payok2026|wangxiaoer|wxe@mail.example", user.getString("PWD") + "|" + user.getString("NICKNAME") + "|" + user.getString("EMAIL"));
    }

    /** Forgot the password: login name and captcha, the last paid card, SMS and the new password. */
    @Test
    public void findAndResetPassword() throws Exception {
        LoginLanveLixActivity tab = tab(loginScreen());
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "13800138000");
        click(tab, R.id.tv_login_citic_bank_forget_number);
        FindPasswordActivity find = next(tab);
        Screens.settle();
        type(find, R.id.et_findpassword_sms, captcha());
        click(find, R.id.btn_findpassword_next);
        SafeIdentificationActivity card = next(find);
        type(card, R.id.et_account_number, "6226900100002222");
        click(card, R.id.tv_safe_identification_next);
        ResetPasswrodActivity reset = next(card);
        SdkPayTest.keys((EditText) reset.findViewById(R.id.et_resetpassword_new_password), "newpw2026");
        SdkPayTest.keys((EditText) reset.findViewById(R.id.et_resetpassword_new_password_again), "newpw2026");
        sms(reset, R.id.but_smschecking, "13800138000");
        click(reset, R.id.tv_resetpasswrod_confirm);
        Screens.settle();
        assertTrue(dialogText(), dialogText().contains("成功"));
        assertEquals("newpw2026", sdkUser("EXAMPLE_CSTNO").getString("PWD"));
    }

    /** A login on a device not checked yet: back logs out; then the SMS check binds the device and the pay page follows. */
    @Test
    public void deviceSafeCheckAndLogout() throws Exception {
        sdkUser("EXAMPLE_CSTNO").put("DEVICECHECKED", false);
        LoginLanveLixActivity tab = tab(loginScreen());
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "13800138000");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        click(tab, R.id.tv_citic_bank_login);
        SafeCheckingActivity safe = after(tab);
        click(safe, R.id.id_common_footer_img_back);
        assertTrue(after(safe) instanceof LoginActivity);
        assertEquals(1, server.framework.session(CBSessionManager.getInstance().getSessionId()).state);

        tab = tab(loginScreen());
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "13800138000");
        click(tab, R.id.tv_citic_bank_login);
        safe = after(tab);
        sms(safe, R.id.btn_safecheck_smschecking, "13800138000");
        click(safe, R.id.iv_yes_ro_no);
        click(safe, R.id.id_common_footer_btn_green);
        assertTrue(after(safe) instanceof MainPayActivity);
        assertTrue(sdkUser("EXAMPLE_CSTNO").getBoolean("DEVICECHECKED"));
    }

    /** A user who has not signed the agreement reads it in the SDK's web view and signs it; the pay page follows. */
    @Test
    public void agreementPages() throws Exception {
        sdkUser("EXAMPLE_CSTNO").put("SIGNSTATE", "1");
        LoginLanveLixActivity tab = tab(loginScreen());
        type(tab, R.id.et_login_lanvelix_phone_number_mail, "zhangsan@mail.example");
        SdkPayTest.keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), "abc12345");
        click(tab, R.id.tv_citic_bank_login);
        CBWebviewActivity web = after(tab);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.id_about_webview)).getLastLoadedUrl();
        assertEquals(CBConstant.URL_BASE + "/html/Register.html", url);
        assertTrue(fetch(url).contains("异度支付用户服务协议"));
        assertTrue(fetch(CBConstant.URL_BASE + "html/Pay.html").contains("小额免密支付协议"));
        click(web, R.id.id_common_footer_btn_green);
        assertTrue(after(web) instanceof MainPayActivity);
        assertEquals("0", sdkUser("EXAMPLE_CSTNO").getString("SIGNSTATE"));
    }

    JSONObject sdkUser(String cstno) throws Exception {
        JSONArray users = server.app.data.getJSONArray("sdkusers");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("CSTNO").equals(cstno)) {
                return users.getJSONObject(i);
            }
        }
        throw new AssertionError("no SDK user " + cstno);
    }

    /** the captcha the server drew for this device's session */
    String captcha() throws Exception {
        Screens.settle();
        return (String) server.framework.session(CBSessionManager.getInstance().getSessionId()).values.get("captcha");
    }

    /** Picks a login way (0 用户名, 1 身份证, 2 卡号) from a bank tab's drop-down. */
    static void chooseWay(Activity tab, int selector, int way) {
        click(tab, selector);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getAdapter().getView(way, null, list).performClick();
    }

    /** Asks for the SMS code in a code view and types the code the server sent. */
    void sms(Activity screen, int codeView, String mobile) throws Exception {
        View view = screen.findViewById(codeView);
        view.findViewById(R.id.id_common_check_vercode_btn_get_code).performClick();
        Screens.settle();
        SdkPayTest.code(view, server.app.smsCode(mobile));
    }

    static String fetch(String url) throws Exception {
        java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        String page = in.next();
        in.close();
        return page;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ((android.widget.TextView) dialog.findViewById(R.id.id_common_dialog_msg)).getText().toString();
    }

    static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_btn_ok).performClick();
    }

}
