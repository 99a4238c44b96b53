package com.cydevia.common.events.ufc

import android.content.Context
import com.cydevia.api.ImageApi
import com.cydevia.common.events.EventStatus
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.fragment.MMAEventInfoFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.helios.toEventStatusWithDebugSupport
import com.cydevia.leaguesections.schedule.viewmodel.ScheduleViewModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.url.ImageHelper
import org.apache.commons.lang3.time.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [MMAEvent] represents the core data about a UFC event, including high-level fight details.
 * Some of these fields may be null.
 */
data class MMAEvent(
        val id: String,
        val name: String,
        @EventStatus val status: Int,
        val scheduledDateTime: Date?,
        val venueName: String?,
        val city: String?,
        val state: String?,
        val country: String?,
        val mainCardStartTime: Date?,
        val prelimCardStartTime: Date?,
        val earlyPrelimCardStartTime: Date?,
        val tvNetworks: List<String>?,
        val fights: List<MMAEventFight>? = null,
        val liveBlogUrl: String?,
        val hightlightVods: List<RelatableVideo>?,
        val nonHighlightVods: List<RelatableVideo>?,
        val commentBoardId: String? = null,
        val commentCount: Int? = null
) {
    companion object {
        fun build(event: MMAEventFragment.OnMMAEvent): MMAEvent {
            val venue = event.getVenue()
            val eventDetails = event.getEventDetails()
            // A video counts as a highlight only if one of its tags has the slug
            // "game-highlights-video". Videos with null tags go to the non-highlight list. Both
            // lists keep the source order.
            val (highlightVods, nonHighlightVods) = buildVideos(event)
                .partition { it.tags?.any { tag -> tag?.slug == "game-highlights-video" } == true }
            // A missing status maps to -1. Only the first live blog is used. Networks without an
            // abbreviation are dropped. Fights are ordered by their order field.
            return MMAEvent(
                    id = eventDetails.id,
                    name = eventDetails.name,
                    status = eventDetails.status?.toEventStatusWithDebugSupport() ?: -1,
                    scheduledDateTime = (eventDetails.scheduledTime as? String)?.parseDateTime(),
                    venueName = venue?.name,
                    city = venue?.city,
                    state = venue?.state,
                    country = venue?.country,
                    mainCardStartTime = (eventDetails.mainCardStartingAt as? String)?.parseDateTime(),
                    prelimCardStartTime = (eventDetails.prelim1StartingAt as? String)?.parseDateTime(),
                    earlyPrelimCardStartTime = (eventDetails.prelim2StartingAt as? String)?.parseDateTime(),
                    tvNetworks = eventDetails.tvNetworks?.mapNotNull { it.abbrev },
                    fights = event.getFights()?.map { MMAEventFight.build(it) }?.sortedBy { it.order },
                    liveBlogUrl = eventDetails.cmsLiveBlogs?.liveBlogs?.firstOrNull()?.deepLink?.cydevia,
                    hightlightVods = highlightVods,
                    nonHighlightVods = nonHighlightVods,
                    commentBoardId = eventDetails.commentBoardId,
                    commentCount = eventDetails.commentCount
            )
        }

        /**
         * This fragment carries no fights or videos, so those stay null.
         */
        fun build(event: MMAEventInfoFragment): MMAEvent {
            val venue = event.venue
            return MMAEvent(
                    id = event.id,
                    name = event.name,
                    status = event.status?.toEventStatusWithDebugSupport() ?: -1,
                    scheduledDateTime = (event.scheduledTime as? String)?.parseDateTime(),
                    venueName = venue?.name,
                    city = venue?.city,
                    state = venue?.state,
                    country = venue?.country,
                    mainCardStartTime = (event.mainCardStartingAt as? String)?.parseDateTime(),
                    prelimCardStartTime = (event.prelim1StartingAt as? String)?.parseDateTime(),
                    earlyPrelimCardStartTime = (event.prelim2StartingAt as? String)?.parseDateTime(),
                    tvNetworks = event.tvNetworks?.mapNotNull { it.abbrev },
                    liveBlogUrl = event.cmsLiveBlogs?.liveBlogs?.firstOrNull()?.deepLink?.cydevia,
                    nonHighlightVods = null,
                    hightlightVods = null,
                    commentBoardId = event.commentBoardId,
                    commentCount = event.commentCount
            )
        }

        /**
         * The size limit is applied first, and the MMA fallback is added to that result.
         */
        fun getPosterUrl(context: Context, eventId: String): String =
                ImageHelper.addFallbackNoParamForMMAImages(
                        ImageHelper.getImageUrlLimitingSize(context, ImageApi.getUfcPosterUrl(eventId))
                )

        fun getTvNetworkFormatted(@EventStatus status: Int, tvNetworks: List<String>?, context: Context): CharSequence? {
            // Finished events never show a network, whatever the list holds.
            if (EventStatus.hasFinished(status)) {
                return null
            }
            // With the debug setting on, a null or empty list still gets through and yields "", so
            // the no-TV fallback shows.
            if (tvNetworks.isNullOrEmpty() && !DebugSettingsRepository.isEnabled) {
                return null
            }
            // Networks named in PRIORITY_CHANNEL_ORDER come first, in that list's order. Unlisted
            // ones rank at Int.MAX_VALUE and, since sortedBy is stable, keep their given order at
            // the end. For a priority list [A, B] and networks [X, B, A] this gives "A, B, X". A
            // null list becomes "".
            val networks = tvNetworks
                    ?.sortedBy { ScheduleViewModel.PRIORITY_CHANNEL_ORDER.indexOf(it).takeIf { it != -1 } ?: Int.MAX_VALUE }
                    ?.joinToString()
                    ?: ""
            return ChannelUtils.getTVStationLogoAsSpannable(
                    networks,
                    listOf(),
                    context = context
            )
        }

        /**
         * A missing video list gives an empty list. Videos that fail to build are skipped.
         */
        private fun buildVideos(event: MMAEventFragment.OnMMAEvent): List<RelatableVideo> =
                event.cmsVideos?.videos
                        .orEmpty()
                        .mapNotNull { it.cMSVideoFragment.buildVideo() }
    }

    /**
     * Helper method for formatting the location of this [MMAEvent] after taking into account which
     * micro data is available.
     *
     * @return (city, state, country) that are not null or empty, with commas in between; null if none are populated
     */
    val locationFormatted: String?
        get() = listOf(city, state, country).filter { !it.isNullOrEmpty() }
                .takeIf { it.isNotEmpty() }
                ?.joinToString()

    /**
     * Helper method for getting the relevant [EventData] objects that we have for this [MMAEvent].
     *
     * @return the list of relevant [EventData]s, if there are any
     */
    val relatedEventData: List<EventData>?
        get() = EventsManager.getAllEventsForGameId(id)

    /**
     * Helper method for getting the stream that we show for the [MMAEvent].
     *
     * @return the best [EventData] object that we have, if there is one
     */
    val priorityStream: EventData?
        get() {
            // A local copy, so EventsManager is queried once per read instead of once per
            // reference below.
            val relatedEventData = relatedEventData
            // Picks in this order: live video, then anything live, then any video. After that, if
            // the event airs on CBSSN and is in progress, the CBSSN live item is used; otherwise
            // the first related entry is used.
            return relatedEventData?.firstOrNull { it.isLive && it.isVideo }
                    ?: relatedEventData?.firstOrNull { it.isLive }
                    ?: relatedEventData?.firstOrNull { it.isVideo }
                    ?: if (tvNetworks?.any { it == "CBSSN" } == true && EventStatus.hasStartedButNotFinished(status)) {
                        EventsManager.getLiveItemByNetworkAbbreviation("CBSSN")
                    } else {
                        relatedEventData?.firstOrNull()
                    }
        }

    fun getPosterUrl(context: Context): String =
            Companion.getPosterUrl(context, id)

    /**
     * Helper method for getting the formatted start time of the fight.
     *
     * @param startTime that we are formatting
     *
     * @return the formatted start time
     */
    fun getFormattedFightStartTime(startTime: Date?): String? {
        // No start time gives no text.
        startTime ?: return null

        // The date is dropped when the start falls on the scheduled day, giving "8:00 PM". A start
        // on another day reads like "Mar 6, 1:00 AM". isSameDay rejects null, hence the check
        // first.
        return if (scheduledDateTime != null && DateUtils.isSameDay(startTime, scheduledDateTime)) {
            SimpleDateFormat("h:mm a", Locale.getDefault()).format(startTime)
        } else {
            SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(startTime)
        }
    }

    /**
     * Utility method for checking whether we have the data required to populate the collapsed info section of
     * the [MMAEvent].
     *
     * @return true if none of the details for the collapsed info section are populated.
     */
    fun isCollapsibleInfoEmpty(): Boolean =
            scheduledDateTime == null &&
                    venueName == null &&
                    city == null &&
                    state == null &&
                    country == null &&
                    mainCardStartTime == null &&
                    prelimCardStartTime == null &&
                    earlyPrelimCardStartTime == null
}
