package com.zalravio.android.avia.player.resource

import android.content.Context
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.ad.AviaAdPod
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer

/**
 * This class is used the full set of calls concerned with an Avia view adapted for resource
 * providing.
 */
interface AviaResourceProvider {

    /**
     * @return the associated resource configuration or null if none has been set
     */
    val resourceConfiguration: AviaBaseResourceConfiguration?

    /**
     * Start routine once SDK has completed setup
     * @param aviaPlayer [AbstractAviaPlayer] that the resource is associated with
     * @param context [Context]
     * @param resourceConfiguration [AviaBaseResourceConfiguration] for resource loading
     */
    fun start(aviaPlayer : AbstractAviaPlayer?, context : Context?, resourceConfiguration : AviaBaseResourceConfiguration?)

    /**
     * Play action on the resource
     * @param sendEvent [Boolean] indicating if resource play should send play
     */
    fun play(sendEvent: Boolean): Unit

    /**
     * Pause action on the resource
     * @param sendEvent [Boolean] indicating if resource pause should send pause
     */
    fun pause(sendEvent: Boolean): Unit

    /**
     * Seek action on the resource
     * @param position [Long] to seek to in milliseconds
     * @param sendEvent [Boolean] indicating if resource seek should send seek
     */
    fun seek(position: Long, sendEvent: Boolean): Unit

    /**
     * Action related to player progress
     */
    fun progress(): Unit

    /**
     * Action related to player stop
     */
    fun stop(): Unit

    /**
     * When the resource handles an [AviaAd], will replace [AviaAd] query params with provided
     * params.
     * @param parameters [Map] the params to replace
     */
    fun replaceAdParameters(parameters: Map<String, String>): Unit

    /**
     * @return whether or not the resource uses server-side ad insertion
     */
    fun isSSAI(): Boolean

    /**
     * @return whether or not the resource is in an [AviaAd]
     */
    fun isInAd(): Boolean

    /**
     * @return whether or not the resource is in an [AviaAdPod]
     */
    fun isInAdPod(): Boolean

    /**
     * @return list of all tracked [AviaAdPod]s
     */
    fun getAdPods(): List<AviaAdPod>

    /**
     * @return the last known tracked [AviaAdPod]
     */
    fun getAdPod(): AviaAdPod?

    /**
     * @return the last known tracked ad
     */
    fun getAd(): AviaAd?

    /**
     * @return the total ad duration of all tracked ads
     */
    fun getAdDuration(): Long

    /**
     * @return the progress position (with respect to start time) in milliseconds
     */
    fun getAdPosition(): Long

    /**
     * @return the full duration of the content in milliseconds
     */
    fun getContentDuration(): Long

    /**
     * @return the progress position (with respect to start time) in milliseconds
     */
    fun getContentPosition(): Long

    /**
     * @return name of the resource provider type
     */
    fun getName(): String
}
