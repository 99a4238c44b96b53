/*
 * Shows a short vertical list of headlines taken from the home news cache, each row with a title,
 * an image and a divider, and opens the article detail screen on tap. getHeadlinesFromCache
 * selects items into mHeadlines, and fillHeadlineViews turns them into rows, so selection must run
 * before the views are filled. A flag kept in preferences decides whether selection also queues a
 * network refresh. When that refresh finishes, its cache goes through appendCache, which repeats
 * selection with the remembered skip item and rebuilds the rows.
 */
package com.cydevia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.NewsRecyclerAdapter;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class HeadlinesWidget extends LinearLayout {
    private final static String TAG = HeadlinesWidget.class.getSimpleName();
    private static final String PREF_HEADLINES_WIDGET_UPDATE_HEADLINES = "PREF_HEADLINES_WIDGET_UPDATE_HEADLINES";
    private static final int SIZE = 4;

    // Data
    private NewsCache mCache;
    private ArrayList<NewsItem> mHeadlines = new ArrayList<>();
    /**
     * Remembered so appendCache can reselect with the same exclusion. Whether it is null also
     * picks the detail screen's title on click.
     */
    private NewsItem mSkipItem;


    public HeadlinesWidget(Context context) {
        super(context);
        init();
    }

    public HeadlinesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadlinesWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public HeadlinesWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Stored through Preferences rather than in a field, so every widget instance reads the same
     * flag; reading it defaults to false.
     */
    public static void setShouldUpdateHeadlines(boolean updateHeadlines) {
        Preferences.setSimplePref(PREF_HEADLINES_WIDGET_UPDATE_HEADLINES, updateHeadlines);
    }

    public static boolean shouldUpdateHeadlines() {
        return Preferences.getSimplePref(PREF_HEADLINES_WIDGET_UPDATE_HEADLINES, false);
    }

    public boolean hasHeadlines() {
        return mHeadlines.size() > 0;
    }

    // get news items from the home news cache, skipping the given item
    public void getHeadlinesFromCache(NewsItem skipItem) {
        mSkipItem = skipItem;
        mHeadlines.clear();
        // The home cache is created and loaded only on the first call. After that, mCache stays as
        // is unless appendCache replaces it or destroy clears it.
        if (mCache == null) {
            mCache = NewsCache.getTempInstance();
            mCache.setCurrentSelection("home");
            mCache.LoadFromCache();
        }
        if (mCache != null) {
            int count = 0;
            for (int i = 0; i < mCache.size(); ++i) {
                NewsItem item = mCache.getItem(i);
                if (item != null) {
                    // An item is left out when any of these holds: it is featured and has sources,
                    // its role is video or minicover, it has the skip item's ID, it has no image
                    // URL, or its type is editorialext or gamedetails.
                    if (    (item.isFeatured() && item.hasSources()) ||
                            item.getPropertyValue("role").equals("video") ||
                            item.getPropertyValue("role").equals("minicover") ||
                            (skipItem != null && skipItem.getID().equals(item.getID())) ||
                            TextUtils.isEmpty(item.getImageUrl()) ||
                            "editorialext".equals(item.getPropertyValue("type")) ||
                            "gamedetails".equals(item.getPropertyValue("type"))) continue;
                    mHeadlines.add(item);
                    count++;
                }
                // Selection stops at three accepted items. For example, with six entries where
                // entries 1 and 3 are left out, entries 0, 2 and 4 are taken and entry 5 is never
                // read.
                if (count >= 3) break;
            }
        }
        // The refresh response calls back into this method through appendCache. By then
        // updateHeadlines has cleared the flag, so the callback does not start another request.
        if (shouldUpdateHeadlines()) updateHeadlines();
    }

    public void destroy() {
        if (mHeadlines != null) mHeadlines.clear();
        // With the reference cleared, the next getHeadlinesFromCache creates and loads a new temp
        // cache.
        mCache = null;
    }


    public void fillHeadlineViews() {
        try {
            // Existing rows are removed first, so repeated calls replace the list instead of
            // appending to it.
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (NewsItem newsItem : mHeadlines) {
                // Each headline reuses the native ad row layout, and its sponsor area is hidden
                // below.
                View view = inflater.inflate(R.layout.list_item_native_ad, this, false);
                ImageView adImage = view.findViewById(R.id.ad_image);
                TextView adTitle = view.findViewById(R.id.ad_title);
                ThemeHelper.setPrimaryTextColor(adTitle);
                adTitle.setTypeface(Configuration.getProximaNovaSboldFont());

                LinearLayout sponsorLayout = view.findViewById(R.id.sponsor_layout);

                adTitle.setText(Html.fromHtml(newsItem.getCoverTitle()));
                adImage.setImageBitmap(null);
                sponsorLayout.setVisibility(View.GONE);

                String url = newsItem.getImageUrl();
                if (url.length() > 0) {
                    // The target box is 350 by 240 density-independent pixels converted to pixels.
                    // The bitmap cache is looked up under the URL followed by _width_height, so
                    // these dimensions decide which cached entry matches.
                    Rect rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
                    final int width = rc.width();
                    final int height = rc.height();
                    Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(url + "_" + width + "_" + height);
                    if (bitmap != null) {
                        // On a cache hit the view is passed to ImageLoader.removeView before the
                        // bitmap is set. On a miss the image is requested through
                        // NewsImageCallback with the same URL and box.
                        ImageLoader.removeView(adImage);
                        adImage.setImageBitmap(bitmap);
                        adImage.setVisibility(View.VISIBLE);
                    } else {
                        ImageLoader.displayImage(new NewsRecyclerAdapter.NewsImageCallback(url, adImage, rc), adImage);
                    }
                }
                // The tag is how the shared click listener learns which item was tapped.
                view.setTag(newsItem);
                view.setOnClickListener(headlineClickListener);
                View divider = new View(getContext());
                divider.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);
                // A 1dp divider goes above every row, including the first.
                addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1)));
                addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            // An exception ends the loop. Rows added before it stay in place, and the failure is
            // only logged.
            Diagnostics.e(TAG, "fillHeadlines " + e.getMessage());
        }
    }

    private View.OnClickListener headlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Object tag = v.getTag();
                if (!(tag instanceof NewsItem)) {
                    Diagnostics.e(TAG, "view tag not a news item! " + tag);
                } else {
                    NewsItem newsItem = (NewsItem) tag;
                    Context context = v.getContext();
                    Intent i = new Intent(context, ChannelDetails.class);
                    Bundle b = new Bundle();
                    b.putParcelable("newsitem", newsItem);
                    i.putExtra("newsitem", b);
                    i.putExtra("league", "home");
                    // The title is "News" when a skip item was given and "Gametracker" otherwise.
                    i.putExtra("title", mSkipItem != null ? "News" : "Gametracker");
                    getContext().startActivity(i);
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }

    };

    private void updateHeadlines() {
        Diagnostics.i(TAG, "updateHeadlines");

        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onStartProgress(ServerBase request) {
            }

            @Override
            public void onFinishedProgress(final ServerBase request, final int completionCode) {
                // Errors and 304 responses change nothing. Only a fresh response updates the
                // stored ETag values and the rows.
                if (request.isResponseError() || completionCode == 304) return;
                SportCaster.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The request time and ETag are saved under keys built from the request's
                        // league, and the request's cache is then fed to appendCache.
                        final String etagKey = "etag-news-" + ((CbsNewsRequest) request).getLeague();
                        Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
                        Preferences.setSimplePref(etagKey, request.getETag());
                        final NewsCache cache = ((CbsNewsRequest) request).getCache();
                        appendCache(cache);
                    }
                });
            }
        };
        // The flag is cleared before the request is queued, so the reselection triggered by the
        // response does not queue another request.
        setShouldUpdateHeadlines(false);
        RunnableManager.getInstance().pushRequest(new CbsNewsRequest(listener));
    }


    /**
     * A null cache keeps the current one. The headlines are picked again from the cache and the
     * views rebuilt either way.
     */
    public void appendCache(final NewsCache cache) {
        if (cache != null) {
            mCache = cache;
        }
        // The same skip item is reused, so the refreshed list still leaves it out.
        getHeadlinesFromCache(mSkipItem);
        fillHeadlineViews();
    }
}
