/*
 * Drives the payment SDK end to end under Robolectric and checks both the server's stored data and
 * the result codes handed back to the app. Each test seeds an order with order() and may edit
 * payUser() first, because the pay page is chosen from that data at login. loginScreen() then has
 * CyberPay open its login screen, and passLogin() or personalBankPage() log in through the current
 * tab. Card fields are filled on the secure keyboard with keys(), or with key events in code().
 * paidAndBack() submits, checks the order is marked paid and checks that exactly one "01" reached
 * the listener, which appends every result to results.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cbframework.securitykeyboard.SecurityKeyboardView;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.main.CyberPay;
import com.lanvelix.cyberpay.assist.main.CyberPayListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order of the app in the payment SDK, against the stand-in server. */
public class SdkPayTest extends AppTest {

    /** the seeded SDK pass account (data/sdk.json) and its CSTNO */
    public static final String SDK_USER = "13800138000";
    /**
     * Typed on the secure keyboard by passLogin(), so each of its characters must exist on one of
     * the keyboard's layouts.
     */
    public static final String SDK_PASSWORD = "abc12345";
    /**
     * Key of the pass account's entry under "sdkpayusers"; payUser() and the tests edit that entry
     * before logging in.
     */
    static final String CSTNO = "EXAMPLE_CSTNO";

    /** the results the SDK handed back to the app's listener */
    final List<String> results = new ArrayList<String>();
    /**
     * Per-instance counter that keeps every transno in one test distinct, so a second order() in
     * the same test does not overwrite the first.
     */
    private int orders;

    /** An order of the app waiting for the SDK (as the app's orderOperate leaves one), of an amount. */
    String order(String amount) throws Exception {
        // A fixed prefix plus the counter padded to four digits: the first call ends in "0001" and
        // the second in "0002".
        String transno = "20261219010203" + String.format("%04d", ++orders);
        // The same transno serves as both transno and orderno, and "paid" starts false;
        // paidAndBack() and smallPay() later assert that it became true.
        JSONObject order = new JSONObject().put("transno", transno).put("orderno", transno).put("merch_id", "M001")
                .put("merch_name", "市自来水公司").put("item_id", "I011").put("item_name", "水费预存").put("c_id", "100200300")
                .put("c_name", "张三").put("payfee", amount).put("paid", false).put("detaillist", new JSONArray());
        // The order is stored under its transno in "payorders"; pay() only sends ORDERNO, so the
        // order is looked up by this key.
        server.app.data.getJSONObject("payorders").put(transno, order);
        return transno;
    }

    JSONObject payUser() throws Exception {
        // Returns the live entry rather than a copy. Tests put "cards" or "lastcard" on it before
        // payPage(), and read card totals back from it after paying.
        return server.app.data.getJSONObject("sdkpayusers").getJSONObject(CSTNO);
    }

    /** The app hands an order to the SDK (as OrderOperateCallback does); the SDK's login screen shows. */
    LoginActivity loginScreen(String transno) throws Exception {
        // The application's onCreate is run only when the framework is not yet up. The assertion
        // stops the test here if that start-up fails, instead of failing later on the pay screens.
        if (!FrameworkManager.frameworkInitOK()) {
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(FrameworkManager.frameworkInitOK());
        }
        // A plain started Activity that only hosts the pay() call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyberPay pay = new CyberPay();
        pay.registerCallback(new CyberPayListener() {
            public void onPayEnd(String result) {
                // Every callback is appended, so an assertion of "[01]" proves exactly one result
                // was delivered, not just the last one.
                results.add(result);
            }
        });
        // Only MERID and ORDERNO are passed; ORDERNO must be a transno that order() has already
        // seeded.
        pay.pay(host, new JSONObject().put("MERID", "M001").put("ORDERNO", transno).toString());
        // Two hops: the host starts the SDK's MainPayActivity, which in turn starts the login
        // screen.
        MainPayActivity start = next(host);
        return next(start);
    }

