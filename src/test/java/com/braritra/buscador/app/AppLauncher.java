/*
 * Boots MainActivity under Robolectric with native graphics and waits for the drawer to fill. It
 * then prints the drawer rows, the bus spinner entries in MakeList.linhas and the map's labels,
 * and saves the drawn screen as target/screen.png. It asserts nothing.
 */
package com.braritra.buscador.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

// Starts the app as Android would; run it with mvn test -Dtest=AppLauncher (README)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs at most 100 rounds of 50 ms, about five seconds in all. The real sleep lets work
        // off the main thread go on, and idling runs what that work posted. If the list is still
        // empty afterwards, no drawer rows are printed.
        for (int i = 0; i < 100 && MainActivity.dataList.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (DrawerItem item : MainActivity.dataList) {
            System.out.println("drawer: " + (item.isSpinner() ? "spinner " + item.type : item.getTitle() != null ? item.getTitle() : item.getItemName()));
        }
        for (String line : MakeList.linhas) {
            System.out.println("bus spinner: " + line);
        }
        ViewGroup map = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.mapOne).getView();
        for (int i = 0; i < map.getChildCount(); i++) {
            System.out.println("map: " + ((TextView) map.getChildAt(i)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // visible() gave the window a size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
