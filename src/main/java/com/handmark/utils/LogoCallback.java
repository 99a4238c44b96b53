package com.handmark.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.ImageLoader;

/**
 * Image loader callback for logos that always places the bitmap into an ImageView and never asks
 * for scaling, since getScaledRect returns null. Cached bitmaps go through onReady the same way as
 * freshly loaded ones.
 */
public class LogoCallback extends ImageLoader.AbsLoadImageCallback {
	String url;

	public LogoCallback(String url, View v) {
		super(null, v);
		this.url = url;
	}

	@Override public void stub() {
		
	}
	
	@Override public String getUrl() {
		return url;
	}
	
	/**
	 * @see com.handmark.data.ImageLoader.AbsLoadImageCallback#getScaledRect()
	 */
	public Rect getScaledRect() {
		return null;
	}
	
    /**
     * @see com.handmark.data.ImageLoader.AbsLoadImageCallback#onExisting(Bitmap)
     */
    @Override
    protected void onExisting(final Bitmap bitmap) {
        onReady(bitmap);
    }

    /**
     * @see com.handmark.data.ImageLoader.AbsLoadImageCallback#onReady(Bitmap)
     */
    @Override
    protected void onReady(final Bitmap bitmap) {
		try {
			// If the view is not an ImageView, this cast throws, the generic catch prints the
			// exception, and nothing is shown. Out-of-memory errors also trigger
			// Utils.tryMemoryRecovery.
			ImageView iv = ((ImageView) view);
			
    	  	iv.setImageBitmap(bitmap);

    	  	iv.setVisibility(View.VISIBLE);
		}
		catch (OutOfMemoryError e) {
			e.printStackTrace();
			Utils.tryMemoryRecovery();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }

}
