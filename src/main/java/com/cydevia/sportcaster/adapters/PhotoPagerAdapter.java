/*
 * Feeds a ViewPager one page per non-empty photo URL, each page an inflated viewer whose image is
 * loaded as a bitmap through Glide, with an optional caption. The URL string is both the key
 * object returned from instantiateItem and the tag set on the page view, so isViewFromObject,
 * destroyItem and the save and rotate actions all find pages by looking up that tag in the
 * container. setPrimaryItem records the container and current index that savePhoto, sharePhoto and
 * rotateRight rely on, and until it runs they do nothing. The host activity or fragment, if set,
 * is told to show progress while each image loads.
 */
package com.cydevia.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.sportcaster.BaseActivity;
import com.cydevia.sportcaster.fragments.BaseFragment;
import com.cydevia.utils.PhotoSaver;
import com.lanravex.ImageViewTouch;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

   protected String TAG() {
      return "PhotoPagerAdapter";
   }

   /**
    * Optional label that is updated to "position of count" whenever the current page changes.
    */
   private TextView mTitleTextView;
   private BaseFragment mFragment;
   private BaseActivity mActivity;
   private final ArrayList<String> mCaptions = new ArrayList<String>();
   private final ArrayList<String> mItems = new ArrayList<String>();
   /**
    * When true, pages use centre-crop scaling on non-extra-large layouts and captions are not
    * applied.
    */
   private boolean bCropImage = false;
   /**
    * Index of the page last made primary; stays -1 until setPrimaryItem first runs.
    */
   private int mCurIndex = -1;
   /**
    * Container last passed to setPrimaryItem, used to look up page views by tag outside the pager
    * callbacks.
    */
   private ViewGroup mContainer;

   /**
    * A null or empty URL yields an adapter with no pages.
    */
   public PhotoPagerAdapter(String photoUrl) {
      if (photoUrl != null && photoUrl.length() > 0) {
         addUrl(photoUrl);
      }
   }
   
   public PhotoPagerAdapter(String[] photoUrlArray, String[] captionArray) {
      if (photoUrlArray != null) {
         // Captions are used only when there is exactly one per URL; otherwise none are kept.
         boolean withCaptions = captionArray != null && captionArray.length == photoUrlArray.length;
         for (int i = 0; i < photoUrlArray.length; ++i) {
            String photoUrl = photoUrlArray[i];
            if (photoUrl != null && photoUrl.length() > 0) {
               addUrl(photoUrl);
               // Each caption is added together with its URL, so skipping an empty URL also skips
               // its caption and the two lists stay index-aligned.
               if (withCaptions) {
                  mCaptions.add(captionArray[i]);
               }
            }
         }
      }
   }

   private void addUrl(String photoUrl) {
      mItems.add(photoUrl);
   }

   public void setActivity(BaseActivity activity) {
      mActivity = activity;
   }

   public void setFragment(BaseFragment frag) {
      mFragment = frag;
   }

   /**
    * Removes every page view from the last known container and logs any failure, then drops the
    * container and host references.
    */
   public void onDestroy() {
      try {
         for (int i = 0; i < getCount(); ++i) {
            destroyItem(mContainer, i, null);
         }
      } catch (Exception e) {
         Diagnostics.e(TAG(), e);
      }
      mContainer = null;
      mActivity = null;
      mFragment = null;
   }

   public void setTitleTextView(TextView textView) {
      mTitleTextView = textView;
   }

   /**
    * Saves the bitmap shown on the primary page, passing the view's rotation so the saved image
    * matches what rotateRight displayed; failures are printed and otherwise ignored.
    */
   public void savePhoto(Activity activity) {
      try {
         if (mContainer != null && mCurIndex != -1) {
            View view = mContainer.findViewWithTag(mItems.get(mCurIndex));
            if (view != null) {
               ImageView imageView = (ImageView)view.findViewById(tv.belsario.R.id.image);
               if (imageView != null) {
                  final BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                  Bitmap bmp = drawable.getBitmap();
                  if (bmp != null) {
                     PhotoSaver.savePhoto(activity, bmp, imageView.getRotation());
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Shares the current page's URL as plain text through a chooser, only when some installed app
    * can handle the send intent.
    */
   public void sharePhoto(Context context) {
      try {
         if (mCurIndex != -1) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = mItems.get(mCurIndex);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            PackageManager pm = context.getPackageManager();
            if (sharingIntent.resolveActivity(pm) != null) {
               context.startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void rotateRight() {
      if (mContainer != null && mCurIndex != -1) {
         View view = mContainer.findViewWithTag(mItems.get(mCurIndex));
         if (view != null) {
            ImageView imageView = (ImageView)view.findViewById(tv.belsario.R.id.image);
            if (imageView != null) {
               float rotation = imageView.getRotation();
               // Turns the image a quarter turn clockwise; from 270 the sum is 360, which wraps to
               // 0, so rotation stays within 0 to 270.
               rotation += 90;
               if (rotation >= 360) {
                  rotation = 0;
               }
               imageView.setRotation(rotation);
            }
         }
      }
   }
   
   @Override
   public int getCount() {
      return mItems.size();
   }

   /**
    * A view belongs to a page when its tag equals the URL returned for that page by
    * instantiateItem.
    */
   @Override
   public boolean isViewFromObject(View view, Object object) {
      Object tag = view.getTag();
      return tag != null && tag.equals(object);
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // The view is found by its URL tag rather than by the passed object, which lets onDestroy
      // call this with a null object.
      if (container != null) {
         Object tag = mItems.get(position);
         Diagnostics.w(TAG(), "destroyItem, position= " + position);
         View view = container.findViewWithTag(tag);
         if (view != null) {
            container.removeView(view);
         }
      }
   }

   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // The pager calls this repeatedly for the same page; returning early skips redundant title
      // updates.
      if (position == mCurIndex) {
         return;
      }
      if (mTitleTextView != null) {
         // Positions are zero-based, so on page index 2 of 10 the title reads "3 of 10".
         StringBuilder sb = new StringBuilder().append(position + 1)
            .append(" of ").append(getCount());
         mTitleTextView.setText(sb);
      }
      mContainer = container;
      mCurIndex = position;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      String itemObj = null;
      // For a null container or an out-of-range position nothing is added and null is returned as
      // the page key.
      if (container != null && position < mItems.size()) {
         itemObj = mItems.get(position);
         // Progress is shown before the load and is hidden by hideProgress when the bitmap arrives
         // or the load fails.
         if (mActivity != null) {
            mActivity.showUpdateProgress(true);
         }
         if (mFragment != null) {
            mFragment.showUpdateProgress(true);
         }
         
			LayoutInflater inflater = LayoutInflater.from(container.getContext());
			View view = inflater.inflate(com.cysario.sclib.R.layout.photo_viewer_item, container, false);
	        ImageView iv = view.findViewById(tv.belsario.R.id.image);
			GlideWrapper.loadBitmapWith(iv.getContext(), itemObj).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					super.onLoadFailed(errorDrawable);
					hideProgress();
				}

				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					// The cast expects the inflated image view to be an ImageViewTouch; the bitmap
					// is set with its zoom state reset, and any exception is printed.
					try {
						((ImageViewTouch) iv).setImageBitmapReset(resource, 0, true);
						hideProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

        if (bCropImage) {
           if (!Configuration.isXLargeLayout()) {
              iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
           }
        }else{
           try {
              // A caption is shown only when captions were kept, taken at the same index as the
              // page.
              if (mCaptions.size() > 0) {
                 TextView tv = (TextView)view.findViewById(com.cysario.sclib.R.id.caption);
                 tv.setText(mCaptions.get(position));
                 tv.setVisibility(View.VISIBLE);   
              }
           } catch (Exception e) {
              e.printStackTrace();
           }
        }
        container.addView(view);
        // Tagging the view with its URL is what lets isViewFromObject and findViewWithTag match it
        // to this page.
        view.setTag(itemObj);
      }
      return itemObj;
   }

   /**
    * Counterpart to the progress shown in instantiateItem, called from both Glide callbacks.
    */
   private void hideProgress() {
      if (mActivity != null) {
         mActivity.showUpdateProgress(false);
      }
      if (mFragment != null) {
         mFragment.showUpdateProgress(false);
      }
   }
}
