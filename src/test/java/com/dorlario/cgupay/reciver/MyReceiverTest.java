/*
 * Drives the app's broadcast handling through Robolectric: each test sends an intent to the
 * application context, runs queued work with Screens.settle, then reads the next activity the
 * application started to see where the receiver sent the user. opened builds the push
 * notification's intent, broadcast sends it and returns what was started, and screen reduces that
 * to a class name. The branches that expect a logged-in user come after the login call, so that
 * call must stay before them.
 */
package com.dorlario.cgupay.reciver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.ui.Login_Activity;
import com.dorlario.cgupay.ui.PaybatchDetailActivity;
import com.dorlario.cgupay.ui.SplashActivity;
import com.dorlario.cgupay.ui.Tab_Cgupay_Activity;
import com.dorlario.cgupay.ui.Tab_MessageCenter_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push notifications opened, the forced logout broadcast and a session ended by the server (0006). */
public class MyReceiverTest extends AppTest {

    /** the push service's broadcast of an opened notification, with its extras */
    static Intent opened(String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        return intent;
    }

    /**
     * Returns the started intent, or null when the receiver started nothing; the null case is how
     * the notification for another number is checked.
     */
    static Intent broadcast(Intent intent) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Screens.settle();
        return startedByApp();
    }

    /** the next screen started from the application's context (a receiver's) */
    static Intent startedByApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // getComponent is null for an intent with no explicit class, so this is only called on a
        // non-null started intent.
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachNotificationBranchAndForcedLogout() throws Exception {
        // before any login (a fresh process): the app starts from its splash
        AppConfig.errorCode = "";
        // With no login yet the receiver opens the splash screen. A start from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK, which the next assertion checks.
        Intent start = broadcast(opened("{\"orderno\":\"W202412\",\"mobile\":\"" + PHONE + "\"}"));
        assertEquals(SplashActivity.class.getName(), screen(start));
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        login(PHONE, PASSWORD);
        // Extras without an order number lead to the message centre; extras with one lead to that
        // bill's detail screen.
        assertEquals(Tab_MessageCenter_Activity.class.getName(),
                screen(broadcast(opened("{\"mobile\":\"" + PHONE + "\"}"))));
        Intent bill = broadcast(opened("{\"orderno\":\"W202412\",\"mobile\":\"" + PHONE + "\"}"));
        assertEquals(PaybatchDetailActivity.class.getName(), screen(bill));
        // show brings the started detail screen up, so the order number from the extras can be
        // seen rendered on it.
        PaybatchDetailActivity detail = show(bill);
        Screens.settle();
        assertTrue(Screens.visibleTexts(detail).contains("W202412"));
        // a notification for another number opens nothing
        assertNull(broadcast(opened("{\"orderno\":\"W202412\",\"mobile\":\"13900000000\"}")));

        // The custom exit action sends the user to the login screen from any state.
        assertEquals(Login_Activity.class.getName(), screen(broadcast(new Intent("com.dorlario.exit"))));
    }

    @Test
    public void sessionEndedByTheServerReturnsToLogin() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        // Resetting the fake server ends the session, so the message centre's next request gets
        // the timeout reply and its dialog.
        server.reset();
        Tab_MessageCenter_Activity messages = show(new Intent(home, Tab_MessageCenter_Activity.class));
        Screens.settle();
        assertTrue(Screens.visibleTexts(messages).contains("登录已超时，请重新登录"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // The login screen is started from the application context, not from the message centre,
        // so it is read through startedByApp.
        Intent login = startedByApp();
        assertEquals(Login_Activity.class.getName(), screen(login));
    }
}
