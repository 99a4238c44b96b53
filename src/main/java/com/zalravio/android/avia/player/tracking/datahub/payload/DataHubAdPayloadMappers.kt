/*
 * Turns player ad model objects into serializable DataHub payloads by copying their fields one to
 * one. Typed fields such as the ad or pod type and the companion resource type become strings
 * through their name. Companion ads are converted one by one with the companion mapper. The
 * player-info helpers give null when there is no ad pod or ad.
 */
package com.zalravio.android.avia.player.tracking.datahub.payload

import com.zalravio.android.avia.player.dao.AviaPlayerInfo
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.ad.AviaAdPod
import com.zalravio.android.avia.player.dao.ad.AviaCompanionAd

/**
 * The resource type is read through getResourceType() and sent as its name string, not as the
 * typed value.
 */
internal fun AviaCompanionAd.toDataHubCompanionAd(): DataHubCompanionAd {
    return DataHubCompanionAd(
        height = height,
        width = width,
        apiFramework = apiFramework,
        resourceType = getResourceType().name,
        resourceValue = resourceValue,
    )
}

/**
 * Each pod field is copied unchanged, and the pod type is sent as its name string.
 */
internal fun AviaAdPod.toDataHubAdBreakPayload(): DataHubAdBreakPayload {
    return DataHubAdBreakPayload(
        type = type.name,
        startTime = startTime,
        duration = duration,
        watched = watched,
        index = index,
        adCount = adCount,
        clientSide = clientSide,
        squeezeBack = squeezeBack,
        slauValue = slauValue,
    )
}

internal fun AviaAd.toDataHubAdPayload(): DataHubAdPayload {
    return DataHubAdPayload(
        type = type.name,
        companionAds = companionAds.map(AviaCompanionAd::toDataHubCompanionAd),
        duration = duration,
        index = index,
        count = count,
        adId = adId,
        creativeId = creativeId,
        creativeAdId = creativeAdId,
        title = title,
        description = description,
        adWrapperIds = adWrapperIds,
        adWrapperSystems = adWrapperSystems,
        adWrapperCreativeIds = adWrapperCreativeIds,
        adSystem = adSystem,
        advertiserName = advertiserName,
        surveyUri = surveyUri,
        dealId = dealId,
        linear = linear,
        skippable = skippable,
        height = height,
        width = width,
        bitrate = bitrate,
        traffickingParameters = traffickingParameters,
        clickThroughUri = clickThroughUri,
        disableUI = disableUI,
        skipOffset = skipOffset,
        uri = uri,
    )
}

/**
 * Returns null when adPod is null, and otherwise returns the pod's break payload.
 */
internal fun AviaPlayerInfo.toDataHubAdBreakPayloadOrNull(): DataHubAdBreakPayload? = adPod?.toDataHubAdBreakPayload()

/**
 * Returns null when ad is null, and otherwise returns the full ad payload.
 */
internal fun AviaPlayerInfo.toDataHubAdPayloadOrNull(): DataHubAdPayload? = ad?.toDataHubAdPayload()
