/*
 * Turns a video NewsItem into a featured row: createViewForHolder inflates one of three layouts,
 * generateHolder wraps the view in a ViewHolder that finds and styles its child views once, and
 * bindToHolder fills that holder from the item. generateHolder returns Object, so callers cast it
 * back to ViewHolder before binding. Binding caches the styled headline in the inherited title
 * field, loads the thumbnail and registers the holder as the listener for every video control. It
 * also resets the playing and prepared flags and, when silentPlay is set, schedules the holder's
 * onSilentPlay after a short delay.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Utils;
import com.handmark.widget.ClosedCaptionButton;
import com.cydevia.widget.PercentageCropImageView;
import com.handmark.widget.TelviNexView;

/**
 * Each instance belongs to one NewsItem; the inherited title field keeps the built headline across
 * repeated binds of the same instance.
 */
public class NewsFeaturedVideoItemRV extends NewsVideoItemBase {
    private static final String TAG = "NewsFeaturedVideoItemRV";

    private OmnitureData omnitureData;
    /**
     * Set only by the four-argument constructor; when true the headline is rebuilt on every bind
     * and the duration goes to its own TextView instead of into the headline.
     */
    private boolean isGT = false;
    /**
     * Only compared against 97 and 98, which decide whether a row without a thumbnail gets extra
     * title padding.
     */
    private int mLeagueInt;


    NewsFeaturedVideoItemRV(int league, NewsItem item, OmnitureData omnitureData) {
        this.newsItem = item;
        mLeagueInt = league;
        this.omnitureData = omnitureData;
    }

    public NewsFeaturedVideoItemRV(int league, NewsItem item, boolean isgt, OmnitureData omnitureData) {
        this.newsItem = item;
        mLeagueInt = league;
        isGT = isgt;
        this.omnitureData = omnitureData;
    }

