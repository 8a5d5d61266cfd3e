/*
 * Shows the bus map and feeds the drawer with bus data. On first creation it fetches the bus list
 * from the server when online, or parses the copy cached in SharedPreferences when offline. Either
 * way, Gson.PrepareString flattens the JSON into groups of six fields, which fill the static names
 * list and MakeList.linhas. Choosing a bus (updatePos) sets the update flags and fetches again,
 * after which defrag places a single marker for that bus; choosing a day (setSchedule) adds the
 * departure times to the drawer. Much of the state is static and shared with MainActivity's drawer
 * list and adapter.
 */
package com.braritra.buscador.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.braritra.buscador.adapter.CustomInfoWindowAdapter;
import com.braritra.buscador.linhas.Onibus;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FragmentOne extends Fragment implements Chamada.CallbackEvent {
    
    /**
     * Static, so it outlives the view; onCreateView resets it to null when it inflates a new
     * layout, which lets initialize run again.
     */
    private static GoogleMap mMap; 
    public Handler handler;
    double latitude = 46.514249; // latitude
    double longitude = 15.080183; // longitude

    /**
     * Camera target for the map, used with zoom 13.
     */
    LatLng Lages = new LatLng(-27.812693, -50.328003);
    private static Context context;
    private FragmentActivity myContext;
    View _rootView;
    String result;
    public String busSelected,LocalAtualizado;
    public static String dayname;
	public String stringfh,sLocation;
	ItemSelectedListener mCallback;
	public Fragment mMapFragment;
	public boolean online;
	public static String busname;
	public  static String MeuLocal;
    private static String OnibusSelected;
    static boolean cheio;
    /**
     * Parsed bus entries, shared statically; each parse empties and refills this list.
     */
    public static List<BusList> names = new ArrayList<BusList>();
    /**
     * updatestatus marks that a bus was chosen and its marker is still pending; flag records that
     * MakeList.linhas has been filled, which happens only once per process.
     */
    public static boolean updatestatus,flag=false;
    private static int markercount=0;
	public boolean isUpdatestatus() {
		return updatestatus;
	}
	public void setUpdatestatus(boolean updatestatus) {
		this.updatestatus = updatestatus;
	}
	
	@Override
	public void event(String res)
	{
		//Defraguota o result do http
		defrag(res);
	}

   
		@Override
	public void onDestroyView() {
	    super.onDestroyView();
	    MapFragment fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapOne);
	    if (fragment != null)
	        getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	}

	@SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater,
	            ViewGroup container, Bundle savedInstanceState) {
        // A kept root view is detached from its old parent before it is returned again, because a
        // view can have only one parent.
        if (_rootView == null) {

            // Inflate the layout for this fragment
            _rootView =  inflater.inflate(R.layout.fragment_layout_one, container, false);
            // The new layout holds a new map: the one kept from an earlier view is gone
            mMap = null;

        } else {

            ((ViewGroup) _rootView.getParent()).removeView(_rootView);

        }
        try {

        	  
              
        	  // contextpref must be set before initialize, because the offline path reads the
        	  // cache through it; any exception during setup is only logged, and the view is still
        	  // returned.
        	  contextpref = getActivity();
        	  initialize();
        	 }
        	 catch(Exception e) {
        	 Log.e("ERROR","ERROR IN CODE: "+e.toString());
        	 e.printStackTrace();
        	 }
        
        return _rootView;
    }
    public void updatePos(int pos,int code,String name) 
    {	
    	busname=name;
    	OnibusSelected=name;
    	MainActivity.updatestatus=true;
    	setUpdatestatus(true);
    	// The info window lists Onibus.Linhas[pos] for the chosen bus, or nothing when pos is past
    	// the end of that array.
    	mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(name, pos < Onibus.Linhas.length ? Onibus.Linhas[pos] : new String[0], getActivity()));
    	// When offline no fetch runs, so no marker appears and updatestatus stays true.
    	if(isOnline())
    	{
    	Chamada ch = new Chamada();
    	ch.faz(getActivity());
    	}
    	// Any code except 5 appends a header and the day spinner (type 2) for this bus to the
    	// drawer.
    	if(code!=5)
    	{
    	MainActivity.dataList.add(new DrawerItem("Horários de saída do Terminal"));
    	MainActivity.dataList.add(new DrawerItem(true,2,busname));	
    	MainActivity.adapter.notifyDataSetChanged();
    	}
    	
  
    	
	
	}
    public void setSchedule(String d_name,String b_name)
    {
    	busname=b_name;
    	dayname=d_name;
    	// Adds one icon row per departure time for the chosen bus and day.
    	List<String> items = MakeList.makefortime(busname, dayname);
    	
    	for(int i = 0;i<items.size();i++)
    	{
        	MainActivity.dataList.add(new DrawerItem(items.get(i),R.drawable.bus)); 
    	
    	}
    	
    	MainActivity.adapter.notifyDataSetChanged();
    	
    }
    public static final String json = "jsonKey";
    public static Context contextpref;
    
    private void initialize() {
	    // initialize map, if not already initialized.
    		 
            if (mMap == null) {
            	FindMyLocation loc = new FindMyLocation();
            	String meulocal = loc.find(getActivity());
            	online = isOnline();
            	if(online)
            	{
            	Chamada ch = new Chamada();
            	ch.faz(getActivity());
            	}
            	else
            	{
            		String jsonOffline = getJsonOffline();
            		defragOffline(jsonOffline);
            		
            		
            	}
            	
            	MeuLocal=meulocal;
            	
                mMap = ((MapFragment) getFragmentManager()
                        .findFragmentById(R.id.mapOne)).getMap();
                if (mMap != null) {
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.setMyLocationEnabled(true);
		 
                // Move the camera instantly to Lages with a zoom of 13.
                 mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Lages, 13));
                }
            else {
                Toast.makeText(getActivity(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            }
		}
	
		
	}
    public void setJsonOffline(String jsonText)
    {
    	// The latest server response is stored under "json" in the MyPREFERENCES file so that the
    	// next offline start can reuse it.
    	SharedPreferences sharedpreferences = contextpref.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedpreferences.edit();
    	editor.putString("json", jsonText);
        editor.commit();
    }
    public String getJsonOffline()
    {
    	SharedPreferences sharedpreferences = contextpref.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    	String jsonSalvo = sharedpreferences.getString("json", null);
    	return jsonSalvo;
    }
    public static final String MyPREFERENCES = "MyPrefs" ;
    public void defragOffline(String jsonOffline)
    {
    	// A null or empty cache only shows a toast.
    	if(jsonOffline == null || jsonOffline.equals(""))
    	{
    		Toast.makeText(getActivity(), "Conecte-se a internet para receber a lista de Horários.",Toast.LENGTH_LONG).show();
    		
    	}
    	else
    	{
	    	Gson js = new Gson();
	    	String end = js.PrepareString(jsonOffline);
	    	// PrepareString returns a list printed as "[a, b, c]"; removing the brackets and
	    	// splitting on commas gives a flat array, and the spaces left after each comma are
	    	// trimmed here.
	    	String[] array = end.replace("[", "").replace("]", "").split(",");
	 		for(int n=0;n<array.length;n++)
	    	{
	    		array[n] = array[n].trim();
	    	}
	 		
	 		int tamFixo=6;
	 		
	 		if(!names.isEmpty())
	 		{
		 		names.removeAll(names);
	 		}
	 		// Six fields per bus, in the order Name, Latitude, Longitude and the three schedules;
	 		// e.g. 12 fields give buses at 0 and 6, and with 13 fields the last one is ignored
	 		// because 12+6 exceeds 13.
	 		for(int i=0;i+tamFixo<=array.length;i=i+tamFixo)
	 		{
	 			BusList bus = new BusList();
	 			bus.setName(array[i]);
	 			bus.setLat(array[i+1]);
	 			bus.setLon(array[i+2]);
	 			bus.setScheduleWeek(array[i+3]);
	 			bus.setScheduleEndweek(array[i+4]);
	 			bus.setScheduleMonday(array[i+5]);
	 			
	 			names.add(bus);
	 		}
	 		if(flag==false)
	 		{
	 			// The prompt goes to index 0 and the names follow at 1..n, matching the spinner
	 			// positions the drawer uses.
	 			MakeList.linhas.add(0, "Escolha um ônibus");
	 			for(int n=0;n<names.size();n++)
		 		{
		 			MakeList.linhas.add((n+1), names.get(n).getName());
		 			
		 			
		 		}
	 			flag=true;
	 		}
	 		setup();
    	}
    		
    		
	}
    public void defrag(String jsonDoHttp)
    {
    	// Each server response overwrites the offline cache before it is parsed.
    	setJsonOffline(jsonDoHttp);
    	Gson js = new Gson();
    	String end = js.PrepareString(jsonDoHttp); // retorna o array de informaçoes
    			// Fields here are not trimmed, so every field but the first keeps a leading space;
    			// the name comparison below trims both sides.
    			String[] array = end.replace("[", "").replace("]", "").split(",");
    			
    			int tamFixo=6;
    			if(!names.isEmpty())
    	 		{
    	 		names.removeAll(names);
    	 		}
    			//percorre a String, de 6 em 6 fields
    			for(int i=0;i+tamFixo<=array.length;i=i+tamFixo)
    			{
    				BusList bus = new BusList();
    				bus.setName(array[i]);
    				bus.setLat(array[i+1]);
    				bus.setLon(array[i+2]);
    				bus.setScheduleWeek(array[i+3]);
    				bus.setScheduleEndweek(array[i+4]);
    				bus.setScheduleMonday(array[i+5]);
    				names.add(bus);
    			}
    			if(flag==false)
    	 		{
    	 			MakeList.linhas.add("Escolha um ônibus");
    	 			for(int n=0;n<names.size();n++)
    		 		{
    		 			MakeList.linhas.add(names.get(n).getName());
    		 			
    		 			
    		 		}
    	 			flag=true;
    	 		}
    			// After a bus was chosen, only the first entry whose trimmed name matches gets a
    			// marker, and the method returns; otherwise setup adds the drawer's bus spinner.
    			if(MainActivity.updatestatus)
    			{
    			StringBuilder sr = new StringBuilder();
    			    			
    			for(int n=0;n<names.size();n++)
    			{
    				String nomebus = names.get(n).getName().trim();
    				String onibussel = OnibusSelected.trim();
    				if(onibussel.equals(nomebus)){	
    					sr.append(names.get(n).getName());
    					sr.append(",");
    					sr.append(names.get(n).getLat());
    					sr.append(",");
    					sr.append(names.get(n).getLon());
    					
    				mark(sr.toString());
    				return;
    				}
    			
    			}	
    			}
    			else
    			{
    				setup();
    			}
    	
    }
    public void setup()
    {
    	// MainActivity.executou makes the bus spinner row (type 1) get added only once.
    	if(!MainActivity.executou)
    	{
    	MainActivity.dataList.add(new DrawerItem(true,1,null));
    	MainActivity.adapter.notifyDataSetChanged();
    	MainActivity.executou=true;
    	}
    }
    public void mark(String pos)
    {
    	// Expects "name,lat,lon"; Double.valueOf accepts the leading spaces these fields may
    	// carry.
    	String str[] = pos.split(",");
		Double lat = Double.valueOf(str[1]);
		Double lon = Double.valueOf(str[2]);
		LatLng pos2 = new LatLng(lat,lon);
		
		// A pending bus choice clears the map and resets both flags, so only that bus's marker is
		// shown; later calls just add markers.
		if(MainActivity.updatestatus)
		{
		  	mMap.clear();
		  	mMap.addMarker(new MarkerOptions().title(str[0]).position(pos2));
		  	MainActivity.updatestatus=false;
		  	setUpdatestatus(false); 	
		  	
		  	
		}
		else
		{
			mMap.addMarker(new MarkerOptions().title(str[0]).position(pos2));
		}
    }
	public void onTaskComplete(String result) {
	    // graph update callback method
    	stringfh=result;
	    LocalAtualizado = result;
    	defrag(stringfh);
	}
public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // A network that is still connecting counts as online.
    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
        return true;
    }
    return false;
}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            // The activity must implement the empty ItemSelectedListener interface, or attaching
            // fails.
            mCallback = (ItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ItemSelectedListener");
        }
	}
	
    
    public interface ItemSelectedListener {
    	
    }
    
}
