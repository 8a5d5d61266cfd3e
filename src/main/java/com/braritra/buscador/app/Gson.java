/*
 * Turns the server's JSON array into one flat list of strings, six per object: Name,
 * Position.Latitude, Position.Longitude, ScheduleWeek, ScheduleEndweek and ScheduleMonday. The
 * list is returned in its toString form, which FragmentOne splits back on commas.
 */
package com.braritra.buscador.app;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gson{
	
	String Id;
	
	String Latitude;
	String Longitude;
	String Name;
	String Trackable;
	String ScheduleWeek,ScheduleEndweek,ScheduleMonday;
	String stringpronta,probe;
	public String PrepareString(String json)
	{
		try {
			
			List<String> elementos = new ArrayList<String>();
			JSONArray obj = new JSONArray(json);
			for(int i=0;i<obj.length();i++)
			{
				// A missing key in any object throws JSONException and ends the whole parse.
				JSONObject rows = obj.getJSONObject(i);
				//Recebe Position e passa para JsonObject
				JSONObject placemark = rows.getJSONObject("Position");
				//Setting Position
				Latitude = placemark.getString("Latitude");
				Longitude = placemark.getString("Longitude");
				//Setting other Elements
				Name = rows.getString("Name");
				ScheduleWeek = rows.getString("ScheduleWeek");
				ScheduleEndweek = rows.getString("ScheduleEndweek");
				ScheduleMonday = rows.getString("ScheduleMonday");
				//adicionando Elementos para a lista
				elementos.add(Name);
				elementos.add(Latitude);
				elementos.add(Longitude);
				elementos.add(ScheduleWeek);
				elementos.add(ScheduleEndweek);
				elementos.add(ScheduleMonday);
			}
			stringpronta = elementos.toString();		
			probe="teste";
				
			
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		// After a JSONException, this returns the result of the last successful call, or null if
		// there was none.
		return stringpronta;
	}
	
	
}
