/*
 * Wraps a DraftTorqModel created for one league and exposes its LiveData and lookups to the draft
 * tracker screens. Construction immediately requests prospects; onTorqUpdate and onTorqSetState
 * pass incoming aggregate bodies to the model, and the team, school and pick queries read the
 * model's picks map, trades and undrafted prospects at call time. The private constructor means
 * instances come from the nested factory, so a ViewModelProvider keeps one per owner across
 * configuration changes.
 */
package com.cydevia.drafttracker.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.drafttracker.model.PickItem
import com.cydevia.drafttracker.model.PlayerItem
import com.cydevia.drafttracker.model.TeamItem
import com.cydevia.drafttracker.model.TradeItem
import com.cydevia.drafttracker.model.torq.DraftAggregateBody
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.utils.OmnitureData

/**
 * Upper bound on the prospects returned by the two top-prospect getters; a shorter list returns
 * all it has.
 */
private const val TOP_PROSPECT_COUNT = 3

class DraftTrackerViewModel private constructor(league: String) : ViewModel() {

    /**
     * These getters read draftTorqModel on each access rather than at construction, so declaring
     * them above it is harmless.
     */
    val initialLoadFinishedLiveData: LiveData<Boolean>
        get() = draftTorqModel.initialDataLoadedLiveData

    var hasReconnectedWithNewManager: Boolean = false

    val undraftedProspectsLiveData get() = draftTorqModel.undraftedProspectsLiveData

    val tradeItemsLiveData get() = draftTorqModel.tradeItemsLiveData

    val pickItemsLiveData get() = draftTorqModel.pickItemsLiveData

    val draftViewUpdatesLiveData get() = draftTorqModel.getDraftViewLiveData()

    val draftTeams get() = draftTorqModel.draftTeamsLiveData

    val currentStateModel get() = draftTorqModel.currentStateModel

    val currentStateLiveData get() = draftTorqModel.currentStateLiveData

    var omnitureData: OmnitureData? = null
    var hasAirshipTracked: Boolean = false

    private val draftTorqModel = DraftTorqModel(
        draftPrimpyLeague = league,
    )

    /**
     * Must stay below the draftTorqModel declaration, because initializers and init blocks run in
     * source order.
     */
    init {
        draftTorqModel.requestProspects()
    }

    fun getPickBySelection(selection: Int): PickItem? {
        return draftTorqModel.getPickBySelection(selection)
    }

    fun getTopProspectsAvailable(): Array<PlayerItem>? {
        return draftTorqModel.undraftedProspectsLiveData.value?.take(TOP_PROSPECT_COUNT)?.toTypedArray()
    }

    fun getTopProspectsAvailableList(): ArrayList<PlayerItem>? {
        // Returns null, not an empty list, while no prospect list has been published yet.
        return ArrayList(draftTorqModel.undraftedProspectsLiveData.value?.take(TOP_PROSPECT_COUNT) ?: return null)
    }

    fun getTeam(teamAbbr: String?): TeamItem? {
        return draftTorqModel.getTeam(teamAbbr)
    }

    fun getNextPick(pick: Int): String? {
        // Picks are keyed by their number as a string and the next pick is key pick+1; for example
        // pick 4 reads "5", and a missing key yields null.
        if (pick < 0 || pick >= draftTorqModel.mapPicks.size) return null
        return draftTorqModel.mapPicks[(pick + 1).toString()]?.teamAbbr
    }

    fun getPicksByTeamAbbr(teamAbbr: String?): ArrayList<PickItem> {
        // A null abbreviation gives an empty list, as in the other team and school filters below.
        if (teamAbbr == null) return ArrayList()
        return ArrayList(draftTorqModel.mapPicks.values.filter { it.teamAbbr == teamAbbr })
    }

    fun getTradesByTeamAbbr(teamAbbr: String?): ArrayList<TradeItem> {
        if (teamAbbr == null) return ArrayList()
        return ArrayList(draftTorqModel.trades.filter { it.teamsInvolved.contains(teamAbbr) })
    }

    fun getUndraftedProspectsByTeamAbbr(teamAbbr: String?): ArrayList<PlayerItem> {
        if (teamAbbr == null) return ArrayList()
        return ArrayList(draftTorqModel.undraftedProspectsLiveData.value?.filter { it.schoolAbbr == teamAbbr }.orEmpty())
    }

    fun getDraftedPlayersBySchoolAbbr(schoolAbbr: String?): ArrayList<PickItem> {
        if (schoolAbbr == null) return ArrayList()
        return ArrayList(draftTorqModel.mapPicks.values.filter {
            // Picks without a player never match, since a null school never equals the non-null
            // argument.
            it.player?.schoolAbbr == schoolAbbr
        })
    }

    fun onTorqUpdate(body: DraftAggregateBody) {
        draftTorqModel.onTorqUpdate(body)
    }

    fun onTorqSetState(body: DraftAggregateBody) {
        draftTorqModel.onTorqSetState(body)
    }

    /**
     * Ignores modelClass and always builds a DraftTrackerViewModel, so it must only be asked for
     * that class.
     */
    class DraftTrackerViewModelFactory(private val league: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DraftTrackerViewModel(league) as T
        }
    }
}
