/*
 * Turns a server pick fragment and its optional game fragment into the pick shown on the expert
 * profile, with the creation time reformatted for display. build derives the league description,
 * formats createdAt, and builds the PickInfo and the ExpertPickGame. The instance then exposes a
 * sport code and checks on the selection's market type.
 */
package com.cydevia.expertprofile.viewmodel

import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.data.PickInfo
import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.common.expertpicks.server.getLeagueDesc
import com.cydevia.data.Constants
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertPickGameFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Pick data shown on the expert profile, built from the server's pick and game fragments.
 */
class ExpertProfilePick(
    val pickId: String,
    val leagueDesc: String,
    val writeup: String?,
    val createdAt: String?,
    val selection: PickInfo,
    val gameData: ExpertPickGame?
) {
    /**
     * The calendar and both formatters are shared by every build call.
     */
    companion object {
        private val calendar = Calendar.getInstance()
        /**
         * Input timestamps are read as GMT, with one fraction-of-second field and a literal Z. The
         * output formatter has no zone set, so it formats in the device's default time zone.
         */
        private val createdSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        private val createdSimpleDateFormatOutput = SimpleDateFormat("MMM d @ h:mm a", Locale.US)


        /**
         * The league falls back to unknown when the game or its league is missing. A createdAt
         * that is not a String becomes null.
         */
        fun build(expertPickBaseFragment: ExpertPickBaseFragment, game: ExpertPickGameFragment.Game?): ExpertProfilePick {
            return ExpertProfilePick(
                    expertPickBaseFragment.id,
                    game?.league?.getLeagueDesc() ?: "unknown",
                    expertPickBaseFragment.writeup,
                    formatCreatedOn(expertPickBaseFragment.createdAt as? String),
                    PickInfo.build(
                            selection = expertPickBaseFragment.selection,
                            writeup = expertPickBaseFragment.writeup,
                            result = expertPickBaseFragment.resultStatus?.let { ExpertPickConstants.Result.fromString(it) }
                    ),
                    ExpertPickGame.build(game)
            )
        }

        /**
         * Returns null for null input, for text the input pattern cannot parse, and when parse
         * yields null.
         */
        private fun formatCreatedOn(created: String?): String? = if (created != null) {
            try {
                val date = createdSimpleDateFormatInput.parse(created)
                if (date != null) {
                    calendar.time = date
                    createdSimpleDateFormatOutput.format(calendar.time)
                } else null
            } catch (e: ParseException) {
                null
            }

        } else {
            null
        }
    }

    /**
     * Computed once at construction from leagueDesc, so the unknown fallback also goes through
     * leagueFromCode.
     */
    val sportCode = Constants.leagueFromCode(leagueDesc)

    val isPropPick get() = selection.propType != null
    val isSpread get() = selection.marketType == "POINT_SPREAD"
    val isMoneyLine get() = selection.marketType == "MONEY_LINE"
    val isOverUnder get() = selection.marketType == "OVER_UNDER"
}
