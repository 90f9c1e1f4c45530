package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The merchants of a category: sorted by pinyin, the letter side bar, the search box, the category filter. */
public class MerchQueryListActivityTest extends AppTest {

    /** lays the screen out at the device's size */
    static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
    }

    /** the rows of the list, a letter heading written before the first name under it: "S 市通信公司" */
    static List<String> rows(MerchQueryListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listviews);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView letter = (TextView) row.findViewById(R.id.catalog);
            String name = ((TextView) row.findViewById(R.id.title)).getText().toString();
            rows.add(letter.getVisibility() == View.VISIBLE ? letter.getText() + " " + name : name);
        }
        return rows;
    }

    /** the category filter: picks an item of its dialog and waits for the new list */
    static void filter(MerchQueryListActivity screen, int item) throws Exception {
        click(screen, R.id.btn_filter);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        Screens.settle();
    }

    /** the category the last merchant query asked for */
    String queriedType() throws Exception {
        for (int i = server.app.received.size() - 1; i >= 0; i--) {
            if ("merchQuery".equals(server.app.received.get(i)[0])) {
                return new JSONObject(server.app.received.get(i)[1]).getString("type_id");
            }
        }
        return null;
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void merchantsSortedSearchedFilteredAndJumpedTo() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Screens.settle();
        layout(home);
        GridView categories = (GridView) home.findViewById(R.id.list);
        categories.performItemClick(categories.getChildAt(3), 3, 3);
        MerchQueryListActivity merchants = next(home);
        Screens.settle();
        assertEquals("04", queriedType());
        assertEquals("我要付款", text(merchants, R.id.title));
        assertEquals("通信费", text(merchants, R.id.btn_filter));
        // by pinyin: shi..., then zhongguolian... before zhongguoyi...
        assertEquals(Arrays.asList("S 市通信公司", "Z 中国联通", "中国移动"), rows(merchants));

        // the search box: part of the name, the start of the pinyin, nothing found, cleared
        type(merchants, R.id.filter_edit, "中国");
        assertEquals(Arrays.asList("Z 中国联通", "中国移动"), rows(merchants));
        type(merchants, R.id.filter_edit, "zhongguoy");
        assertEquals(Arrays.asList("Z 中国移动"), rows(merchants));
        type(merchants, R.id.filter_edit, "电力");
        assertEquals(0, rows(merchants).size());
        type(merchants, R.id.filter_edit, "");
        assertEquals(3, rows(merchants).size());

        // the category filter asks the server again: all categories
        filter(merchants, 0);
        assertEquals("", queriedType());
        assertEquals("全部板块", text(merchants, R.id.btn_filter));
        assertEquals(Arrays.asList("A 安居物业", "B 北控水务", "D 东方有线", "G 广电网络", "H 华润燃气", "N 南方电网",
                "S 市供电公司", "市燃气公司", "市通信公司", "市自来水公司", "X 新奥燃气", "Y 阳光物业", "Z 中国联通", "中国移动"),
                rows(merchants));

        // the side bar: a finger on "D" shows the letter and brings 东方有线 to the top
        layout(merchants);
        View sideBar = merchants.findViewById(R.id.sidrbar);
        touch(sideBar, MotionEvent.ACTION_DOWN, sideBar.getHeight() * 3.5f / 27);
        assertEquals("D", text(merchants, R.id.dialog));
        assertEquals(View.VISIBLE, merchants.findViewById(R.id.dialog).getVisibility());
        touch(sideBar, MotionEvent.ACTION_UP, sideBar.getHeight() * 3.5f / 27);
        assertEquals(View.INVISIBLE, merchants.findViewById(R.id.dialog).getVisibility());
        layout(merchants);
        assertEquals(2, ((ListView) merchants.findViewById(R.id.listviews)).getFirstVisiblePosition());

        // 电费, then a merchant opens its projects
        filter(merchants, 2);
        assertEquals("02", queriedType());
        assertEquals("电费", text(merchants, R.id.btn_filter));
        assertEquals(Arrays.asList("N 南方电网", "S 市供电公司"), rows(merchants));
        ListView list = (ListView) merchants.findViewById(R.id.listviews);
        list.performItemClick(null, 1, 1);
        Intent project = started(merchants);
        assertEquals(ProjectQueryActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("M002", project.getStringExtra("merch_id"));
        // the title bar: back instead of the menu, and back closes the list
        assertEquals(View.GONE, merchants.findViewById(R.id.menu_button).getVisibility());
        click(merchants, R.id.back_button);
        assertTrue(merchants.isFinishing());
    }
}
