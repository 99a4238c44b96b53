/*
 * Maps an ExpertProfilePickFragment from Helios into a display model for one expert pick. build
 * gathers the id, league, writeup and game data, and builds a Pick from the selection and result
 * status. The GMT creation timestamp is parsed and reformatted into short display text. The
 * boolean properties classify the pick from the Pick's propType and marketType.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.server.getLeagueDesc
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.Pick
import com.cydevia.helios.fragment.ExpertProfilePickFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ExpertProfilePick(
    val pickId: String,
    val leagueDesc: String,
    val writeup: String?,
    val createdAt: String?,
    val selection: Pick,
    val gameData: ExpertProfilePickGame?
) {
    companion object {
        /**
         * Shared by every formatCreatedOn call; it only carries the parsed date on to the output
         * formatter.
         */
        private val calendar = Calendar.getInstance()

        /**
         * Helios returns the created time in the "ISO 8601" date format and GMT time zone.
         */
        private val createdSimpleDateFormatInput =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }

        /**
         * No time zone is set here, so the output is shown in the device's default zone rather
         * than GMT.
         */
        private val createdSimpleDateFormatOutput =
            SimpleDateFormat("MMM d @ h:mm a", Locale.US)

        fun build(fragment: ExpertProfilePickFragment): ExpertProfilePick = with(fragment) {
            val id = expertPickBaseFragment.id
            // A missing game or league gives the description "unknown".
            val leagueDesc = game?.league?.getLeagueDesc() ?: "unknown"
            val writeup = expertPickBaseFragment.writeup
            // createdAt is not typed as a String; any other value becomes null, and createdOn is
            // then null.
            val createdOn = formatCreatedOn(expertPickBaseFragment.createdAt as? String)
            val selection = Pick.build(
                selection = expertPickBaseFragment.selection,
                writeup = expertPickBaseFragment.writeup,
                result = expertPickBaseFragment.resultStatus?.let { ExpertPickConstants.Result.fromString(it) }
            )
            val gameData = ExpertProfilePickGame.build(game)

            return ExpertProfilePick(
                id,
                leagueDesc,
                writeup,
                createdOn,
                selection,
                gameData
            )
        }

        /**
         * Turns the expertPickBaseFragment.createdAt into a string like, "Dec 3 @ 8:12 PM"
         */
        private fun formatCreatedOn(created: String?): String? {
            // A null input returns null without parsing. A string the input pattern can't parse
            // throws ParseException, which also returns null.
            try {
                return created
                    ?.let { createdSimpleDateFormatInput.parse(it) }
                    ?.let { date ->
                        calendar.time = date
                        createdSimpleDateFormatOutput.format(calendar.time)
                    }
            } catch (e: ParseException) {
                return null
            }
        }
    }

    /**
     * A pick is a prop whenever the selection has a propType, whatever its marketType. The other
     * three compare marketType to exact strings, so any other value leaves all three false.
     */
    val isPropPick: Boolean
        get() = selection.propType != null
    val isSpread: Boolean
        get() = selection.marketType == "POINT_SPREAD"
    val isMoneyLine: Boolean
        get() = selection.marketType == "MONEY_LINE"
    val isOverUnder: Boolean
        get() = selection.marketType == "OVER_UNDER"
}
