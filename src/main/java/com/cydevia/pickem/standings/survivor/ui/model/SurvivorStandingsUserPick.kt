/*
 * Turns a survivor pick from the query data into the values one standings cell needs: the picked
 * team's short name, the event slot id, a status, an optional signed spread text and a matchup
 * title. build reads everything through safe calls, so a null pick still yields an object, with
 * status UNLOCKED from the else branch and every field null except the title. The status comes
 * from a fixed precedence in getPicksStandingsStatus. The spread text is produced only for spread
 * pools and is signed from the picked team's point of view.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsStatusEnum
import com.cydevia.picks.fragment.CommonPickInfo
import com.cydevia.picks.fragment.CommonSurvivorPick
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class SurvivorStandingsUserPick(
    val cbsEventId: Int?,
    val picksStandingsStatusEnum: PicksStandingsStatusEnum,
    val spread: String?,
    val pickedTeamShortName: String?,
    val gameTitle: String?,
) {

    companion object {
        fun build(
            isMine: Boolean,
            isSpreadPool: Boolean,
            pick: CommonSurvivorPick?
        ): SurvivorStandingsUserPick {
            val pickedTeamShortName: String? = getPickedTeamShortName(pick?.pickInfo?.commonPickInfo)
            val cbsEventId = pick?.pickInfo?.commonPickInfo?.cbsSlotId
            val displayStatus: StandingsDisplayStatus? = pick?.displayStatus
            val pickStatus: StandingsPickStatus? = pick?.pickInfo?.commonPickInfo?.pickStatus
            val trendingStatus: StandingsTrendingStatus? = pick?.pickInfo?.commonPickInfo?.trendingStatus
            val picksStandingsStatusEnum = getPicksStandingsStatus(
                isMine = isMine,
                displayStatus = displayStatus,
                pickStatus = pickStatus,
                trendingStatus = trendingStatus,
                pickedTeamShortName = pickedTeamShortName
            )
            // This is null unless isSpreadPool is true and the pick carries a parseable spread and
            // a known picked item id.
            val preFormattedSpreadText = getSpread(pick, isSpreadPool)
            val gameTitle = getGameTitle(pick?.pickInfo?.commonPickInfo)
            return SurvivorStandingsUserPick(
                cbsEventId,
                picksStandingsStatusEnum,
                preFormattedSpreadText,
                pickedTeamShortName,
                gameTitle
            )
        }

        private fun getPicksStandingsStatus(
            isMine: Boolean,
            displayStatus: StandingsDisplayStatus?,
            pickStatus: StandingsPickStatus?,
            trendingStatus: StandingsTrendingStatus?,
            pickedTeamShortName: String?
        ): PicksStandingsStatusEnum {
            // Checks run in order and the first match wins: a missing pick, then someone else's
            // locked pick, then a mulligan, then the final result, then the trending result. The
            // user's own locked picks skip the LOCKED branch, so they show their result or trend
            // like any other pick. For example, a locked own pick with pickStatus CORRECT becomes
            // CORRECT, while the same pick of another entry stays LOCKED.
            return when {
                displayStatus == StandingsDisplayStatus.MISSING -> {
                    PicksStandingsStatusEnum.NO_PICK
                }

                displayStatus == StandingsDisplayStatus.LOCKED && !isMine -> {
                    PicksStandingsStatusEnum.LOCKED
                }

                displayStatus == StandingsDisplayStatus.MULLIGAN -> {
                    PicksStandingsStatusEnum.MULLIGAN
                }

                pickStatus == StandingsPickStatus.CORRECT -> {
                    PicksStandingsStatusEnum.CORRECT
                }

                pickStatus == StandingsPickStatus.INCORRECT -> {
                    PicksStandingsStatusEnum.INCORRECT
                }

                trendingStatus == StandingsTrendingStatus.CORRECT -> {
                    PicksStandingsStatusEnum.TRENDING_CORRECT
                }

                trendingStatus == StandingsTrendingStatus.INCORRECT -> {
                    PicksStandingsStatusEnum.TRENDING_INCORRECT
                }
                else -> {
                    // This is reached when no status is set or none of the listed values match,
                    // including when every input is null.
                    PicksStandingsStatusEnum.UNLOCKED
                }
            }
        }

        /**
         * Construct the event matchup in the form '<away team> at <home team>'
         */
        private fun getGameTitle(
            pick: CommonPickInfo?
        ): String {
            val awayTeamShortName: String? = pick?.event?.awayTeam?.shortName
            val homeTeamShortName: String? = pick?.event?.homeTeam?.shortName
            return "$awayTeamShortName at $homeTeamShortName"
        }

        /**
         * Get the short name of the team that was picked
         */
        private fun getPickedTeamShortName(pick: CommonPickInfo?): String? {
            // Compares the picked item id with each team's id, so the picked item is expected to
            // be a team id; an id matching neither team gives null.
            when (pick?.cbsItemId) {
                pick?.event?.awayTeam?.cbsTeamId -> {
                    return pick?.event?.awayTeam?.shortName
                }
                pick?.event?.homeTeam?.cbsTeamId -> {
                    return pick?.event?.homeTeam?.shortName
                }
                else -> return null
            }
        }

        private fun getSpread(pick: CommonSurvivorPick?, isSpreadPool: Boolean): String? {
            when {
                isSpreadPool.not() -> {
                    return null
                }
                pick == null -> {
                    return null
                }
                else -> {
                    // Each elvis return yields null when the spread text is missing, is not a
                    // number, or the picked item id is unknown.
                    val originalSpreadValue: String = pick.pickInfo?.commonPickInfo?.spread?.value ?: return null
                    val spreadValue: Double = originalSpreadValue.toDoubleOrNull() ?: return null
                    val cbsPickItemId: Int = pick.pickInfo?.commonPickInfo?.cbsItemId ?: return null
                    val forCbsItemId = pick.pickInfo?.commonPickInfo?.spread?.forCbsItemId
                    // The spread value is stated for forCbsItemId's side, so it is used as is when
                    // that side is the picked team. For example, a value of -3.5 for the picked
                    // team gives the negative-or-zero string with -3.5, while the same value given
                    // for the opponent becomes 3.5 and uses the positive string.
                    return if (forCbsItemId != null && cbsPickItemId == forCbsItemId) {
                        if (spreadValue > 0)
                            SportCaster.getInstance().getString(
                                R.string.picks_standings_survivor_positive_spread,
                                spreadValue
                            )
                        else
                            SportCaster.getInstance().getString(
                                R.string.picks_standings_survivor_negative_or_zero_spread,
                                spreadValue
                            )
                    } else {
                        /**
                         * The spread is given for the other team, so it has to be multiplied by -1
                         */
                        val invertedSpreadValue = spreadValue * -1
                        // A value of zero on either branch stays non-positive and so uses the
                        // negative-or-zero string.
                        if (invertedSpreadValue > 0)
                            SportCaster.getInstance().getString(
                                R.string.picks_standings_survivor_positive_spread,
                                invertedSpreadValue
                            )
                        else
                            SportCaster.getInstance().getString(
                                R.string.picks_standings_survivor_negative_or_zero_spread,
                                invertedSpreadValue
                            )
                    }
                }
            }
        }
    }

}
