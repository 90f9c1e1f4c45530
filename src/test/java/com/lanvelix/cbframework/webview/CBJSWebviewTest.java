/*
 * Tests CBJSWebview's JavaScript bridge without running page script. openPage puts the view in a
 * bare activity, attaches a listener that records title and back events, and loads a page whose
 * init data holds an orderNo. send calls the registered WebViewJavascriptBridge object's
 * sendMessage and decodes the javascript: URL the view loads in reply. Each message is JSON with a
 * numeric type, a function code in url, a callback triple and optional data and requestId. The
 * last test builds a CBJSCommonWebView and drives its chrome client directly.
 */
package com.lanvelix.cbframework.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebChromeClient;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.security.CBSessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JS bridge web view. No page script runs here, so each test hands the bridge the message a page would send
 * (WebViewJavascriptBridge.sendMessage) and reads what the view hands back to the page ($.cb.bridge_callback) or
 * shows.
 */
public class CBJSWebviewTest extends AppTest {

    private CBJSWebview page;
    /**
     * The listeners append to events in call order, and tests compare its toString with the
     * expected list.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void openPage() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        page = new CBJSWebview(screen, "file:///android_asset/", "utf-8", null);
        screen.setContentView(page);
        page.setWebviewListener(new CBWebviewListener() {
            public void onConsoleMessage(String msg, int line, String sourceId) {
            }

            public void onGoBack() {
                events.add("back");
            }

            public void onSetTitle(String title) {
                events.add("title " + title);
            }
        });
        page.loadData("<html><body>pay</body></html>", new JSONObject().put("orderNo", "20261219001"));
    }

    /** Hands the bridge one page message; returns the JSON the view called back into the page with, or null. */
    private JSONObject send(String message) throws Exception {
        // Comparing with the URL loaded before tells a fresh reply from none. A message that gets
        // no reply leaves the last URL unchanged, and send returns null.
        String before = shadowOf(page).getLastLoadedUrl();
        CBJSWebview.CBJSBridge bridge = (CBJSWebview.CBJSBridge) shadowOf(page)
                .getJavascriptInterface("WebViewJavascriptBridge");
        bridge.sendMessage(message);
        Screens.settle();
        String url = shadowOf(page).getLastLoadedUrl();
        if (url == null || url.equals(before)) {
            return null;
        }
        String prefix = "javascript:$.cb.bridge_callback('";
        assertTrue(url, url.startsWith(prefix));
        // The JSON is the single-quoted argument of the call. The prefix and the trailing two
        // characters are cut, then \' and \\ are unescaped. For example,
        // bridge_callback('{"m":"it\'s"}') gives {"m":"it's"}.
        return new JSONObject(url.substring(prefix.length(), url.length() - 2).replace("\\'", "'").replace("\\\\", "\\"));
    }

