package com.cydevia.ads

import com.google.android.gms.ads.AdSize

interface SportsAmazonSlotIdProvider {
    /**
     * Pairs a width and height with the amazon slot id used for that size.
     */
    class AmazonSize(val width:Int, val height: Int, val slotId : String)

    /**
     * The Amazon slot for the ad size, or null when Amazon has no slot for it (that size is then
     * left out of the Amazon request).
     */
    fun getAmazonSize(adSize: AdSize): AmazonSize?

}
