/*
 * Loader callback that puts a fetched bitmap into its target view. An ImageView or
 * ProfileBitmapView gets it as its image, and any other View gets it as a background drawable. An
 * optional error drawable replaces the base class's error handling, and an optional Rect is handed
 * back through getScaledRect. Cached and new bitmaps take the same path, since onExisting forwards
 * to onReady.
 */
package com.handmark.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.handmark.data.ImageLoader;
import com.handmark.sportcaster.SportCaster;
import com.handmark.widget.ProfileBitmapView;

public class ImageCallback extends ImageLoader.AbsLoadImageCallback {
	protected Rect rc = null;
	protected int errorDrawableRes = 0;
	protected String url;

	public ImageCallback(String url, View v) {
		super(null, v);
		this.url = url;
	}

	/**
	 * A nonzero errorResource clears the inherited onErrorNullViewObj flag; zero leaves the base
	 * class setting in place.
	 */
	public ImageCallback(String url, View v, int errorResource) {
		super(null, v);
		this.url = url;
		errorDrawableRes = errorResource;
		if (errorDrawableRes != 0) {
			onErrorNullViewObj = false;
		}
	}

	public ImageCallback(String url, View v, Rect rc) {
		super(null, v);
		this.url = url;
		this.rc = rc;
	}

	@Override
	public void stub() {

	}

	public String getUrl() {
		return url;
	}

	/**
	 * @see com.handmark.data.ImageLoader.AbsLoadImageCallback#getScaledRect
	 *      ()
	 */
	public Rect getScaledRect() {
		return rc;
	}


	/**
	 * Only an ImageView target gets the error drawable. The view reference is then cleared, so a
	 * second run does nothing.
	 */
	private final Runnable errorRunnable = new Runnable() {

		@Override
		public void run() {
			if (view instanceof ImageView) {
				ImageView iv = ((ImageView) view);
				iv.setImageResource(errorDrawableRes);
				iv.setVisibility(View.VISIBLE);
				view = null;
			}
		}
	};

	/**
	 * @see com.handmark.data.ImageLoader.AbsLoadImageCallback#onError(int)
	 */
	@Override
	protected void onError(int errorcode) {
		if (errorDrawableRes != 0) {
			// The view is not touched here; the update is posted as a runnable through
			// SportCaster.postRunnable.
			SportCaster.postRunnable(errorRunnable);
		}
		else {
			super.onError(errorcode);
		}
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
					if (view instanceof ImageView) {
	                    ImageView iv = ((ImageView) view);
	                    
	                    iv.setImageBitmap(bitmap);
	                    
	                    iv.setVisibility(View.VISIBLE);
	                }
	                else if (view instanceof ProfileBitmapView) {
	                    ProfileBitmapView iv = ((ProfileBitmapView) view);
	                    
	                    iv.setImageBitmap(bitmap);
	                    
	                    iv.setVisibility(View.VISIBLE);
	                }
	                else if (view instanceof View) {
	                    View v = (View)view;
					v.setBackgroundDrawable(new BitmapDrawable(v.getContext().getResources(), bitmap));
					}
				}
				catch (OutOfMemoryError e) {
					// Running out of memory is not rethrown: after printing,
					// Utils.tryMemoryRecovery is asked to free memory, and the view keeps its
					// previous content.
					e.printStackTrace();
					Utils.tryMemoryRecovery();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
    }
}
