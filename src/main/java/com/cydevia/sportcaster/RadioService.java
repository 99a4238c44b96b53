/*
 * Plays one fixed audio stream through a MediaPlayer and keeps its media session and foreground
 * notification in step. Static calls such as play and pause, and start intents that carry an
 * action, add RadioRequest entries to a shared queue under sLock. onStart then runs at most one
 * worker thread, which drains the queue and handles each action in order. A play stays pending
 * until mCheckRequestRunnable sees the stream playing and announces ACTION_STARTED, or gives up
 * and announces ACTION_FAILED. Outcomes go out both as local broadcasts and as LiveData values.
 * Showing the notification is itself queued, by sending the service another start intent.
 */
package com.cydevia.sportcaster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cydevia.api.Api;
import com.cydevia.debug.Diagnostics;
import com.cydevia.radio.RadioNotificationFunctionsKt;
import com.cydevia.utils.Preferences;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Plays the sports radio stream in the background and keeps its ongoing notification up to date.
 */
public class RadioService extends Service {

	private static final String TAG = RadioService.class.getSimpleName();

	/**
	 * STARTED, PAUSED, FAILED and STOPPED are outcome actions, sent as local broadcasts and
	 * LiveData values. PLAY, PAUSE, CANCEL and the two show actions are requests handled by the
	 * worker thread.
	 */
	public static final String ACTION_STARTED = "com.handmark.sportcaster.radioservice.started";
	public static final String ACTION_PAUSED = "com.handmark.sportcaster.radioservice.paused";
	public static final String ACTION_FAILED = "com.handmark.sportcaster.radioservice.failed";
	public static final String ACTION_STOPPED = "com.handmark.sportcaster.radioservice.stopped";
	public static final String ACTION_PLAY = "com.handmark.sportcaster.radioservice.play";
	public static final String ACTION_PAUSE = "com.handmark.sportcaster.radioservice.pause";
	public static final String ACTION_CANCEL = "com.handmark.sportcaster.radioservice.cancel";
	public static final String ACTION_SHOW_ONGOING = "showOngoing";
	public static final String ACTION_SHOW_PAUSED_ONGOING = "showPausedOngoing";
	private static final int NOTIF_ID_RADIO_ONGOING = 1010101;

	/**
	 * These extras are read back in onStart into the queued request's url and showPlayIcon.
	 */
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_SHOW_PLAY_ICON = "showPlayButton";

	/**
	 * Set true once the foreground notification is shown and false in onDestroy. RadioReceiver
	 * refreshes the notification only while it is true.
	 */
	public static final String PREF_ONGOING_NOTIF = "radioOngoingPref";

	// The one stream this service plays
	static final String RADIO_STREAM_URL = Api.getBaseRadioUrl() + "/manifest/audacy-infinitysportsnetworkmp3-imc?source=paramount";

