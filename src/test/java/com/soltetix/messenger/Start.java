package com.soltetix.messenger;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches SplashActivity in Robolectric on a prepared device, follows it to
 * the screen it opens, prints that screen and writes target/start.png. Run through main, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StartHarness.prepareDevice(true, true);
        Activity screen = StartHarness.launch();
        System.out.println("Activity: " + screen.getClass().getName());
        System.out.println("Tabs: " + String.join(" | ", StartHarness.tabTitles(screen)));
        System.out.println("Rows:");
        for (String row : StartHarness.rows(screen)) {
            System.out.println("  " + row);
        }
        File png = new File("target/start.png");
        StartHarness.screenshot(screen, png);
        System.out.println("Screenshot: " + png.getPath());
    }
}
