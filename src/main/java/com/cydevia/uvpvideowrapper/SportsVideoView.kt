/*
 * Wraps a video player in an Android FrameLayout that owns the surface, subtitle and ad container
 * views and drives the player through play, pause, suspend, resume and destroy. Calls come from
 * the host (play, bindToPlayer, mute and caption setters), from the MediaController interface,
 * from the view's attach and detach, and from two lifecycle observers: one on an optional host
 * LifecycleOwner and one on the whole process. Player callbacks are relayed to a weakly held
 * StateListener, mostly posted to the main thread. When the app stays in the background long
 * enough, the player is destroyed and its config and position are saved. The next resume of the
 * host rebuilds the player from that saved config.
 */
package com.cydevia.uvpvideowrapper

import android.content.Context
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.text.CueGroup

import cydevia.com.uvpvideowrapper.R
import cydevia.com.uvpvideowrapper.databinding.VideoFrameBinding

import com.zalravio.android.avia.tracking.AviaTracking

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

@Suppress("UNUSED")
class SportsVideoView : FrameLayout, MediaController.MediaPlayerControl, LifecycleObserver {
    /**
     * The hex hash code makes the log tag unique per view instance, so log lines from several
     * players on screen can be told apart.
     */
    private val lifecycleTag = "SportsVideoView-lc:@${Integer.toHexString(hashCode())}"

    @Suppress("PrivatePropertyName")
    companion object {
        private const val TAG = "SportsVideoView"
        /**
         * A sentinel for appBackgroundSessionDurationMinutes: play() then never registers the
         * process observer, and onStop() only logs.
         */
        const val APP_BACKGROUND_DURATION_DISABLED = -1

        /**
         * The number of minutes the video player is kept alive while the app is in the background
         * before the player is destroyed.
         * Set to 0 to destroy it as soon as the app stops, or to APP_BACKGROUND_DURATION_DISABLED to never destroy it.
         * Default is 15.
         */
        var appBackgroundSessionDurationMinutes = 15

        fun isConfigured(): Boolean {
            return UVPVideoPlayer.isUvpConfigConfigured()
        }

        private const val STATE_CLOSED_CAPTION = "closedCaptioning"
        private const val STATE_MUTE = "mute"
        /**
         * A single daemon Timer shared by every SportsVideoView, created on first use. Its tasks
         * run off the main thread, so each task posts its work back through the view.
         */
        private val destroyTimer by lazy { Timer(true) }
    }

    private lateinit var binding: VideoFrameBinding
    private var mShowFirstFrameTimeToast = false
    /**
     * Set by play() and cleared to 0 by the first playerReady, so the first-frame toast appears at
     * most once per play() call.
     */
    private var startPlayTime: Long = 0
    private var mediaController: MediaController? = null

    private var paddingForOnScreenDetection = 0 //NOTE: added to the getLocationInWindow() position
    /**
     * Read once from the system display metrics in init(), and then compared against the window Y
     * position in isOffScreen().
     */
    private var screenHeightPixels = 0

    /**
     * Kept so that abandonAudioFocus() releases the same request object that getAudioFocus()
     * registered.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var audioManager: AudioManager? = null

    var centerCrop = false
    /**
     * Null before the first play or bind, after destroy(), and after a background destroy in
     * destroyAfterStop(). Every use goes through a safe call or a null check for that reason.
     */
    var player: IVideoPlayer? = null
        private set

    /**
     * Held weakly, so the view does not keep the listener alive. Once the listener is collected,
     * getRealStateListener() returns null and every callback is silently dropped.
     */
    private var stateListener: WeakReference<StateListener>? = null
    private var lifecycleContainerHolder: IVideoPlayerLifecycleContainer? = null

    /**
     * Written by destroyAfterStop() and read by lifeCycleResume(), so a player that was
     * user-paused before the background destroy comes back paused.
     */
    internal var wasPlayerPausedOnAppStop = false
    /**
     * At most one pending background-destroy task per view. It is cancelled on process resume, on
     * a new onStop() and on lifeCycleDestroy().
     */
    internal var destroyTimerTask: TimerTask? = null

    /**
     * Config saved when the player is destroyed while the app is in the background.
     * Used to recreate the player when the view resumes
     */
    internal var configFromAppBackground: IPlayVideoConfig? = null
    private var onAdContainerClickedListener: AdContainer.OnAdContainerClickListener? = null

    /**
     * Weak, so the view does not keep a Fragment alive. isRunning() treats a cleared reference as
     * not running and a never-set reference as running.
     */
    private var lifeCycleOwnerWeakRef: WeakReference<LifecycleOwner>? = null

