/*
 * Reads a stored device position from the location service.
 */
package com.braritra.buscador.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class FindMyLocation {

    // The last known location of the device as "latitude,longitude", or null when there is none
    public String find(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Enabled providers are asked in the system's order, and the first stored position wins;
        // no new position is requested.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                // For example, -27.8 and -50.3 give "-27.8,-50.3".
                return location.getLatitude() + "," + location.getLongitude();
            }
        }
        return null;
    }
}
