/*
 * Base for one image-load request. A subclass gives the URL and receives the bitmap through
 * existing or ready, or a status code through error. By default a request has normal priority and
 * asks for no scaled image. The cancel flag is synchronized so one thread can cancel while another
 * polls isCanceled.
 */
package com.handmark.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

public abstract class LoadImageCallback
{
	private boolean cancelled = false;
	
	public abstract String getUrl();
	public abstract void existing(Bitmap bitmap);
    public abstract void ready(Bitmap bitmap);
    public abstract void error(int statusCode);
    
    public boolean isHighPriority()
    {
    	return false;
    } // isHighPriority()
    
    public Rect getScaledRect()
    {
    	return null;
    } // getScaledRect()
    
    public boolean requestScaledImage()
    {
    	return false;
    } // requestScaledImage()
    
    public void stub()
    {
    } // stub()

    /**
     * Cancelling is one-way: nothing in this class clears the flag again.
     */
    public synchronized void cancel()
    {
    	cancelled = true;
    } // cancel()

    /**
     * Synchronized together with cancel so a loader thread sees a cancel made on another thread.
     */
    public synchronized boolean isCanceled()
    {
    	return cancelled;
    } // isCanceled()

} // class LoadImageCallback
