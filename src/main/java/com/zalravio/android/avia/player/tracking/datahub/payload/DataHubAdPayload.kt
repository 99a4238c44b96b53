/*
 * Holds one ad's details as a kotlinx.serialization record; only type is required, and every other
 * field defaults to zero, false, an empty list or null, so partial ad data can still be built and
 * encoded.
 */
package com.zalravio.android.avia.player.tracking.datahub.payload

import kotlinx.serialization.Serializable

/**
 * When decoding, missing keys take these defaults. With the default Json settings, fields still
 * equal to their defaults are left out of the encoded output.
 */
@Serializable
data class DataHubAdPayload(
    val type: String,
    val companionAds: List<DataHubCompanionAd> = emptyList(),
    val duration: Long = 0,
    val index: Long = 0,
    val count: Long = 0,
    val adId: String? = null,
    val creativeId: String? = null,
    val creativeAdId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val adWrapperIds: List<String>? = null,
    val adWrapperSystems: List<String>? = null,
    val adWrapperCreativeIds: List<String>? = null,
    val adSystem: String? = null,

    val advertiserName: String? = null,
    val surveyUri: String? = null,
    val dealId: String? = null,
    val linear: Boolean = false,
    val skippable: Boolean = false,

    val height: Long = 0,
    val width: Long = 0,
    val bitrate: Long = 0,

    val traffickingParameters: String? = null,
    val clickThroughUri: String? = null,
    val disableUI: Boolean = false,
    val skipOffset: Long = 0,
    val uri: String? = null,
)
