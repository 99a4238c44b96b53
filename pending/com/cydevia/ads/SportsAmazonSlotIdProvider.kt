package com.cydevia.ads

import com.google.android.gms.ads.AdSize

interface SportsAmazonSlotIdProvider {
    /**
     * Pairs a width and height with the amazon slot id used for that size.
     */
    class AmazonSize(val width:Int, val height: Int, val slotId : String)

    /**
     * Must return a non-null AmazonSize for every AdSize it is given.
     */
    fun getAmazonSize(adSize: AdSize): AmazonSize

}