    @Test
    public void pageReadyGetsInitDataAndTitleAndBackReachTheScreen() throws Exception {
        // Code 0 with fun_init_page answers with result 0 and the data given to loadData, so
        // orderNo comes back.
        JSONObject ready = send("{\"type\":200,\"url\":\"0\",\"callback\":[\"fun_init_page\",\"\",\"\"]}");
        assertEquals("0", ready.getString("result"));
        assertEquals("20261219001", ready.getJSONObject("data").getString("orderNo"));

        // With data 3, code 1001007 sets the title, and 1001001 goes back. Both reach the listener
        // in that order, and their replies are not checked.
        send("{\"type\":200,\"url\":\"1001007\",\"callback\":[\"cb\",\"\",\"\"],\"data\":{\"data\":\"3\",\"title\":\"订单支付\"}}");
        send("{\"type\":200,\"url\":\"1001001\",\"callback\":[\"cb\",\"\",\"\"]}");
        assertEquals("[title 订单支付, back]", events.toString());
        // goBack on the view is forwarded to the page as a fun:history_back call in a loaded URL.
        page.goBack();
        Screens.settle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"url\":\"fun:history_back\""));

        // With data 1, the same code 1001007 answers instead, echoing requestId as responseId with
        // data 1.
        JSONObject session = send("{\"type\":200,\"url\":\"1001007\",\"requestId\":\"r7\",\"callback\":[\"cb\",\"\",\"\"],"
                + "\"data\":{\"data\":\"1\",\"funName\":\"f\"}}");
        assertEquals("r7", session.getString("responseId"));
        assertEquals("1", session.getJSONObject("data").getString("data"));
    }

    @Test
    public void messageShowsADialogAndUnknownTypeIsAnswered() throws Exception {
        // Type 100 with code 1001002 shows the text of its data in an alert dialog.
        send("{\"type\":100,\"url\":\"1001002\",\"callback\":[\"cb\",\"\",\"\"],\"data\":{\"data\":\"支付已完成\"}}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("支付已完成", shadowOf(dialog).getMessage().toString());

        // Type 900 is not known, yet the view still answers, with result 1 and an ERRMSG asking
        // for an upgrade.
        JSONObject unknown = send("{\"type\":900,\"url\":\"1\",\"callback\":[\"cb\",\"\",\"\"]}");
        assertEquals("1", unknown.getString("result"));
        assertEquals("调用了未知功能，请升级(暂定)", unknown.getJSONObject("data").getString("ERRMSG"));
    }

    @Test
    public void keyboardOpensAndClosesOnThePagesWord() throws Exception {
        // Code 1001003 opens the security keyboard for the pwd field. Code 1001006 closes it and
        // replies with optype 3.
        send("{\"type\":200,\"url\":\"1001003\",\"callback\":[\"kb\",\"\",\"\"],\"data\":{\"id\":\"pwd\"}}");
        assertTrue(page.securityKeyboard.isVisibility());
        JSONObject closed = send("{\"type\":200,\"url\":\"1001006\",\"callback\":[\"kb\",\"\",\"\"]}");
        assertEquals("3", closed.getJSONObject("data").getString("optype"));
        assertFalse(page.securityKeyboard.isVisibility());
    }

    @Test
    public void businessRequestIsAnsweredWithTheServersReply() throws Exception {
        // A type 300 request goes to the server, so the framework's start is awaited, capped near
        // 10 s, and a handshake is made unless one is already in place.
        for (int i = 0; i < 500 && CBFramework.getInstance().getInitState() == 2; i++) {
            Thread.sleep(20);
        }
        if (CBSessionManager.getInstance().getHandshakeState() != 1) {
            CBSessionManager.getInstance().handshake();
        }
        String check = "{\"type\":300,\"url\":\"cbframework.do?act=checkValidate\",\"requestId\":\"r9\",\"waiting\":\"1\","
                + "\"callback\":[\"cb\",\"\",\"\"],\"data\":{\"VALIDATECODE\":\"1234\"}}";
        JSONObject reply = send(check);
        assertEquals("0", reply.getString("result"));
        assertEquals("r9", reply.getString("responseId"));
        assertEquals("验证码错误", reply.getJSONObject("data").getString("RETMSG"));
        // The server's framework side logs the request path as the first element of its latest
        // received entry.
        assertEquals("cbframework.do?act=checkValidate", server.framework.received.get(server.framework.received.size() - 1)[0]);

        // With the server stopped, the same request fails with result 1 and the network error
        // text. Restarting in finally keeps the server up for other tests.
        StandInServer.stop();
        try {
            JSONObject failed = send(check);
            assertEquals("1", failed.getString("result"));
            assertEquals("网络异常，请稍后重试。", failed.getJSONObject("data").getString("ERRMSG"));
        } finally {
            StandInServer.start();
        }
    }

    /** The common JS view keeps the base view's console and alert handling beside its location prompt. */
    @Test
    public void commonViewPassesConsoleAndAlertOn() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CBJSCommonWebView common = new CBJSCommonWebView(screen);
        common.setWebviewListener(new CBWebviewListener() {
            public void onConsoleMessage(String msg, int line, String sourceId) {
                events.add(msg + " " + line);
            }

            public void onGoBack() {
            }

            public void onSetTitle(String title) {
            }
        });
        // The chrome client passes console messages on as text and line number. onJsAlert reads
        // the alert text as JSON with title and message, shows the message in a dialog, and
        // returns true to mark the alert handled.
        WebChromeClient chrome = shadowOf(common).getWebChromeClient();
        chrome.onConsoleMessage("loaded", 3, "page.js");
        assertEquals("[loaded 3]", events.toString());
        assertTrue(chrome.onJsAlert(common, "file:///android_asset/", "{\"title\":\"缴费\",\"message\":\"已提交\"}", null));
        assertEquals("已提交", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
