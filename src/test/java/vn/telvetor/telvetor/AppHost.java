package vn.telvetor.telvetor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Server;
import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

/**
 * The host's part for the tests and the start command: the replacement server on this machine, the
 * setting that points the app at it, and ways to let the looper and the network settle and to read
 * what a screen shows.
 */
public final class AppHost {
    private static Server server;

    private AppHost () {
    }

    /** Starts the replacement server once per JVM and points the app's hosts at it. */
    public static synchronized Server server () {
        if (server == null) {
            server = Server.start (0);
            System.setProperty ("telvetor.server", server.baseUrl ());
        }
        return server;
    }

    /** Logs a user of the server's seed in through the app's own API call and stores it as the app does. */
    public static LoginResponse login (String email, String password) {
        final LoginResponse[] result = new LoginResponse[1];
        final Throwable[] failure = new Throwable[1];
        APIDataMethod.loginUsingEmailPassword (email, password, new APIDataMethod.IDataGetter () {
            @Override
            public void onStart () {
            }

            @Override
            public void onSuccess (Object data) {
                result[0] = (LoginResponse) data;
            }

            @Override
            public void onFail (Throwable e) {
                failure[0] = e;
            }

            @Override
            public void onUnauthorized () {
                failure[0] = new IllegalStateException ("unauthorized");
            }
        });
        settle (10000, new Callable<Boolean> () {
            @Override
            public Boolean call () {
                return result[0] != null || failure[0] != null;
            }
        });
        if (result[0] == null) {
            throw new AssertionError ("login failed: " + failure[0]);
        }
        TelveTorApplication.setUser (result[0]);
        return result[0];
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean settle (long millis, Callable<Boolean> done) {
        long end = System.currentTimeMillis () + millis;
        try {
            while (true) {
                Shadows.shadowOf (Looper.getMainLooper ()).idle ();
                if (done != null && done.call ()) {
                    return true;
                }
                if (System.currentTimeMillis () > end) {
                    return done == null;
                }
                Thread.sleep (20);
            }
        } catch (Exception e) {
            throw new RuntimeException (e);
        }
    }

    /** A fix from the GPS provider at the given place, now. */
    public static Location at (double lat, double lng) {
        Location here = new Location (LocationManager.GPS_PROVIDER);
        here.setLatitude (lat);
        here.setLongitude (lng);
        here.setTime (System.currentTimeMillis ());
        return here;
    }

    /** Launches the activity that the given one asked to start, if any. */
    public static Activity follow (Activity from) {
        Intent next = Shadows.shadowOf (from).getNextStartedActivity ();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName (next.getComponent ().getClassName ()).asSubclass (Activity.class);
            return Robolectric.buildActivity (type, next).setup ().get ();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException (e);
        }
    }

    /** The texts of the shown TextViews (buttons marked), in layout order. */
    public static List<String> texts (View root) {
        List<String> out = new ArrayList<> ();
        collect (root, out);
        return out;
    }

    private static void collect (View view, List<String> out) {
        if (view.getVisibility () != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText ();
            if (text != null && text.toString ().trim ().length () > 0) {
                out.add ((view instanceof Button ? "[button] " : "") + text.toString ().trim ());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount (); i++) {
                collect (group.getChildAt (i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot (Activity activity, String name) throws Exception {
        View root = activity.getWindow ().getDecorView ();
        int width = root.getWidth () > 0 ? root.getWidth () : 480;
        int height = root.getHeight () > 0 ? root.getHeight () : 800;
        Bitmap bitmap = Bitmap.createBitmap (width, height, Bitmap.Config.ARGB_8888);
        root.draw (new Canvas (bitmap));
        File file = new File ("target/screens/" + name + ".png");
        file.getParentFile ().mkdirs ();
        try (FileOutputStream out = new FileOutputStream (file)) {
            bitmap.compress (Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
