/*
 * Supplies the rows of a home-screen collection widget that lists news headlines for the league
 * selected for one widget instance. The constructor and onDataSetChanged look up the widget's
 * selection in WidgetDataCache and take the matching NewsCache, which getCount and getViewAt then
 * read by position. Each headline row gets theme-dependent text colours, a cached cover image or a
 * background image load, and a click fill-in intent carrying the news item. One footer row follows
 * the items.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.TweetHelper;
import com.handmark.utils.Utils;

class NewsRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	
	private static String TAG = "ScoresRemoteViewsFactory";
	
	private Context mContext;
	private int mAppWidgetId;
	private String mLeague;
    private NewsCache mCache;

    public NewsRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        // The id comes from the intent extra, with 0 when it is absent; it keys both the selection
        // lookup and the click extras.
        mAppWidgetId = intent.getIntExtra("appWidgetId", 0);
        ThemeHelper.updateTheme(context);
        WidgetDataCache dCache = WidgetDataCache.getInstance();
        mLeague = dCache.getSelection(mAppWidgetId); 
        mCache = NewsCache.getInstance(mLeague);        
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
    	// One extra slot is counted for the footer, so 5 cached items give a count of 6 and
    	// position 5 becomes the footer; with no cache the count is 0.
    	return mCache != null ? mCache.size() + 1 : 0;	// the footer
    }
    
    
    @Override
    public RemoteViews getLoadingView() {
    	Diagnostics.d(TAG, "getLoadingView()");
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
    	Diagnostics.d(TAG, "getViewAt() position=" + position);
        boolean bDarkTheme = false;
	
	    // Theme value 1 means dark: light title and grey timestamp text; any other value gets dark
	    // text.
	    if (Preferences.getScoresWidgetTheme(mContext) == 1)
            bDarkTheme = true;

		RemoteViews rv = null;
        // Positions outside the item range, including the extra last one, fall through to the
        // footer layout.
        if(position >=0 && position < mCache.size()) {
			rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_news_item);

        	NewsItem nItem = mCache.getItem(position);
        	if (bDarkTheme) {
					rv.setTextColor(R.id.headline_title_1, Color.rgb(242, 242, 242));	
					rv.setTextColor(R.id.headline_timestamp_1, Color.rgb(130, 131, 132));
	            }
	            else {
                    	rv.setTextColor(R.id.headline_title_1, Color.rgb( 24,24,24 ));
					rv.setTextColor(R.id.headline_timestamp_1, Color.rgb(97, 97, 97));
	            }
			rv.setTextViewText(R.id.headline_title_1, Html.fromHtml(nItem.getCoverTitle()));
			rv.setTextViewText(R.id.headline_timestamp_1, TweetHelper.getAge(nItem.getTimestampLong()));
			
			String url = nItem.getCoverUrl();
			if (url != null && url.length() > 0) {
				int dipW = Utils.getDIP(90);
				int dipH = Utils.getDIP(90);
				
				// The cache key joins the cover URL with the width and height from
				// Utils.getDIP(90), so the same URL at another size is a separate entry.
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(url + "_" + dipW + "_" + dipH);
				if (bitmap != null) {
					rv.setBitmap(R.id.headline_image_1, "setImageBitmap", bitmap);
					rv.setInt(R.id.headline_image_1, "setVisibility", View.VISIBLE);
				}else {
					// Load headline images for this item
					Object image = FourByTwoNews.image_callback(R.id.pane1);
					// On a cache miss the row is drawn without an image, and an asynchronous load
					// is started with a callback tied to this widget id.
					ImageLoader.displayImage(new FourByTwoNews.ImageCallback(mContext, url, image, mAppWidgetId), image);
					rv.setInt(R.id.headline_image_1, "setVisibility", View.GONE);
	
				}
			}else {
					rv.setInt(R.id.headline_image_1, "setVisibility", View.GONE);
				}
				
            // The host merges this fill-in intent into the collection's click template; the news
            // item travels as a parcelable inside a nested bundle under the same "newsitem" key,
            // next to the widget id and the league.
            Intent fillIntent1 = new Intent();
            Bundle extrasNews = new Bundle();
            extrasNews.putInt("appWidgetId", mAppWidgetId);
            Bundle extras = new Bundle();
            extras.putParcelable("newsitem", nItem);
            extrasNews.putBundle("newsitem", extras);
        	extrasNews.putString("league", mLeague);
            fillIntent1.putExtras(extrasNews);
            rv.setOnClickFillInIntent(R.id.widget_item, fillIntent1);
        } else {
        	rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_scores_footer);
        }
				
        return rv;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts are returned: the headline row and the footer.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
    	Diagnostics.d(TAG, "onDataSetChanged()");
    	WidgetDataCache dCache = WidgetDataCache.getInstance();
    	String selection = dCache.getSelection(mAppWidgetId);
		// Re-reads the widget's current selection so later getCount and getViewAt calls read that
		// league's cache.
		mCache = NewsCache.getInstance(selection);    	
    }
}
