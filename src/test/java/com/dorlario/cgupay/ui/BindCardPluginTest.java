/*
 * Runs one card binding end to end through the auth plugin's own screens rather than preset
 * replies. The app's sign screen starts the plugin, the plugin's screens take the holder, ID and
 * the six-digit PIN typed on its keypad dialog, and its result screen hands control back to the
 * app. SignBankCardActivity is paused while the plugin runs and resumed afterwards, which is when
 * it registers the card with the fake server. The final checks read the stored card record and the
 * reloaded list.
 */
package com.dorlario.cgupay.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.activity.ResultInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** End to end: a card checked by the auth plugin (its password), registered with the server, listed in my bank cards. */
public class BindCardPluginTest extends AppTest {

    /** a 工商银行 card the plugin's server knows (data/auth.json), PIN 123456, holder 张三 */
    static final String CARD = "6222020200112233445";

    @Test
    public void cardCheckedInPluginIsBoundAndListed() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Tab_Percenter_Activity me = show(new Intent(home, Tab_Percenter_Activity.class));
        click(me, R.id.bank_card_layout);
        MyBankcardListActivity list = next(me);
        ListView rows = (ListView) list.findViewById(R.id.listviews2);
        shadowOf(rows).populateItems();
        // Row 1 is the add-card entry, and its button starts the sign screen.
        rows.getChildAt(1).findViewById(R.id.btn_addcard).performClick();
        Screens.settle();
        ActivityController<SignBankCardActivity> controller = Robolectric.buildActivity(SignBankCardActivity.class,
                started(list)).setup();
        SignBankCardActivity sign = controller.get();
        assertEquals("工商银行", text(sign, R.id.btn_next));
        type(sign, R.id.sign_verify_code, CARD);
        click(sign, R.id.btn_add);
        // Paused here so that the later resume acts as the return from the plugin.
        controller.pause();

        // the plugin: the holder and the password on its keyboard
        Initialize init = show(started(sign));
        DebitCardAuth auth = next(init);
        type(auth, R.id.et_name, "张三");
        ((Spinner) auth.findViewById(R.id.et_idtype)).setSelection(1);
        type(auth, R.id.et_idno, "110101199001011234");
        click(auth, R.id.et_password);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // Pressing the six key buttons in order enters the card's PIN on the plugin's own keypad.
        int[] keys = {R.id.btn_key1, R.id.btn_key2, R.id.btn_key3, R.id.btn_key4, R.id.btn_key5, R.id.btn_key6};
        for (int key : keys) {
            keyboard.findViewById(key).performClick();
        }
        // The enter key closes the keypad and keeps the typed PIN for the password field.
        keyboard.findViewById(R.id.btn_enter).performClick();
        click(auth, R.id.btn_ok);
        ResultInfo result = next(auth);
        assertTrue(Screens.visibleTexts(result).contains("认证成功"));
        click(result, R.id.btn_return);

        // back in the app: the card is registered with the server and listed
        controller.resume();
        Screens.settle();
        assertEquals("签约成功!", toast());
        assertTrue(sign.isFinishing());
        // The newly bound card is the last entry of the user's bankcards array on the server.
        JSONArray cards = server.app.user(PHONE).getJSONArray("bankcards");
        JSONObject bound = cards.getJSONObject(cards.length() - 1);
        assertEquals(CARD, bound.getString("u_bankcard"));
        assertEquals("张三", bound.getString("u_cardname"));
        assertEquals("110101199001011234", bound.getString("u_sfz"));
        assertEquals("0102", bound.getString("bankcode"));
        // The list reloads from the returned result code, and populateItems rebuilds its rows so
        // the new card's number can be found.
        shadowOf(list).receiveResult(new Intent(list, SignBankCardActivity.class), shadowOf(sign).getResultCode(), null);
        shadowOf(rows).populateItems();
        assertTrue(Screens.visibleTexts(list).contains(CARD));
    }
}
