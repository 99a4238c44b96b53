package com.zalravio.android.avia.player.dao.ad

/**
 * Stands in for the com.zalravio video SDK's place of an ad break: before, within or after the
 * content.
 */
enum class AviaAdPodType {
    PRE,
    MID,
    POST
}
