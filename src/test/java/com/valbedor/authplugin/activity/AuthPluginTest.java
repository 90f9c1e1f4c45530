/*
 * Starts the auth plugin's Initialize activity with a signed launch XML, as the app does, and
 * walks its screens: card entry, card authentication with identity, a password-keyboard dialog,
 * SMS code, help, supported banks and suggestions. Helpers build and sign the XML, start the
 * plugin and fill fields. Tests then check the plugin's toasts and returned XML against what the
 * server's auth side recorded and what was saved in server.app.data. A test that starts at the
 * card screen uses authScreen(); one that needs card entry starts the plugin with an empty card
 * number.
 */
package com.valbedor.authplugin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.util.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auth plugin started with the launch XML the app builds, against the stand-in's plugin services. */
public class AuthPluginTest extends AppTest {

    /** seeded cards (data/auth.json): 工商银行 checks the password, 建设银行 the SMS code, 招商银行 both */
    static final String CARD = "6222020200112233445";
    static final String SMS_CARD = "4367420011223344556";
    static final String BOTH_CARD = "6225880011223344";

    String merchant(String key) throws Exception {
        // Always reads from the first seeded merchant.
        return server.app.data.getJSONObject("authplugin").getJSONArray("merchants").getJSONObject(0).getString(key);
    }

    /** The launch XML as BankCardNextClickListener builds it, signed with the merchant's key. */
    String authXml(String appId, String cardNo) throws Exception {
        // The signature is the MD5 of appId, cardNo and the merchant's appKey, joined in that
        // order and encoded as UTF-8. An empty appId is still signed.
        String sign = Md5Utils.stringMd5(appId + cardNo + merchant("appKey"), "UTF-8");
        // Only appSysId, cardNo and sign vary; the holder and ID fields are sent empty and are
        // typed later on the card screen.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>PRODUCT</env>"
                + "<appSysId>" + appId + "</appSysId><cardNo>" + cardNo + "</cardNo><cerType></cerType><cerNo></cerNo>"
                + "<cerName></cerName><cardMobile></cardMobile><sign>" + sign + "</sign></CpPay>";
    }

    /** Starts the plugin as the app does and returns its entry screen. */
    Initialize startPlugin(String appId, String cardNo) throws Exception {
        com.valbedor.authplugin.b.b.a("com.dorlario.cgupay");
        // The XML travels in the "authXml" extra of an intent aimed at Initialize.
        return show(new Intent(RuntimeEnvironment.getApplication(), Initialize.class).putExtra("authXml", authXml(appId, cardNo)));
    }

    DebitCardAuth authScreen(String cardNo) throws Exception {
        // With a non-empty card number, Initialize goes straight to the card authentication
        // screen.
        return next(startPlugin(merchant("appSysId"), cardNo));
    }

    /** The holder's name, id type 身份证 and id number typed into the card screen. */
    static void identity(DebitCardAuth auth, String name, String idNo) {
        type(auth, R.id.et_name, name);
        ((Spinner) auth.findViewById(R.id.et_idtype)).setSelection(1);
        type(auth, R.id.et_idno, idNo);
    }

    /** The password typed on the plugin's own keyboard. */
    static void password(DebitCardAuth auth, String digits) {
        // Clicking the password field opens the plugin's keyboard as a dialog, so the latest
        // dialog is taken to be that keyboard.
        click(auth, R.id.et_password);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (char c : digits.toCharArray()) {
            keyboard.findViewById(keyId(c)).performClick();
        }
        // Enter closes the keyboard and commits the digits to the field.
        keyboard.findViewById(R.id.btn_enter).performClick();
    }

    static int keyId(char digit) {
        int[] keys = {R.id.btn_key0, R.id.btn_key1, R.id.btn_key2, R.id.btn_key3, R.id.btn_key4, R.id.btn_key5,
            R.id.btn_key6, R.id.btn_key7, R.id.btn_key8, R.id.btn_key9};
        // The digit's offset from '0' indexes the table, so '3' gives btn_key3. A non-digit falls
        // outside the table and throws.
        return keys[digit - '0'];
    }

    /** Asks for the SMS code and types the one the server sent. */
    void smsCode(DebitCardAuth auth, String phone) throws Exception {
        // The phone must be typed before the request, because the code is then read back from
        // server.auth for that same number.
        type(auth, R.id.et_phone_num, phone);
        click(auth, R.id.btn_get_dynamic_sms);
        Screens.settle();
        type(auth, R.id.et_dynamic_sms, server.auth.smsCode(phone));
    }

    /** the plugin's toasts are plain Toast.makeText ones */
    static String pluginToast() {
        // Only the latest toast is seen, so each check must follow the action it belongs to.
        return ShadowToast.getTextOfLatestToast();
    }

