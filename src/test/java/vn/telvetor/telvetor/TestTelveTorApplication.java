package vn.telvetor.telvetor;

import android.Manifest;

import org.robolectric.Shadows;

/**
 * Robolectric's host application for every test (it picks Test + the manifest's application class):
 * it grants what an install grants (the manifest's normal permissions), starts the replacement
 * server and reopens ButterKnife's click guard before the app's own onCreate runs.
 */
public class TestTelveTorApplication extends TelveTorApplication {
    @Override
    public void onCreate () {
        Shadows.shadowOf (this).grantPermissions (Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        AppHost.server ();
        // ButterKnife's click guard is process-wide: a test that ends right after a bound click leaves it shut.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField ("enabled");
            enabled.setAccessible (true);
            enabled.set (null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException (e);
        }
        // Animations that an earlier test left running in the shared sandbox would hold up later ones.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations ();
        // Robolectric makes the Application again for every test in one process; Segment allows one
        // client per write key and one singleton per process, so the last test's ones go first.
        try {
            java.lang.reflect.Field singleton = com.segment.analytics.Analytics.class.getDeclaredField ("singleton");
            singleton.setAccessible (true);
            com.segment.analytics.Analytics old = (com.segment.analytics.Analytics) singleton.get (null);
            singleton.set (null, null);
            if (old != null) {
                old.shutdown ();
            }
            java.lang.reflect.Field instances = com.segment.analytics.Analytics.class.getDeclaredField ("INSTANCES");
            instances.setAccessible (true);
            ((java.util.List<?>) instances.get (null)).clear ();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException (e);
        }
        super.onCreate ();
    }
}