    /** The login screen's tab shown now (the test device runs no tab content itself: it is built from its intent). */
    public static <T extends Activity> T tab(LoginActivity login) throws Exception {
        TabHost tabs = (TabHost) login.findViewById(android.R.id.tabhost);
        // The current tab spec's content intent is launched as its own activity with show(). The
        // returned activity is therefore not the one inside the TabHost, and its fields are the
        // ones the tests type into.
        return show(((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabs).getCurrentTabSpec())).getContentAsIntent());
    }

    /** The pay page after the pass account logs in on the SDK's login screen. */
    MainPayActivity payPage(String transno) throws Exception {
        return passLogin(loginScreen(transno));
    }

    /**
     * Public and static so other tests can log in from a LoginActivity they already hold. The
     * account's password goes through the secure keyboard rather than type(), and Screens.settle()
     * lets the pay page finish loading before it is returned.
     */
    public static MainPayActivity passLogin(LoginActivity login) throws Exception {
        LoginLanveLixActivity tab = tab(login);
        type(tab, R.id.et_login_lanvelix_phone_number_mail, SDK_USER);
        keys((EditText) tab.findViewById(R.id.et_login_lanvelix_password), SDK_PASSWORD);
        click(tab, R.id.tv_citic_bank_login);
        MainPayActivity page = next(tab);
        Screens.settle();
        return page;
    }

    /** The pay page after the personal bank user logs in. */
    MainPayActivity personalBankPage(String transno) throws Exception {
        LoginActivity login = loginScreen(transno);
        // Switches the login screen to the personal bank tab before tab() reads the current spec.
        click(login, R.id.ll_personalbank);
        LoginPersonalBankActivity tab = tab(login);
        ((android.widget.TextView) tab.findViewById(R.id.tv_login_personal_bank_way)).setText("用户名");
        type(tab, R.id.et_personal_bank_login_way, "lisi2026");
        keys((EditText) tab.findViewById(R.id.et_personal_bank_password), "135790");
        click(tab, R.id.tv_personal_bank_login);
        MainPayActivity page = next(tab);
        Screens.settle();
        return page;
    }

    /** A finger tap on a field. */
    static void tap(View field) {
        // DOWN and UP share one timestamp and the point (1,1), inside the field. The pair counts
        // as a tap, which is what shows the secure keyboard in keys() and focuses the field in
        // code().
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Types on the secure keyboard bound to a field. */
    public static void keys(EditText field, String text) {
        tap(field);
        // The secure keyboard is found among the window manager's attached views, not in the
        // activity's view tree.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE))).getViews();
        SecurityKeyboardView keyboard = null;
        // Scans from the newest view back and stops at the first visible SecurityKeyboardView, so
        // a keyboard left behind by an earlier field loses to the one just shown.
        for (int i = views.size() - 1; i >= 0 && keyboard == null; i--) {
            if (views.get(i) instanceof SecurityKeyboardView && views.get(i).getVisibility() == View.VISIBLE) {
                keyboard = (SecurityKeyboardView) views.get(i);
            }
        }
        if (keyboard == null) {
            throw new AssertionError("no keyboard shown");
        }
        for (char c : text.toCharArray()) {
            // The label is uppercased, so "a" matches the "A" key; digits are unchanged.
            String key = String.valueOf(c).toUpperCase();
            // A key missing from the shown layout triggers a layout switch and one retry. "#+123"
            // is tried first; if that button is not shown, "ABC" switches back. For "abc12345",
            // the letters are found directly, and "1" needs a switch to "#+123".
            if (!press(keyboard, key)) {
                if (!press(keyboard, "#+123")) {
                    press(keyboard, "ABC");
                }
                if (!press(keyboard, key)) {
                    throw new AssertionError("no key " + key);
                }
            }
        }
        // The done key labelled "完成" ends input once every character has been pressed.
        press(keyboard, "完成");
    }

    /**
     * Depth-first search that clicks the first shown Button whose text equals the label. isShown()
     * skips keys of a hidden layout, which is why keys() can tell that a switch is needed.
     */
    private static boolean press(View view, String label) {
        if (view instanceof Button && view.isShown() && label.equals(((Button) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks for the SMS code on an input page and types the code sent. */
    void sms(Activity page, String mobile) throws Exception {
        // Requests the code, waits for the response, then reads the code the server sent to that
        // mobile and types it.
        click(page, R.id.id_common_check_vercode_btn_get_code);
        Screens.settle();
        code(page.getWindow().getDecorView(), server.app.smsCode(mobile));
    }

    /** Types an SMS code as a user does: a tap on the code field as laid out, then its digits. */
    public static void code(View codeView, String code) throws Exception {
        Screens.settle();
        EditText field = (EditText) codeView.findViewById(R.id.id_common_check_vercode_edt_input_code);
        // The field must be shown and laid out with a width above zero, since it is tapped as a
        // user would tap it; the message carries the width.
        assertTrue("the code field is " + field.getWidth() + " px wide", field.isShown() && field.getWidth() > 0);
        tap(field);
        for (char c : code.toCharArray()) {
            // Digit key codes are consecutive, so '7' maps to KEYCODE_7. Only digit characters
            // give a digit key.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
        // Confirms that every digit landed in the field.
        assertEquals(code, field.getText().toString());
    }

    /** The result page after a submit; its button hands the result to the app. */
    void paidAndBack(Activity input, String transno) throws Exception {
        click(input, R.id.id_common_footer_btn_green);
        PayResultActivity result = next(input);
        // Reads the server's stored order, so this proves the server marked it paid, not just that
        // the result page showed.
        assertTrue(server.app.data.getJSONObject("payorders").getJSONObject(transno).getBoolean("paid"));
        assertEquals("市自来水公司", text(result, R.id.txt_shmc_content));
        assertEquals(transno, text(result, R.id.txt_ddhm_content));
        click(result, R.id.bu_payback);
        // Exactly one "01" must have reached the listener at this point.
        assertEquals("[01]", results.toString());
        assertTrue(result.isFinishing());
    }

    static String dialogText() {
        // All dialog texts joined with "|"; the tests use this as both the checked value and the
        // assertion message, so a failure shows what was on screen.
        return String.join("|", Screens.dialogTexts());
    }

    /** A user with saved cards gets the saved-card page with the last card; without, the card number page. */
    @Test
    public void pageChosenBySavedCards() throws Exception {
        MainPayActivity page = payPage(order("21.00"));
        // With saved cards the page opens in payMode 1, showing the last card, which is card 2222.
        assertEquals(1, page.payMode);
        assertEquals("示范银行信用卡2222", text(page, R.id.txt_diy_cardinfo));
        assertEquals("市自来水公司", text(page, R.id.txt_sjmc_content));

        // Emptying the card list makes the next login open payMode 2, where a card number is
        // typed.
        payUser().put("cards", new JSONArray());
        page = payPage(order("21.00"));
        assertEquals(2, page.payMode);
        assertTrue(page.findViewById(R.id.edt_inputcardnumber).isShown());

        // a personal bank user without a signed card types a card number too
        server.app.data.getJSONObject("sdkpayusers").getJSONObject("EXAMPLE_CSTNO_P").put("personalcards", new JSONArray());
        page = personalBankPage(order("21.00"));
        assertEquals(2, page.payMode);
        assertTrue(page.findViewById(R.id.edt_inputcardnumber).isShown());
    }

    /** A saved debit card, its password and the SMS code; the order is paid and "01" reaches the app. */
    @Test
    public void savedDebitCard() throws Exception {
        // Makes debit card 1111 the last card, so submitting leads to the common-card input page
        // instead of the credit-card page.
        payUser().put("lastcard", "K1111");
        String transno = order("21.00");
        MainPayActivity page = payPage(transno);
        click(page, R.id.id_common_footer_btn_green);
        PayCommonCardsInputActivity input = next(page);
        assertEquals("621771******1111", text(input, R.id.txt_cardnumber));
        keys((EditText) input.findViewById(R.id.edt_card_password), "123456");
        sms(input, "13800138000");
        paidAndBack(input, transno);
    }

    /** A saved credit card, its expiry and CVN2 on the secure keyboard, and the SMS code. */
    @Test
    public void savedCreditCard() throws Exception {
        // No "lastcard" change here: the default last card is the credit card 2222 seen in
        // pageChosenBySavedCards.
        String transno = order("21.00");
        MainPayActivity page = payPage(transno);
        click(page, R.id.id_common_footer_btn_green);
        PayCommonCreditCardsInputActivity input = next(page);
        assertEquals("622690******2222", text(input, R.id.txt_creditcardnumber));
        keys((EditText) input.findViewById(R.id.edt_expdate_month), "12");
        keys((EditText) input.findViewById(R.id.edt_expdate_year), "28");
        keys((EditText) input.findViewById(R.id.edt_creditcard_cvn), "123");
        sms(input, "13800138000");
        paidAndBack(input, transno);
        // Card 1 in the list is the credit card just used; its daily total DAYTRANAMT now holds
        // the 21.00 paid.
        assertEquals("21.00", payUser().getJSONArray("cards").getJSONObject(1).getString("DAYTRANAMT"));
    }

    /** A new debit card of another bank, typed and checked; paid there and added as a common card. */
    @Test
    public void newDebitCard() throws Exception {
        payUser().put("cards", new JSONArray());
        String transno = order("21.00");
        MainPayActivity page = payPage(transno);
        type(page, R.id.edt_inputcardnumber, "6222020200003333");
        // The typed number is shown in groups of four: 16 digits give 4 groups.
        assertEquals("6222 0202 0000 3333", text(page, R.id.edt_inputcardnumber));
        click(page, R.id.id_common_footer_btn_green);
        PayNewCardsInputActivity input = next(page);
        assertEquals("622202******3333", text(input, R.id.txt_cardnumber));
        keys((EditText) input.findViewById(R.id.edt_card_password), "654321");
        type(input, R.id.edt_card_phonenumber, "13800138000");
        sms(input, "13800138000");
        paidAndBack(input, transno);
        // After paying, the new card is added as the first common card, tagged "K" plus its last
        // four digits.
        assertEquals("K3333", payUser().getJSONArray("cards").getJSONObject(0).getString("tag"));
        // The newest PECPOPAY request went to the non-own-bank card service.
        assertEquals("nonCiticCardPay.do?serviceId=PECPOPAY", lastRequest());
    }

    /** A new own-bank card kept out of the common cards: small pay goes off with it. */
    @Test
    public void newOwnBankCardOutOfCommonCards() throws Exception {
        payUser().put("cards", new JSONArray());
        MainPayActivity page = payPage(order("21.00"));
        type(page, R.id.edt_inputcardnumber, "6217710100001111");
        click(page, R.id.id_common_footer_btn_green);
        PayNewCardsInputActivity input = next(page);
        // Small pay is switched on first; clicking add-cards then switches common-card saving off,
        // and small pay goes off with it. Both flags are static fields on Parameters.
        click(input, R.id.img_smallpay);
        assertTrue(Parameters.isOpenSmallPay);
        click(input, R.id.img_addcards);
        assertFalse(Parameters.isAddCommonCards);
        assertFalse(Parameters.isOpenSmallPay);
    }

    /** A card number that fails its check: a leading 0, too few digits, or one the bank does not know. */
    @Test
    public void cardNumberFailsItsCheck() throws Exception {
        payUser().put("cards", new JSONArray());
        MainPayActivity page = payPage(order("21.00"));
        // A leading 0 is refused with the first message.
        type(page, R.id.edt_inputcardnumber, "0622020200003333");
        click(page, R.id.id_common_footer_btn_green);
        assertTrue(dialogText(), dialogText().startsWith("银行卡号有误，请重新输入"));
        // Twelve digits are below the 13-to-19 range and get the length message.
        type(page, R.id.edt_inputcardnumber, "622202020000");
        click(page, R.id.id_common_footer_btn_green);
        assertTrue(dialogText(), dialogText().startsWith("银行卡号应为13至19位数字"));
        // A well-formed 16-digit number that the server does not know: the refusal only appears
        // after Screens.settle() lets the check come back.
        type(page, R.id.edt_inputcardnumber, "6222020200008888");
        click(page, R.id.id_common_footer_btn_green);
        Screens.settle();
        assertTrue(dialogText(), dialogText().startsWith("卡号有误，请核对后重新输入"));
        // No input page was started after any of the three refusals.
        assertTrue(started(page) == null);
    }

    /** A new credit card of another bank, expiry and CVN2. */
    @Test
    public void newCreditCard() throws Exception {
        payUser().put("cards", new JSONArray());
        String transno = order("21.00");
        MainPayActivity page = payPage(transno);
        type(page, R.id.edt_inputcardnumber, "4380880300004444");
        click(page, R.id.id_common_footer_btn_green);
        PayCreditCardsInputActivity input = next(page);
        keys((EditText) input.findViewById(R.id.edt_expdate_month), "06");
        keys((EditText) input.findViewById(R.id.edt_expdate_year), "27");
        keys((EditText) input.findViewById(R.id.edt_creditcard_cvn), "456");
        type(input, R.id.edt_creditcard_phonenumber, "13800138000");
        sms(input, "13800138000");
        paidAndBack(input, transno);
    }

    /** The personal bank login; its signed cards page by page; the one picked pays. */
    @Test
    public void personalBankCard() throws Exception {
        JSONArray cards = server.app.data.getJSONObject("sdkpayusers").getJSONObject("EXAMPLE_CSTNO_P").getJSONArray("personalcards");
        // Adds ten signed accounts, tagged P10 to P19, with account numbers ending 8810 to 8819.
        // With the seeded ones this gives 12 cards, so paging shows 10 and then 12.
        for (int i = 10; i < 20; i++) {
            server.app.data.getJSONArray("sdkaccounts").put(new JSONObject().put("ACCNO", "62177101000088" + i)
                    .put("tag", "P" + i).put("PWD", "000000").put("MOBILE", "13700137000").put("UPFLAG", "1"));
            cards.put("P" + i);
        }
        String transno = order("21.00");
        MainPayActivity page = personalBankPage(transno);
        // A personal bank user with signed cards gets payMode 3.
        assertEquals(3, page.payMode);
        assertEquals("Example Bank借记卡8888", text(page, R.id.txt_diy_cardinfo));

        click(page, R.id.linear_bankcard);
        Intent toList = started(page);
        ActivityController<PayPersonBankCardsActivity> listScreen =
                Robolectric.buildActivity(PayPersonBankCardsActivity.class, toList).setup();
        PayPersonBankCardsActivity list = listScreen.get();
        Screens.settle();
        ListView rows = (ListView) list.findViewById(R.id.list_supportbanks);
        assertEquals(10, rows.getAdapter().getCount());
        // Asking for the next page adds the remaining 2 cards to the first 10.
        list.loadNextPage();
        Screens.settle();
        assertEquals(12, rows.getAdapter().getCount());
        // leave the list and come back: the refresh shows each card once
        listScreen.pause().stop().restart().start().resume();
        Screens.settle();
        assertEquals(10, rows.getAdapter().getCount());
        // Row 1 is picked. Robolectric does not deliver activity results by itself, so the list's
        // result is passed to the pay page by hand.
        shadowOf(rows).performItemClick(1);
        shadowOf(page).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Example Bank借记卡9999", text(page, R.id.txt_diy_cardinfo));

        click(page, R.id.id_common_footer_btn_green);
        PayNewCardsInputActivity input = next(page);
        keys((EditText) input.findViewById(R.id.edt_card_password), "999999");
        type(input, R.id.edt_card_phonenumber, "13700137000");
        sms(input, "13700137000");
        paidAndBack(input, transno);
    }

    /** A saved own-bank card opened for small pay: the password-free dialog pays at once. */
    @Test
    public void smallPay() throws Exception {
        // Card 5555 is open for small pay, so submitting shows the password-free dialog instead of
        // an input page.
        payUser().put("lastcard", "K5555");
        String transno = order("21.00");
        MainPayActivity page = payPage(transno);
        click(page, R.id.id_common_footer_btn_green);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("市自来水公司", ((android.widget.TextView) dialog.findViewById(R.id.txt_smallpay_shmc_content)).getText().toString());
        dialog.findViewById(R.id.bu_payok).performClick();
        PayResultActivity result = next(page);
        assertTrue(server.app.data.getJSONObject("payorders").getJSONObject(transno).getBoolean("paid"));
        // Card 2 in the list is the small-pay card; its small-pay daily total PFDAYTRANAMT now
        // holds the 21.00 paid.
        assertEquals("21.00", payUser().getJSONArray("cards").getJSONObject(2).getString("PFDAYTRANAMT"));
        click(result, R.id.bu_payback);
        assertEquals("[01]", results.toString());
    }

    /** Another saved card from the list, its limits; over its limit it does not pay; the supported banks. */
    @Test
    public void changeCardLimitsAndBanks() throws Exception {
        MainPayActivity page = payPage(order("21.00"));
        click(page, R.id.linear_bankcard);
        Intent toList = started(page);
        UsedBankCardListActivity list = show(toList);
        Screens.settle();
        ListView rows = (ListView) list.findViewById(R.id.id_used_card_list);
        // The saved-card list has 4 rows; row 3 is the last one, card 6666.
        assertEquals(4, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(3);
        shadowOf(page).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("示范银行借记卡6666", text(page, R.id.txt_diy_cardinfo));

        click(page, R.id.imgbu_limit_img);
        // The limit dialog shows a single-payment limit of 10.00, below the 21.00 order, so the
        // submit below is refused.
        assertTrue(dialogText(), dialogText().contains("单笔限额：10.00元"));
        // the amount over the card's limit
        click(page, R.id.id_common_footer_btn_green);
        assertTrue(dialogText(), dialogText().startsWith("支付金额超过该卡的支付限额"));
        assertTrue(started(page) == null);

        click(page, R.id.txt_select_otherbankcard);
        // Choosing another card switches the page to card-number entry, payMode 2.
        assertEquals(2, page.payMode);
        click(page, R.id.txt_input_supportbanklist);
        PaySupportBanksActivity banks = next(page);
        // The search text "gs" narrows the supported-bank list to a single row.
        type(banks, R.id.edt_searchbank_name, "gs");
        ListView bankRows = (ListView) banks.findViewById(R.id.list_supportbanks);
        assertEquals(1, bankRows.getAdapter().getCount());
    }

    /** Back on the pay page returns "03" once; a wrong password at the last try returns "02" once. */
    @Test
    public void cancelAndFailureReachTheApp() throws Exception {
        MainPayActivity page = payPage(order("21.00"));
        // Back on the pay page cancels, delivering "03" once and finishing the page.
        click(page, R.id.id_common_footer_img_back);
        assertEquals("[03]", results.toString());
        assertTrue(page.isFinishing());

        // Clears the cancel result so the later "[02]" check counts only the failure.
        results.clear();
        payUser().put("lastcard", "K1111");
        String transno = order("21.00");
        // The order's "sdkfailno" is set to 2; with the wrong password below, this leads to the
        // maximum-attempts message.
        server.app.data.getJSONObject("payorders").getJSONObject(transno).put("sdkfailno", 2);
        page = payPage(transno);
        click(page, R.id.id_common_footer_btn_green);
        PayCommonCardsInputActivity input = next(page);
        keys((EditText) input.findViewById(R.id.edt_card_password), "000000");
        sms(input, "13800138000");
        click(input, R.id.id_common_footer_btn_green);
        Screens.settle();
        assertTrue(dialogText(), dialogText().startsWith("已达到最大付款信息错误次数"));
        // Only the dialog's OK button delivers "02"; the order stays unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_btn_ok).performClick();
        assertEquals("[02]", results.toString());
        assertFalse(server.app.data.getJSONObject("payorders").getJSONObject(transno).getBoolean("paid"));
    }

    /**
     * Scans the framework server's received requests from newest to oldest. It returns the first
     * element of the newest one mentioning PECPOPAY, or "" if there is none, so a failed assertion
     * shows the empty value.
     */
    String lastRequest() {
        for (int i = server.framework.received.size() - 1; i >= 0; i--) {
            if (server.framework.received.get(i)[0].contains("PECPOPAY")) {
                return server.framework.received.get(i)[0];
            }
        }
        return "";
    }
}
