/*
 * Checks the framework's template update. A restart unpacks the bundled templates, takes the
 * server's newer manifest and downloads the files it lists into the release directory.
 * verifyVersionAndSign returns a template only for the right version and signature.
 * restartFramework waits out any start in progress, starts the framework again and waits until it
 * is done. release reads a stored file, template reads one through the check, and served finds the
 * server's entry for a url so tests can compare or alter it.
 */
package com.lanvelix.cbframework.templatemanager;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.Screens;
import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.util.CBStreamOperator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The framework's start (as Application.onCreate runs it) unpacks the bundled templates (assets/data.zip), finds
 * a newer manifest on the server, fetches the templates it lists and checks their signatures.
 */
public class CBTemplateManagerTest extends AppTest {

    private static final String PAY_HTML = CBTemplateUtil.convertTemplateUrl("Pay.html");

    /** Starts the framework again (the app's reStartInitFramework) and waits until it has finished. */
    private static void restartFramework() throws Exception {
        waitForFramework();
        CBFramework.getInstance().initialization(RuntimeEnvironment.getApplication());
        waitForFramework();
    }

    private static void waitForFramework() throws Exception {
        // An init state of 2 is treated as still starting. Polling every 20 ms for at most 500
        // rounds caps the wait near 10 s, after which settle runs queued main-thread work anyway.
        for (int i = 0; i < 500 && CBFramework.getInstance().getInitState() == 2; i++) {
            Thread.sleep(20);
        }
        Screens.settle();
    }

    private static String release(String path) throws Exception {
        return new String(Files.readAllBytes(new File(CBConstant.PATH_RELEASE + path).toPath()), "UTF-8");
    }

    private static String template(String version, String path) throws Exception {
        InputStream in = CBTemplateManager.getInstance().verifyVersionAndSign(version, path);
        // A null stream from the check means the template was refused, and it is passed on as
        // null.
        return in == null ? null : new String(CBStreamOperator.getInputStreamBytes(in), "UTF-8");
    }

    private JSONObject served(String url) throws Exception {
        JSONObject templates = server.app.data.getJSONObject("templates");
        for (int i = 0; i < templates.getJSONArray("files").length(); i++) {
            if (templates.getJSONArray("files").getJSONObject(i).getString("url").equals(url)) {
                return templates.getJSONArray("files").getJSONObject(i);
            }
        }
        // null when the server lists no file with that url.
        return null;
    }

    @Test
    public void newerManifestIsFetchedAndItsTemplatesChecked() throws Exception {
        restartFramework();
        assertEquals(1, CBTemplateManager.getInstance().getManifestUpdateState());
        assertEquals(1, CBTemplateManager.getInstance().getManifestCheckState());
        assertEquals("1.0.1", new JSONObject(release("resource.json")).getString("VERSION"));
        // the bundled templates were kept as the backup before the newer ones replaced them
        assertEquals(true, new String(Files.readAllBytes(new File(CBConstant.PATH_BACKUP + PAY_HTML).toPath()), "UTF-8")
                .contains("<title>支付</title>"));
        assertEquals(served("Pay.html").getString("content"), template("1.0.1", PAY_HTML));
        // The second entry of the manifest's FILELIST VALUE array is passed as the version
        // argument when js/cb.js is checked.
        String jsCode = new JSONObject(release("resource.json")).getJSONObject("FILELIST").getJSONArray("VALUE").getString(1);
        assertEquals(served("js/cb.js").getString("content"), template(jsCode, "js/cb.js"));
        // a template of another version than the manifest names is not taken
        assertNull(template("1.0.0", PAY_HTML));
    }

    @Test
    public void templateSignedWithAnotherKeyIsRefused() throws Exception {
        // The served manifest and Pay.html are raised to 1.0.2 with new content, and the page is
        // marked as signed with app_rsa_private.pem, a different key.
        server.app.data.getJSONObject("templates").put("version", "1.0.2");
        served("Pay.html").put("version", "1.0.2").put("content", "<html><body>改过的页面</body></html>")
                .put("signedBy", "app_rsa_private.pem");
        restartFramework();
        assertEquals("1.0.2", new JSONObject(release("resource.json")).getString("VERSION"));
        // The changed page is still downloaded and stored in release, but reading it through the
        // signature check gives null.
        assertEquals(true, release(PAY_HTML).contains("改过的页面"));
        assertNull(template("1.0.2", PAY_HTML));
    }
}