    static String respXml() {
        return com.valbedor.authplugin.b.b.a();
    }

    @Test
    public void goodXmlOpensCardScreenMissingMerchantIsReturned() throws Exception {
        DebitCardAuth auth = authScreen(CARD);
        assertEquals(CARD, text(auth, R.id.tv_card_num));
        assertEquals("工商银行借记卡", text(auth, R.id.tv_card_type));
        assertTrue(auth.findViewById(R.id.et_name).isShown());
        assertTrue(auth.findViewById(R.id.et_password).isShown());
        assertFalse(auth.findViewById(R.id.dynamic_sms_zone).isShown());
        // Nothing has been returned to the app yet, so the response is empty.
        assertEquals("", respXml());

        // An empty merchant system number is refused on the entry screen. No screen is started,
        // and the 9902 response is returned before the dialog is dismissed.
        Initialize init = startPlugin("", CARD);
        Screens.settle();
        assertNull(started(init));
        assertTrue(Screens.visibleTexts(init).contains("非法调用(商户系统编号为空)"));
        assertEquals("<respCode>9902</respCode><respDesc>非法调用</respDesc>", respXml());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(init.isFinishing());
    }

    @Test
    public void cardNumberEnteredAndChecked() throws Exception {
        // An empty card number leads to the card-entry screen instead of card authentication.
        InputBankCard input = next(startPlugin(merchant("appSysId"), ""));
        click(input, R.id.btn_next);
        assertEquals("银行卡号不能为空！", pluginToast());
        assertNull(started(input));

        type(input, R.id.et_bankcard, "6222000000000000");
        click(input, R.id.btn_next);
        Screens.settle();
        // An unknown number is refused only after the server's answer arrives, hence
        // Screens.settle().
        assertEquals("卡号有误或暂不支持该银行卡(1003)", pluginToast());
        assertNull(started(input));

        // Spaces around the number are trimmed; the card screen shows the bare number.
        type(input, R.id.et_bankcard, " " + SMS_CARD + " ");
        click(input, R.id.btn_next);
        DebitCardAuth auth = next(input);
        assertEquals(SMS_CARD, text(auth, R.id.tv_card_num));
        assertEquals("建设银行借记卡", text(auth, R.id.tv_card_type));
        // For this card the SMS zone replaces the password field.
        assertFalse(auth.findViewById(R.id.et_password).isShown());
        assertTrue(auth.findViewById(R.id.dynamic_sms_zone).isShown());
    }

