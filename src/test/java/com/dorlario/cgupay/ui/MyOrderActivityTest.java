/*
 * Drives both bill-list screens and the pay path of a pending bill. Each test logs in, shows a
 * screen and waits with Screens.settle for the server's replies, then clicks views and dialog
 * items and asserts adapter counts, button labels and visible texts. The expected counts come from
 * the bills seeded for PHONE on the server: five in all, one of them pending. rows and choose are
 * shared by all three tests, and lastRequest reads the server's received list to check what the
 * app sent. One test adds a bill to server.app.data directly, then refreshes so the screen picks
 * it up.
 */
package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bills and MyOrderActivity2: their filters, a bill's detail and paying a pending one. */
public class MyOrderActivityTest extends AppTest {

    /** the number of rows the bill list shows now */
    static int rows(Activity screen) {
        // The bill list of the screen currently shown, looked up by the id shared by both bill
        // screens.
        ListView list = (ListView) screen.findViewById(R.id.activity_pay_list_switcher);
        // populateItems makes Robolectric build the list's rows, so getChildAt works afterwards
        // for rows the filter has just changed.
        shadowOf(list).populateItems();
        return list.getAdapter().getCount();
    }

    /** picks an item (or, with -1, the "全部" button) of the list dialog a button opened */
    static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A negative index stands for the dialog's negative button, so the filter can be cleared
        // rather than set.
        if (which < 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            shadowOf(dialog).clickOnItem(which);
        }
        // Running the main looper's queued work applies the dialog's choice, so the button label
        // and filtered count are already updated when the caller asserts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void billsOfBothPagesWithPeriodAndStatusFiltersAndRefresh() throws Exception {
        MyOrderActivity bills = show(new Intent(login(PHONE, PASSWORD), MyOrderActivity.class));
        Screens.settle();
        // All five seeded bills are listed while both filters are unset.
        assertEquals(5, bills.allOrdersAdapter.getCount());
        assertTrue(Screens.visibleTexts(bills).contains("市自来水公司"));
        // the pending page: one bill to pay, counted on its tab
        assertEquals("1", text(bills, R.id.tab_total_count));
        click(bills, R.id.txt_tab_1);
        assertEquals(1, bills.viewPager.getCurrentItem());
        click(bills, R.id.txt_tab_0);

        // The left button sets the period filter and the right button sets the status filter; each
        // opens a list dialog.
        click(bills, R.id.activity_my_order_all_left);
        choose(1);
        assertEquals("一周内", bills.leftButton.getText().toString());
        // Period item 1 (一周内) keeps 2 of the 5 bills.
        assertEquals(2, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_right);
        choose(1);
        assertEquals("待缴费", bills.rightButton.getText().toString());
        // The two filters combine: of the 2 bills within a week, 1 is pending.
        assertEquals(1, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_left);
        choose(-1);
        // Clearing the period still leaves 1, because the status filter stays set and only one
        // bill is pending at all.
        assertEquals(1, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_left);
        choose(3);
        click(bills, R.id.activity_my_order_all_right);
        choose(-1);
        // Period item 3 with the status cleared keeps 4 of the 5 bills.
        assertEquals(4, bills.allOrdersAdapter.getCount());

