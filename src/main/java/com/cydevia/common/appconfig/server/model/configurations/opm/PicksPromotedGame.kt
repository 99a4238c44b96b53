/*
 * Ties one promoted game's call-to-action text and URL to its mpid.
 */
package com.cydevia.common.appconfig.server.model.configurations.opm

class PicksPromotedGame(
    val ctaText: String?,
    val mpid: Int?,
    val url: String?
) {
    /**
     * True only when mpid is in proMpids; a null mpid gives false.
     */
    fun isProLeaguePromoted(proMpids: List<Int>) = proMpids.contains(mpid)
}
