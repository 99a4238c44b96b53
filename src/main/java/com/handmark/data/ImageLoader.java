/*
 * Binds remotely loaded images to views. Each display call locks the view, cancels whatever
 * request the view had before, records the new callback in img_cbs, and then hands the callback to
 * the SportCaster kernel loader. AbsLoadImageCallback implements the hooks stub, existing, ready
 * and error. It applies a bitmap only while it is still the callback recorded for its view, and it
 * removes that entry when it does. A ready call that arrives off the UI thread is posted to the
 * view or to a common handler. getRectSizeForPane is independent of the rest: it picks pixel sizes
 * for a pane from screen class, orientation, pane type and position.
 */
package com.handmark.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.cydevia.utils.url.PlayerImageUrl;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Utils;
import com.handmark.widget.ProfileBitmapView;

import java.util.WeakHashMap;

public class ImageLoader
{
	/**
	 * Maps each view to its latest load request; weak keys let a view be collected while a load is
	 * pending. A callback touches its view only while it is still the value here, so a late result
	 * from a replaced request never overwrites a newer one. Each map access is synchronized on the
	 * map; updates for one view also lock on the view key.
	 */
	public static WeakHashMap<Object, LoadImageCallback> img_cbs = new WeakHashMap<Object, LoadImageCallback>()
	{
		@Override
		public synchronized LoadImageCallback get(Object key) { return super.get(key); }
		@Override
		public synchronized LoadImageCallback put(Object key, LoadImageCallback value) { return super.put(key, value); }
		@Override
		public synchronized LoadImageCallback remove(Object key) { return super.remove(key); }
	};
	/**
	 * Drawable that stub() puts into an ImageView while the view's request is still current.
	 * Nothing in this class assigns it, so it stays null until set from outside.
	 */
	public static BitmapDrawable stub_image;
	private static final String TAG = "ImageLoader";
	
	/**
	 * Cancels the view's pending request and unregisters it, so no later callback touches the
	 * view. Does nothing if no request is recorded. Locking on the view means a null view throws.
	 */
	public static void removeView(final Object view)
	{
		synchronized(view)
		{
			LoadImageCallback old_cb = img_cbs.get(view);
			if (old_cb != null)
			{
	    		old_cb.cancel();
				img_cbs.remove(view);
			}
		}
	}
	
	/**
	 * Wraps a raw URL in an Enclosure of type "image-direct" with an empty third field, then goes
	 * through the normal callback path.
	 */
	public static void displayImage(String url, Object view)
	{
		displayImage(new Enclosure("image-direct", url, ""), view);
	}
	
	public static void displayImage(Enclosure enc, Object view)
	{
		displayImage(new AbsLoadImageCallback(enc, view), view);
	}	

	/**
	 * The old callback is cancelled before the new one is stored, so at most one live request per
	 * view can write to it. The loader is called while the view lock is still held, so an existing
	 * or error callback from another thread, which locks the same view, waits until registration
	 * is done. Any exception, including the one thrown for a null view, is logged as a warning and
	 * dropped, and in that case nothing may have been registered.
	 */
	public static void displayImage(LoadImageCallback cb, final Object view)
	{
		try
		{
			synchronized(view)
			{
				LoadImageCallback old_cb = img_cbs.get(view);
				if (old_cb != null)
				{
		    		old_cb.cancel();
				}
				
				img_cbs.put(view, cb);
				SportCaster.getKernel().loadImage(cb);
			}
		}
	    catch(Exception ex)
	    { 
			Diagnostics.w(ImageLoader.TAG,ex);
		}
	}
	
	public static void displayLogo(LoadImageCallback cb, Object view, String base_url)
	{
		displayLogo(cb, view, base_url, false);
	}
	
	/**
	 * Same registration steps as displayImage. The immediately flag picks loadLogoImmediate over
	 * loadLogo, and base_url is passed through unchanged.
	 */
	public static void displayLogo(LoadImageCallback cb, final Object view, String base_url, boolean immediately)
	{
		try
		{
			synchronized(view)
			{
				LoadImageCallback old_cb = img_cbs.get(view);
				if (old_cb != null)
				{
		    		old_cb.cancel();
				}			
								
				img_cbs.put(view, cb);
				if(immediately)
					SportCaster.getKernel().loadLogoImmediate(cb, base_url);
				else
					SportCaster.getKernel().loadLogo(cb, base_url);
			}
		}
	    catch(Exception ex)
	    { 
			Diagnostics.w(ImageLoader.TAG,ex);
		}
	}
	
