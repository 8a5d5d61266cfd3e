/*
 * Lazily creates one shared DrawerFactory on the first getInstance call and returns that same
 * object afterwards; the class holds no other state.
 */
package com.braritra.buscador.app;

public class DrawerFactory {
    public static DrawerFactory instance;

    public static DrawerFactory getInstance() {
        if (instance == null) {
            instance = new DrawerFactory();
        }
        return instance;
    }
}
