// Stand-in for io.nlopez.smartlocation.location.utils.LocationState: whether the device's location
// services are on, from LocationManager.isProviderEnabled (GPS or network).
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
    private final LocationManager locationManager;

    public LocationState(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean locationServicesEnabled() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
