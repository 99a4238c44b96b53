/*
 * Assembles the data for one team's page from two sources: a server request for team details and
 * the team's row in the local sports database. Construction starts both loads right away. Mediator
 * LiveData fields combine them into toolbar info and standings-tab payloads. When the server
 * reports an error or leaves out the league, the values are rebuilt from the database and the
 * league code passed in. Getters read the current database payload synchronously. A separate
 * method sends an analytics event for the HQ recap banner, and it needs omnitureData to be
 * assigned beforehand.
 */
package com.cydevia.teampage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.teampage.server.TeamDetailsRequestManager
import com.cydevia.teampage.server.model.TeamDetailsResponse
import com.cydevia.teampage.tfs_sports.repo.TFSSportsDataSource
import com.cydevia.teampage.viewmodel.model.TeamPayload
import com.cydevia.teampage.viewmodel.model.TeamStandingsTabPayload
import com.cydevia.teampage.viewmodel.model.TeamToolbarInfoPayload
import com.cydevia.utils.OmnitureData

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeamViewModel(
    val teamCbsId: String,
    val leagueDesc: String,
    val adUnitId: String?
) : ViewModel() {
    companion object {
        private const val TAG = "TeamViewModel"

        private const val OMNITURE_DATA_INTERACTION_HQ_RECAP = "HQ Team Recap interaction"

        private const val CLICK_TEXT_FAVORITE_HQ_RECAP = "favorite team - cbs sports hq team recap"
        private const val CLICK_TEXT_NON_FAVORITE_HQ_RECAP = "non-favorite team - cbs sports hq team recap"

        private const val MODULE_CAMPAIGN_HQ_RECAP = "HQ Team Recap"
        private const val MODULE_LOCATION_HQ_RECAP = "news headlines banner"

        /**
         * Builds the view model from the same three arguments it was given, so a provider can
         * create one for a specific team; the cast is unchecked because whatever class is
         * requested is returned as this one.
         */
        class TeamViewModelFactory(val teamCbsId: String,
                                   val leagueDesc: String,
                                   val adUnitId: String?) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TeamViewModel(teamCbsId, leagueDesc, adUnitId) as T
            }
        }
    }

    //region var, val, etc
    var hasTrackedTeamPageForAirship = false

    /**
     * Keyed to this team's id; init triggers its request, and its response and error LiveData are
     * the sources that the mediators below listen to.
     */
    private val teamDetailsRequestManager = TeamDetailsRequestManager(teamCbsId)

    // used to understand if the team view model is being created for a fragment that was recreated after configuration change
    var isChangingConfigurations = false;

    /**
     * Must be assigned by the screen before trackActionHqTeamRecap is called; while it is null,
     * that method records nothing.
     */
    var omnitureData: OmnitureData? = null

    private val _teamToolbarInfoLiveData = MediatorLiveData<TeamToolbarInfoPayload>()
    val teamToolbarInfoLiveData: LiveData<TeamToolbarInfoPayload>
        get() = _teamToolbarInfoLiveData

    /**
     * A derived LiveData, so the mapping runs only while something observes it; it yields null
     * when the response has no data or no ticket URL.
     */
    private val teamTicketsUrlLiveData = teamDetailsRequestManager
            .teamDetailsResponseLiveData
            .map { response -> teamTicketsUrl(response) }
    val ticketsUrlLiveData: LiveData<String?>
        get() = teamTicketsUrlLiveData

    /**
     * Collects the flow on the IO dispatcher only while observed, and stops collecting shortly
     * after the last observer goes away.
     */
    val tfsSportsTeamsTabsLivedata = TFSSportsDataSource.tfsSportsTeamsTabsResult(teamCbsId).asLiveData(Dispatchers.IO)

    private val _teamStandingsTabLiveData = MediatorLiveData<TeamStandingsTabPayload>()
    val teamStandingsTabLiveData: MediatorLiveData<TeamStandingsTabPayload>
        get() = _teamStandingsTabLiveData

    /**
     * Starts as false so observers get a value at once.
     */
    val redzoneOpenLiveData = MutableLiveData<Boolean>(false)

    private val _teamPayloadLiveData = MediatorLiveData<TeamPayload?>()
    val teamPayloadLiveData: LiveData<TeamPayload?>
        get() = _teamPayloadLiveData
    //endregion

    init {
        teamDetailsRequestManager.requestTeamDetails()

        // Looks the team up off the main thread; a missing row posts null, which tells observers
        // the team is not stored locally instead of leaving them with no value at all.
        viewModelScope.launch(Dispatchers.IO) {
            // Use team Dao to retrieve team with cbsId equivalent to this viewmodel's cbsId
            val teamDao = SportsDatabase.getDatabase().teamsDao()
            val teamEntity = teamDao.getTeamByCbsIdSuspend(teamCbsId)
            if (teamEntity == null) {
                _teamPayloadLiveData.postValue(null)
            } else {
                val teamName = teamEntity.fullName
                val leaguesList = SportsDatabase.getDatabase().teamsDao().getLeaguesIdByCbsIdSuspend(teamCbsId)
                _teamPayloadLiveData.postValue(TeamPayload(teamEntity, teamName, leaguesList))
            }
        }

        // A league id from the server that maps to a known league wins. For example, a null
        // cbsLeagueId gives a null league, so the tab is built from the leagueDesc code and the
        // stored conferenceId (null when the team row is missing).
        _teamStandingsTabLiveData.addSource(teamDetailsRequestManager.teamDetailsResponseLiveData) { teamDetailsResponse ->
            viewModelScope.launch(Dispatchers.IO) {
                val cbsLeagueId = teamDetailsResponse.data?.league?.cbsLeagueId
                val league = if (cbsLeagueId != null) Constants.leagueFromCbsId(cbsLeagueId) else null
                if (league != null && league != Constants.SPORT_UNKNOWN) {
                    val conferenceId = teamDetailsResponse.data?.conference?.cbsConferenceId
                    _teamStandingsTabLiveData.postValue(TeamStandingsTabPayload.build(league, conferenceId))
                } else {
                    // If this api response doesn't contain a league...let the fallback value be retrieved below
                    val fallbackLeague = Constants.leagueFromCode(leagueDesc)
                    val fallbackTeamEntity = SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(teamCbsId)
                    _teamStandingsTabLiveData.postValue(TeamStandingsTabPayload.build(fallbackLeague, fallbackTeamEntity?.conferenceId))
                }
            }
        }
        // Only a non-empty message triggers the database fallback; a null or empty error value is
        // ignored here.
        _teamStandingsTabLiveData.addSource(teamDetailsRequestManager.teamDetailsErrorLiveData){ errorMessage ->
            if (!errorMessage.isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    // If api call gets no bueno response, look up league in db
                    val fallbackLeague = Constants.leagueFromCode(leagueDesc)
                    val fallbackTeamEntity = SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(teamCbsId)
                    _teamStandingsTabLiveData.postValue(TeamStandingsTabPayload.build(fallbackLeague, fallbackTeamEntity?.conferenceId))
                }
            }
        }

        // Here the league always comes from leagueDesc, never from the response, so a toolbar
        // built from the server and one built from the database agree on the league.
        _teamToolbarInfoLiveData.addSource(teamDetailsRequestManager.teamDetailsResponseLiveData) { teamDetailsResponse ->
            val league = Constants.leagueFromCode(leagueDesc)
            _teamToolbarInfoLiveData.postValue(TeamToolbarInfoPayload.build(league, teamDetailsResponse))
        }
        // Unlike the standings source, any non-null message (including an empty one) switches the
        // toolbar to the database payload. removeSource comes first because addSource rejects a
        // source already registered with a different observer, and each error emission creates a
        // new lambda.
        _teamToolbarInfoLiveData.addSource(teamDetailsRequestManager.teamDetailsErrorLiveData) { errorMessage ->
            if (errorMessage != null) {
                // If api call gets no bueno response, get team data from db
                _teamToolbarInfoLiveData.removeSource(teamPayloadLiveData)
                _teamToolbarInfoLiveData.addSource(teamPayloadLiveData) { teamPayload ->
                    if (teamPayload != null) {
                        // A null payload means the team is not in the database, so the toolbar
                        // keeps whatever it had.
                        _teamToolbarInfoLiveData.postValue(TeamToolbarInfoPayload.build(teamPayload.team))
                    }
                }
            }
        }
    }

    private fun teamTicketsUrl(teamDetailsResponse: TeamDetailsResponse): String? {
        val teamDetails = teamDetailsResponse.data
        return teamDetails?.ticketUrl
    }

    /**
     * Reads only the current payload, so it is null until the database lookup has posted; it is
     * non-null only for a college team with a positive conference id that the repository can
     * resolve.
     */
    val conferenceUiModel: ConferenceUiModel?
        get() {
            val payload = teamPayloadLiveData.value ?: return null
            if (!Constants.isCollegeLeague(payload.team.leagueInt)) {
                // This team uiModel should only non-null for team detail screens for college teams
                return null
            }

            if (payload.team.conferenceId <= 0) {
                return null
            }

            val conferenceEntity = ConferenceRepository.getConferenceByLeagueAndCbsConferenceId(
                    payload.team.leagueInt,
                    payload.team.conferenceId
            )

            return if (conferenceEntity != null) {
                ConferenceUiModel.build(conferenceEntity)
            } else {
                null
            }
        }

    val teamDisplayName : String?
        get() = teamPayloadLiveData.value?.teamDisplayName

    //region Team info values
    fun getCbsAbbrev() : String? {
        val team = teamPayloadLiveData.value?.team
        val value = team?.cbsAbbrev
        if (value == null) {
            // debug only; we are expect this value to always be available
            Diagnostics.d(TAG, "team cbsAbbrev is null")
        }
        return value
    }
    
    /**
     * Lowercases, trims the ends, then turns each space into a hyphen: "New York Giants" becomes
     * "new-york-giants", and two spaces in a row give two hyphens.
     */
    fun getHyphenatedTeamName(): String? {
        val teamDisplayName = teamPayloadLiveData.value?.teamDisplayName
        if (!teamDisplayName.isNullOrEmpty()) {
            return teamDisplayName.lowercase(Locale.ROOT).trim().replace(" ", "-")
        } else {
             // debug only; we are expect this value to always be available
            Diagnostics.d(TAG, "teamDisplayName is null or empty")
            return null
        }
    }

    //endregion

    //region HQ team recap tracking
    fun trackActionHqTeamRecap() {
        // The copy into a local lets the nullable var smart-cast, and the lambda captures this
        // copy rather than the property.
        val omnitureData = this.omnitureData
        if (omnitureData != null) {
            omnitureData.trackAction(OMNITURE_DATA_INTERACTION_HQ_RECAP) {
                omnitureData.setModuleCampaign(MODULE_CAMPAIGN_HQ_RECAP)
                omnitureData.setModuleLocation(MODULE_LOCATION_HQ_RECAP)
                omnitureData.setModuleAction("click")
                // Favorite status is read when the click is tracked, so the text reflects the
                // state at click time.
                val isTeamFavorite = FavoritesManager.getInstance().isTeamFavorite(teamCbsId)
                val clickText = if (isTeamFavorite) CLICK_TEXT_FAVORITE_HQ_RECAP
                else CLICK_TEXT_NON_FAVORITE_HQ_RECAP
                omnitureData.setClickText(clickText)
            }
        } else {
            // Fails loudly only when diagnostics are enabled; otherwise the missing data is
            // ignored and nothing is tracked.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Null omniture data, can't track click")
            }
        }
    }

    //endregion
}
