package com.zalravio.android.avia.player.dao.ad

/**
 * Stands in for the com.zalravio video SDK's ad: what the ad provider reports of the ad playing,
 * its place in its break and its creative. Times are in ms; -1 means unknown.
 */
class AviaAd(var type: AviaAdType) : Cloneable {
    var index: Long = 0
    var count: Long = 0
    var sequence: String? = null
    var adPod: AviaAdPod? = null
    var duration: Long = -1
    var adId: String? = null
    var adSystem: String? = null
    var advertiserName: String? = null
    var bitrate: Long = -1
    var clickThroughUri: String? = null
    var creativeAdId: String? = null
    var creativeId: String? = null
    var dealId: String? = null
    var description: String? = null
    var disableUI: Boolean = false
    var height: Long = -1
    var width: Long = -1
    var linear: Boolean = true
    var surveyUri: String? = null
    var title: String? = null
    var traffickingParameters: String? = null
    var uri: String? = null
    var adWrapperSystems: List<String>? = null
    var adWrapperIds: List<String>? = null
    var adWrapperCreativeIds: List<String>? = null
    var skippable: Boolean = false
    var skipOffset: Long = -1
    var companionAds: List<AviaCompanionAd> = emptyList()

    /** A copy whose break is a copy too, so changing the clone leaves this ad as it is. */
    public override fun clone(): AviaAd = (super.clone() as AviaAd).also { it.adPod = adPod?.clone() }

    override fun toString(): String =
        "AviaAd(type=$type, index=$index, count=$count, adId=$adId, title=$title, duration=$duration, " +
            "adSystem=$adSystem, creativeId=$creativeId, uri=$uri, skippable=$skippable, adPod=$adPod)"
}
