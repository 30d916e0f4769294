package com.midevan.app.izipos;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the app from its launcher activity under Robolectric,
 * lets the splash run, prints the screen that shows with its visible texts and writes its screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() {
        Activity screen = AppDriver.start();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + AppDriver.screenText(screen));
        System.out.println("Screenshot: " + AppDriver.screenshot(screen, "start").getAbsolutePath());
    }
}
