/*
 * Pages through a list of photo URLs, inflating one photo_viewer_item view per page, tagging it
 * with its URL and loading its image asynchronously through ImageLoader. The URL tag is the key
 * the rest of the class relies on: isViewFromObject matches a view to the URL that instantiateItem
 * returned, and save, rotate and destroy find the page with findViewWithTag. setPrimaryItem
 * records the current index and container, so savePhoto and rotate do nothing until the pager has
 * reported a primary page. The optional activity and fragment get progress on and off calls around
 * each load, and onDestroy recycles page bitmaps and drops those references.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.PhotoSaver;
import com.handmark.utils.Utils;
import com.lanravex.ImageViewTouch;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
	
	private BaseActivity mActivity;
	private BaseFragment mFragment;
	private ViewGroup mContainer;
	private TextView mTitleTextView;
	private final ArrayList<String> mCaptions;
	private final ArrayList<String> mItems;
	private boolean bCropImage = false;
	/**
	 * -1 means no primary page has been reported yet; setPrimaryItem sets this and mContainer
	 * together.
	 */
	private int mCurIndex = -1;
	
    /**
     * A null or empty url gives an adapter with zero pages.
     */
    public PhotoPagerAdapter(String url) {
        super();
        mCaptions = new ArrayList<String>();
        mItems = new ArrayList<String>();
        if (null != url && url.length() > 0) {
        	addUrl(url);
        }
    }

    /**
     * Null or empty urls are skipped together with their captions. For example, urls {a, "", b}
     * with captions {x, y, z} keeps pages a and b with captions x and z, so captions stay aligned
     * with page positions.
     */
    public PhotoPagerAdapter(String[] urls, String[] captions) {
        super();
        mCaptions = new ArrayList<String>();
        mItems = new ArrayList<String>();
        if (null != urls) {
        	// Captions are kept only when both arrays have the same length, one per kept url.
        	boolean withCaptions = null != captions && captions.length == urls.length;
        	for (int i = 0; i < urls.length; ++i) {
	        	if (null != urls[i] && urls[i].length() > 0) {
	        		addUrl(urls[i]);
	        		if (withCaptions)
	        			mCaptions.add(captions[i]);
	        	}
        	}
        }
    }
    
	public int getCurrentPosition() {
		return mCurIndex;
	}

	
	/**
	 * Returns the URLs after addUrl's prefixing, so relative server paths come back as full
	 * endpoint URLs.
	 */
	public String[] getUrlArray() {
		final String[] urls = new String[mItems.size()];
		int i=0;
		for (String url : mItems) {
			urls[i++] = url;
		}
		
		return urls;
	}
	
	/**
	 * Returns null rather than an empty array when there are no captions.
	 */
	public String[] getCaptionArray() {
		String[]captions = null;
		if (mCaptions.size() > 0) {
			captions = new String[mCaptions.size()];
			int i=0;
			for (String caption : mCaptions) {
				captions[i++] = caption;
			}
		}
		
		return captions;
	}
	
	private void addUrl( String url) {
		// relative server paths are prefixed with the server endpoint
		if (url.startsWith("/sports/images")) {
			url = Configuration.getServerEndpoint() + url;
		}
		mItems.add(url);
	}
	
	protected String TAG() {
		return "PhotoPagerAdapter";
	}
	
	public void setActivity(BaseActivity activity) {
		mActivity = activity;
	}
	
	public void setFragment(BaseFragment fragment) {
		mFragment = fragment;
	}
	
	/**
	 * Passes every position through destroyItem using the last container seen; if setPrimaryItem
	 * never ran, mContainer is null and destroyItem does nothing. Exceptions are only logged, so
	 * the references below are still cleared.
	 */
	public void onDestroy() {
		try {
			for (int i=0; i<getCount(); i++) {
				destroyItem(mContainer, i, null);
			}
		} catch (Exception e){
			Diagnostics.e(TAG(), e);
		}
		mContainer = null;
    	mActivity = null;
    	mFragment = null;
	}
	
	public void setTitleTextView(TextView txt) {
		mTitleTextView = txt;
	}
	
	public void setCropImage(boolean crop) {
		bCropImage = crop;
	}

	/**
	 * Saves the bitmap shown on the primary page, found by its URL tag; any failure, including a
	 * drawable that is not a BitmapDrawable, is caught and printed.
	 */
	public void savePhoto(Context context) {
		
		 try {
			 if (null != mContainer && mCurIndex != -1)  {
				String key = mItems.get(mCurIndex);
				View viewByTag = mContainer.findViewWithTag(key);
				if (null != viewByTag) {
					ImageView imageView = (ImageView)viewByTag.findViewById(R.id.image);
					if (null != imageView) {
						Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
						if (null != bitmap) {
							PhotoSaver.savePhoto(context, bitmap);
						}
					} 
				}
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	/**
	 * Shares the current page's URL as plain text, not the image itself; the chooser is started
	 * only when some activity can handle ACTION_SEND.
	 */
	public void sharePhoto(Context context){
		 try {
			 if (mCurIndex != -1)  {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					String link = mItems.get(mCurIndex);
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
					
					// Grab activity that supports sharing
					if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
						context.startActivity(Intent.createChooser(shareIntent, "Share"));
					}
				}
			 
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	public void rotateLeft() {
		rotate(-90.0f);
	}
	
	public void rotateRight() {
		rotate(90.0f);
	}
	
	/**
	 * Rotates whatever bitmap is currently displayed, so rotations add up: two rotateRight calls
	 * turn the image 180 degrees. The old bitmap is recycled only after the view has been given
	 * the new one.
	 */
	private void rotate(float degree){
		try {
			 if (null != mContainer && mCurIndex != -1)  {
				String key = mItems.get(mCurIndex);
				View viewByTag = mContainer.findViewWithTag(key);
				if (null != viewByTag) {
					ImageView imageView = (ImageView)viewByTag.findViewById(R.id.image);
					if (null != imageView) {
						Bitmap oldBitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
						if (null != oldBitmap) {
							Matrix mat = new Matrix();
							mat.postRotate(degree);
							// A 400x300 bitmap rotated by 90 degrees comes back as 300x400; the
							// final true requests filtering during the transform.
							Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), mat, true);
							
							if (null != newBitmap) {
								if (imageView instanceof ImageViewTouch) { 
									((ImageViewTouch)imageView).setImageBitmapReset(newBitmap, true);
								}else {
									imageView.setImageBitmap(newBitmap);
								}
								
								oldBitmap.recycle();
							}
						}
					}
				}
			 }
		} catch (OutOfMemoryError e) {
			SportcasterApp.tryMemoryRecovery();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        final Object tag = view.getTag();
        return tag != null ? tag.equals(o) : false;
    }

    @Override
    public void destroyItem(ViewGroup vg, int pos, Object o) {
    	if (null != vg) {
    		String key = mItems.get(pos);
    		Diagnostics.w(TAG(), "destroyItem, position= " + pos);
    		final View viewByTag = vg.findViewWithTag(key);
    		if (null != viewByTag){
    			ImageViewTouch imageView = (ImageViewTouch)viewByTag.findViewById(R.id.image);
    			if (null != imageView) {
    				Drawable drw = imageView.getDrawable();
    				if (drw instanceof BitmapDrawable) {
    					Bitmap bmp = ((BitmapDrawable)drw).getBitmap();
    					if (null != bmp) {
    						bmp.recycle();
    					}
    				}
    			}
    		}
    		
    		if (null != viewByTag)
    			vg.removeView(viewByTag);
    	}
    	
    }
    @Override
    public void setPrimaryItem (ViewGroup container, int position, Object object) {
    	// The title is rewritten only when the primary position changes; position 2 of 5 pages
    	// shows "3 of 5".
    	if (position != mCurIndex) {
	        if (mTitleTextView != null) {
	        	StringBuilder sb  = new StringBuilder();
	        	sb.append(position +1);
	        	sb.append(" of ");
	        	sb.append(getCount());
	            mTitleTextView.setText(sb);
	        }
	        mContainer = container;
	        mCurIndex  =position;
    	}
    }

    @Override
    public Object instantiateItem(ViewGroup vg, int position) {
    	String item = null;
    	// When vg is null or position is out of range, nothing is added and null is returned as
    	// the page key.
    	if (null != vg && position < mItems.size()) {
    	    item = mItems.get(position);
    	    // Progress is switched on here and switched off again in ImageCallback.onReady or
    	    // onError.
    	    if (null != mActivity) {
    	    	mActivity.showUpdateProgress(true);
    	    }
    	    if (null != mFragment) {
    	    	mFragment.showUpdateProgress(true);
    	    }
    		View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.photo_viewer_item, null);
    		ImageView imageView = (ImageView) view.findViewById(R.id.image);
    		ImageLoader.displayImage(new ImageCallback(item, imageView), imageView);
    		
    		// In crop mode no caption is set; captions appear only in the uncropped branch.
    		if (bCropImage) {
    			// XLarge layouts keep the image uncropped
    			if (!Configuration.isXLargeLayout()) {
    				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    			} 
    		} else {
	    		try {
	    			// Captions are read by page position, which depends on the constructor keeping
	    			// one caption per kept url.
	    			if (mCaptions.size() > 0) {
	    				TextView view2 = (TextView)view.findViewById(R.id.caption);
	    				view2.setText(mCaptions.get(position));
	    				view2.setVisibility(View.VISIBLE);
	    			}
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
    		}
    		vg.addView(view);
    		// The tag lets isViewFromObject and findViewWithTag locate this page by its URL.
    		view.setTag(item);
    	}
        
        return item;
    }

    /**
     * Binds one page's URL and view for ImageLoader and reports the load's end to the outer
     * adapter's activity and fragment.
     */
    class ImageCallback extends ImageLoader.AbsLoadImageCallback {
    	String url;
    	
		public ImageCallback(String url, View v) {
			super(null, v);
			this.url = url;
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public Rect getScaledRect() {
			return null;
		}

		@Override
		public void stub() {
			
		}

		@Override
		protected void onExisting(Bitmap bmp) {
			onReady(bmp);
		}

		@Override
		protected void onReady(Bitmap bmp) {
			try {
				ImageViewTouch imageView = (ImageViewTouch) view;
				if (null != imageView) {
					imageView.setImageBitmapReset(bmp, 0, true);
				}
				
				if(null != mActivity) {
			    	mActivity.showUpdateProgress(false);
			    }
				
			    if(null != mFragment) {
			    	mFragment.showUpdateProgress(false);
			    }
			    
			} catch (OutOfMemoryError oofe) {
				oofe.printStackTrace();
				Utils.tryMemoryRecovery();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onError(int errorcode) {
			if (null != mActivity) {
		    	mActivity.showUpdateProgress(false);
		    }
			
		    if (null != mFragment) {
		    	mFragment.showUpdateProgress(false);
		    }
		}
    	
    }
}
