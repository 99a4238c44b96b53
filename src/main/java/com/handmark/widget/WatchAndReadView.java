/*
 * Shows a news item's video as an inline panel: a cropped thumbnail with title and duration, which
 * a tap swaps for an embedded video view with a media controller overlay. setup must run before
 * any tap, because onClick and play build their playback config from the stored item. Playback
 * waits for onPrepared through the videoPrepared and playAfterPrepare flags. closeVideo is the
 * shared exit for the close button, playback errors, completion and a horizontal swipe while
 * undocked. The optional WatchAndReadController hears each switch between thumbnail, video and
 * full screen, and its docked state decides whether swipes are handled at all.
 */
package com.handmark.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Arrays;
import com.cydevia.widget.PercentageCropImageView;

/**
 * The view registers itself as the listener for its own child video view, so prepare, error,
 * completion and ad-state events all come back into the methods below.
 */
public class WatchAndReadView extends RelativeLayout implements View.OnClickListener,
				MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
				TelviNexView.VoStateListener {

	private static final String TAG = "WatchAndReadView";

	/**
	 * Callbacks for the hosting screen: it reports whether the panel is docked, and it is told
	 * when the panel shows video, falls back to the thumbnail or asks for full screen.
	 */
	public interface WatchAndReadController {
		public boolean isWatchAndReadDocked();
		void onWatchAndReadShowVideo();
		void onWatchAndReadShowThumb();
		void onWatchAndReadFullScreen();
	}

	View video_group;
	PercentageCropImageView thumbnail;
	TextView duration;
	TextView title;
	String videoTitle;
	String guid;
	long mDuration;
	NewsItem newsItem;
	TelviNexView video;
	View thumbnail_group;

	WatchAndReadController controller;
	OmnitureData omnitureData;
	View progress;
	ImageView play_icon;
	/**
	 * Set by play and cleared by closeVideo; setVisibility resumes playback only while this is
	 * true.
	 */
	public boolean isVideoMode = false;
	/**
	 * Touch-down X in the view's own coordinates, used to move the view so it follows the finger.
	 */
	float downX;
    float xThreshold; // required distance to finish gesture and close
	boolean isTouchDown = false;
	boolean isMoving = false;
	/**
	 * Touch-down X in screen coordinates, which stay fixed while the view moves; reset to -1 when
	 * a drag ends.
	 */
	float downXRaw = -1;
	/**
	 * Float.MAX_VALUE means no drag has happened yet. The first move stores the view's X here and
	 * it is never reset, so every later drag snaps back to that first position.
	 */
	float original = Float.MAX_VALUE;
	MediaController controller2;
	TextView adTime;
	View cc;
	View close;
	ImageView fullScreen;
	/**
	 * Set once closeVideo has hidden the controller; setVisibility checks it before resuming.
	 */
	boolean controllerHidden = false;
	/**
	 * False from setup until onPrepared; play uses it to choose between starting now and waiting.
	 */
	boolean videoPrepared = false;

	/**
	 * Width-to-height ratios. setup divides the screen width by a thumbnail ratio to get the panel
	 * height on phones.
	 */
	public static final double VIDEO_ASPECT_RATIO = 1.77;
	public static final double THUMB_ASPECT_RATIO = 2.39;
	public static final double THUMB_LANDSCAPE_ASPECT_RATIO = 3.7;

	public WatchAndReadView(Context context) {
		this(context, null);
	}

	public WatchAndReadView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout is inflated into this view, so each findViewById below finds one of its
		// children.
		LayoutInflater.from(context).inflate(R.layout.watch_and_read, this);

		this.video = (TelviNexView) findViewById(R.id.video_view);
		video.setOnPreparedListener(this);
		video.setOnErrorListener(this);
		video.setOnCompletionListener(this);
		video.setVoStateListener(this);

		this.thumbnail = (PercentageCropImageView) findViewById(R.id.thumbnail);
		// Keeps the horizontal center and anchors the vertical crop at the top edge of the image.
		thumbnail.setCropXCenterOffsetPct(0.5f);
		thumbnail.setCropYCenterOffsetPct(0.0f);
		this.duration = (TextView) findViewById(R.id.duration);
		this.title = (TextView) findViewById(R.id.title);
		this.thumbnail_group = findViewById(R.id.thumbnail_group);
		this.video_group = findViewById(R.id.video_group);
		this.progress = findViewById(R.id.progress);
		this.play_icon = (ImageView) findViewById(R.id.play_icon);
		this.adTime = (TextView) findViewById(R.id.adtime);
		this.cc = findViewById(R.id.video_closed_caption_toggle);
		this.close = findViewById(R.id.close);

		// On tablets the close button is hidden and gets no listener, so only phones can close
		// through onClick.
		if (Configuration.isTabletLayout()) {
			close.setVisibility(GONE);
		}
		else {
			close.setOnClickListener(this);
		}

		this.fullScreen = (ImageView) findViewById(R.id.full_screen);
		fullScreen.setOnClickListener(this);

		// Subclass so the full-screen, close and caption buttons fade together with the
		// controller. hide fades all three. The show methods bring close back only on phones,
		// matching the tablet rule in the constructor.
		controller2 = new MediaController(context) {

			@Override
			public void hide() {
				super.hide();
				Log.d("TAG", "hiding");
				AnimationUtils.fadeOut(Arrays.asList(new View[] { fullScreen, close, cc }), null, 1500, 250);
			}

			@Override
			public void show() {
				Log.d("TAG", "showing");
				super.show();
				AnimationUtils.fadeIn(Arrays.asList(new View[] { fullScreen, cc }), null, 0, 250);
				if (!Configuration.isTabletLayout()) {
					AnimationUtils.fadeIn(close, null, 0, 250);
				}
			}

			@Override
			public void show(int timeout) {
				Log.d("TAG", "showing");
				super.show(timeout);
				AnimationUtils.fadeIn(Arrays.asList(new View[] { fullScreen, cc }), null, 0, 250);
				if (!Configuration.isTabletLayout()) {
					AnimationUtils.fadeIn(close, null, 0, 250);
				}
			}
		};
		// The video view is both anchor and player, so the controller's play, pause and seek act
		// on it.
		controller2.setAnchorView(video);
		controller2.setMediaPlayer(video);
		video.setMediaController(controller2);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// video is null until the constructor assigns it; any call before then only passes the
		// params on.
		if (video != null)
		{
			//force video view to fill
			ViewGroup.LayoutParams vlp = video.getLayoutParams();
			if (vlp != null)
			{
				// Changes the video view's existing params object in place, without calling
				// setLayoutParams on the video view.
				vlp.width = LayoutParams.MATCH_PARENT;
				vlp.height = LayoutParams.MATCH_PARENT;
			}
		}
		super.setLayoutParams(params);
	}

	public void setup(NewsItem newsItem, OmnitureData omnitureData) {
		try {
			this.omnitureData = omnitureData;
			this.newsItem = newsItem;

			boolean landscape = !Configuration.isPortrait();

			// adjust sizes for tablet
			if (Configuration.isTabletLayout() == true) {
				TextView watchAndRead = (TextView) findViewById(R.id.watch_read_label);

				ThemeHelper.setAccentTextColor(watchAndRead);
				ThemeHelper.setPrimaryTextColor(this.title);

				// Tablets that are portrait or narrower than 720dp get the smaller text sizes;
				// onConfigurationChanged applies the same rule later.
				if (Configuration.isPortrait() || Configuration.getSwDp() < 720) {
					watchAndRead.setTextSize(18); // reset styling for
													// portrait/small landscape
					title.setTextSize(22);
				}
			}
			else {
				ViewGroup.LayoutParams lp = getLayoutParams();

				if (lp != null) {
					// Worked example: a 1080px-wide portrait phone gives 1080 / 2.39 ≈ 451.9,
					// truncated to 451px. In landscape it uses 3.7 instead.
					double l2 = Configuration.getScreenWidth();
					double t2 = l2 * (1 / (landscape ? THUMB_LANDSCAPE_ASPECT_RATIO : THUMB_ASPECT_RATIO));
					lp.height = (int) t2;
					// Goes through the override above, so the video view is also set to fill.
					setLayoutParams(lp);
				}
			}

			// A new item needs its own prepare callback before it can start.
			this.videoPrepared = false;

			String thumburl = newsItem.getPropertyValue("video_thumbnail_large");
			guid = newsItem.getPropertyValue("guid");
			this.mDuration = newsItem.getVideoDurationInMillisecond();
			this.videoTitle = newsItem.getPropertyValue("video_title");

			if (this.thumbnail != null && thumburl != null)
				ImageLoader.displayImage(new ImageCallback(thumburl, this.thumbnail) {

					@Override
					protected void onReady(Bitmap bitmap) {
						thumbnail.setImageBitmap(bitmap);

						// The whole panel fades in only once the thumbnail bitmap is ready.
						AnimationUtils.fadeIn(WatchAndReadView.this, null, 0, 300);
					}

				}, this.thumbnail);
			if (this.title != null && videoTitle != null)
				this.title.setText(videoTitle);
			if (this.duration != null)
				this.duration.setText(newsItem.getVideoDuration());

			// The whole panel is clickable. onClick matches this view's own id to start playback.
			setOnClickListener(this);
		}
		catch (Exception e)
		{
			// Any exception is logged and the view stays partly set up.
			Diagnostics.e(TAG, e);
		}
	}

	// we need to override dispatchTouchEvent in order to capture touches to
	// media controller
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The swipe handler sees events first only while the ad countdown is visible. The event is
		// still dispatched to the children afterwards, so both can act on it.
		if (adTime != null && adTime.getVisibility() == View.VISIBLE) {
			onTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	// process swipe to close of video
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean isIntercepted = false;
		try
		{
			// Swipe-to-close works only when a controller is attached and reports the panel
			// undocked.
			if (controller != null && !controller.isWatchAndReadDocked())
			{
				// A DOWN always starts a new gesture and records its start point.
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					isTouchDown = true;
					downXRaw = event.getRawX();
					downX = event.getX();
				}

				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
				{
					if (original == Float.MAX_VALUE)
					{
						original = getX();
						// The distance needed to close is 125dp, or the view's width if that is
						// smaller.
						xThreshold = Math.min(Utils.getDIP(125), getMeasuredWidth());
					}
					final int padding = Utils.getDIP(5);
					float xRaw = event.getRawX();
					// Raw screen coordinates are used because the view itself moves during the
					// drag, which would distort its local coordinates.
					float delta = Math.abs(downXRaw - xRaw);

					if (delta > padding && this.controller2 != null && controller2.isShowing())
						this.controller2.hide();

					// Past the threshold the video closes. The drag keeps being tracked, and each
					// further move calls closeVideo again.
					if (delta >= xThreshold)
						closeVideo();

					// Example: a threshold of 250px and a delta of 100px give an alpha of 0.6. Any
					// delta of 250px or more clamps to 0.
					float alpha = Math.max(0, 1 - (delta / xThreshold));
					thumbnail_group.setAlpha(alpha);
					video_group.setAlpha(alpha);
					setAlpha(alpha);

					// Volume follows alpha. closeVideo clears mediaPlayer, so volume stops
					// changing once the video has closed.
					if (this.mediaPlayer != null && isPlaying())
						this.mediaPlayer.setVolume(alpha, alpha);

					float x = getX();
					// event.getX is relative to the moved view, so d is the shift since the last
					// frame. With downX 50 and a current X of 70, d is -20 and the view moves 20px
					// right.
					float d = downX - event.getX();
					setX(x - d);
					isMoving = true;
					isIntercepted = true;

				}

				// UP is handled only after a real drag; a plain tap falls through to super so the
				// click still fires.
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && isTouchDown && isMoving)
				{
					downXRaw = -1;
					isTouchDown = false;
					isMoving = false;

					// The view snaps back to its first-drag position and full opacity, whether or
					// not the video was closed.
					setX(original);
					thumbnail_group.setAlpha(1);
					video_group.setAlpha(1);

					if (this.mediaPlayer != null && isPlaying())
						this.mediaPlayer.setVolume(1, 1);

					setAlpha(1);
					isIntercepted = true;
				}
			}

			// Claims the drag and stops ancestor views, such as a scrolling list, from taking the
			// rest of the gesture.
			if (isIntercepted) {
				requestDisallowInterceptTouchEvent(true);
				return true;
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}

		return super.onTouchEvent(event);
	}

	public void setWatchAndReadController(WatchAndReadController controller) {
		this.controller = controller;
	}

	@Override
	public void setVisibility(int i) {
		super.setVisibility(i);

		if (i == View.VISIBLE) {
			// controllerHidden is set by closeVideo and never cleared here, so isVideoMode keeps a
			// closed video from being restarted by a later VISIBLE.
			if (this.controller2 != null && controllerHidden && isVideoMode) {
				// The player is attached again before resuming, and the controller shows for
				// 3000ms.
				this.controller2.setMediaPlayer(this.video);
				this.controller2.show(3000);
				this.video.start();
			}
		}
	}

	@Override
	public void onClick(View view) {
		try
		{
			int id = view.getId();

			if (id == R.id.close) {
				closeVideo();
			}
			else if (id == R.id.full_screen)
			{
				if (controller != null)
					controller.onWatchAndReadFullScreen();
			}
			else if (this.getId() == id) {

				// When casting is connected, or on a phone in landscape, the item goes to the
				// separate player through VideoHelper; otherwise it plays inline if nothing is
				// playing.
				if ((SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected())
								|| (Configuration.isLandscape() && Configuration.isTabletLayout() == false))
				{
					VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(view.getContext(),
									newsItem);
					config.setOmnitureData(omnitureData);
					VideoHelper.startVideo(config);
				}
				else if (!isPlaying()) {
					if (controller != null)
						controller.onWatchAndReadShowVideo();

					// play notifies the controller again if the thumbnail is still visible, so
					// onWatchAndReadShowVideo can fire twice for one tap.
					play();
				}
			}
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	public void closeVideo() {
		this.isVideoMode = false;
		// Dropping the player stops swipe volume changes; onPrepared sets it again for the next
		// playback.
		this.mediaPlayer = null;

		if (video != null)
			this.video.stopPlayback();
		if (this.controller2 != null)
		{
			controller2.hide();
			controllerHidden = true;
		}

		// The controller is told about the thumbnail only when both groups exist.
		if (this.thumbnail_group != null && this.video_group != null) {
			AnimationUtils.fadeIn(this.thumbnail_group, null, 0, 300);
			AnimationUtils.fadeOut(this.video_group, null, 0, 300);

			if (controller != null)
				controller.onWatchAndReadShowThumb();
		}
	}

	/**
	 * Returns animators that have not been started; the caller has to play them. Most have no
	 * duration set, so they use the animator default. The padding changes at once and is not
	 * animated.
	 */
	public ArrayList<Animator> getOnUnDockAnimations() {
		int p = Utils.getDIP(3);
		findViewById(R.id.root).setPadding(p, p, p, p);

		ArrayList<Animator> animatorList = new ArrayList<>();

		// The title shrinks from 16 to 10 sp through setTextSize on each frame, because text size
		// has no animatable property.
		ValueAnimator titleSizeAnimation = ValueAnimator.ofInt(16, 10);
		titleSizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				title.setTextSize(value);
			}
		});
		animatorList.add(titleSizeAnimation);

		ObjectAnimator titleAlphaAnimation = ObjectAnimator.ofFloat(title, "alpha", 1f, 0f);
		titleAlphaAnimation.setDuration(150);
		animatorList.add(titleAlphaAnimation);
		
		ObjectAnimator titleAlphaAnimationIn = ObjectAnimator.ofFloat(title, "alpha", 0f, 1f);
		titleAlphaAnimationIn.setStartDelay(800);
		animatorList.add(titleAlphaAnimationIn);

		ObjectAnimator titleTransYAnimation = ObjectAnimator.ofFloat(title, "translationY", 0f, Utils.getDIP(10));
		animatorList.add(titleTransYAnimation);

		ObjectAnimator durationTransAnimation = ObjectAnimator.ofFloat(duration, "translationY", 0f, Utils.getDIP(14));
		animatorList.add(durationTransAnimation);
		
		ObjectAnimator titleTransDownYAnimation = ObjectAnimator.ofFloat(title, "translationY", 0f, Utils.getDIP(13));
		animatorList.add(titleTransDownYAnimation);
		
		ObjectAnimator titleTransRightXAnimation = ObjectAnimator.ofFloat(title, "translationX", 0f, -Utils.getDIP(10));
		animatorList.add(titleTransRightXAnimation);

		ObjectAnimator titleAlphaAnimation2 = ObjectAnimator.ofFloat(title, "alpha", 0f, -Utils.getDIP(10));
		animatorList.add(titleAlphaAnimation2);

		// Scales the play icon to 70%.
		ObjectAnimator play_alpha = ObjectAnimator.ofFloat(play_icon, "scaleX", 1, 0.7f);
		animatorList.add(play_alpha);

		ObjectAnimator play_alpha2 = ObjectAnimator.ofFloat(play_icon, "scaleY", 1, 0.7f);
		animatorList.add(play_alpha2);

		return animatorList;
	}

	/**
	 * Mirror of getOnUnDockAnimations: padding goes back to zero and the title grows back to 16
	 * sp, fading in after an 800ms delay.
	 */
	public ArrayList<Animator> getOnDockAnimations() {
		findViewById(R.id.root).setPadding(0, 0, 0, 0);

		ArrayList<Animator> animatorList = new ArrayList<>();

		ValueAnimator titleSizeAnimation = ValueAnimator.ofInt(10, 16);
		titleSizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer value = (Integer) animation.getAnimatedValue();
				title.setTextSize(value);
			}
		});
		animatorList.add(titleSizeAnimation);
		
		// need to start invisible
		title.setAlpha(0f);

		ObjectAnimator titleAlphaAnimationIn = ObjectAnimator.ofFloat(title, "alpha", 0f, 1f);
		titleAlphaAnimationIn.setStartDelay(800);
		animatorList.add(titleAlphaAnimationIn);

		ObjectAnimator titleTransYAnimation = ObjectAnimator.ofFloat(title, "translationY", Utils.getDIP(10), 0f);
		animatorList.add(titleTransYAnimation);

		ObjectAnimator durationTransAnimation = ObjectAnimator.ofFloat(duration, "translationY", Utils.getDIP(14), 0f);
		animatorList.add(durationTransAnimation);

		ObjectAnimator titleTransDownYAnimation = ObjectAnimator.ofFloat(title, "translationY", Utils.getDIP(13), 0f);
		animatorList.add(titleTransDownYAnimation);
		
		ObjectAnimator titleTransRightXAnimation = ObjectAnimator.ofFloat(title, "translationX", -Utils.getDIP(10), 0f);
		animatorList.add(titleTransRightXAnimation);

		ObjectAnimator play_alpha = ObjectAnimator.ofFloat(play_icon, "scaleX", 0.7f, 1);
		animatorList.add(play_alpha);

		ObjectAnimator play_alpha2 = ObjectAnimator.ofFloat(play_icon, "scaleY", 0.7f, 1);
		animatorList.add(play_alpha2);

		return animatorList;
	}

	/**
	 * Does nothing while already playing. The first call from the thumbnail state cross-fades to
	 * the video group.
	 */
	public void play() {
		if (!isPlaying() && this.video != null) {
			if (this.thumbnail_group.getVisibility() == View.VISIBLE) {
				AnimationUtils.fadeOut(this.thumbnail_group, null, 0, 300);
				AnimationUtils.fadeIn(this.video_group, null, 0, 300);
				

				if (controller != null)
					controller.onWatchAndReadShowVideo();
			}

			isVideoMode = true;
			VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(getContext(), newsItem);
			config.setOmnitureData(omnitureData);
			// Playback is handed the item's config every time; whether it starts now depends on
			// the prepared flag below.
			this.video.play(config);

			if (!this.controller2.isShowing())
				this.controller2.show(2000);

			// Before preparation, a spinner shows and the start is left to onPrepared through
			// playAfterPrepare.
			if (!videoPrepared) {
				AnimationUtils.fadeIn(progress, null, 0, 500);
				playAfterPrepare = true;
			}
			else {
				this.video.start();
				if (!this.controller2.isShowing())
					this.controller2.show(2000);
			}
		}
	}

	/**
	 * The player from the latest onPrepared, used for volume during swipes; closeVideo sets it to
	 * null.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Set by play when the video was not yet prepared; the delayed task in onPrepared consumes it
	 * and clears it.
	 */
	boolean playAfterPrepare = false;

	/**
	 * Unlike the methods below, this assumes video is not null.
	 */
	public boolean isPlaying() {
		return video.isPlaying();
	}

	public boolean isContentPlaying() {
		return video != null ? this.video.isPlayingContent() : false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Diagnostics.v(TAG, "onPrepared");

		this.videoPrepared = true;
		this.mediaPlayer = mp;

		// UI work runs 100ms later on the view's message queue, not inside the callback.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					if (progress.getVisibility() == View.VISIBLE)
						AnimationUtils.fadeOut(progress, null, 0, 500);

					// The controller shows only if the video group is still visible, i.e. the
					// panel did not go back to the thumbnail meanwhile.
					if (video_group.getVisibility() == View.VISIBLE) {
						controller2.show(3000);
					}

					if (playAfterPrepare) {
						playAfterPrepare = false;
						video.start();
					}
				}
				catch (Exception e) {
					Diagnostics.w(TAG, e);
				}
			}

		}, 100);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Diagnostics.w(TAG, "onError what=" + what + " extra=" + extra);

		closeVideo();

		// Returning false makes MediaPlayer also call the completion listener, so closeVideo can
		// run twice for one error.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Diagnostics.v(TAG, "onCompletion");

		if (this.video != null)
			closeVideo();
	}

	@Override
	public void onVideoAdStateChanged(boolean adPlaying) {
		// Showing the ad time also switches on the early swipe routing in dispatchTouchEvent.
		if (adTime != null)
			adTime.setVisibility(adPlaying ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAdTimeUpdated(String adLength, String adCurrentTime, String adTimeRemaining) {
		// Only the remaining time is shown; the other two values are ignored.
		if (adTime != null)
			adTime.setText("(Ad: " + adTimeRemaining + ")");
	}

	@Override
	public void onBuffer(boolean bufferingStart) {
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		// On phones the full-screen button hides in landscape. INVISIBLE keeps its space in the
		// layout.
		if (Configuration.isTabletLayout() == false) {
			if (fullScreen != null) {
				if (Configuration.isLandscape())
					fullScreen.setVisibility(View.INVISIBLE);
				else
					fullScreen.setVisibility(View.VISIBLE);
			}
		}
		else {
			TextView watchAndRead = (TextView) findViewById(R.id.watch_read_label);

			if (!Configuration.isPortrait() && Configuration.getSwDp() >= 720) {
				watchAndRead.setTextSize(20); // make watch and read label
												// bigger in landscape for dp >=
												// 720
				title.setTextSize(24); // make title bigger in landscape for dp
										// >= 720
			}
			else {
				watchAndRead.setTextSize(18); // reset styling for
												// portrait/small landscape
				title.setTextSize(22);
			}
		}

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns 0 when there is no video view.
	 */
	public int getCurrentPosition() {
		return video != null ? this.video.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		if (this.video != null)
			this.video.seekTo(msec);
	}

	/**
	 * Uses the no-argument show, so the overlay buttons fade in through the override in the
	 * constructor.
	 */
	public void showMediaController() {
		if (this.controller2 != null)
			this.controller2.show();
	}
}
