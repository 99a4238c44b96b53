/*
 * Pairs each tracked playback occurrence with the event name and category string sent for it. Each
 * constant carries both values as fixed fields, so callers pick a constant and read its two
 * strings without any mapping of their own. Categories split into ad events, content or session
 * events, and a single ticker.
 */
package com.zalravio.android.avia.tracking.datahub

/**
 * dataHubEventName is the lowercase wire name and category groups it. Neither is derived from the
 * constant's name, so renaming a constant leaves the emitted strings unchanged.
 */
enum class AviaDataHubEvent(val dataHubEventName: String, val category: String) {
    /**
     * Each AD_ constant, through AD_TAPPED, uses the category "playback_ads".
     */
    AD_BUFFERING_ENDED("adbufferingended", "playback_ads"),
    AD_BUFFERING_STARTED("adbufferingstarted", "playback_ads"),
    AD_CLICKED("adclick", "playback_ads"),
    AD_COMPLETED("adcomplete", "playback_ads"),
    AD_ERROR("aderror", "playback_ads"),
    AD_LOADING("adloading", "playback_ads"),
    AD_MANIFEST_LOADED("adbreakmetadata", "playback_ads"),
    AD_PAUSED("adpaused", "playback_ads"),
    /**
     * Ad pod entry and exit use the names adbreakstart and adbreakcomplete, not pod-based names.
     */
    AD_POD_ENTERED("adbreakstart", "playback_ads"),
    AD_POD_EXITED("adbreakcomplete", "playback_ads"),
    AD_PROGRESS("adprogress", "playback_ads"),
    AD_QUARTILE_FIRST("adfirstquartile", "playback_ads"),
    AD_QUARTILE_SECOND("admidpoint", "playback_ads"),
    AD_QUARTILE_THIRD("adthirdquartile", "playback_ads"),
    AD_PLAYING("adplaying", "playback_ads"),
    AD_SEEK_ENDED("adseekcomplete", "playback_ads"),
    AD_SEEK_STARTED("adseekstart", "playback_ads"),
    AD_SKIP("adskipped", "playback_ads"),
    AD_STARTED("adstart", "playback_ads"),
    AD_STOPPED("adend", "playback_ads"),
    AD_TAPPED("adtap", "playback_ads"),
    /**
     * App lifecycle events use "playback_content", not a category of their own.
     */
    APP_BACKGROUNDED("appbackgrounded", "playback_content"),
    APP_FOREGROUNDED("appforegrounded", "playback_content"),
    /**
     * The name "qualitychange" is shared with VIDEO_BIT_RATE_CHANGED, so the event name alone
     * cannot tell audio and video changes apart.
     */
    AUDIO_BIT_RATE_CHANGED("qualitychange", "playback_content"),
    AUDIO_TRACK_CHANGED("audiotrackchange", "playback_content"),
    CDN_CHANGED("cdnchange", "playback_content"),
    CONTENT_BUFFERING_ENDED("contentbufferingended", "playback_content"),
    CONTENT_BUFFERING_STARTED("contentbufferingstarted", "playback_content"),
    CONTENT_COMPLETED("contentcomplete", "playback_content"),
    CONTENT_DURATION_READY("contentdurationavailable", "playback_content"),
    CONTENT_ERROR("contenterror", "playback_content"),
    CONTENT_LOADING("contentloading", "playback_content"),
    CONTENT_PAUSED("contentpaused", "playback_content"),
    CONTENT_PROGRESS("contentprogress", "playback_content"),
    CONTENT_PLAYING("contentplaying", "playback_content"),
    CONTENT_SEEK_ENDED("contentseekcomplete", "playback_content"),
    CONTENT_SEEK_STARTED("contentseekstart", "playback_content"),
    CONTENT_SEGMENT_ENTERED("contentsegmentstart", "playback_content"),
    CONTENT_SEGMENT_EXITED("contentsegmentend", "playback_content"),
    CONTENT_STARTED("contentstart", "playback_content"),
    CONTENT_STOPPED("contentend", "playback_content"),
    FRAME_RATE_CHANGED("frameratechanged", "playback_content"),
    ID3_DATA("metadatacuepoint", "playback_content"),
    LIVE_EDGE_CHANGED("contentisplayinglive", "playback_content"),
    LIVE_TO_VOD("streamtypechange", "playback_content"),
    PLAYBACK_BUFFERING_ENDED("resourcebufferingended", "playback_content"),
    PLAYBACK_BUFFERING_STARTED("resourcebufferingstarted", "playback_content"),
    /**
     * This constant sends the bare name "error", unlike CONTENT_ERROR and AD_ERROR.
     */
    PLAYBACK_ERROR("error", "playback_content"),
    PLAYBACK_LOADING("playbackloading", "playback_content"),
    PLAYBACK_PAUSED("playbackpaused", "playback_content"),
    PLAYBACK_READY("playbackready", "playback_content"),
    PLAYBACK_REQUESTED("resourcestart", "playback_content"),
    PLAYBACK_RESUMED("playbackresumed", "playback_content"),
    PLAYBACK_SEEK_ENDED("seekcomplete", "playback_content"),
    PLAYBACK_SEEK_STARTED("seekstart", "playback_content"),
    PLAYBACK_STARTED("playbackstarted", "playback_content"),
    PLAYBACK_STOPPED("resourceend", "playback_content"),
    /**
     * TICKER is the only constant with category "playback_other".
     */
    TICKER("ticker", "playback_other"),
    VIDEO_BIT_RATE_CHANGED("qualitychange", "playback_content")
}
