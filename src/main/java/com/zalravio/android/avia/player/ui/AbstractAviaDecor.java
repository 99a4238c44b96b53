/*
 * Runs the on-screen controls for an AviaPlayer inside an Android Activity: the panel, the debug
 * HUD, the track and settings selection panel, a multiview tile overlay and a test menu. Callers
 * register views and typed Style values in two enum-keyed maps. Each UI method looks its view up
 * there and does nothing when the entry is absent. Remote keys arrive through KeyEvent.Callback,
 * mostly onKeyUp, and are sent to onMediaKey, the selection panel or a pluggable key handler; each
 * key-up restarts the auto-hide clock that showHud checks. Choices persist in private
 * SharedPreferences; non-string objects live in memory.
 */
package com.zalravio.android.avia.player.ui;

import static android.view.KeyEvent.KEYCODE_CHANNEL_DOWN;
import static android.view.KeyEvent.KEYCODE_CHANNEL_UP;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
import static android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_REWIND;
import static android.view.KeyEvent.KEYCODE_MENU;
import static android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
import static android.view.KeyEvent.KEYCODE_VOLUME_UP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.R;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaFrameSize;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.ad.AviaCompanionAd;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.ErrorCriticalEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.util.AviaUtil;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.clid3.CLID3ResourceConfiguration;
import com.zalravio.android.avia.player.resource.dai.AviaDAIResourceProvider;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.ima.AviaIMAResourceProvider;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;
import com.zalravio.android.avia.tracking.AviaTracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Implements KeyEvent.Callback so the hosting Activity can forward its key events here. onKeyDown
 * returns false, onKeyMultiple returns true, and the real work happens on key release in onKeyUp.
 */
public abstract class AbstractAviaDecor implements KeyEvent.Callback {

	public static final String TEST_COMPANION_AD_API_FRAMEWORK_SUFFIX = ":squeezeback";

	/**
	 * Two values joined by one pipe; it is protected, so subclasses can build strings in the same
	 * shape.
	 */
	protected static final String BITRATE_FORMAT = "%s|%s";
	/**
	 * Reads back strings written with TRACK_SETTING_FORMAT. There are four lazy groups, and each
	 * ends at the next pipe, so "English|en|text/vtt||" gives "English", "en", "text/vtt" and "".
	 * Stored fields must not contain a pipe themselves, because each group stops at the first pipe
	 * it meets.
	 */
	private static final String TRACK_LOADING_FORMAT = "(.*?)\\|(.*?)\\|(.*?)\\|(.*?)\\|";
	/**
	 * Four %s fields, each followed by a pipe. String.format writes a null argument as the text
	 * "null", and the load*Setting methods turn that back into an empty string.
	 */
	private static final String TRACK_SETTING_FORMAT = "%s|%s|%s|%s|";
	protected static final int MAX_PROGRESS = 1000000;
	protected static final long VR360_MOVE_INCREMENT = 50;

	/**
	 * Step added to or taken from the seek bar's progress value on each rewind or fast-forward
	 * key-down. It is in the seek bar's own progress units, not milliseconds, because onMediaKey
	 * applies it straight to getProgress().
	 */
	private static final int SEEK_BAR_MOVE_INCREMENT = 5000;
	private static final int BUTTON_PADDING_HORIZONTAL_DP = 1;
	/**
	 * The corner radius, stroke width and margin are handed to GradientDrawable and setMargins as
	 * raw pixels. Unlike the *_DP constants, they are not scaled by screen density.
	 */
	private static final int BUTTON_CORNER_RADIUS = 8;
	private static final int BUTTON_STROKE_WIDTH = 2;
	private static final int BUTTON_STROKE_COLOR = 0xFF666666;
	private static final int BUTTON_TEXT_COLOR_PRESSED = 0xFF222222;
	private static final int BUTTON_TEXT_COLOR_DEFAULT = 0xFFFFFFFF;
	private static final int BUTTON_MARGIN = 2;
	/**
	 * The *_DP values are turned into pixels with TypedValue.applyDimension at the point of use,
	 * so the test menu keeps the same physical size on screens of any density.
	 */
	private static final int TEST_MENU_BUTTON_HEIGHT_DP = 38;
	private static final int TEST_MENU_BUTTON_PADDING_DP = 2;
	private static final int TEST_MENU_CONTAINER_PADDING_DP = 8;
	private static final int TEST_MENU_BORDER_MARGIN_DP = 12;
	private static final int TEST_MENU_EXTRA_BUFFER_DP = 16;
	private static final int TEST_MENU_DIALOG_PADDING_DP = 80;
	/**
	 * The same sp size is used to measure option widths and to set the button text, so the
	 * measured width matches the rendered text.
	 */
	private static final float TEST_MENU_TEXT_SIZE_SP = 18.0f;
	/**
	 * Length of the alpha fade that fadeOutTileLabels runs before it hides each tile label.
	 */
	private static final long TILE_LABEL_FADE_DURATION_MS = 500L;
	protected static final boolean ALWAYS_SHOW_THUMBNAIL_FOR_DEBUGGING = Boolean.FALSE;

	/**
	 * ColorStateList takes the first row whose states match. So pressed is checked before focused,
	 * and the empty row at the end is the fallback. Each row pairs with the entry at the same
	 * index in BUTTON_TEXT_COLORS.
	 */
	private static final int[][] BUTTON_TEXT_STATES = new int[][] {
			new int[] {android.R.attr.state_pressed},
			new int[] {android.R.attr.state_focused},
			new int[] {}
	};
	private static final int[] BUTTON_TEXT_COLORS = new int[] {
			BUTTON_TEXT_COLOR_PRESSED,
			BUTTON_TEXT_COLOR_PRESSED,
			BUTTON_TEXT_COLOR_DEFAULT
	};
	/**
	 * Built lazily by getButtonTextColorStateList on first use and then shared by every test-menu
	 * button of every instance, because it is static.
	 */
	private static ColorStateList buttonTextColorStateList;
	/**
	 * Config
	 */
	protected final int QUICK_SEEK_INTERVAL = 10 * 1000;
	/**
	 * Default panel auto-hide delay in milliseconds. showHud replaces it when an
	 * AUTO_HIDE_INTERVAL Style holds a long of zero or more.
	 */
	private final int AUTO_HIDE_INTERVAL = 10 * 1000; // time when the user interface will be hide starting from the last click or action
	private final int TRACK_SELECTION_HEADER_TEXT_SIZE = 16;
	private final int TRACK_SELECTION_TEXT_SIZE = 12;
	private final boolean RELEASE_PLAYER_ON_BACKGROUND = Boolean.FALSE;

	/**
	 * UI View
	 */
	protected final Map<UIComponentEnum, View> uiComponentMap = new HashMap<>();
	/**
	 * Each Style carries exactly one typed value. Reading it through the wrong getter returns that
	 * getter's fallback (-1, null or false), so a Style of the wrong kind behaves like an absent
	 * one.
	 */
	protected final Map<UIStyleEnum, Style> uiStyleMap = new HashMap<>();
	/**
	 * Components that showPanel toggles as a group, in this order. When the panel is being shown,
	 * showPanel may leave some of them untouched depending on ad state, content type, preview mode
	 * and playbackStarted. Hiding applies to all of them.
	 */
	private final List<UIComponentEnum> panelUIComponents = ImmutableList.of(UIComponentEnum.AD_PROGRESS, UIComponentEnum.SEEK_BAR, UIComponentEnum.PLAY_PAUSE
			, UIComponentEnum.REWIND, UIComponentEnum.FAST_FORWARD, UIComponentEnum.CURRENT_TIME, UIComponentEnum.TOTAL_TIME
			, UIComponentEnum.AD_COUNTER, UIComponentEnum.SELECTION, UIComponentEnum.SELECTION_PANEL, UIComponentEnum.TITLE, UIComponentEnum.THUMBNAIL
			, UIComponentEnum.PIP);
	/**
	 * Only index 0 is read in this class: it is the text colour of every selection-panel heading
	 * and entry.
	 */
	protected final int[] color = new int[2];

	/**
	 * Events
	 */
	protected final List<EventListener<AviaEvent<?>>> customEventListeners = new ArrayList<>();

	/**
	 * Helper
	 */
	private final List<TextView> tileLabelViews = new ArrayList<>();
	/**
	 * Kept as a single field so that the same Runnable instance goes to postDelayed and to
	 * removeCallbacks. A new method reference on each call would not match, and a pending fade
	 * could never be cancelled.
	 */
	private final Runnable tileLabelFadeRunnable = this::fadeOutTileLabels;
	/**
	 * Replaced as a whole list by setTestOverlayAds rather than copied.
	 */
	protected List<AviaCompanionAd> testOverlayAds = new ArrayList<>();
	/**
	 * Local copy of the mute state. The audio "Off" entry flips it, sends it to the player and
	 * persists it under "MUTE".
	 */
	protected boolean muted;
	/**
	 * Set to true by the play/pause click listener. Until then, the seek bar, selection button,
	 * scrubbing keys and thumbnail settings stay unavailable.
	 */
	protected boolean playbackStarted;
	protected AviaPlayer aviaPlayer;
	protected boolean criticalError;
	/**
	 * Read by onMediaKey and showPanel for its content type. showPanel dereferences it whenever
	 * the panel is shown with a player attached and no ad playing.
	 */
	protected AviaBaseResourceConfiguration currentResourceConfiguration;
	/**
	 * Cleared when DPAD_CENTER is released.
	 */
	protected boolean dPadCenterPressed;
	/**
	 * Written last by setPipMode. While it is true, showHud returns before touching any view.
	 */
	protected boolean pipMode;
	/**
	 * Thumbnail
	 */
	protected Paint thumbnailPaint;
	/**
	 * Track Selection
	 */
	protected Selection selection;
	/**
	 * In-memory store behind storeObject and loadObject. The multiview code reads "MULTIVIEWTILE"
	 * (tile id to configuration) and "MULTIVIEWTILESREFERENCE" (display name to tile id) from it.
	 * Unlike settings, nothing here survives the instance.
	 */
	protected Map<String, Object> objectMap = new HashMap<>();
	protected float textScale;
	protected EventListener<AviaEvent<?>> decorEventListener;
	/**
	 * Context
	 */
	protected Activity activity;
	/**
	 * When null, neither a long-press on the HUD nor a long-press of DPAD_CENTER opens the test
	 * menu.
	 */
	protected TestMenuHandlerInterface testMenuHandler;
	/**
	 * Time from AviaTime.now() of the last user interaction. showPanel(false) sets it to -1, which
	 * showHud treats as "timer stopped". resetPanelAutoHide only sets it while a player is
	 * attached.
	 */
	private long panelAutoHideStart;

	/**
	 * The Activity is the context for every view built here, the owner of the SharedPreferences
	 * file and the UI-thread fallback in setVisibility, so it must be non-null for those paths.
	 */
	public AbstractAviaDecor(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces every registration. The entries are copied, so later changes to the caller's map
	 * are not seen here.
	 */
	public void setUiComponentMap(Map<UIComponentEnum, View> uiComponentMap) {
		this.uiComponentMap.clear();
		addUiComponentMap(uiComponentMap);
	}

	/**
	 * Merges into the current registrations; a key that is already present is overwritten by the
	 * new view.
	 */
	public void addUiComponentMap(Map<UIComponentEnum, View> uiComponentMap) {
		this.uiComponentMap.putAll(uiComponentMap);
	}

	public void addUiComponent(UIComponentEnum uiComponentEnum, View view) {
		this.uiComponentMap.put(uiComponentEnum, view);
	}

	public void removeUiComponent(UIComponentEnum uiComponentEnum) {
		this.uiComponentMap.remove(uiComponentEnum);
	}

	/**
	 * Replaces every style. The entries are copied in the same way as in setUiComponentMap.
	 */
	public void setUiStyleMap(Map<UIStyleEnum, Style> uiStyleMap) {
		this.uiStyleMap.clear();
		addUiStyleMap(uiStyleMap);
	}

	public void addUiStyleMap(Map<UIStyleEnum, Style> uiStyleMap) {
		this.uiStyleMap.putAll(uiStyleMap);
	}

	public void addUiStyle(UIStyleEnum uiStyleEnum, Style style) {
		this.uiStyleMap.put(uiStyleEnum, style);
	}

	public void removeUiStyle(UIStyleEnum uiStyleEnum) {
		this.uiStyleMap.remove(uiStyleEnum);
	}

	/**
	 * Only ids above zero are looked up, and the view is only ever made visible here. The Activity
	 * passed as a parameter is used, not the field.
	 */
	public void showLoading(Activity activity, int RId) {
		if (RId > 0 && activity.findViewById(RId) != null) {
			activity.findViewById(RId).setVisibility(View.VISIBLE);
		}
	}

	public void pause() {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.pause(Boolean.TRUE);
		}
	}

	/**
	 * True goes through pause(). False sends pause(FALSE) to the player; onMediaKey uses this
	 * before it moves the seek bar.
	 */
	public void pause(boolean isPause) {
		if (isPause) {
			pause();
		} else {
			if (this.aviaPlayer != null) {
				this.aviaPlayer.pause(Boolean.FALSE);
			}
		}
	}