    @Test
    public void passwordOnTheKeyboardShortPasswordRefused() throws Exception {
        DebitCardAuth auth = authScreen(CARD);
        identity(auth, "张三", "110101199001011234");
        // Five digits are refused with the length toast, and no result screen opens.
        password(auth, "12345");
        click(auth, R.id.btn_ok);
        assertEquals("请输入长度为6的密码", pluginToast());
        Screens.settle();
        assertNull(started(auth));

        password(auth, "123456");
        assertEquals("123456", text(auth, R.id.et_password));
        click(auth, R.id.btn_ok);
        ResultInfo result = next(auth);
        assertTrue(Screens.visibleTexts(result).contains("认证成功"));
        assertEquals("<respCode>0000</respCode>", respXml());
        assertEquals(CARD, server.auth.verified.get(0));
        // the holder typed on the card screen goes back to the app with the card
        assertEquals(CARD, com.valbedor.authplugin.b.b.b());
        assertEquals("张三", com.valbedor.authplugin.b.b.e());
        assertEquals("110101199001011234", com.valbedor.authplugin.b.b.d());
        // the system log keeps neither the card nor the holder's ID number
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("authplugin")) {
            assertFalse(item.msg, item.msg.contains(CARD) || item.msg.contains("110101199001011234"));
        }
    }

    @Test
    public void smsCodeAlone() throws Exception {
        DebitCardAuth auth = authScreen(SMS_CARD);
        identity(auth, "张三", "110101199001011234");
        smsCode(auth, PHONE);
        assertEquals("请注意查收短信", pluginToast());
        // After a code is sent, the request button stays disabled.
        assertFalse(auth.findViewById(R.id.btn_get_dynamic_sms).isEnabled());
        click(auth, R.id.btn_ok);
        ResultInfo result = next(auth);
        assertTrue(Screens.visibleTexts(result).contains("认证成功"));
        assertEquals(SMS_CARD, server.auth.verified.get(0));
    }

    @Test
    public void passwordAndSmsCode() throws Exception {
        DebitCardAuth auth = authScreen(BOTH_CARD);
        identity(auth, "李四", "310101198505056789");
        smsCode(auth, "13900139000");
        password(auth, "112233");
        click(auth, R.id.btn_ok);
        ResultInfo result = next(auth);
        assertTrue(Screens.visibleTexts(result).contains("认证成功"));
        assertEquals("<respCode>0000</respCode>", respXml());
        // The last request received: element 0 is the method name and element 1 is the request
        // body.
        String[] verify = server.auth.received.get(server.auth.received.size() - 1);
        assertEquals("verifyCode", verify[0]);
        // the PIN travels only as the encrypted block
        String block = verify[1].replaceAll(".*<password>(.*)</password>.*", "$1");
        // It must be 16 uppercase hex characters, not the typed digits.
        assertTrue(block, block.matches("[0-9A-F]{16}"));
    }

    @Test
    public void wrongPasswordShowsFailureAndReturnsIt() throws Exception {
        DebitCardAuth auth = authScreen(CARD);
        identity(auth, "张三", "110101199001011234");
        password(auth, "654321");
        click(auth, R.id.btn_ok);
        ResultInfo result = next(auth);
        assertTrue(Screens.visibleTexts(result).contains("认证失败"));
        // The reason is shown as code and description joined by "|".
        assertEquals("1007|银行卡密码错误", text(result, R.id.result_reason));
        assertEquals("<respCode>1007</respCode><respDesc>银行卡密码错误</respDesc>", respXml());
        // A failed password leaves the server's list of verified cards empty.
        assertTrue(server.auth.verified.isEmpty());
        click(result, R.id.btn_return);
        assertTrue(result.isFinishing());
    }

    @Test
    public void helpShowsCompanyInfoAndCallsService() throws Exception {
        DebitCardAuth auth = authScreen(CARD);
        click(auth, R.id.btn_help);
        HelpMain help = next(auth);
        click(help, R.id.company_info);
        WebView web = (WebView) help.findViewById(R.id.company_info_web);
        assertTrue(web.isShown());
        assertEquals("file:///android_asset/valbedor_company_info.html", shadowOf(web).getLastLoadedUrl());
        click(help, R.id.btn_back);
        // Back hides the company page inside the help screen without finishing it.
        assertFalse(web.isShown());
        assertFalse(help.isFinishing());

        click(help, R.id.tel);
        String tel = text(help, R.id.tel_number);
        assertTrue(Screens.visibleTexts(help).contains("您将拨打24小时客服电话:" + tel));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Only after the dialog's positive button is a call intent started, dialing the number
        // shown on the help screen.
        Intent call = started(help);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getData().toString());
    }

    @Test
    public void supportedBanksListed() throws Exception {
        InputBankCard input = next(startPlugin(merchant("appSysId"), ""));
        click(input, R.id.txt_getSupportBankList);
        SustainBankList banks = next(input);
        Screens.settle();
        ListView list = (ListView) banks.findViewById(R.id.lv_search);
        // Lays out the rows so that getChildAt() returns views to inspect.
        shadowOf(list).populateItems();
        JSONArray seeded = server.app.data.getJSONObject("authplugin").getJSONArray("banks");
        // One row for each seeded bank.
        assertEquals(seeded.length(), list.getCount());
        assertTrue(Screens.visibleTexts(banks).contains("招商银行"));
        // the credit-card mark only where the bank takes credit cards
        View second = list.getChildAt(1);
        assertEquals("建设银行", ((TextView) second.findViewById(R.id.bankname)).getText().toString());
        // Row 1 is 建设银行, which has no credit-card image but does have the debit one.
        assertNull(((android.widget.ImageView) second.findViewById(R.id.ig_xin)).getDrawable());
        assertTrue(((android.widget.ImageView) second.findViewById(R.id.ig_jie)).getDrawable() != null);
    }

    @Test
    public void suggestionSubmitted() throws Exception {
        DebitCardAuth auth = authScreen(CARD);
        click(auth, R.id.btn_help);
        HelpMain help = next(auth);
        click(help, R.id.sujestion);
        SubmitSujestion form = next(help);
        type(form, R.id.et_phone, PHONE);
        click(form, R.id.sujestion_submit);
        // Submitting with no content is refused with a toast.
        assertEquals("意见反馈内容不能为空！", pluginToast());

        type(form, R.id.et_sujestion, "短信验证码收到得太慢");
        click(form, R.id.sujestion_submit);
        Screens.settle();
        assertEquals("提交成功，感谢您的宝贵意见！", pluginToast());
        assertTrue(form.isFinishing());
        // The saved suggestion keeps the content, the phone and the merchant's appSysId as userId.
        JSONObject saved = server.app.data.getJSONObject("authplugin").getJSONArray("suggestions").getJSONObject(0);
        assertEquals("短信验证码收到得太慢", saved.getString("content"));
        assertEquals(PHONE, saved.getString("phone"));
        assertEquals(merchant("appSysId"), saved.getString("userId"));
    }
}
