/*
 * Links a GameDetailsStatsRequestManager to the soccer stats screen. requestGameStats forwards to
 * that manager, each stats response becomes a SoccerStatsPayload on statsLiveData, and errors are
 * republished on requestErrorLiveData. The selected segment name is kept apart and changes only
 * through setSelectedSegment. Season leaders and preview content are switched off by returning
 * null and false.
 */
package com.cydevia.eventdetails.v2.soccer.stats.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData
import com.cydevia.eventdetails.v2.game.server.GameDetailsStatsRequestManager
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel

class SoccerStatsViewModel : AbsSeasonStatsViewModel() {
    /**
     * Each view model owns one manager, so all the request-driven streams come from that single
     * instance.
     */
    private val gameStatsRequestManager = GameDetailsStatsRequestManager()
    /**
     * LiveData.map runs only while the result has an active observer, building one payload
     * per response.
     */
    private val statsPayloadLiveData = gameStatsRequestManager.gameStatsResponseLiveData.map { primpyGameDetailsStatsData: PrimpyGameDetailsStatsData -> SoccerStatsPayload(primpyGameDetailsStatsData) }
    private val statsSelectedSegmentLiveData : MutableLiveData<String> = MutableLiveData()
    /**
     * Mapping each error to itself exposes the error stream as read-only LiveData that updates
     * only while observed.
     */
    private val statsRequestErrorLiveData = gameStatsRequestManager.gameStatsErrorLiveData.map { error: String? -> error }
    override fun supportsPreviewContent() = false

    override fun requestGameStats(gameId: String, leagueInt: Int) {
        gameStatsRequestManager.requestGameStats(gameId, leagueInt)
    }

    override val statsLiveData: LiveData<SoccerStatsPayload> get() = statsPayloadLiveData

    val selectedSegmentLiveData: LiveData<String> get() = statsSelectedSegmentLiveData
    
    fun setSelectedSegment(segmentName: String) {
        // Setting value directly means this must be called on the main thread, or LiveData throws.
        statsSelectedSegmentLiveData.value = segmentName
    }

    val requestErrorLiveData: LiveData<String?> get() = statsRequestErrorLiveData

    override fun getSeasonLeaders(leagueInt: Int, selectedSegment: MutableLiveData<String>?, homeTeamColor: Int, awayTeamColor: Int, context: Context): List<GameTopPerformerPairModel>? = null
}
