/*
 * Builds the item list for the player stats screen from a profile payload, a chosen season year, a
 * season type and a league. build first resolves a season type, then picks one season record
 * through a chain of looser and looser lookups. It then turns that record into rows: an optional
 * team header followed by the stat rows from PlayerStatsBuilder. Every lookup scans
 * profile.playerStats.seasons with findLast, so when several records match, the last one in list
 * order wins.
 */
package com.cydevia.playerprofile.stats.adapter

import com.cydevia.data.Constants
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.playerprofile.stats.model.SeasonTeamsModel
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Locale

/**
 * hasStats is true only when stat rows were built, so a list that holds just a team header still
 * reports false.
 */
class PlayerStatsDataList(
    val dataItems: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>,
    val hasStats: Boolean = false
) {
    companion object {

        /**
         * The steps run in this order because the season lookup needs the resolved season type.
         */
        fun build(
            selectedSeason: String?,
            selectedSeasonType: String?,
            profile: PlayerProfilePayload?,
            leagueInt: Int
        ): PlayerStatsDataList {

            val nonNullSeasonType = getNonNullSeasonType(
                selectedSeason,
                selectedSeasonType,
                profile,
                leagueInt
            )

            val seasonData: PlayerProfileStats.PlayerProfileStatSeason? = determineSeasonData(
                selectedSeason,
                nonNullSeasonType,
                leagueInt,
                profile
            )

            val items = arrayListOf<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

            // Only the raw selectedSeasonType reaches addStats, not the resolved uppercase value,
            // so a null selection falls back to the overall label there.
            val hasStats = addStats(
                items = items,
                seasonData = seasonData,
                leagueInt = leagueInt,
                profile = profile,
                seasonType = selectedSeasonType
            )

            return PlayerStatsDataList(items, hasStats)
        }

        /**
         * This function follows a waterfall set of lookups to determine the appropriate season data based on the following:
         *
         * Preferred full match: The selected season, season type, and league ID are returned.
         * Preferred soccer: The selected season and league ID (doesn't consider the season type) are returned.
         * League match: The selected season, "Regular" season type, and league ID are returned.
         * Season match: The selected season, "Regular" season type. This sacrifices the league ID to simply return a season match.
         */
        private fun determineSeasonData(selectedSeason: String?, selectedSeasonType: String, leagueInt: Int, profile: PlayerProfilePayload?): PlayerProfileStats.PlayerProfileStatSeason? {

            // A record found in this first stage is returned at once; otherwise the looser second
            // stage runs.
            var seasonData: PlayerProfileStats.PlayerProfileStatSeason? = null

            if (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M || leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {
                // Each with block yields null instead of searching when the profile, its stats
                // block or the seasons list is null.
                seasonData = with (profile?.playerStats?.seasons) {
                    if (profile == null || profile.playerStats == null || this == null) {
                        null
                    } else {
                        // College basketball ignores the resolved type and requires the exact
                        // lowercase "regular" type plus available stats.
                        this.findLast {
                            it.seasonYear == selectedSeason &&
                                    it.seasonType == "regular" &&
                                    it.leagueId == leagueInt &&
                                    it.hasStatsAvailable(it.leagueId)
                        }
                    }
                }
            } else if (Constants.isSoccerLeague(leagueInt)) {
                // Soccer matches on year and league only, so any season type qualifies as long as
                // stats are available.
                seasonData = with (profile?.playerStats?.seasons) {
                    if (profile == null || profile.playerStats == null || this == null) {
                        null
                    } else {
                        this.findLast {
                            it.seasonYear == selectedSeason &&
                                    it.leagueId == leagueInt &&
                                    it.hasStatsAvailable(it.leagueId)
                        }
                    }
                }
                if (seasonData == null) {
                    // This soccer fallback drops both the league and the stats checks, so it can
                    // return a regular season from another league in the same year.
                    seasonData = with (profile?.playerStats?.seasons) {
                        if (profile == null || profile.playerStats == null || this == null) {
                            null
                        } else {
                            this.findLast {
                                it.seasonYear == selectedSeason &&
                                        it.seasonType == "regular"
                            }
                        }
                    }
                }
            } else {
                seasonData = with(profile?.playerStats?.seasons) {
                    if (profile == null || profile.playerStats == null || this == null) {
                        null
                    } else {
                        this.findLast {
                            // The type comparison ignores case because the resolved type arrives
                            // uppercased; for example, "POST" matches a record typed "post".
                            it.seasonYear == selectedSeason &&
                                    it.seasonType?.equals(
                                        selectedSeasonType,
                                        true
                                    ) == true &&
                                    it.leagueId == leagueInt &&
                                    it.hasStatsAvailable(it.leagueId)
                        }
                    }
                }
            }

            if (seasonData != null) {
                return seasonData
            }

            // The second stage repeats the matches without hasStatsAvailable, so a record that
            // lacks stats is still preferred over none.
            if (leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M || leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {

                    seasonData = with (profile?.playerStats?.seasons) {
                        if (profile == null || profile.playerStats == null || this == null) {
                            null
                        } else {
                            this.findLast {
                                it.seasonYear == selectedSeason &&
                                        it.seasonType == "regular" &&
                                        it.leagueId == leagueInt
                            }
                        }
                    }

                    if (seasonData != null) {
                        return seasonData
                    }

            } else {
                // Attempt fixed season types as fallback.
                val seasonTypes = arrayListOf("post", "regular", "pre")

                // The loop tries post, then regular, then pre, and returns on the first hit for
                // this year and league; for example, a 2023 record typed only "pre" is found on
                // the third pass. Soccer also reaches this loop when both of its earlier lookups
                // fail.
                for (seasonType in seasonTypes) {

                    seasonData = with(profile?.playerStats?.seasons) {
                        if (profile == null || profile.playerStats == null || this == null) {
                            null
                        } else {
                            this.findLast {
                                it.seasonYear == selectedSeason &&
                                        it.seasonType?.equals(
                                            seasonType,
                                            true
                                        ) == true &&
                                        it.leagueId == leagueInt
                            }
                        }
                    }

                    if (seasonData != null) {
                        return seasonData
                    }
                }
            }

            // A null result reaches addStats, which then adds no team header.
            return null
        }

        /**
         * Retrieves season type to use for selected season and league ID.  This will do our appropriate lookups to determine the proper season type to use.  First,
         * it will attempt to retrieve selected season type that was passed in: defaults to regular season type for league ids 5 and 6.  Second, it will attempt to retrieve a season match that is flagged as currently active season. Lastly,
         * if those attempts return null, this will search for a season type that has a matching season year.
         */
        private fun getNonNullSeasonType(selectedSeason: String?, selectedSeasonType: String?, profile: PlayerProfilePayload?, leagueId: Int): String {

            // Leagues 5 and 6 always look up the regular season type.
            val seasonType = if (leagueId == 5
                || leagueId == 6) {
                "regular"
            } else {
                selectedSeasonType
            }
            // The match ignores case, and the nullable equals extension treats two null types as
            // equal.
            val matchingSeason = with (profile?.playerStats?.seasons) {
                if (profile == null || profile.playerStats == null || this == null) {
                    null
                } else {
                    this.findLast {
                        it.leagueId == leagueId &&
                                it.seasonYear == selectedSeason &&
                                it.seasonType.equals(
                                    seasonType,
                                    true
                                )
                    }
                }
            }
            // When the requested type exists for this year and league, it is kept as given.
            var nonNullSeasonType = seasonType

            if (matchingSeason == null) {
                nonNullSeasonType = with(profile?.playerStats?.seasons) {
                    if (profile == null || profile.playerStats == null || this == null) {
                        null
                    } else {
                        // For example, a request for "post" where the only current 2023 record is
                        // typed "regular" yields "REGULAR".
                        this.findLast {
                            it.seasonYear == selectedSeason && it.isCurrentSeason == true && it.leagueId == leagueId
                        }?.seasonType
                    }
                }
                if (nonNullSeasonType.isNullOrEmpty()) {
                    nonNullSeasonType = with(profile?.playerStats?.seasons) {
                        if (profile == null || profile.playerStats == null || this == null) {
                            null
                        } else {
                            // This last fallback ignores both the league and the current flag.
                            this.findLast { it.seasonYear == selectedSeason }
                        }?.seasonType
                    }
                }
            }

            // The empty string keeps the result non-null when no record supplies a type.
            if (nonNullSeasonType == null) {
                nonNullSeasonType = ""
            }
            // Uppercasing uses the device's default locale.
            return nonNullSeasonType.uppercase(Locale.getDefault())
        }

        private fun addStats(
            items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>,
            seasonData: PlayerProfileStats.PlayerProfileStatSeason?,
            leagueInt: Int,
            profile: PlayerProfilePayload?,
            seasonType: String?
        ): Boolean {
            // The team header is added first so that it sits above the stat rows.
            seasonData?.teamName?.let { SeasonTeamsModel(it) }?.let { items.add(it) }

            // When no season type was selected, the localized overall label is passed instead.
            val playerStats: List<PlayerStatsRecyclerAdapter.IPlayerStatsItem>? =
                PlayerStatsBuilder.buildStatsList(seasonData, leagueInt,
                    profile?.playerTeamAssociations, seasonType ?: SportCaster.getInstance().getString(
                        R.string.player_profile_stats_overall))
            if (!playerStats.isNullOrEmpty()) {
                items.addAll(playerStats)
            }
            return !playerStats.isNullOrEmpty()
        }
    }
}
