/*
 * Builds the navigation drawer rows from DrawerItem entries, each shown as one of four kinds: the
 * bus spinner (type 1), the day spinner (type 2), a section header or an icon item. A choice in a
 * spinner first clears the drawer below it and is then passed to MainActivity, so the adapter's
 * context must be a MainActivity. The chosen positions are kept in static fields so that a rebuilt
 * row can restore its spinner. Per-instance guards stop a callback that repeats the current choice
 * from firing again.
 */
package com.braritra.buscador.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.braritra.buscador.adapter.CustomSpinnerAdapter;
import com.braritra.buscador.model.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> implements MainActivity.ItemSelectedListener
{
 
    Context context;
    List<DrawerItem> drawerItemList;
    int layoutResID;
    DrawerItemHolder drawerHolder;
    public int itemselected;
	/**
	 * Last bus position chosen, shared across instances; 0 means nothing is chosen, because
	 * position 0 is the prompt row.
	 */
	public static int itemsel;
	boolean isselected;
	static int currentselected;
	/**
	 * Same as itemsel, but for the day spinner; it is reset to 0 whenever a new bus is chosen.
	 */
	public static int itemsel2;
	boolean isselected2;
	public static boolean firstSelected=false,firstSelected2=false;
	private int itemselected2;
	private static boolean haschanged=false;
	 static List<SpinnerItem> buslist;
	 static List<SpinnerItem> daylist;
	 int n=0,m=0;
	 private int check;
	 int positiongeneral;
	 /**
	  * False until this adapter's bus spinner reports its first real selection; until then the
	  * listener compares against 999, which no position matches, so the first selection always
	  * counts.
	  */
	 boolean hastag=false;
	 boolean hastag2=false;
	 private boolean flag_spinner_isFirst=true;
    public CustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
 
        super(context, layoutResourceID, listItems);
        this.context = context;
        drawerItemList = listItems;
        layoutResID = layoutResourceID;
 
    }
 

	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
 
        // Holder pattern: the view lookups run only for a freshly inflated row, and a recycled row
        // reads its holder back from the tag.
        if (view == null)
        {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();
 
            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_itemName);
            drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_icon);
            drawerHolder.spinner= (Spinner) view.findViewById(R.id.drawerSpinner);
            drawerHolder.spinnerLayout = (LinearLayout) view.findViewById(R.id.spinnerLayout);
            drawerHolder.spinner2= (Spinner) view.findViewById(R.id.drawerSpinner);
            drawerHolder.title = (TextView) view.findViewById(R.id.drawerTitle);
            drawerHolder.headerLayout = (LinearLayout) view.findViewById(R.id.headerLayout);
            drawerHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
 
            view.setTag(drawerHolder);
 
        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();
 
        }
 
        if (this.drawerItemList.size() >= position)
        {
        DrawerItem dItem = this.drawerItemList.get(position);
 
        
        
        // Bus spinner row: the bus list is rebuilt from MakeList on every getView.
        if(dItem.isSpinner() && dItem.type==1)
        {
        	drawerHolder.headerLayout.setVisibility(View.INVISIBLE);
        	drawerHolder.itemLayout.setVisibility(View.INVISIBLE);
        	drawerHolder.spinnerLayout.setVisibility(View.VISIBLE);
        	
        
        	buslist = new ArrayList<SpinnerItem>();
        	buslist = MakeList.make(buslist);
        	
        	//cria adapter
        	CustomSpinnerAdapter adapter = 
        	  new CustomSpinnerAdapter(context, R.layout.custom_spinner_item, buslist);
		   //atribui ao spinner
		   drawerHolder.spinner.setAdapter(adapter);
		        
		   // Restores the stored choice without animation and records it in itemselected, so the
		   // listener below can tell when the same position comes back.
		   if(itemsel!=0)
		   {
			   
			   drawerHolder.spinner.setSelection(itemsel, false);
			   itemselected=itemsel;
			   isselected=false;
			   
		   }

		   drawerHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		           @Override
		           public void onItemSelected(
		            		AdapterView<?> parent, View selectedView, int position,
		            		long id) {
		            	// Example: a first selection at 3, with hastag false, compares against
		            	// 999, so the drawer is cleared and onBusSelected(3,
		            	// MakeList.linhas.get(3)) runs; after the row is rebuilt with itemsel 3, a
		            	// callback for 3 equals itemselected and is skipped.
		            	if(position!=0)
		            	{
		            		
		            		itemsel=position;
		            	
		             int p;
		             if(hastag)
		             {
		             	p=itemselected;
		             }
		             else
		             {
		             	p=999;
		             }
		             if(position!=p)
		             {
		            	hastag=true;
		            	itemsel2=0;
		            	gocleardrawer();
		            	// The name is read from MakeList.linhas at the same position, where
		            	// FragmentOne keeps the prompt at index 0 and the bus names after it.
		            	String sselected = MakeList.linhas.get(position);
		            	
		            	onBusSelected(position,sselected);
		            	haschanged=true;
		            	isselected=true;
		            	itemselected2=0;
		            	
		         
		             }
		           

		            }
		           }
               	
		           public void onNothingSelected(AdapterView<?> parent) {
		          
		         
		           }
        });

	   
       
        }
       
        else if(dItem.isSpinner() && dItem.type==2)
        {
        	// Day spinner row: its list depends on FragmentOne.busname, so that name must be set
        	// before this row is drawn.
        	drawerHolder.headerLayout.setVisibility(View.INVISIBLE);
        	drawerHolder.itemLayout.setVisibility(View.INVISIBLE);
        	drawerHolder.spinnerLayout.setVisibility(View.VISIBLE);
        
        	daylist = new ArrayList<SpinnerItem>();
        	daylist = MakeList.makeforday(daylist, FragmentOne.busname);
        	
        	//cria adapter
        	CustomSpinnerAdapter adapter = 
        	  new CustomSpinnerAdapter(context, R.layout.custom_spinner_item2, daylist);
		   //atribui ao spinner
		   drawerHolder.spinner2.setAdapter(adapter);
		        
		   if(itemsel2!=0)
		   {
			   
			   drawerHolder.spinner2.setSelection(itemsel2, false);
			   itemselected2=itemsel2;
			   isselected2=false;
			   
		   }

		   drawerHolder.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		           @Override
		           public void onItemSelected(
		            		AdapterView<?> parent, View selectedView, int position,
		            		long id) {
		            	if(position!=0)
		            	{
		            		
		            		itemsel2=position;
		            	
		             int p;
		             if(hastag2)
		             {
		             	
		            	p=itemselected2;
		             }
		             else
		             {
		             	p=999;
		             }
		             // Unlike the bus spinner, hastag2 is set before the comparison, so every
		             // later callback compares against itemselected2, which a new bus choice
		             // resets to 0.
		             hastag2=true;
		             if(position!=p)
		             {
		            		gocleardrawer2();
		            		onDaySelected(position);
		            		isselected2=true;
		         
		             }
		           

		            }
		           }
               	
		           public void onNothingSelected(AdapterView<?> parent) {
		          
		         
		           }
        });

        	
        }
        else if (dItem.getTitle() != null)
        {
            // A row with a title is a header, and only its layout is shown.
            drawerHolder.headerLayout.setVisibility(View.VISIBLE);
            drawerHolder.itemLayout.setVisibility(View.INVISIBLE);
            drawerHolder.spinnerLayout.setVisibility(View.INVISIBLE);
            
            drawerHolder.title.setText(dItem.getTitle());
 
        }
        else
        {
            drawerHolder.headerLayout.setVisibility(View.INVISIBLE);
            drawerHolder.spinnerLayout.setVisibility(View.INVISIBLE);
            drawerHolder.itemLayout.setVisibility(View.VISIBLE);
            drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(dItem.getImgResID()));
            drawerHolder.ItemName.setText(dItem.getItemName());
 
        }
        }
 
        return view;
    }
	private void gocleardrawer2() 
    {
		// Needs the adapter's context to be a MainActivity; any other context throws
		// ClassCastException here.
		MainActivity act = (MainActivity) getContext();
		act.cleardrawer2();
    	
    }
	private void gocleardrawer() 
    {
		MainActivity act = (MainActivity) getContext();
		act.cleardrawer();
    	
    }
    /**
     * Caches the views of one row; each inflated row stores its holder in its tag.
     */
    static class DrawerItemHolder {
        public TextView ItemName,title;
        public ImageView icon;
        public Spinner spinner,spinner2;
        public LinearLayout spinnerLayout2;
        public LinearLayout spinnerLayout;
        public LinearLayout headerLayout;
        public LinearLayout itemLayout;
    }
        @Override
    	public void onBusSelected(int pos,String name) {
        	MainActivity act = (MainActivity) getContext();
    		act.SelectBus(pos,name);
        }
		public void onDaySelected(int position) {
			MainActivity act = (MainActivity) getContext();
    		act.SelectDay(position);
			
		}
 
}
