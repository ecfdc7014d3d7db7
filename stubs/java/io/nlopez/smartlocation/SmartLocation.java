// Stand-in for io.nlopez.smartlocation.SmartLocation and SmartLocation.LocationControl (not served): the
// device's location from android.location.LocationManager. start() hands the last known location (GPS,
// else network) to the listener, then every update of the enabled GPS and network providers, as the
// library's default continuous mode does; after oneFix() only the first location is handed on.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.nlopez.smartlocation.location.utils.LocationState;

public class SmartLocation {
    private static final String TAG = "SmartLocation";
    private static final long INTERVAL_MS = 2500;
    private static final float DISTANCE_M = 150;

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    /**
     * Unlike the library, which by default uses Google Play Services location with a
     * LocationManager fallback, this always reads LocationManager.
     */
    public LocationControl location() {
        return new LocationControl(context);
    }

    public static class LocationControl {
        private final Context context;
        private boolean oneFix;

        LocationControl(Context context) {
            this.context = context;
        }

        /** One location, then updates stop. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public LocationState state() {
            return new LocationState(context);
        }

        /**
         * The library's LocationControl also has stop(); this one has none, so in continuous mode
         * the updates listener stays registered with the manager.
         */
        public void start(final OnLocationUpdatedListener listener) {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            try {
                Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last == null) {
                    last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (last != null) {
                    final Location known = last;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLocationUpdated(known);
                        }
                    });
                    if (oneFix) {
                        return;
                    }
                }
                LocationListener updates = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (oneFix) {
                            manager.removeUpdates(this);
                        }
                        listener.onLocationUpdated(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, INTERVAL_MS, DISTANCE_M, updates, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission", e);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "no such location provider", e);
            }
        }
    }
}
