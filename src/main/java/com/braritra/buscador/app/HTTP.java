/*
 * Posts an empty form to the bus server on a background thread and returns the body of a 200
 * response. Back on the UI thread, it passes that body to the listener given at construction, or
 * shows a toast when no body came back.
 */
package com.braritra.buscador.app;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HTTP extends AsyncTask<String, Void, String> {
	
	public HTTP(Context context,AsyncTaskCompleteListener<String> cb)
	{
		
		this.context=context;
		this.callback=cb;
	
	}
	private AsyncTaskCompleteListener<String> callback;
	private final Context context;
	@Override
	protected String doInBackground(String... params) {
		String responseStr = null;
		 HttpClient httpclient = new DefaultHttpClient();
	     // The server base comes from the bus.server system property, with a built-in fallback,
	     // and the path is appended to it.
	     String URL = System.getProperty("bus.server", "http://bus-server.example") + "/Bus/Arround/";
	     HttpPost httppost = new HttpPost(URL);
	        try {
	            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	            // Execute HTTP Post Request
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	            HttpResponse response = httpclient.execute(httppost);
	            
	 
	            
	            int responseCode = response.getStatusLine().getStatusCode();
	            
	            	// Any status other than 200, or a 200 with no entity, leaves responseStr null.
	            	switch( responseCode ) {
	                case 200:
	                    HttpEntity entity = response.getEntity();
	                    if(entity != null) {
		                     responseStr = EntityUtils.toString(entity);
	                    }
	                    break;
	            }
	        
	        } catch (ClientProtocolException e) {
	        } catch (IOException e) {
	        	// Network and protocol failures are swallowed here, so they also show up as a null
	        	// result.
	        	e.toString();
	        	
	        }
	          


	    return responseStr;
	 }

	 @Override
	 protected void onPostExecute(String result) {
		 // null: the server couldn't be reached or didn't answer 200
		 if (result == null) {
			 Toast.makeText(context, "Conecte-se a internet para receber a lista de Horários.", Toast.LENGTH_LONG).show();
			 return;
		 }
		 // Reached only with a non-null body, so listeners never receive null.
		 callback.onTaskComplete(result);
	 }

}
