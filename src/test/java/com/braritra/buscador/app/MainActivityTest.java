/*
 * Runs MainActivity under Robolectric, either against a local BusServer serving the fixed JSON
 * below or with no network. It checks drawer rows, spinner items, map labels, toasts and saved
 * preferences. Each test starts from reset statics, opens the activity with start, and makes
 * choices with choose, which sets a drawer spinner and idles the main looper until the app
 * settles. The bus.server system property tells the app where to post, and both it and the server
 * are dropped after each test.
 */
package com.braritra.buscador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braritra.buscador.linhas.Onibus;
import com.braritra.buscador.model.SpinnerItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import busserver.BusServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Two lines: Centro, with a real position and two weekday times, and Coral, at (0, 0) with two
     * weekend times. The counts in the tests follow from it; for example, the bus spinner's prompt
     * plus these two lines make three items.
     */
    static final String JSON = "[{\"Name\":\"Centro\",\"Position\":{\"Latitude\":\"-27.81\",\"Longitude\":\"-50.32\"},"
            + "\"ScheduleWeek\":\"6:00\\r\\n7:00\",\"ScheduleEndweek\":\"8:00\",\"ScheduleMonday\":\"9:00\"},"
            + "{\"Name\":\"Coral\",\"Position\":{\"Latitude\":\"0\",\"Longitude\":\"0\"},"
            + "\"ScheduleWeek\":\"5:50\",\"ScheduleEndweek\":\"7:10\\r\\n7:40\",\"ScheduleMonday\":\"8:10\"}]";

    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    // The app keeps its state in statics, which outlive one activity
    @Before
    public void freshState() {
        MainActivity.dataList.clear();
        MainActivity.executou = false;
        MainActivity.updatestatus = false;
        // names is the parsed bus list that makefortime searches, so anything left in it would
        // carry over into the next test.
        FragmentOne.names.clear();
        FragmentOne.flag = false;
        MakeList.linhas.clear();
        CustomDrawerAdapter.itemsel = 0;
        CustomDrawerAdapter.itemsel2 = 0;
    }

    @After
    public void stopServer() {
        // Cleared so that a later test without a server of its own never reaches this stopped one.
        System.clearProperty("bus.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Online, it serves JSON from a temp file on a port the system picks (0) and points the app at
     * it. Offline, it removes the active network before setup, so onCreate already sees none. Only
     * online starts wait, since offline the drawer may stay empty.
     */
    private void start(boolean online) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class);
        if (online) {
            Path data = Files.createTempFile("buses", ".json");
            Files.write(data, JSON.getBytes("UTF-8"));
            server = BusServer.start(0, data);
            System.setProperty("bus.server", "http://127.0.0.1:" + server.getAddress().getPort());
        } else {
            ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        activity = controller.setup().visible().get();
        if (online) {
            waitUntil(() -> !MainActivity.dataList.isEmpty());
        }
    }

    /**
     * Runs up to 1000 rounds, each a real 10 ms sleep plus 50 ms of looper time, about ten seconds
     * in all. It then asserts, so a condition that is still false fails the test here.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private Spinner spinnerOfRow(int row) {
        // Idling first lets the drawer lay out its rows, since getChildAt only sees rows the list
        // has made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        return (Spinner) drawer.getChildAt(row).findViewById(R.id.drawerSpinner);
    }

    // A bus (row 0) is marked once the lines have been fetched again
    private void choose(int row, int position) throws InterruptedException {
        // The spinner's listener runs when the looper idles, not inside setSelection; the wait
        // then covers whatever the choice set going.
        spinnerOfRow(row).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitUntil(() -> !MainActivity.updatestatus);
    }

    private ViewGroup mapView() {
        return (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.mapOne).getView();
    }

    private String text(int row) {
        DrawerItem item = MainActivity.dataList.get(row);
        return item.getTitle() != null ? item.getTitle() : item.getItemName();
    }

    @Test
    public void startShowsLagesAndAsksToConnectWithNothingSaved() throws Exception {
        // A stored GPS position, planted before start so that FindMyLocation can read it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-27.8);
        here.setLongitude(-50.3);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        start(false);

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentOne);
        // The camera goes to a fixed point, not to the planted position.
        assertEquals("Mapa em (-27.812693, -50.328003), zoom 13.0", ((TextView) mapView().getChildAt(0)).getText());
        assertEquals("-27.8,-50.3", FragmentOne.MeuLocal);
        assertEquals("Conecte-se a internet para receber a lista de Horários.", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.dataList.isEmpty());

        // Turning the device makes a new map, which is set up again
        activity = controller.recreate().get();
        assertEquals("Mapa em (-27.812693, -50.328003), zoom 13.0", ((TextView) mapView().getChildAt(0)).getText());
    }

    @Test
    public void onlineLoadsTheLinesIntoTheBusSpinner() throws Exception {
        start(true);

        assertEquals(1, MainActivity.dataList.size());
        Spinner buses = spinnerOfRow(0);
        assertEquals(3, buses.getCount());
        assertEquals("Escolha um ônibus", ((SpinnerItem) buses.getItemAtPosition(0)).getText());
        assertEquals("Centro", ((SpinnerItem) buses.getItemAtPosition(1)).getText());
        assertEquals(R.drawable.gbus, ((SpinnerItem) buses.getItemAtPosition(1)).getImage());
        assertEquals(R.drawable.bus, ((SpinnerItem) buses.getItemAtPosition(2)).getImage());
        // The fetched JSON is saved unchanged under MyPrefs/json, which is what an offline start
        // reads back.
        assertEquals(JSON, activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("json", null));
    }

    @Test
    public void offlineLoadsTheSavedLines() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putString("json", JSON).commit();
        start(false);

        Spinner buses = spinnerOfRow(0);
        assertEquals(3, buses.getCount());
        assertEquals("Coral", ((SpinnerItem) buses.getItemAtPosition(2)).getText());
    }

    @Test
    public void aServerThatCantBeReachedKeepsTheSavedLines() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putString("json", JSON).commit();
        // Binding a free port and closing it leaves an address where nothing listens, so the
        // request fails at once.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("bus.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The network is left as it is here, so the app sees a connection and tries the server.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Conecte-se a internet para receber a lista de Horários.", ShadowToast.getTextOfLatestToast());
        assertEquals(JSON, activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("json", null));
    }

    @Test
    public void choosingABusMarksItAndOffersTheDays() throws Exception {
        start(true);
        choose(0, 1);

        // Child 0 is the camera label. Child 1 is Centro's marker, titled with the line's name and
        // placed at the JSON's position.
        assertEquals("Centro (-27.81, -50.32)", ((TextView) mapView().getChildAt(1)).getText());
        assertEquals(3, MainActivity.dataList.size());
        assertEquals("Horários de saída do Terminal", text(1));
        assertTrue(MainActivity.dataList.get(2).isSpinner());
        assertEquals(4, spinnerOfRow(2).getCount());

        // A spinner set again to its item before it has a listener
        nSpinner unheard = new nSpinner(activity);
        unheard.setAdapter(spinnerOfRow(0).getAdapter());
        unheard.setSelection(0, false);
    }

    @Test
    public void choosingADayListsItsTimesInPlaceOfTheLastDays() throws Exception {
        start(true);
        // Chooses Coral, then the third day item. Coral's ScheduleEndweek "7:10\r\n7:40" becomes
        // two item rows, and the first of them has a leading space.
        choose(0, 2);
        choose(2, 2);
        assertEquals(Arrays.asList(" 7:10", "7:40"), Arrays.asList(text(3), text(4)));
        assertEquals(R.drawable.bus, MainActivity.dataList.get(3).getImgResID());

        // Choosing another day replaces the time rows; Coral's single weekday time gives four rows
        // in all.
        choose(2, 1);
        assertEquals(4, MainActivity.dataList.size());
        assertEquals(" 5:50", text(3));
    }

    @Test
    public void anotherBusReplacesTheRowsAndTheMarker() throws Exception {
        start(true);
        choose(0, 1);
        choose(2, 1);
        // Chooses Centro and one of its days, then Coral. The old marker and the day and time rows
        // go, leaving the camera plus one marker and three drawer rows. Coral's name carries a
        // leading space in both places.
        choose(0, 2);

        assertEquals(2, mapView().getChildCount());
        assertEquals(" Coral (0.0, 0.0)", ((TextView) mapView().getChildAt(1)).getText());
        assertEquals(3, MainActivity.dataList.size());
        assertEquals(" Coral", MainActivity.dataList.get(2).getItemName());
    }

    @Test
    public void tappingTheMarkerShowsTheLinesTimes() throws Exception {
        start(true);
        choose(0, 1);
        // A click on the marker's label shows the info window as child 2. Its grid is expected to
        // hold Onibus.Linhas[1], for Centro, which was chosen at spinner position 1.
        mapView().getChildAt(1).performClick();

        ViewGroup window = (ViewGroup) mapView().getChildAt(2);
        assertEquals("Centro", ((TextView) window.findViewById(R.id.snippet_title)).getText());
        GridView grid = (GridView) window.findViewById(R.id.gridView1);
        assertEquals(Onibus.Linhas[1].length, grid.getCount());
        assertEquals(Onibus.Linhas[1][1], grid.getItemAtPosition(1));
    }

    @Test
    public void timesComeFromTheChosenBusAndDayOnly() {
        // No activity is needed here: the parsed list is filled by hand. " Coral" is found both
        // for "Coral " and for "Coral", so surrounding spaces don't matter.
        BusList bus = new BusList();
        bus.setName(" Coral");
        bus.setScheduleWeek("5:50");
        bus.setScheduleEndweek("7:10");
        bus.setScheduleMonday("8:10\r\n9:10");
        FragmentOne.names.add(bus);

        assertEquals(Arrays.asList("8:10", "9:10"), MakeList.makefortime("Coral ", "Domingos/Feriados"));
        // An unknown bus, or a day that is only part of a known day name, gives an empty list.
        assertTrue(MakeList.makefortime("Centro", "Sábados").isEmpty());
        assertTrue(MakeList.makefortime("Coral", "Feriados").isEmpty());
        // A day name built at runtime, as a spinner's text is
        assertEquals(Arrays.asList("5:50"), MakeList.makefortime("Coral", new StringBuilder("Dias ").append("Úteis").toString()));
    }
}
