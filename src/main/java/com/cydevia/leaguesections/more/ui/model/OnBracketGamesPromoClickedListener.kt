/*
 * Reports a bracket games promo tap, flagging which promo variant sent it.
 */
package com.cydevia.leaguesections.more.ui.model

interface OnBracketGamesPromoClickedListener {
    fun onBracketGamesPromoClicked(hasBrackets: Boolean)
}
