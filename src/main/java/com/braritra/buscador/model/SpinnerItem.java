/*
 * An immutable pair of a drawable resource id and a label: one spinner entry as
 * CustomSpinnerAdapter draws it.
 */
package com.braritra.buscador.model;

public class SpinnerItem {

    private final int image;
    private final String text;

    public SpinnerItem(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
