package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The steps of the signing and bank-card tests: opening 我的银行卡, list rows, dialogs, toasts. */
public abstract class SignSteps extends AppTest {

    static final String CARD = "6222020200001234567";

    /** Logs in and opens 我的银行卡 from the personal centre. */
    MyBankcardListActivity myCards() throws Exception {
        Tab_Cgupay_Activity home = login(PHONE, PASSWORD);
        Tab_Percenter_Activity me = show(new Intent(home, Tab_Percenter_Activity.class));
        click(me, R.id.bank_card_layout);
        return next(me);
    }

    static View row(android.app.Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** what a list screen shows once its list has laid out its rows */
    static java.util.List<String> shown(android.app.Activity screen, int listId) {
        shadowOf((ListView) screen.findViewById(listId)).populateItems();
        return Screens.visibleTexts(screen);
    }

    static void answer(boolean yes) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                .performClick();
    }

    JSONArray cards() throws Exception {
        return server.app.user(PHONE).getJSONArray("bankcards");
    }
}
