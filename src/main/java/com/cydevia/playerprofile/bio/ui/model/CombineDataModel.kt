/*
 * Turns raw combine measurements into display strings for the bio screen, or yields null when
 * there is nothing to show. build first chooses the sport, and if every field in that sport's set
 * is null or empty, no model is made. For data that passes, all twelve fields are formatted
 * whatever the sport. Timed, jump and rep values go through buildDisplayStringForDouble with
 * singular or plural unit strings, and lengths in feet go through PlayerBioHelper.formatFeet. All
 * strings come from the application-wide context.
 */
package com.cydevia.playerprofile.bio.ui.model

import android.content.Context

import com.cydevia.common.primpy.model.player.draft.CombineData
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Each property holds formatted text or null. Fields outside the league's checked set are still
 * filled when the source data has them.
 */
class CombineDataModel(val fortyYardDash: String?, val verticalJump: String?, val broadJump: String?,
                       val threeConeDrill: String?, val benchPress: String?, val wingSpan: String?,
                       val standingVerticalLeap: String?, val maxVerticalLeap: String?, val standingReach: String?,
                       val laneAgility: String?, val threeQuarterSprint: String?, val shuttleRun: String?) {

        companion object {
                fun build(leagueInt: Int, data: CombineData?): CombineDataModel? {
                        // Missing combine data gives no model at all, rather than a model with all
                        // fields null.
                        if (data == null) return null

                        // The when acts as a filter: only the two football and two basketball
                        // leagues fall through to construction, and every other league returns
                        // null.
                        when (leagueInt) {
                                // football
                                Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                                        // The football set covers forty-yard dash, vertical jump,
                                        // broad jump, three-cone drill, bench press, three-quarter
                                        // sprint and shuttle run. A single non-empty value is
                                        // enough, so data with only benchPressReps = "22" passes.
                                        if (data.fortyYardDashSeconds.isNullOrEmpty() && data.verticalJumpFeet.isNullOrEmpty() &&
                                                data.broadJumpFeet.isNullOrEmpty() && data.threeConeDrillSeconds.isNullOrEmpty() && data.benchPressReps.isNullOrEmpty() && data.threeQuarterSprintSeconds.isNullOrEmpty()
                                                && data.shuttleRunSeconds.isNullOrEmpty()) {
                                                return null
                                        }
                                }
                                // basketball
                                Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                                        // The basketball set covers wingspan, standing and max
                                        // vertical leap, standing reach, lane agility,
                                        // three-quarter sprint and shuttle run. Data with only
                                        // football fields fails here and returns null.
                                        if (data.wingSpanFeet.isNullOrEmpty() && data.standingVerticalLeapInches.isNullOrEmpty() &&
                                                data.maxVerticalLeapInches.isNullOrEmpty() && data.standingReachFeet.isNullOrEmpty() && data.laneAgilitySeconds.isNullOrEmpty() && data.threeQuarterSprintSeconds.isNullOrEmpty()
                                                && data.shuttleRunSeconds.isNullOrEmpty()) {
                                                return null
                                        }
                                }
                                else -> return null
                        }

                        // Arguments are positional and must follow the constructor order, because
                        // a swap would put values under the wrong property without any error.
                        return CombineDataModel(
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.fortyYardDashSeconds, R.string.player_profile_second, R.string.player_profile_seconds),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.verticalJumpFeet, R.string.player_profile_inch, R.string.player_profile_inches),
                                PlayerBioHelper.formatFeet(data.broadJumpFeet),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.threeConeDrillSeconds, R.string.player_profile_second, R.string.player_profile_seconds),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.benchPressReps, R.string.player_profile_rep, R.string.player_profile_reps),
                                PlayerBioHelper.formatFeet(data.wingSpanFeet),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.standingVerticalLeapInches, R.string.player_profile_inch, R.string.player_profile_inches),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.maxVerticalLeapInches, R.string.player_profile_inch, R.string.player_profile_inches),
                                PlayerBioHelper.formatFeet(data.standingReachFeet),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.laneAgilitySeconds, R.string.player_profile_second, R.string.player_profile_seconds),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.threeQuarterSprintSeconds, R.string.player_profile_second, R.string.player_profile_seconds),
                                buildDisplayStringForDouble(SportCaster.getInstance(), data.shuttleRunSeconds, R.string.player_profile_second, R.string.player_profile_seconds)
                        )
                }

                /**
                 * Example: "4.45" parses to 4.45 and gives the plural string formatted with
                 * "4.45". "1" parses to 1.0 and gives the singular string formatted with "1".
                 * "n/a" does not parse and comes back unchanged, and null or "" gives null. The
                 * original text, not the parsed number, is inserted, so "1.00" keeps its trailing
                 * zeros.
                 */
                private fun buildDisplayStringForDouble(context: Context, stringVal: String?, singularResource: Int, pluralResource: Int): String? {
                        val doubleValue = stringVal?.toDoubleOrNull()
                        return when {
                                !stringVal.isNullOrEmpty() && doubleValue != null -> {
                                        if (doubleValue == 1.0) {
                                                context.getString(singularResource, stringVal)
                                        } else {
                                                context.getString(pluralResource, stringVal)
                                        }
                                }
                                // Text that is not numeric is still shown, just without a unit.
                                !stringVal.isNullOrEmpty() -> stringVal
                                else -> null
                        }
                }
        }
}
