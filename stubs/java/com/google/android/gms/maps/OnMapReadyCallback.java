// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (no Maps SDK).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
