/*
 * Single-method callback for a clicked watch promo, so a lambda can implement it.
 */
package com.cydevia.common.video.live.model

import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel

fun interface OnWatchPromoClickedListener {
    fun onWatchPromoClicked(watchPromoUiModel: WatchPromoUiModel)
}
