/*
 * Checks the splash screen's start-up app check against the server. A normal launch sends appCheck
 * carrying version 1 and ends on the login screen. With the server stopped, the splash starts
 * nothing and shows its connection-failure text.
 */
package com.dorlario.cgupay.ui;

import android.app.Activity;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start-up app check. */
public class SplashActivityTest extends AppTest {

    @Test
    public void appCheckSendsVersionAndGoesToLogin() throws Exception {
        Login_Activity login = launch();
        assertEquals(Login_Activity.class, login.getClass());
        // received holds each request as an array whose first element is the action and whose
        // second is the body. The first entry after launch is the app check.
        String[] check = server.app.received.get(0);
        assertEquals("appCheck", check[0]);
        assertTrue(check[1].contains("\"version\":\"1\""));
    }

    @Test
    public void unreachableServerShowsTheFailureDialog() throws Exception {
        // The server is started again in finally, so later tests that share it can still reach it.
        StandInServer.stop();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Screens.settle();
            assertNull(started(splash));
            assertTrue(Screens.visibleTexts(splash).contains("未能连接到服务器,请检查网络..."));
        } finally {
            StandInServer.start();
        }
    }
}
