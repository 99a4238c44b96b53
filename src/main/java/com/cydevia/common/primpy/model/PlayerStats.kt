/*
 * One stats entry; Player.statAssets reads the assets of the first entry only.
 */
package com.cydevia.common.primpy.model

class PlayerStats(
    val assets: Assets?
)
