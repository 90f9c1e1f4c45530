/*
 * Exercises the About screen reached from the personal centre: its version label, the help topics,
 * the update check and download, the service call and the feedback form. about logs in and opens
 * the screen. updateFound and downloadEnds split the update into the check and the download, and
 * must run in that order, because downloadEnds clicks the positive button of the dialog
 * updateFound returned. The fake server's app data is edited before each check to offer a newer
 * version. Its received list records each request, and the assertions read the first two fields of
 * the last entry.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About: version, help topics, the update found and downloaded, the service call, feedback. */
public class AboutCgupayActivityTest extends AppTest {

    /**
     * Goes from login to the personal centre, then through the about row, and settles so the
     * screen's loaded content is in place before any assertion.
     */
    AboutCgupayActivity about() throws Exception {
        Tab_Percenter_Activity centre = show(new Intent(login(PHONE, PASSWORD), Tab_Percenter_Activity.class));
        click(centre, R.id.about_layout);
        AboutCgupayActivity about = next(centre);
        Screens.settle();
        return about;
    }

    /** With the SD card in, asks for an update; returns the dialog of the update found. */
    private static AlertDialog updateFound(AboutCgupayActivity about) throws Exception {
        // Reports external storage as mounted, so the check runs as it would with an SD card
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(about, R.id.update_row);
        Screens.settle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Takes the update and waits until its download's progress dialog closes. */
    private static void downloadEnds(AlertDialog update) throws Exception {
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so that the progress dialog is already the latest
        // dialog when it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The progress dialog must be a new one; if the update prompt were still the latest, the
        // loop below would wait on the wrong dialog.
        assertNotSame(update, progress);
        // Settles at most 50 times, so a download that never ends fails the assertion below
        // instead of hanging the test.
        for (int i = 0; i < 50 && progress.isShowing(); i++) {
            Screens.settle();
        }
        assertFalse(progress.isShowing());
    }

    @Test
    public void topicsUpdateDownloadedAndFeedbackSent() throws Exception {
        AboutCgupayActivity about = about();
        assertEquals("版本号1.0", text(about, R.id.version_text));
        ListView topics = (ListView) about.findViewById(R.id.content_list);
        // populateItems makes the ListView build its rows, so their texts are visible and item
        // clicks reach the adapter.
        shadowOf(topics).populateItems();
        assertEquals(2, topics.getAdapter().getCount());
        assertTrue(Screens.visibleTexts(about).contains("如何绑定银行卡"));
        // Position 1 is the bank-card topic, and its title and HTML content go to
        // WebContentActivity as extras.
        shadowOf(topics).performItemClick(1);
        Intent topic = started(about);
        assertEquals(WebContentActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("如何绑定银行卡", topic.getStringExtra("title"));
        assertEquals("<p>在个人中心进入我的银行卡，点击添加。</p>", topic.getStringExtra("content"));

        // a newer version on the server: found, then downloaded to the SD card
        server.app.data.getJSONObject("app").put("version", 2).put("updateinfo", "新增账单提醒");
        // Version 2 on the server is newer than the app's 1.0, so the check shows the update
        // prompt together with the server's update text.
        AlertDialog update = updateFound(about);
        assertTrue(Screens.visibleTexts(about).toString(),
                Screens.visibleTexts(about).containsAll(java.util.Arrays.asList("软件有更新", "新增账单提醒")));
        // the download's progress dialog, closed when the package is in
        downloadEnds(update);
        // The last recorded request is the package download, made to the path of the app data's
        // download address.
        assertEquals("download", server.app.received.get(server.app.received.size() - 1)[0]);
        assertEquals("/download/cgupay.apk", server.app.received.get(server.app.received.size() - 1)[1]);

        click(about, R.id.call_row);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Confirming the call dialog starts an activity whose data is the tel: URI of the service
        // number.
        assertEquals("tel:4000000000", started(about).getDataString());

        click(about, R.id.feedback_row);
        FeedbackActivity feedback = next(about);
        type(feedback, R.id.content_input, "希望增加燃气费缴费提醒");
        click(feedback, R.id.reregister_submit);
        Screens.settle();
        assertEquals("提交成功!", toast());
        assertTrue(feedback.isFinishing());
        // The server stores the submitted text as the first entry of its feedback list.
        assertEquals("希望增加燃气费缴费提醒", server.app.data.getJSONArray("feedbacks").getJSONObject(0).getString("feedbackinfo"));
    }

    @Test
    public void failedUpdateDownloadClosesItsProgress() throws Exception {
        AboutCgupayActivity about = about();
        // Points the download address at a package the test expects to fail, so the progress
        // dialog must still close and a toast must report the failure.
        server.app.data.getJSONObject("app").put("version", 2).put("appdownurl", "https://pay.example/download/none.apk");
        downloadEnds(updateFound(about));
        assertEquals("下载失败，请稍后重试", toast());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity feedback = show(new Intent(login(PHONE, PASSWORD), FeedbackActivity.class));
        // The request count is taken before submitting and is still the same afterwards, so empty
        // content sends nothing and only sets the field error.
        int sent = server.app.received.size();
        click(feedback, R.id.reregister_submit);
        Screens.settle();
        assertEquals("请输入反馈内容!", ((android.widget.EditText) feedback.findViewById(R.id.content_input)).getError().toString());
        assertEquals(sent, server.app.received.size());
        assertFalse(feedback.isFinishing());
    }
}
