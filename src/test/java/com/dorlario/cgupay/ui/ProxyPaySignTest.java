/*
 * Tests finding a merchant and signing a withholding agreement on the proxy-pay screens. The
 * merchant list is sorted by the spelling of the names, has a letter side bar and a board filter,
 * and can be searched. A merchant's project screen then queries an account, and the answer leads
 * either to the already-signed screen or to signing. pick clicks an item of the newest list
 * dialog, and queryAccount types an account and waits for the server. Signing needs a card, the
 * accepted agreement (its result handed back by hand) and an SMS code. The test then checks the
 * new entry in the server's paymentsigns array and follows pay-now to a confirm or query screen.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.sortlistview.MerchantEntry;
import com.dorlario.sortlistview.SideBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a merchant and a project to sign; signing a withholding agreement, then paying. */
public class ProxyPaySignTest extends SignSteps {

    static void pick(int item) {
        // The item is clicked on the dialog's own ListView with no row view; the position and the
        // id are both the item index.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
    }

    /** the merchant's project with an account number typed in, then 下一步 */
    static void queryAccount(ProjectQueryForProxyPayActivity project, String account) throws Exception {
        type(project, R.id.id_edit, account);
        click(project, R.id.query);
        Screens.settle();
    }

    @Test
    public void findMerchantAndProjectOfSignedAccount() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Screens.settle();
        Tab_Proxypay_Activity proxy = show(new Intent(home, Tab_Proxypay_Activity.class));
        Screens.settle();
        // the side bar: touching H brings the first merchant under H to the top
        SideBar bar = (SideBar) proxy.findViewById(R.id.sidrbar);
        // (index + 0.5) × height / letter count is the centre of that letter's band on the bar, so
        // the touch falls inside H and not on an edge.
        float y = (Arrays.asList(SideBar.letters).indexOf("H") + 0.5f) * bar.getHeight() / SideBar.letters.length;
        // A down event at x 1 and that height is enough for the bar to select the letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // The overlay shows the letter being touched.
        assertEquals("H", text(proxy, R.id.dialog));
        ListView merchants = (ListView) proxy.findViewById(R.id.country_lvcountry);
        Screens.settle();
        assertEquals("华润燃气", ((MerchantEntry) merchants.getItemAtPosition(merchants.getFirstVisiblePosition())).getName());

        // sorted by the spelling of the names
        List<String> shown = shown(proxy, R.id.country_lvcountry);
        // 安居物业 comes before 北控水务, as the spelling of their names puts A before B.
        assertTrue(shown.indexOf("安居物业") >= 0 && shown.indexOf("安居物业") < shown.indexOf("北控水务"));

        // board filter: 电费
        click(proxy, R.id.confirm_button);
        // Board item 2 is 电费, which leaves only the electricity merchants.
        pick(2);
        Screens.settle();
        assertEquals("电费", text(proxy, R.id.confirm_button));
        shown = shown(proxy, R.id.country_lvcountry);
        assertTrue(shown.contains("市供电公司"));
        assertFalse(shown.contains("市自来水公司"));
        // search within the board
        type(proxy, R.id.search_edit, "市");
        // The search applies within the chosen board, leaving one match for "市".
        assertEquals(1, merchants.getAdapter().getCount());
        // back to every board: the row tapped opens that merchant
        click(proxy, R.id.confirm_button);
        pick(0);
        Screens.settle();
        int row = 0;
        // Finds the merchant's position in the full list; row > 0 shows that the click opens the
        // row tapped, not simply the first one.
        while (!"市供电公司".equals(((MerchantEntry) merchants.getItemAtPosition(row)).getName())) {
            row++;
        }
        assertTrue(row > 0);
        shadowOf(merchants).performItemClick(row);
        ProjectQueryForProxyPayActivity project = next(proxy);
        Screens.settle();
        assertEquals("市供电公司", text(project, R.id.project_name));
        // The project screen opens on the merchant's first project.
        assertEquals("电费", text(project, R.id.action_button));

