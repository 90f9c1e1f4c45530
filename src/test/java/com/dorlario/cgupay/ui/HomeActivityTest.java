/*
 * Starts HomeActivity after login and checks its TabHost: four tab specs keyed by tag, the four
 * labels on screen, and radio buttons that switch the current tab. current shows the activity of
 * the current spec's intent, so each tab's title can be checked after every switch.
 */
package com.dorlario.cgupay.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HomeActivity, which nothing starts, shows its four tabs when started. (Robolectric's TabHost keeps the tabs and
 * their intents but starts no content: the test starts the current tab's screen itself.)
 */
public class HomeActivityTest extends AppTest {

    static Activity current(TabHost tabs) throws Exception {
        // Each call starts a fresh activity, so the title that is read belongs to whichever tab is
        // current at that moment.
        return show(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
    }

    @Test
    public void startedItShowsTheTabsAndSwitchesThem() throws Exception {
        Tab_Cgupay_Activity first = login(PHONE, PASSWORD);
        HomeActivity home = show(new Intent(first, HomeActivity.class));
        TabHost tabs = home.getTabHost();
        ShadowTabHost shadow = shadowOf(tabs);
        String[] tags = {"TAB_CGUPAY_ACTIVITY", "TAB_COMMONPAY_ACTIVITY", "TAB_PROXYPAY_ACTIVITY", "TAB_PERCENTER_ACTIVITY"};
        for (String tag : tags) {
            // Each spec's indicator label is its own tag.
            assertEquals(tag, shadowOf(shadow.getSpecByTag(tag)).getIndicatorLabel());
        }
        assertTrue(Screens.visibleTexts(home).containsAll(java.util.Arrays.asList("示例钱包", "常用支付", "付款签约", "个人中心")));
        assertEquals("TAB_CGUPAY_ACTIVITY", tabs.getCurrentTabTag());
        Activity tab = current(tabs);
        Screens.settle();
        assertEquals("示例钱包", text(tab, R.id.title));

        ((RadioButton) home.findViewById(R.id.radio_commonpay)).setChecked(true);
        // Checking a radio button switches the current tab at once, with no settle needed before
        // reading the tag.
        assertEquals("TAB_COMMONPAY_ACTIVITY", tabs.getCurrentTabTag());
        assertEquals("常用支付", text(current(tabs), R.id.title));
        ((RadioButton) home.findViewById(R.id.radio_percenter)).setChecked(true);
        assertEquals("TAB_PERCENTER_ACTIVITY", tabs.getCurrentTabTag());
        assertEquals("个人中心", text(current(tabs), R.id.title));
        ((RadioButton) home.findViewById(R.id.radio_proxypay)).setChecked(true);
        assertEquals("TAB_PROXYPAY_ACTIVITY", tabs.getCurrentTabTag());
        assertEquals("付款签约", text(current(tabs), R.id.title));
    }
}
