/*
 * Mutable settings that a player reads for one playback, covering the source, ads, tracking,
 * license and start position. Two default methods sit on top of the properties: a chainable setter
 * for the silent-autoplay flag and a check for whether an ad tag is present.
 */
package com.cydevia.uvpvideowrapper

interface IPlayVideoConfig {
    var videoUrl: String?
    var publisherProvidedId: String?
    var videoSourceId: String?
    var adTagUrl: String?
    var customAdParams: Map<String, String>?
    var jwtToken: String?
    var isAllTrackingDisabled: Boolean
    var isPreRollAdAllowed: Boolean
    var isAdobeTrackerDisabled: Boolean
    var urlToLoadUvpConfigJson: String?
    var advertisingId: String?
    var isLimitAdTrackingEnabled: Boolean
    var duration: Long
    var isLive: Boolean
    var title: String?
    var tealiumTrackingConfigUrl: String?
    var freewheelParams: FreewheelParams?
    var daiParams: DAIParams?
    var appVersion: String?
    var appName: String?
    var wideVineLicenseUrl: String?
    var mpxRefId: String?
    var seekToPosition: Int

    /** a flag to have ExoPlayer to attempt to play video without audio permission */
    var isSilentAutoPlay: Boolean
    /**
     * Returns this so calls can be chained, and it never gives null here despite the nullable
     * type.
     */
    fun setSilentAutoPlay(isSilentAutoPlay: Boolean): IPlayVideoConfig? {
        this.isSilentAutoPlay = isSilentAutoPlay
        return this
    }

    var adTagPartnerValue: String?
    fun hasAdTagUrl(): Boolean {
        return !adTagUrl.isNullOrEmpty()
    }
}
