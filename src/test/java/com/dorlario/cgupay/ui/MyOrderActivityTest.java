package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A19, A20 and MyOrderActivity2 (A25): my bills, their filters, a bill's detail and paying a pending one. */
public class MyOrderActivityTest extends AppTest {

    /** the rows a list shows now: the first text of each row */
    static int rows(Activity screen, int listId, View page) {
        ListView list = (ListView) (page == null ? screen.findViewById(listId) : page.findViewById(listId));
        shadowOf(list).populateItems();
        return list.getAdapter().getCount();
    }

    /** picks an item (or, with -1, the "全部" button) of the list dialog a button opened */
    static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (which < 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            shadowOf(dialog).clickOnItem(which);
        }
    }

    @Test
    public void billsOfBothPagesWithPeriodAndStatusFiltersAndRefresh() throws Exception {
        MyOrderActivity bills = show(new Intent(login(PHONE, PASSWORD), MyOrderActivity.class));
        Screens.settle();
        assertEquals(5, bills.allOrdersAdapter.getCount());
        assertTrue(Screens.visibleTexts(bills).contains("市自来水公司"));
        // the pending page: one bill to pay, counted on its tab
        assertEquals("1", text(bills, R.id.tab_total_count));
        click(bills, R.id.txt_tab_1);
        assertEquals(1, bills.viewPager.getCurrentItem());
        click(bills, R.id.txt_tab_0);

        click(bills, R.id.activity_my_order_all_left);
        choose(1);
        assertEquals("一周内", bills.leftButton.getText().toString());
        assertEquals(2, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_right);
        choose(1);
        assertEquals("待缴费", bills.rightButton.getText().toString());
        assertEquals(1, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_left);
        choose(-1);
        assertEquals(1, bills.allOrdersAdapter.getCount());
        click(bills, R.id.activity_my_order_all_left);
        choose(3);
        click(bills, R.id.activity_my_order_all_right);
        choose(-1);
        assertEquals(4, bills.allOrdersAdapter.getCount());

        // a new bill on the server shows after a refresh, the filters cleared
        org.json.JSONObject added = new org.json.JSONObject(
                server.app.data.getJSONObject("orders").getJSONArray(PHONE).getJSONObject(0).toString());
        server.app.data.getJSONObject("orders").getJSONArray(PHONE).put(added.put("orderno", "B20009"));
        click(bills, R.id.img_title_refresh);
        Screens.settle();
        assertEquals("扣款时间", bills.leftButton.getText().toString());
        assertEquals(6, bills.allOrdersAdapter.getCount());
    }
}
