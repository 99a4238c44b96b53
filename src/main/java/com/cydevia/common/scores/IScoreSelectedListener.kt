package com.cydevia.common.scores

import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

interface IScoreSelectedListener {

    /**
     * Called when a scoreboard event is selected.
     *
     * - parameter selectedEvent: The BaseScoreboardEvent that was selected
     */
   fun onScoreSelected(selectedEvent: BaseScoreboardEvent)

    fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean)
}
