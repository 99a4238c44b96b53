package com.cydevia.ads

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.google.handleEventForNimbus
import com.valtator.lineitem.LinearPriceGranularity
import com.valtator.lineitem.LinearPriceMapping
import com.valtator.lineitem.applyDynamicPrice
import com.valtator.openrtb.request.Format
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.valtator.request.RequestManager
import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.coroutines.flow.StateFlow

/**
 * This is a view for managing the ad request/refresh lifecycle, with optional Amazon and Nimbus pre-bidding.
 *
 * Use of the [setLifecycleOwner] is required for any ad request or scheduled publisherAdView refresh to function.
 **/
class SportsAdView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    companion object {
        private const val CONTENT_URL = "content_url"
        private const val REFRESH_COUNT_PARAM = "mivr"
        private const val AMAZON_CONTENT_URL = "contentUrl"

        /**
         * When true, no ad requests are made
         */
        var disableAds = false

        /**
         * Global config with fallbacks, individual Ad Views can override
         */
        var globalConfig: SportsAdConfig? = null

        /**
         * Global provider of target params, applied before the params of individual Ad Views
         */
        var globalTargetParamProvider: SportsAdTargetParamProvider? = null

        /**
         * Provides Amazon slot ids for ad size combinations
         */
        var slotIdProvider: SportsAmazonSlotIdProvider? = null

        /**
         * Called to modify every ad request builder before the request is built
         */
        var requestBuilderModifier: SportAdViewRequestBuilderModifier? = null

        /**
         * While this flow's value is false, ad requests are deferred until [notifyPrivacyCmpLoaded] is called
         */
        var privacyCmpLoadedFlow: StateFlow<Boolean>? = null

        /** Function form of the [privacyCmpLoadedFlow] setter (callers use both). */
        @JvmName("setPrivacyCmpLoadedFlowFn")
        fun setPrivacyCmpLoadedFlow(flow: StateFlow<Boolean>?) {
            privacyCmpLoadedFlow = flow
        }

        /**
         * A view stays in this set until notifyPrivacyCmpLoaded, a successful retry or destroy
         * removes it. A set queues a view only once, and copy-on-write lets views add or remove
         * themselves while another thread iterates.
         */
        private val awaitingPrivacyLoadViews = CopyOnWriteArraySet<SportsAdView>()

        /**
         * Price granularity used to map Nimbus bids onto Google line items
         */
        val nimbusPriceMapping: LinearPriceMapping = LinearPriceMapping(
            LinearPriceGranularity(0, 500, 1),
            LinearPriceGranularity(500, 1000, 10),
            LinearPriceGranularity(1000, 2000, 50)
        )

        /**
         * Shared by all views and incremented only when a view first logs, so the number in a tag
         * follows the order of first log, not of creation.
         */
        private var instanceCount = 0
        /**
         * Enables logging and makes error() and the setup checks throw.
         */
        var DEBUG_MODE: Boolean = false

