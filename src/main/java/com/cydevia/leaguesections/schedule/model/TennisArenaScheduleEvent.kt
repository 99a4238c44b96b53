/*
 * Builds a tennis tournament list item from raw "yyyy-MM-dd" start and end strings. It derives a
 * parsed start date, a display range such as "Mar 3 - Mar 9" (or TBD), and a default date clamped
 * to the tournament window. Any parse failure becomes null instead of an exception. Items match by
 * id, and their contents match on the display and identifier fields.
 */
package com.cydevia.leaguesections.schedule.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.leaguesections.schedule.ui.adapter.IArenaScheduleItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TennisArenaScheduleEvent(
        override val scheduledDateTime: Date?,
        override val id: String,
        override val isCurrentItem: Boolean,
        val eventDateRange: String?,
        val eventName: String,
        val venueName: String?,
        val eventStatus: Int,
        val location: String?,
        val surface: String?,
        val competitionLevel: CompetitionLevel?,
        val tournamentId: String,
        val seasonId: String?,
        val leagueInt: Int,
        val defaultDate: Date?,
    ) : ArenaScheduleEvent(), IArenaScheduleItem {

    companion object {
        /**
         * Parses the tournament's raw date strings; every parse site catches Throwable and yields
         * null.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        /**
         * eventStatus is always 1 for tennis, and tournamentId repeats the same id used for
         * identity.
         */
        fun build(isCurrent: Boolean, tournament: ArenaScheduleEvent.Tennis, leagueInt: Int): TennisArenaScheduleEvent {
            return TennisArenaScheduleEvent(
                id = tournament.id,
                scheduledDateTime = tournament.startDate?.let { try { dateFormat.parse(it)} catch (ex: Throwable) { null } },
                eventDateRange = formatDateRange(tournament.startDate, tournament.endDate)
                    ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd),
                eventName = tournament.tournamentName,
                eventStatus = 1,
                location = tournament.location,
                surface = tournament.surface,
                venueName = tournament.venueName,
                isCurrentItem = isCurrent,
                competitionLevel = tournament.level,
                tournamentId = tournament.id,
                seasonId = tournament.seasonId,
                leagueInt = leagueInt,
                defaultDate = getDefaultDate(tournament.startDate, tournament.endDate)
            )
        }

        /**
         * Clamps the current time to the tournament window: before the start it returns the start,
         * after the end it returns the end, and otherwise it returns now. A missing or unparseable
         * start gives null. A missing or unparseable end means no upper clamp.
         */
        private fun getDefaultDate(startDate: String?, endDate: String?) : Date? {
            if (startDate == null) return null
            val now = Date()
            // check between scheduled dates
            val startDate = startDate.let { try { dateFormat.parse(it)} catch (ex: Throwable) { null } }?: return null
            if (now.before(startDate)) {
                return startDate
            } else {
                val endDate = endDate?.let { try { dateFormat.parse(it)} catch (ex: Throwable) { null } }
                // endDate is midnight at the start of the last day, so from that midnight onward,
                // including during the last day itself, the end date is returned, not now.
                if (endDate != null && now.after(endDate)) {
                    return endDate
                }
            }
            return now
        }

        /**
         * Each string that fails to parse is shown raw, e.g. "Mar 3 - TBA".
         */
        private fun formatDateRange(startDate: String?, endDate: String?): String? {
            return SafeLet.safeLet(startDate, endDate) { startD, endD ->
                val dateFormat = SimpleDateFormat("MMM d", Locale.US)
                val formattedStartDate = startD.let { try { TennisArenaScheduleEvent.dateFormat.parse(it) } catch (ex: Throwable) { null } }?.let { dateFormat.format(it) } ?: startDate
                val formattedEndDate = endD.let { try { TennisArenaScheduleEvent.dateFormat.parse(it) } catch (ex: Throwable) { null } }?.let { dateFormat.format(it) } ?: endDate
                "$formattedStartDate - $formattedEndDate"
            }
        }
    }

    /**
     * Matches on type and id only.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TennisArenaScheduleEvent && id == other.id
    }

    /**
     * Throws for any argument that is not a TennisArenaScheduleEvent. scheduledDateTime and
     * defaultDate are not compared, so a defaultDate that moves with the clock alone does not mark
     * the item changed.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as TennisArenaScheduleEvent
        return this.eventDateRange == other.eventDateRange &&
                this.eventName == other.eventName &&
                this.eventStatus == other.eventStatus &&
                this.location == other.location &&
                this.surface == other.surface &&
                this.venueName == other.venueName &&
                this.competitionLevel == other.competitionLevel &&
                this.isCurrentItem == other.isCurrentItem &&
                this.leagueInt == other.leagueInt &&
                this.tournamentId == other.tournamentId &&
                this.seasonId == other.seasonId
    }
}
