package com.dorlario.cgupay.fragment;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.ui.MyOrderActivity;
import com.dorlario.cgupay.ui.Tab_Cgupay_Activity;
import com.dorlario.cgupay.ui.Tab_Commonpay_Activity;
import com.dorlario.cgupay.ui.Tab_MessageCenter_Activity;
import com.dorlario.cgupay.ui.Tab_Percenter_Activity;
import com.dorlario.cgupay.ui.Tab_Proxypay_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sections through the sliding menu, the badges, the title bar buttons, back twice to exit. */
public class SlidingListFragmentTest extends AppTest {

    static final int[] TABS = {R.id.homeIcon, R.id.commonpayIcon, R.id.proxypayIcon, R.id.personalIcon, R.id.messageIcon};

    /** opens the menu from the title bar, taps a section and shows the screen it starts */
    static <T extends Activity> T section(BaseActivity from, int tab) throws Exception {
        click(from, R.id.menu_button);
        assertTrue(from.getSlidingMenu().isMenuShowing());
        click(from, tab);
        assertTrue(from.isFinishing());
        T next = next(from);
        Screens.settle();
        return next;
    }

    /** the one section marked in the menu */
    static int marked(Activity screen) {
        int found = -1;
        for (int i = 0; i < TABS.length; i++) {
            if (screen.findViewById(TABS[i]).getBackground() instanceof GradientDrawable) {
                assertEquals(-1, found);
                found = TABS[i];
            }
        }
        return found;
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void menuToEachSectionAndBackWithTheBadges() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Screens.settle();
        assertEquals("示例钱包", text(home, R.id.title));
        // the push alias was set for the user
        assertTrue(AppConfig.aliasSet);
        assertEquals(R.id.homeIcon, marked(home));
        // two unread notices in the menu, one bill to pay on the title bar's message button
        assertEquals("2", text(home, R.id.messageBade));
        assertTrue(shown(home, R.id.messageBade));
        assertEquals("1", text(home, R.id.message_badge));
        click(home, R.id.menu_button);
        click(home, R.id.menu_button);
        assertFalse(home.getSlidingMenu().isMenuShowing());

        Tab_Commonpay_Activity common = section(home, R.id.commonpayIcon);
        assertEquals("常用支付", text(common, R.id.title));
        assertEquals(R.id.commonpayIcon, marked(common));
        Tab_Proxypay_Activity proxy = section(common, R.id.proxypayIcon);
        assertEquals("付款签约", text(proxy, R.id.title));
        assertEquals(R.id.proxypayIcon, marked(proxy));
        Tab_Percenter_Activity me = section(proxy, R.id.personalIcon);
        assertEquals("个人中心", text(me, R.id.title));
        assertEquals(R.id.personalIcon, marked(me));
        assertTrue(shown(me, R.id.messageBade));
        // the message centre counts as read: the menu badge goes
        Tab_MessageCenter_Activity messages = section(me, R.id.messageIcon);
        assertEquals("消息中心", text(messages, R.id.title));
        assertEquals(R.id.messageIcon, marked(messages));
        assertFalse(shown(messages, R.id.messageBade));
        home = section(messages, R.id.homeIcon);
        assertEquals(R.id.homeIcon, marked(home));
        assertFalse(shown(home, R.id.messageBade));

        // the title bar's message button opens my bills and clears its badge
        assertTrue(shown(home, R.id.message_badge));
        click(home, R.id.message_button);
        assertFalse(shown(home, R.id.message_badge));
        assertEquals(MyOrderActivity.class, next(home).getClass());
    }

    @Test
    public void backOnceWarnsBackTwiceExits() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Screens.settle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // the second press within two seconds ends the app: every screen closed, then the process exits
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(home.isFinishing());
        assertNull(started(home));
    }
}