        // a new bill on the server shows after a refresh, the filters cleared
        org.json.JSONObject added = new org.json.JSONObject(
                server.app.data.getJSONObject("orders").getJSONArray(PHONE).getJSONObject(0).toString());
        // The added bill is a copy of the first one made through its JSON text, so giving it a new
        // orderno leaves the seeded bill unchanged.
        server.app.data.getJSONObject("orders").getJSONArray(PHONE).put(added.put("orderno", "B20009"));
        click(bills, R.id.img_title_refresh);
        Screens.settle();
        // The refresh puts back the button's default label, which shows the filter was reset, and
        // the count goes from 5 to 6.
        assertEquals("扣款时间", bills.leftButton.getText().toString());
        assertEquals(6, bills.allOrdersAdapter.getCount());
    }

    /** the last request the server received for an endpoint, as JSON */
    org.json.JSONObject lastRequest(String endpoint) throws Exception {
        // Scanning from the end finds the newest request for the endpoint; each received entry
        // holds the endpoint at [0] and the JSON body at [1].
        for (int i = server.app.received.size() - 1; i >= 0; i--) {
            if (endpoint.equals(server.app.received.get(i)[0])) {
                return new org.json.JSONObject(server.app.received.get(i)[1]);
            }
        }
        // Failing with the endpoint's name makes a missing call show up clearly instead of as a
        // null.
        throw new AssertionError("no " + endpoint + " request");
    }

    @Test
    public void pendingBillDetailLeadsToThePayScreen() throws Exception {
        // a withholding account was looked up on the proxy-pay screen before
        AppConfig.proxyPayQuery = true;
        MyOrderActivity bills = show(new Intent(login(PHONE, PASSWORD), MyOrderActivity.class));
        Screens.settle();
        // the pending bill, on the second page
        click(bills, R.id.txt_tab_1);
        // The pending page is the pager child without a period filter button; if more than one
        // child lacks it, the later one is used.
        ListView pending = null;
        for (int i = 0; i < bills.viewPager.getChildCount(); i++) {
            if (bills.viewPager.getChildAt(i).findViewById(R.id.activity_my_order_all_left) == null) {
                pending = (ListView) bills.viewPager.getChildAt(i).findViewById(R.id.activity_pay_list_switcher);
            }
        }
        shadowOf(pending).populateItems();
        // Clicking the first pending row's action button opens that bill's detail screen.
        pending.getChildAt(0).findViewById(R.id.action_button).performClick();
        PaybatchDetailActivity detail = next(bills);
        Screens.settle();
        assertEquals("W202412", lastRequest("paybatchDetailQuery").getString("orderno"));
        assertTrue(Screens.visibleTexts(detail).containsAll(java.util.Arrays.asList("市自来水公司", "水费", "待缴费", "￥42.00")));
        // The detail screen offers the pay button only for a bill that is still pending.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirm_payee).getVisibility());

        click(detail, R.id.confirm_payee);
        Screens.settle();
        org.json.JSONObject pay = lastRequest("projectPayinfoQuery");
        assertEquals("W202412", pay.getString("orderno"));
        // The pay-info request sends 42.50 as paymoney, while the detail screen showed ￥42.00.
        assertEquals("42.50", pay.getString("paymoney"));
        MyPayActivity payScreen = next(detail);
        assertTrue(Screens.visibleTexts(payScreen).containsAll(java.util.Arrays.asList("市自来水公司", "水费", "100200300")));
        // that bill alone, paid by the first card with the SMS code
        assertEquals("￥42.50", text(payScreen, R.id.activity_my_fact_pay_amount));
        click(payScreen, R.id.activity_send_verify_code);
        Screens.settle();
        click(payScreen, R.id.activity_my_pay_button);
        MyPayDoneActivity done = next(payScreen);
        // The view with the done_date id holds the paid amount.
        assertEquals("42.50", text(done, R.id.activity_my_pay_done_date));

        // my bills: the bill is paid, nothing is pending
        bills = show(new Intent(done, MyOrderActivity.class));
        Screens.settle();
        click(bills, R.id.activity_my_order_all_right);
        choose(1);
        // With the status filter on pending, no bills remain, and the tab's pending count is
        // hidden, not shown as 0.
        assertEquals(0, bills.allOrdersAdapter.getCount());
        assertEquals(View.GONE, bills.findViewById(R.id.tab_total_count).getVisibility());
    }

    @Test
    public void secondBillScreenListsAndFiltersWhenStarted() throws Exception {
        // This screen has one list and no pager, so rows counts its rows directly.
        MyOrderActivity2 bills = show(new Intent(login(PHONE, PASSWORD), MyOrderActivity2.class));
        Screens.settle();
        assertEquals(5, rows(bills));
        click(bills, R.id.activity_my_order_all_left);
        choose(2);
        assertEquals("一个月内", bills.leftButton.getText().toString());
        // Period item 2 (一个月内) keeps 3 of the 5 bills, and status item 2 narrows these to 1.
        assertEquals(3, rows(bills));
        click(bills, R.id.activity_my_order_all_right);
        choose(2);
        assertEquals(1, rows(bills));
        click(bills, R.id.img_title_refresh);
        Screens.settle();
        // The refresh resets the status filter to its default label and shows all 5 rows again.
        assertEquals("扣款状态", bills.rightButton.getText().toString());
        assertEquals(5, rows(bills));
        ListView list = (ListView) bills.findViewById(R.id.activity_pay_list_switcher);
        list.getChildAt(4).findViewById(R.id.mypay_detail_btn).performClick();
        // The fifth row's detail button starts a screen with that bill's number as the transno
        // extra.
        assertEquals("B20005", started(bills).getStringExtra("transno"));
    }
}
