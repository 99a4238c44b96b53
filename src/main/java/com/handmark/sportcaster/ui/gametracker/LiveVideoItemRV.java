/*
 * Represents one live video in a recycler list by binding a thumbnail card, with its title and
 * image, to a recycled ViewHolder and wiring that holder in as the listener for the video
 * controls. createViewForHolder and generateHolder give the adapter the inflated card and its
 * holder, and bindToHolder then fills them. The holder points back to this item through baseItem,
 * and the item's isVideoPlaying flag, reset on each bind, decides what the close button does.
 * Thumbnails are looked up in the image cache under a size-specific key and, when missing, loaded
 * asynchronously with a fade-in.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.LiveVideoItem;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.NewsVideoItemBase;
import com.handmark.sportcaster.adapters.VideoViewHolderBase;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ClosedCaptionButton;
import com.cydevia.widget.PercentageCropImageView;
import com.handmark.widget.TelviNexView;

public class LiveVideoItemRV extends NewsVideoItemBase {

    private static final String TAG = "LiveVideoItemRV";

    LiveVideoItem videoItem;
    OmnitureData omnitureData;
    /**
     * Title parsed from the item's HTML on the first bind and reused on later binds.
     */
    CharSequence title;
    boolean isVideoPrepared;
    boolean isVideoPlaying;

    public LiveVideoItemRV(LiveVideoItem videoItem, OmnitureData omnitureData) {
        this.videoItem = videoItem;
        this.omnitureData = omnitureData;
    }

    public void bindToHolder(LiveVideoItemRV.ViewHolder vh, View.OnClickListener onClickThumbListener, View.OnClickListener onCloseThumbListener) {
        // Holders are recycled, so the video view is reset before it is bound to this item.
        vh.videoView.reset();
        vh.thumbnailClosedListener = onCloseThumbListener;
        vh.videoView.setTag(vh);
        if (title == null) {
            title = Html.fromHtml(videoItem.getTitle());
        }
        vh.title.setText("Watch: " + title);
        vh.baseItem = this;
        vh.newsItem = videoItem;
        vh.baseItem.newsItem = videoItem;
        // Clears the previous item's image so a stale thumbnail does not show while the new one
        // loads.
        vh.image.setImageBitmap(null);
        final String key = videoItem.getPropertyValue("large_thumbnail");
        if (key.length() > 0) {
            Rect rc = new Rect(0, 0, Utils.getDIP(350.0), Utils.getDIP(240.0));
            StringBuilder sb = new StringBuilder();
            // The cache key is the thumbnail key plus the pixel size; for example, if getDIP
            // returns 700 and 480, the key ends in _700_480, so the same image at another size is
            // cached separately.
            sb.append(key).append("_").append(rc.width()).append("_").append(rc.height());
            // On extra-large layouts the thumbnail and the video view share one height:
            // getDIP(150.0) in portrait and getDIP(240.0) otherwise.
            if (Configuration.isXLargeLayout()) {
                int height = Utils.getDIP(240.0);
                if (Configuration.isPortrait())
                    height = Utils.getDIP(150.0);
                vh.image.getLayoutParams().height = height;
                if (vh.videoView != null)
                    vh.videoView.getLayoutParams().height = height;
            }
            Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(sb.toString());
            if (bitmap != null) {
                ImageLoader.removeView(vh.image);
                vh.image.setImageBitmap(bitmap);
                vh.image.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.displayImage(new LiveVideoItemRV.MyImageCallback(key, vh.image, rc), vh.image);
            }
        }
        // Each control's tag points back to the holder, so shared listeners can tell which row was
        // touched.
        vh.root.setOnClickListener(onClickThumbListener);
        vh.root.setTag(vh);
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
        // Every bind starts as not prepared and not playing, with the video area hidden, so only
        // the thumbnail shows.
        isVideoPlaying = false;
        isVideoPrepared = false;
        vh.video_layout.setVisibility(View.GONE);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_tracker_livevideo_item, parent, false);
    }

    public static Object generateHolder(View v) {
        return new LiveVideoItemRV.ViewHolder(v);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * Holder for one card that also acts as the listener for its own close, caption, full-screen,
     * play/pause and player callbacks, as wired in bindToHolder.
     */
    public static class ViewHolder extends VideoViewHolderBase {
        View.OnClickListener thumbnailClosedListener;

        ViewHolder(View v) {
            root = v;
            play_video_image = v.findViewById(R.id.play_video_image);
            video_close = v.findViewById(R.id.video_close);
            video_closedCaptionButton = (ClosedCaptionButton) v.findViewById(R.id.video_closed_caption_toggle);
            // The closed-caption toggle is hidden on this card.
            video_closedCaptionButton.setVisibility(View.GONE);
            video_full_screen = v.findViewById(R.id.video_full_screen);
            video_play_pause = (ImageView) v.findViewById(R.id.video_play_pause);
            video_layout = v.findViewById(R.id.video_layout);
            video_progress = v.findViewById(R.id.video_progress);
            adTime = (TextView) v.findViewById(R.id.adtime);
            title = (TextView) v.findViewById(R.id.title);
            title.setTypeface(Configuration.getProximaNovaLightFont());
            title.setTextColor(Color.WHITE);
            image = (PercentageCropImageView) v.findViewById(R.id.image);
            videoView = (TelviNexView) v.findViewById(R.id.video_view);
            if (v instanceof CardView) {
                Resources res = v.getContext().getResources();
                CardView card = (CardView)v;
                // API 21 and later get a selector drawable as the card foreground, while older
                // versions get a fixed background colour instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    card.setForeground(res.getDrawable(R.drawable.list_selector_holo_dark));
                } else {
                    card.setCardBackgroundColor(Color.rgb(38, 45, 51));
                }

            }
            bottom_shadow = v.findViewById(R.id.bottom_shadow);
        }

        @Override
        public void onCloseVideo() {
            // Closing while playing goes through the base close. Otherwise the tap dismisses the
            // thumbnail: it logs an analytics click and hands video_close to the listener passed
            // to bindToHolder.
            if (baseItem.isVideoPlaying) {
                super.onCloseVideo();
            } else {
                OmnitureData omnitureData = baseItem.getOmnitureData();
                if (omnitureData != null) omnitureData.trackClick("liveVideoThumbnailXout");
                if (thumbnailClosedListener != null) thumbnailClosedListener.onClick(video_close);

            }
        }

        @Override
        protected String TAG() {
            return TAG;
        }

        @Override
        public void showProgress(boolean b) {
            if (video_progress != null) {
                video_progress.setVisibility(b ? View.VISIBLE : View.GONE);
            }
            // Play/pause stays disabled while progress is shown.
            video_play_pause.setEnabled(!b);
        }

        public void clearCurrentFrame() {
            videoView.setVisibility(View.GONE);
            // Hides and then re-shows the video view within one call, so the view ends up visible.
            videoView.setVisibility(View.VISIBLE);
        }

    }

    public static class MyImageCallback extends ImageCallback {

        public MyImageCallback(String imageUrl, View view, Rect rc) {
            super(imageUrl, view, rc);
        }

        @Override
        protected void onReady(Bitmap bitmap) {
            super.onReady(bitmap);
            // Fades the view in only when a bitmap arrived and the view still exists.
            if (bitmap != null && view != null) {
                AnimationUtils.fadeIn((View) view, null, 0, 300);
            }
        }

        @Override
        public boolean isHighPriority() {
            // Tells the loader that this thumbnail load is not high priority.
            return false;
        }
    }
}
