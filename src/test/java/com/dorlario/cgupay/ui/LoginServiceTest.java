/*
 * Checks the two service entries on the login screen: the intro row opens WebContentActivity with
 * the intro content, and the phone row shows a confirm dialog whose positive button starts a call
 * to the service number.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The service intro page and the call-service dialog of the login screen. */
public class LoginServiceTest extends AppTest {

    @Test
    public void introPageShowsTheContentAndCallDialogDials() throws Exception {
        Login_Activity login = launch();
        click(login, R.id.rl_introduce);
        WebContentActivity intro = show(started(login));
        Screens.settle();
        assertTrue(Screens.visibleTexts(intro).contains("服务介绍"));

        click(login, R.id.rl_phone);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(login).contains("是否要拨打4000000000"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent call = started(login);
        // ACTION_CALL places the call directly, unlike ACTION_DIAL, which only opens the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
