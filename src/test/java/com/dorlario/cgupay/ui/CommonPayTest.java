/*
 * Seeds two active payments on the fake server, built by common, before the common-payment tab is
 * shown. Paying again from the first row opens the project query, filled with that row's item and
 * customer number, and then the pay screen. Deleting the second row, once confirmed, removes it
 * from the server's array and from the list's adapter.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The common payments: delete one, pay another again. */
public class CommonPayTest extends AppTest {

    /**
     * Builds one stored payment record; only the item id and name vary, so the two rows differ by
     * those alone.
     */
    private static JSONObject common(String itemId, String itemName) throws Exception {
        return new JSONObject().put("merch_id", "M001").put("merch_name", "市自来水公司").put("item_id", itemId)
                .put("item_name", itemName).put("c_id", "100200300").put("c_name", "张三").put("u_codename", "用户编号")
                .put("u_name", "户名").put("payflag", "1").put("paymsg", "");
    }

    @Test
    public void payOneAgainThenDeleteAnother() throws Exception {
        server.app.user(PHONE).put("activepayments", new JSONArray().put(common("I001", "水费")).put(common("I011", "水费预存")));
        login(PHONE, PASSWORD);
        Tab_Commonpay_Activity tab = show(new Intent(RuntimeEnvironment.getApplication(), Tab_Commonpay_Activity.class));
        ListView list = (ListView) tab.findViewById(R.id.list);
        shadowOf(list).populateItems();
        // Each seeded entry becomes one row.
        assertEquals(2, list.getChildCount());

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.button_paynow).getVisibility());
        list.getChildAt(0).findViewById(R.id.button_paynow).performClick();
        ProjectQueryActivity query = next(tab);
        assertEquals("水费", text(query, R.id.action_button));
        assertEquals("100200300", text(query, R.id.id_edit));
        click(query, R.id.query);
        MyPayActivity pay = next(query);
        // The pay screen shows the amount with a yuan sign and two decimals.
        assertEquals("￥79.00", text(pay, R.id.activity_my_fact_pay_amount));

        list.getChildAt(1).findViewById(R.id.button_delete).performClick();
        // Deleting needs the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("常用支付删除成功", toast());
        assertEquals(1, server.app.user(PHONE).getJSONArray("activepayments").length());
        // The entry left is I001, so I011 in the second row was the one removed.
        assertEquals("I001", server.app.user(PHONE).getJSONArray("activepayments").getJSONObject(0).getString("item_id"));
        assertEquals(1, list.getAdapter().getCount());
    }
}
