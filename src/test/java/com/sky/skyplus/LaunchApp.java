package com.sky.skyplus;

import android.app.Activity;

import com.sky.skyplus.presentation.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app: the stub server, then the launcher activity in Robolectric. The app runs for a
 * while (splash timer, requests); the screen it reached is printed and saved as a PNG.
 */
public class LaunchApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            AppDriver.startServer();
            Activity screen = AppDriver.run(AppDriver.launch(SplashActivity.class), 6000);
            System.out.println(AppDriver.describe(screen));
            File png = AppDriver.screenshot(screen, new File("target/screen.png").getAbsoluteFile());
            System.out.println("Screenshot: " + png);
        }
    }
}
