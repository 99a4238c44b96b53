/*
 * Click callback that carries the tapped PromoRowItem, which may be null.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.leaguesections.scores.ui.livevideopromo.PromoRowItem

interface OnScoreboardPromoRowClickListener {
    fun onPromoClicked(promo: PromoRowItem?)
}
