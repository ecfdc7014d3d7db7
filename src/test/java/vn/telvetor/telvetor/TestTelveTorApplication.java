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
        super.onCreate ();
    }
}
