// Stand-in for Google Play services' Marker: one marker that the stand-in GoogleMap shows.
package com.google.android.gms.maps.model;

/**
 * Carries nothing in this stub, unlike the Maps Marker, which holds its position and title and can
 * be removed.
 */
public class Marker {
}
