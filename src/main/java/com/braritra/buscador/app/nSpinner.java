/*
 * A Spinner whose selection callback also fires when the already selected position is set again.
 * It lets a repeated choice of the same item be handled like a new one.
 */
package com.braritra.buscador.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class nSpinner extends Spinner {


    public nSpinner(Context context) {
        super(context);
    }

    public nSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public nSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Notifies the listener even when the already selected item is chosen again
    @Override
    public void setSelection(int position, boolean animate) {
        // Checked before calling super, because super moves the selection and the comparison would
        // then always be true.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
