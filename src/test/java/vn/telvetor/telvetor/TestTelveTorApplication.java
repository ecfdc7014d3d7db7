package vn.telvetor.telvetor;

import android.Manifest;

import org.robolectric.Shadows;

/**
 * Robolectric's host application for every test (it picks Test + the manifest's application class):
 * it grants what an install grants (the manifest's normal permissions) and starts the replacement
 * server before the app's own onCreate runs.
 */
public class TestTelveTorApplication extends TelveTorApplication {
    @Override
    public void onCreate () {
        Shadows.shadowOf (this).grantPermissions (Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        AppHost.server ();
        super.onCreate ();
    }
}
