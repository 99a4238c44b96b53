package com.zalravio.android.avia.player.peekview.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalravio.android.avia.common.event.EventBus;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.IsPlayingEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.event.StateChangeEvent;
import com.zalravio.android.avia.player.player.core.AbstractEventPoster;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;

/**
 * Abstract base implementation for all Peekview players.
 */
public abstract class AbstractAviaPeekviewPlayer extends AbstractEventPoster {

    /**
     * Constant value for unknown time or position (-1)
     */
    protected static final long UNKNOWN = -1L;

    protected final Context context;
    
    private int playerId = 0;

    private final EventBus<AviaEvent<?>> eventBus = new EventBus<>();
    /**
     * Bound to the main looper, so progress polling and its ProgressEvents always run on the main
     * thread, whichever thread starts the loop.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * About two ProgressEvents per second while playing.
     */
    private static final long PROGRESS_POLLING_FREQUENCY = 500L; // milliseconds

    /**
     * This runnable reschedules itself. It posts a new run only while isPlaying() is true. The
     * first check that finds playback stopped ends the loop for good, and only startProgressLoop
     * starts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long position = getCurrentPosition();
                postEvent(new ProgressEvent(position));
                progressHandler.postDelayed(this, PROGRESS_POLLING_FREQUENCY);
            } else {
                AviaLog.w(logPrefix() + "Progress loop stopped due to non-playing state");
            }
        }
    };

    // Constructor
    public AbstractAviaPeekviewPlayer(Context context, boolean handleAudioFocus) {
        // Fixed at construction. There is no setter, so audio focus handling cannot change for
        // this instance.
        this.context = context;
        this.handleAudioFocus = handleAudioFocus;
    }

    // Constructor with default audio focus handling
    public AbstractAviaPeekviewPlayer(Context context) {
        this(context, true);
    }

    // Field to store the clip start time for clip end events
    private long clipStartTime = 0;
    
    // Field to indicate whether the player should handle audio focus
    private final boolean handleAudioFocus;

    @Override
    public EventBus<AviaEvent<?>> getEventBus() {
        return eventBus;
    }

    public void addEventListener(EventListener<AviaEvent<?>> listener) {
        // Subscribes using the topics the listener reports now. Removal uses topics() at that
        // later time, so a listener's topics must not change in between.
        eventBus.subscribe(listener, listener.topics());
    }

    public void removeEventListener(EventListener<AviaEvent<?>> listener) {
        eventBus.unsubscribe(listener, listener.topics());
    }

    @Override
    public void postEvent(AviaEvent<?> event) {
        eventBus.post(event);
    }

    /**
     * Sets the player ID for logging and identification purposes.
     * 
     * @param playerId the unique identifier for this player instance
     */
    public void setPlayerId(int playerId) {
        // The field is set before the callback, so onPlayerIdSet and logPrefix already see the new
        // id.
        this.playerId = playerId;
        onPlayerIdSet(playerId);
    }

    public int getPlayerId() {
        return playerId;
    }

    /**
     * Callback called when player ID is set.
     * Override to perform additional setup after ID assignment.
     * 
     * @param playerId the assigned player ID
     */
    public abstract void onPlayerIdSet(int playerId);

    /**
     * Returns a log prefix for this player instance.
     * 
     * @return formatted log prefix like "[Player 1] "
     */
    protected String logPrefix() {
        // Reads "[Player 0] " until setPlayerId is called.
        return "[Player " + playerId + "] ";
    }

    /**
     * Returns the player's Android context.
     * 
     * @return the context provided during construction
     */
    protected Context getPlayerContext() {
        return context;
    }

    // ========================================
    // Public Configuration Methods
    // ========================================

    /**
     * Checks if the player should handle audio focus automatically.
     * 
     * @return true if audio focus is handled automatically
     */
    public boolean isHandleAudioFocus() {
        return handleAudioFocus;
    }

    // ========================================
    // Shared Event Emission Helpers
    // ========================================

    /**
     * Posts a state change event with logging.
     * 
     * @param stateName name of the state
     * @param stateValue boolean value for the state
     */
    protected void postStateChangeEvent(String stateName, boolean stateValue) {
        postEvent(new StateChangeEvent(new StateChangeEvent.State(stateName, stateValue)));
        AviaLog.d(logPrefix() + "Playback state changed to " + stateName);
    }

    /**
     * Posts an isPlaying event and manages the progress polling loop.
     * Handles progress loop lifecycle based on playing state.
     * 
     * @param isPlaying true if playback is active, false otherwise
     */
    protected void postIsPlayingEvent(boolean isPlaying) {
        AviaLog.d(logPrefix() + "Is playing changed: " + isPlaying);
        // The IsPlayingEvent is posted before the loop starts or stops, so listeners see the state
        // change before the first ProgressEvent.
        postEvent(new IsPlayingEvent(isPlaying));
        
        // Manage progress polling based on playing state
        if (isPlaying) {
            startProgressLoop();
        } else {
            stopProgressLoop();
        }
    }

