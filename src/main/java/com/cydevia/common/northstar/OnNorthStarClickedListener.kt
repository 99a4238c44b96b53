/*
 * Receives banner taps and close taps from a bound NorthStar promo.
 */
package com.cydevia.common.northstar

interface OnNorthStarClickedListener {
    fun onNorthStarBannerClicked(model: NorthStarModel)
    fun onNorthStarCloseClicked(model: NorthStarModel)
}
