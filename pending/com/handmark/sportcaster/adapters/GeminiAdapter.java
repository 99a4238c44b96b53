/*
 * Shows one native ad followed by up to three cached news headlines inside a caller-supplied
 * LinearLayout. The constructor creates the ad fetcher and posts a delayed fetch. When the fetcher
 * reports ads, the first one is bound into a reusable ad view. The headlines are then filled from
 * the "home" news cache, and the ad view is placed first. The static updateHeadlines flag adds a
 * network news request, whose cache comes back through appendCache and triggers a rebuild. After
 * destroy() the fetcher is null, so appendCache and onAvailable no longer touch the views.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.Configuration;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.GeminiAdFetcher;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GeminiAdapter implements GeminiAdFetcher.AdFetcherListener {

	private static final String TAG="GeminiAdapter";
	private static final int SIZE=4;
	private String mAdSpace;
	
	private GeminiAdFetcher mAdFetcher;
	private LayoutInflater mInflater;
	private Context mContext;
	private AdAvailableListener mListener;
	private LinearLayout mPlaceholder;
	private NewsCache mCache;
	private ArrayList<NewsItem> mHeadlines=new ArrayList<NewsItem>();
	private LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams divider_ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
	/**
	 * Becomes true only when at least one headline was found, so an empty cache is retried on the
	 * next fill.
	 */
	private boolean filledHeadlines=false;
	/**
	 * Inflated once and reused for every later ad; its tag under R.id.ad_title holds the ad
	 * currently tracking it.
	 */
	private View adView;
	private Runnable mRunnable;
	/**
	 * The item left out of the headline list; when set, clicked headlines also open with the title
	 * "News" instead of "Gametracker".
	 */
	private NewsItem mExcept;
    /**
     * Static, so it is shared by every instance; updateHeadlines() clears it before starting the
     * request, so each setting leads to a single network fetch.
     */
    public static boolean updateHeadlines=false;
	
	public interface AdAvailableListener
	{
		void onAvailable();
	}
	
	public GeminiAdapter(Context context,LinearLayout placeholder,String adSpace,NewsItem except)
	{
		Diagnostics.i(TAG, "GeminiAdapter adSpace = " + adSpace);
		mContext=context;
		mInflater=LayoutInflater.from(context);
		mPlaceholder=placeholder;
		mAdSpace=adSpace;
		mExcept=except;
		mAdFetcher=  new GeminiAdFetcher(mAdSpace, this);
		// Calls destroy on the fetcher before fetchNewAds, then asks SportCaster to drop this
		// runnable; the null checks let a run that comes after destroy() do nothing.
		mRunnable=new Runnable() {
			
			@Override
			public void run() {
				if (mAdFetcher != null) {
	                mAdFetcher.destroy();
					mAdFetcher.fetchNewAds();
				}
				if (mRunnable != null) {
					SportCaster.removeRunnable(mRunnable);
				}
			}
		};
		postFetchNewAds();
	}
	
	public void setAdAvailableListener(AdAvailableListener l)
	{
		mListener=l;
	}
	
	private void postFetchNewAds()
	{
		Diagnostics.i(TAG, "postFetchNewAds");
		if (mRunnable != null) {
			// The fetch runs 300 ms after posting; after destroy() mRunnable is null and nothing
			// is posted.
			SportCaster.postRunnable(mRunnable, 300);
		}
	}
	
	/**
	 * Rebuilds mHeadlines with at most three items in cache order, skipping featured items with
	 * sources, video and minicover roles, the excluded item, items without an image URL and the
	 * editorialext and gamedetails types. Example: if item 1 of items 0–5 is a video, items 0, 2
	 * and 3 are kept and the loop stops once the third is added.
	 */
	private void getHeadlinesFromCache()
	{
		mHeadlines.clear();
		if (mCache == null)
		{
			// Created only on the first call; appendCache may later replace it with a cache from
			// the network.
			mCache=NewsCache.getTempInstance();
			mCache.setCurrentSelection("home");
			mCache.LoadFromCache();
		}
		if (mCache != null)
		{
			int count=0;
			NewsItem item;
			for (int i=0;i<mCache.size();i++)
			{
				item=mCache.getItem(i);
				if (item != null)
				{
				    if ((item.isFeatured() && item.hasSources()) || item.getPropertyValue("role").equals("video") ||
				            item.getPropertyValue("role").equals("minicover") || 
                            (mExcept != null && mExcept.getID().equals(item.getID())) ||
                            TextUtils.isEmpty(item.getImageUrl()) || "editorialext".equals(item.getPropertyValue("type")) ||
                            "gamedetails".equals(item.getPropertyValue("type")))
				    {
						// do nothing
					}
					else{
						mHeadlines.add(item);
						count++;
					}
				}
				if (count >= 3) {
					break;
				}
			}
		}
		// The local list is filled first; the network refresh answers later through appendCache.
		if (updateHeadlines) {
			updateHeadlines();
		}
	}
	
	/**
	 * Reads the NewsItem that fillHeadlineViews stored as the row's tag and opens ChannelDetails
	 * with it bundled under "newsitem" and the league "home".
	 */
	private View.OnClickListener headlineClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try
			{
				Object o=v.getTag();
                if (!(o instanceof NewsItem))
				{
					Diagnostics.e(TAG, "view tag not a news item! " + o);
				}
				else
				{
					NewsItem item=(NewsItem)o;
					Context c=v.getContext();
	            	Intent intent = new Intent(c, ChannelDetails.class);
					Bundle bundle = new Bundle();
					bundle.putParcelable("newsitem", item);
					intent.putExtra("newsitem", bundle);
					intent.putExtra("league", "home");
					intent.putExtra("title", "Gametracker");
					if (mExcept != null) {
						intent.putExtra("title", "News");
					}
					mContext.startActivity(intent);
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
			
		}
	};
	/**
	 * removeAllViews also drops the ad view, which is why fillViewItems re-adds it afterwards.
	 * Each headline adds a divider and then its row.
	 */
	private void fillHeadlineViews()
	{
		try
		{
			mPlaceholder.removeAllViews();
			LinearLayout sponsorLayout;
	        ImageView adImage;
	        TextView adTitle;
            for (NewsItem item:mHeadlines)
			{
				View v=mInflater.inflate(R.layout.list_item_native_ad, mPlaceholder, false);		
			    adImage = (ImageView)v.findViewById(R.id.ad_image);
				adTitle = (TextView)v.findViewById(R.id.ad_title);
				ThemeHelper.setPrimaryTextColor(adTitle);
				adTitle.setTypeface(Configuration.getProximaNovaSboldFont());
				sponsorLayout = (LinearLayout)v.findViewById(R.id.sponsor_layout);
				adTitle.setText(Html.fromHtml(item.getCoverTitle()));
				adImage.setImageBitmap(null);
				// Headline rows share the ad layout; the sponsor area is hidden here and shown
				// only for the ad.
				sponsorLayout.setVisibility(View.GONE);
				String url=item.getImageUrl();
				// Items with an empty image URL were already filtered out in
				// getHeadlinesFromCache.
				if (url.length() > 0)
				{
					Rect rc=new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
					int width=rc.width();
					int height=rc.height();
					// Bitmaps are cached under the URL plus the rectangle's width and height, e.g.
					// "url_W_H".
					Bitmap bmp=EnclosureImageCache.getInstance().getBitmap(url+"_"+width+"_"+height);
					if (null != bmp) {
						ImageLoader.removeView(adImage);
						adImage.setImageBitmap(bmp);
						adImage.setVisibility(View.VISIBLE);
					}
					else
					{
						NewsRecyclerAdapter.NewsImageCallback callback = new NewsRecyclerAdapter.NewsImageCallback(url,adImage,rc);
						ImageLoader.displayImage(callback,adImage);
					}
				}
				v.setTag(item);	
				v.setOnClickListener(headlineClickListener);
				View divider = new View(mContext);
				divider.setBackgroundResource(ThemeHelper.isDarkTheme()?R.drawable.divider_line_dark:R.drawable.divider_line);
				mPlaceholder.addView(divider, divider_ll);
				mPlaceholder.addView(v, ll);
			}
			} catch(Exception e) {
				Diagnostics.e(TAG, "fillHeadlines " + e.getMessage());
			}
	}
	
	public void destroy()
	{
		Diagnostics.i(TAG, "destroy");
		if (mAdFetcher != null) {
            mAdFetcher.destroy();
        }
		
		if(mPlaceholder != null)
		{
		    mPlaceholder.removeAllViews();
		}
		if (mHeadlines != null) {
            mHeadlines.clear();
        }	
		filledHeadlines=false;
		mCache=null;
		mListener=null;
		mAdFetcher=null;
		mInflater=null;
		mRunnable=null;
		mContext=null;
	}
	
	
	@Override
	public void onAvailable(List<FlurryAdNative> list) {
		 // Only the first ad in the list is used; nothing happens once destroy() has nulled the
		 // inflater and fetcher.
		 if (mInflater != null && mAdFetcher != null && list.size() > 0)
		{
             FlurryAdNative fluryAddNative=list.get(0);
		     updateAdView(fluryAddNative);
			 if (mListener != null)
			 {
					mListener.onAvailable();					
			 }
		}
	}

	
    /**
     * Before rebinding the reused view, the ad stored in its tag gets removeTrackingView, so only
     * the new ad tracks it. The headline, source and secHqImage assets are then loaded, and the
     * image is cleared when there is no secHqImage.
     */
    private void updateAdView(FlurryAdNative fluryAddNative) {
        try {
            if (adView == null) {
                adView = mInflater.inflate(R.layout.list_item_native_ad, null, false);
            } else {
                Object fluryAddNative1 = adView.getTag(R.id.ad_title);
                if (fluryAddNative1 != null && fluryAddNative1 instanceof FlurryAdNative) {
                    ((FlurryAdNative) fluryAddNative1).removeTrackingView();
                }
            }
            ImageView adImage;
            TextView adTitle, adSummary, textAd;
            adImage = (ImageView)adView.findViewById(R.id.ad_image);
            adTitle = (TextView)adView.findViewById(R.id.ad_title);
            adSummary = (TextView)adView.findViewById(R.id.ad_summary);
            textAd = (TextView)adView.findViewById(R.id.text_ad);
            ThemeHelper.setPrimaryTextColor(adTitle);
            adTitle.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setTertiaryTextColor(adSummary);
            adSummary.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setAccentTextColor(textAd);
            textAd.setTypeface(Configuration.getProximaNovaRegFont());
            LinearLayout sponsorLayout = (LinearLayout)adView.findViewById(R.id.sponsor_layout);
            fluryAddNative.getAsset("headline").loadAssetIntoView(adTitle);
            fluryAddNative.getAsset("source").loadAssetIntoView(adSummary);
            // A source that reads "X" becomes "By X".
            adSummary.setText("By " + adSummary.getText().toString());
            if (fluryAddNative.getAsset("secHqImage") != null) {
                fluryAddNative.getAsset("secHqImage").loadAssetIntoView(adImage);
            } else {
                adImage.setImageBitmap(null);
            }
            fluryAddNative.setTrackingView(adView);
            adView.setTag(R.id.ad_title,fluryAddNative);
            adSummary.setVisibility(View.VISIBLE);
            sponsorLayout.setVisibility(View.VISIBLE);
            adView.findViewById(R.id.disclosure_image).setVisibility(View.GONE);
            fillViewItems();
        } catch (Exception e) {
            Diagnostics.e(TAG, "updateAdView " + e.getMessage());
        }
    }

	/**
	 * Headlines are rebuilt only while not yet filled. The ad view is then removed and inserted at
	 * index 0, so it stays first and is never added twice.
	 */
	private void fillViewItems()
	{
		if (!filledHeadlines)
		{
			getHeadlinesFromCache();				
			fillHeadlineViews();
			filledHeadlines=mHeadlines.size() > 0;
		}
		mPlaceholder.removeView(adView);
		mPlaceholder.addView(adView, 0, ll);
	}
	
	/**
	 * A failed response or a 304 leaves everything unchanged. Otherwise the ETag and the current
	 * time are stored under "etag-news-<league>" and "last-etag-news-<league>", and the request's
	 * cache goes to appendCache.
	 */
	private void updateHeadlines()
	{
		Diagnostics.i(TAG, "updateHeadlines");
		HttpRequestListener listener=new HttpRequestListener()
		{
			@Override
			public void onStartProgress(final ServerBase ps) {
				//do nothing
			}

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
                if (ps.isResponseError() || completionCode == 304) {
                    return;
                }
					SportCaster.postRunnable(new Runnable() {    					
						@Override
						public void run() {
							String etagKey = "etag-news-"+((CbsNewsRequest)ps).getLeague();
							Preferences.setSimplePref("last-"+etagKey, System.currentTimeMillis());
							Preferences.setSimplePref(etagKey, ps.getETag());
							NewsCache cache=((CbsNewsRequest) ps).getCache();		
							appendCache(cache);
						}
	    			});
			}
		};
        updateHeadlines = false;
		RunnableManager.getInstance().pushRequest(new CbsNewsRequest(listener));	
	}

	/**
	 * A null cache keeps the current one. Either way the headlines are forced to rebuild.
	 */
	public void appendCache(NewsCache cache)
	{
		if (mAdFetcher == null) {
			return;
		}
		if (cache != null)
		{
			mCache=cache;
		}
		filledHeadlines=false;
		fillViewItems();
	}
}
