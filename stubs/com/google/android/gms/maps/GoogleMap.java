// Stand-in for Google Play services' map, which no registry here serves: a plain list of
// labels, the camera first, then a label a marker; a tap on a marker's label shows its info window.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final LinearLayout view;
    private final TextView camera;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    GoogleMap(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        camera = new TextView(context);
        view.addView(camera);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // The stand-in has no device location to show
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        camera.setText("Mapa em " + update.target + ", zoom " + update.zoom);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker();
        TextView label = new TextView(view.getContext());
        label.setText(options.getTitle() + " " + options.getPosition());
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoWindow(marker);
            }
        });
        view.addView(label);
        return marker;
    }

    private void showInfoWindow(Marker marker) {
        // With no adapter set, a tap shows nothing in this stub, unlike the Maps library, which
        // then shows its default window with the marker's title.
        if (infoWindowAdapter == null) {
            return;
        }
        view.removeView(infoWindow);
        infoWindow = infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow == null) {
            infoWindow = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow.getParent() != null) {
            ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
        }
        view.addView(infoWindow);
    }

    // Removes the markers and their info window; the camera stays
    public void clear() {
        view.removeViews(1, view.getChildCount() - 1);
        infoWindow = null;
    }
}
