package com.dorlario.cgupay;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app from the manifest's MAIN/LAUNCHER activity under Robolectric,
 * follows each screen it starts until it settles, acting as a first-time user would on the first-run
 * guide (swipe through its pages, tap its button), prints each screen reached (activity and visible
 * texts) and writes a PNG of the last one to target/app-start.png. Not part of the test suite:
 * run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // the device: Robolectric's has no ANDROID_ID of its own
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper();
            Screens.settle();
            System.out.println("== screen: " + screen.getClass().getName());
            System.out.println("   texts: " + Screens.visibleTexts(screen));
            Screens.actAsFirstTimeUser(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Screens.writePng(screen, new File("target/app-start.png"));
        System.out.println("== settled on " + screen.getClass().getName() + "; picture: target/app-start.png");
    }
}
