/*
 * Covers the bank-card screens: unbinding a card with an SMS code from the list, binding one where
 * the auth plugin's answer is given by setting its static result fields, and unbinding through
 * VerifyPhonenumActivity. Each test starts from myCards, inherited from SignSteps, and checks both
 * the screen and the cards stored on the fake server, read through cards(). Robolectric does not
 * deliver activity results by itself, so the test hands the child screen's result code to the list
 * through receiveResult, and the list then shows the change.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.util.Md5Utils;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bank cards, binding and unbinding one (the app side), and VerifyPhonenumActivity. */
public class BankcardTest extends SignSteps {

    @Test
    public void unbindCardWithSmsCode() throws Exception {
        MyBankcardListActivity list = myCards();
        assertTrue(shown(list, R.id.listviews2).contains(CARD));
        // answer(true) confirms the unbind prompt, after which the removal screen is started with
        // the card's number.
        row(list, R.id.listviews2, 0).findViewById(R.id.unbind_button).performClick();
        answer(true);
        RemoveSignBankcardActivity remove = next(list);
        assertEquals(CARD, text(remove, R.id.card_no));

        // a wrong code is refused and the card stays
        type(remove, R.id.verify_code, "000000".equals(server.app.smsCode(PHONE)) ? "111111" : "000000");
        click(remove, R.id.btn_submit);
        Screens.settle();
        assertTrue(Screens.visibleTexts(remove).contains("验证码错误"));
        assertEquals(1, cards().length());

        // Asking for a code fills the field with the code the server sent, which is checked
        // against smsCode before submitting.
        click(remove, R.id.btn_get_verify);
        Screens.settle();
        assertEquals(server.app.smsCode(PHONE), text(remove, R.id.verify_code));
        click(remove, R.id.btn_submit);
        Screens.settle();
        assertEquals("银行卡解约成功!", toast());
        assertTrue(remove.isFinishing());
        assertEquals(0, cards().length());
        // the projects signed on the card end with it
        assertEquals(0, server.app.data.getJSONObject("paymentsigns").getJSONArray(PHONE).length());

        // Passing the removal screen's result code back to the list makes it reload, after which
        // the unbound card is no longer shown.
        shadowOf(list).receiveResult(new Intent(list, RemoveSignBankcardActivity.class), shadowOf(remove).getResultCode(), null);
        assertFalse(shown(list, R.id.listviews2).contains(CARD));
    }

    @Test
    public void bindCardThroughAuthPlugin() throws Exception {
        MyBankcardListActivity list = myCards();
        // Row 0 holds the existing card, so row 1 is the add-card entry.
        row(list, R.id.listviews2, 1).findViewById(R.id.btn_addcard).performClick();
        Screens.settle();
        // The sign screen is built through a controller, so the test can pause and resume it the
        // way a return from the plugin would.
        ActivityController<SignBankCardActivity> controller = Robolectric.buildActivity(SignBankCardActivity.class,
                started(list)).setup();
        SignBankCardActivity sign = controller.get();
        // the first bank is chosen; pick the second
        click(sign, R.id.btn_next);
        // Item 1 of the bank dialog replaces the first bank, which is chosen by default.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("建设银行", text(sign, R.id.btn_next));

        String cardNo = "6227001234567890123";
        type(sign, R.id.sign_verify_code, cardNo);
        click(sign, R.id.btn_add);
        Intent plugin = started(sign);
        assertEquals(Initialize.class.getName(), plugin.getComponent().getClassName());
        // the plugin gets the app id and a sign made with the app key, both decrypted from the login reply
        String authXml = plugin.getStringExtra("authXml");
        String appId = server.app.data.getJSONObject("signauth").getString("appid");
        String appKey = server.app.data.getJSONObject("signauth").getString("appkey");
        assertTrue(authXml.contains("<appSysId>" + appId + "</appSysId><cardNo>" + cardNo + "</cardNo>"));
        // The sign is the UTF-8 MD5 of the app id, the card number and the app key joined, so the
        // test recomputes it from the server's values.
        assertTrue(authXml.contains("<sign>" + Md5Utils.stringMd5(appId + cardNo + appKey, "UTF-8") + "</sign>"));

        // the plugin reports a failure: its message shows and nothing is registered
        PluginUtil.respXml = "<respCode>2001</respCode><respDesc>持卡人信息不符</respDesc>";
        // Pausing and resuming makes the screen read the plugin's reply from PluginUtil.respXml,
        // as it does when coming back from the plugin.
        controller.pause().resume();
        Screens.settle();
        // A failing reply is shown as its description followed by the code in parentheses, for
        // example 持卡人信息不符(2001).
        assertEquals("持卡人信息不符(2001)", toast());
        assertEquals(1, cards().length());

        // the plugin verified the card: the card is registered with the server
        click(sign, R.id.btn_add);
        PluginUtil.respXml = "<respCode>0000</respCode>";
        // On success the screen takes the card number, ID number and holder from AppState and
        // sends them to the server.
        AppState.cardNo = cardNo;
        AppState.idNo = "110101199001011234";
        AppState.holderName = "张三";
        controller.pause().resume();
        Screens.settle();
        assertEquals("签约成功!", toast());
        assertTrue(sign.isFinishing());
        assertEquals(2, cards().length());
        // The second stored card is the one just bound, with the bank code for the bank picked in
        // the dialog.
        assertEquals("0105", cards().getJSONObject(1).getString("bankcode"));
        assertEquals(cardNo, cards().getJSONObject(1).getString("u_bankcard"));

        // Handing the sign screen's result code to the list makes it reload and show the new card.
        shadowOf(list).receiveResult(new Intent(list, SignBankCardActivity.class), shadowOf(sign).getResultCode(), null);
        assertTrue(shown(list, R.id.listviews2).contains(cardNo));
    }

    @Test
    public void verifyPhonenumUnbindsCard() throws Exception {
        myCards();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhonenumActivity.class);
        // These extras select the unbind flow for the given card, which sets the tip text checked
        // below.
        intent.putExtra("operateType", "bankcardSignOperate");
        intent.putExtra("opertype", "2");
        intent.putExtra("bankname", "工商银行");
        intent.putExtra("u_bankcard", CARD);
        intent.putExtra("u_cardname", "张三");
        VerifyPhonenumActivity verify = show(intent);
        assertEquals("您正在办理解除银行卡签约业务", text(verify, R.id.id_tip));
        assertEquals("接收短信的手机是：" + PHONE, text(verify, R.id.id_userphone));

        // the code the server sent for unbinding
        click(verify, R.id.id_sms_getcode);
        Screens.settle();
        assertEquals("验证码已发送,1分钟后失效", toast());
        // Types the code the server sent for this phone, so the submit succeeds.
        type(verify, R.id.id_sms_verifycode, server.app.smsCode(PHONE));
        click(verify, R.id.id_sms_submit);
        Screens.settle();
        assertEquals("银行卡解约成功!", toast());
        assertTrue(verify.isFinishing());
        assertEquals(0, cards().length());
    }
}