	/**
	 * Kept only as a pass-through to PlayerImageUrl.getPlayerImageUrl.
	 */
	@Deprecated
	public static String getPlayerProfileUrl(final int base_url, String imageid)
	{
		return PlayerImageUrl.getPlayerImageUrl(base_url, imageid);
	}

	/**
	 * Cached variants mirror displayImage. They end in loadCachedImage, and immediate defaults to
	 * false.
	 */
	public static void displayCachedImage(String url, Object view)
	{
		displayCachedImage(new Enclosure("image-direct", url, ""), view);
	}
	
	public static void displayCachedImage(Enclosure enc, Object view)
	{
		displayCachedImage(new AbsLoadImageCallback(enc, view), view);
	}
	
	public static void displayCachedImage(LoadImageCallback cb, Object view)
	{
		displayCachedImage(cb, view, false);
	}
	
	/**
	 * Unlike the other display paths, a failure here is logged at error level rather than as a
	 * warning.
	 */
	public static void displayCachedImage(LoadImageCallback cb, final Object view, boolean immediate)
	{
		try
		{
			synchronized(view)
			{
				LoadImageCallback old_cb = img_cbs.get(view);
				if (old_cb != null)
				{
		    		old_cb.cancel();
				}			
								
				img_cbs.put(view, cb);
				SportCaster.getKernel().loadCachedImage(cb, immediate);
			}
		}
	    catch(Exception ex)
	    { 
			Diagnostics.e(ImageLoader.TAG,ex);
		}		
	}
		
	/**
	 * Default callback that shows the bitmap in an ImageView or ProfileBitmapView. view is set to
	 * null after the result has been handled, and also on cancel, so a finished request no longer
	 * holds a reference to the view.
	 */
	public static class AbsLoadImageCallback extends LoadImageCallback
	{

		protected Object view;
		protected Enclosure enc;
		/**
		 * Volatile because cancel() sets it under the callback's lock, while the hooks read it
		 * from loader threads and the UI thread without that lock.
		 */
		public volatile boolean cancelled;
		/**
		 * When true, which is the default, error() drops the view reference after onError. A
		 * subclass can set it to false to keep the reference.
		 */
		protected boolean onErrorNullViewObj = true;
		
		public AbsLoadImageCallback(Enclosure enc, Object view)
		{
			this.enc = enc;
			this.view = view;
		}		

		/**
		 * For a view that lives in the given activity.
		 */
		public AbsLoadImageCallback(Enclosure enc, Activity activity, Object view)
		{
			this(enc, view);
			this.activity = activity;
		}

		protected Activity activity;

		/**
		 * Hook for a bitmap the loader already had. By default it is handled the same way as a
		 * freshly loaded one, and subclasses may override it.
		 */
		protected void onExisting(Bitmap bitmap)
		{
	        onReady(bitmap);
		}
		
		/**
		 * Any other view type is ignored. An OutOfMemoryError from setting the bitmap triggers
		 * Utils.tryMemoryRecovery instead of propagating, and other exceptions are only printed.
		 */
		protected void onReady(Bitmap bitmap)
		{
	        try 
	        {
	        	if(view instanceof ImageView)
	        	{
	        		((ImageView)view).setImageBitmap(bitmap);
	        		((ImageView)view).setVisibility(ImageView.VISIBLE);
	        	}
	        	else if(view instanceof ProfileBitmapView)
	        	{
	        		((ProfileBitmapView)view).setImageBitmap(bitmap);
	        		((ProfileBitmapView)view).setVisibility(ImageView.VISIBLE);
	        	}
	        }
	        catch(OutOfMemoryError ex)
	        {
	            ex.printStackTrace();
	            Utils.tryMemoryRecovery();        		
	        }
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }			
		}
		
		/**
		 * Empty hook. error() calls it under the view lock even when this callback is no longer
		 * the view's current one.
		 */
		protected void onError(int errorcode)
		{
			
		}

