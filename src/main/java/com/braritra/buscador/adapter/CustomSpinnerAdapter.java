/*
 * Draws SpinnerItem rows, an icon beside a text, for a spinner. The closed spinner and its
 * drop-down list share the one row layout given at construction, and that layout must hold views
 * with the ids spinnerIcon and spinnerText.
 */
package com.braritra.buscador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritra.buscador.app.R;
import com.braritra.buscador.model.SpinnerItem;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    private final int layoutResID;

    public CustomSpinnerAdapter(Context context, int layoutResourceID, List<SpinnerItem> items) {
        super(context, layoutResourceID, items);
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only its icon and text are set again. A new
        // row is inflated without being attached, because the spinner adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
        SpinnerItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.spinnerIcon)).setImageResource(item.getImage());
        ((TextView) view.findViewById(R.id.spinnerText)).setText(item.getText());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
