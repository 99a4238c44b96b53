/*
 * Builds and compares the scoreboard row model for one MMA event. The companion builder takes a
 * raw MMAEvent, works out which card segments the event's fights fall into, and resolves the
 * selected segment. When there is more than one segment it creates a segment selector, then maps
 * the fights of the chosen segment into fight card models. The two IDiffCompare overrides let a
 * list diff match rows by event id and then decide whether a matched row needs rebinding.
 */
package com.cydevia.leaguesections.scores.ui.model.mma

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.CardType
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.fight.calculateSelectedSegment
import com.cydevia.eventdetails.v2.mma.fight.getFightsForCardSegment
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cysario.sclib.R

class ScoreboardMMAEvent
    (
    val leagueInt: Int,
    val eventId: String,
    val displayedFights: List<MMAFightCard>?,
    val eventName: String?,
    val tvNetworks: List<String>?,
    val venue: String?,
    val location: String?,
    val mainCardStartTime: String?,
    val prelimsStartTime: String?,
    val earlyPrelimsStartTime: String?,
    val segmentSelectorModel: MMACardSegmentsModel?,
    var eventData: EventData?,
    val eventStatus: Int

) : IScoresUIDataItem {
    // Row identity depends on eventId alone, so a rebuilt model for the same event counts as the
    // same item even if every other field changed.
    override fun areItemsSame(otherData: IDiffCompare?): Boolean {
        return otherData is ScoreboardMMAEvent && eventId == otherData.eventId
    }

    // Content equality checks every displayed field plus eventData and eventStatus, but not
    // leagueInt. The nullable lists and the segment model are compared with ==, so results depend
    // on their own equals.
    override fun areContentsSame(otherData: IDiffCompare?): Boolean {
        return if (otherData is ScoreboardMMAEvent) {
            location == otherData.location
                    && eventName == otherData.eventName
                    && venue == otherData.venue
                    && mainCardStartTime == otherData.mainCardStartTime
                    && prelimsStartTime == otherData.prelimsStartTime
                    && earlyPrelimsStartTime == otherData.earlyPrelimsStartTime
                    && tvNetworks == otherData.tvNetworks
                    && eventData == otherData.eventData
                    && eventStatus == otherData.eventStatus
                    && displayedFights == otherData.displayedFights
                    && segmentSelectorModel == otherData.segmentSelectorModel
        } else {
            false
        }
    }

    companion object {
        fun build(pageMMAEvent: MMAEvent,
                  leagueInt: Int,
                  selectedCardSegment: MMACardSegment?,
                  preEventData: EventData?) : ScoreboardMMAEvent {

            // Collects the card types that actually occur: duplicates are removed, types are
            // ordered by enum ordinal and UNKNOWN is dropped. For example, fights typed [B, A, A,
            // UNKNOWN], where A has the lower ordinal, give [A, B]. A null fight list makes this
            // null.
            val displayedLists = pageMMAEvent.fights?.mapNotNull { it.cardType }
                ?.distinct()
                ?.sortedBy { it.ordinal }
                ?.filter {
                    it != CardType.UNKNOWN
                }

            // The requested segment is adjusted against the segments present, so a stale or null
            // selection is resolved before any model is built.
            val adjustedSelectedSegment = calculateSelectedSegment(selectedCardSegment,
                pageMMAEvent,
                displayedLists)

            // A selector only appears when there are at least two segments to choose between. One
            // segment, no segments or a null list all leave segmentModel null.
            val segmentModel = if (displayedLists != null && displayedLists.size > 1) {
                val displayedCardSegments = displayedLists.mapNotNull {
                    MMACardSegment.build(it)
                }

                MMACardSegmentsModel(leagueInt, pageMMAEvent.id, adjustedSelectedSegment, displayedCardSegments, R.attr.app_tertiary_surface)
            } else {
                null
            }

            // Fights are narrowed to the adjusted segment, and any fight the factory cannot turn
            // into a model is dropped by mapNotNull.
            val cardsToBeDisplayed = getFightsForCardSegment(pageMMAEvent.fights,
                segmentModel,
                adjustedSelectedSegment)?.mapNotNull { fight ->
                ScoreboardEventFactory.createMMAFightModel(
                    leagueInt = leagueInt,
                    fight = fight,
                    eventName = pageMMAEvent.name
                )
            }

            val eventStatus = pageMMAEvent.status
            return ScoreboardMMAEvent(leagueInt = leagueInt,
                eventId = pageMMAEvent.id,
                displayedFights = cardsToBeDisplayed,
                tvNetworks = pageMMAEvent.tvNetworks,
                eventName = pageMMAEvent.name,
                location = pageMMAEvent.locationFormatted,
                venue = pageMMAEvent.venueName,
                mainCardStartTime = when (EventStatus.hasFinished(eventStatus)) {
                    // Once EventStatus.hasFinished reports the status as finished, all three card
                    // start times are null, so no schedule is shown for a completed event.
                    true -> null
                    else -> pageMMAEvent.getFormattedFightStartTime(pageMMAEvent.mainCardStartTime)
                },
                prelimsStartTime = when (EventStatus.hasFinished(eventStatus)) {
                    true -> null
                    else -> pageMMAEvent.getFormattedFightStartTime(pageMMAEvent.prelimCardStartTime)
                },
                earlyPrelimsStartTime = when (EventStatus.hasFinished(eventStatus)) {
                    true -> null
                    else -> pageMMAEvent.getFormattedFightStartTime(pageMMAEvent.earlyPrelimCardStartTime)
                },
                segmentSelectorModel = segmentModel,
                eventData = preEventData,
                eventStatus = eventStatus
                )
        }
    }
}
