/*
 * Tests login. A success opens the home tab and stores the phone in the config shared preferences,
 * which the next login screen fills in. A malformed phone, a short password and a wrong password
 * each keep the user on the login screen. A server version newer than the app's shows the update
 * prompt at launch.
 */
package com.dorlario.cgupay.ui;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in. */
public class LoginTest extends AppTest {

    @Test
    public void loginOpensHomeAndRemembersThePhone() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        assertEquals(Tab_Cgupay_Activity.class, home.getClass());
        assertEquals(PHONE, RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("login_phone", null));
        assertEquals(PHONE, text(launch(), R.id.et_phonenum));
    }

    @Test
    public void badPhoneShortPasswordAndWrongPasswordStayOnLogin() throws Exception {
        Login_Activity login = launch();
        type(login, R.id.et_phonenum, "12345");
        type(login, R.id.pwd_password, PASSWORD);
        // The malformed phone is refused on the screen itself, with an error text coloured by a
        // span.
        click(login, R.id.btn_login);
        // the error in the title colour
        Spanned error = (Spanned) ((EditText) login.findViewById(R.id.et_phonenum)).getError();
        assertEquals(login.getResources().getColor(R.color.title),
                error.getSpans(0, error.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        type(login, R.id.et_phonenum, PHONE);
        type(login, R.id.pwd_password, "abc");
        click(login, R.id.btn_login);
        // The three-character password gets a field error before any request is sent.
        assertNotNull(((EditText) login.findViewById(R.id.pwd_password)).getError());

        type(login, R.id.pwd_password, "wrong123");
        click(login, R.id.btn_login);
        Screens.settle();
        // A wrong password is only known once the server answers, so settle runs first, and
        // afterwards no screen may have been started.
        assertNull(started(login));
        assertTrue(Screens.visibleTexts(login).contains("手机号码或密码错误"));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdatePrompt() throws Exception {
        // Version 2 on the server is newer than the app's version, so the prompt shows as soon as
        // the login screen starts.
        server.app.data.getJSONObject("app").put("version", 2);
        Login_Activity login = launch();
        assertTrue(Screens.visibleTexts(login).contains("软件有更新"));
    }
}
