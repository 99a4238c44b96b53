/*
 * Builds one display-ready expert pick from a query node. build reads the id, unit and lock state
 * from the base fragment and formats the creation time. It also builds the Pick, with a result
 * mapped from the status string. The selection's market type goes to Expert.build so the hot
 * streak can favour that market. The is* checks read the built Pick's prop type or market type
 * string.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.helios.ExpertPicksQuery
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ExpertPick(
    val expertPickId: String,
    val expert: Expert,
    val createdAt: String?,
    val unit: Double?,
    val pick: Pick,
    val isLocked: Boolean
) {

    /**
     * True for any of the three prop kinds, because PropType.fromSelection sets a type only when a
     * prop fragment is present.
     */
    fun isPropPick() = pick.propType != null

    fun isPlayerPropPick() = pick.propType == PropType.PROP_TYPE_PLAYER

    fun isTeamPropPick() = pick.propType == PropType.PROP_TYPE_TEAM

    fun isGamePropPick() = pick.propType == PropType.PROP_TYPE_GAME

    fun isSpread(): Boolean = pick.marketType == "POINT_SPREAD"

    fun isMoneyLine(): Boolean = pick.marketType == "MONEY_LINE"

    fun isOverUnder(): Boolean = pick.marketType == "OVER_UNDER"

    companion object {
        /**
         * These three objects live in the companion and are reused by every formatCreatedOn call.
         */
        private val calendar: Calendar = Calendar.getInstance()
        private val createdSimpleDateFormatInput: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT") }
        /**
         * No time zone is set here, so output is shown in the device default zone while input is
         * read as GMT.
         */
        private val createdSimpleDateFormatOutput: SimpleDateFormat = SimpleDateFormat("MMM d @ h:mm a", Locale.US)

        /**
         * createdAt is used only when it is a String; any other type leaves the formatted time
         * null.
         */
        fun build(expertPick: ExpertPicksQuery.Node): ExpertPick {
            return ExpertPick(
                expertPickId = expertPick.expertPickBaseFragment.id,
                expert = Expert.build(
                    expertPick.expertPickBaseFragment.selection.marketType,
                    expertPick.expert,
                    expertPick.expertStreaks
                ),
                createdAt = formatCreatedOn(
                    createdAt = expertPick.expertPickBaseFragment.createdAt as? String
                ),
                unit = expertPick.expertPickBaseFragment.selection.unit,
                pick = Pick.build(
                    selection = expertPick.expertPickBaseFragment.selection,
                    writeup = expertPick.expertPickBaseFragment.writeup,
                    result = expertPick.expertPickBaseFragment.resultStatus?.let {
                        ExpertPickConstants.Result.fromString(
                            it
                        )
                    }
                ),
                isLocked = expertPick.expertPickBaseFragment.locked
            )
        }

        /**
         * Returns null for null input or for text that does not match the input pattern, such as a
         * timestamp with no fraction after the seconds or no trailing Z. The digits after the dot
         * are read as milliseconds.
         */
        private fun formatCreatedOn(createdAt: String?): String? {
            return createdAt?.let {
                try {
                    createdSimpleDateFormatInput.parse(it)?.let {
                        calendar.time = it
                        createdSimpleDateFormatOutput.format(calendar.time)
                    }
                } catch (e: ParseException) {
                    null
                }
            }
        }
    }

}
