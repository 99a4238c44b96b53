/*
 * Flattens a PlayerProfileResponse into display-ready fields for the player profile screen, all
 * computed once in the constructor. The init block copies most bio values straight from the
 * response's player, formats the height, picks a display name, and derives a newest-first list of
 * season years plus a game-log year from the stats entries. Draft and combine models are built
 * only when app config gives a draft-info year for the league and a draft entry for that year
 * exists. For the "pga" league it also fills ranking and standings fields from current-season
 * entries.
 */
package com.cydevia.playerprofile.ui.viewmodel

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.primpy.model.player.common.PlayerMetaData
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.common.primpy.model.player.draft.DraftInfo
import com.cydevia.common.primpy.model.player.playerstats.GolferRankingsModel
import com.cydevia.common.primpy.model.player.playerstats.GolferStandingsModel
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.bio.ui.model.CombineDataModel
import com.cydevia.playerprofile.bio.ui.model.DraftInfoModel
import com.cydevia.playerprofile.server.model.PlayerProfileResponse
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.utils.PlayerUtils

import java.util.Calendar

class PlayerProfilePayload constructor(playerName: String?,
                                       playerProfileResponse: PlayerProfileResponse,
                                       leagueDesc: String?) {
    val leagueDesc: String?
    val seasonsList: List<String>?
    var currentSeason: Int? = null
    val playerStats: PlayerProfileStats
    val playerTeamAssociations: List<PlayerTeamAssociation>?
    val playerId: String?
    val fullName: String?
    val height: String?
    val weight: String?
    val birthDate: String?
    val homeTown: String?
    val experience: String?
    val school: String?
    val meta: PlayerMetaData?
    val standings: List<GolferStandingsModel>?
    val rankings: List<GolferRankingsModel>?
    val gameLogSeasonYear: String?
    val nationalityCountryCode: String?
    val nationalityCountry: String?
    private val seasonDraftInfo: DraftInfo?
    val draftInfoModel: DraftInfoModel?
    val combineDataModel: CombineDataModel?
    var worldRanking: String? = null
    /**
     * Set only by the pga block in init; null for other leagues or when no current-season entry
     * provides them.
     */
    var eventsPlayed: String? = null
    var earnings: String? = null
    var fedExPoints: String? = null
    var fedExRank: String? = null

    init {
        this.leagueDesc = leagueDesc
        seasonsList = buildSeasonsList(playerProfileResponse)
        playerStats = PlayerProfileStats(playerProfileResponse.player.playerStats)
        playerTeamAssociations = playerProfileResponse.player.playerTeamAssociations
        playerId = playerProfileResponse.player.playerId
        // A caller-supplied name wins; a null or empty one falls back to the response's first and
        // last name.
        fullName = if (playerName == null || playerName.isEmpty()) {
            PlayerUtils.buildFullName(playerProfileResponse.player.firstName, playerProfileResponse.player.lastName)
        } else {
            playerName
        }
        height = PlayerBioHelper.formatFeet(playerProfileResponse.player.height)
        weight = playerProfileResponse.player.weight
        birthDate = playerProfileResponse.player.birthDate
        homeTown = playerProfileResponse.player.homeTown
        experience = playerProfileResponse.player.experience
        school = playerProfileResponse.player.school
        meta = playerProfileResponse.player.metaData
        standings = playerProfileResponse.player.standings
        rankings = playerProfileResponse.player.rankings
        gameLogSeasonYear = getGameLogYear(playerProfileResponse)
        nationalityCountryCode = playerProfileResponse.player.nationalityCountryCode
        nationalityCountry = playerProfileResponse.player.nationalityCountry

        // Build draft and combine models
        val playerDraftInfoYear = AppConfigManager.getPlayerDraftInfoYear(Constants.leagueFromCode(this.leagueDesc))
        seasonDraftInfo = if (playerDraftInfoYear != null) {
            // Takes the first entry whose season year equals the configured year; null entries or
            // seasons never match.
            playerProfileResponse.player.draftInfoList?.firstOrNull {
                it?.season?.seasonYear == playerDraftInfoYear
            }
        } else {
            null
        }
        draftInfoModel = if (seasonDraftInfo != null) {
            DraftInfoModel.build(seasonDraftInfo, playerProfileResponse.player.combineData)
        } else {
            null
        }
        // The combine model is also gated on seasonDraftInfo, so combine data without a matching
        // draft entry yields no model.
        combineDataModel = if (seasonDraftInfo != null) {
            CombineDataModel.build(Constants.leagueFromCode(this.leagueDesc), playerProfileResponse.player.combineData)
        } else {
            null
        }

        // pga only
        if (this.leagueDesc == "pga") {
            // worldRanking
            playerProfileResponse.player.rankings?.apply {
                forEach {
                    // Each current-season entry overwrites the previous value, so if several are
                    // flagged current the last one wins.
                    if (it.season?.isCurrentSeason == true) {
                        worldRanking = it.assets?.worldRanking?.ranking?.ranking
                    }
                }
            }

            // standings
            playerProfileResponse.player.standings?.apply {
                forEach {
                    if (it.season?.isCurrentSeason == true) {
                        eventsPlayed = it.assets?.eventsPlayed?.events
                        earnings = it.assets?.earnings?.amountDesc
                        fedExPoints = it.assets?.points?.points
                        fedExRank = it.assets?.ranking?.ranking
                    }
                }
            }
        }
    }

    /**
     * Reads the year from the device's default calendar and time zone, so the fallbacks in
     * getGameLogYear follow the device date.
     */
    private fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    private fun getGameLogYear(playerProfileResponse: PlayerProfileResponse): String? {
        val playerStats = playerProfileResponse.player.playerStats

        // Three fallbacks in order: a regular-season entry flagged current, else a regular entry
        // for the calendar year, else one for the year before. A current entry with a null year
        // also falls through. For example, in 2024 with only unflagged 2023 and 2022 regular
        // entries, the result is "2023"; null if nothing matches or stats are null.
        val seasonYear: Int? = playerStats?.firstOrNull {
            it.season?.isCurrentSeason == true &&
                    it.season?.seasonType.equals("regular", ignoreCase = true)
        }?.season?.seasonYear ?: playerStats?.firstOrNull {
            it.season?.seasonType.equals("regular", ignoreCase = true) && it.season?.seasonYear != null && it.season?.seasonYear!! == getCurrentYear()
        }?.season?.seasonYear ?: playerStats?.firstOrNull {
            it.season?.seasonType.equals("regular", ignoreCase = true) && it.season?.seasonYear != null && it.season?.seasonYear!! == (getCurrentYear() - 1)
        }?.season?.seasonYear

        return seasonYear?.toString()
    }

    private fun buildSeasonsList(playerProfileResponse: PlayerProfileResponse): List<String>? {
        // Returns an empty list, not null, when there are no stats; entries with a null season or
        // year are skipped and duplicate years are kept once.
        val seasons = ArrayList<String>()
        playerProfileResponse.player.playerStats?.forEach {
            val year = it.season?.seasonYear?.toString()
            year?.let { if (!seasons.contains(year)) seasons.add(year) }
        }

        // Sort seasons, newest first
        if (seasons.size > 1) {
            // Sorts by numeric value, so 2022, 2024, 2023 becomes 2024, 2023, 2022.
            seasons.sortByDescending { it.toIntOrNull() }
        }

        return seasons
    }
}