	public void play() {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.play(Boolean.TRUE);
		}
	}

	public void seek(long time) {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.seek(time, Boolean.TRUE);
		}
	}

	public void seekToLive() {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.seekToLive();
		}
	}

	public boolean isPlaying() {
		if (this.aviaPlayer != null) {
			return this.aviaPlayer.isPlaying();
		}
		return false;
	}

	public AviaPlayerInfo getPlayerInfo() {
		if (this.aviaPlayer != null) {
			return this.aviaPlayer.getPlayerInfo();
		}
		return null;
	}

	/**
	 * The overlay ad is stopped whenever a player exists. A full stop happens only when the panel
	 * is visible, playback is running or the player is buffering. If the selection panel is open,
	 * the call only closes the panel, so a first stop() closes it and a second one stops the
	 * player.
	 */
	public void stop() {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.stopOverlayAd();

			// getPlayerInfo() is only reached when the first two checks fail, and its result is
			// dereferenced without a null check.
			if (isPanelVisible() || isPlaying() || getPlayerInfo().isBuffering()) {
				// If tracks are being selected, just return to the player.
				if (inSelection()) {
					showSelectionPanel(Boolean.FALSE, Boolean.FALSE);
				} else {
					this.aviaPlayer.stop();
				}
			}
		}
	}

	/**
	 * Forwarded only while the player reports itself active. setForeground, below, is forwarded
	 * whenever a player exists.
	 */
	public void setBackground(boolean background) {
		if (this.aviaPlayer != null && this.aviaPlayer.isActive()) {
			this.aviaPlayer.setBackground(background);
		}
	}

	/**
	 * The flag is recorded even when no player is attached.
	 */
	public void mute(boolean mute) {
		this.muted = mute;

		if (this.aviaPlayer != null) {
			this.aviaPlayer.mute(mute);
		}
	}

	public void setForeground(boolean background) {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.setForeground(background);
		}
	}

	/**
	 * Sends the map to the player, then persists caption, video and audio choices as
	 * TRACK_SETTING_FORMAT strings that the load*Setting methods parse back. Caption stores label,
	 * language, mime type and an empty field, so "English", "en", "text/vtt" becomes
	 * "English|en|text/vtt||". Video stores label, mime type and bitrate. Audio stores label,
	 * language, mime type and role flags. A type with no entry in the map has its stored value
	 * removed. Nothing is stored when no player is attached.
	 */
	public void setTrackSelections(final Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelections) {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.setTrackSelections(trackSelections);

			AviaTrackSelection caption = trackSelections.get(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
			if (caption != null) {
				AviaFormat format = caption.getCaptionFormat();
				if (format != null)
					storeCaptionSetting(String.format(TRACK_SETTING_FORMAT, format.getLabel(), format.getLanguage(), format.getMimeType(), ""));
				else
					storeCaptionSetting(null);
			} else {
				storeCaptionSetting(null);
			}

			AviaTrackSelection video = trackSelections.get(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO);
			if (video != null) {
				AviaFormat format = video.getVideoFormat();
				if (format != null)
					storeVideoSetting(String.format(TRACK_SETTING_FORMAT, format.getLabel(), format.getMimeType(), format.getBitrate(), ""));
			} else {
				storeVideoSetting(null);
			}

			AviaTrackSelection audio = trackSelections.get(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
			if (audio == null) {
				storeAudioSetting(null);
			} else {
				AviaFormat format = audio.getAudioFormat();
				if (format != null)
					storeAudioSetting(String.format(TRACK_SETTING_FORMAT, format.getLabel(), format.getLanguage(), format.getMimeType(), format.getRoleFlags()));
			}
		}
	}

	/**
	 * Visibility is judged from the PLAY_PAUSE view (see isPanelVisible). The reset runs after
	 * showPanel, so even after a hide the timer restarts while a player exists.
	 */
	protected void videoViewClicked() {
		showPanel(!isPanelVisible());
		resetPanelAutoHide("Root");
	}

	/**
	 * True only for a URI configuration flagged as preview whose PREVIEW_CONTROLS style is absent
	 * or false; a true result makes the standard controls stay hidden. For example, a preview with
	 * new Style(true) registered for PREVIEW_CONTROLS returns false, and the normal controls are
	 * shown.
	 */
	protected boolean isPreview() {
		if (this.aviaPlayer == null) {
			return false;
		}

		AviaBaseResourceConfiguration resourceConfiguration = this.aviaPlayer.getPlayerInfo().getResourceConfiguration();
		if (resourceConfiguration instanceof UriResourceConfiguration) {
			if (((UriResourceConfiguration) resourceConfiguration).isPreview()) {
				Style style = this.uiStyleMap.get(UIStyleEnum.PREVIEW_CONTROLS);

				return !(style != null && style.getBooleanValue()); // Only show if preview controls is false
			}
		}

		return false;
	}

	/**
	 * A key-down on rewind or fast-forward only moves the seek bar and asks for a thumbnail; the
	 * actual seek happens on key-up, from the bar's final position. Key-downs are ignored during
	 * ads, in preview, for live content and before playback has started, but they always push back
	 * the auto-hide. Both branches read getPlayerInfo() from aviaPlayer, so a player must be
	 * attached.
	 */
	protected void onMediaKey(int keyCode, boolean down) {
		if (down) {
			if (keyCode == KEYCODE_MEDIA_REWIND) {
				// listens for the rewind button
				if (this.aviaPlayer.getPlayerInfo().getAdPod() == null && this.aviaPlayer.getPlayerInfo().getAd() == null && !isPreview() && this.playbackStarted) {
					if (this.currentResourceConfiguration != null && this.currentResourceConfiguration.getContentType() != ContentType.LIVE) { // check if there is asset to play
						pause(Boolean.FALSE);

						Object seekObj = this.uiComponentMap.get(UIComponentEnum.SEEK_BAR);
						if (seekObj instanceof AviaSeekBar) {
							AviaSeekBar sb = (AviaSeekBar) seekObj;

							// step back by the seek bar increment
							long currentDuration = sb.getProgress();
							long duration = currentDuration - SEEK_BAR_MOVE_INCREMENT;
							// Clamped at the start of the bar: progress 3000 minus 5000 gives
							// -2000, which becomes 0.
							if (duration < 0) {
								duration = 0;
							}

							sb.setProgress((int) duration);
							// Called here for its thumbnail request only. The time it returns is
							// ignored until key-up.
							updateSeekBarProgress(sb);
						}
					}
				}

				// defers the auto hide, so that the user has time to use the seekbar properly
				resetPanelAutoHide("onKeyDown/Rewind");
			} else if (keyCode == KEYCODE_MEDIA_FAST_FORWARD) {
				// listens for the fast forward button
				if (this.aviaPlayer.getPlayerInfo().getAdPod() == null && this.aviaPlayer.getPlayerInfo().getAd() == null && !isPreview() && this.playbackStarted) {
					if (this.currentResourceConfiguration != null && this.currentResourceConfiguration.getContentType() != ContentType.LIVE) { // check if there is asset to play
						pause(Boolean.FALSE);

						Object seekObj = this.uiComponentMap.get(UIComponentEnum.SEEK_BAR);
						if (seekObj instanceof AviaSeekBar) {
							AviaSeekBar sb = (AviaSeekBar) seekObj;

							// step forward by the seek bar increment
							long currentDuration = sb.getProgress();
							long duration = currentDuration + SEEK_BAR_MOVE_INCREMENT;
							// Clamped at the end of the bar: with max 1000000 and progress 998000,
							// the sum 1003000 becomes 1000000.
							if (duration > sb.getMax()) {
								duration = sb.getMax();
							}

							sb.setProgress((int) duration);
							updateSeekBarProgress(sb);
						}
					}
				}

				// defers the auto hide, so that the user has time to use the seekbar properly
				resetPanelAutoHide("onKeyDown/FastForward");
			}
		} else {
			// On release, the bar position is turned into a time and sent as a seek. For DVR
			// content with the bar at its maximum, that time is -1, the go-to-live marker from
			// updateSeekBarProgress. play() then resumes playback whether or not the seek ran.
			if (keyCode == KEYCODE_MEDIA_REWIND || keyCode == KEYCODE_MEDIA_FAST_FORWARD) {
				// listens for the rewind and fast forward button
				if (!isPreview() && this.playbackStarted) {
					Object seekObj = this.uiComponentMap.get(UIComponentEnum.SEEK_BAR);
					if (seekObj instanceof AviaSeekBar) {
						AviaSeekBar sb = (AviaSeekBar) seekObj;
						long duration = updateSeekBarProgress(sb);
						aviaPlayer.seek(duration, Boolean.TRUE);
					}
				}

				play();
			} else if (keyCode == KEYCODE_MEDIA_PLAY_PAUSE) {
				// handles the play/pause button
				if (this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE) != null) {
					View view = this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE);
					if (view != null) {
						view.callOnClick();
					}
				}
			} else if (keyCode == KEYCODE_MENU) {
				// listens to the menu button to get the selection screen
				if (!isPreview() && this.uiComponentMap.get(UIComponentEnum.SELECTION) != null) {
					View view = this.uiComponentMap.get(UIComponentEnum.SELECTION);
					if (view != null) {
						view.callOnClick();
					}
				}
			}
		}
	}

	/**
	 * Convenience form of play() that passes no tracking object to the abstract overload.
	 */
	public boolean play(AbstractAviaPlayer.Config config, List<AviaBaseResourceConfiguration> aviaBaseResourceConfigurationList, Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap, List<EventListener<AviaEvent<?>>> eventListenerList) {
		return play(config, aviaBaseResourceConfigurationList, trackSelectionMap, eventListenerList, null);
	}

	public abstract boolean play(AbstractAviaPlayer.Config config, List<AviaBaseResourceConfiguration> aviaBaseResourceConfigurationList, Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap, List<EventListener<AviaEvent<?>>> eventListenerList, AviaTracking tracking);

	/**
	 * The HUD and the resolution label are always shown or hidden together.
	 */
	protected void showHud(boolean show) {
		setVisibility(UIComponentEnum.HUD, show);
		setVisibility(UIComponentEnum.RESOLUTION, show);
	}

	/**
	 * Called with each player event and works as the auto-hide tick. It hides the panel once the
	 * interval since the last interaction has passed, syncs the play/pause view's activated state,
	 * and, while the HUD is visible, rebuilds its text from player metrics and customMap. For
	 * example, with a 10000 interval and a reset at t=5000, a call at t=15001 hides the panel.
	 * customMap must be non-null.
	 */
	protected void showHud(final AviaEvent<?> event, Map<String, String> customMap) {
		if (pipMode) return; // don't show when in PiP mode

		// reset auto hide
		if (inSelection()) {
			// Refreshing the timestamp on every event while the selection panel is open means the
			// panel never auto-hides during track selection.
			panelAutoHideStart = AviaTime.now();
		}

		final AviaPlayerInfo pInfo = event.getPlayerInfo();

		long autoHideInterval = AUTO_HIDE_INTERVAL;
		Style style = this.uiStyleMap.get(UIStyleEnum.AUTO_HIDE_INTERVAL);
		// Only a LONG Style of zero or more replaces the default. An absent Style, a Style of
		// another kind (whose getter returns -1) or -1 itself keeps the default.
		if (style != null && style.getLongValue() > -1) {
			autoHideInterval = style.getLongValue();
		}

		// A value of -1 means the timer is stopped, so the elapsed-time check is skipped.
		if (this.panelAutoHideStart > -1 && AviaTime.now() - this.panelAutoHideStart > autoHideInterval) {
			// hide the panel
			showPanel(Boolean.FALSE);
		}

		// set if paused or play
		if (this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE) != null) {
			View view = this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE);
			if (view != null && pInfo != null) {
				// The activated state mirrors isPlaying(), so the view's state-based drawables can
				// tell playing from paused.
				view.setActivated(pInfo.isPlaying());
			}
		}

		if (this.uiComponentMap.get(UIComponentEnum.HUD) instanceof TextView) {
			View hudView = this.uiComponentMap.get(UIComponentEnum.HUD);
			if (hudView != null && hudView.getVisibility() == View.VISIBLE) {
				JSONObject jsonObject = aviaPlayer.getMetrics();
				if (jsonObject != null) {
					final String metricsText = AviaUtil.getHudString(jsonObject);
					final TextView hud = (TextView) hudView;

					if (getTestMenuHandler() != null) {
						Style testMenuStyle = this.uiStyleMap.get(UIStyleEnum.TEST_MENU);
						if (testMenuStyle != null && testMenuStyle.getBooleanValue()) {
							// Attached again on every HUD refresh while the test menu is enabled.
							// setOnLongClickListener replaces the previous listener, so only one
							// stays registered.
							hud.setOnLongClickListener(v -> {
								showMenuForTests();
								return true;
							});
						}
					}

					// View updates are posted through the player's main-thread runner with no
					// delay, and the metrics are read before posting.
					aviaPlayer.runInMainThread(() -> {
						View resolutionView = this.uiComponentMap.get(UIComponentEnum.RESOLUTION);

						if (metricsText != null && !metricsText.isEmpty()) {
							StringBuilder stringBuilder = new StringBuilder();
							// Values of customMap are joined with ", " and appended right after
							// the metrics text, with no separator before the first one. Null keys
							// are skipped; a null value under a non-null key is appended as
							// "null". The order follows the map's iteration order, for example
							// {"a":"x","b":"y"} may add "x, y".
							for (String key : customMap.keySet()) {
								String customString = customMap.get(key);

								if (key != null) {
									if (stringBuilder.length() == 0) {
										stringBuilder.append(customString);
									} else {
										stringBuilder.append(", ").append(customString);
									}
								}
							}

							hud.setText(activity.getString(R.string.string, metricsText + stringBuilder));

							// resolution
							if (resolutionView != null && resolutionView.getVisibility() == View.VISIBLE) {
								if (pInfo != null) {
									AviaFormat videoFormat = pInfo.getVideoFormat();
									if (videoFormat != null) {

										TextView textView = (TextView) resolutionView;
										// Any one of the three HDR-type flags adds an asterisk, so
										// a 2160-line HDR stream shows "2160*".
										boolean isHDR = pInfo.isHdr() || pInfo.isHdr10() || pInfo.isDolbyVision();

										textView.setText(videoFormat.getHeight() + (isHDR ? "*" : ""));
									}
								}
							}
						} else {
							// "..." stands in when the metrics text is null or empty, and the
							// resolution label is cleared.
							hud.setText("...");

							if (resolutionView != null && resolutionView.getVisibility() == View.VISIBLE) {
								TextView textView = (TextView) resolutionView;
								textView.setText("");
							}
						}
					}, 0);
				}
			}
		}
	}

	/**
	 * Shows a still image in the FETCH_AD view in place of the playback controls. It fires every
	 * ping URL once per call and resumes playback with play() when the image is clicked, hiding
	 * the image again. Nothing happens unless FETCH_AD is an ImageView, and pings must be
	 * non-null.
	 */
	protected void showFetchAd(final Bitmap thumbnail, final List<String> pings) {
		Object thumbnailObject = this.uiComponentMap.get(UIComponentEnum.FETCH_AD);
		if (thumbnailObject instanceof ImageView) {
			// Keep a reference to a fetch ad view
			final ImageView adImage = (ImageView) thumbnailObject;

			// show image
			// hide seekbar and other playback items

			// turn off seekbar to prevent seeking
			setVisibility(UIComponentEnum.SEEK_BAR, Boolean.FALSE);

			// turn off other tracker items
			setVisibility(UIComponentEnum.AD_PROGRESS, Boolean.FALSE);
			setVisibility(UIComponentEnum.AD_COUNTER, Boolean.FALSE);
			setVisibility(UIComponentEnum.CURRENT_TIME, Boolean.FALSE);
			setVisibility(UIComponentEnum.TOTAL_TIME, Boolean.FALSE);

			// send the pings
			for (String ping : pings) {
				// Pings are sent from the calling thread before the image is posted for display.
				AviaUtil.sendPing(ping);
			}

			aviaPlayer.runInMainThread(() -> {
				// set bitmap for the view
				adImage.setImageBitmap(thumbnail);

				// make it visible first
				adImage.setVisibility(View.VISIBLE);

				adImage.setOnClickListener(v -> {
					// make it invisible
					adImage.setVisibility(View.GONE);

					// if this is clicked, continue playback
					play();
				});
			}, 0);
		}
	}

	public void updatePlaybackUri(String uri, Map<String, String> customMap) {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.updatePlaybackUri(uri, customMap);
		}
	}

	public void updatePlaybackDrm(String drmLicenseUrl, Map<String, String> customDrmMap) {
		if (this.aviaPlayer != null) {
			this.aviaPlayer.updatePlaybackDrm(drmLicenseUrl, customDrmMap);
		}
	}

	/**
	 * Adds rather than replaces, so registering the same listener twice stores it twice.
	 */
	public void setEventListener(EventListener<AviaEvent<?>> listener) {
		this.customEventListeners.add(listener);
	}

	/**
	 * Maps the bar position linearly onto content time and requests a thumbnail for that time. For
	 * VOD with a content duration of 600000, max 1000000 and progress 250000, the result is
	 * 250000*600000/1000000 = 150000. Multiplying before dividing keeps precision, and long
	 * arithmetic holds the product. DVR at the maximum returns -1 to mean live. Any other content
	 * type, or no configuration, returns -1 with no thumbnail.
	 */
	protected long updateSeekBarProgress(SeekBar seekBar) {
		AviaPlayerInfo pInfo = this.aviaPlayer.getPlayerInfo();
		AviaBaseResourceConfiguration aviaBaseResourceConfiguration = pInfo.getResourceConfiguration();
		if (aviaBaseResourceConfiguration != null) {
			long progress = (long) seekBar.getProgress();

			switch (aviaBaseResourceConfiguration.getContentType()) {
				case VOD:
					long duration = (progress * pInfo.getContentDuration()) / seekBar.getMax();

					aviaPlayer.getThumbnail(duration);
					return duration;
				case DVR:
					if (progress == seekBar.getMax()) {
						// custom value to go to live
						return -1;
					} else {
						duration = (progress * pInfo.getContentDuration()) / seekBar.getMax();

						aviaPlayer.getThumbnail(duration);
						return duration;
					}
			}
		}

		return -1;
	}

	/**
	 * Only TextViews are cleared; a view of any other type is left untouched.
	 */
	protected void clearField(UIComponentEnum uiComponentEnum) {
		View view = this.uiComponentMap.get(uiComponentEnum);
		if (view instanceof TextView) {
			((TextView) view).setText("");
		}
	}

	/**
	 * The map is checked before posting and again inside the Runnable, because the entry can be
	 * removed before the post runs. For THUMBNAIL with a DEFAULT_THUMBNAIL style, the default
	 * image is put back on every visibility change. The THUMBNAIL view is cast to ImageView in
	 * that case. Work goes through the player's main-thread runner when attached, otherwise
	 * through Activity.runOnUiThread.
	 */
	protected void setVisibility(final UIComponentEnum uiComponentEnum, final boolean visible) {
		if (this.uiComponentMap.get(uiComponentEnum) != null) {
			final Runnable runnable = () -> {
				final View comp = this.uiComponentMap.get(uiComponentEnum);
				if (comp != null) {
					if (uiComponentEnum.ordinal() == UIComponentEnum.THUMBNAIL.ordinal()) {
						Style thumbnailStyle = this.uiStyleMap.get(UIStyleEnum.DEFAULT_THUMBNAIL);
						if (thumbnailStyle != null) {
							// set default thumbnail first
							((ImageView) comp).setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), thumbnailStyle.getId(), null));
						}
					}

					comp.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			};
			if (aviaPlayer != null) {
				aviaPlayer.runInMainThread(runnable::run, 0);
			} else {
				activity.runOnUiThread(runnable);
			}
		}
	}

	@Override // android.view.KeyEvent.Callback
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves key-down events unconsumed; this class acts on key release
		// instead.
		return false;
	}

	@Override // android.view.KeyEvent.Callback
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Only a long-press of DPAD_CENTER is handled, and only when a test handler is set, the
		// HUD is visible and the TEST_MENU style is true; it then returns true to consume the
		// event. The HUD entry is cast to TextView, so HUD must be a TextView if it is registered.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			AviaLog.d("AviaDecor: DPAD_CENTER long press detected");

			if (getTestMenuHandler() != null) {
				TextView hudTextView = (TextView) this.uiComponentMap.get(UIComponentEnum.HUD);
				if (hudTextView != null && hudTextView.getVisibility() == View.VISIBLE) {
					Style testMenuStyle = this.uiStyleMap.get(UIStyleEnum.TEST_MENU);
					if (testMenuStyle != null && testMenuStyle.getBooleanValue()) {
						showMenuForTests();
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Splits the TEST_MESSAGE format on commas and shows one button per name. Pressing button i
	 * calls triggerTest(i), so indices follow the order in the string: "Alpha, Beta" gives buttons
	 * "Alpha" (0) and "Beta" (1). It returns quietly when there is no activity or player, no
	 * message, no options, or when every name measures zero width once trimmed.
	 */
	protected void showMenuForTests() {
		if (activity == null || aviaPlayer == null) {
			return;
		}

		String message = getTestMenuMessage();
		if (message == null) {
			return;
		}

		// String.split drops trailing empty strings, so "A,B," yields two options and a message of
		// only commas yields an empty array.
		String[] options = message.split(",");
		if (options.length == 0) {
			return;
		}

		float maxTextWidth = measureMaxTextWidth(options);
		if (maxTextWidth <= 0) {
			return;
		}

		aviaPlayer.runInMainThread(() -> createAndShowTestMenuDialog(options, maxTextWidth), 0);
	}

	/**
	 * Returns the TEST_MESSAGE format only when the resource provider's configuration is a
	 * CLID3ResourceConfiguration or a DAIResourceConfiguration. Otherwise, or when no style is
	 * set, it returns null and the menu does not open.
	 */
	private String getTestMenuMessage() {
		AviaBaseResourceConfiguration resourceConfiguration = aviaPlayer._getResourceProvider().getResourceConfiguration();
		Style style = this.uiStyleMap.get(UIStyleEnum.TEST_MESSAGE);

		if (style == null) {
			return null;
		}

		if (resourceConfiguration instanceof CLID3ResourceConfiguration || resourceConfiguration instanceof DAIResourceConfiguration) {
			return style.getFormat();
		}

		return null;
	}

	/**
	 * Measures each trimmed option with a Paint at the same sp size as the buttons. The widest one
	 * sets a single width shared by every button.
	 */
	private float measureMaxTextWidth(String[] options) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		Paint paint = new Paint();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEST_MENU_TEXT_SIZE_SP, metrics));

		float maxWidth = 0f;
		for (String option : options) {
			float width = paint.measureText(option.trim());
			if (width > maxWidth) {
				maxWidth = width;
			}
		}
		return maxWidth;
	}

	/**
	 * Worked example at density 2.0 with a widest option of 300 px: container padding 16, button
	 * width 300+4+24+32 = 360, dialog width 360 + 32 + 160 = 552 px. The dialog is sized after
	 * show(), and only its width is forced; its height wraps the content.
	 */
	private void createAndShowTestMenuDialog(String[] options, float maxTextWidth) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int containerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_CONTAINER_PADDING_DP, metrics);
		int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_BUTTON_HEIGHT_DP, metrics);
		int buttonWidth = calculateButtonWidth(maxTextWidth, metrics);

		LinearLayout container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		container.setPadding(containerPadding, containerPadding, containerPadding, containerPadding);

		GridLayout grid = createTestMenuGrid(options, buttonHeight, buttonWidth);
		container.addView(grid);

		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Select Test")
				.setView(container)
				.setNegativeButton("Close", (d, which) -> d.dismiss())
				.setCancelable(true)
				.create();

		dialog.show();

		if (dialog.getWindow() != null) {
			int dialogWidth = buttonWidth + (containerPadding * 2) + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_DIALOG_PADDING_DP, metrics);
			dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Each dp term is converted separately and truncated to an int, so the total can be a few
	 * pixels under the exact sum. At density 2.0 a width of 300.7 becomes 300+4+24+32 = 360.
	 */
	private int calculateButtonWidth(float maxTextWidth, DisplayMetrics metrics) {
		int totalButtonWidth = (int) maxTextWidth;
		totalButtonWidth += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_BUTTON_PADDING_DP, metrics); // Padding (1dp each side)
		totalButtonWidth += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_BORDER_MARGIN_DP, metrics); // Button border
		totalButtonWidth += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEST_MENU_EXTRA_BUFFER_DP, metrics); // Extra buffer
		return totalButtonWidth;
	}

	/**
	 * One column and one row per option, so the buttons stack vertically in string order.
	 * testIndex is copied per iteration for the lambda. A click runs the test and restarts
	 * auto-hide but leaves the dialog open.
	 */
	private GridLayout createTestMenuGrid(String[] options, int buttonHeight, int buttonWidth) {
		GridLayout grid = new GridLayout(activity);
		grid.setColumnCount(1);
		grid.setRowCount(options.length);
		grid.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		));

		for (int i = 0; i < options.length; i++) {
			final int testIndex = i;
			Button button = createButton(activity, options[i].trim(), buttonHeight, buttonWidth);
			button.setOnClickListener(v -> {
				if (getTestMenuHandler() != null) {
					getTestMenuHandler().triggerTest(testIndex);
					resetPanelAutoHide("TestMenu");
				}
			});
			grid.addView(button);
		}

		return grid;
	}

	/**
	 * Both sets of minimum-size setters are zeroed so that theme defaults cannot enlarge the fixed
	 * width and height set in the layout params. Padding is applied only on the left and right.
	 */
	private Button createButton(Context context, String text, int height, int width) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEST_MENU_TEXT_SIZE_SP);
		button.setAllCaps(false);
		button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

		button.setMinWidth(0);
		button.setMinHeight(0);
		button.setMinimumWidth(0);
		button.setMinimumHeight(0);

		int paddingDp = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				BUTTON_PADDING_HORIZONTAL_DP,
				context.getResources().getDisplayMetrics()
		);
		button.setPadding(paddingDp, 0, paddingDp, 0);

		button.setTextColor(getButtonTextColorStateList());
		button.setBackground(createButtonBackground());

		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.width = width;
		params.height = height;
		params.setMargins(BUTTON_MARGIN, BUTTON_MARGIN, BUTTON_MARGIN, BUTTON_MARGIN);
		button.setLayoutParams(params);

		return button;
	}

	private static ColorStateList getButtonTextColorStateList() {
		if (buttonTextColorStateList == null) {
			buttonTextColorStateList = new ColorStateList(BUTTON_TEXT_STATES, BUTTON_TEXT_COLORS);
		}
		return buttonTextColorStateList;
	}

	/**
	 * StateListDrawable also takes the first matching state in the order added: pressed, then
	 * focused, then the empty default. Each state gets its own GradientDrawable.
	 */
	private StateListDrawable createButtonBackground() {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[]{android.R.attr.state_pressed}, createButtonDrawable(0xFFFFFFFF));
		background.addState(new int[]{android.R.attr.state_focused}, createButtonDrawable(0xFFCCCCCC));
		background.addState(new int[]{}, createButtonDrawable(0xFF444444));
		return background;
	}

	private GradientDrawable createButtonDrawable(int backgroundColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(backgroundColor);
		drawable.setCornerRadius(BUTTON_CORNER_RADIUS);
		drawable.setStroke(BUTTON_STROKE_WIDTH, BUTTON_STROKE_COLOR);
		return drawable;
	}

	/**
	 * Panel visibility is taken from the PLAY_PAUSE view alone. Without a registered play/pause
	 * view this is always false, which blocks most key handling in onKeyUp.
	 */
	public boolean isPanelVisible() {
		if (this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE) != null) {
			View view = this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				return true;
			}
		}

		return false;
	}

	/**
	 * While a buffering indicator is visible, a request to show becomes a hide. Showing also hides
	 * the statistics graph. Only when showing with a player are components filtered: during ads,
	 * the seek, selection, thumbnail, PiP, transport and time views are left as they are.
	 * Otherwise the title, ad views and thumbnail are left, and the seek bar and selection require
	 * non-preview content after playback started. Filtered components keep their current state
	 * rather than being hidden.
	 */
	protected void showPanel(boolean show) {
		if (show) {
			// prevent showing panel if buffering occurs
			if (this.uiComponentMap.get(UIComponentEnum.BUFFERING) != null) {
				View view = this.uiComponentMap.get(UIComponentEnum.BUFFERING);
				if (view != null && view.getVisibility() == View.VISIBLE) {
					// cancel showing of panel
					show = Boolean.FALSE;
				}
			}

			showBackground(show);

			{
				// turn off stats by default
				View view = this.uiComponentMap.get(UIComponentEnum.STATISTICS_GRAPH);
				if (view != null)
					view.setVisibility(View.GONE);
			}
		}

		for (UIComponentEnum uiComponentEnum : this.panelUIComponents) {
			if (this.uiComponentMap.get(uiComponentEnum) != null) {
				boolean doChangeVisibility = true;

				if (this.aviaPlayer != null && show) {
					UIComponentEnum componentEnum = uiComponentEnum;

					if (this.aviaPlayer.getPlayerInfo().getAdPod() != null || this.aviaPlayer.getPlayerInfo().getAd() != null) {
						switch (componentEnum) {
							case SELECTION:
							case SELECTION_PANEL:
							case SEEK_BAR:
							case THUMBNAIL:
							case PIP:
							case REWIND:
							case FAST_FORWARD:
							case CURRENT_TIME:
							case TOTAL_TIME:
								doChangeVisibility = Boolean.FALSE;
								break;
						}
					} else {
						switch (componentEnum) {
							case TITLE:
							case AD_PROGRESS:
							case AD_COUNTER:
							case THUMBNAIL:
								doChangeVisibility = Boolean.FALSE;
								break;
							case SELECTION:
							case SEEK_BAR:
								if (isPreview() || !playbackStarted)
									doChangeVisibility = Boolean.FALSE;
								break;
							case REWIND:
							case FAST_FORWARD:
								// Rewind and fast-forward also require a touch-enabled device, on
								// top of non-preview content and started playback.
								if (!(AviaUtil.isTouchEnabled(activity) && !isPreview() && playbackStarted))
									doChangeVisibility = Boolean.FALSE;
								break;
						}

						// For live content, rewind and fast-forward are left as they are; the seek
						// bar rule repeats the one above.
						if (this.currentResourceConfiguration.getContentType() == ContentType.LIVE) {
							switch (componentEnum) {
								case SEEK_BAR:
									if (isPreview() || !playbackStarted)
										doChangeVisibility = Boolean.FALSE;

									break;
								case REWIND:
								case FAST_FORWARD:
									doChangeVisibility = Boolean.FALSE;
									break;
							}
						}
					}
				}

				if (doChangeVisibility) {
					setVisibility(uiComponentEnum, show);
				}
			}
		}

		// hide panel selection now
		if (this.uiComponentMap.get(UIComponentEnum.SELECTION_PANEL) != null) {
			// The selection panel is always closed here, and directly rather than through
			// setVisibility's post, so this step relies on being called on the UI thread.
			View view = this.uiComponentMap.get(UIComponentEnum.SELECTION_PANEL);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}

		// Both logos take the opposite visibility to the panel.
		if (this.uiComponentMap.get(UIComponentEnum.VIDEO_LOGO) != null) {
			View view = this.uiComponentMap.get(UIComponentEnum.VIDEO_LOGO);
			if (view != null) {
				view.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		}

		if (this.uiComponentMap.get(UIComponentEnum.AUDIO_LOGO) != null) {
			View view = this.uiComponentMap.get(UIComponentEnum.AUDIO_LOGO);
			if (view != null) {
				view.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		}

		// prevent hiding background here if buffering occurs
		boolean showBackground = show;
		if (this.uiComponentMap.get(UIComponentEnum.BUFFERING) != null) {
			View view = this.uiComponentMap.get(UIComponentEnum.BUFFERING);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				// cancel hiding of background
				showBackground = Boolean.TRUE;
			}
		}

		// The buffering check runs again here so the background stays in place during buffering
		// even when the panel is hidden.
		showBackground(showBackground);

		// stop the auto hide timer
		if (!show) {
			// Setting -1 stops showHud from hiding the panel again until resetPanelAutoHide runs.
			this.panelAutoHideStart = -1;
		}
	}

	/**
	 * Sets the VIDEO_VIEW background from the BACKGROUND style's drawable id, or clears it to
	 * null. Only an ID-kind Style works; any other kind returns -1 and nothing changes.
	 */
	protected void showBackground(boolean show) {
		if (this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) != null) {
			if (this.uiStyleMap.get(UIStyleEnum.BACKGROUND) != null) {
				Style backgroundStyle = this.uiStyleMap.get(UIStyleEnum.BACKGROUND);
				if (backgroundStyle != null && backgroundStyle.getId() > -1) {
					View view = this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
					if (view != null) {
						view.setBackground(show ? ResourcesCompat.getDrawable(activity.getResources(), backgroundStyle.getId(), null) : null);
					}
				}
			}
		}
	}

	/**
	 * Restarts the auto-hide clock, but only while a player is attached.
	 */
	public void resetPanelAutoHide(String from) {
		if (this.aviaPlayer != null) {
			// reset auto hide timer
			this.panelAutoHideStart = AviaTime.now();
		}
	}

	/**
	 * Works in two modes, chosen by the persisted "MULTIVIEWSELECT" flag. In selection mode, the
	 * tile's configuration from "MULTIVIEWTILE" replaces the playback URI, and a null index goes
	 * back to tile "0" and ends selection mode. Otherwise the MULTIVIEW_SELECTION overlay is sized
	 * and placed over the chosen tile with labels, and a null index hides it. Outside selection
	 * mode the index must be numeric, or Integer.parseInt throws.
	 */
	protected void playMultiViewTile(String multiViewIndex) {
		String multiViewTileString;

		View view = this.uiComponentMap.get(UIComponentEnum.MULTIVIEW_SELECTION);
		if (view == null) return;

		// Check if in selection mode
		multiViewTileString = loadSetting("MULTIVIEWSELECT");
		if (multiViewTileString != null && Boolean.parseBoolean(multiViewTileString)) {
			Object object = loadObject("MULTIVIEWTILE");
			if (object != null) {
				@SuppressWarnings("unchecked")
				Map<String, AviaBaseResourceConfiguration> multiviewTile = (Map<String, AviaBaseResourceConfiguration>) object;
				if (!multiviewTile.isEmpty()) {
					// Going back to tile "0" clears the playing index and the selection-mode flag,
					// so the next call uses overlay mode.
					if (multiViewIndex == null) {
						AviaBaseResourceConfiguration resourceConfiguration = multiviewTile.get("0");
						if (resourceConfiguration instanceof UriResourceConfiguration) {
							UriResourceConfiguration uriResourceConfiguration = (UriResourceConfiguration) resourceConfiguration;
							if (uriResourceConfiguration.getUri() != null) {
								storeSetting("MULTIVIEWPLAYINGINDEX", null);
								storeSetting("MULTIVIEWSELECT", null);
								updatePlaybackUri(uriResourceConfiguration.getUri(), uriResourceConfiguration.getContentHeaders());
							}
						}
					} else {
						AviaBaseResourceConfiguration resourceConfiguration = multiviewTile.get(multiViewIndex);
						if (resourceConfiguration instanceof UriResourceConfiguration) {
							UriResourceConfiguration uriResourceConfiguration = (UriResourceConfiguration) resourceConfiguration;
							if (uriResourceConfiguration.getUri() != null) {
								storeSetting("MULTIVIEWPLAYINGINDEX", multiViewIndex);
								updatePlaybackUri(uriResourceConfiguration.getUri(), uriResourceConfiguration.getContentHeaders());
							}
						}
					}
				}
			}
			// In selection mode the overlay is hidden whether or not the URI actually changed.
			disableTileSelectionUiChanges(view);
			return;
		}

		// Not in selection mode, enable UI changes for selection tracking
		if (multiViewIndex != null) {
			Style hideDelayStyle = this.uiStyleMap.get(UIStyleEnum.MULTIVIEW_TILE_ID_HIDE_DELAY);
			// Without a MULTIVIEW_TILE_ID_HIDE_DELAY style the delay is -1, which turns tile
			// labels off in showTileLabels.
			long hideDelayMs = hideDelayStyle != null ? hideDelayStyle.getLongValue() : -1;
			enableTileSelectionUiChanges(Integer.parseInt(multiViewIndex), view, hideDelayMs);
		} else {
			disableTileSelectionUiChanges(view);
		}
	}

	/**
	 * Counts tiles from the reference map's values, picks the tile size and corner, and gives the
	 * overlay and caption views the same size and gravity, so captions follow the chosen tile. For
	 * example, a 1920x1080 VIDEO_VIEW with 4 tiles and tile 3 gives 960x540 at bottom-start. Sizes
	 * come from getWidth and getHeight, which are 0 before the view has been laid out.
	 */
	private void enableTileSelectionUiChanges(int tileId, View multiView, long hideDelayMs) {
		View videoViewTest = this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
		if (videoViewTest == null) return;

		View captionView = this.uiComponentMap.get(UIComponentEnum.CAPTION);
		int displayWidth = videoViewTest.getWidth();
		int displayHeight = videoViewTest.getHeight();

		Object tileRefObj = loadObject("MULTIVIEWTILESREFERENCE");
		List<Integer> sortedTileIndices = getMultiViewTileIndices(tileRefObj);
		// With no usable reference entries, the layout is treated as one tile filling the whole
		// view.
		int totalTiles = sortedTileIndices.isEmpty() ? 1 : sortedTileIndices.size();

		int[] dims = getMultiViewTileDimensions(totalTiles, displayWidth, displayHeight);
		int tileWidth = dims[0];
		int tileHeight = dims[1];
		int gravity = getMultiViewTileGravity(tileId, totalTiles);

		// Resize multiview display
		ViewGroup.LayoutParams layoutViewTest = multiView.getLayoutParams();
		// Existing FrameLayout params are reused so that their other fields, such as margins, are
		// kept. Width and height are overwritten on the next lines in either case.
		FrameLayout.LayoutParams layoutViewTestNew = layoutViewTest instanceof FrameLayout.LayoutParams ?
				(FrameLayout.LayoutParams) layoutViewTest : new FrameLayout.LayoutParams(tileWidth, tileHeight);
		layoutViewTestNew.width = tileWidth;
		layoutViewTestNew.height = tileHeight;
		layoutViewTestNew.gravity = gravity;
		multiView.setLayoutParams(layoutViewTestNew);
		// FIT_XY stretches the overlay image to the exact tile size.
		if (multiView instanceof ImageView) {
			((ImageView) multiView).setScaleType(ImageView.ScaleType.FIT_XY);
		}

		// Resize caption display
		if (captionView != null) {
			ViewGroup.LayoutParams layoutCaptionTest = captionView.getLayoutParams();
			FrameLayout.LayoutParams layoutCaptionTestNew = layoutCaptionTest instanceof FrameLayout.LayoutParams ?
					(FrameLayout.LayoutParams) layoutCaptionTest : new FrameLayout.LayoutParams(displayWidth, displayHeight);
			layoutCaptionTestNew.width = tileWidth;
			layoutCaptionTestNew.height = tileHeight;
			layoutCaptionTestNew.gravity = gravity;
			captionView.setLayoutParams(layoutCaptionTestNew);
		}

		// Show selected tile
		multiView.setVisibility(View.VISIBLE);
		showTileLabels(multiView, totalTiles, displayWidth, displayHeight, hideDelayMs);
	}

	/**
	 * Returns without hiding anything when VIDEO_VIEW is not registered. Otherwise captions go
	 * back to full size at top-start, the overlay is hidden, and labels and any pending fade are
	 * cancelled.
	 */
	private void disableTileSelectionUiChanges(View multiView) {
		View videoViewTest = this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
		if (videoViewTest == null) return;

		View captionView = this.uiComponentMap.get(UIComponentEnum.CAPTION);
		int displayWidth = videoViewTest.getWidth();
		int displayHeight = videoViewTest.getHeight();

		// Reset caption display to full size
		if (captionView != null) {
			ViewGroup.LayoutParams layoutCaptionTest = captionView.getLayoutParams();
			FrameLayout.LayoutParams layoutCaptionTestNew = layoutCaptionTest instanceof FrameLayout.LayoutParams ?
					(FrameLayout.LayoutParams) layoutCaptionTest : new FrameLayout.LayoutParams(displayWidth, displayHeight);
			layoutCaptionTestNew.width = displayWidth;
			layoutCaptionTestNew.height = displayHeight;
			layoutCaptionTestNew.gravity = Gravity.TOP | Gravity.START;
			captionView.setLayoutParams(layoutCaptionTestNew);
		}

		multiView.setVisibility(View.GONE);
		hideTileLabels();
	}

	private boolean isMultiViewCompositeIndex(String tileIndex) {
		// Tile "0" is the combined view. It is left out of tile counts and tile labels.
		return "0".equals(tileIndex);
	}

	/**
	 * Parses the reference map's values (tile ids) into ints, skipping nulls, "0" and non-numeric
	 * values, then sorts them. {"Multi":"0","B":"2","A":"1"} gives [1, 2]. Duplicate ids are kept,
	 * so they count twice toward the tile total.
	 */
	private List<Integer> getMultiViewTileIndices(Object tileRefObj) {
		List<Integer> indices = new ArrayList<>();
		if (tileRefObj instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, String> tileRef = (Map<String, String>) tileRefObj;
			if (!tileRef.isEmpty()) {
				for (Object objValue : tileRef.values()) {
					if (objValue == null) continue;
					String value = String.valueOf(objValue);
					if (!isMultiViewCompositeIndex(value)) {
						try {
							indices.add(Integer.parseInt(value));
						} catch (NumberFormatException ignored) {
						}
					}
				}
				Collections.sort(indices);
			}
		}
		return indices;
	}

	/**
	 * Reverse lookup: returns the first key whose value equals the index as a string. If several
	 * keys share a value, the map's iteration order decides which one wins. Returns null when
	 * nothing matches.
	 */
	private String getMultiViewTileLabel(Object tileRefObj, int tileIndex) {
		if (tileRefObj instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, String> tileRef = (Map<String, String>) tileRefObj;
			if (!tileRef.isEmpty()) {
				String indexStr = String.valueOf(tileIndex);
				for (Map.Entry<String, String> entry : tileRef.entrySet()) {
					if (entry.getValue() != null && entry.getKey() != null && indexStr.equals(String.valueOf(entry.getValue()))) {
						return String.valueOf(entry.getKey());
					}
				}
			}
		}
		return null;
	}

	/**
	 * One tile fills the view, two sit side by side at half width, and three or more use a
	 * quarter-size grid. Any other count, including zero or more than four, also falls to
	 * quarters. Integer division truncates: 1919/2 gives 959.
	 */
	private int[] getMultiViewTileDimensions(int tileCount, int displayWidth, int displayHeight) {
		switch (tileCount) {
			case 1:
				return new int[]{ displayWidth, displayHeight };
			case 2:
				return new int[]{ displayWidth / 2, displayHeight };
			default:
				return new int[]{ displayWidth / 2, displayHeight / 2 };
		}
	}

	/**
	 * Draws large centred text over each tile and schedules a fade on the overlay view, cancelling
	 * any earlier pending fade so only the latest timer runs. Only exactly -1 turns labels off; 0
	 * shows them and fades them on the next frame. It also returns early when the overlay's parent
	 * is not a ViewGroup or there are no tiles.
	 */
	private void showTileLabels(View multiView, int totalTiles, int displayWidth, int displayHeight, long hideDelayMs) {
		if (hideDelayMs == -1) {
			return; // Tile labels disabled
		}

		ViewParent parent = multiView.getParent();
		if (!(parent instanceof ViewGroup)) return;

		ViewGroup parentGroup = (ViewGroup) parent;

		Object tileRefObj = loadObject("MULTIVIEWTILESREFERENCE");
		List<Integer> sortedTileIndices = getMultiViewTileIndices(tileRefObj);

		if (sortedTileIndices.isEmpty()) {
			return;
		}

		int[] dims = getMultiViewTileDimensions(totalTiles, displayWidth, displayHeight);
		int tileWidth = dims[0];
		int tileHeight = dims[1];

		// Label views are created only when there are more tiles than before. They are added to
		// the overlay's parent and kept in tileLabelViews for reuse on later calls.
		while (tileLabelViews.size() < sortedTileIndices.size()) {
			TextView label = new TextView(activity);
			label.setTextColor(0xFFFFFFFF);
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
			label.setTypeface(Typeface.DEFAULT_BOLD);
			label.setGravity(Gravity.CENTER);
			label.setShadowLayer(4f, 0f, 0f, 0xFF000000);
			parentGroup.addView(label);
			tileLabelViews.add(label);
		}

		for (int i = 0; i < sortedTileIndices.size(); i++) {
			int tileIndex = sortedTileIndices.get(i);
			TextView label = tileLabelViews.get(i);
			// Cancelling stops a fade in progress, so its end action cannot hide a label that is
			// being shown again. The alpha reset makes a reused label fully opaque.
			label.animate().cancel();
			label.setAlpha(1f);
			String labelText = getMultiViewTileLabel(tileRefObj, tileIndex);
			// When no display name maps to the tile, the tile number itself becomes the label
			// text.
			if (labelText == null) {
				labelText = String.valueOf(tileIndex);
			}
			label.setText(labelText);

			ViewGroup.LayoutParams params = label.getLayoutParams();
			FrameLayout.LayoutParams flParams = params instanceof FrameLayout.LayoutParams ?
					(FrameLayout.LayoutParams) params : new FrameLayout.LayoutParams(tileWidth, tileHeight);
			flParams.width = tileWidth;
			flParams.height = tileHeight;
			flParams.gravity = getMultiViewTileGravity(tileIndex, totalTiles);
			label.setLayoutParams(flParams);
			label.setVisibility(View.VISIBLE);
			// bringToFront puts the label above the overlay and video views in the shared parent.
			label.bringToFront();
		}

		// Labels left over from an earlier call with more tiles are hidden, not removed, so they
		// can be reused later.
		for (int i = sortedTileIndices.size(); i < tileLabelViews.size(); i++) {
			tileLabelViews.get(i).setVisibility(View.GONE);
		}

		multiView.removeCallbacks(tileLabelFadeRunnable);
		multiView.postDelayed(tileLabelFadeRunnable, hideDelayMs);
	}

	/**
	 * Tile ids 1 to 4 map to the corners in reading order. With two tiles, tile 2 goes top-right
	 * and every other id top-left. In the grid, an unknown id falls back to top-left and overlaps
	 * tile 1. For example, 4 tiles and id 4 give bottom-end.
	 */
	private int getMultiViewTileGravity(int tileId, int totalTiles) {
		switch (totalTiles) {
			case 1:
				return Gravity.TOP | Gravity.START;
			case 2:
				return tileId == 2 ? Gravity.TOP | Gravity.END : Gravity.TOP | Gravity.START;
			default:
				switch (tileId) {
					case 1: return Gravity.TOP | Gravity.START;
					case 2: return Gravity.TOP | Gravity.END;
					case 3: return Gravity.BOTTOM | Gravity.START;
					case 4: return Gravity.BOTTOM | Gravity.END;
					default: return Gravity.TOP | Gravity.START;
				}
		}
	}

	/**
	 * Only labels that are still visible are animated. At the end each is hidden and its alpha
	 * restored to 1, so the next showing starts opaque.
	 */
	private void fadeOutTileLabels() {
		for (TextView label : tileLabelViews) {
			if (label.getVisibility() != View.VISIBLE) continue;

			label.animate()
					.alpha(0f)
					.setDuration(TILE_LABEL_FADE_DURATION_MS)
					.withEndAction(() -> {
						label.setVisibility(View.GONE);
						label.setAlpha(1f);
					})
					.start();
		}
	}

	/**
	 * Cancels the pending fade on the overlay view and any running animation, then hides every
	 * label at once without fading.
	 */
	private void hideTileLabels() {
		View multiView = this.uiComponentMap.get(UIComponentEnum.MULTIVIEW_SELECTION);
		if (multiView != null) {
			multiView.removeCallbacks(tileLabelFadeRunnable);
		}

		for (TextView label : tileLabelViews) {
			label.animate().cancel();
			label.setAlpha(1f);
			label.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets multiview state for a new configuration: the stored tile index comes from the
	 * configuration or is removed, and selection mode, playing index and the caption flag are
	 * cleared. The configuration must be non-null.
	 */
	protected void resetMultiView(AviaBaseResourceConfiguration resourceConfiguration) {
		if (resourceConfiguration.getMultiViewTileIndex() != null) {
			storeSetting("MULTIVIEWINDEX", resourceConfiguration.getMultiViewTileIndex());
		} else {
			storeSetting("MULTIVIEWINDEX", null);
		}
		storeSetting("MULTIVIEWSELECT", null);
		storeSetting("MULTIVIEWPLAYINGINDEX", null);
		storeSetting("MULTIVIEWCAPTION", null);
	}

	/**
	 * A click toggles play or pause from isPlaying(), closes the selection panel, marks playback
	 * as started so the seek and selection controls become available, shows the panel and restarts
	 * auto-hide. The play/pause and DPAD_DOWN keys reach this same listener through callOnClick.
	 */
	protected void setupPlayPauseComponent() {
		if (this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE) != null) {
			View playPauseView = this.uiComponentMap.get(UIComponentEnum.PLAY_PAUSE);
			if (playPauseView != null) {
				playPauseView.setOnClickListener(v -> {
					if (isPlaying()) {
						pause();
					} else {
						play();
					}

					showSelectionPanel(Boolean.FALSE, Boolean.FALSE);

					playbackStarted = Boolean.TRUE;

					showPanel(Boolean.TRUE);

					resetPanelAutoHide("PlayPause");
				});
			}
		}
	}


	/**
	 * True only when SELECTION_PANEL is a ViewGroup and currently visible.
	 */
	protected boolean inSelection() {
		Object object = this.uiComponentMap.get(UIComponentEnum.SELECTION_PANEL);
		if (object instanceof ViewGroup) {
			return ((ViewGroup) object).getVisibility() == View.VISIBLE;
		}
		return false;
	}

	/**
	 * With toggle set, visibility flips and show is ignored; otherwise show decides. Whenever the
	 * panel ends up visible, its contents are rebuilt from scratch. The change is posted through
	 * aviaPlayer, so a player must be attached.
	 */
	protected void showSelectionPanel(final boolean toggle, final boolean show) {
		Object object = this.uiComponentMap.get(UIComponentEnum.SELECTION_PANEL);
		if (object instanceof ViewGroup) {
			final ViewGroup viewGroup = (ViewGroup) object;

			aviaPlayer.runInMainThread(() -> {
				if (toggle) {
					viewGroup.setVisibility(viewGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				} else {
					viewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
				}

				if (viewGroup.getVisibility() == View.VISIBLE) {
					showSelectionPanel(viewGroup);
				}
			}, 0);
		}
	}

	/**
	 * Any exception while building the panel is passed to the player as a DecorError and logged
	 * instead of propagating out of the posted task.
	 */
	private void showSelectionPanel(final ViewGroup viewGroup) {
		if (aviaPlayer != null) {
			try {
				if (viewGroup.getVisibility() == View.VISIBLE) {
					showSelectionPanelInternal(viewGroup);
				}
			} catch (Exception e) {
				aviaPlayer._sendException(Boolean.FALSE, new AviaError.DecorError("Selection Panel Error", new AviaInternalException(e)));
				AviaLog.e("SelectionPanel Exception: " + e.getMessage());
			}
		}
	}

	/**
	 * Rebuilds the panel as a scrolling list in this order: Views (multiview), then either a
	 * multiview caption toggle or the Caption and Audio lists, then Video when enabled, then
	 * Settings. A new Selection replaces the old one, so key navigation sees only the fresh
	 * entries. Only a LinearLayout panel is built. Entry click listeners call this again after
	 * each change.
	 */
	private void showSelectionPanelInternal(final ViewGroup viewGroup) {
		if (viewGroup instanceof LinearLayout) {
			LinearLayout selectionPanel = (LinearLayout) viewGroup;

			int width = FrameLayout.LayoutParams.WRAP_CONTENT;
			if (this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) != null) {
				View view = this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
				int videoViewWidth = view != null ? view.getWidth() : 0;

				// The panel takes a third of the video view's width: 1920 gives 640. If the video
				// view has not been laid out yet, this is 0.
				width = videoViewWidth / 3; // to limit the width of sub-panel in selection to 1/3rd of the screen
			}

			this.selection = new Selection(this.activity);

			selectionPanel.removeAllViews();
			ViewGroup.LayoutParams layoutParams = selectionPanel.getLayoutParams();
			// The panel's existing layout params are changed in place, so the panel must already
			// have params, for example from being attached to a parent.
			layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			layoutParams.width = width;

			selectionPanel.setOrientation(LinearLayout.VERTICAL);

			ScrollView scrollView = new ScrollView(this.activity);
			ViewGroup.LayoutParams layoutSVParams = new ViewGroup.LayoutParams(0, 0);
			layoutSVParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
			layoutSVParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			scrollView.setLayoutParams(layoutSVParams);

			LinearLayout linearLayout = new LinearLayout(this.activity);
			ViewGroup.LayoutParams layoutLLParams = new ViewGroup.LayoutParams(0, 0);
			layoutLLParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			layoutLLParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
			linearLayout.setLayoutParams(layoutLLParams);
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			scrollView.setScrollbarFadingEnabled(Boolean.FALSE);
			scrollView.setScrollBarFadeDuration(0);
			scrollView.setVerticalScrollBarEnabled(Boolean.TRUE);
			scrollView.setScrollContainer(Boolean.TRUE);

			selection.setScrollView(scrollView);

			scrollView.addView(linearLayout);

			selectionPanel.addView(scrollView);

			boolean hasMultiView = false;
			Object multiViewTileObject = loadObject("MULTIVIEWTILE");
			Object multiViewReferenceObject = loadObject("MULTIVIEWTILESREFERENCE");

			AviaBaseResourceConfiguration resourceConfiguration = aviaPlayer.getPlayerInfo().getResourceConfiguration();
			if (resourceConfiguration != null) {
				// The multiview section appears only when both maps are present in the object
				// store.
				if (multiViewTileObject instanceof Map && multiViewReferenceObject instanceof Map) {
					linearLayout.addView(createSelectionPanelHeading("Views"));

					String playingIndex = loadSetting("MULTIVIEWPLAYINGINDEX");
					// While a single tile is playing in selection mode, only a "Multi" entry is
					// offered, to go back to the combined view. Clicking it does nothing when the
					// stored playing index is already "0".
					if (playingIndex != null) {
						View[] pressables = createSelectionPanelEntry("Multi", Boolean.FALSE, 40, linearLayout);

						pressables[1].setOnClickListener(v -> {
							if (playingIndex.equalsIgnoreCase("0")) {
								return;
							}

							// A configuration with its own tile index makes the player switch to
							// that index, with the stored caption flag. Otherwise only "0" is
							// stored before the overlay is updated.
							if (resourceConfiguration.getMultiViewTileIndex() != null) {
								String multiViewCaption = loadSetting("MULTIVIEWCAPTION");
								aviaPlayer.setMultiViewTileIndex(resourceConfiguration.getMultiViewTileIndex(), multiViewCaption != null && Boolean.parseBoolean(multiViewCaption));

								pressables[0].setActivated(true);
								storeSetting("MULTIVIEWINDEX", resourceConfiguration.getMultiViewTileIndex());
								showSelectionPanel(Boolean.FALSE, Boolean.FALSE);
								playMultiViewTile(null);
							} else {
								pressables[0].setActivated(true);
								storeSetting("MULTIVIEWINDEX", "0");
								showSelectionPanel(Boolean.FALSE, Boolean.FALSE);
								playMultiViewTile(null);
							}
						});
					} else {
						@SuppressWarnings("unchecked")
						Map<String, AviaBaseResourceConfiguration> multiViewTileMap = (Map<String, AviaBaseResourceConfiguration>) multiViewTileObject;
						@SuppressWarnings("unchecked")
						Map<String, String> multiViewReferenceMap = (Map<String, String>) multiViewReferenceObject;

						// Entries are listed by display name, sorted alphabetically with "Multi"
						// removed: "Cam B", "Cam A" becomes "Cam A", "Cam B". An entry's marker is
						// on when the stored MULTIVIEWINDEX equals its tile id, ignoring case.
						List<String> displayOrder = new ArrayList<>(multiViewReferenceMap.keySet());
						displayOrder.remove("Multi");
						Collections.sort(displayOrder);

						for (String displayName : displayOrder) {
							String tileId = null;
							// Looks up the tile id by display name without regard to case; if two
							// keys differ only in case, the first one met wins.
							for (String key : multiViewReferenceMap.keySet()) {
								if (displayName.equalsIgnoreCase(key)) {
									tileId = multiViewReferenceMap.get(key);
									break;
								}
							}

							String multiViewTileIndex = loadSetting("MULTIVIEWINDEX");

							View[] pressables = createSelectionPanelEntry(displayName, multiViewTileIndex != null && multiViewTileIndex.equalsIgnoreCase(tileId), 40, linearLayout);

							// Copied into effectively final locals so the click lambda can capture
							// them.
							String referenceEntry = tileId;
							Map<String, String> multiViewReferenceDup = multiViewReferenceMap;

							pressables[1].setOnClickListener(v -> {
								if (!multiViewTileMap.isEmpty()) {
									AviaBaseResourceConfiguration resourceConfiguration2 = multiViewTileMap.get(referenceEntry);

									// A click acts only when the tile's configuration is a
									// UriResourceConfiguration with a non-null URI.
									if (resourceConfiguration2 instanceof UriResourceConfiguration) {
										UriResourceConfiguration uriResourceConfiguration = (UriResourceConfiguration) resourceConfiguration2;
										if (uriResourceConfiguration.getUri() != null) {
											String multiViewCaption;

											// Tile "0", or a missing id, switches the player to
											// the combined view's own tile index and stores "0".
											// Nothing happens if that configuration has no tile
											// index.
											if (referenceEntry == null || referenceEntry.equalsIgnoreCase("0")) {
												String mIndex = resourceConfiguration2.getMultiViewTileIndex();
												if (mIndex != null) {
													multiViewCaption = loadSetting("MULTIVIEWCAPTION");
													aviaPlayer.setMultiViewTileIndex(mIndex, multiViewCaption != null && Boolean.parseBoolean(multiViewCaption));

													pressables[0].setActivated(true);
													storeSetting("MULTIVIEWINDEX", "0");
													showSelectionPanel(Boolean.FALSE, Boolean.FALSE);
													playMultiViewTile(null);
												}
											} else {
												// For a real tile, the display name mapped to the
												// tile id is looked up again. The player receives
												// that name, while the setting and playMultiViewTile
												// receive the numeric tile id.
												String realIndex = null;
												for (String key2 : multiViewReferenceDup.keySet()) {
													if (!referenceEntry.equalsIgnoreCase(multiViewReferenceDup.get(key2))) {
														continue;
													}

													realIndex = key2;
													break;
												}

												if (realIndex != null) {
													multiViewCaption = loadSetting("MULTIVIEWCAPTION");
													aviaPlayer.setMultiViewTileIndex(realIndex, multiViewCaption != null && Boolean.parseBoolean(multiViewCaption));

													pressables[0].setActivated(true);
													storeSetting("MULTIVIEWINDEX", referenceEntry);
													showSelectionPanel(Boolean.FALSE, Boolean.FALSE);
													playMultiViewTile(referenceEntry);
												}
											}
										}
									}
								}
							});
						}
					}
					hasMultiView = true;
				}
			}

			List<String> stringList = new ArrayList<>();
			HashMap<AviaTrackSelection.TrackSelectionTypeEnum, Map<String, AviaFormat>> captions = new HashMap<>();
			String videoTrack, audioTrack, captionTrack;

			// In multiview, the caption list becomes a single "Auto" toggle persisted as
			// "MULTIVIEWCAPTION". On an individual tile the toggle sends the tile to the player
			// again with the new flag and refreshes the overlay; on the combined view (index null
			// or "0") only the flag is stored.
			if (hasMultiView) {
				linearLayout.addView(createSelectionPanelHeading("Caption"));
				String caption = loadSetting("MULTIVIEWCAPTION");
				View[] pressables = createSelectionPanelEntry("Auto", caption != null && Boolean.parseBoolean(caption), 40, linearLayout);
				pressables[1].setOnClickListener(v -> {
					String captionStatus = loadSetting("MULTIVIEWCAPTION");
					boolean selected = !(captionStatus != null && Boolean.parseBoolean(captionStatus));

					pressables[0].setActivated(selected);
					storeSetting("MULTIVIEWCAPTION", String.valueOf(selected));

					String multiViewIndex = loadSetting("MULTIVIEWINDEX");
					if (multiViewIndex == null || multiViewIndex.equalsIgnoreCase("0")) {
						return;
					}

					@SuppressWarnings("unchecked")
					Map<String, String> multiViewReferenceMap2 = (Map<String, String>) multiViewReferenceObject;

					for (String key : multiViewReferenceMap2.keySet()) {
						if (multiViewIndex.equalsIgnoreCase(multiViewReferenceMap2.get(key))) {
							// selected tile
							aviaPlayer.setMultiViewTileIndex(key, selected);
							playMultiViewTile(multiViewIndex);
							break;
						}
					}
				});
			} else {
				// The returned title is compared with each entry to mark the current track, and
				// the captions map is later searched by track type and then by entry title to find
				// the format to apply.
				captionTrack = AviaDecorUtil.createCaptionSelection(aviaPlayer, captions, stringList);

				// The Caption section appears when captions exist, or, when none exist, only if a
				// HIDE_EMPTY_CAPTIONS style is registered and set to false. With no style
				// registered, an empty caption list hides the section.
				boolean addCaption = !stringList.isEmpty();
				if (!addCaption) {
					Style style = this.uiStyleMap.get(UIStyleEnum.HIDE_EMPTY_CAPTIONS);
					addCaption = style != null ? !style.getBooleanValue() : false;
				}

				if (addCaption) {
					Collections.sort(stringList);

					linearLayout.addView(createSelectionPanelHeading("Caption"));

					// The "Off" entry is marked when no caption track is selected.
					linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, "Off", captions, 40, captionTrack == null));
					for (String title : stringList) {
						boolean selected = captionTrack != null ? captionTrack.equalsIgnoreCase(title) : Boolean.FALSE;

						linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, title, captions, 40, selected));
					}
				}

				linearLayout.addView(createSelectionPanelHeading("Audio"));
				stringList.clear();

				audioTrack = AviaDecorUtil.createAudioSelection(aviaPlayer, captions, stringList);

				Collections.sort(stringList);

				// The audio "Off" entry toggles mute rather than choosing a track, and it is
				// marked while the player reports itself muted.
				linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, "Off", captions, 40, aviaPlayer.isMuted()));
				// "Auto" is offered only when there is more than one audio title, and it is marked
				// when no specific track is selected.
				if (stringList.size() > 1) {
					linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, "Auto", captions, 40, audioTrack == null));
				}
				for (String title : stringList) {
					boolean selected = audioTrack != null ? audioTrack.equalsIgnoreCase(title) : Boolean.FALSE;

					linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, title, captions, 40, selected));
				}
			}

			// The Video section depends on the persisted "VIDEO" setting being "true", which the
			// "Show Video Tracks" entry writes.
			String format = loadSetting("VIDEO");
			if (format != null && Boolean.parseBoolean(format)) {
				linearLayout.addView(createSelectionPanelHeading("Video"));
				stringList.clear();

				videoTrack = AviaDecorUtil.createVideoSelection(aviaPlayer, captions, stringList);

				// Titles are sorted by the number before the first space, with "k" removed, so
				// "800k 480p" comes before "1500k 720p". A title whose leading part is not a
				// number makes Long.parseLong throw.
				Collections.sort(stringList, (o1, o2) -> {
					String o1String = o1, o2String = o2;

					if (o1String.indexOf(" ") > 0)
						o1String = o1String.substring(0, o1String.indexOf(" "));

					if (o2String.indexOf(" ") > 0)
						o2String = o2String.substring(0, o2String.indexOf(" "));

					return Long.compare(Long.parseLong(o1String.replace("k", "")), Long.parseLong(o2String.replace("k", "")));
				});

				if (stringList.size() > 1) {
					linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, "Auto", captions, 40, videoTrack == null));
				}
				for (String title : stringList) {
					boolean selected = videoTrack != null ? videoTrack.equalsIgnoreCase(title) : Boolean.FALSE;

					linearLayout.addView(createSelectionPanelEntry(viewGroup, AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, title, captions, 40, selected));
				}
			}

			addSettingsEntries(linearLayout, 40, hasMultiView);
		}
	}

	/**
	 * Adds the Settings section. It includes a HUD toggle when a HUD is registered, a video-track
	 * toggle when a VIDEO_SELECTION style exists, thumbnail options only after playback has
	 * started outside preview, and a multiview selection toggle only with multiview and no tile
	 * playing. Each toggle persists its new value. The closing empty heading adds a padded blank
	 * row at the end of the list.
	 */
	private void addSettingsEntries(LinearLayout linearLayout, int paddingRight, boolean hasMultiView) {
		// hud
		linearLayout.addView(createSelectionPanelHeading("Settings"));

		if (this.uiComponentMap.get(UIComponentEnum.HUD) != null) {
			View hudView = this.uiComponentMap.get(UIComponentEnum.HUD);
			if (hudView != null) {
				// Persisted under "HUD", and the resolution label follows the HUD's visibility.
				View[] pressables = createSelectionPanelEntry("Show Debug HUD", hudView.getVisibility() == View.VISIBLE, paddingRight, linearLayout);
				pressables[1].setOnClickListener(v -> {
					hudView.setVisibility(hudView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

					// store the value on setting
					storeSetting("HUD", String.valueOf(hudView.getVisibility() == View.VISIBLE));

					pressables[0].setActivated(hudView.getVisibility() == View.VISIBLE);

					// hide resolution too
					View resolutionView = this.uiComponentMap.get(UIComponentEnum.RESOLUTION);
					if (resolutionView != null)
						resolutionView.setVisibility(hudView.getVisibility());
				});
			}
		}

		Style videoTrackStyle = this.uiStyleMap.get(UIStyleEnum.VIDEO_SELECTION);
		if (videoTrackStyle != null) {
			// The initial mark comes from the style, but a click reads the marker's current state.
			// The click writes the "VIDEO" setting, replaces the style with the new value, and
			// reopens the panel so the Video section appears or disappears at once.
			View[] pressables = createSelectionPanelEntry("Show Video Tracks", videoTrackStyle.getBooleanValue(), paddingRight, linearLayout);
			pressables[1].setOnClickListener(v -> {
				boolean isEnabled = pressables[0].isActivated();

				pressables[0].setActivated(!isEnabled);

				// store the value on setting
				storeSetting("VIDEO", String.valueOf(!isEnabled));

				// we need to update the state of the video resolution enablement
				this.uiStyleMap.put(UIStyleEnum.VIDEO_SELECTION, new Style(!isEnabled));

				showSelectionPanel(Boolean.FALSE, Boolean.TRUE);
			});
		}

		if (!isPreview() && this.playbackStarted) {
			// The thumbnail toggles change the player config directly and persist as
			// "THUMBNAILTIME" and "THUMBNAILSIZE". Changing the size also reloads thumbnails.
			View[] pressables = createSelectionPanelEntry("Show Time on Thumbnail", aviaPlayer.getConfig().isShowThumbnailTime(), paddingRight, linearLayout);
			pressables[1].setOnClickListener(v -> {
				aviaPlayer.getConfig().setShowThumbnailTime(!aviaPlayer.getConfig().isShowThumbnailTime());

				pressables[0].setActivated(aviaPlayer.getConfig().isShowThumbnailTime());

				// store the value on setting
				storeSetting("THUMBNAILTIME", String.valueOf(aviaPlayer.getConfig().isShowThumbnailTime()));
			});

			// thumbnail size
			View[] thumbnailSizePressables = createSelectionPanelEntry("Show Large Thumbnail", aviaPlayer.getConfig().isSelectLargeThumbnail(), paddingRight, linearLayout);
			thumbnailSizePressables[1].setOnClickListener(v -> {
				aviaPlayer.getConfig().setSelectLargeThumbnail(!aviaPlayer.getConfig().isSelectLargeThumbnail());

				thumbnailSizePressables[0].setActivated(aviaPlayer.getConfig().isSelectLargeThumbnail());

				// store the value on setting
				storeSetting("THUMBNAILSIZE", String.valueOf(aviaPlayer.getConfig().isSelectLargeThumbnail()));

				aviaPlayer.reloadThumbnails();
			});

			// multiview select (only display when valid)
			if (hasMultiView && loadSetting("MULTIVIEWPLAYINGINDEX") == null) {
				String multiViewIndex = loadSetting("MULTIVIEWSELECT");
				View[] multiViewSelectPressables = createSelectionPanelEntry("Multiview-Play Selection", multiViewIndex != null && Boolean.parseBoolean(multiViewIndex), paddingRight, linearLayout);
				multiViewSelectPressables[1].setOnClickListener(v -> {
					boolean active = multiViewSelectPressables[0].isActivated();
					multiViewSelectPressables[0].setActivated(!active);

					storeSetting("MULTIVIEWSELECT", String.valueOf(multiViewSelectPressables[0].isActivated()));
				});
			}
		}

		linearLayout.addView(createSelectionPanelHeading(""));
	}

	/**
	 * Builds a marker-and-text row, registers its text in the current Selection, and returns
	 * {marker, text}. Callers attach the click to index 1 and show the checked state through index
	 * 0's activated flag. Without an ID-kind SELECTED_TRACK_MARKER style, the marker has no image.
	 * this.selection must already exist.
	 */
	private View[] createSelectionPanelEntry(String title, boolean selected, int paddingRight, LinearLayout linearLayout) {
		LinearLayout titleLayout = new LinearLayout(activity);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		titleLayout.setLayoutParams(layoutParams);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView marker = new ImageView(activity);
		Style markerStyle = this.uiStyleMap.get(UIStyleEnum.SELECTED_TRACK_MARKER);
		if (markerStyle != null && markerStyle.getId() > -1) {
			marker.setImageDrawable(ContextCompat.getDrawable(activity, markerStyle.getId()));
		}
		marker.setPadding(paddingRight, 10, 0, 0);
		marker.setActivated(selected);

		titleLayout.addView(marker);

		TextView titleText = new TextView(activity);
		titleText.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TRACK_SELECTION_TEXT_SIZE);
		titleText.setTextColor(this.color[0]);
		titleText.setTypeface(Typeface.DEFAULT);
		titleText.setText(title);
		titleText.setPadding(10, 10, 10, 10);

		titleLayout.addView(titleText);

		linearLayout.addView(titleLayout);

		this.selection.getSelectionList().add(titleText);

		return new View[]{marker, titleText};
	}

	/**
	 * A click copies the player's current selections, then changes the copy. "Off" removes the
	 * caption, or for audio toggles mute. "Auto" puts null for audio or video, which makes
	 * setTrackSelections clear the stored choice. Any other title is looked up in the captions map
	 * by type and title. The panel is rebuilt afterwards. The title is compared with "off" and
	 * "auto" ignoring case, so a track literally named "Off" takes the Off path.
	 */
	private LinearLayout createSelectionPanelEntry(final ViewGroup viewGroup, final AviaTrackSelection.TrackSelectionTypeEnum trackSelectionTypeEnum, final String title, final Map<AviaTrackSelection.TrackSelectionTypeEnum, Map<String, AviaFormat>> captions, int paddingRight, final boolean selected) {
		LinearLayout titleLayout = new LinearLayout(activity);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		titleLayout.setLayoutParams(layoutParams);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView marker = new ImageView(activity);
		Style markerStyle = this.uiStyleMap.get(UIStyleEnum.SELECTED_TRACK_MARKER);
		if (markerStyle != null && markerStyle.getId() > -1) {
			marker.setImageDrawable(ContextCompat.getDrawable(activity, markerStyle.getId()));
		}
		marker.setPadding(paddingRight + 5, 10, 5, 10);
		marker.setActivated(selected);

		titleLayout.addView(marker);

		TextView titleText = new TextView(activity);
		titleText.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TRACK_SELECTION_TEXT_SIZE);
		titleText.setTextColor(this.color[0]);
		titleText.setTypeface(Typeface.DEFAULT);
		titleText.setText(title);
		titleText.setPadding(5, 10, 5, 10);
		titleText.setActivated(selected);
		titleText.setOnClickListener(v -> {
			// A copy is made so the player's own map is not changed before setTrackSelections. The
			// HashMap copy constructor throws if getTrackSelections() returns null.
			Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap = new HashMap<>(aviaPlayer.getTrackSelections());

			TextView replaceText = (TextView) v;
			if (replaceText.getText().toString().equalsIgnoreCase("off")) {
				switch (trackSelectionTypeEnum) {
					case CAPTION:
						trackSelectionMap.remove(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
						setTrackSelections(trackSelectionMap);
						break;
					case AUDIO:
						muted = !muted;

						aviaPlayer.mute(muted);

						{
							// store the value on setting
							storeSetting("MUTE", String.valueOf(muted));
						}
						break;
				}
			} else if (replaceText.getText().toString().equalsIgnoreCase("auto")) {
				if (trackSelectionTypeEnum == AviaTrackSelection.TrackSelectionTypeEnum.AUDIO) {
					trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, null);
					setTrackSelections(trackSelectionMap);
				} else if (trackSelectionTypeEnum == AviaTrackSelection.TrackSelectionTypeEnum.VIDEO) {
					trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, null);
					setTrackSelections(trackSelectionMap);
				}
			} else {
				Map<String, AviaFormat> selectTrackMap = captions.get(trackSelectionTypeEnum);
				if (selectTrackMap != null) {
					AviaFormat aviaFormat = selectTrackMap.get(replaceText.getText().toString());
					if (aviaFormat != null) {
						AviaTrackSelection aviaTrackSelection = new AviaTrackSelection();

						switch (trackSelectionTypeEnum) {
							case CAPTION:
								aviaTrackSelection.setCaptionFormat(aviaFormat);
								trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, aviaTrackSelection);
								setTrackSelections(trackSelectionMap);
								break;
							case AUDIO:
								aviaTrackSelection.setAudioFormat(aviaFormat);
								trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO, aviaTrackSelection);
								setTrackSelections(trackSelectionMap);
								break;
							case VIDEO:
								aviaTrackSelection.setVideoFormat(aviaFormat);
								trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.VIDEO, aviaTrackSelection);
								setTrackSelections(trackSelectionMap);
								break;
						}
					}
				}
			}

			// show updated items
			showSelectionPanelInternal(viewGroup);
		});

		this.selection.getSelectionList().add(titleText);

		titleLayout.addView(titleText);

		return titleLayout;
	}

	/**
	 * Headings are styled like entries but bold and larger, and they are not added to the
	 * Selection list; only entries are.
	 */
	private TextView createSelectionPanelHeading(String title) {
		TextView text = new TextView(activity);
		text.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, TRACK_SELECTION_HEADER_TEXT_SIZE);
		text.setTextColor(this.color[0]);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		text.setText(title);
		text.setPadding(20, 20, 20, 20);

		return text;
	}

	/**
	 * Finishes the Activity through the player's main-thread runner, then drops the player
	 * reference, so the null-guarded methods do nothing afterwards. A player must be attached when
	 * this is called. SEEK_BAR is cast to AviaSeekBar, so it must be one if registered.
	 */
	protected void stop(final Activity activity) {
		aviaPlayer.runInMainThread(activity::finish, 0);

		this.aviaPlayer = null;

		AviaSeekBar seekBar = (AviaSeekBar) this.uiComponentMap.get(UIComponentEnum.SEEK_BAR);
		if (seekBar != null) {
			seekBar.setPlayer(null);
		}
	}

	/**
	 * A registered ErrorHandler gets the event on the main thread, and if it throws, the Activity
	 * is finished. With no handler, the Activity is finished straight away.
	 */
	protected void showError(final Activity activity, final ErrorCriticalEvent event) {
		Style style = this.uiStyleMap.get(UIStyleEnum.ERROR_HANDLER);
		if (style != null) {
			HandlerInterface handlerInterface = style.getHandler();
			if (handlerInterface instanceof ErrorHandler) {
				final ErrorHandler errorHandler = (ErrorHandler) handlerInterface;

				aviaPlayer.runInMainThread(() -> {
					try {
						errorHandler.showError(event);
					} catch (Exception e) {
						AviaLog.e(e);

						// finish the activity
						AbstractAviaDecor.this.stop(activity);
					}
				}, 0);

				return;
			}
		}

		// finish the activity
		stop(activity);
	}

	protected abstract void displayOnScreenLogo();

	// used for key handling
	private void changeAdUIComponentFocus() {
		// Only for AviaDAIResourceProvider or AviaIMAResourceProvider with a skippable ad playing.
		// Focus is requested on each WebView child of AD_CONTAINER in turn, so the last one ends
		// up focused. Errors, such as AD_CONTAINER not being a ViewGroup, are logged.
		AviaResourceProvider resourceProvider = this.aviaPlayer._getResourceProvider();
		if (resourceProvider instanceof AviaDAIResourceProvider || resourceProvider instanceof AviaIMAResourceProvider) {
			AviaPlayerInfo pInfo = this.aviaPlayer.getPlayerInfo();

			if (pInfo.getAd() != null && pInfo.getAd().getSkippable()) {
				if (this.uiComponentMap.get(UIComponentEnum.AD_CONTAINER) != null) {
					try {
						ViewGroup viewGroup = (ViewGroup) this.uiComponentMap.get(UIComponentEnum.AD_CONTAINER);

						if (viewGroup != null) {
							for (int i = 0; i < viewGroup.getChildCount(); i++) {
								View v = viewGroup.getChildAt(i);
								if (v instanceof WebView) {
									WebView webView = (WebView) v;
									webView.requestFocus();
								}
							}
						}
					} catch (Exception e) {
						AviaLog.e(e);
					}
				}
			}
		}
	}

	/**
	 * Always consumes the key and always restarts auto-hide. Left and right scrub while the
	 * selection panel is closed and go to the key-style handler while it is open. Up and down go
	 * to the handler and then open the menu or press play/pause. Centre clicks the current
	 * selection or the video view. Volume and channel keys change the music stream. Most paths
	 * need the panel visible and a player attached.
	 */
	@Override // android.view.KeyEvent.Callback
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch(keyCode) {
			case KEYCODE_MEDIA_REWIND:
			case KEYCODE_MEDIA_FAST_FORWARD:
				// Scrubbing releases are ignored during an ad pod, in preview, or before playback
				// has started.
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null && !isPreview() && this.playbackStarted) {
					onMediaKey(keyCode, Boolean.FALSE);
				}
				break;
			case KEYCODE_MEDIA_PLAY_PAUSE:
				if (isPanelVisible()) {
					onMediaKey(keyCode, Boolean.FALSE);
				}
				break;
			case KEYCODE_DPAD_LEFT:
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null) {
					if (this.selection == null) {
						if (!isPreview() && this.playbackStarted) {
							onMediaKey(KEYCODE_MEDIA_REWIND, Boolean.FALSE);
						}
					} else {
						if (inSelection()) {
							// pass the key to the key style handler while in the selection panel
							Style keyStyleHandler = this.uiStyleMap.get(UIStyleEnum.KEY_STYLE_HANDLER);
							if (keyStyleHandler != null) {
								HandlerInterface handlerInterface = keyStyleHandler.getHandler();
								if (handlerInterface instanceof KeyStyleHandlerInterface) {
									KeyStyleHandlerInterface ksh = (KeyStyleHandlerInterface) handlerInterface;
									ksh.processKeyStyle(selection, keyCode, event);
								}
							}
						} else {
							if (!isPreview() && this.playbackStarted) {
								onMediaKey(KEYCODE_MEDIA_REWIND, Boolean.FALSE);
							}
						}
					}
				}
				// Runs on every left or right release, even when the panel is hidden, so a
				// skippable ad's WebView can take focus.
				changeAdUIComponentFocus();
				break;
			case KEYCODE_DPAD_RIGHT:
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null) {
					if (this.selection == null) {
						if (!isPreview() && this.playbackStarted) {
							onMediaKey(KEYCODE_MEDIA_FAST_FORWARD, Boolean.FALSE);
						}
					} else {
						if (inSelection()) {
							// pass the key to the key style handler while in the selection panel
							Style keyStyleHandler = this.uiStyleMap.get(UIStyleEnum.KEY_STYLE_HANDLER);
							if (keyStyleHandler != null) {
								HandlerInterface handlerInterface = keyStyleHandler.getHandler();
								if (handlerInterface instanceof KeyStyleHandlerInterface) {
									KeyStyleHandlerInterface ksh = (KeyStyleHandlerInterface) handlerInterface;
									ksh.processKeyStyle(selection, keyCode, event);
								}
							}
						} else {
							if (!isPreview() && this.playbackStarted) {
								onMediaKey(KEYCODE_MEDIA_FAST_FORWARD, Boolean.FALSE);
							}
						}
					}
				}
				changeAdUIComponentFocus();
				break;
			case KEYCODE_DPAD_UP:
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null) {
					if (this.selection != null) {
						Style keyStyleHandler = this.uiStyleMap.get(UIStyleEnum.KEY_STYLE_HANDLER);
						if (keyStyleHandler != null) {
							HandlerInterface handlerInterface = keyStyleHandler.getHandler();
							if (handlerInterface instanceof KeyStyleHandlerInterface) {
								KeyStyleHandlerInterface ksh = (KeyStyleHandlerInterface) handlerInterface;
								ksh.processKeyStyle(selection, keyCode, event);
							}
						}
					}
					// After the handler sees the key, the up key also fires the SELECTION view's
					// click, in the same way as the menu key.
					onMediaKey(KEYCODE_MENU, Boolean.FALSE);
				}
				break;
			case KEYCODE_DPAD_DOWN:
				if (isPanelVisible()) {
					if (this.aviaPlayer.getPlayerInfo().getAdPod() == null && this.selection != null) {
						Style keyStyleHandler = this.uiStyleMap.get(UIStyleEnum.KEY_STYLE_HANDLER);
						if (keyStyleHandler != null) {
							HandlerInterface handlerInterface = keyStyleHandler.getHandler();
							if (handlerInterface instanceof KeyStyleHandlerInterface) {
								KeyStyleHandlerInterface ksh = (KeyStyleHandlerInterface) handlerInterface;
								ksh.processKeyStyle(selection, keyCode, event);
							}
						}
					}
					onMediaKey(KEYCODE_MEDIA_PLAY_PAUSE, Boolean.FALSE);
				}
				break;
			case KEYCODE_DPAD_CENTER:
				dPadCenterPressed = false;
				if (isPanelVisible() && inSelection()) {
					// this.selection is set whenever the panel is rebuilt, and the panel must be
					// visible to reach this branch.
					if (this.selection.getCurrentSelection() != null) {
						this.selection.getCurrentSelection().callOnClick();
					}
				} else if (this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW) != null){
					View currentView = this.uiComponentMap.get(UIComponentEnum.VIDEO_VIEW);
					if (currentView != null) {
						currentView.callOnClick();
					}
				}
				break;
			case KEYCODE_MENU:
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null) {
					onMediaKey(KEYCODE_MENU, Boolean.FALSE);
				}
				break;
			case KEYCODE_VOLUME_UP:
			case KEYCODE_CHANNEL_UP: {
				AudioManager audioManager = (AudioManager) this.activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
				// The volume and channel keys share this path: STREAM_MUSIC moves one step, and
				// the system volume UI is shown.
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} break;
			case KEYCODE_VOLUME_DOWN:
			case KEYCODE_CHANNEL_DOWN: {
				AudioManager audioManager = (AudioManager) this.activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			} break;
			default:
				if (isPanelVisible() && this.aviaPlayer.getPlayerInfo().getAdPod() == null) {
					if (this.selection != null && inSelection()) {
						Style keyStyleHandler = this.uiStyleMap.get(UIStyleEnum.KEY_STYLE_HANDLER);
						if (keyStyleHandler != null) {
							HandlerInterface handlerInterface = keyStyleHandler.getHandler();

							if (handlerInterface instanceof KeyStyleHandlerInterface) {
								KeyStyleHandlerInterface ksh = (KeyStyleHandlerInterface) handlerInterface;
								ksh.processKeyStyle(selection, keyCode, event);
							}
						}
					}
				}
				break;
		}

		// reset auto hide
		resetPanelAutoHide("onKeyUp");

		return true;
	}

	@Override // android.view.KeyEvent.Callback
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Consumes every repeated-key event without acting on it.
		return true;
	}

    public void play(UriResourceConfiguration resourceConfiguration) {
    }

	// returns true if configuration has PiP mode support
	public boolean hasPipSupport() {
		// Returns false in this class; it is public and not final, so a subclass can report
		// support.
		return false;
	}

	public void enterPipMode() {
		// The aspect ratio comes from the player's frame size, so 1920x1080 gives a 1920/1080
		// Rational. Nothing happens when the size is null, and a player must be attached.
		AviaFrameSize playerSize = this.aviaPlayer.getPlayerInfo().getPlayerSize();
		if (playerSize != null) {
			Rational aspectRatio = new Rational(playerSize.getWidth(), playerSize.getHeight());
			PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build();
			this.activity.enterPictureInPictureMode(params);
		}
	}

	/**
	 * The player is told through a custom event {"type":"pipMode","value":flag}. Entering PiP
	 * hides the panel and HUD; leaving does not bring them back. The field is written last, after
	 * showPanel and showHud have run.
	 */
	public void setPipMode(boolean pipMode) {
		// update player
		if (this.aviaPlayer != null) {
			Map<String, Object> customMap = new HashMap<>();
			customMap.put("type", "pipMode");
			customMap.put("value", pipMode);

			this.aviaPlayer.sendCustomEvent(customMap, null);
		}

		if (pipMode) {
			showPanel(false);
			showHud(false);
		}

		this.pipMode = pipMode;
	}

	public boolean isPipMode() {
		return pipMode;
	}

	protected boolean isCompanionAdEnabled() {
		// Companion ads count as enabled exactly when an OVERLAY view is registered.
		return this.uiComponentMap.get(UIComponentEnum.OVERLAY) != null;
	}

	public void setTestMenuHandler(TestMenuHandlerInterface testMenuHandler) {
		this.testMenuHandler = testMenuHandler;
	}

	public TestMenuHandlerInterface getTestMenuHandler() {
		return testMenuHandler;
	}

	public void setTestOverlayAds(List<AviaCompanionAd> overlayAds) {
		this.testOverlayAds = overlayAds;
	}

	public AviaPlayer getAviaPlayer() {
		return aviaPlayer;
	}

	/**
	 * Writes to the private "AVIA_Player" preferences file, and null removes the key. apply()
	 * commits to disk in the background, but the in-memory preferences change at once, so a
	 * loadSetting right after sees the new value.
	 */
	public void storeSetting(String name, String value) {
		SharedPreferences sharedPref = this.activity.getSharedPreferences(
				"AVIA_Player", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();

		if (value == null) {
			editor.remove(name);
		} else {
			editor.putString(name, value);
		}

		editor.apply();
	}

	public String loadSetting(String name) {
		SharedPreferences sharedPref = this.activity.getSharedPreferences(
				"AVIA_Player", Context.MODE_PRIVATE);

		// Returns null when the key has never been stored or was removed.
		return sharedPref.getString(name, null);
	}

	public void storeObject(String key, Object object) {
		// Memory only: values are lost with this instance, and a null value is stored as a key
		// mapped to null.
		this.objectMap.put(key, object);
	}

	public Object loadObject(String key) {
		return objectMap.get(key);
	}

	private void storeCaptionSetting(String caption) {
		storeSetting("Avia_Caption", caption);
	}

	/**
	 * Parses the stored "label|language|mime||" string. Text "null" becomes empty, the fourth
	 * field is ignored, and null is returned when nothing is stored or the pattern does not match.
	 */
	public AviaTrackSelection loadCaptionSetting() {
		String caption = loadSetting("Avia_Caption");

		AviaTrackSelection result = null;

		if (caption != null) {
			Matcher matcher = Pattern.compile(TRACK_LOADING_FORMAT).matcher(caption);
			// groupCount() is fixed at 4 by the pattern, so only find() decides whether a result
			// is built.
			if (matcher.find() && matcher.groupCount() == 4) {
				result = new AviaTrackSelection();

				String setting = matcher.group(1);
				if (setting != null && setting.equalsIgnoreCase("null")) {
					setting = "";
				}
				String setting1 = matcher.group(2);
				if (setting1 != null && setting1.equalsIgnoreCase("null")) {
					setting1 = "";
				}
				String setting2 = matcher.group(3);
				if (setting2 != null && setting2.equalsIgnoreCase("null")) {
					setting2 = "";
				}

				result.setCaptionFormat(new AviaFormat(setting, setting2, setting1));
			}
		}

		return result;
	}

	private void storeVideoSetting(String video) {
		storeSetting("Avia_Video", video);
	}

	/**
	 * Uses only the mime type and bitrate fields; the label is ignored. A "null" or empty bitrate
	 * becomes 0, so "HD|video/avc|5000000||" gives bitrate 5000000 and "HD|video/avc|||" gives 0.
	 * Any other non-numeric bitrate makes Long.parseLong throw.
	 */
	public AviaTrackSelection loadVideoSetting() {
		String video = loadSetting("Avia_Video");

		AviaTrackSelection result = null;

		if (video != null) {
			Matcher matcher = Pattern.compile(TRACK_LOADING_FORMAT).matcher(video);
			if (matcher.find() && matcher.groupCount() == 4) {
				result = new AviaTrackSelection();

				String setting1 = matcher.group(2);
				if (setting1 != null && setting1.equalsIgnoreCase("null")) {
					setting1 = "";
				}
				if (setting1 == null) {
					setting1 = "";
				}

				String setting2 = matcher.group(3);
				if (setting2 != null && setting2.equalsIgnoreCase("null")) {
					setting2 = "";
				}
				if (setting2 == null || setting2.isEmpty()) {
					setting2 = "0";
				}

				result.setVideoFormat(new AviaFormat(null, setting1, null, 0, null, Long.parseLong(setting2)));
			}
		}

		return result;
	}

	private void storeAudioSetting(String audio) {
		storeSetting("Avia_Audio", audio);
	}

	/**
	 * Rebuilds label, language, mime type and role flags. The fourth field must hold an integer;
	 * Integer.parseInt throws on anything else, including an empty field.
	 */
	public AviaTrackSelection loadAudioSetting() {
		String audio = loadSetting("Avia_Audio");

		AviaTrackSelection result = null;

		if (audio != null) {
			Matcher matcher = Pattern.compile(TRACK_LOADING_FORMAT).matcher(audio);
			if (matcher.find() && matcher.groupCount() == 4) {
				result = new AviaTrackSelection();

				String setting = matcher.group(1);
				if (setting != null && setting.equalsIgnoreCase("null")) {
					setting = "";
				}

				String setting1 = matcher.group(2);
				if (setting1 != null && setting1.equalsIgnoreCase("null")) {
					setting1 = "";
				}
				String setting2 = matcher.group(3);
				if (setting2 != null && setting2.equalsIgnoreCase("null")) {
					setting2 = "";
				}
				String setting3 = matcher.group(4);
				{
					if (setting3 != null) {
						result.setAudioFormat(new AviaFormat(setting, setting2, setting1, Integer.parseInt(setting3)));
					}
				}
			}
		}

		return result;
	}

    // UI components handled by the decor
    public enum UIComponentEnum {
        /**
         * Some paths cast registered views: HUD and RESOLUTION to TextView, SEEK_BAR to
         * AviaSeekBar, THUMBNAIL to ImageView, AD_CONTAINER to ViewGroup. Others check the type
         * first and quietly skip on a mismatch, such as FETCH_AD as ImageView and SELECTION_PANEL
         * as ViewGroup.
         */
        TITLE, SELECTION, SELECTION_PANEL, BUFFERING, VIDEO_VIEW, AD_CONTAINER, HUD, RESOLUTION, AD_PROGRESS, SEEK_BAR, PLAY_PAUSE, REWIND, FAST_FORWARD, CURRENT_TIME, TOTAL_TIME, AD_COUNTER, OVERLAY, FETCH_AD, THUMBNAIL, CAPTION, VIDEO_LOGO, AUDIO_LOGO, OFFLINE_LOGO, PIP, STATISTICS_GRAPH, MULTIVIEW_SELECTION
    }

    public enum UIStyleEnum {
        /**
         * Each key is read with one accessor. AUTO_HIDE_INTERVAL and MULTIVIEW_TILE_ID_HIDE_DELAY
         * use getLongValue; BACKGROUND, DEFAULT_THUMBNAIL and SELECTED_TRACK_MARKER use getId;
         * TEST_MESSAGE uses getFormat. ERROR_HANDLER and KEY_STYLE_HANDLER use getHandler; the
         * rest read here use getBooleanValue. A Style of another kind yields the accessor's
         * fallback value.
         */
        AD_MARKER_WATCHED_COLOR, AD_MARKER_UNWATCHED_COLOR
        , DEFAULT_THUMBNAIL
        , BACKGROUND, COLOR_1, COLOR_2, KEY_STYLE_HANDLER
        , LIVE_LABEL
        , AD_MARKER
        , AD_COUNTER
        , SEEK_BAR, SEEK_BAR_THUMB, QUICK_SEEK_INTERVAL, AUTO_HIDE_INTERVAL
        , SELECTED_TRACK_MARKER, HDR, DOLBY_VISION, DOLBY_AUDIO, DOLBY_ATMOS_AUDIO, HIDE_EMPTY_CAPTIONS
        , OVERLAY
        , DEBUG
        , PREVIEW_CONTROLS
        , INNOVID_AMAZON_DEVICE_NAME
        , INNOVID_GOOGLE_DEVICE_NAME
        , ERROR_HANDLER
        , VIDEO_SELECTION
        , THUMBNAIL_Y_OFFSET
        , OFFLINE_MODE
        , TEST_MENU
        , TEST_MESSAGE
        , MULTIVIEW_TILE_ID_HIDE_DELAY
    }

    /**
     * Marker type that lets one Style carry any handler. Readers pick the concrete interface with
     * instanceof.
     */
    public interface HandlerInterface {
    }

    public interface TestMenuHandlerInterface {
        /**
         * Receives the zero-based position of the pressed button in the comma-separated
         * TEST_MESSAGE list.
         */
        void triggerTest(int selection);
    }

    public interface ErrorHandler extends HandlerInterface {
        /**
         * Called on the main thread by showError; if it throws, the Activity is finished.
         */
        void showError(ErrorCriticalEvent errorCriticalEvent);
    }

    public interface KeyStyleHandlerInterface extends HandlerInterface {
        /**
         * Receives the current Selection along with the key. Nothing in this class assigns
         * currentSelection, so DPAD_CENTER clicks whichever entry the handler leaves set there.
         */
        void processKeyStyle(Selection selection, int keyCode, KeyEvent event);
    }

    /**
     * One tagged value: the constructor fixes the kind, and each getter returns the value only for
     * its own kind. Overload choice matters: new Style(10000) picks the int id constructor, so
     * getLongValue() returns -1, while new Style(10000L) returns 10000.
     */
    public static class Style {
        private final StyleEnum type;
        private int id;
        protected long longValue;
        private HandlerInterface handler;
        private String format;
        private boolean booleanValue;

        public Style(int id) {
            this.type = StyleEnum.ID;

            this.id = id;
        }

        public Style(String format) {
            this.type = StyleEnum.FORMAT;

            this.format = format;
        }

        public Style(HandlerInterface handler) {
            this.type = StyleEnum.HANDLER;

            this.handler = handler;
        }

        public Style(long longValue) {
            this.type = StyleEnum.LONG;

            this.longValue = longValue;
        }

        public Style(boolean booleanValue) {
            this.type = StyleEnum.BOOLEAN;

            this.booleanValue = booleanValue;
        }

        public int getId() {
            if (this.type == StyleEnum.ID) {
                return id;
            }

            return -1;
        }

        public String getFormat() {
            if (this.type == StyleEnum.FORMAT) {
                return format;
            }

            return null;
        }

        public HandlerInterface getHandler() {
            if (this.type == StyleEnum.HANDLER) {
                return handler;
            }

            return null;
        }

        public long getLongValue() {
            if (this.type == StyleEnum.LONG) {
                return longValue;
            }

            return -1;
        }

        public boolean getBooleanValue() {
            if (this.type == StyleEnum.BOOLEAN) {
                return booleanValue;
            }

            return Boolean.FALSE;
        }

        private enum StyleEnum {
            ID, FORMAT, HANDLER, LONG, BOOLEAN
        }
    }

    /**
     * Navigation state for one build of the selection panel: entry text views in the order they
     * were created, the current entry and the scroll view. showSelectionPanelInternal replaces it
     * on each rebuild.
     */
    public static class Selection {

        private final Context context;
        private TextView currentSelection;
        /**
         * Returned directly by getSelectionList, so the panel builder appends entries straight
         * into this list.
         */
        private List<TextView> selectionList = new ArrayList<>();
        private ScrollView scrollView;

        public Selection(Context context) {
            this.context = context;
        }

        /**
         * @return the context
         */
        public Context getContext() {
            return context;
        }

        /**
         * @return the currentSelection
         */
        public TextView getCurrentSelection() {
            return currentSelection;
        }

        /**
         * @param currentSelection the currentSelection to set
         */
        public void setCurrentSelection(TextView currentSelection) {
            this.currentSelection = currentSelection;
        }

        /**
         * @return the selectionList
         */
        public List<TextView> getSelectionList() {
            return selectionList;
        }

        /**
         * @param selectionList the selectionList to set
         */
        public void setSelectionList(List<TextView> selectionList) {
            this.selectionList = selectionList;
        }

        /**
         * @return the scrollView
         */
        public ScrollView getScrollView() {
            return scrollView;
        }

        /**
         * @param scrollView the scrollView to set
         */
        public void setScrollView(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public String toString() {
            return "Selection{" +
                    "currentSelection=" + currentSelection +
                    ", selectionList=" + selectionList +
                    ", scrollView=" + scrollView +
                    '}';
        }
    }
}
