/*
 * Makes a QR code from a text and decodes it directly from the bitmap. It then scans the same code
 * through a CaptureActivity subclass whose camera is the StandInCamera shadow pointed at that
 * bitmap. ScanScreen shows getMainLayout, stores the text callback receives and finishes itself.
 * The test fires surfaceCreated on the preview's fake holder to start capture, and settle runs the
 * posted preview frame through decoding.
 */
package com.lanvelix.cbframework.barcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorlario.cgupay.AppTest;
import com.dorlario.cgupay.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A QR code made, then scanned through the camera preview to its text. */
@Config(shadows = StandInCamera.class)
public class CaptureActivityTest extends AppTest {

    /** A scanning screen as a caller builds it: the main layout shown, the result taken in callback. */
    public static class ScanScreen extends CaptureActivity {
        String scanned;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Setting the main layout as content puts the preview SurfaceView in the window, where
            // the test reads it as the layout's first child.
            setContentView(getMainLayout());
        }

        @Override
        public void callback(String text) {
            scanned = text;
            finish();
        }
    }

    @Test
    public void madeCodeIsScannedToItsText() throws Exception {
        String text = "https://pay.example/qr?order=20261219001&amount=12.50";
        Bitmap code = CaptureActivity.Create2DCode(text, 300);
        assertEquals(300, code.getWidth());
        assertEquals(text, CaptureActivity.scanningImage(code));

        // scene is static, so it stays set for any later test in the same process.
        StandInCamera.scene = code;
        ScanScreen screen = Robolectric.buildActivity(ScanScreen.class).setup().get();
        SurfaceView preview = (SurfaceView) screen.getMainLayout().getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied into a new list before the loop, so the loop does not iterate
        // the holder's own list while the callbacks run.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Screens.settle();
        assertEquals(text, screen.scanned);
        assertTrue(screen.isFinishing());
    }
}
