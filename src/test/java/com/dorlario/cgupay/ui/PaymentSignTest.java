/*
 * Tests the signed projects of the first bank card: signList goes from the card list through the
 * card's bank name to the list of its signed projects. Cancelling a signing takes a confirm
 * dialog, an SMS code and submit; the removal screen's result is then handed back so the list
 * reloads. The server's paymentsigns array for PHONE is checked to show the signing is gone.
 * Paying a signed project opens the query screen with the project and account passed in as extras.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.model.DeviceInfo;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The projects signed on a card; cancelling a signing with an SMS code; paying a signed project. */
public class PaymentSignTest extends SignSteps {

    /** 我的银行卡 -> the card's bank name -> 我的签约项目 */
    MyPaymentSignListActivity signList() throws Exception {
        MyBankcardListActivity cards = myCards();
        row(cards, R.id.listviews2, 0).findViewById(R.id.bank_name).performClick();
        MyPaymentSignListActivity list = next(cards);
        Screens.settle();
        return list;
    }

    JSONArray signs() throws Exception {
        // The server's signings for PHONE, which cancelling a signing edits in place.
        return server.app.data.getJSONObject("paymentsigns").getJSONArray(PHONE);
    }

    @Test
    public void cancelSigningWithSmsCode() throws Exception {
        MyPaymentSignListActivity list = signList();
        List<String> shown = shown(list, R.id.activity_payment_sign_list_linalist);
        assertTrue(shown.contains("市供电公司"));
        assertTrue(shown.contains("燃气费"));
        // a project paid by the bank itself shows its message instead of a pay button
        assertTrue(shown.contains("本期燃气费已于每月5日自动代扣"));
        // Row 1 is the gas project paid by withholding, so its pay action is hidden.
        assertEquals(View.GONE, row(list, R.id.activity_payment_sign_list_linalist, 1)
                .findViewById(R.id.paymentsign_action).getVisibility());

        row(list, R.id.activity_payment_sign_list_linalist, 1).findViewById(R.id.paymentsign_remove).performClick();
        // The removal first asks for confirmation in a dialog.
        answer(true);
        RemoveSignPaymentActivity remove = next(list);
        assertEquals("市燃气公司", text(remove, R.id.merch_name));
        assertEquals("300400500", text(remove, R.id.c_id));
        click(remove, R.id.btn_get_verify);
        Screens.settle();
        assertEquals(server.app.smsCode(PHONE), text(remove, R.id.verify_code));
        click(remove, R.id.btn_submit);
        Screens.settle();
        assertEquals("签约项目解约成功!", toast());
        assertTrue(remove.isFinishing());
        // Of the two seeded signings, one remains.
        assertEquals(1, signs().length());

        // Handing the removal screen's result back to the list makes it load the signings again.
        shadowOf(list).receiveResult(new Intent(list, RemoveSignPaymentActivity.class), shadowOf(remove).getResultCode(), null);
        Screens.settle();
        shown = shown(list, R.id.activity_payment_sign_list_linalist);
        assertTrue(shown.contains("市供电公司"));
        assertFalse(shown.contains("市燃气公司"));
    }

    @Test
    public void paySignedProject() throws Exception {
        MyPaymentSignListActivity list = signList();
        row(list, R.id.activity_payment_sign_list_linalist, 0).findViewById(R.id.paymentsign_action).performClick();
        Screens.settle();
        Intent pay = started(list);
        assertEquals(ProjectQueryActivity.class.getName(), pay.getComponent().getClassName());
        // The intent carries the project as a DeviceInfo and the account number, so the user
        // doesn't have to choose or type them.
        assertEquals("I002", ((DeviceInfo) pay.getSerializableExtra("projectQueryResult")).getItemId());
        assertEquals("200300400", pay.getStringExtra("c_id"));
        ProjectQueryActivity query = show(pay);
        Screens.settle();
        // The query goes through with nothing typed, because the account comes from the c_id
        // extra.
        click(query, R.id.query);
        MyPayActivity confirm = next(query);
        assertTrue(Screens.visibleTexts(confirm).containsAll(java.util.Arrays.asList("市供电公司", "200300400", "￥58.20")));
    }
}
