/*
 * Checks the personal centre. It shows the balance, changes the password, and refuses a new
 * password equal to the old one without sending any request. It also changes the phone number with
 * an SMS code and then logs out. Each test logs in first and opens the centre or the change screen
 * from the home activity. The server's user records and its received list show what the app sent.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The personal centre: the phone number shown, password and phone changed, logout. */
public class Tab_Percenter_ActivityTest extends AppTest {

    static final String NEW_PHONE = "13900139000";

    @Test
    public void passwordChangedThenLoginWithTheNewOne() throws Exception {
        Tab_Percenter_Activity centre = show(new Intent(login(PHONE, PASSWORD), Tab_Percenter_Activity.class));
        assertEquals("128.50", text(centre, R.id.balance_text));
        click(centre, R.id.change_password_layout);
        ChangepwActivity change = next(centre);
        type(change, R.id.password_input, PASSWORD);
        type(change, R.id.new_password_input, "newpass88");
        type(change, R.id.new_password_confirm, "newpass88");
        click(change, R.id.reregister_submit);
        Screens.settle();
        assertTrue(change.isFinishing());
        // Logging in again with the new password proves the server stored it.
        assertEquals(Tab_Cgupay_Activity.class, login(PHONE, "newpass88").getClass());
    }

    @Test
    public void newPasswordEqualToTheOldIsRefused() throws Exception {
        ChangepwActivity change = show(new Intent(login(PHONE, PASSWORD), ChangepwActivity.class));
        type(change, R.id.password_input, PASSWORD);
        type(change, R.id.new_password_input, PASSWORD);
        type(change, R.id.new_password_confirm, PASSWORD);
        // The number of requests the server has received is taken before submitting. An equal
        // count afterwards proves the refusal happens on the phone, with the error set on the
        // new-password field.
        int sent = server.app.received.size();
        click(change, R.id.reregister_submit);
        Screens.settle();
        assertEquals("新密码不能与旧密码相同!", ((android.widget.EditText) change.findViewById(R.id.new_password_input)).getError().toString());
        assertEquals(sent, server.app.received.size());
        assertFalse(change.isFinishing());
    }

    @Test
    public void phoneChangedWithSmsCodeThenLogout() throws Exception {
        Tab_Percenter_Activity centre = show(new Intent(login(PHONE, PASSWORD), Tab_Percenter_Activity.class));
        click(centre, R.id.change_phone_layout);
        ChangephoneActivity change = next(centre);
        click(change, R.id.send_code);
        Screens.settle();
        // After send_code the code field already holds the server's SMS code for PHONE, so nothing
        // is typed into it.
        assertEquals(server.app.smsCode(PHONE), text(change, R.id.code_input));
        type(change, R.id.password_input, PASSWORD);
        type(change, R.id.phone_input, NEW_PHONE);
        click(change, R.id.reregister_submit);
        Screens.settle();
        assertTrue(change.isFinishing());
        // The server moves the account: PHONE no longer has a user, and NEW_PHONE has the same
        // password.
        assertNull(server.app.user(PHONE));
        assertEquals(PASSWORD, server.app.user(NEW_PHONE).getString("password"));

        click(centre, R.id.logout_button);
        assertEquals(Login_Activity.class, next(centre).getClass());
        assertTrue(centre.isFinishing());
        // exit is the second-last request, so exactly one more request reaches the server after it
        // before this check.
        assertEquals("exit", server.app.received.get(server.app.received.size() - 2)[0]);
        assertEquals(Tab_Cgupay_Activity.class, login(NEW_PHONE, PASSWORD).getClass());
    }
}
