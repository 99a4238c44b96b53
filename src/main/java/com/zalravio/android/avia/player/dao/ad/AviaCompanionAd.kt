/*
 * Holds one companion ad's size, API framework and resource as read-only values and serves them
 * through the IMA CompanionAd getters, so it can be passed wherever that interface is expected.
 */
package com.zalravio.android.avia.player.dao.ad

import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource

data class AviaCompanionAd(
    private val height: Int,
    private val width: Int,
    private val apiFramework: String,
    private val resourceType: AviaVastCompanionResource.CompanionResourceTypeEnum,
    private val resourceValue: String
) : CompanionAd, Cloneable {

    override fun getHeight(): Int = height

    override fun getWidth(): Int = width

    override fun getApiFramework(): String = apiFramework

    /**
     * CompanionAd does not declare this getter, so callers need this concrete type to read it.
     */
    fun getResourceType(): AviaVastCompanionResource.CompanionResourceTypeEnum = resourceType

    override fun getResourceValue(): String = resourceValue

    /**
     * The copy has the same field values and equals the original.
     */
    public override fun clone():AviaCompanionAd{
        val clone =AviaCompanionAd(
            height,
            width,
            apiFramework,
            resourceType,
            resourceValue
        )
        return  clone
    }
}
