/*
 * Connects an AbstractAviaPlayer to the BLCore overlay-ad SDK. It starts the SDK, turns a creative
 * URL and an AviaAd into a JSON companion definition for showAdWithDefinition, and passes SDK
 * callbacks back to the player as overlay notifications. A call to start records the ad and either
 * shows it or queues it until BLInitialize arrives. The show goes through displayAd, which waits
 * out a delay counted from the last hide or destroy, and then processAd, which builds the JSON.
 * Player progress events feed updateAdTime, and end events call stop. The isInOverlay flag, set by
 * the open and selector callbacks and cleared by BLAdDestroyed or BLWebViewError, decides whether
 * progress and end events are acted on.
 */
package com.zalravio.android.avia.player.player.extension

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branelio.blsdk.BLCore.BLCore
import com.branelio.blsdk.BLCore.BLCoreEventListener
import com.branelio.blsdk.BLUtil.BLUtil
import com.google.common.collect.ImmutableList
import com.zalravio.android.avia.common.event.EventListener
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.event.AdEndEvent
import com.zalravio.android.avia.player.event.AdPodEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.BackgroundEvent
import com.zalravio.android.avia.player.event.ContentStartEvent
import com.zalravio.android.avia.player.event.DoneEvent
import com.zalravio.android.avia.player.event.ErrorCriticalEvent
import com.zalravio.android.avia.player.event.ForegroundEvent
import com.zalravio.android.avia.player.event.InitEvent
import com.zalravio.android.avia.player.event.ProgressEvent
import com.zalravio.android.avia.player.event.VideoViewChangedEvent
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Serves as the player event listener, the overlay query interface and the SDK delegate at once,
 * so a single instance owns all overlay state for one ad container.
 */
