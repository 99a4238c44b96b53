/*
 * Callback for a tapped top performer, together with its section id.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

interface TopPerformerClickListener {
    fun onTopPerformerClicked(topPerformer: TopPerformerPlayerInfo, sectionId: Int)
}
