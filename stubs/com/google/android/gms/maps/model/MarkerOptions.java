// Stand-in for Google Play services' MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * Keeps only a title and a position, unlike Google's MarkerOptions, which also carries icon,
 * snippet and other marker settings.
 */
public class MarkerOptions {

    private String title;
    private LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