        /**
         * Call this once the privacy CMP has loaded to continue all ads whose load
         * requests have been deferred
         */
        fun notifyPrivacyCmpLoaded() {
            // Snapshot and clear before the posted retries run, so a view that defers again
            // re-enters the emptied set instead of being wiped by this clear.
            awaitingPrivacyLoadViews.toList().also { awaitingLoad ->
                awaitingPrivacyLoadViews.clear()
                awaitingLoad.forEach { loadAd ->
                    loadAd.post {
                        // Each retry runs on the view's own message queue rather than on the
                        // caller's thread.
                        loadAd.tryStartAdRequestAfterPrivacy()
                    }
                }
            }
        }
    }

    private var config: SportsAdConfig? = null

    // While true, startRequestFlow does nothing. It is cleared by the ad listener on load or
    // failure, or by an early validation return.
    private var requesting = false
    private var publisherAdView: AdManagerAdView? = null

    /**
     * SportsAdViews will call this to provide targeting parameters
     */
    var targetParamProvider: SportsAdTargetParamProvider? = null

    /**
     * The SportsAdView listener which will receive ad load callbacks
     */
    var listener: SportsAdViewListener? = null

    /**
     * @return The adSize of the ad loaded or null if nothing loaded
     */
    var lastLoadedAdSize: AdSize? = null
        private set

    private var lifecycleOwner: LifecycleOwner? = null

    // set to the current time when a refresh is scheduled
    private var lastRequestTime: Long? = null
    // Millis left of a refresh delay interrupted by pause. The next scheduleAdRefresh uses it
    // once, and null means the full refreshRate.
    private var remainingToRefresh: Long? = null
    // Timeout task of the latest pre-bid round. Its shouldRun flag is also cleared when a round
    // proceeds, so the timeout does not send a second request.
    private var adRequestTask: PrebidAdTimerTask? = null

    // Refresh interval in millis, null when refresh is disabled
    private var refreshRate: Long? = null
    // Counts scheduled refreshes only and is never reset. It is sent as REFRESH_COUNT_PARAM once
    // it is above zero.
    private var refreshCounter = 0

    // Logging
    private var tag: String? = null

    /**
     * block children from being interacted with from keyboard
     */
    init {
        // The ad children never take keyboard focus, but this container itself can.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * Clear any accessibility and input focus from the given ad view
     */
    private fun clearAdFocus(adView: View?) {
        adView?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
        adView?.clearFocus()
    }

    /**
     * Set the ad units config params
     */
    fun setSportsAdConfig(sportsAdConfig: SportsAdConfig?) {
        // This can fail only with DEBUG_MODE on, a lifecycle owner already set and no config yet.
        // With DEBUG_MODE off it never throws.
        check(
            !(lifecycleOwner != null &&
                    config == null &&
                    DEBUG_MODE),
        ) {
            "The sportsAdConfig should be set before setting the lifecycle owner to ensure the first config is honored"
        }
        config = sportsAdConfig
    }

    /**
     * Called when child view of activity is removed from the Window and pauses the child [AdManagerAdView] if present
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        publisherAdView?.pause()
    }

    /**
     * Called when child view of activity is added to the Window and resumes the child [AdManagerAdView] if present
     * If there is no child [AdManagerAdView] set a request will be sent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With an existing ad, attaching only resumes it. Without one, a request is tried, which
        // still needs visibility, a ready privacy CMP and a lifecycle owner.
        publisherAdView?.apply {
            resume()
        } ?: run {
            tryStartAdRequestAfterPrivacy()
        }
    }

    /**
     * Listen for changes to visibility and pause as necessary
     * If the new visibility is not [View.VISIBLE] then this is will also run
     * [pause]
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            if (publisherAdView == null) {
                // only start a request if no ad view has been created yet
                tryStartAdRequestAfterPrivacy()
            } else if (isLifecycleOwnerResumed()) {
                resume()
            }
        } else {
            pause()
        }
    }

    /**
     * Provide a lifecycle to this ad manager so it can dispose of
     * itself during resume/pause/destroy
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        // addObserver replays events up to the owner's current state. If the owner is already
        // resumed, ON_RESUME arrives here and starts a request with whatever config is set at this
        // moment.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Resume any part of the ad manager
     *
     * Call this from your fragment's or activity's onResume
     * This or [setLifecycleOwner] must be called in order to trigger refresh
     */
    fun resume() {
        info("resuming...")
        // With an ad present, resuming only restarts the refresh timer, and any delay saved by
        // pause is used first.
        publisherAdView?.also {
            it.resume()
            scheduleAdRefresh()
        } ?: run {
            // no ad view yet, start the request flow
            startRequestFlow()
        }
    }

    /**
     * Request the creation of a fresh ad, dropping any remaining refresh delay
     */
    fun requestNewAd() {
        remainingToRefresh = null
        // Ignored while a request is already in flight.
        startRequestFlow()
    }

    /**
     * Pause any part of the ad manager
     *
     * Call this from your fragment's or activity's onPause if your fragments are being kept
     * around on back navigation, otherwise you may call destroy in onDestroy
     */
    fun pause() {
        info("pausing...")
        publisherAdView?.pause()
        // The remaining delay is saved only once, so a second pause does not overwrite it.
        // Example: refreshRate 30_000 and last schedule 10 s ago gives 20_000. At 35 s ago the
        // result is -5_000, which becomes null, so resume waits the full interval.
        if (remainingToRefresh == null) {
            (lastRequestTime on refreshRate)?.let { (lastRequest, delay) ->
                val millisToRefresh = delay - (System.currentTimeMillis() - lastRequest)
                remainingToRefresh = if (millisToRefresh > 0) {
                    // The min caps the result at one interval if the clock moved backwards and
                    // elapsed time came out negative.
                    min(millisToRefresh, delay)
                } else {
                    null
                }
                info("Paused refreshing ad with seconds remaining ${millisToRefresh / 1000L}")
            }
        }
        removeCallbacks(refreshRunnable)
    }

    /**
     * This function exists to avoid memory leaks
     *
     * Consider calling this function from your fragment or activity onDestroy
     */
    fun destroy() {
        info("destroying...")
        // Drop the static reference so the queue no longer holds this view or its context.
        awaitingPrivacyLoadViews.remove(this)
        publisherAdView?.apply {
            appEventListener = null

            // prevent leaking the created ad listener because it may reference the fragment or activity
            adListener = object : AdListener() {}

            clearAdFocus(this)

            // release google resources
            destroy()
        }
        publisherAdView = null

        // Prevent leak through registered ad listener
        listener = null
        removeAllViews()

        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null

        removeCallbacks(refreshRunnable)
        // cancel does not stop a run already under way. The flag makes such a run return at once.
        adRequestTask?.let { task ->
            task.shouldRun = false
            task.cancel()
        }
        adRequestTask = null
    }

    private fun scheduleAdRefresh() {
        removeCallbacks(refreshRunnable)
        // With refresh disabled nothing is scheduled. A saved remaining delay is used once and
        // leaves lastRequestTime at the earlier schedule time.
        refreshRate?.let { delay ->
            remainingToRefresh?.let {
                postDelayed(refreshRunnable, it)
                remainingToRefresh = null
            } ?: run {
                lastRequestTime = System.currentTimeMillis()
                postDelayed(refreshRunnable, delay)
            }
        }
    }

    private val refreshRunnable = Runnable {
        // Incremented before the flow, so the refresh request carries the new count. It also
        // increments when the flow then skips.
        refreshCounter++
        startRequestFlow()
    }

    private fun startRequestFlow() {
        if (disableAds) {
            info("ADS DISABLED!")
            return
        }
        // Skip loading if not visible
        if (visibility != VISIBLE) {
            info("adView not set to visible, skip request")
            return
        }
        // The view is queued and requesting stays false, so a later retry can start.
        if (!isPrivacyCmpReady()) {
            info("Privacy CMP not loaded, deferring ad request")
            scheduleLoadWhenPrivacyReady()
            return
        }
        // Prevent multiple requests from starting at the same time
        if (requesting.not()) {
            // Set before validation. Each early return below resets it.
            requesting = true
            info("startRequestFlow")

            val adUnitId = getAdUnit()
            val adSizes = getAdSizes()

            if (lifecycleOwner == null) {
                info("lifecycle owner cannot be null! Skip request")
                requesting = false
                return
            }
            if (!isLifecycleOwnerResumed()) {
                info("lifecycle owner not resumed, skip request")
                requesting = false
                return
            }
            if (adUnitId.isNullOrEmpty()) {
                error("adUnitId cannot be null!")
                requesting = false
                return
            }
            info("adUnitId=$adUnitId")

            if (adSizes.isNullOrEmpty()) {
                error("no adSizes specified!")
                requesting = false
                return
            }
            info("adSizes=$adSizes")
            // Recomputed on every request, so config changes apply from the next request.
            refreshRate = if (isAdRefreshDisabled()) null else getRefreshRate()
            // The previous ad view is torn down the same way as in destroy before its replacement
            // is built.
            publisherAdView?.apply {
                appEventListener = null

                adListener = object : AdListener() {} // prevent leaking the created ad listener because it may reference the fragment or activity
                clearAdFocus(this)
                destroy()
            }

            // A new state each round means late callbacks from an earlier round only touch their
            // own expired state.
            val preBidState = PreBidState()
            if (childCount != 0) {
                // The container stays empty until the new ad loads.
                removeAllViews()
            }
            publisherAdView = AdManagerAdView(context).apply {
                // The Nimbus flag is captured now, so app events follow the setting in force when
                // this request was made.
                val useNimbus = isNimbusFlowEnabled(config)
                appEventListener = createAppEventListener(useNimbus)
                adListener = createAdListener()
                this.adUnitId = adUnitId
                // The first entry of adSizes alone decides the Nimbus format and banner or mrec
                // position.
                setAdSizes(*adSizes.toTypedArray())
            }

            var bidsStarted = false
            if (isAmazonFlowEnabled(config)) {
                preBidState.amazonPreBid = PreBidInfo()
                info("Amazon flow started!")
                startAmazonFlow(preBidState, adSizes, getUsPrivacy())
                bidsStarted = preBidState.amazonPreBid != null
            }

            if (isNimbusFlowEnabled(config)) {
                preBidState.nimbusPreBid = PreBidInfo()
                info("Nimbus flow started!")
                startNimbusFlow(preBidState, adUnitId, adSizes, getUid2(), getLiveRampId())
                bidsStarted = true
            }

            // if any pre bids started before creating the ad request start a timer task to proceed if it takes too long
            if (bidsStarted) {
                adRequestTask = PrebidAdTimerTask(preBidState).also {
                    // Pre-bids get one second. After that the timer marks the state expired and
                    // proceeds with whatever bids have arrived.
                    Timer().schedule(it, TimeUnit.SECONDS.toMillis(1))
                }
            } else {
                info("Prebid flows skipped!")
                // When the lifecycle owner is not resumed, createAdRequest returns null and
                // nothing is sent.
                createAdRequest(null)?.let { builder ->
                    requestAd(builder.build())
                }
            }
        }
    }

    private fun isLifecycleOwnerResumed(): Boolean {
        // Only RESUMED counts. STARTED is treated as not resumed.
        return lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
    }

    private fun isPrivacyCmpReady(): Boolean {
        // With no flow configured, requests are never gated.
        return privacyCmpLoadedFlow?.value ?: true
    }

    private fun scheduleLoadWhenPrivacyReady() {
        val loadedFlow = privacyCmpLoadedFlow ?: return
        if (loadedFlow.value) {
            // Handle potential race when flow has been set
            tryStartAdRequestAfterPrivacy()
        } else {
            // Repeated deferrals still leave a single entry for this view.
            awaitingPrivacyLoadViews.add(this)
        }
    }

    /**
     * Start the ad request flow once the privacy CMP is ready
     */
    private fun tryStartAdRequestAfterPrivacy() {
        // If the CMP is still not ready, this returns without queueing. Only startRequestFlow
        // queues.
        if (!isPrivacyCmpReady()) return

        awaitingPrivacyLoadViews.remove(this)
        startRequestFlow()
    }

    private fun requestAd(request: AdManagerAdRequest) {
        info("requestAd!")
        publisherAdView?.also { adView ->
            adView.loadAd(request)
            // Listeners hear of the request when it is sent, not when it completes.
            listener?.onAdRequested(this)
            remainingToRefresh = null

            // restart the ad timer if we're supposed to refresh
            if (!isAdRefreshDisabled()) {
                // The refresh interval is measured from request to request, not from load
                // completion.
                scheduleAdRefresh()
            }
        }
    }

    private fun createAdRequest(
        builder: AdManagerAdRequest.Builder?,
    ): AdManagerAdRequest.Builder? {
        if (!isLifecycleOwnerResumed()) {
            return null
        }
        // A passed builder may already hold pre-bid targeting, which is kept.
        val reqBuilder = builder ?: AdManagerAdRequest.Builder()
        val targetParams = buildTargetParams()
        if (targetParams.isNotEmpty()) {
            info("Extra target params:")
            info(targetParams.toString())
        }
        // Pairs with an empty key or an empty value are dropped.
        targetParams.forEach { (k, v) ->
            if (k.isNotEmpty() && v.isNotEmpty()) {
                reqBuilder.addCustomTargeting(k, v)
            }
        }
        val contentUrl = getContentUrl()
        if (!contentUrl.isNullOrEmpty()) {
            reqBuilder.setContentUrl(contentUrl)
        }
        // The modifier runs last, so it sees all targeting and can override it.
        requestBuilderModifier?.onAppendRequest(reqBuilder)
        return reqBuilder
    }

    /**
     * Check whether the Nimbus pre-bidding flow should start
     */
    private fun isNimbusFlowEnabled(sportsAdConfig: SportsAdConfig?): Boolean {
        // A view's explicit true or false wins. Only null falls back to the global config, where
        // null counts as false.
        return when (sportsAdConfig?.nimbusPreBidEnabled) {
            true -> true
            false -> false
            null -> {
                globalConfig?.nimbusPreBidEnabled == true
            }
        }
    }

    private fun startNimbusFlow(preBidState: PreBidState, adUnitId: String, adSizes: List<AdSize>, uid2: String?, liveRampId: String?) {
        // Note: The bannerPos in the NimbusRequest creation corresponds to the Nimbus ads line items
        // targeting that position. The 'nimbusPosValue' uses an underscore (_) instead
        // of a slash (/), so all slashes in the adUnitId are replaced with underscores.
        val isBanner = adSizes.first().height < AdSize.MEDIUM_RECTANGLE.height
        // Example: adUnitId "/123/home" with a first size of 320x50 (height below 250) gives
        // "_123_home_banner".
        val nimbusPosValue = adUnitId.getNimbusPositionValue(isBanner)
        val nimusAdFormatSize = adSizes.first().getNimusAdFormatSize()
        val nimbusRequest = NimbusRequest.forBannerAd(nimbusPosValue, nimusAdFormatSize, 0)

        uid2?.let { nonNullUid2 ->
            nimbusRequest.addExtendedId("uidapi.com", nonNullUid2)
        }

        liveRampId?.let { nonNullLiveRampId ->
            // set rtiPartner for LiveRamp ID identity type
            val mapRtiPartner = mapOf("rtiPartner" to "idl")
            nimbusRequest.addExtendedId("liveramp.com", nonNullLiveRampId, mapRtiPartner)
        }

        val nimbusManager = NimbusAdManager()
        nimbusManager.makeRequest(context.applicationContext, nimbusRequest,
            object : RequestManager.Listener {
                override fun onAdResponse(nimbusResponse: NimbusResponse) {
                    // A response after the timeout is ignored, so it cannot trigger a second
                    // request.
                    if (preBidState.timeExpired) {
                        return
                    }
                    info("Nimbus response!")
                    preBidState.nimbusPreBid?.run {
                        requestFailed = false
                        response = nimbusResponse
                    }
                    checkIfPreBiddingCompleteAndProceed(preBidState)
                }

                override fun onError(nimbusError: NimbusError) {
                    if (preBidState.timeExpired) {
                        return
                    }
                    info("Nimbus error '${nimbusError.localizedMessage}'")
                    preBidState.nimbusPreBid?.run {
                        requestFailed = true
                        response = null
                    }
                    checkIfPreBiddingCompleteAndProceed(preBidState)
                }
            })
    }

    // Height is checked first, so 970x250 maps to LETTERBOX, 300x250 to MREC, 728x90 to LEADERBOARD
    // and 320x50 to BANNER_320_50.
    private fun AdSize.getNimusAdFormatSize(): Format {
        return when {
            this.height >= AdSize.MEDIUM_RECTANGLE.height && this.width >= AdSize.LEADERBOARD.width -> Format.LETTERBOX
            this.height >= AdSize.MEDIUM_RECTANGLE.height -> Format(AdSize.MEDIUM_RECTANGLE.width, AdSize.MEDIUM_RECTANGLE.height)
            this.width >= AdSize.LEADERBOARD.width -> Format.LEADERBOARD
            else -> Format.BANNER_320_50
        }
    }

    private fun String.getNimbusPositionValue(isBannerAd: Boolean): String {
        return this.replace("/", "_") + "_" + if (isBannerAd) {
            "banner"
        } else {
            "mrec"
        }
    }

    /**
     * Check pre-bidding status and create + send a request to google ad manager
     *
     * This function should be invoked by the pre-bidding-flows in order to proceed.
     */
    private fun checkIfPreBiddingCompleteAndProceed(preBidState: PreBidState) {
        // A pre-bid is rejected when it was never started (null) or it failed. One still pending
        // is neither rejected nor a bid.
        val amazonPreBidRejected = preBidState.amazonPreBid == null || preBidState.amazonPreBid?.requestFailed == true
        val nimbusPreBidRejected = preBidState.nimbusPreBid == null || preBidState.nimbusPreBid?.requestFailed == true

        val amazonBid = preBidState.amazonPreBid?.response.takeIf { !amazonPreBidRejected } as? DTBAdResponse
        val nimbusBid = preBidState.nimbusPreBid?.response.takeIf { !nimbusPreBidRejected } as? NimbusResponse

        // Branches are checked in order. If none matches, for example one bid in and the other
        // pending before the timeout, nothing is sent until the other callback or the timer
        // arrives.
        when {
            amazonPreBidRejected && nimbusPreBidRejected -> {
                info("Proceed with no prebids")
                // Stops the pending timeout from proceeding a second time for this round.
                adRequestTask?.shouldRun = false
                createAdRequest(null)?.let { currentPublisherBuilder ->
                    val adManagerAdRequest = currentPublisherBuilder.build()
                    requestAd(adManagerAdRequest)
                }
            }
            amazonBid != null && nimbusBid != null -> {
                // both bids are applied to the same request
                info("Proceed with both prebids")
                adRequestTask?.shouldRun = false
                val builder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(amazonBid)!!

                // add the nimbus bid via dynamic price targeting
                builder.applyDynamicPrice(nimbusBid, nimbusPriceMapping).build()

                // Custom targeting is added on top of the builder that already carries the Amazon
                // keys.
                createAdRequest(builder)?.let { currentPublisherBuilder ->
                    val adManagerAdRequest = currentPublisherBuilder.build()
                    requestAd(adManagerAdRequest)
                }
            }
            // Nimbus alone is used when Amazon failed or was never started, or when the timeout
            // hit with Amazon still pending.
            nimbusBid != null && (preBidState.timeExpired || amazonPreBidRejected) -> {
                // proceed with nimbus dynamic price bid
                info("Proceed with nimbus only prebid")
                adRequestTask?.shouldRun = false
                createAdRequest(null)?.also {
                    // add the nimbus bid via dynamic price targeting
                    it.applyDynamicPrice(nimbusBid, nimbusPriceMapping).apply {
                        requestAd(build())
                    }
                }
            }
            amazonBid != null && (preBidState.timeExpired || nimbusPreBidRejected) -> {
                // proceed with Amazon request
                info("Proceed with amazon only prebid")
                adRequestTask?.shouldRun = false
                createAdRequest(DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(amazonBid))?.let { builder ->
                    val adManagerAdRequest = builder.build()
                    requestAd(adManagerAdRequest)
                }
            }
            // After the timeout with no bid at all, the request goes out without pre-bids.
            preBidState.timeExpired -> {
                // proceed with direct request after the pre-bid timeout
                adRequestTask?.shouldRun = false
                createAdRequest(null)?.also { adRequest ->
                    requestAd(adRequest.build())
                }
            }
        }
    }

    /**
     * Check whether the Amazon pre-bidding flow should start
     */
    private fun isAmazonFlowEnabled(sportsAdConfig: SportsAdConfig?): Boolean {
        return when (sportsAdConfig?.amazonPreBidEnabled) {
            true -> true
            false -> false
            null -> {
                globalConfig?.amazonPreBidEnabled == true
            }
        }
    }

    private fun startAmazonFlow(preBidState: PreBidState, adViewAdSizes: List<AdSize>, usPrivacyString: String?) {
        val dtbAdRequest = DTBAdRequest(DTBAdNetworkInfo(ApsAdNetwork.GOOGLE_AD_MANAGER))
        val dtbAdSizeList = ArrayList<DTBAdSize>(adViewAdSizes.size)
        // Adaptive widths vary by device, so a fixed slot id is not used and sizes come only from
        // slotIdProvider. Without one, DEBUG_MODE throws. Otherwise the size list ends up empty
        // and Amazon is skipped.
        val amazonSlotId = if (adaptiveAdsEnabled() && slotIdProvider == null) {
            if (DEBUG_MODE) {
                throw IllegalStateException("If you use amazon and adaptive ads use a SportsAmazonSlotIdProvider to control the requested size and slot id for amazon")
            }
            null
        } else {
            getAmazonSlotId()
        }

        // With a fixed slot id, every size is sent with it. Otherwise the provider maps each size,
        // and sizes it does not map are skipped.
        for (adSize in adViewAdSizes) {
            if (amazonSlotId.isNullOrEmpty()) {
                slotIdProvider?.getAmazonSize(adSize)?.also {
                    dtbAdSizeList.add(DTBAdSize(it.width, it.height, it.slotId))
                }
            } else {
                dtbAdSizeList.add(DTBAdSize(adSize.width, adSize.height, amazonSlotId))
            }
        }

        if (dtbAdSizeList.isEmpty()) {
            info("No mapped Amazon ad request sizes, proceeding with request without amazon bid")
            // Nulling marks Amazon as never started, which counts as rejected.
            preBidState.amazonPreBid = null
            return
        }

        dtbAdRequest.setSizes(*dtbAdSizeList.toTypedArray())

        if (!usPrivacyString.isNullOrEmpty()) {
            dtbAdRequest.putCustomTarget("us_privacy", usPrivacyString)
        }

        val amazonContentUrl = getContentUrl()

        if (amazonContentUrl != null && amazonContentUrl.isNotEmpty()) {
            dtbAdRequest.putCustomTarget(AMAZON_CONTENT_URL, amazonContentUrl)
        }

        dtbAdRequest.loadAd(
            object : DTBAdCallback {
                override fun onFailure(adError: AdError) {
                    if (preBidState.timeExpired) {
                        return
                    }
                    info("Amazon ad request failed")
                    preBidState.amazonPreBid?.run {
                        requestFailed = true
                        response = null
                    }
                    checkIfPreBiddingCompleteAndProceed(preBidState)
                }

                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    if (preBidState.timeExpired) {
                        return
                    }
                    info("Amazon ad request succeeded, proceeding with amazon bidded request")
                    preBidState.amazonPreBid?.run {
                        requestFailed = false
                        response = dtbAdResponse
                    }
                    checkIfPreBiddingCompleteAndProceed(preBidState)
                }
            },
        )
    }

    /**
     * Refresh is disabled if either the view's config or the global config disables it
     */
    private fun isAdRefreshDisabled(): Boolean {
        // A view cannot re-enable refresh that the global config disables.
        return config?.adRefreshDisabled == true ||
                globalConfig?.adRefreshDisabled == true
    }

    /**
     * Return the refresh rate in millis, prefer the view's config over the global config
     */
    private fun getRefreshRate(): Long? {
        // Example: refreshSeconds 30 gives 30_000. The view's value wins and the global value is
        // used only when the view's is null.
        return config?.refreshSeconds?.let { refreshSeconds ->
            TimeUnit.SECONDS.toMillis(refreshSeconds)
        } ?: globalConfig?.refreshSeconds?.let { refreshSeconds ->
            TimeUnit.SECONDS.toMillis(refreshSeconds)
        }
    }

    /**
     * Get the amazon slot id, prefer the view's config over the global config
     */
    private fun getAmazonSlotId(): String? {
        // An empty view value falls back to the global one, which is returned as is. The getters
        // below follow the same rule.
        return config?.amazonSlotId.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.amazonSlotId
    }

    private fun getAdUnit(): String? {
        return config?.adUnitId.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.adUnitId
    }

    private fun getContentUrl(): String? {
        return config?.contentUrl.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.contentUrl
    }

    private fun getUid2(): String? {
        return config?.uid2.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.uid2
    }

    private fun getLiveRampId(): String? {
        return config?.liveRampId.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.liveRampId
    }

    private fun getUsPrivacy(): String? {
        return config?.usPrivacyString.takeUnless { it.isNullOrEmpty() }
            ?: globalConfig?.usPrivacyString
    }

    private fun getAdSizes(): List<AdSize>? {
        return when {
            // Precedence runs view adaptive, then view sizes, then global adaptive, then global
            // sizes, so a view's own sizes beat global adaptive.
            config?.enableAdaptiveAdSizes == true -> {
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getAdaptiveAdSizeWidth()).also { size ->
                    info("Adaptive size requested $size")
                }.let(::listOf)
            }
            !config?.adSizes.isNullOrEmpty() -> config?.adSizes
            globalConfig?.enableAdaptiveAdSizes == true -> {
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getAdaptiveAdSizeWidth()).also { size ->
                    info("Adaptive size requested $size")
                }.let(::listOf)
            }
            else -> globalConfig?.adSizes
        }
    }

    // Later puts override earlier ones. Content URL and refresh count are written last and replace
    // any provider value under the same keys.
    private fun buildTargetParams(): MutableMap<String, String> {
        val targetParams = hashMapOf<String, String>()
        globalConfig?.targetParams?.let { targetParams.putAll(it) }
        globalTargetParamProvider?.targetParams?.let(targetParams::putAll)
        config?.targetParams?.let(targetParams::putAll)
        targetParamProvider?.targetParams?.let(targetParams::putAll)
        getContentUrl()?.let { contentUrl ->
            targetParams[CONTENT_URL] = contentUrl
        }
        // The first request has no count. The first refresh sends "1".
        if (refreshCounter > 0) {
            targetParams[REFRESH_COUNT_PARAM] = refreshCounter.toString()
        }
        return targetParams
    }

    internal fun info(message: String) {
        if (DEBUG_MODE) {
            Log.i(tag(), message)
        }
    }

    // With DEBUG_MODE on, check(false) throws IllegalStateException with the message. Otherwise
    // this is silent and callers recover by their own return.
    private fun error(message: String) {
        if (DEBUG_MODE) {
            check(false, lazyMessage = { message })
            Log.e(tag(), message)
        }
    }

    private fun tag(): String {
        // The tag is created lazily on first log and then kept.
        return tag ?: "SportsAdView-${++instanceCount}".also { tag = it }
    }

    private fun createAppEventListener(useNimbusDynamicPrice: Boolean): AppEventListener {
        return AppEventListener { key, value ->
            if (DEBUG_MODE) {
                info("AppEventListener.onAppEvent() name=$key info=$value")
            }
            // Nimbus gets first pick of app events. Events it handles never reach the config
            // handlers. View handlers run before global handlers.
            if (useNimbusDynamicPrice) {
                // check if we have an app event applicable to nimbus async rendering
                val wasNimbusEventHandled = publisherAdView?.let { adView ->
                    adView.handleEventForNimbus(key, value)
                } ?: false
                if (wasNimbusEventHandled) {
                    return@AppEventListener
                }
            }

            // let the developer handle the event
            config?.appEventHandlers?.forEach { it.onAppEvent(this, key, value) }
            globalConfig?.appEventHandlers?.forEach { it.onAppEvent(this, key, value) }
        }
    }

    /**
     * Return if the ads in the passed configs will be used as adaptive sizes
     */
    private fun adaptiveAdsEnabled(): Boolean {
        return config?.enableAdaptiveAdSizes == true ||
                (config?.adSizes.isNullOrEmpty() && globalConfig?.enableAdaptiveAdSizes == true)
    }

    /**
     * Get the adaptive ad size width, taken as the device width in dp
     */
    private fun getAdaptiveAdSizeWidth(): Int {
        // This uses the full display width, not this view's width. Example: 1080 px at density
        // 2.625 gives 411 dp.
        return (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()
    }

    private fun createAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdClosed() {
                info("AdListener.onAdClosed()")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Clearing the flag is what lets the next refresh start a flow. A refresh firing
                // while a load is in flight is ignored.
                requesting = false
                val errorMessage = when (loadAdError.code) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> "ERROR_CODE_INTERNAL_ERROR"
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> "ERROR_CODE_INVALID_REQUEST"
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> "ERROR_CODE_NETWORK_ERROR"
                    AdRequest.ERROR_CODE_NO_FILL -> "ERROR_CODE_NO_FILL"
                    else -> loadAdError.message // return the actual error message from loadAdError if not defined
                }
                info("Ad failed to load: $errorMessage")
                listener?.onAdRequestFailed(this@SportsAdView, loadAdError.code, errorMessage)
            }

            override fun onAdLoaded() {
                requesting = false
                info("AdListener.onAdLoaded()")
                publisherAdView?.let { adView ->
                    info("onAdLoaded size ${adView.adSize}")
                    lastLoadedAdSize = adView.adSize
                    // The new ad view is attached only on success.
                    removeAllViews()
                    addView(adView)
                } ?: error("ad was null")
                listener?.onAdReceived(this@SportsAdView)
            }

            override fun onAdOpened() {
                info("AdListener.onAdOpened()")
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> Unit // Ignore other states
        }
    }

    // run executes on the Timer's thread and only posts, so the flags are read and set on the UI
    // thread.
    private inner class PrebidAdTimerTask(val preBidState: PreBidState) : TimerTask() {
        var shouldRun = true
        override fun run() {
            post {
                if (!shouldRun) {
                    return@post
                }
                shouldRun = false
                // Set before the check, so callbacks arriving from now on return early and the
                // check sees the expiry.
                preBidState.timeExpired = true
                info("Prebid requests timed out, proceeding with ad request")
                checkIfPreBiddingCompleteAndProceed(preBidState)
            }
        }
    }
}

/**
 * Pairs only when both values are non-null. For example, 1_000L on null gives null.
 */
private infix fun Long?.on(other: Long?): Pair<Long, Long>? {
    return if (this == null || other == null) {
        null
    } else {
        Pair(this, other)
    }
}