    /**
     * isCard only matters when isGT is true; with isGT false the featured card layout is used
     * whatever isCard is. Passing false to inflate gives the view layout params from parent
     * without attaching it, leaving attachment to the caller.
     */
    public static View createViewForHolder(ViewGroup parent, boolean isCard, boolean isGT) {
        // Inflate a new view hierarchy from the specified xml resource
        int layoutId = R.layout.news_video_featured_card;

        if (isGT) {
            if (isCard)
                layoutId = R.layout.game_tracker_video_card;
            else
                layoutId = R.layout.game_tracker_video_item;
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View createViewForHolder(ViewGroup parent, boolean isCard) {
        return createViewForHolder(parent, isCard, false);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return createViewForHolder(parent, true, false);
    }

    public static Object generateHolder(View v, boolean isGT) {
        return new ViewHolder(v, isGT);
    }

    public static Object generateHolder(View v) {
        return generateHolder(v, false);
    }

    public void bindToHolder(final ViewHolder vh) {
        // for now always reset
        vh.videoView.reset();

        // attach holder to the video view
        vh.videoView.setTag(vh);

        // Cache the video headline and duration
        if (title == null || isGT) {

            // The headline is parsed from HTML; when isGT the duration is not appended, so ssb
            // holds only the headline and the duration is put on vh.duration instead.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(Html.fromHtml(newsItem.getCoverTitle()));

            if (isGT) {
                String duration = newsItem.getDuration();
                // add the duration if available
                if (vh.duration != null) {
                    // An empty duration hides the view, so a recycled holder does not keep showing
                    // the previous item's duration.
                    if (duration.length() > 0) {
                        vh.duration.setVisibility(View.VISIBLE);
                        vh.duration.setText(duration);
                    } else
                        vh.duration.setVisibility(View.GONE);
                }
            } else {
                String duration = newsItem.getVideoDuration();

                // add the duration if available
                if (duration.length() > 0) {
                    // Example: a 10-character headline and duration "2:31" give pos 10 and a final
                    // length of 15, so the regular-font 12 dip span covers the space and the
                    // duration.
                    int pos = ssb.length();
                    ssb.append(' ').append(duration);
                    ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(12), null, null), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            // Cached here, so later binds of this object skip the rebuild unless isGT.
            title = ssb;
        }

        vh.title.setText(title);
        // Back references let the holder's listeners reach the item and this object.
        vh.newsItem = newsItem;
        vh.baseItem = this;

        // init thumbnail image
        vh.image.setImageBitmap(null);
        // Falls back to the large_thumbnail property when the video thumbnail URL is empty; if
        // both are empty no image is loaded and the view stays cleared.
        String thumbnail_url = newsItem.getVideoThumbnailUrl();

        // Fall back to the large thumbnail
        if (thumbnail_url.length() == 0) {
            thumbnail_url = newsItem.getPropertyValue("large_thumbnail");
        }
        // Load the thumbnail if available
        if (thumbnail_url.length() > 0) {
            // Target size of 350 by 240 dip, handed to the image callback.
            Rect rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
            // On xlarge layouts the image becomes 150 dip high in portrait or 240 dip otherwise,
            // and the video view gets the same height.
            if (Configuration.isXLargeLayout()) {
                int height = Utils.getDIP(240);
                if (Configuration.isPortrait())
                    height = Utils.getDIP(150);
                vh.image.getLayoutParams().height = height;
                if (vh.videoView != null)
                    vh.videoView.getLayoutParams().height = height;
            }

            // Crop offsets are set on every bind because the image view is reused across items.
            vh.image.setCropXCenterOffsetPct(0.5f);
            vh.image.setCropYCenterOffsetPct(0.0f);

            ImageLoader.displayImage(new NewsRecyclerAdapter.NewsImageCallback(thumbnail_url, vh.image, rc), vh.image);
            if (Configuration.isXLargeLayout()) {
                if (Configuration.isPortrait())
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
        } else if (mLeagueInt != 97 && mLeagueInt != 98) {
            vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
        }

        // The holder handles every control's events; the tags let a callback find the holder from
        // the view it receives.
        vh.play_video_image.setOnClickListener(vh);

        vh.root.setTag(vh);

        // set up controllers
        vh.video_close.setOnClickListener(vh);
        vh.video_close.setTag(vh);
        vh.video_closedCaptionButton.setOnCheckedChangeListener(vh);
        vh.video_full_screen.setOnClickListener(vh);
        vh.video_full_screen.setTag(vh);
        vh.videoView.setOnPreparedListener(vh);
        vh.videoView.setOnCompletionListener(vh);
        vh.videoView.setTag(vh);
        vh.videoView.setVoStateListener(vh);
        vh.video_play_pause.setOnClickListener(vh);
        vh.video_play_pause.setTag(vh);

        // A newly bound item starts stopped and unprepared, whatever the previous item using this
        // holder was doing.
        isVideoPlaying = false;
        isVideoPrepared = false;

        // make sure the video layout is not visible
        vh.video_layout.setVisibility(View.GONE);
        // audioIndicator is null when the inflated layout has no audio_indicator view.
        if (vh.audioIndicator != null) {
            vh.audioIndicator.setVisibility(this.silentPlay ? View.VISIBLE : View.GONE);
            if (this.silentPlay) {
                vh.audioIndicator.setAlpha(0.5f);
                processSilentPlay(vh);
            }
        }
    }

    /**
     * Delays the start by 100 ms and checks silentPlay again when the runnable runs, so a
     * setSilentPlay(false) made in between prevents onSilentPlay.
     */
    private void processSilentPlay(final ViewHolder vh) {
        SportCaster.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (NewsFeaturedVideoItemRV.this.silentPlay) {
                    vh.onSilentPlay();
                }
            }
        }, 100);

    }

    /**
     * Supplies the OmnitureData given at construction to OmnitureDataProvider callers.
     */
    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Looks up the layout's views once per inflated view; bindToHolder registers it for clicks,
     * checked changes, preparation, completion and video state, so VideoViewHolderBase supplies
     * those callbacks.
     */
    public static class ViewHolder extends VideoViewHolderBase {
        TextView duration;

        ViewHolder(View v, boolean isGT) {
            this.root = v;

            // play video
            this.play_video_image = root.findViewById(R.id.play_video_image);

            // closedCaptionButton
            video_closedCaptionButton =
                    (ClosedCaptionButton) root.findViewById(R.id.video_closed_caption_toggle);

            // video close button
            video_close = root.findViewById(R.id.video_close);

            // full screen
            video_full_screen = root.findViewById(R.id.video_full_screen);

            // playpause
            video_play_pause = (ImageView) root.findViewById(R.id.video_play_pause);

            // video layout
            video_layout = root.findViewById(R.id.video_layout);

            // progress indicator
            this.video_progress = root.findViewById(R.id.video_progress);

            // adtime view
            this.adTime = (TextView) root.findViewById(R.id.adtime);

            // Get the title
            this.title = (TextView) root.findViewById(R.id.title);
            // Only non-isGT layouts get the extra-bold headline font; every layout gets white
            // headline text.
            if (!isGT)
                this.title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
            title.setTextColor(Color.WHITE);

            // Get the duration
            duration = (TextView) root.findViewById(R.id.duration);
            // The duration view exists only in some layouts, so it is styled only when found.
            if (duration != null) {
                duration.setTypeface(Configuration.getProximaNovaRegFont());
                duration.setTextColor(Color.WHITE);
            }

            // Get the image
            this.image = (PercentageCropImageView) root.findViewById(R.id.image);

            // Get the video view
            this.videoView = (TelviNexView) root.findViewById(R.id.video_view);

            // ripple foreground on Lollipop and up, plain background color before
            if (root instanceof CardView) {
                CardView card = (CardView) root;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    card.setForeground(ContextCompat.getDrawable(root.getContext(), R.drawable.list_selector_holo_dark));
                else
                    card.setCardBackgroundColor(Color.rgb(38, 45, 51));
            }

            // bottom shadow
            this.bottom_shadow = root.findViewById(R.id.bottom_shadow);

            //audio indicator
            this.audioIndicator = (ImageView) root.findViewById(R.id.audio_indicator);
        }

        /**
         * Returns the outer class's TAG constant.
         */
        @Override
        protected String TAG() {
            return TAG;
        }
    } // ViewHolder

}
