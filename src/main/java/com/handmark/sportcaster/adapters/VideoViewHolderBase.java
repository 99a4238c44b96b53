/*
 * Base for list-row holders that play a NewsItem's video inline in a TelviNexView over its
 * thumbnail, with overlay close, play/pause, full-screen and closed-caption controls. A single
 * click listener dispatches by view id to the thumbnail, full-screen, play/pause and close
 * handlers. Player callbacks for prepared, completion, ad state, ad time and buffering adjust the
 * progress indicator and the controls. Play state lives in the flags of baseItem, and onCloseVideo
 * resets them together with silentMode. Before starting, playback closes any other playing
 * TelviNexView through the holder stored as that view's tag.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.AppSettings;
import com.handmark.data.Configuration;
import com.handmark.data.NewsItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.handmark.widget.ClosedCaptionButton;
import com.cydevia.widget.PercentageCropImageView;
import com.handmark.widget.TelviNexView;

/**
 * Inline video row made of a thumbnail, a TelviNexView and overlay controls. Play and prepare
 * flags live in baseItem. The controls fade out after playback starts unless silentMode is on.
 */
public abstract class VideoViewHolderBase implements View.OnClickListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, TelviNexView.VoStateListener, CompoundButton.OnCheckedChangeListener{

    public View root;
    public PercentageCropImageView image;
    public TextView title;
    public View video_layout, video_progress;
    public TelviNexView videoView;
    public View video_full_screen;
    public ImageView video_play_pause;
    public TextView adTime;
    public View video_close;
    public View bottom_shadow;
    public View otherStory;

    public View play_video_image;

    public NewsItem newsItem;

    public ClosedCaptionButton video_closedCaptionButton;

    /**
     * Log tag supplied by each subclass.
     */
    protected abstract String TAG();
    protected ImageView audioIndicator;

