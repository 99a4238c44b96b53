/*
 * Loads a league's standings from the remote service, either for one conference id or grouped by a
 * key, and publishes either a display list or an error message through two LiveData fields. Both
 * refresh methods record the league and its color legend, choose the preseason or regular-season
 * endpoint from a debug setting, and pass the call to makeServerCall. The callback rebuilds
 * standingsModels from the response and posts a list built from it together with wildCardTeams,
 * footer, dottedLineIndex, colorLegend and groupBy as they stand when the response arrives, so
 * callers set those fields beforehand.
 */
package com.cydevia.leaguesections.standings.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.data.Constants
import com.cydevia.leaguesections.standings.model.LeagueStandings
import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel
import com.cydevia.leaguesections.standings.ui.model.list.StandingsDataList
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConferenceStandingsViewModel : ViewModel() {

    /**
     * Updated only after a successful response with a body, so it keeps its previous list when a
     * request fails.
     */
    var standingsData = MutableLiveData<StandingsDataList>()
    /**
     * Set to null when each request starts. After that it holds either a fixed message or the
     * throwable's message, which may itself be null.
     */
    val standingsErrorLiveData = MutableLiveData<String?>()

    /**
     * Cleared and refilled on every successful response, so it only holds teams from the latest
     * response.
     */
    private val standingsModels = arrayListOf<BaseTeamStandingsModel>()
    /**
     * This field and the three below are passed unchanged to StandingsDataList.buildList and are
     * read when the response arrives, not when the request is made.
     */
    var wildCardTeams: Int? = null
    var footer: String? = null
    var dottedLineIndex: Int? = null
    var colorLegend: StandingsLeagueColorLegend? = null
    /**
     * The models and the list are built with this field. refreshStandingsWithGroupBy sends its own
     * groupBy argument to the service without changing this field.
     */
    var groupBy = "division"
    var league = ""

    fun refreshStandingsWithCbsConferenceId(league: String, cbsConferenceId: String) {
        this.league = league
        this.colorLegend = AppConfigManager.getColorLegendForLeague(Constants.leagueFromCode(league))
        // The debug preseason flag is read on every refresh, so toggling it affects the next call
        // only.
        val call = if (DebugSettingsRepository.isStandingsPreseason()) {
            PrimpyServiceProvider.getService().getPreseasonStandingsWithCbsConferenceId(
                    cacheDurationHeader = -3,
                    leagueId = PrimpyConst.getPrimpyLeagueFromInternalLeague(league),
                    confId = cbsConferenceId
            )
        } else {
            PrimpyServiceProvider.getService().getStandingsWithCbsConferenceId(
                    cacheDurationHeader = -3,
                    leagueId = PrimpyConst.getPrimpyLeagueFromInternalLeague(league),
                    confId = cbsConferenceId
            )
        }
        makeServerCall(call)
    }

    fun refreshStandingsWithGroupBy(league: String, groupBy: String?) {
        this.league = league
        this.colorLegend = AppConfigManager.getColorLegendForLeague(Constants.leagueFromCode(league))
        val call = if (DebugSettingsRepository.isStandingsPreseason()) {
            PrimpyServiceProvider.getService().getPreseasonStandingsWithGroupBy(
                    cacheDurationHeader = -3,
                    leagueId = PrimpyConst.getPrimpyLeagueFromInternalLeague(league),
                    groupBy = groupBy
            )
        } else {
            PrimpyServiceProvider.getService().getStandingsWithGroupBy(
                    cacheDurationHeader = -3,
                    leagueId = PrimpyConst.getPrimpyLeagueFromInternalLeague(league),
                    groupBy = groupBy
            )
        }
        makeServerCall(call)
    }

    private fun makeServerCall(call: Call<LeagueStandings?>?) {
        // Clears any earlier error before the new request is queued.
        standingsErrorLiveData.postValue(null)
        call?.enqueue(object : Callback<LeagueStandings?> {
            override fun onResponse(call: Call<LeagueStandings?>, response: Response<LeagueStandings?>) {
                val leagueStandings = response.body()
                // A non-2xx status or an empty body both produce the generic message, and the
                // previous models stay in place.
                if (response.isSuccessful && leagueStandings != null) {
                    standingsModels.clear()
                    leagueStandings.teamList?.filterNotNull()?.forEach {
                        // Null teams are skipped, and so are teams for which
                        // buildTeamStandingsModel returns null. For example, a list of three with
                        // one null entry and one team that cannot be built yields one model.
                        BaseTeamStandingsModel.buildTeamStandingsModel(league, it, groupBy)?.let { teamStandingsModel ->
                            standingsModels += teamStandingsModel
                        }
                    }
                    standingsData.postValue(buildList())
                } else {
                    standingsErrorLiveData.postValue("Unable to retrieve standings")
                }
            }

            // Transport failures, such as no network, end here and standingsData is not touched.
            override fun onFailure(call: Call<LeagueStandings?>, throwable: Throwable) {
                standingsErrorLiveData.postValue(throwable.message)
            }
        })
    }

    private fun buildList(): StandingsDataList {
        return StandingsDataList.buildList(Constants.leagueFromCode(league), groupBy, standingsModels, wildCardTeams, footer, dottedLineIndex, colorLegend)
    }
}
