/*
 * Turns football play data into localized display text: period names, play results, field-side
 * names and yard-line positions. getDisplayPeriod maps a quarter number to ordinal quarter or
 * overtime text using the league's regulation count. getDisplayResultForPlay picks a result label
 * from the scoring play type or the raw play type, and works out yardage or two-point outcomes for
 * plain passes and rushes. getCorrectedFieldSideAbbr swaps a field-side abbreviation for a team's
 * preferred short name, and buildFieldSizeAndYardLine joins the field side and yard line. The
 * helpers sit in the companion object and keep no state.
 */
package com.cydevia.common.game.football

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.football.plays.ui.model.PlayModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class FootballPlaysUtil {
    companion object {

        /**
         * This is the log tag for the Diagnostics warning in getDisplayResultForPlay.
         */
        private const val TAG = "FootballPlaysUtil"

        /**
         * A null quarter is treated as 1. With 4 regulation quarters, quarter 3 gives the ordinal
         * quarter text, 5 gives plain overtime (otNum 1), and 6 gives the ordinal overtime text
         * for otNum 2.
         */
        fun getDisplayPeriod(quarter: Int?, footballLeagueId: Int): String {
            return if ((quarter ?: 1) <= Constants.getRegulationPeriodsByLeague(footballLeagueId)) {
                SportCaster.getInstance().getString(R.string.x_quarter, Utils.ordinalValueOf(quarter ?: 1))
            } else {
                when (val otNum = (quarter ?: 1) - Constants.getRegulationPeriodsByLeague(footballLeagueId)) {
                    1 -> SportCaster.getInstance().getString(R.string.overtime)
                    else -> SportCaster.getInstance().getString(R.string.x_overtime, Utils.ordinalValueOf(otNum))
                }
            }
        }

        /**
         * The result is a localized label, a yardage string, the raw play type, or null.
         */
        fun getDisplayResultForPlay(play: PlayModel): String? {
            // A scoring play type wins over the raw play type, so a scoring pass is labeled by its
            // scoring type, such as Touchdown, rather than CompletePass.
            val playType: String? = play.scoringInfo?.scoringPlayType ?: play.playType
            // Every branch of the when returns, so the return after this block is reached only
            // when playType is null.
            playType?.run {
                // Several types share one label: both defensive two-point spellings and
                // PointAfterTouchdownReturn use the defensive two-point label, KickReturn uses
                // kickoff, PuntReturn uses punt, and InterceptionReturn uses interception.
                // Unlisted types return play.playType, not the scoring type that was matched.
                when (playType) {
                    "MissedPointAfterTouchdown" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_missed_pat)
                    "Touchdown" -> return SportCaster.getInstance().getString(R.string.score_label_touchdown)
                    "Safety" -> return SportCaster.getInstance().getString(R.string.score_label_safety)
                    "OnePointSafety" -> return SportCaster.getInstance().getString(R.string.score_label_1point_safety)
                    "BlockedPunt" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_blocked_punt)
                    "FieldGoal" -> return SportCaster.getInstance().getString(R.string.score_label_field_goal)
                    "Interception" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_interception)
                    "TwoPointDefensiveConversion", "DefensiveTwoPointConversion" -> return SportCaster.getInstance().getString(R.string.score_label_2point_def)
                    "PointAfterTouchdownReturn" -> return SportCaster.getInstance().getString(R.string.score_label_2point_def)
                    "Punt" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_punt)
                    "Sack" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_sack)
                    "BlockedFieldGoalReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_blocked_fg)
                    "PointAfterTouchdown" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_extra_point)
                    "FumbleReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_fumble)
                    "MissedFieldGoal" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_missed_fg)
                    "InterceptionReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_interception)
                    "Kickoff" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_kickoff)
                    "Penalty" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_penalty)
                    "KickReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_kickoff)
                    "PuntReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_punt)
                    "TwoPointConversion" -> return SportCaster.getInstance().getString(R.string.score_label_2point_conversion)
                    "MissedTwoPointConversion" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_2point_conversion_fail)
                    "BlockedPuntReturn" -> return SportCaster.getInstance().getString(R.string.gametracker_all_plays_blocked_punt)
                    "CompletePass", "IncompletePass", "Rush" -> {
                        // A null or "0" down counts as a two-point try. Scoring info present gives
                        // the conversion label, and its absence gives the failed-conversion label,
                        // whatever the yardage.
                        if ((play.down ?: "0") == "0") {
                            // this was supposed to be 2 point conversion attempt
                            return if (play.scoringInfo != null) {
                                SportCaster.getInstance().getString(R.string.score_label_2point_conversion)
                            } else {
                                SportCaster.getInstance().getString(R.string.gametracker_all_plays_2point_conversion_fail)
                            }
                        }

                        // Null yardage counts as 0 and gives the no-gain text.
                        val yards = play.yardsOnOffensivePlay ?: 0
                        if (yards == 0) {
                            return SportCaster.getInstance().getString(R.string.gametracker_plays_no_gain)
                        }
                        // Only gains get an explicit sign: 7 becomes "+7", and -3 keeps its own
                        // minus as "-3".
                        val sign = if (yards > 0) "+" else ""
                        return SportCaster.getInstance().getString(R.string.gametracker_plays_yards, "$sign$yards")
                    }
                    "Touchback", "FairCatch" -> {
                        // The kickoff flag is checked before the punt flag, so a play marked as
                        // both is labeled a kickoff.
                        if (play.isKickoffPlay) {
                            return SportCaster.getInstance().getString(R.string.gametracker_all_plays_kickoff)
                        } else if (play.isPuntPlay) {
                            return SportCaster.getInstance().getString(R.string.gametracker_all_plays_punt)
                        }

                        // A touchback or fair catch that is neither a kickoff nor a punt is logged
                        // and given no label.
                        Diagnostics.w(TAG, "Play type $this is neither kickoff or punt?")
                        return null
                    }
                    else -> return play.playType
                }
            }
            // This is always null, since every non-null type returned inside the when.
            return playType
        }

        /**
         * Takes in an abbreviation for the side of the field we are on, away/home, and the game meta model holding the home and
         * away teams, returns the preferred short name for the side of the field, if it exists
         */
        fun getCorrectedFieldSideAbbr(primpyFieldSideAbbr: String?, gameMetaModel: BaseGameMetaModel?): String? {
            // If either input is null, the raw abbreviation comes back unchanged. Otherwise the
            // call passes on the meta model's away and home abbreviations and preferred short
            // names.
            if (primpyFieldSideAbbr != null && gameMetaModel != null) {
                return getCorrectedFieldSideAbbr(primpyFieldSideAbbr, gameMetaModel.awayTeam.abbr, gameMetaModel.awayTeam.getPreferredShortName(), gameMetaModel.homeTeam.abbr, gameMetaModel.homeTeam.getPreferredShortName())
            }

            return primpyFieldSideAbbr
        }

        /**
         * Takes in an abbreviation for the side of the field we are on, away/home, and abbreviations for the home and away teams, returns
         * the preferred short name for the side of the field, if it exists
         * @param primpyFieldSideAbbr: The abbreviation primpy gives us for the field side, ex: "CAR"
         * @param awayTeamAbbrv: The away team's abbreviation (ex: "CAR")
         * @param preferredAwayTeamShortName: The away team's preferred short name (ex: "Carolina")
         * @param homeTeamAbbrv: The home team's abbreviation (ex: "CLE")
         * @param preferredHomeTeamShortName: The home team's preferred short name (ex: "Cleveland")
         * @return: The preferred short name for the field side. In the example above, it would return "Carolina"
         */
        fun getCorrectedFieldSideAbbr(primpyFieldSideAbbr: String?, awayTeamAbbrv: String?, preferredAwayTeamShortName: String?,
                                      homeTeamAbbrv: String?, preferredHomeTeamShortName: String?): String? {
            // Away is matched before home, so if both teams share an abbreviation the away name
            // wins. A match returns the preferred name even when that name is null.
            if (primpyFieldSideAbbr != null) {
                when (primpyFieldSideAbbr) {
                    awayTeamAbbrv -> return preferredAwayTeamShortName
                    homeTeamAbbrv -> return preferredHomeTeamShortName
                }
            }

            // When neither team matches, or the input is null, the input comes back unchanged.
            return primpyFieldSideAbbr
        }

        /**
         * Without a yard line the result is null.
         */
        fun buildFieldSizeAndYardLine(play: PlayModel): String? {
            if (play.yardLine == null) {
                return null
            }

            // With no field side, a play that has a down uses the at-yard-line resource, and one
            // without a down shows only the number.
            return if (play.sideOfField.isNullOrEmpty()) {
                if (play.down != null) {
                    SportCaster.getInstance().getString(R.string.football_at_yardline, play.yardLine)
                } else {
                    play.yardLine.toString()
                }
            } else {
                val fieldSize = play.sideOfField
                if (play.down != null) {
                    SportCaster.getInstance().getString(R.string.football_at_fieldside_and_yardline, fieldSize, play.yardLine)
                } else {
                    "$fieldSize ${play.yardLine}"
                }
            }
        }
    }
}