    /**
     * by default, we pause when the ON_PAUSE event is received and resume at the ON_RESUME event
     */
    private var eventToPause: Lifecycle.Event = Lifecycle.Event.ON_PAUSE
    /**
     * Only setControllingLifeCycleEvents() changes this pair, and it limits them to
     * ON_PAUSE/ON_STOP and ON_RESUME/ON_START.
     */
    private var eventToResume: Lifecycle.Event = Lifecycle.Event.ON_RESUME
    /**
     * The callbacks that declare a body (preroll, DAI, ID3, progress, caption cue) are optional
     * for implementers. All the others must be implemented.
     */
    interface StateListener {
        fun onBuffer(isBuffering: Boolean)
        fun onAudioFocusLost()
        fun onPlaybackComplete()
        fun onError(errorMsg: String?)
        fun onContentStarted()
        fun onPlayerReady()
        fun onPauseVideo(userRequested: Boolean)
        fun onResumeVideo(userRequested: Boolean)
        fun onVideoAdStateChanged(isAdPlaying: Boolean)
        fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?)
        fun onPrerollAdRequested(adUrlToAvia: String) {}
        fun onId3DataEvent(type: String?, owner: String?, event: String?) {}
        fun onDaiAdRequested(paramMap: MutableMap<String, String>) {}
        /**
         * A null return becomes an empty map in initPlayer's getTrackingParams.
         */
        fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>?
        fun getObstructions(view: SportsVideoView?): List<View?>?
        fun onPlayerDestroyed()
        fun onPlayerRecreated(player: IVideoPlayer)
        fun onContentProgress(currentPositionMs: Int, durationMs: Long) {}
        /**
         * Returning true tells the view the implementer rendered the cue itself, so the built-in
         * subtitle view is left unchanged for that cue.
         */
        fun onHandleCaptionCue(cue: CueGroup?): Boolean {return false}
    }

    @Suppress("UNUSED")
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        Logger.v(lifecycleTag, "init/inflate version:VideoWrapper_5.0.2")
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, which
        // is why the binding is bound to this rather than to an inflated child.
        LayoutInflater.from(context).inflate(R.layout.video_frame, this, true)
        binding = VideoFrameBinding.bind(this)

        // TODO: consider storing and monitoring changes in case of rotation, etc.
        screenHeightPixels = Resources.getSystem().displayMetrics.heightPixels

        // Ad container clicks are acted on only while an ad is playing. A custom listener from
        // setOnAdContainerClickedListener takes precedence; without one, the click is routed to
        // the view's own performClick().
        binding.adContainer.setOnAdContainerClickedListener(object : AdContainer.OnAdContainerClickListener {
            override fun onAdContainerClicked() {
                if (isAdPlaying()) {
                    onAdContainerClickedListener?.onAdContainerClicked() ?: performClick()
                }
            }
        })

        // Both attributes are read only when present, so a missing attribute keeps the field's
        // default of false rather than being overwritten.
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SportsVideoView)
            if (a.hasValue(R.styleable.SportsVideoView_displayFirstFrameTime)) {
                mShowFirstFrameTimeToast =
                    a.getBoolean(R.styleable.SportsVideoView_displayFirstFrameTime, false)
            }
            if (a.hasValue(R.styleable.SportsVideoView_centerCrop)) {
                centerCrop = a.getBoolean(R.styleable.SportsVideoView_centerCrop, false)
            }
            a.recycle()
        }
    }

    /**
     * optional method to set a custom click listener on the adcontainer
     */
    fun setOnAdContainerClickedListener(onAdContainerClickedListener: AdContainer.OnAdContainerClickListener) {
        this.onAdContainerClickedListener = onAdContainerClickedListener
    }

    /**
     * Pass the lifecycle owner (Fragment) during creation - this will handle pause/resume of video
     * in the fragment's in-lifecycle (PAUSE/RESUME)
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        // A null owner is ignored, and any earlier owner reference and its observer stay in place.
        if (owner == null) {
            return
        }

        lifeCycleOwnerWeakRef = WeakReference(owner)

        // Each call adds another observer to the given owner, and that observer routes events to
        // the eventToPause/eventToResume filters. ON_DESTROY always destroys, whatever the filters
        // are set to.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> lifeCycleResumeEvent()
                    Lifecycle.Event.ON_PAUSE -> lifeCyclePauseEvent()
                    Lifecycle.Event.ON_STOP -> lifeCycleStopEvent()
                    Lifecycle.Event.ON_START -> lifeCycleStartEvent()
                    Lifecycle.Event.ON_DESTROY -> lifeCycleDestroy()
                    else -> {} //none - nada
                }
            }
        })
    }

    fun getCurrentConfig(): IPlayVideoConfig? {
        return player?.getConfig()
    }

    fun setPaddingForOnScreenDetection(paddingForOnScreenDetectionInPixels: Int) {
        paddingForOnScreenDetection = paddingForOnScreenDetectionInPixels
    }

    fun lifeCycleDestroy() {
        // The view is destroyed first; cancelling the pending timer then stops a background
        // destroy from running later on this view.
        destroy(true)
        destroyTimerTask?.cancel()
        destroyTimerTask = null
    }

    /**
     * Hides the ad overlay and, when a player exists, destroys it, clears the container holder's
     * reference and notifies onPlayerDestroyed. Keep-screen-on and audio focus are released even
     * when no player exists, so calling it twice is harmless to those flags.
     */
    fun destroy(endSession: Boolean) {
        Logger.v(lifecycleTag, "destroy $endSession")
        binding.adContainer.visibility = View.GONE
        player?.let { myPlayer ->
            // the observer is removed on a later pass of the main loop, unless a new player exists by then
            post {
                if (player == null && appBackgroundSessionDurationMinutes != APP_BACKGROUND_DURATION_DISABLED) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(applicationLifeCycleObserver)
                }
            }
            // The player field is nulled only after the player's own destroy, and the listener is
            // notified last, so onPlayerDestroyed already sees player == null.
            myPlayer.destroy(endSession)
            player = null
            lifecycleContainerHolder?.clearVideoView()
            getRealStateListener()?.onPlayerDestroyed()
        }
        onPlayStop()
    }

    private fun getRealStateListener(): StateListener? {
        return stateListener?.get()
    }

    /**
     * Handy utility for VideoPlayer creation
     */
    fun createPlayerInstance(): IVideoPlayer {
        // The application context is used so the player does not hold this view's Activity
        // context.
        val newPlayer = UVPVideoPlayer(context.applicationContext)
        bindToPlayer(newPlayer)
        return newPlayer
    }

    /**
     * Binds a player to this view and resumes it if it already has a config
     */
    fun bindToPlayer(videoPlayer: IVideoPlayer) {
        Logger.v(lifecycleTag, "bindToPlayer $videoPlayer")
        // initPlayer registers this view's listener on the player before anything else, so
        // callbacks from the resume below already reach the StateListener.
        player = initPlayer(videoPlayer)
        player?.setCrop(centerCrop)
        // A player with no config, or a view not yet in a window, is only stored and initialized.
        // onAttachedToWindow or a later play() starts it.
        if (isAttached()) {
            if (player?.getConfig() != null) {
                player?.resumePlayer(binding.surfaceView)
                if (player?.isUserPaused() == true) {
                    player?.pauseVideo(false)
                } else {
                    player?.resumeVideo(false)
                    onPlayStart()
                }
                // The holder is only told about this view when it is not already the playing view,
                // which avoids redundant setVideoView calls.
                lifecycleContainerHolder?.let {
                    if (this != it.getPlayingView()) {
                        it.setVideoView(this)
                    }
                }
            }
        }
    }

    /**
     * Builds the VideoPlayerListener bridge. UI work is posted to the main thread through post{},
     * while progress, pause/resume, ad time, ID3 and request callbacks are forwarded on the
     * calling thread.
     */
    private fun initPlayer(videoPlayer: IVideoPlayer): IVideoPlayer {
        return videoPlayer.apply {
            init(object : VideoPlayerListener {
                // Warnings are only surfaced as a long toast when Logger.enabled is true;
                // otherwise they are discarded.
                override fun onWarning(message: String?) {
                    if (Logger.enabled) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }

                override fun onError(message: String?) {
                    Logger.w(TAG, "onError:$message")
                    post {
                        getRealStateListener()?.onError(message)
                    }
                }

                override fun playerReady() {
                    // Example: play() at t=10000 ms and playerReady at t=11250 ms give a toast of
                    // 1250 when displayFirstFrameTime is set. A second playerReady sees
                    // startPlayTime == 0 and shows nothing.
                    if (startPlayTime != 0L) {
                        if (mShowFirstFrameTimeToast) {
                            val time =
                                System.currentTimeMillis() - startPlayTime
                            Toast.makeText(
                                context,
                                "Time to first frame: $time",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        startPlayTime = 0
                    }
                    getRealStateListener()?.onPlayerReady()
                }

                override fun onClosedCaptionCues(cue: CueGroup?) {
                    post {
                        // A null cue group, or one with null cues, leaves the current subtitles on
                        // screen.
                        if (getRealStateListener()?.onHandleCaptionCue(cue) == true) return@post
                        cue?.cues?.let { cues ->
                            binding.subtitles.setCues(cues)
                        }
                    }
                }

                override fun contentProgress(
                    currentPositionSeconds: Int,
                    durationSeconds: Long
                ) {
                    getRealStateListener()?.onContentProgress(currentPositionSeconds, durationSeconds)
                }

                override fun onContentStarted() {
                    post {
                        getRealStateListener()?.onContentStarted()
                    }
                }

                override fun onPauseVideo(userRequested: Boolean) {
                    getRealStateListener()?.onPauseVideo(userRequested)
                }

                override fun onResumeVideo(userRequested: Boolean) {
                    getRealStateListener()?.onResumeVideo(userRequested)
                }

                override fun getTrackingParams(config: IPlayVideoConfig): Map<String, Any?> {
                    // The player always receives a non-null map; an absent listener or a null
                    // result both become emptyMap().
                    return getRealStateListener()?.getTrackingContextMap(config) ?: emptyMap()
                }

                override fun onPrerollAdRequested(adUrlToAvia: String) {
                    getRealStateListener()?.onPrerollAdRequested(adUrlToAvia)
                }

                override fun onDaiAdRequested(paramMap: Map<String, String>) {
                    // The listener's signature takes a MutableMap, so the read-only map is copied
                    // into one before it is handed over.
                    getRealStateListener()?.onDaiAdRequested(paramMap.toMutableMap())
                }

                override fun onBuffer(isBuffering: Boolean) {
                    post {
                        getRealStateListener()?.onBuffer(isBuffering)
                    }
                }

                override fun onPlaybackComplete() {
                    // The view destroys itself before notifying completion, so onPlayerDestroyed
                    // reaches the listener before onPlaybackComplete, and player is already null
                    // inside that callback.
                    destroy(true)
                    getRealStateListener()?.onPlaybackComplete()
                }

                override fun adStateChanged(isAdPlaying: Boolean) {
                    post {
                        // The ad overlay's visibility follows the ad state. Subtitles are cleared
                        // when an ad starts, so content captions do not stay over the ad.
                        binding.adContainer.visibility = if (isAdPlaying)
                            View.VISIBLE else View.GONE
                        getRealStateListener()?.onVideoAdStateChanged(isAdPlaying)
                        if (isAdPlaying) {
                            binding.subtitles.setCues(ArrayList())
                        }
                    }
                }

                override fun adTimeUpdated(
                    adLengthInMilli: Long,
                    adCurrentTimeInMilli: Long,
                    formattedTimeRemaining: String?
                ) {
                    getRealStateListener()?.onAdTimeUpdated(adLengthInMilli, adCurrentTimeInMilli, formattedTimeRemaining)
                }

                override fun onId3Event(type: String?, owner: String?, event: String?) {
                    getRealStateListener()?.onId3DataEvent(type, owner, event)
                }

                // Evaluated on each read. It returns null when no listener is set, and otherwise
                // whatever the listener reports for this view.
                override val adObstructions: List<View?>? get() {
                    getRealStateListener()?.let {
                        return it.getObstructions(this@SportsVideoView)
                    }
                    return null
                }
            })
        }
    }

    /**
     * Play a new video - will auto resume and/or set up lifecycle events if applicable
     */
    fun play(config: IPlayVideoConfig?, playerOverride: IVideoPlayer? = null, existingAviaTracking: AviaTracking? = null) {
        // A null config is ignored without logging or any callback.
        if (config == null) {
            return
        }
        Logger.v(lifecycleTag, "play (${config.mpxRefId})")
        // Registering the process observer here pairs with its removal in destroyAfterStop() and
        // in destroy()'s posted check. Adding the same observer again is a no-op for the lifecycle
        // registry.
        if (appBackgroundSessionDurationMinutes != APP_BACKGROUND_DURATION_DISABLED) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifeCycleObserver)
        }
        if (player == null) {
            // A player that already exists is reused; otherwise the override is initialized with
            // this view's listener and crop mode, or a new UVPVideoPlayer is created.
            player = playerOverride?.let { initPlayer(it).apply { setCrop(centerCrop) } } ?: createPlayerInstance()
        }
        lifecycleContainerHolder?.let { containerHolder ->
            containerHolder.setVideoView(this)
        }
        startPlayTime = System.currentTimeMillis()
        // A player that already has a config is not asked to play again, so a second play() on a
        // configured player only re-registers and re-requests focus; it does not switch content.
        if (player?.getConfig() == null) {
            player?.play(binding.surfaceView,
                config, binding.adContainer, existingAviaTracking)
        }
        // Keep-screen-on and audio focus are set up even if the player call above was skipped.
        onPlayStart()
    }

    /**
     * Observes the whole process, not the host Fragment. On process stop it destroys the player
     * now, later, or never, based on appBackgroundSessionDurationMinutes read at stop time.
     */
    private val applicationLifeCycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_STOP -> onStop()
                Lifecycle.Event.ON_RESUME -> onResume()
                else -> {} //nada
            }
        }

        private fun onStop() {
            Logger.w(lifecycleTag, "application stopped! destroy delay ${appBackgroundSessionDurationMinutes} minutes")

            when(appBackgroundSessionDurationMinutes) {
                APP_BACKGROUND_DURATION_DISABLED -> {
                    Logger.w(lifecycleTag, "player destruction not enabled") //do nada
                }
                0 -> { //just destroy it now!
                    destroyAfterStop()
                }
                else -> { //destroy later
                    destroyTimerTask?.cancel()
                    destroyTimerTask = null
                    val observer = this //this is a pointer for the timer task, it really is the same object as this
                    val task = object : TimerTask() {
                        override fun run() {
                            post { //to main thread
                                observer.destroyAfterStop()
                            }
                        }
                    }
                    // Example: with the default of 15 minutes, the task fires after
                    // TimeUnit.MINUTES.toMillis(15) = 900000 ms unless onResume() cancels it
                    // first.
                    destroyTimer.schedule(task, TimeUnit.MINUTES.toMillis(appBackgroundSessionDurationMinutes.toLong()))
                    destroyTimerTask = task
                }
            }
        }

        private fun onResume() {
            // Only cancels the pending destroy. If the destroy already ran, the player is rebuilt
            // by lifeCycleResume() on the host's resume event, not here.
            destroyTimerTask?.let { timerTask ->
                Logger.w(lifecycleTag, "application resumed after destroy task set, cancelling")
                timerTask.cancel()
            }
            destroyTimerTask = null
        }

        fun destroyAfterStop() {
            // Removing itself first means later process stops do nothing until play() registers
            // the observer again. Only a player that has a config has its state saved.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            if (isConfiguredToPlay()) { //ok we are still working?
                //for the first step of lifeCycleResume()
                player?.let { currentPlayer ->
                    configFromAppBackground = currentPlayer.getConfig()
                    wasPlayerPausedOnAppStop = currentPlayer.isUserPaused() //for the second step of lifeCycleResume()
                    if (currentPlayer.isContentStarted()) {
                        // The position is saved only once content has started, so a player still
                        // in a preroll ad restarts from the config's own seek position.
                        configFromAppBackground?.seekToPosition = currentPlayer.getCurrentPosition()
                    }
                    currentPlayer.destroy(true) //the view's destroy() is not used here, so no onPlayerDestroyed is reported
                    player = null
                }
            }
        }
    }

    /**
     * Used by the scroll listener: a missing owner counts as running, a collected owner as not
     * running, and otherwise the owner must be at least RESUMED.
     */
    private fun isRunning(): Boolean {
        val ownerRef = lifeCycleOwnerWeakRef
        if (null == ownerRef) {
            //we ALLOW the caller NOT to supply lifecycleowner, so what can we do really?
            Logger.v(lifecycleTag, "Caller did not provide a lifecycleowners, so assuming he is still running!")
            return true
        }
        val lifecycleOwner = ownerRef.get()
        if (null == lifecycleOwner) {
            Logger.v(lifecycleTag,"Lifecycle owner is null!")
            return false
        }
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * This returns TRUE when the top of the view is outside of the window's visible height
     */
    fun isOffScreen(): Boolean {
        // Example: padding 100 and a window Y of 900 give 1000, which is on screen for a 1920 px
        // screen. A Y of 0 or below is forced to 0 and reported as off screen, and so is any value
        // above screenHeightPixels.
        val locationOnScreen = IntArray(2) // an array of X,Y coordinates
        getLocationInWindow(locationOnScreen)
        locationOnScreen[1] =
            if (locationOnScreen[1] > 0) locationOnScreen[1] + paddingForOnScreenDetection else 0

        return locationOnScreen[1] <= 0 || locationOnScreen[1] > screenHeightPixels
    }

    /**
     * Audio focus is requested only when the player is not muted. setIsMuted() takes and releases
     * focus when the mute state changes.
     */
    private fun onPlayStart() {
        player?.apply {
            keepScreenOn = true
            if (!isMuted()) {
                getAudioFocus()
            }
        }
    }

    /**
     * Called on every pause, suspend and destroy path, so the screen may turn off and other apps
     * regain audio.
     */
    private fun onPlayStop() {
        keepScreenOn = false
        abandonAudioFocus()
    }

    /**
     * Builds a new AUDIOFOCUS_GAIN request each time for movie-type media. Delayed focus gain is
     * accepted, and the request asks to pause rather than duck, so losses reach afChangeListener.
     */
    private fun getAudioFocus() {
        audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)               // for a video
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE) // for a video; there is MUSIC as well.
            .build()
        focusRequest =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(playbackAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setWillPauseWhenDucked(true)
            .setOnAudioFocusChangeListener(afChangeListener)
            .build()
        focusRequest?.let {
            audioManager?.requestAudioFocus(it)
        }
    }

    @Suppress("DEPRECATION")
    private fun abandonAudioFocus() {
        // Focus is released only if a request is held, and both fields are reset so the next play
        // builds a fresh request.
        focusRequest?.let {
            audioManager?.abandonAudioFocusRequest(it)
            focusRequest = null
        }
        audioManager = null
    }

    ////// [START]  lifecycle methods

    /**
     * Selects which lifecycle event pauses the player (ON_PAUSE or ON_STOP) and which resumes it (ON_RESUME or ON_START).
     * onContainerPaused() and onContainerResumed() can also be called from the outside when you want the player to react.
     */
    fun setControllingLifeCycleEvents(eventToPause: Lifecycle.Event, eventToResume: Lifecycle.Event) {
        // Example: (ON_STOP, ON_START) and (ON_PAUSE, ON_RESUME) are accepted, while (ON_DESTROY,
        // ON_RESUME) or (ON_PAUSE, ON_CREATE) throw RuntimeException.
        if (!(eventToPause == Lifecycle.Event.ON_PAUSE || eventToPause == Lifecycle.Event.ON_STOP)
                || !(eventToResume == Lifecycle.Event.ON_RESUME || eventToResume == Lifecycle.Event.ON_START)) {
            throw RuntimeException("SportsVideoView - setControllingLifeCycleEvents, received invalid params.")
        }
        this.eventToPause = eventToPause
        this.eventToResume = eventToResume
    }

    /**
     * The four event handlers act only when the event matches the configured pair. With the
     * default pair, ON_STOP and ON_START from the owner are logged and otherwise ignored.
     */
    private fun lifeCyclePauseEvent() {
        Logger.v(lifecycleTag, "lifeCyclePauseEvent")
        if (Lifecycle.Event.ON_PAUSE == eventToPause) {
            lifeCyclePause()
        }
    }

    private fun lifeCycleResumeEvent() {
        Logger.v(lifecycleTag, "lifeCycleResumeEvent")
        if (Lifecycle.Event.ON_RESUME == eventToResume) {
            lifeCycleResume()
        }
    }

    private fun lifeCycleStartEvent() {
        Logger.v(lifecycleTag, "lifeCycleStartEvent")
        if (Lifecycle.Event.ON_START == eventToResume) {
            lifeCycleResume()
        }
    }

    private fun lifeCycleStopEvent() {
        Logger.v(lifecycleTag, "lifeCycleStopEvent")
        if (Lifecycle.Event.ON_STOP == eventToPause) {
            lifeCyclePause()
        }
    }

    fun onContainerPaused() {
        Logger.v(lifecycleTag, "onContainerPaused")
        lifeCyclePause()
    }

    fun seekToLive() {
        player?.seekToLive()
    }

    /**
     * The player is paused with userRequested false before it is suspended, so the user-paused
     * flag is left intact for the resume logic.
     */
    private fun lifeCyclePause() {
        player?.apply {
            pauseVideo(false)
            suspendPlayer()
            onPlayStop()
        }
    }

    fun onContainerResumed() {
        Logger.v(lifecycleTag, "onContainerResumed")
        lifeCycleResume()
    }
    /**
     * With a player, it resumes onto the surface and keeps a user pause. Without a player, a
     * config saved by destroyAfterStop() is replayed and the listener gets onPlayerRecreated.
     * Nothing happens while the view is not attached.
     */
    private fun lifeCycleResume() {
        //after destroy() before play() the player can be null so we must acount for this
        if (isAttached()) {
            player?.let { currentPlayer ->
                if (currentPlayer.getConfig() != null) {
                    currentPlayer.resumePlayer(binding.surfaceView)
                    if (currentPlayer.isUserPaused()) {
                        currentPlayer.pauseVideo(false)
                    } else { //resume suspended player on (well, foreground)
                        currentPlayer.resumeVideo(false)
                        onPlayStart()
                    }
                }
            } ?: run {
                // The saved config carries any seek position set in destroyAfterStop(), so
                // playback continues near where it stopped.
                val cfg = configFromAppBackground
                if (cfg != null) {
                    play(cfg)
                    player?.let {
                        getRealStateListener()?.onPlayerRecreated(it)
                    }
                    configFromAppBackground = null
                    //restore paused state
                    if (wasPlayerPausedOnAppStop) {
                        // The pause is applied after play(), so a player that was user-paused
                        // before the background destroy comes back paused; the start and focus
                        // request from play() still run first.
                        player?.pauseVideo(false)
                    }
                }
            }
        }
    }

    ////// [END]  lifecycle methods

    fun hasClosedCaption(): Boolean {
        return player?.hasClosedCaption() ?: false
    }

    fun setCaptionSize(unit: Int, size: Float) {
        binding.subtitles.setFixedTextSize(unit, size)
    }

    /**
     * Without a player, this only logs an error and changes neither the subtitle view nor the
     * player. With one, it toggles the subtitle view and also sends the state change to the
     * player.
     */
    fun setClosedCaptionsEnabled(enabled: Boolean) {
        if (player == null) {
            Logger.e(TAG, "setClosedCaptionsEnabled BEFORE a player is ready, captions won't be enabled")
            return
        }
        binding.subtitles.visibility =  if (enabled) View.VISIBLE else View.GONE
        player?.setClosedCaptionsEnabled(enabled)
        player?.sendStateChange(STATE_CLOSED_CAPTION, enabled)
    }

    /**
     * Mirrors lifeCycleResume() for a view that is reattached, for example on scroll back into a
     * list. Only a player that already has a config is resumed.
     */
    override fun onAttachedToWindow() {
        Logger.v(lifecycleTag, "onAttachedToWindow")
        super.onAttachedToWindow()
        if (getCurrentConfig() != null) {
            player?.apply {
                resumePlayer(binding.surfaceView)
                if (isUserPaused()) {
                    pauseVideo(false)
                } else { //resume suspended player on appearance
                    resumeVideo(false)
                    onPlayStart()
                }
            }
            lifecycleContainerHolder?.let {
                if (this != it.getPlayingView()) {
                    it.setVideoView(this)
                }
            }
        }
    }

    /**
     * A configured player is paused and suspended but kept, so reattaching can resume it. An
     * unconfigured one is destroyed. The container holder is cleared only if it points at this
     * view.
     */
    override fun onDetachedFromWindow() {
        Logger.v(lifecycleTag, "onDetachedFromWindow")
        viewTreeObserver.removeOnScrollChangedListener(globalScrollListener)
        if (player != null && isConfiguredToPlay()) {
            player?.pauseVideo(false)
            player?.suspendPlayer()
            onPlayStop()
            lifecycleContainerHolder?.let {
                if (this == it.getPlayingView()) {
                    it.clearVideoView()
                }
            }
        } else {
            destroy(true)
        }

        super.onDetachedFromWindow()
    }

    /**
     * Controls are toggled only once content has started, so taps during ads or before start do
     * nothing here; the event still goes to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
       mediaController?.let {
           if (isContentStarted()) {
               toggleMediaControlsVisiblity()
           }
       }
        return super.onTouchEvent(event)
    }

    private fun toggleMediaControlsVisiblity() {
        mediaController?.let {
            if (it.isShowing) {
                mediaController?.hide()
            } else {
                mediaController?.show()
            }
        }
    }

    /**
     * The controller starts hidden and is anchored to the parent when the parent is a View,
     * otherwise to this view. This view serves as its MediaPlayerControl.
     */
    fun setMediaController(controller: MediaController) {
        mediaController = controller
        mediaController?.hide()
        mediaController?.setMediaPlayer(this)
        mediaController?.setAnchorView(if (parent is View) parent as View else this)
    }

    @Deprecated("Prefer to set the LifeCycleOwner")
    fun setLifecycleContainer(container: IVideoPlayerLifecycleContainer?) {
        lifecycleContainerHolder = container
    }

    /**
     * Our handy listener to make externals happy
     */
    fun setStateListener(listener: StateListener) {
        // Replaces any earlier listener and holds the new one weakly, so the caller must keep its
        // own strong reference.
        stateListener = WeakReference(listener)
    }

    fun isMuted(): Boolean {
        return player?.isMuted() ?: false
    }

    /**
     * Without a player, nothing happens. Muting releases audio focus and unmuting requests it,
     * before the player is told; the state change is always sent to the player. isUserInitiated is
     * accepted but not read here.
     */
    fun setIsMuted(isMuted: Boolean, isUserInitiated: Boolean = true) {
        player?.let {
            if (isMuted) {
                abandonAudioFocus()
            } else {
                getAudioFocus()
            }
            it.setMute(isMuted)
            it.sendStateChange(STATE_MUTE, isMuted)
        }
    }

    fun isUserPaused(): Boolean {
        return player?.isUserPaused() ?: false
    }

    fun isAttached(): Boolean {
        // Attachment is judged by the surface view's window token, which is null while the
        // hierarchy is not in a window.
        return binding.surfaceView.windowToken != null
    }

    fun isConfiguredToPlay(): Boolean {
        return getCurrentConfig() != null
    }

    /**
     * Acts only for a configured silent-autoplay video, and otherwise unregisters itself. When off
     * screen or the host is not running, it suspends and pauses. When back on screen, it resumes
     * once and then unregisters itself.
     */
    private val globalScrollListener: ViewTreeObserver.OnScrollChangedListener =
        object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (!isConfiguredToPlay() || getCurrentConfig()?.isSilentAutoPlay != true) {
                    viewTreeObserver.removeOnScrollChangedListener(this)
                    return
                }
                if (isOffScreen() || !isRunning()) {
                    Logger.v(lifecycleTag, "detected off screen - suspend")
                    player?.suspendPlayer()
                    player?.pauseVideo(false)
                } else {
                    Logger.v(lifecycleTag, "detected on screen - resume")
                    player?.resumePlayer(binding.surfaceView)
                    player?.resumeVideo(false)
                    onPlayStart()
                    viewTreeObserver.removeOnScrollChangedListener(this)
                }
            }
        }

    /**
     * Permanent and transient losses notify the listener and drop the held request. Other focus
     * changes, including gains, are ignored.
     */
    private val afChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                    Logger.v(TAG, "Audio focus loss")
                    getRealStateListener()?.onAudioFocusLost()
                    abandonAudioFocus()
                }
                else -> { }
            }
        }

    /**
     * The MediaController path passes userRequested true, unlike the lifecycle paths, so the
     * player can tell a user action from a system resume.
     */
    override fun start() {
        player?.apply {
            resumeVideo(true)
            onPlayStart()
        }
    }

    /**
     * A user pause from the controller also releases keep-screen-on and audio focus.
     */
    override fun pause() {
        player?.pauseVideo(true)
        onPlayStop()
    }

    /**
     * The player's Long duration is truncated to Int; without a player the duration is 0.
     */
    override fun getDuration(): Int {
        player?.let {
            return it.getDuration().toInt()
        }
        return 0
    }

    /**
     * Returns -1 with no player, which is distinct from a real position of 0.
     */
    override fun getCurrentPosition(): Int {
        player?.let {
            return it.getCurrentPosition()
        }
        return -1
    }

    /**
     * Negative positions are clamped, so seekTo(-500) seeks to 0.
     */
    override fun seekTo(position: Int) {
        Logger.v(lifecycleTag, "seekTo - pos: $position hasPlayer: ${player != null}")
        player?.seekTo(Math.max(0, position))
    }

    /**
     * An ad that is playing counts as playing, so the MediaController shows a pause state during
     * ads.
     */
    override fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false || player?.isAdPlaying() ?: false
    }

    fun sendStateChange(state: String, enabled: Boolean) {
        player?.sendStateChange(state, enabled)
    }

    fun isAdPlaying(): Boolean {
        player?.let { p ->
            return p.isAdPlaying()
        }
        return false
    }

    fun isInAd(): Boolean {
        player?.let { p ->
            return p.isInAd()
        }
        return false
    }

    fun isContentStarted(): Boolean {
        player?.let { p ->
            return p.isContentStarted()
        }
        return false
    }

    /**
     * No buffering progress or audio session is reported, so both of these MediaPlayerControl
     * queries return 0.
     */
    override fun getBufferPercentage(): Int {
        return 0
    }

    /**
     * Pausing is offered only for a configured player with no ad playing.
     */
    override fun canPause(): Boolean {
        return isPlaybackControllable()
    }

    override fun canSeekBackward(): Boolean {
        return isPlaybackSeekable()
    }

    override fun canSeekForward(): Boolean {
        return isPlaybackSeekable()
    }

    private fun isPlaybackControllable(): Boolean {
        return isConfiguredToPlay() && !isAdPlaying()
    }

    /**
     * Seeking also requires a non-live config; a null config yields false.
     */
    private fun isPlaybackSeekable(): Boolean {
        return isPlaybackControllable() && getCurrentConfig()?.let {
            !it.isLive
        } ?: false
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * A new list on each call with the surface and subtitle views.
     */
    // Property forms of the state checks, for the callers that read them as properties.
    val isConfiguredToPlay: Boolean @JvmName("configuredToPlay") get() = isConfiguredToPlay()
    val isAdPlaying: Boolean @JvmName("adPlaying") get() = isAdPlaying()
    val isMuted: Boolean @JvmName("muted") get() = isMuted()
    val isContentStarted: Boolean @JvmName("contentStarted") get() = isContentStarted()
    val isUserPaused: Boolean @JvmName("userPaused") get() = isUserPaused()
    val currentConfig: IPlayVideoConfig? @JvmName("currentConfigValue") get() = getCurrentConfig()
    val coreAdObstructionList: List<View> @JvmName("coreAdObstructions") get() = getCoreAdObstructionList()

    /**
     * The order is fixed: surface view first, then subtitles. Each call returns a new mutable
     * list, so changes to it do not affect the view.
     */
    fun getCoreAdObstructionList(): List<View> {
        val obstructions = arrayListOf<View>()

        obstructions.add(binding.surfaceView)
        obstructions.add(binding.subtitles)

        return obstructions
    }
}
