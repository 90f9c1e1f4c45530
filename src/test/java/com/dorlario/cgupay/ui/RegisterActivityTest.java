/*
 * Tests registration from the login screen: the phone number, the SMS code the server sends, the
 * user agreement (its result handed back to tick the box and enable submit) and the two password
 * fields. On success the server holds the new user with the password that was typed. Handing the
 * register screen's result back to login opens the main tab screen. A wrong code or mismatched
 * passwords keep the screen open and create no user.
 */
package com.dorlario.cgupay.ui;

import android.content.Intent;
import android.widget.CheckBox;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with an SMS code and the user agreement. */
public class RegisterActivityTest extends AppTest {

    /**
     * A number with no seeded user, so server.app.user gives null for it until registration
     * succeeds.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registerWithCodeAndAgreementThenLoggedIn() throws Exception {
        Login_Activity login = launch();
        click(login, R.id.btn_regist);
        Intent toRegister = started(login);
        RegisterActivity register = show(toRegister);
        // Submit stays disabled until the agreement is accepted.
        assertFalse(register.findViewById(R.id.btn_submit).isEnabled());

        type(register, R.id.phone_number, NEW_PHONE);
        click(register, R.id.btn_get_verify);
        Screens.settle();
        // The screen fills in the code the server sent for this number.
        assertEquals(server.app.smsCode(NEW_PHONE), text(register, R.id.verify_code));

        click(register, R.id.tv_agreement);
        Intent toAgreement = started(register);
        RegisterSignContentActivity agreement = show(toAgreement);
        Screens.settle();
        click(agreement, R.id.agreeButton);
        shadowOf(register).receiveResult(toAgreement, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        assertTrue(((CheckBox) register.findViewById(R.id.cb_agree)).isChecked());
        assertTrue(register.findViewById(R.id.btn_submit).isEnabled());

        type(register, R.id.password, "pass1234");
        type(register, R.id.repeat_password, "pass1234");
        click(register, R.id.btn_submit);
        Screens.settle();
        assertTrue(register.isFinishing());
        assertEquals("pass1234", server.app.user(NEW_PHONE).getString("password"));

        // The login screen receives the register screen's result and goes straight to the main
        // tabs.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(Tab_Cgupay_Activity.class, next(login).getClass());
    }

    @Test
    public void wrongCodeIsRefusedAndMismatchedPasswordsAreCaught() throws Exception {
        RegisterActivity register = show(new Intent(launch(), RegisterActivity.class));
        type(register, R.id.phone_number, NEW_PHONE);
        click(register, R.id.btn_get_verify);
        Screens.settle();
        type(register, R.id.password, "pass1234");
        type(register, R.id.repeat_password, "pass9999");
        click(register, R.id.btn_submit);
        // The mismatch is caught on the screen, with an error on the repeat field.
        assertNotNull(((android.widget.EditText) register.findViewById(R.id.repeat_password)).getError());

        // The typed code is sure to differ from the server's: 111111 if the real code is 000000,
        // and 000000 otherwise.
        type(register, R.id.verify_code, "000000".equals(server.app.smsCode(NEW_PHONE)) ? "111111" : "000000");
        type(register, R.id.repeat_password, "pass1234");
        click(register, R.id.btn_submit);
        Screens.settle();
        assertFalse(register.isFinishing());
        // The server refused the wrong code, so no user was created and the error text 验证码错误 is
        // shown.
        assertEquals(null, server.app.user(NEW_PHONE));
        assertTrue(Screens.visibleTexts(register).contains("验证码错误"));
    }
}
