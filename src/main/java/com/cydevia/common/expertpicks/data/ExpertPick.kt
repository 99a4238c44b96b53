/*
 * Turns an expert-pick query result into one ExpertPick value that screens can read directly. Both
 * public build overloads pull the same base, expert and streak fragments out of their source and
 * hand them to buildCore, which puts together the expert info, a display-ready creation time, the
 * pick details and, when present, the game. The derived flags read only pickInfo's prop type and
 * market type. The companion's formatters and Calendar are shared by every formatCreatedOn call,
 * and each call overwrites the Calendar's time.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertPickGameFragment
import com.cydevia.helios.fragment.ExpertPickNodeFragment
import com.cydevia.helios.fragment.ExpertStreaksFragment
import com.cydevia.helios.fragment.PicksExpertFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Represents a single pick for an expert
 */
data class ExpertPick(
        val expertPickId: String,
        val expert: PicksExpert,
        val createdAt: String?,
        val unit: Double?,
        val pickInfo: PickInfo,
        val isLocked: Boolean,
        val pickGame: ExpertPickGame?
) {
    /**
     * True for any non-null propType; each of the three flags below tests one PropType value, so a
     * prop pick meets at most one of them.
     */
    val isPropPick: Boolean
        get() = pickInfo.propType != null

    val isPlayerPropPick: Boolean
        get() = pickInfo.propType == PropType.PROP_TYPE_PLAYER

    val isTeamPropPick: Boolean
        get() = pickInfo.propType == PropType.PROP_TYPE_TEAM

    val isGamePropPick: Boolean
        get() = pickInfo.propType == PropType.PROP_TYPE_GAME

    /**
     * Market type is matched against literal strings, so a null or unrecognised marketType leaves
     * all three market flags false.
     */
    val isSpread: Boolean
        get() = pickInfo.marketType == "POINT_SPREAD"

    val isMoneyLine: Boolean
        get() = pickInfo.marketType == "MONEY_LINE"

    val isOverUnder: Boolean
        get() = pickInfo.marketType == "OVER_UNDER"

    companion object {

        private val calendar = Calendar.getInstance()

        /**
         * The trailing Z is a quoted literal, not a zone pattern, so the GMT zone set here decides
         * how the text is read; without it the timestamp would be read in the device zone.
         */
        private val createdSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.US)
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }

        /**
         * No zone is set, so the output uses the device default zone: abbreviated month, day, "@",
         * then 12-hour time with AM/PM.
         */
        private val createdSimpleDateFormatOutput = SimpleDateFormat("MMM d @ h:mm a", Locale.US)

        /**
         * The query node carries no game fragment, so picks built here always have a null
         * pickGame.
         */
        fun build(expertPick: ExpertPicksQuery.Node): ExpertPick {
            return buildCore(
                    expertPickBase = expertPick.expertPickBaseFragment,
                    expert = expertPick.picksExpertFragment.expert,
                    expertStreaks = expertPick.expertStreaksFragment.expertStreaks,
                    expertPickGame = null
            )
        }

        /**
         * Unlike the query-node overload, this one passes the game fragment, so pickGame can be
         * filled in.
         */
        fun build(expertPickNodeFragment: ExpertPickNodeFragment): ExpertPick {
            return buildCore(
                    expertPickBase = expertPickNodeFragment.node.expertPickBaseFragment,
                    expert = expertPickNodeFragment.node.picksExpertFragment.expert,
                    expertStreaks = expertPickNodeFragment.node.expertStreaksFragment.expertStreaks,
                    expertPickGame = expertPickNodeFragment.node.expertPickGameFragment
            )
        }

        private fun buildCore(expertPickBase: ExpertPickBaseFragment,
                              expert: PicksExpertFragment.Expert?,
                              expertStreaks: List<ExpertStreaksFragment.ExpertStreak?>?,
                              expertPickGame: ExpertPickGameFragment?): ExpertPick {
            val expertPickId = expertPickBase.id

            // Null streak entries are dropped; a null streak list stays null rather than becoming
            // empty.
            val expertInfo = PicksExpert.build(
                    pickMarketType = expertPickBase.selection.marketType,
                    expert = expert,
                    expertStreaks = expertStreaks?.filterNotNull()
            )

            // Safe cast: a createdAt that is not a String gives null instead of throwing.
            val createdAt = formatCreatedOn(expertPickBase.createdAt as? String)

            val unit = expertPickBase.selection.unit

            // A null resultStatus leaves the result null; any other value goes through
            // Result.fromString.
            val pickInfo = PickInfo.build(
                    selection = expertPickBase.selection,
                    writeup = expertPickBase.writeup,
                    result = expertPickBase.resultStatus?.let {
                        ExpertPickConstants.Result.fromString(it)
                    }
            )

            // pickGame is built only when both the game fragment and its game are non-null.
            return ExpertPick(
                    expertPickId = expertPickId,
                    expert = expertInfo,
                    isLocked = expertPickBase.locked,
                    createdAt = createdAt,
                    unit = unit,
                    pickInfo = pickInfo,
                    pickGame = expertPickGame?.game?.let { expertPickGame ->
                        ExpertPickGame.build(expertPickGame)
                    }
            )
        }

        // Converts the server's GMT timestamp to display text; unparseable input yields null.
        private fun formatCreatedOn(created: String?): String? {
            if (created == null) {
                return null
            }
            return try {
                // A string that does not match the input pattern throws ParseException, which the
                // catch below turns into null.
                val date: Date? = createdSimpleDateFormatInput.parse(created)
                date?.let {
                    calendar.time = it
                    createdSimpleDateFormatOutput.format(calendar.time)
                }
            } catch (e: ParseException) {
                null
            }
        }
    }

}
