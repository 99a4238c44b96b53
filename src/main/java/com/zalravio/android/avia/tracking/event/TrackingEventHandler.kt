/*
 * Defines a listener contract for playback tracking: a caller reports resource, ad pod, ad,
 * content, content segment, app and other player events by calling these methods on an
 * implementation. Every method has an empty default body, so an implementation overrides only the
 * events it cares about, and the rest do nothing. Each call carries a TrackingPlayerInfo, except
 * the two app custom event methods, which take an event name instead. Each call also carries a
 * Snapshot; when the caller omits it, a newly constructed Snapshot() is used for that call. Some
 * methods take one more event-specific argument after the snapshot, such as error info, a
 * quartile, ID3 data, a map or a flag.
 */
package com.zalravio.android.avia.tracking.event

import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.model.MultiviewTileChange
import com.zalravio.android.avia.tracking.config.Snapshot

/**
 * Kotlin forbids an override from declaring its own default values, so every implementation
 * inherits the defaults written here. Changing a default here changes it for every caller that
 * omits that argument.
 */
public interface TrackingEventHandler {

    /**
     * Passed only to onAdQuartile to say which ad quartile point was reached. Ordinals run 0 to 2
     * in declaration order, so reordering the constants changes any ordinal-based use.
     */
    public enum class AdQuartile
    {
        FIRST,
        SECOND,
        THIRD
    }

    // ################### Resource Event callbacks ###################
    public fun onResourceLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onResourceStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * trackingErrorInfo comes after the defaulted snapshot and has no default of its own. A caller
     * that skips snapshot must therefore pass it by name, as in onResourceError(info,
     * trackingErrorInfo = err).
     */
    public fun onResourceError(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), trackingErrorInfo: TrackingErrorInfo) {}

    // ################### AdPod callbacks ###################
    public fun onAdPodLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdPodStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdPodEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}

    // ################### Ad callbacks ###################
    public fun onAdLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdProgress(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * adQuartile has no default, so the same named-argument rule applies when snapshot is omitted.
     */
    public fun onAdQuartile(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), adQuartile: AdQuartile) {}
    public fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdBufferingStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdError(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), trackingErrorInfo: TrackingErrorInfo) {}
    public fun onAdClick(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdTap(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSkip(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSqueezeBackPodStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSqueezeBackPodEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSqueezeBackStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAdSqueezeBackEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}

    // ################### Content callbacks ###################
    public fun onContentLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentProgress(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentBufferingStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * The critical and non-critical error callbacks below are separate methods. An implementation
     * that overrides only one of them receives nothing for the others.
     */
    public fun onContentError(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), trackingErrorInfo: TrackingErrorInfo) {}
    public fun onNonCriticalContentError(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), trackingErrorInfo: TrackingErrorInfo) {}
    public fun onNonCriticalAdError(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), trackingErrorInfo: TrackingErrorInfo) {}

    // ################### Content Segment callbacks ###################
    public fun onContentSegmentLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentSegmentStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentSegmentEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}

    // ################### App callbacks ###################
    public fun onAppBackgrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAppForegrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * Kotlin overload resolution prefers the candidate that leaves the fewest default parameters
     * unfilled. Calls passing only eventName, or eventName and snapshot, therefore reach this
     * overload and not the one below. An implementation that wants every custom app event has to
     * override both.
     */
    public fun onAppCustomEvent(eventName: String, snapshot: Snapshot = Snapshot()) {}

    /**
     * This overload is chosen only when a caller supplies category, and that argument may still be
     * an explicit null.
     */
    public fun onAppCustomEvent(eventName: String, snapshot: Snapshot = Snapshot(),
                                category: String? = null) {}

    // ################### Event callbacks ###################
    public fun onAdManifest(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onAudioBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onCdnChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onContentDurationReady(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onFrameRateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * The star projection lets an implementation read the ID3 payload only as the type's upper
     * bound. It cannot pass values into type-parameter positions without a cast.
     */
    public fun onId3Data(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), id3: AviaID3<*>) {}
    /**
     * liveEdge is required and follows the defaulted snapshot, so it must be named when snapshot
     * is omitted.
     */
    public fun onLiveEdgeChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), liveEdge: Boolean) {}
    public fun onLiveToVod(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * data is nullable, so an override has to handle a call that carries no tile change.
     */
    public fun onMultiviewTileChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), data: MultiviewTileChange?) {}
    public fun onTicker(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * Both maps and their values are nullable, so an override must cope with a null map as well as
     * null entries.
     */
    public fun onCustomEvent(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), data: Map<String, Any?>?, customProps: Map<String, Any?>?){}
    public fun onAudioTrackChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    public fun onVideoBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot()) {}
    /**
     * name and active are both required after the defaulted snapshot, so a call that omits
     * snapshot must name them.
     */
    public fun onStateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot = Snapshot(), name: String, active: Boolean){}
}