	/**
	 * Set in onCreate and cleared in onDestroy under sLock; the static isPlaying calls return
	 * false while it is null.
	 */
	private static RadioService _SingleInstance = null;
	/**
	 * The confirmed request, set when playback is verified, on a resume or on a pause. It is null
	 * after a new player is created, after an error and after a cancel.
	 */
	private static RadioRequest mCurRequest = null;
	/**
	 * A play request whose playback is not yet confirmed; mCheckRequestRunnable checks it.
	 */
	private static RadioRequest mPendingRequest = null;
	private static final Object sLock = new Object();
	/**
	 * Requests are added and removed only while holding sLock, which also guards sThreadRunning.
	 */
	private static final Queue<RadioRequest> sRequests = new LinkedList<>();
	/**
	 * True while a worker drains sRequests. hasMoreUpdates clears it inside the same lock that
	 * finds the queue empty, so a request added after that point gets a new worker from the next
	 * onStart.
	 */
	private static boolean sThreadRunning = false;
	/**
	 * Holds the latest outcome action. It is posted from the worker thread and from callbacks,
	 * hence postValue.
	 */
	private static final MutableLiveData<String> radioPlaybackStatusLiveData = new MutableLiveData<>();
	private AudioManager audioManager;
	/**
	 * Transient and permanent focus loss both queue a pause and release focus; any other change is
	 * only logged.
	 */
	AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
		Diagnostics.v(TAG, "onAudioFocusChange " + focusChange);
		if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
			Diagnostics.v(TAG, "Audio focus lost");
			pause();
			abandonAudioFocus();
		}
	};
	private BroadcastReceiver btUpdatesReceiver;
	private MediaSessionCompat mediaSession;
	private MediaPlayer mediaPlayer;
	private final RadioReceiver radioReceiver = new RadioReceiver();


	/**
	 * The intent has no action, so onStart queues nothing for it and only makes sure the worker is
	 * running.
	 */
	public static void start() {
		Context context = SportCaster.getInstance();
		context.startService(new Intent(context, RadioService.class));
	}

	/**
	 * The request is marked pending at once, so getCurrentUrl reports its url before the worker
	 * handles it.
	 */
	public static void play() {
		synchronized (sLock) {
			if (!TextUtils.isEmpty(RADIO_STREAM_URL)) {
				mPendingRequest = new RadioRequest(ACTION_PLAY, RADIO_STREAM_URL);
				sRequests.add(mPendingRequest);
				start();
			}
		}
	}

	/**
	 * Does nothing without a confirmed request, so a pause issued while a play is still pending is
	 * dropped.
	 */
	public static void pause() {
		synchronized (sLock) {
			if (mCurRequest != null) {
				RadioRequest rr = new RadioRequest(ACTION_PAUSE, mCurRequest.url);
				sRequests.add(rr);
				start();
			}
		}
	}

	public static boolean isPlaying() {
		synchronized (sLock) {
			return _SingleInstance != null && _SingleInstance.isMediaPlaying();
		}
	}

	public static LiveData<String> getRadioPlaybackStatusLiveData() {
		return radioPlaybackStatusLiveData;
	}

	/**
	 * Indicates whether a radio whose url exactly matches the one passed in is playing.
	 */
	public static boolean isPlaying(String url) {
		synchronized (sLock) {
			return _SingleInstance != null && _SingleInstance.isPlayingUrl(url);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Counts the checks made for the current pending play. It is reset to 1 before the first
	 * check, and mCheckRequestRunnable compares it against 30.
	 */
	private int runnableCount = 1;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Diagnostics.d(TAG, "onStart(), startId=" + startId + " action " + (intent == null ? "null" : intent.getAction()));

		// Each start intent with an action becomes a queued request; intents without one only wake
		// the worker.
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				synchronized (sLock) {
					RadioRequest rr = new RadioRequest(action, null);
					// These extras come from showOngoingNotification; intents from other senders
					// lack them and give false and null.
					rr.showPlayIcon = intent.getBooleanExtra(EXTRA_SHOW_PLAY_ICON, false);
					rr.url = intent.getStringExtra(EXTRA_URL);
					sRequests.add(rr);
				}
			}
		}
		synchronized (sLock) {
			// A new worker starts only if none is running; hasMoreUpdates resets the flag under
			// the same lock.
			if (!sThreadRunning) {
				sThreadRunning = true;
				Thread t = new Thread(() -> {
                    Diagnostics.d(TAG, "run()");
                    Looper.prepare();
                    while (hasMoreUpdates()) {
                        RadioRequest rr = getNextRequest();
                        // A null request is skipped, and the loop checks the queue again.
                        if (rr == null) {
                            continue;
                        }
                        switch (rr.action) {
	                        case ACTION_PLAY: {
		                        // Marked pending before playUrl, which clears it when it can
		                        // confirm playback itself, as on a resume.
		                        mPendingRequest = rr;
		                        boolean started = playUrl(rr);
		                        // Still pending means a new player was created or an unconfirmed
		                        // play is already running. The first check
		                        // runs at once, then up to 29 more a second apart, so failure is
		                        // reported after about 29 seconds.
		                        if (mPendingRequest != null) {
			                        runnableCount = 1;
			                        SportCaster.postRunnable(mCheckRequestRunnable);
		                        }
		                        if (started) {
			                        if (!TextUtils.isEmpty(RADIO_STREAM_URL)) {
				                        mediaSession.setPlaybackState(
					                        RadioNotificationFunctionsKt.getRadioPlaybackState(ACTION_PLAY));
				                        // Sends a show intent back to this service; it is queued
				                        // and handled on a later pass of this loop.
				                        showOngoingNotification(this, RADIO_STREAM_URL, rr.action);
			                        }
		                        }
	                        } break;

	                        case ACTION_PAUSE: {
		                        // pausePlayer does nothing without a player, but the session state
		                        // and notification are still set to paused.
		                        pausePlayer(rr);
		                        if (!TextUtils.isEmpty(RADIO_STREAM_URL)) {
			                        mediaSession.setPlaybackState(
				                        RadioNotificationFunctionsKt.getRadioPlaybackState(ACTION_PAUSE));
			                        showOngoingNotification(this, RADIO_STREAM_URL, rr.action);
		                        }
	                        } break;

	                        // showPlayIcon true selects the paused button state. The notification
	                        // makes the service foreground, with the media-playback type from API
	                        // 29 on, and sets the preference RadioReceiver checks.
	                        case ACTION_SHOW_ONGOING: {
		                        Notification notif = RadioNotificationFunctionsKt.getRadioNotification(
			                        this, RADIO_STREAM_URL,
			                        rr.showPlayIcon ? ACTION_PAUSE : ACTION_PLAY, mediaSession);
		                        if (notif != null) {
			                        if (Build.VERSION.SDK_INT >= 29) {
				                        startForeground(NOTIF_ID_RADIO_ONGOING, notif,
					                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
			                        } else {
				                        startForeground(NOTIF_ID_RADIO_ONGOING, notif);
			                        }
			                        Preferences.setSimplePref(PREF_ONGOING_NOTIF, true);
		                        }

	                        } break;

	                        // Posts the paused notification under the same id and leaves
	                        // foreground with false, so the notification and its controls stay
	                        // visible.
	                        case ACTION_SHOW_PAUSED_ONGOING: {
	                            Notification notif = RadioNotificationFunctionsKt.getRadioNotification(this, RADIO_STREAM_URL, ACTION_PAUSE, mediaSession);
		                        if (notif != null) {
			                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			                        manager.notify(NOTIF_ID_RADIO_ONGOING, notif);
			                        stopForeground(false);
		                        }
	                        } break;
	                        // Both requests are cleared before stopSelf; onDestroy stops and
	                        // releases the player itself.
	                        case ACTION_CANCEL: {
		                        stopListeningForBluetoothUpdates();
	                            LocalBroadcastManager.getInstance(SportCaster.getInstance()).sendBroadcast(new Intent(ACTION_STOPPED));
								radioPlaybackStatusLiveData.postValue(ACTION_STOPPED);
		                        mPendingRequest = mCurRequest = null;
		                        stopSelf();
	                        } break;
                        }
                    }
                });
				t.start();
			}
		}
	}

	/**
	 * An empty url falls back to getCurrentUrl. The state is ACTION_PLAY while the player plays
	 * and ACTION_PAUSED otherwise; the other overload treats ACTION_PAUSED like any other non-play
	 * state.
	 */
	public static void showOngoingNotification(Context context, final String showUrl) {
		showOngoingNotification(context, TextUtils.isEmpty(showUrl) ? getCurrentUrl() : showUrl, isPlaying() ? ACTION_PLAY : ACTION_PAUSED);
	}

	/**
	 * ACTION_PLAY gives ACTION_SHOW_ONGOING with showPlayIcon false. Every other state gives the
	 * paused form. Example: ACTION_PAUSE gives ACTION_SHOW_PAUSED_ONGOING with showPlayIcon true.
	 */
	public static void showOngoingNotification(Context context, final String showUrl, final String showButtonState) {
		Intent svc = new Intent(context, RadioService.class);
		svc.setAction(showButtonState.equals(ACTION_PLAY) ? ACTION_SHOW_ONGOING : ACTION_SHOW_PAUSED_ONGOING);
		svc.putExtra(EXTRA_URL, showUrl);
		svc.putExtra(EXTRA_SHOW_PLAY_ICON, !showButtonState.equals(ACTION_PLAY));
		context.startService(svc);
	}

	/**
	 * If the player is playing the pending url, the request becomes current and ACTION_STARTED is
	 * announced. Otherwise the runnable re-posts itself each second while runnableCount is below
	 * 30, then announces ACTION_FAILED and drops the pending request.
	 */
	Runnable mCheckRequestRunnable = new Runnable() {
		@Override
		public void run() {
			if (mPendingRequest != null) {
				// isPlaying(url) compares against the pending url only while no request is
				// confirmed, which holds after a new player was created.
				if (isPlaying(mPendingRequest.url)) {
					Intent i = new Intent(ACTION_STARTED);
					i.putExtra(EXTRA_URL, mPendingRequest.url);
					LocalBroadcastManager.getInstance(SportCaster.getInstance()).sendBroadcast(i);
					radioPlaybackStatusLiveData.postValue(ACTION_STARTED);
					mCurRequest = mPendingRequest;
					mPendingRequest = null;
				} else {
					if (runnableCount < 30) {
						SportCaster.postRunnable(mCheckRequestRunnable, 1000);
						runnableCount++;
					} else {
						Intent i = new Intent(ACTION_FAILED);
						i.putExtra(EXTRA_URL, mPendingRequest.url);
						LocalBroadcastManager.getInstance(SportCaster.getInstance()).sendBroadcast(i);
						radioPlaybackStatusLiveData.postValue(ACTION_FAILED);
						mPendingRequest = null;
					}
				}
			}
		}
	};

	@Override
	public void onCreate() {
		Diagnostics.d(TAG, "onCreate");
		super.onCreate();

		// The session must exist before the worker sets playback states on it.
		mediaSession = RadioNotificationFunctionsKt.buildMediaSession(this, ACTION_PLAY);
		_SingleInstance = this;
		// The outcome broadcasts are local, so RadioReceiver is registered here rather than in
		// the manifest.
		IntentFilter filter = new IntentFilter(ACTION_STARTED);
		filter.addAction(ACTION_PAUSED);
		filter.addAction(ACTION_FAILED);
		LocalBroadcastManager.getInstance(this).registerReceiver(radioReceiver, filter);
	}

	@Override
	public void onDestroy() {
		Diagnostics.d(TAG, "onDestroy");

		// Clearing the preference stops RadioReceiver from re-showing the notification once the
		// service is gone.
		Preferences.setSimplePref(PREF_ONGOING_NOTIF, false);

		// Done under the lock so a static isPlaying call cannot overlap the player's release.
		synchronized (sLock) {
			_SingleInstance = null;
			if (mediaPlayer != null) {
				abandonAudioFocus();

				mediaPlayer.stop();
				mediaPlayer.release();
			}
		}
		radioPlaybackStatusLiveData.postValue(ACTION_STOPPED);
		stopListeningForBluetoothUpdates();
		if (mediaSession != null) {
			mediaSession.release();
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(radioReceiver);
		super.onDestroy();
	}

	/**
	 * A non-null audioManager means focus is held, so the call returns at once. Otherwise the
	 * request is posted through SportCaster.postRunnable, and audioManager is set only there. On a
	 * grant, the player's volume is set to 1.0 on both channels.
	 */
	private void getAudioFocus() {
		Diagnostics.v(TAG, "getAudioFocus " + audioManager);
		if (audioManager != null) {
			return;
		}
		SportCaster.postRunnable(() -> {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                Diagnostics.w(TAG, "Unable to acquire audioManager!");
                return;
            }

            // Request audio focus for playback
            int result = audioManager.requestAudioFocus(afChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);

            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Diagnostics.w(TAG, "Failure to request focus listener");
                return;
            }
            // Focus granted: play at full volume
            mediaPlayer.setVolume(1.0f, 1.0f);
        });
	}

	/**
	 * Nulling audioManager lets the next getAudioFocus ask for focus again.
	 */
	public void abandonAudioFocus() {
		if (audioManager != null) {
			audioManager.abandonAudioFocus(afChangeListener);
		}
		audioManager = null;
	}

	/**
	 * Returns true only when the player was started. Playing the same url already returns false,
	 * and clears the pending request only if one is confirmed. Resuming the confirmed url restarts
	 * the existing player and announces ACTION_STARTED directly. Any other url releases the old
	 * player and creates a new one, leaving the request pending for mCheckRequestRunnable. A null
	 * url, a failed create or a missing AudioManager all return false.
	 */
	private boolean playUrl(RadioRequest req) {
		try {
			if (req.url != null) {
				if (isPlayingUrl(req.url)) {
					Diagnostics.w(TAG, "already playing that.");
					if (mCurRequest != null) {
						mPendingRequest = null;
					}
					return false;
				}
				if (mediaPlayer != null && mCurRequest != null && mCurRequest.url.equals(req.url)) {
					getAudioFocus();
					mediaPlayer.start();
					listenForBluetoothUpdates();
					Intent i = new Intent(ACTION_STARTED);
					i.putExtra(EXTRA_URL, req.url);
					LocalBroadcastManager.getInstance(SportCaster.getInstance()).sendBroadcast(i);
					radioPlaybackStatusLiveData.postValue(ACTION_STARTED);
					mCurRequest = req;
					mPendingRequest = null;
					return true;
				}
				if (mediaPlayer != null) {
					abandonAudioFocus();
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				SportCaster context = SportCaster.getInstance();
				mediaPlayer = MediaPlayer.create(context, Uri.parse(req.url));
				if (mediaPlayer != null) {
					// With no confirmed request, isPlayingUrl compares against the pending one
					// until mCheckRequestRunnable confirms it.
					mCurRequest = null;
					getAudioFocus();
					AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
					if (audioManager != null) {
						final int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						mediaPlayer.setVolume(vol, vol);
						mediaPlayer.start();
						listenForBluetoothUpdates();
						return true;
					}
				}
			}
		} catch (Throwable t) {
			// A failure drops the confirmed request; the pending one is left for
			// mCheckRequestRunnable to time out.
			Diagnostics.e(TAG, t);
			mCurRequest = null;
		}
		return false;
	}

	/**
	 * Any earlier receiver is removed first, so at most one is registered.
	 * ACTION_AUDIO_BECOMING_NOISY signals that audio output is about to change; the receiver then
	 * unregisters itself and queues a pause.
	 */
	private void listenForBluetoothUpdates() {
		stopListeningForBluetoothUpdates();
		IntentFilter intents = new IntentFilter();
		intents.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		btUpdatesReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Diagnostics.d(TAG, "BT Disconnected, Pausing Radio");
				unregisterReceiver(btUpdatesReceiver);
				btUpdatesReceiver = null;
				pause();
			}
		};
		registerReceiver(btUpdatesReceiver, intents);
		Diagnostics.v(TAG, "listenForBluetoothUpdates");
	}

	/**
	 * Unregistering a receiver that is no longer registered throws IllegalArgumentException, which
	 * is logged; the field is cleared either way.
	 */
	private void stopListeningForBluetoothUpdates() {
		if (btUpdatesReceiver != null) {
			Diagnostics.v(TAG, "stopListeningForBluetoothUpdates");
			try {
				unregisterReceiver(btUpdatesReceiver);
			} catch (IllegalArgumentException e) {
				Diagnostics.e(TAG, e);
			}
			btUpdatesReceiver = null;
		}
	}

	/**
	 * The pause becomes the confirmed request, so a later play of the same url resumes this player
	 * in playUrl.
	 */
	private void pausePlayer(RadioRequest req) {
		try {
			if (mediaPlayer != null) {
				abandonAudioFocus();
				mediaPlayer.pause();
				stopListeningForBluetoothUpdates();
				Intent i = new Intent(ACTION_PAUSED);
				i.putExtra(EXTRA_URL, req.url);
				LocalBroadcastManager.getInstance(SportCaster.getInstance()).sendBroadcast(i);
				radioPlaybackStatusLiveData.postValue(ACTION_PAUSED);
				mCurRequest = req;
				return;
			}
		} catch (Throwable t) {
			Diagnostics.e(TAG, t);
		}
	}


	/**
	 * Prefers the confirmed request's url and falls back to a pending play's url; gives null when
	 * neither exists.
	 */
	public static String getCurrentUrl() {
		try {
			synchronized (sLock) {
				if (mCurRequest != null) {
					return mCurRequest.url;
				} else if (mPendingRequest != null && ACTION_PLAY.equals(mPendingRequest.action)) {
					return mPendingRequest.url;
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		return null;
	}

	/**
	 * True only if the player is playing and the url matches the confirmed request's url, or the
	 * pending one's when none is confirmed. Errors from the player count as not playing.
	 */
	private boolean isPlayingUrl(String url) {
		boolean isPlaying = false;
		try {
			if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
				if (mCurRequest != null) {
					isPlaying = mCurRequest.url.equals(url);
				} else if (mPendingRequest != null){
					isPlaying = mPendingRequest.url.equals(url);
				}
			}
		} catch (Throwable t) {
			Diagnostics.w(TAG, t);
		}
		return isPlaying;
	}

	private boolean isMediaPlaying() {
		boolean isPlaying = false;
		try {
			isPlaying = (mediaPlayer != null) && mediaPlayer.isPlaying();
		} catch (Throwable t) {
			Diagnostics.w(TAG, t);
		}
		return isPlaying;
	}

	@Nullable
	private static RadioRequest getNextRequest() {
		synchronized (sLock) {
			if (sRequests.peek() == null) {
				return null;
			} else {
				return sRequests.poll();
			}
		}
	}

	/**
	 * The flag is cleared in the same locked check that finds the queue empty. This lets the
	 * worker exit without losing a request queued just after.
	 */
	private static boolean hasMoreUpdates() {
		synchronized (sLock) {
			boolean more = !sRequests.isEmpty();
			if (!more) {
				sThreadRunning = false;
			}
			return more;
		}
	}
	
	/**
	 * One queued command: action is fixed, while url and showPlayIcon may be filled in after
	 * construction from intent extras.
	 */
	private static class RadioRequest {
		private final String action;
		private boolean showPlayIcon;
		private String url;
		
		private RadioRequest(String action, String url) {
			this.action = action;
			this.url = url;
		}
	}
}
