/*
 * Drives one payment from the app's project query screen into the payment SDK's screens and back.
 * It checks what the app shows and what the server records. orderToSdk logs in, makes sure the SDK
 * framework has started, queries a project for an amount, picks a route and presses pay. It
 * returns the MyPayActivity that launched the SDK, and each test then follows the SDK's screens
 * from there with next(...). The server's payorders and orders data is read before and after the
 * payment to see the order change state.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.ui.LoginActivity;
import com.lanvelix.cyberpay.assist.ui.MainPayActivity;
import com.lanvelix.cyberpay.assist.ui.PayCommonCreditCardsInputActivity;
import com.lanvelix.cyberpay.assist.ui.PayResultActivity;
import com.lanvelix.cyberpay.assist.ui.SdkPayTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying through the payment SDK: the app's order paid in the SDK, the result back on the app's screens. */
public class SdkHandOffTest extends AppTest {

    /** Logged in, an amount for the water prepay project, the bank route chosen, paid: the SDK's pay starts. */
    private MyPayActivity orderToSdk() throws Exception {
        login(PHONE, PASSWORD);
        // If the framework's start has not completed, running the application's onCreate again
        // starts it. The assertion stops the test here rather than deep inside the SDK screens.
        if (!FrameworkManager.frameworkInitOK()) {
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(FrameworkManager.frameworkInitOK());
        }
        ProjectQueryActivity query = show(new Intent(RuntimeEnvironment.getApplication(), ProjectQueryActivity.class)
                .putExtra("merch_id", "M001"));
        Screens.settle();
        click(query, R.id.action_button);
        // The action button opens a choice dialog, and its item at index 1 is picked before the
        // number and the amount are typed.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        type(query, R.id.id_edit, "100200300");
        type(query, R.id.paid_amount, "20");
        click(query, R.id.query);
        MyPayActivity pay = next(query);
        click(pay, R.id.activity_my_pay_next);
        // Robolectric does not run the started route screen by itself, so it is built from the
        // intent pay started. Its result is handed back through receiveResult, as onActivityResult
        // would deliver it.
        Intent toRoutes = started(pay);
        PayRouteActivity routes = show(toRoutes);
        ListView list = (ListView) routes.findViewById(R.id.route_list);
        shadowOf(list).populateItems();
        // The row at position 1 is the bank route that the payment goes through.
        shadowOf(list).performItemClick(1);
        shadowOf(pay).receiveResult(toRoutes, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        click(pay, R.id.activity_my_pay_button);
        return pay;
    }

    /** The order paid with a saved credit card in the SDK; the app shows its done screen, the order is paid. */
    @Test
    public void paidInSdkShowsDoneScreen() throws Exception {
        MyPayActivity pay = orderToSdk();
        MainPayActivity start = next(pay);
        // The SDK's start intent carries the order as JSON in its data extra. Its ORDERNO is the
        // key under which the server keeps the order in payorders.
        String transno = new JSONObject(start.getIntent().getStringExtra("data")).getString("ORDERNO");
        JSONObject order = server.app.data.getJSONObject("payorders").getJSONObject(transno);
        assertFalse(order.getBoolean("paid"));
        // The 20 typed on the query screen becomes a fee of 21.00. The SDK's pay page is checked
        // below to show that same amount.
        assertEquals("21.00", order.getString("payfee"));
        LoginActivity login = next(start);
        MainPayActivity page = SdkPayTest.passLogin(login);
        assertEquals("21.00元", text(page, R.id.txt_je_content));
        click(page, R.id.id_common_footer_btn_green);
        PayCommonCreditCardsInputActivity input = next(page);
        SdkPayTest.keys((EditText) input.findViewById(R.id.edt_expdate_month), "12");
        SdkPayTest.keys((EditText) input.findViewById(R.id.edt_expdate_year), "28");
        SdkPayTest.keys((EditText) input.findViewById(R.id.edt_creditcard_cvn), "123");
        click(input, R.id.id_common_check_vercode_btn_get_code);
        Screens.settle();
        // The code field is filled with the SMS code the server issued for the card's phone
        // number.
        SdkPayTest.code(input.getWindow().getDecorView(), server.app.smsCode("13800138000"));
        click(input, R.id.id_common_footer_btn_green);
        PayResultActivity result = next(input);
        click(result, R.id.bu_payback);

        // order is the server's own JSON object, so reading paid again after the done screen opens
        // sees the change the payment made. The app's order list for PHONE gets result code 00 on
        // success.
        MyPayDoneActivity done = next(pay);
        assertEquals("支付成功", toast());
        assertEquals(transno, text(done, R.id.activity_my_pay_done_order_no));
        assertTrue(order.getBoolean("paid"));
        assertEquals("00", server.app.data.getJSONObject("orders").getJSONArray(PHONE).getJSONObject(0).getString("resu_code"));
    }

    /** Back on the SDK's pay page cancels: "03" reaches the app, which says so and stays. */
    @Test
    public void cancelledInSdkReturns03() throws Exception {
        MyPayActivity pay = orderToSdk();
        MainPayActivity start = next(pay);
        MainPayActivity page = SdkPayTest.passLogin((LoginActivity) next(start));
        // The back image on the SDK's pay page cancels. The SDK page finishes while pay stays
        // open, and the app shows the cancel toast.
        click(page, R.id.id_common_footer_img_back);
        assertEquals("取消支付", toast());
        assertFalse(pay.isFinishing());
        assertTrue(page.isFinishing());
    }
}
