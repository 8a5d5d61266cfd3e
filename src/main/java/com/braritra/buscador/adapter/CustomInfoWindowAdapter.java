/*
 * Supplies the contents of a map marker's info window: a title showing the name and a grid listing
 * the string array, both given at construction. The same inflated view is filled again and
 * returned for every marker.
 */
package com.braritra.buscador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.braritra.buscador.app.R;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
private final View myContentsView;
private String name;
private String[] text;
private Context contextForClass;
GridView gridView;
public CustomInfoWindowAdapter(String name,String[] lt,Context context) {
	contextForClass=context;
	LayoutInflater layoutInflater =
			(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Inflated once, with no parent; every getInfoContents call reuses this view.
	myContentsView = layoutInflater.inflate(R.layout.custom_info, null);
	this.name=name;
	text=lt;
}

@Override
public View getInfoContents(Marker marker) {

    
    gridView = (GridView) myContentsView.findViewById(R.id.gridView1);
    
    // The marker argument is never read, so every marker shows the same name and grid.
    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<String>(contextForClass,R.layout.list_items_grid, text);
	gridView.setAdapter(itemsAdapter);
    
	 TextView tvTitle = ((TextView)myContentsView.findViewById(R.id.snippet_title));
    tvTitle.setText(name);
    
    return myContentsView;

}

@Override
public View getInfoWindow(Marker marker) {
	// Returning null makes the map draw its default window frame around the view from
	// getInfoContents.
	return null;
}
}
