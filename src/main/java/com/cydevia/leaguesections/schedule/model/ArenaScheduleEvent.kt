/*
 * Turns generated query results into schedule rows for two sports, held in one sealed hierarchy so
 * a list can mix MMA and tennis items. Each variant has a companion build factory that reads a
 * query node, parses its untyped date fields into Date values, and joins the non-empty place names
 * into one location string. Every built item starts with isCurrentItem set to false.
 */
package com.cydevia.leaguesections.schedule.model

import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.helios.TennisScheduleQuery
import com.cydevia.helios.fragment.MMAEventInfoFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.helios.toEventStatusWithDebugSupport
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Item for data source
 */
sealed class ArenaScheduleEvent {
    abstract val id: String
    abstract val isCurrentItem: Boolean
    /**
     * Null when the source time is missing, is not a String, or cannot be parsed.
     */
    abstract val scheduledDateTime: Date?

    data class MMA(
            override val id: String,
            override val isCurrentItem: Boolean,
            override val scheduledDateTime: Date?,
            val eventStatus: Int,
            val eventDate: String?,
            val eventName: String,
            val location: String?,
            val venue: String?,
            val city: String?,
            val state: String?,
            val country: String?,
            val mainCardStartTime: Date?,
            val prelimCardStartTime: Date?,
            val earlyPrelimCardStartTime: Date?,
            val tvNetworks: List<String>?,
            val liveBlogUrl: String?,
            val hightlightVods: List<RelatableVideo>?,
            val nonHighlightVods: List<RelatableVideo>?,
            val fights: List<MMAEventFight>? = null
    ) : ArenaScheduleEvent() {
        companion object {
            /**
             * Maps one MMA event fragment to a row; the video lists and fights are always left
             * null here.
             */
            fun build(event: MMAEventInfoFragment): MMA {
                val venue = event.venue
                // The scheduled time arrives untyped, so the safe cast yields null instead of
                // throwing when it is not a String.
                val scheduledDateTime = (event.scheduledTime as? String)?.parseDateTime()
                // With city "Las Vegas", no state and country "USA", this gives "Las Vegas, USA";
                // if all three parts are null or empty, location is null rather than "".
                val location = listOf(venue?.city, venue?.state, venue?.country)
                        .filter { !it.isNullOrEmpty() }
                        .let {
                            if (it.isEmpty()) null else it.joinToString()
                        }
                // A missing status becomes -1, and an unparsable or missing time shows the
                // scoreboard TBD string as the event date.
                return MMA(
                        event.id,
                        false,
                        scheduledDateTime,
                        event.status?.toEventStatusWithDebugSupport()
                                ?: -1,
                        (event.scheduledTime as? String)?.parseDateTime()
                                ?.let { dateFormat.format(it) }
                                ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd),
                        event.name,
                        location,
                        venue?.name,
                        venue?.city,
                        venue?.state,
                        venue?.country,
                        event.mainCardStartingAt?.let { it as? String }?.parseDateTime(),
                        event.prelim1StartingAt?.let { it as? String }?.parseDateTime(),
                        event.prelim2StartingAt?.let { it as? String }?.parseDateTime(),
                        event.tvNetworks?.mapNotNull { it.abbrev },
                        event.cmsLiveBlogs?.liveBlogs?.firstOrNull()?.deepLink?.cydevia,
                        null,
                        null,
                        null
                )
            }

            /**
             * Formats a date in the US locale as a short month and a two-digit day, such as "Mar
             * 05", to fill eventDate.
             */
            private val dateFormat = SimpleDateFormat("MMM dd", Locale.US)
        }
    }

    data class Tennis(
        override val id: String,
        override val isCurrentItem: Boolean,
        override val scheduledDateTime: Date?,
        val scheduledEndDateTime: Date?,
        val tournamentName: String,
        val location: String?,
        val surface: String?,
        val level: CompetitionLevel?,
        val startDate: String?,
        val endDate: String?,
        val venueName: String?,
        val seasonId: String?) : ArenaScheduleEvent() {
        companion object {

            /**
             * Maps one tennis schedule node to a row, keyed by the competition id.
             */
            fun build(node: TennisScheduleQuery.Node): Tennis {
                // The day-only pattern matches values like "2024-01-15"; a new formatter is made
                // on each call.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // Parse failures are caught and give null dates, while the raw start and end
                // strings are still kept as startDate and endDate. The name prefers alternateName,
                // and level comes from the first child tournament, if there is one.
                return Tennis(
                        node.competition.id,
                        false,
                        node.season.tournamentStartDt?.let { it as? String }?.let { runCatching { format.parse(it) }.getOrNull() },
                        node.season.tournamentEndDt?.let { it as? String }?.let { runCatching { format.parse(it) }.getOrNull() },
                        node.competition.alternateName ?: node.competition.name,
                        listOf(node.season.complex?.city, node.season.complex?.countryName)
                                .filter { !it.isNullOrEmpty() }
                                .let {
                                    // With city "Melbourne" and country "Australia", this gives
                                    // "Melbourne, Australia"; if both are empty, it gives null.
                                    if (it.isEmpty()) null else it.joinToString()
                                },
                        node.season.surface,
                        node.competition.childTournaments?.firstOrNull()?.level,
                        node.season.tournamentStartDt as? String,
                        node.season.tournamentEndDt as? String,
                        node.season.complex?.name,
                        node.season.seasonId
                    )
            }
        }
    }
}
