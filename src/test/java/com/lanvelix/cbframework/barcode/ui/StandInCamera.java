/*
 * Stand-in camera (test code, not part of the app): the camera is a device, and Robolectric's camera delivers no
 * preview frames. This one answers each one-shot preview request with a frame of the scene held in front of it (a
 * bitmap, e.g. a QR code made with zxing), as NV21 at the camera's preview size, posted to the main looper.
 */
package com.lanvelix.cbframework.barcode.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    /** what the camera is pointed at, or null */
    public static Bitmap scene;

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        if (callback != null && scene != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    invokePreviewCallback(frame());
                }
            });
        }
    }

    /** The scene centred on a white frame: Y plane from the pixels' brightness, then neutral colour. */
    private byte[] frame() {
        Camera.Size size = getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        int left = (w - scene.getWidth()) / 2, top = (h - scene.getHeight()) / 2;
        for (int y = 0; y < scene.getHeight(); y++) {
            for (int x = 0; x < scene.getWidth(); x++) {
                int c = scene.getPixel(x, y);
                nv21[(top + y) * w + left + x] = (byte) ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        return nv21;
    }
}
