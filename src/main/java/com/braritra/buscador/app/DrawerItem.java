/*
 * One row of the navigation drawer, whose kind follows from the constructor used. Fields that a
 * constructor leaves unset stay null, 0 or false.
 */
package com.braritra.buscador.app;

public class DrawerItem {

    String itemName;
    String title;
    int imgResID;
    boolean spinner;
    int type;

    // A header row
    public DrawerItem(String title) {
        this.title = title;
    }

    // A spinner row: type 1 lists the buses, type 2 the days of the bus name
    public DrawerItem(boolean spinner, int type, String name) {
        this.spinner = spinner;
        this.type = type;
        this.itemName = name;
    }

    /**
     * An item row with a name and a drawable resource id; the time rows are of this kind.
     */
    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResID = imgResID;
    }

    public boolean isSpinner() {
        return spinner;
    }

    public String getTitle() {
        return title;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImgResID() {
        return imgResID;
    }
}
