package com.dorlario.cgupay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlario.cgupay.ui.Login_Activity;
import com.dorlario.cgupay.ui.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in server reseeded, a device that has passed the first-run guide, and the
 * steps a user takes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {

    /** the seeded user (stubs/server/data/account.json) */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("firstOpen", "1").commit();
    }

    /** Builds and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next screen started from an activity (or the application), or null. */
    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the requests, then shows the next screen started from an activity. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Screens.settle();
        Intent intent = started(from);
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName()
                    + "; it shows " + Screens.visibleTexts(from));
        }
        return show(intent);
    }

    /** Starts the app from the launcher; the app check passes and the login screen shows. */
    public static Login_Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash);
    }

    /** Logs in through the login screen and returns the first screen after it. */
    public static <T extends Activity> T login(String phone, String password) throws Exception {
        Login_Activity login = launch();
        type(login, R.id.et_phonenum, phone);
        type(login, R.id.pwd_password, password);
        click(login, R.id.btn_login);
        return next(login);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the app's latest toast (its own layout, text in R.id.message). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
