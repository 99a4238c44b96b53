/*
 * Plays one video full-screen in a TelviNexView driven by a MediaController, using a
 * PlayVideoConfig passed in the launching intent. onCreateBefore reads the config and start
 * position. If a cast manager is connected, it hands the video to VideoHelper and finishes;
 * otherwise it wires the listeners, sizes the view and starts playback. Callbacks from the view
 * (prepared, error, completion, ad state, buffering, ad time) update the loading text, spinner, ad
 * label and overlay buttons. The showingControls flag is shared by the controller's hide/show and
 * the ad callback, so the cast and caption buttons animate only when their state changes. Back
 * returns the current position as a result, and a cast connection restarts the video on the cast
 * route from that position.
 */
package com.handmark.sportcaster;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ClosedCaptionButton;
import com.handmark.widget.TelviNexView;

import java.util.Arrays;

public class VideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, TelviNexView.VoStateListener {
	/**
	 * The extra holds a Bundle, and the PlayVideoConfig sits inside that Bundle under this same
	 * key.
	 */
	public static final String EXTRA_PLAY_CONFIG = "extraPlayConfig";
	/**
	 * Read as the start position on launch and written back as the result extra when leaving with
	 * back.
	 */
	public static final String EXTRA_SEEK_TO_POSITION = "seekTo";
	public static final String EXTRA_NOTIFICATION_ID = "notificationId";
	private static final String TAG = "VideoActivity";
	private VideoHelper.PlayVideoConfig playConfig;
	private TelviNexView mVideoView;
	private MediaController mMediaController;
	/**
	 * Start position from the intent; it is used only when the config carries no position of its
	 * own.
	 */
	private int seekPos;
	/**
	 * Whether the cast and caption buttons were last shown, so hide() and show() fade them only on
	 * a real change.
	 */
	boolean showingControls = true;
	
	private ClosedCaptionButton mClosedCaptionButton;
	
	private TextView adTime;
	private TextView loading;
	private View progress;
	private View chromecastButton;

	/**
	 * Bottom padding in pixels applied to the media controller; it is recomputed by
	 * calcScrubberPad.
	 */
	int scrubberPad = 0;
	
	@Override
	public OmnitureData getOmnitureData() {
		return playConfig.omnitureData;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back key event goes to onBackKeyPressed instead of the default handling; all other
		// keys go to super.
		boolean handled = false;
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			onBackKeyPressed();
			handled = true;
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		
		return handled;
	}

	@Override
	protected String TAG() {
		return TAG;
	}

	public VideoActivity() {
		super();
		setActivityLayoutId(R.layout.video_activity);
	}
	
