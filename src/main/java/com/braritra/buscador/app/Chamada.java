/*
 * Starts an HTTP fetch of the bus data and, when the response arrives, hands it to a FragmentOne's
 * event method, which parses it through defrag. faz and launchtask do the same thing, and each
 * call starts a new task.
 */
package com.braritra.buscador.app;

import android.content.Context;

public class Chamada implements AsyncTaskCompleteListener<String> {

    /**
     * Interface to be defined when receiving the server data
     *  all new classes that implement this interface must override the event() method
    */
    public interface CallbackEvent { 
        /**
         *  Defines the action that will be taken on this even call
        */
        void event(String answer);
    }

    //Methods
    public void faz(Context contextfrom)
    {
    	launchtask(contextfrom);
    }
    public void launchtask(Context contextfrom)
    {
    	
        HTTP task = new HTTP(contextfrom,this);
    	task.execute();
    	
    }
    @Override
    public void onTaskComplete(String result) {
        CallbackEvent callback = new FragmentOne();
        callback.event(result);
    }
}
