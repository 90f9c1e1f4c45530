/*
 * Tests the forgotten-password reset against the fake server. A correct SMS code changes the
 * stored password, so a later login with the new one reaches the home tab. A wrong code leaves the
 * screen open and the password unchanged. The send-code button fills the code field itself, which
 * the first test relies on.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password with an SMS code. */
public class ForgetpwActivityTest extends AppTest {

    @Test
    public void newPasswordWithCodeThenLoginWithIt() throws Exception {
        Login_Activity login = launch();
        click(login, R.id.btn_forgetpw);
        ForgetpwActivity forget = show(started(login));
        type(forget, R.id.mobile_input, PHONE);
        click(forget, R.id.send_code);
        Screens.settle();
        assertEquals(server.app.smsCode(PHONE), text(forget, R.id.code_input));
        type(forget, R.id.new_password_input, "newpass88");
        type(forget, R.id.new_password_confirm, "newpass88");
        click(forget, R.id.reregister_submit);
        Screens.settle();
        assertTrue(forget.isFinishing());

        // login returns the home tab only when the server accepts the new password.
        assertEquals(Tab_Cgupay_Activity.class, login(PHONE, "newpass88").getClass());
    }

    @Test
    public void wrongCodeLeavesThePasswordAlone() throws Exception {
        ForgetpwActivity forget = show(new Intent(launch(), ForgetpwActivity.class));
        type(forget, R.id.mobile_input, PHONE);
        click(forget, R.id.send_code);
        Screens.settle();
        // Picks whichever of two codes differs from the server's code, so the submitted code is
        // always wrong.
        type(forget, R.id.code_input, "000000".equals(server.app.smsCode(PHONE)) ? "111111" : "000000");
        type(forget, R.id.new_password_input, "newpass88");
        type(forget, R.id.new_password_confirm, "newpass88");
        click(forget, R.id.reregister_submit);
        Screens.settle();
        assertFalse(forget.isFinishing());
        // The stored password is still the fixture's original one.
        assertEquals(PASSWORD, server.app.user(PHONE).getString("password"));
    }
}
