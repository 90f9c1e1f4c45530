package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A3: logging in. */
public class LoginTest extends AppTest {

    @Test
    public void loginWithPhoneAndPasswordOpensHome() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        assertEquals(Tab_Cgupay_Activity.class, home.getClass());
    }
}
