package com.cydevia.eventdetails.redzone

import androidx.lifecycle.LiveData

import com.cydevia.common.video.model.HighlightModel
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter

interface RedZoneScoresProvider {
    /**
     * The polling hooks default to no-ops, so providers that don't poll need not override them.
     */
    fun startPolling() {}
    fun stopPolling() {}
    val highlights: List<HighlightModel>
    val scoresLiveData: LiveData<*>
    fun getRedZoneGames(openedFromFavoritesAtArriveTime: Boolean, leagueCode: Int?, hasLeagueSeparator: Boolean): List<RedZoneScoresAdapter.IRedZoneScoresItem>
    fun hasScoresFromServer(): Boolean
    fun refreshScores(): Boolean
    fun onRedZoneDismissed()

    /**
     * Tells the provider whether or not the RedZone Highlights scoring data can be re-requested. If false, the data is not removed - just unable to be fetched.
     *
     * @param updatable set true to allow data fetch; false otherwise
     */
    fun setHighlightsUpdatable(updatable: Boolean)
    /**
     * This defaults to a no-op. hasRecentTorqData has no default and must be implemented.
     */
    fun setTorqConnected(connected: Boolean) {}
    fun hasRecentTorqData(): Boolean
    fun handleMessage(topic: String, eventType: String?, message: String)
}
