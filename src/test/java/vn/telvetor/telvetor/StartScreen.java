package vn.telvetor.telvetor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import vn.telvetor.telvetor.activity.SplashScreenActivity;

/**
 * The start command (README): starts the replacement server, launches the manifest's launcher
 * activity in Robolectric, lets the looper and the network settle, then prints what the screen shows
 * and writes a PNG of it. Not part of the test run (its name does not end in Test).
 */
@RunWith (RobolectricTestRunner.class)
@GraphicsMode (GraphicsMode.Mode.NATIVE)
@Config (qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void start () throws Exception {
        System.out.println ("Replacement server: " + AppHost.server ().baseUrl ());
        Intent launcher = new Intent (Intent.ACTION_MAIN).addCategory (Intent.CATEGORY_LAUNCHER);
        final Activity splash = Robolectric.buildActivity (SplashScreenActivity.class, launcher).setup ().get ();
        AppHost.settle (Long.getLong ("start.seconds", 5L) * 1000, null);
        show (splash, "start");
    }

    private static void show (Activity activity, String name) throws Exception {
        System.out.println ("Activity: " + activity.getClass ().getName ());
        for (String text : AppHost.texts (activity.getWindow ().getDecorView ())) {
            System.out.println ("  " + text);
        }
        System.out.println ("Screenshot: " + AppHost.screenshot (activity, name).getAbsolutePath ());
    }
}
