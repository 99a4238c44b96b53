/*
 * Backs a player profile screen by requesting player details through a request manager and
 * exposing its responses and errors as LiveData. Each response is mapped into a
 * PlayerProfilePayload, and that mapping also stores the player's position and the payload's
 * season year on the view model. Callers must set playerId and leagueDesc before
 * fetchPlayerDetails, and playerName before a response arrives, because the mapping reads it. The
 * view model also decides by league and position whether key stats are shown, and it tracks pro
 * comparison clicks through an OmnitureData that takes the current team and player fields when it
 * is assigned.
 */
package com.cydevia.playerprofile.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.server.PlayerProfileRequestManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet

private val TAG = "PlayerProfileViewModel"
private const val PLAYER_INTERACTION = "player interaction"
private const val PRO_COMPARISON_LOCATION = "pro player comparison"
private const val DRAFT_REPORT_MODULE = "draft report"

class PlayerProfileViewModel : ViewModel() {

    private val playerProfileRequestManager = PlayerProfileRequestManager()
    // response transformed to playerProfilePayload for ui
    val playerResponsePayloadLiveData = playerProfileRequestManager.responseLiveData.map { response ->
        playerPosition = response.player.getPlayerPosition()
        // The mapping runs on each emission and reads playerName and leagueDesc at that moment, so
        // values set afterwards are not reflected in an earlier payload.
        PlayerProfilePayload(playerName = playerName, playerProfileResponse = response, leagueDesc = leagueDesc).also {
            // Keeps the payload's season year on the view model so it can be read without holding
            // the payload.
            gameLogYear = it.gameLogSeasonYear
        }
    }

    val errorLiveData = playerProfileRequestManager.errorLiveData.map { error -> error }

    val redzoneOpenLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    // player identifiers start
    var playerId: String? = null
    var playerName: String? = null

    var playerPosition: String? = null
    // player identifiers end

    var teamId: String? = null
    var leagueDesc: String? = null
    var teamName: String? = null

    var inConfigurationChange = false

    var lastSelectedTabName: String? = null

    var gameLogYear: String? = null

    fun fetchPlayerDetails() {
        // The request is made only when both playerId and leagueDesc are non-null, and otherwise
        // the run block handles the missing value.
        SafeLet.safeLet(playerId, leagueDesc) { playerId, leagueDesc ->
            playerProfileRequestManager.requestPlayerDetails(
                playerId = playerId,
                leagueDesc = leagueDesc
            )
        } ?: run {
            // With diagnostics enabled, a missing id or league throws; otherwise only a warning is
            // logged and no request is sent.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Player id/ league cannot be null!")
            }
            Diagnostics.w(TAG, "Player id/ league cannot be null!")
        }

    }

    fun shouldShowPlayerKeyStats(profile: PlayerProfilePayload, leagueId: Int,
                                 currentPlayerAssociation: PlayerTeamAssociation?): Boolean {
        // League 29 always shows key stats, even when there is no current association.
        if (leagueId == 29) {
            return true
        }

        // Every other league needs the current association, because its position or league rule
        // decides the result.
        if (currentPlayerAssociation == null) {
            return false
        }

        return when (leagueId) {
            // offensive linemen and long snappers have no key stats
            0 -> when (currentPlayerAssociation.position) {
                "C", "G", "T", "LS" -> false

                else -> PlayerBioHelper.getCurrentStatsSeason(profile.playerStats.seasons, leagueId) != null
            }

            // For league 1, the listed offensive positions need a current stats season, the
            // defensive ones also need the tackles flag, and any other position hides key stats.
            1 -> when (currentPlayerAssociation.position) {
                "QB", "RB", "WR", "TE", "K", "P" -> {
                    PlayerBioHelper.getCurrentStatsSeason(profile.playerStats.seasons, leagueId) != null
                }

                "DL", "DT", "DE", "NT", "LB", "DB", "CB", "S" -> {
                    // A null anywhere along this chain yields false.
                    PlayerBioHelper.getCurrentStatsSeason(profile.playerStats.seasons, leagueId)
                        ?.footballPlayerStats?.footballDefenseStats?.tacklesStatAvailable ?: false
                }

                else -> false
            }

            else -> if (Constants.isSoccerLeague(leagueId)) {
                // Soccer leagues use a separate season lookup.
                PlayerBioHelper.getCurrentSoccerStatsSeason(profile.playerStats.seasons, leagueId) != null
            } else {
                PlayerBioHelper.getCurrentStatsSeason(profile.playerStats.seasons, leagueId) != null
            }
        }
    }

    fun trackProComparisonClick(playerId: String) {
        // Nothing is tracked while omnitureData is null.
        omnitureData?.apply {
            trackAction(PLAYER_INTERACTION) {
                setModuleAction("click")
                setModuleLocation(PRO_COMPARISON_LOCATION)
                setModuleName(DRAFT_REPORT_MODULE)
                setPlayerId(playerId)
            }
        }
    }

    /**
     * The setter copies the team and player identifiers into the new object before storing it, so
     * later changes to those fields are not applied to it.
     */
    var omnitureData: OmnitureData? = null
        set(value) {
            value?.setTeamInfo(teamId, teamName, leagueDesc)
            value?.setPlayerId(playerId)
            value?.setPlayerName(playerName)
            field = value
        }
    var animateKeyStats = true
}
