/*
 * Checks the message centre. It expects four notices, the body text of the water bill notice, and
 * black text for unread notices. Opening a notice must mark it read at once and after the screen
 * is opened again. row finds a notice by the title held in its message_time view, and unread reads
 * the colour of its message_title view, which holds the body. A plain notice opens
 * MessageDetailActivity, while the bill notice opens PaybatchDetailActivity.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: the notices, their read state, a notice opened and a bill opened. */
public class Tab_MessageCenter_ActivityTest extends AppTest {

    /** the row of the notice with this title */
    static View row(Tab_MessageCenter_Activity messages, String title) {
        // populateItems makes the list create its row views before they are searched. A missing
        // title fails with the screen's visible texts, so the message shows what was there.
        ListView list = (ListView) messages.findViewById(R.id.list);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.message_time)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no notice " + title + " in " + Screens.visibleTexts(messages));
    }

    /**
     * Any colour other than exactly Color.BLACK counts as read.
     */
    static boolean unread(View row) {
        // unread notices are black (and bold), read ones grey
        return ((TextView) row.findViewById(R.id.message_title)).getCurrentTextColor() == android.graphics.Color.BLACK;
    }

    @Test
    public void noticeReadStaysReadAndBillNoticeOpensTheBill() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Tab_MessageCenter_Activity messages = show(new Intent(home, Tab_MessageCenter_Activity.class));
        Screens.settle();
        assertEquals(4, ((ListView) messages.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("市自来水公司 水费\n应缴金额：42.50元\n请及时缴费",
                ((TextView) row(messages, "水费待缴提醒").findViewById(R.id.message_title)).getText().toString());
        assertTrue(unread(row(messages, "系统维护公告")));
        assertFalse(unread(row(messages, "新功能上线")));

        row(messages, "系统维护公告").findViewById(R.id.action_button).performClick();
        // The row turns grey right after the click, even before the detail screen is checked.
        assertFalse(unread(row(messages, "系统维护公告")));
        MessageDetailActivity detail = next(messages);
        Screens.settle();
        assertEquals("系统维护公告", text(detail, R.id.tv_title4));
        assertEquals("  本周六凌晨0点至6点系统维护，期间暂停缴费服务。", text(detail, R.id.tv_messagecontent));

        // opened again later, the notice is still read
        messages = show(new Intent(home, Tab_MessageCenter_Activity.class));
        // Settling lets the new screen load its list again, so the read state seen here comes from
        // the reloaded list and not from the earlier screen's views.
        Screens.settle();
        assertFalse(unread(row(messages, "系统维护公告")));
        assertTrue(unread(row(messages, "水费待缴提醒")));

        row(messages, "水费待缴提醒").findViewById(R.id.action_button).performClick();
        PaybatchDetailActivity bill = next(messages);
        Screens.settle();
        // The bill screen lists the bill number, the company and the unpaid status among its
        // visible texts.
        assertTrue(Screens.visibleTexts(bill).containsAll(java.util.Arrays.asList("W202412", "市自来水公司", "待缴费")));
        // the bill notice stays read too
        messages = show(new Intent(home, Tab_MessageCenter_Activity.class));
        Screens.settle();
        assertFalse(unread(row(messages, "水费待缴提醒")));
    }
}
