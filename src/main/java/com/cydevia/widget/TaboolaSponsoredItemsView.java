/*
 * Shows a row of sponsored stories fetched for an article. The view starts hidden with its layout
 * inflated. fetchAdsForArticle records how many stories to show and asks the ad fetcher, which
 * calls onReady with the items. onReady posts work that replaces the row contents with up to that
 * many story cells and then makes the view visible. A single click handler serves both the story
 * cells, which open their URL in the in-app web view, and the attribution label, which opens a
 * fixed page in an external app.
 */
package com.cydevia.widget;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.api.taboola.TaboolaAdFetcher;
import com.cydevia.api.taboola.model.SponsoredItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaboolaSponsoredItemsView extends RelativeLayout implements
		OnClickListener, TaboolaAdFetcher.TaboolaAdsReadyListener {
	private static final String TAG = TaboolaSponsoredItemsView.class.getSimpleName();

    /**
     * One fetcher per view; it is configured again on each fetchAdsForArticle call.
     */
    private TaboolaAdFetcher adFetcher = new TaboolaAdFetcher();
    /**
     * The limit on shown stories, set by fetchAdsForArticle and read when onReady's posted work
     * runs.
     */
    private int storyCount;
    private LinearLayout sponsoredStoryContainer;

    public TaboolaSponsoredItemsView(Context context) {
        super(context);
        init();
    }

    public TaboolaSponsoredItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaboolaSponsoredItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TaboolaSponsoredItemsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The view stays hidden until onReady's posted work runs, so nothing shows before stories
        // arrive.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.view_taboola_items, this, true);
        if (ThemeHelper.isDarkTheme()) {
            setBackgroundColor(ThemeHelper.getColor(0));
        }

        TextView tv = findViewById(R.id.taboola_label_sponsored_stories);
        ThemeHelper.setPrimaryTextColor(tv);

        TextView byLabel = findViewById(R.id.taboola_by_label);
        if (ThemeHelper.isDarkTheme()) {
            ThemeHelper.setTertiaryTextColor(byLabel);
        }
        else {
            byLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.taboola_light_grey));
        }
        byLabel.setOnClickListener(this);

        findViewById(R.id.taboola_bottom_div).setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.divider_line_dark : R.drawable.divider_line);

        sponsoredStoryContainer = findViewById(R.id.taboola_stories_container);
    }

	public void fetchAdsForArticle(int numStories, String articleUrl, String articleId, String placementName) {
		// Negative counts become 0. The value is stored even when the fetch is refused for a
		// missing URL or ID.
		storyCount = Math.max(0, numStories);
		if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(articleUrl)) {
			Diagnostics.w(TAG, "Can't fetch taboola for empty articleUrl, or articleId");
		} else {
			adFetcher.setPlacementName(placementName);
			// The image size sent is the cell image width and height in pixels, passed as strings.
			adFetcher.setImageSpec(String.valueOf(getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_width)),
								   String.valueOf(getResources().getDimensionPixelSize(R.dimen.taboola_cell_image_height)));

			adFetcher.fetchStories(storyCount, articleUrl, articleId, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Story cells carry their URL as the tag. A tag that is not a String does nothing.
			case R.id.taboola_sponsored_story: {
				Object tag = v.getTag();
				if (tag instanceof String) {
					Intent intent = new Intent(getContext(), WebViewActivity.class);
					intent.putExtra("url", (String) tag);
					getContext().startActivity(intent);
				}
				break;
			}

			// Opens a fixed page in whatever app handles ACTION_VIEW. If no app handles it, the
			// exception is logged instead of propagating.
			case R.id.taboola_by_label: {
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(Uri.parse("http://popup.cyratra.com/en/"));
					getContext().startActivity(browserIntent);
				} catch (ActivityNotFoundException anf) {
					Diagnostics.e(TAG, anf);
				}
			}
			break;
		}
	}

	@Override
	public void onReady(final List<SponsoredItem> items) {
		Diagnostics.v(TAG, "onReady " + items);
		SportCaster.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Old cells are cleared so each result replaces the previous one.
				if (sponsoredStoryContainer.getChildCount()!= 0) {
					sponsoredStoryContainer.removeAllViews();
				}

                // At most storyCount items are added. For 5 items and a count of 3, the first
                // three are added. With a count of 0 none are added, yet the view still becomes
                // visible.
                final int maxToShow = Math.min(items.size(), storyCount);
                for (int i=0; i<maxToShow; i++) {
                    SponsoredItem item = items.get(i);
                    addStoryView(item);
                }
                setVisibility(VISIBLE);
            }
        });
	}

    /**
     * Counts the cells actually in the container, which can be fewer than requested when fewer
     * items arrived.
     */
    public int getDisplayedStoryCount() {
        return (sponsoredStoryContainer != null ? sponsoredStoryContainer.getChildCount() : 0);
    }

    // --------------------------------------------------
    // Helper methods

    private void addStoryView(SponsoredItem sponsoredItem) {
        View sponsoredItemView = LayoutInflater.from(getContext()).inflate(R.layout.taboola_sponsored_story, sponsoredStoryContainer, false);
		// This URL tag is what onClick opens for a story cell.
		sponsoredItemView.setTag(sponsoredItem.url);
		sponsoredItemView.setOnClickListener(this);
		// A width of 0 with weight 1 shares the row width evenly among the cells.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        llp.weight = 1;
		sponsoredStoryContainer.addView(sponsoredItemView, llp);

		TextView title = sponsoredItemView.findViewById(R.id.taboola_title);
		title.setText(sponsoredItem.name);
		if (ThemeHelper.isDarkTheme()) {
			ThemeHelper.setSecondaryTextColor(title);
		}

		TextView sponsor = sponsoredItemView.findViewById(R.id.taboola_sponsor);
		sponsor.setText(sponsoredItem.branding);

		ImageView thumbnail = sponsoredItemView.findViewById(R.id.taboola_thumbnail);

		// Only the first thumbnail is loaded. When there is none, the image view is left as
		// inflated.
		if (sponsoredItem.thumbnail != null && sponsoredItem.thumbnail.size() > 0) {
			Picasso.with(getContext()).load(sponsoredItem.thumbnail.get(0).url).into(thumbnail);
		}
	}
}
