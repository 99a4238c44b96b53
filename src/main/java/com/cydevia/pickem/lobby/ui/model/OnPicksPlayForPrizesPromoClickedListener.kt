package com.cydevia.pickem.lobby.ui.model

/**
 * Click callback for the play-for-prizes promo buttons; url may be null.
 */
interface OnPicksPlayForPrizesPromoClickedListener {
    /**
     * @param url The url to open.  Can be an external browser link or a deeplink
     * @param proLeague Whether this is a pro league click vs a college one.
     */
    fun onPlayForPrizesButtonClicked(url: String, proLeague: Boolean)
}