		@Override
		public String getUrl() 
		{
			// A callback without an Enclosure reports a null URL.
			return enc != null ? enc.getUrl() : null;
		}

		@Override
		public void stub() 
		{	
			// This method expects the UI thread. Off that thread it logs an error and still goes
			// on to touch the view.
			if(!Looper.getMainLooper().getThread().equals(Thread.currentThread()))
				Diagnostics.e(ImageLoader.TAG,"stub NOT called on UI Thread");
			
			// Only the current request may show the placeholder, and only an ImageView gets it,
			// not a ProfileBitmapView. A superseded request cancels itself here.
			if(equals(img_cbs.get(view)))
			{
				if (view instanceof ImageView)
		        {	
		        	((ImageView)view).setImageDrawable(stub_image);      
		        	((ImageView)view).setVisibility(ImageView.VISIBLE);
		        }
			}
			else
				cancel();
		}

		@Override
		public void existing(Bitmap bitmap)
		{
			// view is read once because cancel() can null it at any time, which would make the lock
			// below throw.
			final Object v = view;
			if(cancelled || v == null)
				return;
			
			synchronized(v)
			{
				// The entry is removed before onExisting runs, so a later ready or error from this
				// same request finds no match and leaves the view alone.
				if(equals(img_cbs.get(v)))
				{
					img_cbs.remove(v);
					onExisting(bitmap);
				}
			}
			
			// Cleared whether or not the bitmap was applied, since this request is finished in
			// either case.
			this.view = null;
		}

		@Override
		public void ready(final Bitmap bitmap)
		{
			if(cancelled)
				return;
			
			// On the main thread the bitmap is applied right away, after the same current-callback
			// check.
			if(Looper.getMainLooper().getThread().equals(Thread.currentThread()))
			{
		        if(equals(img_cbs.get(view)))
		        {
		        	img_cbs.remove(view);
			        onReady(bitmap);			
		        }

    			this.view = null;
			}
			else
			{
				// Off the UI thread a null bitmap only unregisters the request. Nothing is posted,
				// so onReady never gets null from this path.
				if(bitmap == null)
				{
					final Object v = view;
					if(v != null)
					{
						synchronized(v)
						{
					        if(equals(img_cbs.get(v)))
					        {
					        	img_cbs.remove(v);
					        }
						}
						
						this.view = null;
					}
					return;
				}
				
				// cancelled is checked again when the runnable runs, because the request can be
				// superseded between posting and running.
				final Runnable done_runnable = new Runnable() 
				{
					public void run() 
					{
						if(cancelled)
							return;
						
						synchronized(view)
						{
							if(AbsLoadImageCallback.this.equals(img_cbs.get(view)))
							{
								img_cbs.remove(view);
								onReady(bitmap);
							}
						}
						
						view = null;
					}
				};
				
				boolean posted = false;
				// The view's own queue is used only while it is attached to a window, that is,
				// while getWindowToken() is non-null. A detached view, or an object that is not a
				// View, falls back to SportCaster.postRunnable.
				if(view instanceof View && ((View)view).getWindowToken() != null)
				{
					((View)view).post(done_runnable);
					posted = true;
				}
				
				if(!posted)
				{
					Diagnostics.w(TAG,"ImageLoading using common handler for image work");
					SportCaster.postRunnable(done_runnable);					
				}
			}
		}

		@Override
		public void error(int errorcode)					
		{
			// view is read once for the same reason as in existing(): cancel() may null the field
			// concurrently.
			final Object v = view;
			if(cancelled || v == null)
				return;
			
			synchronized (v)
			{
		        if(equals(img_cbs.get(v)))
		        {
		        	img_cbs.remove(v);
		        }
		        
		        // onError runs whether or not this callback was still current, so an override
		        // should not assume it owns the view.
		        onError(errorcode);	
			}
			
			if(this.onErrorNullViewObj)
				this.view = null;
		}

