/*
 * Walks the first-run guide. A fresh splash starts FirstNavActivity and finishes, the guide's
 * pages are swiped and the indicator follows, and btn_next stores firstOpen as 1 in the config
 * preferences and returns to the splash. The second splash then stays and shows its starting text.
 * It runs under a plain Robolectric runner at 360 by 640 dp without AppTest, so no login or server
 * setup comes first.
 */
package com.dorlario.cgupay.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;
import com.dorlario.cgupay.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide, from the launcher and back to the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FirstNavActivityTest {

    /**
     * The current page's indicator is the disabled one, so a true result means page i is showing.
     */
    private static boolean disabled(LinearLayout indicators, int i) {
        return !indicators.getChildAt(i).isEnabled();
    }

    @Test
    public void guideIsSwipedAndNextSavesFirstOpenAndReturnsToSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstNavActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FirstNavActivity guide = Robolectric.buildActivity(FirstNavActivity.class, started).setup().get();
        ViewGroup pages = (ViewGroup) guide.findViewById(R.id.scrolllayout);
        LinearLayout indicators = (LinearLayout) guide.findViewById(R.id.layout_indicator);
        assertTrue(pages.getChildCount() > 1);
        assertTrue(disabled(indicators, 0));

        // Swiping with true moves to the next page, and false moves back.
        Screens.swipe(pages, true);
        assertFalse(disabled(indicators, 0));
        assertTrue(disabled(indicators, 1));
        Screens.swipe(pages, false);
        assertTrue(disabled(indicators, 0));
        Screens.swipe(pages, false); // nothing before the first page
        assertTrue(disabled(indicators, 0));

        guide.findViewById(R.id.btn_next).performClick();
        // The flag is saved before the splash is started again. The second splash stays open
        // instead of finishing toward the guide.
        assertEquals("1", guide.getSharedPreferences("config", Context.MODE_PRIVATE).getString("firstOpen", null));
        Intent back = shadowOf(guide).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        assertFalse(again.isFinishing());
        assertEquals("启动中...", ((TextView) again.findViewById(R.id.status_txt)).getText().toString());
    }
}
