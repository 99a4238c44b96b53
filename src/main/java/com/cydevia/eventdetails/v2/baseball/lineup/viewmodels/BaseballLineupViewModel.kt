/*
 * Holds lineup and injury state for a baseball game screen. `fetchLineupData` stores the league
 * and team ids, then starts one lineup request and one injury request per team. The exposed
 * LiveData fields map the two request managers' outputs. The lineup is built into a segment using
 * the stored team ids, and injuries for both teams are merged into one shared segment.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.lineup.server.BaseballLineupRequestManager
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupDataSegment
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuriesRequestManager
import com.cydevia.eventdetails.v2.game.injuries.ui.model.InjuriesDataSegment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class BaseballLineupViewModel : ViewModel(){
    /**
     * This is the backing storage for `selectedSegment`, which only forwards to it.
     */
    var lineUpSelectedSegment: String? = null
    private var leagueId: Int? = null
    private var awayTeamId: Int? = null
    private var homeTeamId: Int? = null
    /**
     * These managers must be declared before the LiveData properties below, because those
     * properties read the managers' LiveData during construction.
     */
    private val lineupRequestManager = BaseballLineupRequestManager()
    private val playerInjuriesRequestManager = PlayerInjuriesRequestManager()
    /**
     * This single instance gathers injuries across every response for the lifetime of the view
     * model.
     */
    private val baseballInjuriesDataSegment = InjuriesDataSegment()

    var selectedSegment: String?
        get() = lineUpSelectedSegment
        set(title) {
            lineUpSelectedSegment = title
        }

    /**
     * When `gameMetaModel` is null, nothing is fetched and the stored ids keep their previous
     * values.
     */
    fun fetchLineupData(gameCbsId: String, gameMetaModel: GameTrackerMetaModel?) {
        gameMetaModel?.apply {
            // The ids are stored before the requests start, because the `lineUpData` and
            // `injuriesData` mappings read them when responses arrive.
            this@BaseballLineupViewModel.leagueId = this.leagueId
            this@BaseballLineupViewModel.awayTeamId = awayTeam.id
            this@BaseballLineupViewModel.homeTeamId = homeTeam.id
            lineupRequestManager.fetchLineupData(gameCbsId)
            fetchInjuriesData(this@BaseballLineupViewModel.awayTeamId.toString())
            fetchInjuriesData(this@BaseballLineupViewModel.homeTeamId.toString())
        }
    }

    private fun fetchInjuriesData(teamCbsId: String) {
        playerInjuriesRequestManager.fetchInjuriesData(teamCbsId, "mlb")
    }

    /**
     * Each lineup response becomes a new segment built with the current team ids, and a null
     * response maps to null.
     */
    val lineUpData: LiveData<BaseballLineupDataSegment?> =
        lineupRequestManager.lineupResponseLiveData.map {
            it?.let { BaseballLineupDataSegment(it, awayTeamId, homeTeamId) }
        }

    /**
     * This identity map only exposes the manager's error LiveData as read-only `LiveData`.
     */
    val lineupErrorLiveData: LiveData<String?> =
            lineupRequestManager.lineupErrorLiveData.map {
                it
            }

    val injuriesErrorLiveData: LiveData<String?> =
            playerInjuriesRequestManager.injuriesErrorLiveData.map {
                it
            }

    /**
     * Each response is added into the same segment object, and that object is emitted again, so
     * observers see both teams' injuries together. A null `leagueId` falls back to
     * `Constants.SPORT_UNKNOWN`. The mapping runs only while this LiveData has an active observer.
     */
    val injuriesData: LiveData<InjuriesDataSegment> =
            playerInjuriesRequestManager.injuriesResponseLiveData.map {
                baseballInjuriesDataSegment.addInjuries(it, leagueId ?: Constants.SPORT_UNKNOWN)
                baseballInjuriesDataSegment
            }
}