	/**
	 * Sets the pad to the gap between the real display height and the usable height, for example
	 * 1920 - 1776 = 144. Below API 17, or when anything fails, the pad stays 0 and a warning is
	 * logged; on success the early return skips the warning.
	 */
	private void calcScrubberPad() {
		
		scrubberPad = 0;
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				WindowManager winMan = getWindowManager();
				
				if (winMan != null) {
					Display display = winMan.getDefaultDisplay();
					
					if (display != null) {
						
						Point realSize = new Point();
						Point size = new Point();
	
						display.getRealSize(realSize);
						display.getSize(size);
						
						scrubberPad = Math.abs(realSize.y - size.y);
						
						return;
					}
					
				}
			}
		} catch(Exception e) {
			Diagnostics.e(TAG, e);
		}
		
		Diagnostics.w(TAG, "unable to calc scrubber pad");
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		super.onCreateBefore(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			seekPos = intent.getIntExtra(EXTRA_SEEK_TO_POSITION, 0);
			
			// The config is unwrapped from a nested Bundle rather than read directly from the
			// intent.
			Bundle b = intent.getParcelableExtra(EXTRA_PLAY_CONFIG);
			
			if (b != null) {
				playConfig = (VideoHelper.PlayVideoConfig) b.getParcelable(EXTRA_PLAY_CONFIG);
			}
			
			// With no config there is nothing to play, so the activity ends before any view is
			// bound.
			if (playConfig == null) {
				Diagnostics.e(TAG, "No playable config!");
				finish();
				return;
			}
			
			// While a cast session is connected, the video goes to the cast route and this
			// activity closes at once, with this activity as the config's context if it has none.
			if (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected()) {
				if (playConfig.context == null) {
					playConfig.context = this;
				}
				
				VideoHelper.startVideo(playConfig);
				finish();
				return;
			}
			
			// A non-zero position in the config wins; the intent value only fills in a zero.
			if (playConfig.seek_to_position == 0) {
				playConfig.seek_to_position = seekPos;
			}
			
			String notificationId = intent.getStringExtra(EXTRA_NOTIFICATION_ID);
			
			if (notificationId != null) {
				// Resets the stored count for the notification that launched this video to 0.
				Preferences.setSimplePref("notifCount" + notificationId, 0);
			}
			
			if (Diagnostics.getInstance().isEnabled())
				Diagnostics.v(TAG, "video url " + playConfig.content_url);
			
			

			progress = findViewById(R.id.progressbar);
			loading = (TextView) findViewById(R.id.textview);
			loading.setTypeface(Configuration.getProximaNovaRegFont());
			
			chromecastButton = findViewById(R.id.media_route_button);
			
			mVideoView = (TelviNexView) findViewById(R.id.videoview);
			
			// Once the player is ready, the loading text and spinner fade out over 300 ms.
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					Diagnostics.i(TAG(), "onPrepared");
					AnimationUtils.fadeOut(loading, null, 0, 300);
					AnimationUtils.fadeOut(progress, null, 0, 300);
				}
			});
			
			mVideoView.setVoStateListener(this);
			mVideoView.setOnCompletionListener(this);
			mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Diagnostics.e(TAG(), "onError what=" + what + " extra=" + extra + " for " + playConfig.content_url);
					
					// If the activity is already finishing, the dialog is skipped; otherwise
					// dismissing the message closes the activity.
					if (!isFinishing()) {
						loading.setVisibility(View.INVISIBLE);
						progress.setVisibility(View.INVISIBLE);
						Utils.showMessage(VideoActivity.this, "Video playback failed. Please try again", 
								new DialogInterface.OnDismissListener() {
									
									@Override
									public void onDismiss(DialogInterface dialog) {
										finish();
										
									}
								});
					}
					
					return true;
				}
			});
			
			startImmersiveMode();
			
			mClosedCaptionButton = (ClosedCaptionButton) findViewById(R.id.video_closed_caption_toggle);
			// Captions start in the toggle's current checked state and then follow every change of
			// the toggle.
			mVideoView.setClosedCaptionsEnabled(mClosedCaptionButton.isChecked());
			
	
			mClosedCaptionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					mVideoView.setClosedCaptionsEnabled(isChecked);
					
				}
			});
			
			adTime = (TextView) findViewById(R.id.adtime);
			
			// If a saved video position is given, then disable ads.
			if (playConfig.seek_to_position != 0) {
				mVideoView.setAllowAd(false);
			}
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
			
			// Portrait uses the full screen width with a 4:3 height, for example 1080 wide gives
			// 810 high; landscape fills the parent.
			if (mIsPortrait) {
				params.width = Configuration.getScreenWidth();
				params.height = (params.width * 360)/480;
				
			} else {
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			
			
			// The second argument enables the fast-forward and rewind buttons only for content
			// that is not live.
			mMediaController = new MediaController(this, !playConfig.isLive()) {
				
				@Override
				public void hide() {

					super.hide();
					
					if (showingControls) {
						AnimationUtils.fadeOut(Arrays.asList(new View[]{chromecastButton, mClosedCaptionButton}), null, 0, 250);
					}
					
					showingControls = false;
				}
				
				@Override
				public void show() {
					super.show();
					
					if (!showingControls) {
						AnimationUtils.fadeIn(chromecastButton, null, 0, 250);
						
						if (mVideoView.hasClosedCaption()) {
							AnimationUtils.fadeIn(mClosedCaptionButton, null, 0, 250);
						}
					}
					                        
					showingControls = true;
				}
				
				@Override
				public void show(int timeout) {
					super.show(timeout);
				}
			};
			
			// The controller is anchored to the view, attached to it, and given the view as its
			// player before playback starts.
			mMediaController.setAnchorView(mVideoView);
			mVideoView.setMediaController(mMediaController);
			mMediaController.setMediaPlayer(mVideoView);
			
			// The config is loaded first, then the start position is applied, then playback
			// begins.
			mVideoView.play(playConfig);
			mVideoView.seekTo(playConfig.seek_to_position);
			
			mVideoView.requestFocus();
			mVideoView.start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The pad is recomputed on each resume because the usable display height can differ from
		// the last time.
		calcScrubberPad();
		
		if (mMediaController != null) {
			mMediaController.setPadding(0, 0, 0, scrubberPad);
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Diagnostics.i(TAG(), "onCompletion");
		
		finish();
		
	}
	
	@Override
	public void onConfigurationChanged(
			android.content.res.Configuration newConfig) {
	
		super.onConfigurationChanged(newConfig);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
		
		if (Configuration.isPortrait()) {
			params.width = Configuration.getScreenWidth();
			// After a rotation to portrait the height becomes 9:16 of the width, for example 1080
			// * 9 / 16 = 607.
			params.height = (params.width * 9)/16;
		} else {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		
		if (mMediaController != null) {
			
			calcScrubberPad();
			mMediaController.setPadding(0, 0, 0, scrubberPad);
			
		}
	}
	
	@Override
	public boolean onBackKeyPressed() {
		if (mVideoView != null ) {
			Intent data = new Intent();
			data.putExtra(EXTRA_SEEK_TO_POSITION, mVideoView.getCurrentPosition());
			setResult(RESULT_OK, data);
		}
		
		finish();
		
		return true;
	}
	
	@Override
	public void onApplicationCastConnected() {
		checkStartVideo();
		
	}
	
	/**
	 * The position is captured before finishing, then the video restarts through VideoHelper from
	 * that point.
	 */
	private void checkStartVideo() {
		int seek_to_position = 0;
		if (mVideoView != null ) {
			seek_to_position = mVideoView.getCurrentPosition();
		}
		
		finish();
		playConfig.setSeekToPosition(seek_to_position);
		
		VideoHelper.startVideo(playConfig);
		
	}
	
	@Override
	public void onVideoAdStateChanged(boolean isAd) {
		Diagnostics.v(TAG, "onVideoAdStateChanged isAd?" + isAd);
		
		if (mMediaRouteButton != null && mVideoCastManager != null && mVideoCastManager.isAnyRouteAvailable()) {
		}
		
		if (isAd) {
			adTime.setVisibility(View.VISIBLE);
			suppressCastIcon = true;
			mClosedCaptionButton.setVisibility(View.GONE);
			AnimationUtils.fadeOut(Arrays.asList(new View[]{chromecastButton, mClosedCaptionButton}), null, 0, 250);
			showingControls = false;
		} else {
			suppressCastIcon = false;
			adTime.setVisibility(View.GONE);
			mMediaController.show();
			
			showingControls = true;
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if (hasFocus) {
			startImmersiveMode();
		}
	}
	
	/**
	 * On API 16 and later, hides the status and navigation bars and lays content behind them; API
	 * 19 adds the sticky flag. The flags are OR'd onto the current ones so other flags survive,
	 * and focus gain reapplies them.
	 */
	@TargetApi(19)
	private void startImmersiveMode() {
		
		if (mVideoView != null) {
			int flags = mVideoView.getSystemUiVisibility();
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
						
			}
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				flags |= 0x00001000;
			}
			
			mVideoView.setSystemUiVisibility(flags);
			
		}
	}
	
	@Override
	public void onBuffer(boolean isBuffering) {
		Diagnostics.v(TAG, "onBuffer " + isBuffering);
		
		if (progress != null) {
			// The spinner is visible only while the view reports buffering.
			progress.setVisibility(isBuffering ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public void onAdTimeUpdated(String total, String current, String remaining) {
		// The label is updated only while an ad is playing, for example "(Ad: 0:15)".
		if (adTime != null && mVideoView.isPlayingAd()) {
			adTime.setText(String.format("(Ad: %s)", remaining));
		}
	}
}
