package com.zalravio.android.avia.player.dao.ad

/**
 * Stands in for the com.zalravio video SDK's hook that lets the app decide whether an ad break is
 * played; a break it declines counts as watched.
 */
fun interface AviaAdControl {
    fun playAd(adPod: AviaAdPod): Boolean
}