    /**
     * Progress and the play/pause button are inverse: showing progress disables play/pause, and
     * hiding it enables it again.
     */
    public void showProgress(boolean show) {
          if (video_progress != null) {
                video_progress.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            video_play_pause.setEnabled(!show);
    }

    /**
     * Set to true only when the full-screen button's fade-out ends (hideListener), and back to
     * false by showControls and clearAnimationForHideControl; showControls() without force acts
     * only while it is true.
     */
    public boolean hiddenControls = false;

    public void hideControls() {
        hideControls(0);
    }
    /**
     * Shared per-item state; isVideoPlaying, isVideoPrepared and silentPlay are read and written
     * here and cleared together in onCloseVideo.
     */
    public NewsVideoItemBase baseItem;

    @Override
    public void onPrepared(MediaPlayer mp) {
        Diagnostics.v(TAG(), "onPrepared");
        try {
            // Prepared is marked before the delayed fade, so the controls disappear about 2
            // seconds after preparation unless silent mode is on.
            baseItem.isVideoPrepared = true;
            lazyHideControls();
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Diagnostics.v(TAG(), "onCompletion");
        try {
            // Reaching the end closes the inline player the same way as the close button,
            // restoring the thumbnail.
            onCloseVideo();
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    public void onVideoAdStateChanged(boolean isAd) {
        Diagnostics.v(TAG(), "onVideoAdStateChanged isAd?"+isAd);
        showProgress(false);
        // During content the controls are forced visible and then scheduled to fade; during an ad
        // only play/pause is disabled and the other controls are left as they are.
        if (videoView.isPlayingContent()) {
            showControls(true);
            lazyHideControls();
        } else
            video_play_pause.setEnabled(false);
        if (adTime != null) {
            adTime.setVisibility(isAd ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdTimeUpdated(String totalTime, String currentTime, String remainingTime) {
        if (adTime != null) {
            // Shows the remaining ad time, for example "(Ad: 0:15)" when remainingTime is "0:15".
            adTime.setText(String.format("(Ad: %s)", remainingTime));
        }
    }

    @Override
    public void onBuffer(boolean isBuffering) {
          if (video_progress != null) {
              // Buffering hides the spinner with INVISIBLE rather than GONE, as showProgress does,
              // so its layout space is kept.
              video_progress.setVisibility(isBuffering ? View.VISIBLE : View.INVISIBLE);
          }
    }

    @Override
    public void onClick(View v) {
    try {
        final int id = v.getId();
        // A view matching none of the four ids is ignored.
        if (play_video_image.getId() == id) {
            onClickThumbnail();
        } else if (video_full_screen.getId() == id) {
            onPlayFullScreen();
        } else if (video_play_pause.getId() == id) {
            onClickPlayPause();
        } else if (video_close.getId() == id) {
            onCloseVideo();
        }
    } catch (Exception e) {
        Diagnostics.e(TAG(), e);
    }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(buttonView.getId()){
            // Only the closed-caption toggle is handled; other buttons fall through.
            case R.id.video_closed_caption_toggle:
                videoView.setClosedCaptionsEnabled(isChecked);
                break;
        }
    }

    /**
     * Clearing animations first makes the controls visible and cancels pending fades; hideControls
     * then fades them with no delay, after the thumbnail is shown and the surface cleared.
     */
    public void onCloseVideo(){
        clearAnimationForHideControl();
        image.setVisibility(View.VISIBLE);
        if(audioIndicator != null) {
            audioIndicator.setVisibility(View.GONE);
        }
        videoView.stopPlayback();
        videoView.clearSurface(true);
        showProgress(false);
        video_layout.setVisibility(View.GONE);
        hideControls();
        baseItem.isVideoPlaying = false;
        baseItem.isVideoPrepared = false;
        baseItem.silentPlay = false;
        silentMode = false;
    }


    private void onClickPlayPause(){
        // The shared flag is flipped first and then drives the player and the icon; after pausing,
        // the fade is not rescheduled, so the controls stay visible.
        baseItem.isVideoPlaying = !baseItem.isVideoPlaying;
        if (baseItem.isVideoPlaying) {
            videoView.start();
        } else {
            videoView.pause();
        }
        video_play_pause.setImageResource(baseItem.isVideoPlaying ? R.drawable.wr_pause : R.drawable.wr_play);
        clearAnimationForHideControl();
        if (baseItem.isVideoPlaying) {
            lazyHideControls();
        }
    }
     private boolean silentMode = false;

    /**
     * Starts silent-mode playback with the minimum-bitrate PID and URL, only when baseItem is not
     * already playing.
     */
    public void onSilentPlay() {
        if (!baseItem.isVideoPlaying) {
            silentMode = true;
            VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(play_video_image.getContext(), newsItem);
            config.setPid(newsItem.getVideoPidWithMinBitrate());
            config.setVideoUrl(newsItem.getVideoUrlWithMinBitrate());
            config.setOmnitureData(baseItem.getOmnitureData());
            config.setSilentMode(silentMode);

            if(videoView != null) {

                // Only one inline video plays at a time: when the playing view's tag is a
                // VideoViewHolderBase, that holder is closed first.
                if (TelviNexView.isAnotherInstancePlaying(videoView)) {
                    TelviNexView v = TelviNexView.getCurrentPlayingView();
                    Object tag = v.getTag();
                    if (tag instanceof VideoViewHolderBase) {
                        ((VideoViewHolderBase) tag).onCloseVideo();
                    }
                }

                clearAnimationForHideControl();
                // Controls are hidden at once rather than faded, and hideControls and showControls
                // return early while silentMode is set.
                bottom_shadow.setVisibility(View.INVISIBLE);
                video_full_screen.setVisibility(View.INVISIBLE);  // no animation
                video_play_pause.setVisibility(View.INVISIBLE);  // no animation
                video_close.setVisibility(View.INVISIBLE); // no animation
                if (video_progress != null) {
                    video_progress.setVisibility(View.VISIBLE);
                }
                if(audioIndicator != null) {
                    audioIndicator.setVisibility(View.VISIBLE);
                    if (audioIndicator.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) audioIndicator.getDrawable()).start();
                    }
                }
                videoView.play(config);
                videoView.setClosedCaptionsEnabled(AppSettings.getInstance().getIsClosedCaptionEnabled());
                baseItem.isVideoPlaying = true;
                video_layout.setVisibility(View.VISIBLE);
            }

            // The caption button is faded out even when videoView is null.
            AnimationUtils.fadeOut(video_closedCaptionButton, null, 0, 0);
        }
    }

    /**
     * Hands playback to VideoActivity: state is read, the inline player is reset, and then the
     * activity is started with the config in a Bundle.
     */
    public void onPlayFullScreen() {
        Context context = video_full_screen.getContext();
        clearAnimationForHideControl();
        int pos = videoView.getCurrentPosition();
        // Read before stopping playback, while the player still holds the position and whether
        // content rather than an ad is playing.
        boolean wasPlayingContent = videoView.isPlayingContent();
        if(videoView.isPlaying()){
            videoView.stopPlayback();
        }
        showProgress(false);
        image.setVisibility(View.VISIBLE);
        video_layout.setVisibility(View.GONE);
        baseItem.isVideoPlaying = false;
        baseItem.isVideoPrepared = false;

        // Create an intent for playing the video.
        Intent intent = new Intent(context, VideoActivity.class);
        // Resume from the current position only when content, not an ad, is playing
        if (wasPlayingContent) {
            intent.putExtra("seekTo", pos);
        }

        // Uses the item's default PID and URL, not the minimum-bitrate ones that silent play sets.
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig
                .create(play_video_image.getContext(), newsItem);
        config.setOmnitureData(baseItem.getOmnitureData());
        Bundle b = new Bundle();
        b.putParcelable("extraPlayConfig", config);
        intent.putExtra("extraPlayConfig", b);
        context.startActivity(intent);
    }

    private void onClickThumbnail() {
        VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(play_video_image.getContext(), newsItem);
        config.setOmnitureData(baseItem.getOmnitureData());
        // With a connected cast manager, or in landscape on a non-tablet layout, the video goes to
        // VideoHelper.startVideo instead of the inline player.
        if ( (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected()) || (Configuration.isLandscape() && !Configuration.isTabletLayout())) {
            VideoHelper.startVideo(config);
        } else if (videoView != null) {

            // Close any other video that is currently playing
            if (TelviNexView.isAnotherInstancePlaying(videoView)) {
                TelviNexView v = TelviNexView.getCurrentPlayingView();
                Object tag = v.getTag();
                if (tag instanceof VideoViewHolderBase) {
                    ((VideoViewHolderBase) tag).onCloseVideo();
                }
            }

            // A null current config means nothing is loaded in this view yet. Otherwise the tap is
            // on an already-loaded video: leaving silent mode turns it into normal playback, and
            // the controls are shown if content is playing.
            if(videoView.getCurrentConfig() == null) {
                image.setVisibility(View.INVISIBLE);// need this line to clear the previous surface
                videoView.play(config);
                videoView.setClosedCaptionsEnabled(AppSettings.getInstance().getIsClosedCaptionEnabled());
                baseItem.isVideoPlaying = true;
                video_layout.setVisibility(View.VISIBLE);
                showProgress(true);
            } else {
                if(silentMode) {
                    silentMode = false;
                    videoView.disableSilentMode();

                    image.setVisibility(View.INVISIBLE);// need this line to clear the previous surface
                    if (audioIndicator != null) {
                        audioIndicator.setVisibility(View.GONE);
                    }

                }
                if (videoView.isPlayingContent()) {
                    showControls(true);
                    lazyHideControls();
                }
            }
            // During an ad play/pause stays disabled; otherwise its icon follows
            // baseItem.isVideoPlaying.
            if (videoView.isPlayingAd())
                video_play_pause.setEnabled(false);
            else {
                video_play_pause.setImageResource(baseItem.isVideoPlaying ? R.drawable.wr_pause : R.drawable.wr_play);
                video_play_pause.setEnabled(true);
            }
        }

        // Runs on every thumbnail tap, including the cast and landscape path; showControls fades
        // the button back in only when the video has captions.
        AnimationUtils.fadeOut(video_closedCaptionButton, null, 0, 0);
    }

    /**
     * offset is the delay in milliseconds before a 300 ms fade. Only the full-screen fade carries
     * hideListener, so hiddenControls turns true when that fade ends; in silent mode nothing
     * happens.
     */
    public void hideControls(long offset) {
        if(silentMode) return;
        AnimationUtils.fadeOut(video_close, null, offset, 300);
        AnimationUtils.fadeOut(bottom_shadow, null, offset, 300);
        AnimationUtils.fadeOut(video_play_pause, null, offset, 300);
        AnimationUtils.fadeOut(video_full_screen, hideListener,offset, 300);
        AnimationUtils.fadeOut(video_closedCaptionButton, null, offset, 300);
    }

    public void showControls() {
        showControls(false);
    }

    /**
     * forced shows the controls even when hiddenControls is false. Play/pause is shown and enabled
     * only when videoView.canPause(), and the caption button only when the video has captions.
     */
    public void showControls(boolean forced) {
        if(silentMode) return;

        if (hiddenControls || forced) {
            hiddenControls = false;
            AnimationUtils.fadeIn(video_close, null, 0, 300);
            AnimationUtils.fadeIn(bottom_shadow, null, 0, 300);

            if (videoView.canPause()) {
                video_play_pause.setEnabled(true);
                video_play_pause.setImageResource(baseItem.isVideoPlaying ? R.drawable.wr_pause : R.drawable.wr_play);
                AnimationUtils.fadeIn(video_play_pause, null, 0, 300);
            } else {
                video_play_pause.setEnabled(false);
            }
            AnimationUtils.fadeIn(video_full_screen, null, 0, 300);

            if(videoView.hasClosedCaption()){
                AnimationUtils.fadeIn(video_closedCaptionButton, null, 0, 300);
            }
        }
    }

     private SimpleAnimationListener hideListener = new SimpleAnimationListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        hiddenControls = true;
      }
    };
    /**
     * A 2000 ms delay plus the 300 ms fade leaves the controls gone about 2.3 seconds after the
     * call.
     */
    public void lazyHideControls() {
        if(silentMode) return;
        hideControls(2000);
    }

    /**
     * Cancels pending or running fades and forces the controls visible; the caption button is
     * VISIBLE only when the video has captions and GONE otherwise.
     */
    public void clearAnimationForHideControl() {
        video_close.clearAnimation();
        bottom_shadow.clearAnimation();
        video_play_pause.clearAnimation();
        video_full_screen.clearAnimation();
        video_closedCaptionButton.clearAnimation();
        // assuming it was faded out already, but in any case stop any fade out animation
        video_close.setVisibility(View.VISIBLE);
        bottom_shadow.setVisibility(View.VISIBLE);
        video_play_pause.setVisibility(View.VISIBLE);
        video_full_screen.setVisibility(View.VISIBLE);
        if(videoView.hasClosedCaption()){
            video_closedCaptionButton.setVisibility(View.VISIBLE);
        }else{
            video_closedCaptionButton.setVisibility(View.GONE);
        }
        hiddenControls = false;
    }

}
