package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.security.CBSessionManager;
import com.lanvelix.cbframework.securitykeyboard.SecurityKeyboardView;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.security.Permission;
import java.util.List;

import standin.FrameworkService;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The framework under the payment SDK, started by the app, against the stand-in server. */
public class FrameworkTest extends AppTest {

    /**
     * Waits for the framework's initialisation that the app's start (CgupayApplaication.onCreate) began. The first
     * start of a run comes before the server listens (Robolectric creates the application before @Before): then the
     * app is started again.
     */
    private static void appStarted() {
        if (!FrameworkManager.frameworkInitOK()) {
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(FrameworkManager.frameworkInitOK());
        }
    }

    /** the server's session of the framework's handshake */
    private FrameworkService.Session session() {
        return server.framework.session(CBSessionManager.getInstance().getSessionId());
    }

    /** The app's start shakes hands; the captcha of the mobile bank login comes from the server, and a business
     * request carries the code back. */
    @Test
    public void handshakeBusinessAndCaptcha() throws Exception {
        appStarted();
        assertNotNull(session());
        assertEquals(1, CBFramework.getInstance().getSessionState());

        LoginMobileBankActivity login = show(new Intent(RuntimeEnvironment.getApplication(), LoginMobileBankActivity.class));
        click(login, R.id.tv_mobile_smschecking);
        Screens.settle();
        Bitmap captcha = ((BitmapDrawable) ((ImageView) login.findViewById(R.id.tv_mobile_smschecking)).getDrawable()).getBitmap();
        assertEquals(102, captcha.getWidth());
        String code = (String) session().values.get("captcha");

        assertEquals("", FrameworkManager.getErrMsg(FrameworkManager.request(new JSONObject().put("VALIDATECODE", code), "checkValidate")));
        // the code is used up
        assertEquals("验证码错误(MPSS004)", FrameworkManager.getErrMsg(FrameworkManager.request(new JSONObject().put("VALIDATECODE", code), "checkValidate")));

        // a missing file gives its connection back: more misses on the server than its pool holds all end
        final String target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png").getPath();
        Thread misses = new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < 11; i++) {
                    try {
                        CBCommunicationHelper.fileDownload("https://pay.gateway.example/icons/none.png", target, 1024, null);
                    } catch (Throwable expected) {
                    }
                }
            }
        });
        misses.setDaemon(true);
        misses.start();
        misses.join(30000);
        assertFalse("a connection is still taken after a 404", misses.isAlive());
    }

    /** A screen left while its handshake runs gets the result when it comes back: its keyboard binding is made. */
    @Test
    public void handshakeEndsWhileTheScreenIsAway() throws Exception {
        appStarted();
        CBSessionManager sessions = CBSessionManager.getInstance();
        ActivityController<LoginMobileBankActivity> controller;
        // holding the session manager keeps the screen's handshake from starting until the screen is away
        synchronized (sessions) {
            sessions.reset();
            controller = Robolectric.buildActivity(LoginMobileBankActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LoginMobileBankActivity.class)).create().start().resume();
            assertEquals(1, controller.get().pendingTasks.size());
            controller.pause().stop();
        }
        for (int i = 0; i < 500 && sessions.getHandshakeState() != 1; i++) {
            Thread.sleep(20);
        }
        controller.restart().resume();
        Screens.settle();
        assertTrue(controller.get().pendingTasks.isEmpty());
    }

    /** No server, no handshake; a business request then reports the network. */
    @Test
    public void failedHandshake() throws Exception {
        appStarted();
        StandInServer.stop();
        try {
            CBFramework.getInstance().reInitialization();
            assertFalse(FrameworkManager.frameworkInitOK());
            assertEquals(0, CBFramework.getInstance().getHandshakeState());
            assertEquals("网络超时。若动账类交易，请查询余额或明细确认交易是否成功",
                    FrameworkManager.getErrMsg(FrameworkManager.request(new JSONObject(), "checkValidate")));
        } finally {
            server = StandInServer.start();
        }
    }

    /** The password typed on the letter and number boards (with a delete) reaches the server, which decrypts it;
     * touching the field again starts it over. */
    @Test
    public void secureKeyboard() throws Exception {
        appStarted();
        LoginMobileBankActivity login = show(new Intent(RuntimeEnvironment.getApplication(), LoginMobileBankActivity.class));
        EditText password = (EditText) login.findViewById(R.id.et_mobile_bank_password);
        SecurityKeyboardView keyboard = touch(password);
        press(keyboard, "A");
        press(keyboard, "B");
        keyboard.findViewById(27).performClick();
        press(keyboard, "C");
        press(keyboard, "#+123");
        press(keyboard, "7");
        press(keyboard, "完成");
        assertEquals(3, password.getText().length());

        ((TextView) login.findViewById(R.id.tv_login_mobile_bank_way)).setText("用户名");
        type(login, R.id.et_mobile_bank_login_way, "zhangsan");
        click(login, R.id.tv_mobile_bank_login);
        Screens.settle();
        String pwd = null;
        for (String[] request : server.framework.received) {
            if (request[0].equals("cbframework.do?act=login")) {
                pwd = new JSONObject(request[1]).getString("PWD");
            }
        }
        assertEquals("ac7", server.framework.keyboardText(session(), pwd));

        keyboard = touch(password);
        assertEquals("", password.getText().toString());
        press(keyboard, "D");
        assertEquals("d", server.framework.keyboardText(session(), (String) password.getTag()));
    }

    /** The name the mobile bank login keeps in the framework's private storage fills the screen when it opens
     * again; a crash closes the screens and ends the process. */
    @Test
    public void storageAndCrash() throws Exception {
        appStarted();
        // what the mobile bank login keeps after a login with "remember the name"
        CBStorageManager storage = CBStorageManager.getInstance();
        storage.put("mobile_rememberUserName_flag", Boolean.TRUE);
        storage.put("mobilebank_username", "zhangsan");
        storage.put("mobilebank_logintype", "02");
        storage.put("mobilebank_way", "用户名");
        storage.commit();
        LoginMobileBankActivity login = show(new Intent(RuntimeEnvironment.getApplication(), LoginMobileBankActivity.class));
        assertEquals("用户名", text(login, R.id.tv_login_mobile_bank_way));
        assertEquals("zhangsan", text(login, R.id.et_mobile_bank_login_way));

        Activity home = login(PHONE, PASSWORD);
        final int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crash = new Thread(new Runnable() {
                public void run() {
                    throw new IllegalStateException("crash");
                }
            });
            crash.start();
            crash.join(10000);
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(10, exit[0]);
        assertTrue(home.isFinishing());
    }

    /** Touches a field bound to the secure keyboard; returns the keyboard shown. */
    private static SecurityKeyboardView touch(EditText field) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) instanceof SecurityKeyboardView && views.get(i).getVisibility() == View.VISIBLE) {
                return (SecurityKeyboardView) views.get(i);
            }
        }
        throw new AssertionError("no keyboard shown");
    }

    private static void press(View view, String label) {
        if (!pressIn(view, label)) {
            throw new AssertionError("no key " + label);
        }
    }

    private static boolean pressIn(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressIn(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