class AviaBranelioAdHandler(
    private val player: AbstractAviaPlayer,
    private val adContainerGroup: ViewGroup,
    private val configId: String,
    private val eventURL: String,
    private val appContext: Context,
    private val overrideKeyEvents: Boolean
) : EventListener<AviaEvent<*>>, AviaAdOverlay, BLCoreEventListener {
    companion object {
        // Branelio integration values
        const val BRANELIO_COMPANION_TYPE = "branelio"
        const val BRANELIO_API_FRAMEWORK_FOR_SDK = "branelio"
        /**
         * Written into the companion's "startTime" only when the ad's pod is a squeezeback pod.
         */
        const val BRANELIO_AD_START_TIME = 1
        // Default time to wait after 'BLAdDestroyed' before showing the ad (2 seconds)
        private const val SHOW_AD_DELAY_AFTER_DESTROY = 2000L

        // Companion resource types of Branelio Overlay Ad Companion
        @JvmField
        val COMPANION_RESOURCE_TYPES = ImmutableList.of(
            AviaVastCompanionResource.CompanionResourceTypeEnum.HTML,
            AviaVastCompanionResource.CompanionResourceTypeEnum.IFRAME
        )
        @JvmField
        val COMPANION_AD_URL_TOKENS = ImmutableList.of(".branelio.", ".html")
    }

    // Data class to hold pending ad request
    private data class PendingAdRequest(
        val creativeURL: String,
        val ad: AviaAd
    )

    /**
     * The URL and ad last passed to start; processAd reads these fields, not the queued
     * PendingAdRequest.
     */
    private var adUrl = ""
    private var currentAd: AviaAd? = null

    // Overlay ad duration in seconds, start time in milliseconds
    private var adDuration: Long? = 0
    /**
     * Set in start and read by BLOverlayDidOpen to work out progressOffset; stop resets it to 0.
     */
    private var startTime: Long = 0

    // Offset between calling 'start' and the overlay becoming visible (in milliseconds)
    private var progressOffset = 0L

    // Requested ad dimensions
    private var width = 0
    private var height = 0

    /**
     * Decides whether AdEndEvent and ProgressEvent are acted on and whether isAdOverlayVisible can
     * return true.
     */
    @Volatile
    private var isInOverlay: Boolean = false

    // Track SDK initialization state
    @Volatile
    private var isSdkInitialized = false

    // Pending ad request queue
    private var pendingAd: PendingAdRequest? = null

    // Track when BLAdDestroyed was last called (in milliseconds)
    private var blAdDestroyedTime: Long = 0

    // Track pending showAd runnable to allow cancellation
    private var pendingShowAdRunnable: Runnable? = null

    // Progress Event counter
    private var adProgressCount = 0

    /**
     * adIsSqueezingBack comes from the ad's pod, while inSqueezeback follows the SDK's
     * started/ended callbacks so that repeated callbacks are ignored.
     */
    private var adIsSqueezingBack: Boolean = false
    private var inSqueezeback = false

    init {
        // Building the handler already starts SDK initialization; isSdkInitialized becomes true
        // only when the BLInitialize callback arrives.
        initialize()
    }

    public fun initialize() {
        // The handler and context are passed as weak references, so the SDK's hold on them does
        // not keep them alive.
        BLCore.sharedManager().initFramework(
            configId,
            eventURL,
            WeakReference(this),
            WeakReference(appContext),
            overrideKeyEvents
        )
    }

    /**
     * Width and height are stored but are not read by processAd. If the SDK has not yet reported
     * BLInitialize, the request is queued and initialize is called again.
     */
    public fun start(
        creativeURL: String,
        ad: AviaAd,
        width: Int,
        height: Int
    ) {
        AviaLog.d("BL: Starting Branelio Ad: $creativeURL, isSdkInitialized=$isSdkInitialized, isInOverlay=$isInOverlay")
        startTime = AviaTime.now()

        // Removing the listener before adding it means repeated start calls do not pile up
        // registrations, and it also re-registers the listener after an end event has removed it.
        player.removeEventListener(this)
        player.addEventListener(this)

        // Initialize SDK if not already initialized
        if (!isSdkInitialized) {
            initialize()
        }

        adProgressCount = 1

        adUrl = creativeURL
        currentAd = ad

        this.width = width
        this.height = height

        // Process the ad if SDK is ready, otherwise queue it
        if (isSdkInitialized) {
            displayAd()
        } else {
            AviaLog.d("BL: SDK not initialized, queuing ad and initializing...")
            pendingAd = PendingAdRequest(creativeURL, ad)
        }
    }

    /**
     * Cancels any delayed show, resets the squeezeback and timing state, and hides the ad.
     * isInOverlay is left alone here; it is cleared by BLAdDestroyed.
     */
    public fun stop()
    {
        pendingShowAdRunnable?.let {
            player.removeFromMainThread(it)
            pendingShowAdRunnable = null
        }

        inSqueezeback = false
        adIsSqueezingBack = false
        adDuration = 0
        progressOffset = 0
        pendingAd = null

        AviaLog.d("BL: Stopping Branelio Ad, isInOverlay=$isInOverlay")
        startTime = 0
        // hideAd stamps blAdDestroyedTime, so the next displayAd waits out the delay counted from
        // this stop.
        hideAd()
        adContainerGroup.visibility = View.GONE
    }

    /**
     * Waits until showAdDelay milliseconds have passed since the last destroy or hide. Example
     * with the 2000 ms default: 500 ms elapsed gives 1500 remaining, so the show is scheduled;
     * 3000 ms elapsed gives max(0, -1000) = 0, so it runs at once.
     */
    private fun displayAd()
    {
        AviaLog.d("BL: Displaying Branelio Ad from URL=$adUrl, width=$width, height=$height")

        // If an ad was destroyed recently, delay the call (using configurable delay)
        // Otherwise, call immediately

        // Cancel any existing pending showAd runnable
        pendingShowAdRunnable?.let {
            // Only one delayed show may be outstanding, so a newer request replaces an older one.
            player.removeFromMainThread(it)
            pendingShowAdRunnable = null
        }

        // A null, zero or negative config value falls back to 2000 ms.
        val showAdDelay = (player.config.overlayAdDelay?.takeIf { it > 0 } ?: SHOW_AD_DELAY_AFTER_DESTROY)
        val timeSinceDestroy = if (blAdDestroyedTime == 0L) {
            // No ad destroyed yet, trigger immediately
            0L
        } else {
            val elapsed = AviaTime.now() - blAdDestroyedTime
            val targetTime = showAdDelay
            val remaining = max(0L, targetTime - elapsed)
            remaining
        }

        AviaLog.d("BL: Scheduling 'showAdWithDefinition' in ${timeSinceDestroy}ms (after 'BLAdDestroyed')")

        if (timeSinceDestroy > 0) {
            val runnable = Runnable {
                processAd()
            }
            pendingShowAdRunnable = runnable
            // The runnable is kept so that stop, a new displayAd or BLWebViewError can remove it
            // before it runs.
            player.runInMainThread(runnable, timeSinceDestroy)
        } else {
            // Immediate processing if no wait needed
            processAd()
        }
    }

    private fun processAd() {
        // Clear the pending runnable reference
        pendingShowAdRunnable = null

        // Integer division, so a duration of 30500 becomes 30. The result is null when there is no
        // current ad.
        adDuration = currentAd?.let { it.duration / 1000 }

        adIsSqueezingBack = currentAd?.adPod?.squeezeBack ?: false

        // Both tracking lists are sent empty.
        val trackingEvents = hashMapOf<String, Any>()
        trackingEvents["impression"] = mutableListOf<String>()
        trackingEvents["acceptInvitation"] = mutableListOf<String>()
        val companion = hashMapOf<String, Any>()
        companion["url"] = adUrl
        companion["trackingEvents"] = trackingEvents
        // The non-null assertion on adDuration depends on currentAd being non-null, which this
        // condition checks first.
        if (currentAd != null && currentAd?.adPod?.squeezeBack == true) {
            companion["startTime"] = BRANELIO_AD_START_TIME
            companion["adDuration"] = adDuration!!
        }

        val options = hashMapOf<String, Any>()
        options["apiFramework"] = BRANELIO_API_FRAMEWORK_FOR_SDK
        options["companion"] = companion
        // Produces JSON shaped like
        // {"apiFramework":"branelio","companion":{"url":...,"trackingEvents":{"impression":[],"acceptInvitation":[]}}},
        // with startTime and adDuration added only for squeezeback pods.
        val jsonString = BLUtil.sharedManager().convertObjectToJson(options)

        // For squeezeback ads, the player's current video view is passed to the SDK before the
        // show call.
        if (adIsSqueezingBack) {
            setVideoView(player.videoView)
        }

        val definition = HashMap<String, WeakReference<ViewGroup>>()
        // The SDK gets the container only through a weak reference under the key
        // "clientViewGroup".
        definition["clientViewGroup"] = WeakReference(adContainerGroup)

        AviaLog.d("BL: showAdWithDefinition, Companion string=$jsonString, squeezingBack=$adIsSqueezingBack, slau=${currentAd?.adPod?.slauValue}")
        // The container is made visible before the show call; stop sets it back to GONE.
        adContainerGroup.visibility = View.VISIBLE
        BLCore.sharedManager().showAdWithDefinition(definition, jsonString)
    }

    /**
     * Receives only the topics listed in topics(). Progress events are not logged because they
     * arrive continuously.
     */
    override fun onEvent(event: AviaEvent<*>) {

        val isProgressEvent = event is ProgressEvent

        if (!isProgressEvent)
            AviaLog.d("BL: Event->" + event.topic)

        when (event)
        {
            is InitEvent -> initialize()

            is BackgroundEvent ->
            {
                BLCore.sharedManager()?.let {
                    it.appDidEnterBackground()
                }
            }

            is ForegroundEvent ->
            {
                BLCore.sharedManager()?.let {
                    it.appDidEnterForeground()
                }
            }
            is AdEndEvent, is AdSqueezeBackEndEvent -> {
                // Acts only while the overlay is open: it sends the full adDuration as the final
                // ad time, then stops. The listener stays registered.
                if (isInOverlay)
                {
                    adDuration?.let {
                        updateAdProgress(it)
                    }
                    stop()
                }
            }
            is AdSqueezeBackPodEndEvent, is AdPodEndEvent, is ContentStartEvent, is DoneEvent, is ErrorCriticalEvent -> {
                // Pod end, content start, done and critical errors stop the ad and unregister the
                // listener; the next start registers it again.
                AviaLog.d("BL: End event received, stopping ad -> ${event.topic}")
                stop()
                player.removeEventListener(this)
            }
            else -> {
                if (event is ProgressEvent)
                {
                    // Progress is forwarded only while the overlay is open, and only for
                    // squeezeback ads or when the player reports an ad playing.
                    if (isInOverlay && (adIsSqueezingBack || event.playerInfo?.ad != null))
                    {
                        // Position is converted to whole seconds, so 12400 becomes 12. Positions
                        // past adDuration are dropped.
                        val progressTime = event.playerInfo?.let { it.adPosition / 1000 }
                        val durationTime = adDuration
                        if (progressTime != null && durationTime != null && progressTime <= durationTime) {
                            updateAdProgress(progressTime)
                        }
                    }
                }
                else if (event is VideoViewChangedEvent)
                {
                    setVideoView(player.videoView)
                }
            }
        }
    }

    /**
     * Adds the whole seconds of progressOffset to the position, so position 12 with an offset of
     * 2300 ms sends 14. adDuration must be non-null here; stop resets it to 0, so after stop only
     * a total of 0 passes the check.
     */
    public fun updateAdProgress(position: Long)
    {
        var progressInSeconds = position + (progressOffset / 1000)
        if (progressInSeconds <= adDuration!!) {
            BLCore.sharedManager().updateAdTime(progressInSeconds.toFloat())
            AviaLog.d("BL: Ad Time=$progressInSeconds")
        }
    }

    public fun setVideoView(videoView: Any?) {
        // Null values and objects that are not Views are ignored.
        videoView?.let {
            if (it is View)
                BLCore.sharedManager().setPlayerView(it)
        }
    }

    fun resizeVideoView(width: Int, height: Int)
    {
        AviaLog.d("BL: Resize Ad View-> $width x $height")
        // The SDK ad view is given a frame of exactly width by height with no margins.
        val videoLP = FrameLayout.LayoutParams(width, height)
        videoLP.setMargins(0, 0, 0, 0)

        BLCore.sharedManager()!!.updateAdViewFrame(videoLP as ViewGroup.LayoutParams)
    }

    // Supported event topics
    override fun topics(): List<String> {
        // These strings must match the event classes handled in onEvent, or those branches never
        // fire.
        return listOf(
            "AdEndEvent",
            "AdPodEndEvent",
            "AdSqueezeBackEndEvent",
            "AdSqueezeBackPodEndEvent",
            "ContentStartEvent",
            "DoneEvent",
            "ErrorCriticalEvent",
            "BackgroundEvent",
            "ForegroundEvent",
            "InitEvent",
            "ProgressEvent",
            "VideoViewChangedEvent"
        )
    }

    override fun isAdOverlayVisible(): Boolean
    {
        // True only while this handler thinks it is in the overlay and the SDK reports either the
        // overlay or the microsite as open.
        if (isInOverlay && BLCore.sharedManager() != null)
        {
            return BLCore.sharedManager().coreAdState.isOverlayOpen() || isAdOverlayExpanded()
        }

        return false
    }

    override fun isAdOverlayExpanded(): Boolean
    {
        return BLCore.sharedManager().coreAdState.isMicrositeOpen()
    }
    /** DELEGATE METHODS  */

    override fun BLInitialize(libVerson: String) {
        // Marks the SDK ready, tells the player overlays can be used, and then shows any ad that
        // start had queued.
        AviaLog.d("BL: BLInitialize() - Lib version: $libVerson")
        isSdkInitialized = true
        player.postAdOverlayReady()

        // Process any pending ad that was queued while SDK was initializing
        startPendingAd()
    }

    private fun startPendingAd()
    {
        // The queued record only signals that a show is owed; displayAd takes adUrl and currentAd
        // from the latest start.
        pendingAd?.let { pending ->
            AviaLog.d("BL: Processing queued ad after SDK init: ${pending.creativeURL}")
            pendingAd = null

            displayAd()
        }
    }

    /**
     * With the flag false and the queue cleared, a later start calls initialize again and queues
     * its ad afresh.
     */
    override fun BLInitializeFailed(libVerson: String, message: String) {
        val error = "BLInitializeFailed() - Lib version: $libVerson, message: $message"
        AviaLog.w(error)
        isSdkInitialized = false
        // Clear pending ad since we can't process it without SDK
        pendingAd = null
        // Drop the pending showAd runnable reference
        pendingShowAdRunnable = null
        player._sendException(false, AviaError.OverlayAdError(error))
    }

    override fun BLOverlayDidOpen() {
        AviaLog.d("BL: BLOverlayDidOpen()")
        isInOverlay = true
        // Time in milliseconds from start to the overlay opening. For example, a start at 1000 and
        // an open at 3500 gives 2500, which updateAdProgress adds to later positions.
        progressOffset = AviaTime.now() - startTime
        player.postAdOverlayStart(adUrl)

        adContainerGroup.visibility = View.VISIBLE
    }

    override fun BLOverlayDidClose() {
        AviaLog.d("BL: BLOverlayDidClose()")
    }

    /**
     * Opening the microsite pauses playback, hides the video view and moves focus into the ad
     * container.
     */
    override fun BLMicrositeDidOpen() {
        AviaLog.d("BL: BLMicrositeDidOpen()")
        player.pause(true)
        player.postAdOverlayExpand()

        (player.videoView as? View)?.let {
            it.visibility = View.GONE
        }

        requestBLFocus()
    }

    /**
     * Reverses BLMicrositeDidOpen: resumes playback, hides the ad and shows the video view again.
     */
    override fun BLMicrositeDidClose() {
        AviaLog.d("BL: BLMicrositeDidClose()")
        player.play(true)
        player.postAdOverlayCollapse()
        hideAd()

        (player.videoView as? View)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * A selector counts as being in the overlay even if BLOverlayDidOpen did not fire first.
     */
    override fun BLSelectorOpen() {
        AviaLog.d("BL: BLSelectorOpen()")
        isInOverlay = true
        player.pause(true)
        player.postAdOverlayEngaged()
        requestBLFocus()
    }

    override fun BLSelectorCompleted() {
        AviaLog.d("BL: BLSelectorCompleted()")
        // When the selector completes, playback resumes and the ad is hidden, which also restarts
        // the show delay.
        player.play(true)
        player.postAdOverlayData("BLSelectorCompleted")
        hideAd()
    }

    override fun BLRaiseEvent(data: String) {
        AviaLog.d("BL: BLRaiseEvent(): $data")
        player.postAdOverlayData("BLRaiseEvent:$data")
    }

    override fun BLSqueezebackStarted() {

        // The inSqueezeback guard means repeated started callbacks post data and report an error
        // only once per started/ended pair.
        if (!inSqueezeback) {

            inSqueezeback = true
            AviaLog.d("BL: BLSqueezebackStarted()")
            player.postAdOverlayData("BLSqueezebackStarted")

            // A squeezeback from the SDK on an ad whose pod is not squeezeback is reported to the
            // player as a non-critical overlay error.
            if (!adIsSqueezingBack) {
                AviaLog.d("BL: BLSqueezebackStarted() - Not a Squeezeback Ad")
                val message = "BLSqueezebackStarted() - Not a Squeezeback Ad"
                player._sendException(false, AviaError.OverlayAdError(message))
            }
        }
    }

    override fun BLSqueezebackEnded()
    {
        // Only acts after a matching BLSqueezebackStarted, so a stray ended callback does nothing.
        if (inSqueezeback) {

            inSqueezeback = false
            AviaLog.d("BL: BLSqueezebackEnded()")
            player.postAdOverlayData("BLSqueezebackEnded")

            if (!adIsSqueezingBack) {
                AviaLog.d("BL: BLSqueezebackEnded() - Not a Squeezeback Ad")
                val message = "BLSqueezebackEnded() - Not a Squeezeback Ad"
                player._sendException(false, AviaError.OverlayAdError(message))
            }
        }
    }

    override fun BLTrackersWarning(warning: String) {
        AviaLog.d("BL: BLTrackersWarning: $warning")
    }

    override fun BLManfiestRequested() {
        AviaLog.d("BL: BLManfiestRequested()")
        player.postAdOverlayData("BLManfiestRequested")
    }

    override fun BLManifestLoaded() {
        AviaLog.d("BL: BLManifestLoaded()")
        player.postAdOverlayData("BLManifestLoaded")
    }

    override fun BLManifestUnavailable() {
        AviaLog.d("BL: BLManifestUnavailable()")
        player.postAdOverlayData("BLManifestUnavailable")
    }

    override fun BLAdRequested() {
        AviaLog.d("BL: BLAdRequested()")
        player.postAdOverlayData("BLAdRequested")
    }

    override fun BLAdUnavailable() {
        AviaLog.d("BL: BLAdUnavailable()")
        player.postAdOverlayData("BLAdUnavailable")
    }

    /**
     * Reports the error, then clears the overlay flag, the current ad and any delayed show, so
     * progress and end events are ignored until a new overlay opens.
     */
    override fun BLWebViewError(message: String?) {

        val errorMessage = message ?: "Unknown error"
        AviaLog.w("BLWebViewError: $errorMessage")
        player._sendException(false, AviaError.OverlayAdError(errorMessage))

        isInOverlay = false

        currentAd = null

        // Cancel the pending showAd runnable
        pendingShowAdRunnable?.let {
            player.removeFromMainThread(it)
            pendingShowAdRunnable = null
        }
    }

    /**
     * The destroy time is recorded even when no overlay is open, so displayAd always counts its
     * delay from the latest destroy.
     */
    override fun BLAdDestroyed() {

        // Record the time when the ad is destroyed, before doing any cleanup work
        blAdDestroyedTime = AviaTime.now()

        // Clearing isInOverlay here means the end notifications are posted once per open overlay.
        if (isInOverlay) {

            AviaLog.d("BL: BLAdDestroyed()")
            isInOverlay = false

            currentAd = null

            player.postAdOverlayEnd()
            player.postAdOverlayData("BLAdDestroyed")
        }
    }

    override fun BLAdLoaded() {
        AviaLog.d("BL: BLAdLoaded()")
        player.postAdOverlayData("BLAdLoaded")
    }

    override fun BLPlayerSpotFirstQuartile() {
        AviaLog.d("BL: BLPlayerSpotFirstQuartile()")
        player.postAdOverlayData("BLPlayerSpotFirstQuartile")
    }

    override fun BLPlayerSpotMidPointQuartile() {
        AviaLog.d("BL: BLPlayerSpotMidPointQuartile()")
        player.postAdOverlayData("BLPlayerSpotMidPointQuartile")
    }

    override fun BLPlayerSpotThirdQuartile() {
        AviaLog.d("BL: BLPlayerSpotThirdQuartile()")
        player.postAdOverlayData("BLPlayerSpotThirdQuartile")
    }

    override fun BLPlayerSpotCompleteQuartile() {
        AviaLog.d("BL: BLPlayerSpotCompleteQuartile()")
        player.postAdOverlayData("BLPlayerSpotCompleteQuartile")
    }

    // *** PRIVATE METHODS ***

    private fun requestBLFocus() {
        // Focus goes to the container's first child. This is skipped for squeezeback ads and when
        // the container is empty.
        if (!adIsSqueezingBack && adContainerGroup.childCount > 0) {
            adContainerGroup.getChildAt(0)?.requestFocus()
        }
    }

    private fun hideAd() {
        try {
            // The hide time is stamped only if hideAd does not throw; exceptions are logged and
            // swallowed, so stop always goes on to hide the container.
            BLCore.sharedManager().hideAd()

            // Record the time when the ad was hidden/destroyed for delay handling
            blAdDestroyedTime = AviaTime.now()
        } catch (e: Exception) {
            AviaLog.e("BL: Error hiding ad", e)
        }
    }
}
