/*
 * Hosts the one screen: a drawer over the static dataList and a frame holding FragmentOne, which
 * is created only when the frame is empty. The drawer's spinners call SelectBus and SelectDay,
 * which pass each choice on to the fragment. cleardrawer and cleardrawer2 drop the rows that an
 * earlier choice added.
 */
package com.braritra.buscador.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements FragmentOne.ItemSelectedListener {

    public static boolean updatestatus, executou;
    public static List<DrawerItem> dataList = new ArrayList<DrawerItem>();
    public static CustomDrawerAdapter adapter;
    private FragmentOne fragmentOne;

    public interface ItemSelectedListener {
        void onBusSelected(int pos, String name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each onCreate makes a new adapter over the same static list, so rows kept from before a
        // restart show again.
        adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item, dataList);
        ((ListView) findViewById(R.id.left_drawer)).setAdapter(adapter);
        // After a turn of the device the fragment manager has brought back the shown FragmentOne
        fragmentOne = (FragmentOne) getFragmentManager().findFragmentById(R.id.content_frame);
        if (fragmentOne == null) {
            fragmentOne = new FragmentOne();
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentOne).commit();
        }
    }

    // Drops the rows below the bus spinner
    public void cleardrawer() {
        clearBelow(1);
    }

    // Drops the time rows below the day spinner
    public void cleardrawer2() {
        clearBelow(2);
    }

    /**
     * Removes every row after the first spinner of the given type and keeps that spinner; if there
     * is no such spinner, nothing is removed. With the rows bus spinner, title, day spinner, "
     * 5:50", type 2 leaves three rows and type 1 leaves one.
     */
    private void clearBelow(int spinnerType) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSpinner() && dataList.get(i).type == spinnerType) {
                dataList.subList(i + 1, dataList.size()).clear();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void SelectBus(int pos, String name) {
        fragmentOne.updatePos(pos, 0, name);
    }

    public void SelectDay(int position) {
        fragmentOne.setSchedule(CustomDrawerAdapter.daylist.get(position).getText(), FragmentOne.busname);
    }
}