		/**
		 * The only writer that holds the callback's own lock. Setting view to null here is what
		 * makes the other hooks copy the field before locking on it.
		 */
		@Override
		final public synchronized void cancel() 
		{
			cancelled = true;
			view = null;
		}
		
	};
	
	/**
	 * Returns the pixel size for a pane, with left and top at 0, so width() and height() equal the
	 * right and bottom values. paneType 0 to 5 and 11 to 14 are recognised. fromCount picks a
	 * variant: 0 is the first slot, some types treat 1 separately, and anything else falls to the
	 * last branch. For example, in a large landscape layout, pane 1 gives 615x251 for fromCount 0
	 * and 410x251 otherwise.
	 */
	public static Rect getRectSizeForPane(int paneType, int fromCount)
	{
		Rect rect = null;

	    // Screen classes are tested in order, xlarge, then large, then medium phone, then
	    // everything else. The first match wins.
	    if(Configuration.isXLargeLayout())
	    {
	    	switch(paneType)
	    	{
		    	case 0:
		        	if (Configuration.isPortrait())
		    			rect = new Rect(0,0,244,250);
		        	else
		    			rect = new Rect(0,0,299,250);
		    		break;
		    	case 1:
		        	if (Configuration.isPortrait())
		        	{
		        		// Pane 1 gives the wider rect to the first slot, and pane 3 swaps the two.
		        		// In xlarge portrait, pane 1 gives 480 then 320, and pane 3 gives 320 then
		        		// 480.
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,480,300);
		        		else
		        			rect = new Rect(0,0,320,300);		        		
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,768,300);
		        		else
		        			rect = new Rect(0,0,512,300);		        		
		        	}
		    		break;
		    	case 2:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,267,300);
		        	else
		        		rect = new Rect(0,0,427,300);		        		
		    		break;
		    	case 3:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,320,300);
		        		else
		        			rect = new Rect(0,0,480,300);
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,512,300);
		        		else
		        			rect = new Rect(0,0,768,300);
		        	}
		    		break;
		    	case 4:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,400,300);
		        	else
		        		rect = new Rect(0,0,640,300);
		    		break;
		    	case 5:
		    		rect = new Rect(0,0,800,300);
		    		break;
		    		
		    	// Types 11 to 14 ignore orientation and keep the width fixed. Only the height
		    	// changes with fromCount, for example 600, then 360, then 240 for type 11.
		    	case 11:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,640,600);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,640,360);
		    		else
		    			rect = new Rect(0,0,640,240);
		    	}
		    	break;
		    	
		    	case 12:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,640,600);
		    		else
		    			rect = new Rect(0,0,640,200);
		    	}
		    	break;
		    	
		    	case 13:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,640,600);
		    		else
		    			rect = new Rect(0,0,640,300);
		    	}
		    	break;
		    	
		    	case 14:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,640,600);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,640,240);
		    		else
		    			rect = new Rect(0,0,640,360);
		    	}
		    	
	    	}
	    }
	    else if(Configuration.isLargeLayout())
	    {
	    	switch(paneType)
	    	{
		    	case 0:
		        	if (Configuration.isPortrait())
		    			rect = new Rect(0,0,213,180);
		        	else
		    			rect = new Rect(0,0,244,180);
		    		break;
		    	case 1:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,360,251);
		        		else
		        			rect = new Rect(0,0,240,251);		        		
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,615,251);
		        		else
		        			rect = new Rect(0,0,410,251);
		        	}
		    		break;
		    	case 2:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,200,251);
		        	else
		        		rect = new Rect(0,0,341,251);		        		
		    		break;
		    	case 3:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,240,251);
		        		else
		        			rect = new Rect(0,0,360,251);
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,409,251);
		        		else
		        			rect = new Rect(0,0,615,251);
		        	}
		    		break;
		    	case 4:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,300,251);
		        	else
		        		rect = new Rect(0,0,512,251);
		    		break;
		    	case 5:
		    		rect = new Rect(0,0,600,251);
		    		break;
		    		
		    	case 11:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,512,501);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,512,301);
		    		else
		    			rect = new Rect(0,0,512,200);
		    	}
		    	break;
		    	
		    	case 12:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,512,501);
		    		else
		    			rect = new Rect(0,0,512,167);
		    	}
		    	break;
		    	
		    	case 13:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,512,501);
		    		else
		    			rect = new Rect(0,0,512,250);
		    	}
		    	break;
		    	
		    	case 14:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,512,501);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,512,201);
		    		else
		    			rect = new Rect(0,0,512,300);
		    	}
		    	
	    	}
	    }
	    else if(Configuration.isMediumPhone())
	    {
	    	switch(paneType)
	    	{
		    	case 0:
		        	if (Configuration.isPortrait())
		    			rect = new Rect(0,0,142,120);
		        	else
		    			rect = new Rect(0,0,163,120);
		    		break;
		    	case 1:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,192,120);
		        		else
		        			rect = new Rect(0,0,128,120);		        		
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,320,120);
		        		else
		        			rect = new Rect(0,0,213,120);
		        	}
		    		break;
		    	case 2:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,106,120);
		        	else
		        		rect = new Rect(0,0,178,120);		        		
		    		break;
		    	case 3:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,128,120);
		        		else
		        			rect = new Rect(0,0,192,120);
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,213,120);
		        		else
		        			rect = new Rect(0,0,320,120);
		        	}
		    		break;
		    	case 4:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,160,120);
		        	else
		        		rect = new Rect(0,0,267,120);
		    		break;
		    	case 5:
		    		rect = new Rect(0,0,320,120);
		    		break;
		    		
		    	case 11:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,160,240);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,160,144);
		    		else
		    			rect = new Rect(0,0,160,96);
		    	}
		    	break;
		    	
		    	case 12:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,160,240);
		    		else
		    			rect = new Rect(0,0,160,80);
		    	}
		    	break;
		    	
		    	case 13:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,160,240);
		    		else
		    			rect = new Rect(0,0,160,120);
		    	}
		    	break;
		    	
		    	case 14:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,160,240);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,160,96);
		    		else
		    			rect = new Rect(0,0,160,144);
		    	}
		    	
	    	}
	    	
	    }
	    else
	    {
	    	// The default class matches the large layout for pane 0 (213 or 244 by 180), but other
	    	// types use a height of 180 and widths of 240 for types 11 to 14.
	    	switch(paneType)
	    	{
		    	case 0:
		        	if (Configuration.isPortrait())
		    			rect = new Rect(0,0,213,180);
		        	else
		    			rect = new Rect(0,0,244,180);
		    		break;
		    	case 1:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,288,180);
		        		else
		        			rect = new Rect(0,0,192,180);		        		
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,480,180);
		        		else
		        			rect = new Rect(0,0,320,180);
		        	}
		    		break;
		    	case 2:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,160,180);
		        	else
		        		rect = new Rect(0,0,267,180);		        		
		    		break;
		    	case 3:
		        	if (Configuration.isPortrait())
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,192,180);
		        		else
		        			rect = new Rect(0,0,288,180);
		        	}
		        	else
		        	{
		        		if(fromCount == 0)
		        			rect = new Rect(0,0,320,180);
		        		else
		        			rect = new Rect(0,0,480,180);
		        	}
		    		break;
		    	case 4:
		        	if (Configuration.isPortrait())
		        		rect = new Rect(0,0,240,180);
		        	else
		        		rect = new Rect(0,0,400,180);
		    		break;
		    	case 5:
		    		rect = new Rect(0,0,480,180);
		    		break;
		    		
		    	case 11:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,240,360);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,240,216);
		    		else
		    			rect = new Rect(0,0,240,144);
		    	}
		    	break;
		    	
		    	case 12:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,240,360);
		    		else
		    			rect = new Rect(0,0,240,120);
		    	}
		    	break;
		    	
		    	case 13:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,240,360);
		    		else
		    			rect = new Rect(0,0,240,180);
		    	}
		    	break;
		    	
		    	case 14:
		    	{
		    		if(fromCount == 0)
		    			rect = new Rect(0,0,240,360);
		    		else if(fromCount == 1)
		    			rect = new Rect(0,0,240,144);
		    		else
		    			rect = new Rect(0,0,240,216);
		    	}
		    	
	    	}
	    }
	    
	    // Reached only for an unknown paneType, because every listed case sets rect. A medium
	    // phone shares the last fallback, 267x180, with the default class.
	    if(rect == null)
	    {
	    	Diagnostics.w(TAG,"rect == null, layout="+paneType);
	    	//fallback
		    if(Configuration.isXLargeLayout())
		    	rect = new Rect(0,0,480,300);
		    else if(Configuration.isLargeLayout())
		    	rect = new Rect(0,0,512,251);
		    else
		    	rect = new Rect(0,0,267,180);
	    }
	    
		return rect;
	}
	
}