        // the account is signed already: the signed screen, then pay now
        queryAccount(project, "200300400");
        WithHoldSignSureActivity signed = next(project);
        // The result layout is shown with the bank's message for an account that is signed
        // already.
        assertEquals(View.VISIBLE, signed.findViewById(R.id.id_withsign_layout).getVisibility());
        assertEquals("该账户已签约", text(signed, R.id.id_bankmessage));
        click(signed, R.id.id_confirm_submit);
        Screens.settle();
        Intent pay = started(signed);
        assertEquals(ProjectQueryActivity.class.getName(), pay.getComponent().getClassName());
        // Pay-now passes the project and account to the query screen, as the signed-project list
        // does.
        assertEquals("I002", ((DeviceInfo) pay.getSerializableExtra("projectQueryResult")).getItemId());
        assertEquals("200300400", pay.getStringExtra("c_id"));
    }

    /** Back on the screen after a project with a locked account: the first project's account can be typed again. */
    @Test
    public void resumeRefillsFirstProjectOpen() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        // The screen is built through a controller so it can be paused and resumed within the
        // test.
        ActivityController<ProjectQueryForProxyPayActivity> screen = Robolectric.buildActivity(ProjectQueryForProxyPayActivity.class,
                new Intent(home, ProjectQueryForProxyPayActivity.class).putExtra("merch_id", "M001")).setup();
        ProjectQueryForProxyPayActivity project = screen.get();
        Screens.settle();
        click(project, R.id.action_button);
        pick(2);
        // Project 2 locks the account field.
        assertFalse(project.findViewById(R.id.id_edit).isEnabled());
        // After a pause and resume, the screen is back on the first project with the field
        // editable and the extra layout hidden.
        screen.pause().resume();
        assertEquals("水费", text(project, R.id.action_button));
        assertTrue(project.findViewById(R.id.id_edit).isEnabled());
        assertEquals(View.GONE, project.findViewById(R.id.extra_layout).getVisibility());
    }

    @Test
    public void signWithholdingThenPayNow() throws Exception {
        // the electricity account with a bill due, its seeded signing taken away (data/sign.json)
        server.app.data.getJSONObject("paymentsigns").getJSONArray(PHONE).remove(0);
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Intent intent = new Intent(home, ProjectQueryForProxyPayActivity.class);
        intent.putExtra("merch_id", "M002");
        ProjectQueryForProxyPayActivity project = show(intent);
        Screens.settle();
        queryAccount(project, "200300400");
        WithHoldSignActivity sign = next(project);
        // The signing screen shows the queried account and the holder's name under the 户名: label.
        assertEquals("200300400", text(sign, R.id.id_userid));
        assertEquals("户名:", text(sign, R.id.id_bankcard_label));
        assertEquals("张三", text(sign, R.id.id_idcardno));

        // the card: the user's only card, picked from the list
        click(sign, R.id.id_withsign_select);
        pick(0);
        assertEquals(CARD, text(sign, R.id.id_bankcard_selected));
        // signing needs the agreement accepted
        click(sign, R.id.id_sign_begin);
        assertTrue(Screens.visibleTexts(sign).contains("请阅读并勾选同意签署扣款协议"));
        // The prompt is dismissed before the agreement screen is opened.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // This view opens the agreement screen.
        click(sign, R.id.id_bankcard_select);
        ProxyagreementActivity agreement = next(sign);
        Screens.settle();
        assertTrue(Screens.visibleTexts(agreement).contains("代扣服务协议"));
        click(agreement, R.id.agreeButton);
        assertTrue(agreement.isFinishing());
        // The agreement's result is handed back by hand, which ticks the agree box.
        shadowOf(sign).receiveResult(new Intent(sign, ProxyagreementActivity.class), shadowOf(agreement).getResultCode(),
                null);
        assertTrue(((CheckBox) sign.findViewById(R.id.id_agree_check)).isChecked());

        click(sign, R.id.id_sign_begin);
        WithHoldSignSureActivity sure = next(sign);
        // The confirm screen reuses the sign screen's view ids for other fields: here the account
        // and the card.
        assertEquals("200300400", text(sure, R.id.id_idcardno));
        assertEquals("户名:", text(sure, R.id.id_bankcard_label));
        assertEquals(CARD, text(sure, R.id.id_idno));
        click(sure, R.id.id_sms_getcode);
        Screens.settle();
        assertEquals(server.app.smsCode(PHONE), text(sure, R.id.id_sms_verifycode));
        click(sure, R.id.id_button_confirm);
        Screens.settle();
        JSONArray signs = server.app.data.getJSONObject("paymentsigns").getJSONArray(PHONE);
        // The new signing is appended, so it is the last entry, with card id "1".
        JSONObject signed = signs.getJSONObject(signs.length() - 1);
        assertEquals("M002", signed.getString("merch_id"));
        assertEquals("200300400", signed.getString("c_id"));
        assertEquals("1", signed.getString("bankcardid"));
        assertEquals(View.VISIBLE, sure.findViewById(R.id.id_withsign_layout).getVisibility());
        assertEquals("签约成功", text(sure, R.id.id_bankmessage));

        // pay now: the confirm screen with the account's bill
        click(sure, R.id.id_confirm_submit);
        MyPayActivity pay = next(sure);
        assertTrue(Screens.visibleTexts(pay).containsAll(Arrays.asList("市供电公司", "200300400", "￥58.20")));
    }
}
