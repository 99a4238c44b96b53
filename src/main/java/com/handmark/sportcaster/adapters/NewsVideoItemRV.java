/*
 * Builds and binds a news card that shows a video thumbnail, title and duration, with an inline
 * player that the holder drives. A RecyclerView adapter calls createViewForHolder to inflate the
 * card, generateHolder to wrap it, then bindToHolder on this item each time the card is shown.
 * Because holders are recycled, bindToHolder resets the player, the padding, the image and the
 * click wiring on every bind. isVideoTab chooses which NewsItem fields feed the duration and the
 * thumbnail.
 */
package com.handmark.sportcaster.adapters;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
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
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ClosedCaptionButton;
import com.cydevia.widget.PercentageCropImageView;
import com.handmark.widget.TelviNexView;

class NewsVideoItemRV extends NewsVideoItemBase {
    private static final String TAG = "NewsVideoItemRV";

    /**
     * Leaves isVideoTab false, so the duration and thumbnail come from the news item's video
     * fields.
     */
    NewsVideoItemRV(int leagueInt, NewsItem newsItem, OmnitureData omnitureData) {
        super();
        this.newsItem = newsItem;
        mLeagueInt = leagueInt;
        this.omnitureData = omnitureData;
    }

    NewsVideoItemRV(int leagueInt, NewsItem newsItem, boolean isVideoTab, OmnitureData omnitureData) {
        super();
        this.isVideoTab = isVideoTab;
        this.newsItem = newsItem;
        mLeagueInt = leagueInt;
        this.omnitureData = omnitureData;
    }

    /**
     * When true, getDuration and getCoverUrl are used. When false, getVideoDuration and
     * getVideoThumbnailUrl are used.
     */
    private boolean isVideoTab = false;
    private int mLeagueInt;
    OmnitureData omnitureData;

    // Create a ViewHolder object to link to the New RV adapter
    public static class ViewHolder extends VideoViewHolderBase {
        TextView duration;
        /**
         * The title's padding as the layout first set it, saved so each bind can undo the padding
         * added to image-less cards.
         */
        Rect titlePadding;

        ViewHolder(View v) {
            root = v;
            play_video_image = root.findViewById(R.id.play_video_image);
            video_close = root.findViewById(R.id.video_close);
            video_closedCaptionButton = (ClosedCaptionButton) root.findViewById(R.id.video_closed_caption_toggle);
            video_full_screen = root.findViewById(R.id.video_full_screen);
            video_play_pause = (ImageView) root.findViewById(R.id.video_play_pause);
            video_layout = root.findViewById(R.id.video_layout);
            video_progress = root.findViewById(R.id.video_progress);
            adTime = (TextView)root.findViewById(R.id.adtime);
            title = (TextView) root.findViewById(R.id.title);
            title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
            // The padding is read before any bind has changed it, so it is the layout's own value.
            titlePadding = new Rect(title.getPaddingLeft(), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
            duration = (TextView) root.findViewById(R.id.author);
            duration.setTypeface(Configuration.getProximaNovaSboldFont());
            image = (PercentageCropImageView) root.findViewById(R.id.image);
            videoView = (TelviNexView) root.findViewById(R.id.video_view);
            otherStory = root.findViewById(R.id.other_story);
            bottom_shadow = root.findViewById(R.id.bottom_shadow);

        }

        @Override
        protected String TAG() {
            return NewsVideoItemRV.TAG;
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so its layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_card, parent, false);
    }

    // getHolder Override: used to plug into RV Adapters
    public static Object generateHolder(View v) {
        // Returns Object so adapters can create holders for several item types alike; the caller
        // casts it back to this ViewHolder.
        return new NewsVideoItemRV.ViewHolder(v);
    }