    /**
     * Starts the progress polling loop.
     * Posts ProgressEvent periodically while playing.
     */
    protected void startProgressLoop() {
        // Clears any pending run first, so repeated starts never leave two copies of the loop
        // running at double rate. The first run is posted, not called inline, so the first
        // ProgressEvent arrives on a later main-loop pass.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
        AviaLog.d(logPrefix() + "Progress loop started");
    }

    /**
     * Stops the progress polling loop.
     */
    protected void stopProgressLoop() {
        progressHandler.removeCallbacks(progressRunnable);
        AviaLog.d(logPrefix() + "Progress loop stopped");
    }

    /**
     * Cleanup progress handler resources.
     */
    protected void cleanup() {
        // Drops every pending callback and message on this instance's private handler, including
        // the progress loop.
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Emits clip start event if clipStartTime is not already set.
     */
    protected void emitClipStartIfNeeded() {
        // 0 means "not started". The clip start is posted once and not again until resetClipState.
        // The wall-clock value is only compared with 0 here.
        if (clipStartTime == 0) {
            clipStartTime = System.currentTimeMillis();
            postClipStart(null);
        }
    }

    /**
     * Checks if clip end event should be emitted.
     * 
     * @return true if clipStartTime has been set (clip was started)
     */
    protected boolean canEmitClipEnd() {
        // True from the first emitClipStartIfNeeded until resetClipState.
        return clipStartTime > 0;
    }

    /**
     * Resets clip tracking state.
     */
    protected void resetClipState() {
        clipStartTime = 0;
    }

    /**
     * Logs a repeat mode change with player ID prefix.
     * 
     * @param modeName name of the repeat mode
     */
    protected void logRepeatModeChange(String modeName) {
        AviaLog.d(logPrefix() + "Repeat mode changed to: " + modeName);
    }

    /**
     * Logs a video size change with player ID prefix.
     * 
     * @param width video width in pixels
     * @param height video height in pixels
     */
    protected void logVideoSizeChange(int width, int height) {
        AviaLog.d(logPrefix() + "Video size changed: " + width + "x" + height);
    }

    /**
     * Logs a player error with proper prefix.
     * 
     * @param message error message
     * @param throwable error exception (can be null)
     */
    protected void logPlayerError(String message, Throwable throwable) {
        AviaLog.e(logPrefix() + "Player error: " + message, throwable);
    }

    /**
     * Posts critical error event with logging.
     * 
     * @param errorMessage error description
     * @param throwable error exception (can be null)
     */
    protected void postCriticalError(String errorMessage, Exception throwable) {
        // A null cause is replaced with an AviaInternalException carrying the same message, so the
        // posted error always has a throwable.
        if (throwable == null) {
            throwable = new AviaInternalException(errorMessage);
        }
        AviaError.InternalPlayerError error = new AviaError.InternalPlayerError(errorMessage, throwable);
        AviaLog.e(logPrefix() + "Critical Error: " + errorMessage, throwable);
        postErrorCritical(error);
    }

    /**
     * Preloads a media item from a URI.
     * Automatically creates a basic resource configuration with repeat on and auto play off.
     * Convenience method for simple use cases.
     * 
     * @param resourceIdentifier URI to preload
     */
    public void preload(String resourceIdentifier) {
        // Create basic resource configuration
        UriResourceConfiguration configuration = new UriResourceConfiguration();
        // Builds a configuration with repeat on and autoplay off, then hands it to the abstract
        // preload.
        configuration.setUri(resourceIdentifier);
        configuration.setRepeat(true);
        configuration.setAutoPlay(false);
        
        // Call the main preload method with the configuration
        preload(configuration);
    }

    // ========================================
    // Abstract Methods - Player Lifecycle
    // ========================================

    /**
     * Set view for rendering
     */
    public abstract void setPlayerView(Object view);

    /**
     * Release player resources
     */
    public abstract void release();

    /**
     * Initialize player
     */
    public abstract void initializePlayer();

    // ========================================
    // Abstract Methods - Playback Control
    // ========================================

    /**
     * Start playback
     */
    public abstract void play();

    /**
     * Pause playback
     */
    public abstract void pause();

    /**
     * Stop playback
     */
    public abstract void stop();

    /**
     * Check if media is currently playing
     */
    public abstract boolean isPlaying();

    /**
     * Clear all media items from player
     */
    public abstract void clearMediaItems();

    /**
     * Preloads media for future playback without starting playback.
     * 
     * @param resourceConfiguration configuration containing resource/media details for preloading
     */
    public abstract void preload(AviaBaseResourceConfiguration resourceConfiguration);

    /**
     * Set repeat mode
     */
    public abstract void setRepeatMode(int repeatMode);

    // ========================================
    // Abstract Methods - Time Control
    // ========================================

    /**
     * Get current playback position
     */
    public abstract long getCurrentPosition();

    /**
     * Get total duration
     */
    public abstract long getDuration();

    /**
     * Seek to position
     */
    public abstract void seekTo(long positionMs);
}
