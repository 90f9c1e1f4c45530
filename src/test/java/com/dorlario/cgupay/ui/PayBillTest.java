/*
 * Tests the merchant pay flow. A merchant's project is chosen and an account number and amount are
 * checked, then the confirm screen shows the amount, fee and total. Ticking bills on the charges
 * screen changes the sum, and the bill is paid by card with an SMS code. projectsOf opens
 * ProjectQueryActivity for a merch_id the way the merchant list does, and choose picks a project
 * from its dialog. error reads a field's inline message, and requests counts server calls so a
 * test can show that a failed check sent nothing. Results are checked both on screen and in
 * server.app.data, where the tests read the paid flags, bill entries and common payments.
 */
package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a bill of a merchant (project choice and checks, the pay info's screens, paying by card). */
public class PayBillTest extends AppTest {

    /** Logged in, the pay screen of a merchant (as its entry in the merchant list opens it) with its projects. */
    private ProjectQueryActivity projectsOf(String merchId) throws Exception {
        login(PHONE, PASSWORD);
        // The intent is built on the application context, so the screen depends only on the
        // merch_id extra and the login state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectQueryActivity.class);
        intent.putExtra("merch_id", merchId);
        ProjectQueryActivity query = show(intent);
        Screens.settle();
        return query;
    }

    private static void choose(ProjectQueryActivity query, int which) {
        // The action button opens the merchant's projects as a list dialog, and the item is
        // clicked in the newest dialog.
        click(query, R.id.action_button);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        // A field with no error gives null, so tests can assert either an exact message or its
        // absence.
        return error == null ? null : error.toString();
    }

    private int requests(String endpoint) {
        int count = 0;
        // Each received entry holds the endpoint name at [0], and every match adds one to the
        // count.
        for (String[] request : server.app.received) {
            count += endpoint.equals(request[0]) ? 1 : 0;
        }
        return count;
    }

    /** Choosing a project, the account and amount checks, and the pay info on the confirm screen. */
    @Test
    public void amountProjectIsCheckedThenConfirmScreenShowsTotal() throws Exception {
        ProjectQueryActivity query = projectsOf("M001");
        assertEquals("市自来水公司", text(query, R.id.project_name));
        // The first project, 水费, is preselected on the action button.
        assertEquals("水费", text(query, R.id.action_button));

        choose(query, 1);
        assertEquals("水费预存", text(query, R.id.action_button));
        // Project 1 (水费预存) takes an amount, so the unpaid-amount layout is shown.
        assertTrue(query.findViewById(R.id.unpaid_layout).isShown());
        click(query, R.id.query);
        // The account number is checked before the amount, so the error appears on the id field
        // first.
        assertEquals("请输入用户编号", error(query, R.id.id_edit));

        type(query, R.id.id_edit, "100200300");
        type(query, R.id.paid_amount, "5");
        click(query, R.id.query);
        // An amount of 5 is refused against the minimum of 10.0.
        assertEquals("付费金额不能小于10.0", error(query, R.id.paid_amount));
        type(query, R.id.paid_amount, ".");
        click(query, R.id.query);
        // "." does not parse as an amount, so it is reported as missing rather than as too small.
        assertEquals("请输入付费金额", error(query, R.id.paid_amount));
        // None of the failed checks reached the server.
        assertEquals(0, requests("projectPayinfoQuery"));

        type(query, R.id.paid_amount, "50");
        click(query, R.id.query);
        MyPayActivity pay = next(query);
        assertEquals("水费预存", text(pay, R.id.view_my_pay_order_desc));
        assertEquals("100200300", text(pay, R.id.view_my_pay_order_no));
        assertEquals("￥50", text(pay, R.id.activity_my_pay_amount));
        assertEquals("￥1.00", text(pay, R.id.activity_my_pay_fee));
        // The amount of 50 plus the fee of 1.00 gives a total of ￥51.00.
        assertEquals("￥51.00", text(pay, R.id.activity_my_fact_pay_amount));
        // The prepay project offers no link to the bill list.
        assertFalse(pay.findViewById(R.id.activity_my_pay_to_sign).isShown());
    }

    /** The other answers: a withholding project goes to signing, nothing due, no projects. */
    @Test
    public void payInfoBranchesOpenSigningNoPayModelAndNoData() throws Exception {
        ProjectQueryActivity query = projectsOf("M002");
        type(query, R.id.id_edit, "200300999");
        click(query, R.id.query);
        Screens.settle();
        // M002's project is a withholding one, so querying its account starts the signing screen
        // instead of the pay screen.
        assertEquals(WithHoldSignActivity.class.getName(), started(query).getComponent().getClassName());

        query = show(new Intent(query, ProjectQueryActivity.class).putExtra("merch_id", "M001"));
        Screens.settle();
        type(query, R.id.id_edit, "100200399");
        click(query, R.id.query);
        NoPayModelActivity paid = next(query);
        // Account 100200399 of M001 owes nothing, so the no-payment screen opens with the account
        // holder's name.
        assertTrue(Screens.visibleTexts(paid).contains("该账户本期费用已缴清"));
        assertTrue(Screens.visibleTexts(paid).contains("李四"));

        query = show(new Intent(query, ProjectQueryActivity.class).putExtra("merch_id", "M004"));
        NoDataActivity none = next(query);
        // With no projects for M004, the query screen closes itself and starts the empty-data
        // screen.
        assertTrue(query.isFinishing());
        assertEquals("暂无收费项目", text(none, R.id.no_data_text));
    }

    /** The account's bills, one unticked, paid by card with the SMS code and added to common payments. */
    @Test
    public void billsPaidByCardWithCodeShowDoneScreen() throws Exception {
        ProjectQueryActivity query = projectsOf("M001");
        type(query, R.id.id_edit, "100200300");
        click(query, R.id.query);
        Screens.settle();
        // The pay screen is built through a controller so it can be stopped and resumed while the
        // charges screen is in front.
        ActivityController<MyPayActivity> controller = Robolectric.buildActivity(MyPayActivity.class, started(query)).setup();
        MyPayActivity pay = controller.get();
        // The account's two bills add up to ￥79.00.
        assertEquals("￥79.00", text(pay, R.id.activity_my_fact_pay_amount));

        click(pay, R.id.activity_my_pay_to_sign);
        PayInDetailActivity detail = show(started(pay));
        controller.pause().stop();
        ListView bills = (ListView) detail.findViewById(R.id.contract_list);
        shadowOf(bills).populateItems();
        bills.getChildAt(0).findViewById(R.id.contract_check).performClick();
        // Unticking the first bill leaves 79.00 − 36.50 = 42.50.
        assertEquals("￥42.50", text(detail, R.id.total_money));
        // Bringing the pay screen back to the front makes it show the selection changed on the
        // charges screen.
        controller.restart().start().resume();
        assertEquals("￥42", text(pay, R.id.activity_my_pay_amount));
        assertEquals("￥42.50", text(pay, R.id.activity_my_fact_pay_amount));

        click(pay, R.id.activity_my_pay_next);
        Intent toRoutes = started(pay);
        PayRouteActivity routes = show(toRoutes);
        ListView list = (ListView) routes.findViewById(R.id.route_list);
        shadowOf(list).populateItems();
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // The route screen's result is handed back by hand, and from it the pay screen sets the
        // chosen card number.
        shadowOf(pay).receiveResult(toRoutes, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        // The first of the 3 routes is the card shown here.
        assertEquals("付款卡号:6222020200001234567", text(pay, R.id.activity_my_pay_card_no));

        click(pay, R.id.activity_my_pay_button);
        // Paying before the SMS code is filled in brings up a prompt for the code.
        assertTrue(Screens.visibleTexts(pay).contains("请输入短信验证码"));
        click(pay, R.id.activity_send_verify_code);
        Screens.settle();
        assertEquals(server.app.smsCode(PHONE), text(pay, R.id.activity_my_pay_verify_code));
        click(pay, R.id.view_my_pay_to_route_row);
        // Tapping the route row ticks the box that adds the account to common payments.
        assertTrue(((CheckBox) pay.findViewById(R.id.view_my_pay_is_auto)).isChecked());

        click(pay, R.id.activity_my_pay_button);
        MyPayDoneActivity done = next(pay);
        String transno = text(done, R.id.activity_my_pay_done_order_no);
        // The transaction number shown on the done screen is the key of the order the server
        // recorded.
        JSONObject order = server.app.data.getJSONObject("payorders").getJSONObject(transno);
        assertTrue(order.getBoolean("paid"));
        assertEquals("42.50", text(done, R.id.activity_my_pay_done_date));
        assertEquals("6222020200001234567", text(done, R.id.activity_my_pay_done_card));
        JSONObject account = server.app.data.getJSONArray("payaccounts").getJSONObject(0);
        assertFalse(account.getJSONArray("bills").getJSONObject(0).getBoolean("paid"));
        // Only the second bill, the one left ticked, is marked paid on the server.
        assertTrue(account.getJSONArray("bills").getJSONObject(1).getBoolean("paid"));
        // The account was added to the user's common payments.
        assertEquals("100200300", server.app.user(PHONE).getJSONArray("activepayments").getJSONObject(0).getString("c_id"));
    }

    /** The charges screen in its list form (header and footer), which nothing starts, on the same bills. */
    @Test
    public void chargesListFormShowsBillsAndTotal() throws Exception {
        ProjectQueryActivity query = projectsOf("M001");
        type(query, R.id.id_edit, "100200300");
        click(query, R.id.query);
        MyPayActivity pay = next(query);
        // The screen is shown with no extras and still lists the current account's bills.
        PayInDetailActivity2 detail = show(new Intent(pay, PayInDetailActivity2.class));
        ListView bills = (ListView) detail.findViewById(R.id.contract_list);
        shadowOf(bills).populateItems();
        assertTrue(Screens.visibleTexts(detail).contains("市自来水公司"));
        assertTrue(Screens.visibleTexts(detail).contains("￥79.00"));
        // Child 0 is the list's header, so child 2 is the second bill (42.50); unticking it leaves
        // 79.00 − 42.50 = 36.50.
        bills.getChildAt(2).findViewById(R.id.contract_check).performClick();
        assertTrue(Screens.visibleTexts(detail).contains("￥36.50"));
    }
}