    /**
     * Binds this item into a holder that may still carry another item's state. It first resets the
     * player and points vh.baseItem at this item. It then fills the text and image, wires the
     * listeners, and finally applies theme colours.
     */
    public void bindToHolder(final ViewHolder vh, final View.OnClickListener onItemClickListener) {
        vh.videoView.reset();
        vh.baseItem = this;
        vh.videoView.setTag(vh);
        // The HTML cover title is parsed once and cached on the item, so later binds of the same
        // item reuse the Spanned.
        if (title == null) {
            title = Html.fromHtml(newsItem.getCoverTitle());
        }

        vh.title.setText(title);
        vh.newsItem = newsItem;

        String dur;
        if (isVideoTab) {
            dur = newsItem.getDuration();
        } else {
            dur = newsItem.getVideoDuration();
        }
        // An empty duration hides the view. The text is still set, so no old duration stays behind
        // for when it becomes visible again.
        if (dur.length() > 0) {
            vh.duration.setText(dur);
            vh.duration.setVisibility(View.VISIBLE);
        } else {
            vh.duration.setText(dur);
            vh.duration.setVisibility(View.GONE);
        }

        if (vh.play_video_image != null) {
            vh.play_video_image.setVisibility(View.VISIBLE);
        }

        // Clears the recycled bitmap so the previous item's picture is not shown while the new one
        // loads.
        vh.image.setImageBitmap(null);
        String url;
        if (isVideoTab) {
            url = newsItem.getCoverUrl();
        } else {
            url = newsItem.getVideoThumbnailUrl();
        }
        vh.title.setPadding(vh.titlePadding.left, vh.titlePadding.top, vh.titlePadding.right, vh.titlePadding.bottom);
        if (url.length() > 0) {
            // Target bounds of 350x240 dip, passed to the image callback along with the URL.
            Rect rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
            // On extra-large layouts the image and the video view share one height: 240 dip in
            // landscape, 150 dip in portrait.
            if (Configuration.isXLargeLayout()) {  // set the height for the image in the 2 pane layout
                int height = Utils.getDIP(240);
                if (Configuration.isPortrait()) {
                    // height will be smallest in portrait
                    height = Utils.getDIP(150);
                }
                vh.image.getLayoutParams().height = height;
                if (vh.videoView != null) {
                    vh.videoView.getLayoutParams().height = height;
                }
            }
            // Crops around the horizontal centre and the top edge.
            vh.image.setCropXCenterOffsetPct(0.5f);
            vh.image.setCropYCenterOffsetPct(0.0f);// Assume that the top of the image will be at the head, so don't crop from the top if we can help it
            ImageLoader.displayImage(new NewsRecyclerAdapter.NewsImageCallback(url, vh.image, rc), vh.image);

            if (Configuration.isXLargeLayout()) {
                if (Configuration.isPortrait()) {
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else {
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
            }
        } else {
            // When there is no image and mLeagueInt is neither 97 nor 98, the title gets 0 side
            // padding, 8 dip top and 12 dip bottom. The restore above undoes this on the next
            // bind.
            if (mLeagueInt != 97 && mLeagueInt != 98) {
                // Add some padding to the top and bottom if we've got no image...
                vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Set background for pre-Lollipop devices here
            vh.otherStory.setBackgroundResource(R.drawable.list_selector_holo_dark);
            vh.otherStory.setOnClickListener(onItemClickListener);
            vh.otherStory.setTag(newsItem);
        } else {
            // Effectively makes the whole card a touch target
            vh.root.setOnClickListener(onItemClickListener);
            vh.root.setTag(newsItem);
        }

        // The holder is the listener for every player control. Each view is tagged with the holder
        // so the handler can find the card it belongs to.
        vh.video_close.setOnClickListener(vh);
        vh.video_close.setTag(vh);
        vh.video_closedCaptionButton.setOnCheckedChangeListener(vh);
        vh.video_full_screen.setOnClickListener(vh);
        vh.video_full_screen.setTag(vh);
        vh.play_video_image.setOnClickListener(vh);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vh.play_video_image.setBackgroundResource(R.drawable.list_selector_holo_dark);
        }
        vh.play_video_image.setTag(vh);
        vh.videoView.setOnPreparedListener(vh);
        vh.videoView.setOnCompletionListener(vh);
        vh.videoView.setVoStateListener(vh);
        vh.videoView.setTag(vh);
        vh.video_play_pause.setOnClickListener(vh);
        vh.video_play_pause.setTag(vh);
        // Whatever the SDK branch above, the root ends up tagged with the news item and using
        // onItemClickListener.
        vh.root.setTag(newsItem);
        vh.root.setOnClickListener(onItemClickListener);

        // Make sure things are set to the current defaults in case they got changed
        isVideoPlaying = false;
        // The recycled card starts with no player shown and no playback state.
        isVideoPrepared = false;
        vh.video_layout.setVisibility(View.GONE);

        ThemeHelper.setSecondaryTextColor(vh.duration);

        // On Lollipop and later the selector is drawn as the card's foreground. Older devices get
        // it as the inner story view's background.
        if(vh.root instanceof CardView) {
            CardView card = (CardView)vh.root;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                card.setForeground(ContextCompat.getDrawable(vh.root.getContext(), R.drawable.list_selector_holo_dark));
            } else {
                // Set background for pre-Lollipop devices here
                vh.otherStory.setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
            card.setCardBackgroundColor(ThemeHelper.getColor(14));
        }

        ThemeHelper.setPrimaryTextColor(vh.title);
        ThemeHelper.setSecondaryTextColor(vh.duration);

    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

}
