/*
 * Robolectric test of the web view screen. It starts the screen with url, title and JSON param
 * extras, then checks the loaded page and the header title. It then triggers the page-finished
 * callback and expects the init data to be sent to the page. Back presses are driven by the
 * shadow's go-back flag.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Intent;

import com.dorlario.cgupay.AppTest;
import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.webview.CBWebview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web view screen (CBWebview): its page loaded with init data, back through the page's history, then out. */
public class CBWebviewActivityTest extends AppTest {

    @Test
    public void pageGetsItsInitDataAndBackLeavesWhenNoHistoryIsLeft() throws Exception {
        String url = CBConstant.URL_BASE + "html/Pay.html";
        CBWebviewActivity screen = show(new Intent(RuntimeEnvironment.getApplication(), CBWebviewActivity.class)
                .putExtra("url", url).putExtra("title", "订单支付").putExtra("param", "{\"orderNo\":\"20261219001\"}"));
        CBWebview page = (CBWebview) screen.findViewById(R.id.id_about_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals("订单支付", text(screen, R.id.id_common_header_txt_title));

        // Robolectric never finishes a page itself, so the client's callback is called by hand;
        // the screen's init call then becomes the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String ready = shadowOf(page).getLastLoadedUrl();
        assertTrue(ready, ready.startsWith("javascript:") && ready.contains("fun_init_page") && ready.contains("20261219001"));

        shadowOf(page).setCanGoBack(true);
        click(screen, R.id.id_common_footer_img_back);
        // While history remains, one press costs exactly one goBack and leaves the screen open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(page).setCanGoBack(false);
        click(screen, R.id.id_common_footer_img_back);
        assertTrue(screen.isFinishing());
    }
}
