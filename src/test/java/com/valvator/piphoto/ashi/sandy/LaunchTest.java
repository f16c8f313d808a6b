/*
 * Follows the launch chain from the package's launcher intent, opening each started screen in turn
 * until one starts nothing. It then checks the order Splash, Last, How_To and the start flag left
 * in MyPref.
 */
package com.valvator.piphoto.ashi.sandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher would: the activity the manifest marks MAIN/LAUNCHER, then each
 * screen it opens in turn, printing each one. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherGoesFromSplashThroughLastToHowTo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        Activity activity = null;
        // The cap of ten screens stops screens that keep starting each other from looping forever.
        while (next != null && screens.size() < 10) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            screens.add(screen.getSimpleName());
            System.out.println("screen: " + screen.getSimpleName());
            // Advances the main looper by three seconds so that starts posted with a delay fire
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(List.of("Splash", "Last", "How_To"), screens);
        // Some screen in the chain must have stored start as true.
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("start", false));
    }
}
