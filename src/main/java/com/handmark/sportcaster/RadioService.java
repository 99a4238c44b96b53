/*
 * Runs one MediaPlayer for one request at a time and keeps that request and its state in static
 * fields, so the static queries screens call can answer without binding; all of it is guarded by
 * sLock. Static play and pause build intents and start the service, onStartCommand routes them,
 * and onPlay either resumes the paused player for the same url or drops the old player and
 * prepares a new one asynchronously. onPrepared, onError, onCompletion and onDestroy then move the
 * state between pending, playing and idle, broadcasting each change with a copy of the current
 * request's extras.
 */
package com.handmark.sportcaster;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.handmark.app.SportcasterApp;
import com.handmark.data.NewsItem;
import com.handmark.data.PodcastItem;
import com.handmark.data.RadioShow;
import com.handmark.debug.Diagnostics;

/**
 * Plays the radio of the older screens: a show's live stream or a podcast episode, one at a time.
 * Requests come as intents (play, pause, cancel, and next/prev from the notification, each with
 * the extras title, radio-show-id, podcast-id, url and league); the outcome goes out as the
 * broadcasts started, paused, failed and stopped with the same extras, which RadioReceiver and
 * the screens listen for.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "RadioService";

    public static final String ACTION_PLAY = "com.handmark.sportcaster.radioservice.play";
    public static final String ACTION_PAUSE = "com.handmark.sportcaster.radioservice.pause";
    public static final String ACTION_CANCEL = "com.handmark.sportcaster.radioservice.cancel";
    public static final String ACTION_NEXT = "com.handmark.sportcaster.radioservice.next";
    public static final String ACTION_PREV = "com.handmark.sportcaster.radioservice.prev";
    public static final String ACTION_STARTED = "com.handmark.sportcaster.radioservice.started";
    public static final String ACTION_PAUSED = "com.handmark.sportcaster.radioservice.paused";
    public static final String ACTION_FAILED = "com.handmark.sportcaster.radioservice.failed";
    public static final String ACTION_STOPPED = "com.handmark.sportcaster.radioservice.stopped";

    /**
     * sState and sCurrent are read together by isPlaying, isPaused and isPending, so every change
     * to them happens under sLock.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    private static final Object sLock = new Object();
    private static int sState = STATE_IDLE;
    /**
     * The request being played (or prepared, or paused); null when idle.
     */
    private static Intent sCurrent;

    /**
     * Belongs to the service instance; released and replaced for each new request, so at most one
     * player exists.
     */
    private MediaPlayer mPlayer;

    public static void play(RadioShow show) {
        Intent intent = request(ACTION_PLAY, show.getLiveRadioUrl(), show.getShowName());
        intent.putExtra("radio-show-id", show.getID());
        send(intent);
    }

    /**
     * A podcast: an episode of a show (PodcastItem) or a league news item with audio.
     */
    public static void play(NewsItem item) {
        Intent intent = request(ACTION_PLAY, item.getPodcastUrl(), item.getTitle());
        intent.putExtra("podcast-id", item.getID());
        if (item instanceof PodcastItem) {
            intent.putExtra("radio-show-id", ((PodcastItem) item).getShowId());
        } else {
            // The league extra is added only for news items that are not PodcastItem.
            intent.putExtra("league", item.getPropertyValue("league"));
        }
        send(intent);
    }

    public static void pause() {
        synchronized (sLock) {
            // With nothing current the pause intent is not sent, so pausing never starts the
            // service just to do nothing.
            if (sCurrent == null) {
                return;
            }
        }
        send(new Intent(ACTION_PAUSE));
    }

    public static boolean isPlaying(String url) {
        return isState(url, STATE_PLAYING);
    }

    public static boolean isPaused(String url) {
        return isState(url, STATE_PAUSED);
    }

    /**
     * Asked for and still being prepared.
     */
    public static boolean isPending(String url) {
        return isState(url, STATE_PENDING);
    }

    public static String getCurrentUrl() {
        synchronized (sLock) {
            return sCurrent != null ? sCurrent.getStringExtra("url") : null;
        }
    }

    private static boolean isState(String url, int state) {
        synchronized (sLock) {
            // Url and state must both match: a different url in the same state gives false, and a
            // null url always does.
            return url != null && sState == state && sCurrent != null && url.equals(sCurrent.getStringExtra("url"));
        }
    }

    private static Intent request(String action, String url, String title) {
        Intent intent = new Intent(action);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    private static void send(Intent intent) {
        Context context = SportcasterApp.getAppContext();
        // setClass makes the intent explicit for this service while keeping its action.
        intent.setClass(context, RadioService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action does nothing and only returns START_NOT_STICKY.
        String action = intent != null ? intent.getAction() : null;
        // Next and prev are handled as plain play requests, using the url in their extras.
        if (ACTION_PLAY.equals(action) || ACTION_NEXT.equals(action) || ACTION_PREV.equals(action)) {
            onPlay(intent);
        } else if (ACTION_PAUSE.equals(action)) {
            onPause();
        } else if (ACTION_CANCEL.equals(action)) {
            // onDestroy then releases the player and broadcasts stopped.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void onPlay(Intent intent) {
        String url = intent.getStringExtra("url");
        synchronized (sLock) {
            // Resume path: only for the url that is paused while its player still exists, so
            // playing it again continues from where it stopped instead of preparing anew.
            if (mPlayer != null && sState == STATE_PAUSED && sCurrent != null && url != null
                    && url.equals(sCurrent.getStringExtra("url"))) {
                mPlayer.start();
                sState = STATE_PLAYING;
                broadcast(ACTION_STARTED);
                return;
            }
            releasePlayer();
            // A copy is kept so later broadcasts carry this request's extras.
            sCurrent = new Intent(intent);
            sState = STATE_PENDING;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setDataSource(url);
            // Returns at once; onPrepared or onError carries on when preparation ends.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
            // A failure while setting up broadcasts failed and returns the service to idle.
            fail();
        }
    }

    private void onPause() {
        synchronized (sLock) {
            // Only a playing request can pause; pending or already paused ones are left alone and
            // nothing is broadcast.
            if (mPlayer == null || sState != STATE_PLAYING) {
                return;
            }
            mPlayer.pause();
            sState = STATE_PAUSED;
        }
        broadcast(ACTION_PAUSED);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (sLock) {
            // A player released for a later request is ignored here, so only the current player
            // ever starts.
            if (mp != mPlayer) {
                return;
            }
            mp.start();
            sState = STATE_PLAYING;
        }
        broadcast(ACTION_STARTED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Diagnostics.w(TAG, "playback error " + what + "/" + extra);
        fail();
        // Returning true marks the error handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        boolean wasActive;
        synchronized (sLock) {
            // Checked before the release so stopped is broadcast only when a request was current.
            wasActive = sCurrent != null;
            releasePlayer();
        }
        if (wasActive) {
            // Broadcast before sCurrent is cleared so stopped still carries the finished request's
            // extras.
            broadcast(ACTION_STOPPED);
        }
        synchronized (sLock) {
            sCurrent = null;
            sState = STATE_IDLE;
        }
        super.onDestroy();
    }

    private void fail() {
        // Broadcast first, for the same reason, so failed carries the request's extras before they
        // are cleared.
        broadcast(ACTION_FAILED);
        synchronized (sLock) {
            releasePlayer();
            sCurrent = null;
            sState = STATE_IDLE;
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Tells the app what became of the current request, with its extras.
     */
    private void broadcast(String action) {
        Intent out;
        synchronized (sLock) {
            // With nothing current, an intent carrying only the action goes out.
            out = sCurrent != null ? new Intent(sCurrent) : new Intent();
        }
        out.setAction(action);
        // Clears the component setClass put on the request so the broadcast does not target this
        // service; setPackage keeps it within this app.
        out.setComponent(null);
        out.setPackage(getPackageName());
        sendBroadcast(out);
    }
}
