// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (SmartLocation is not served).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
