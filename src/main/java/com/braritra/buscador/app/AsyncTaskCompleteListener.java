/*
 * Callback through which HTTP delivers a non-null response body on the UI thread; Chamada
 * implements it for String.
 */
package com.braritra.buscador.app;

	/**
	 * A generic AsyncTaskCompleteListener interface to provide an
	 * onTaskComplete handler to act upon AsyncTask completion.
	 */
	public interface AsyncTaskCompleteListener<T> {
	    public void onTaskComplete(T result);
	}
