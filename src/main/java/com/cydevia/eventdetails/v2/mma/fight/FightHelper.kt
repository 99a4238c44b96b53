package com.cydevia.eventdetails.v2.mma.fight

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.CardType
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.events.ufc.MMAEventFight
import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.common.events.ufc.MMAJudge
import com.cydevia.common.events.ufc.MMAJudgesScorecards
import com.cydevia.common.events.ufc.MMARoundScore
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegmentsModel
import kotlin.math.roundToInt

/** Gets the upper-cased initials of the fighter's first and last name, or `null` if there are none. */
fun getFighterInitials(fighter: MMAEventFighter?): String? =
    listOfNotNull(fighter?.firstName, fighter?.lastName)
        .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
        .joinToString("")
        .ifEmpty { null }

/**
 * The two-segment form multiplies minutes by this 60 to get seconds, so "2:05" gives 2*60 + 5 =
 * 125.
 */
private const val MINUTES_PER_HOUR = 60
private const val SECONDS_PER_HOUR = MINUTES_PER_HOUR * 60
private const val SECONDS_PER_MINUTE = 60

/**
 * Used only for the multi-segment forms, where a blank segment counts as zero, so ":30" gives 30.
 * Any non-numeric segment yields null and fails the whole parse.
 */
private fun String.segmentToDoubleOrNull(): Double? =
    if (isBlank()) 0.0 else toDoubleOrNull()

/**
 * Parses the strings returned as time from the server to integer representation of seconds
 * Input can be "hours:minutes:seconds", "minutes:seconds" and "seconds" (blank means zero)
 * Output examples:
 *             "":  -> null
 *          "10" -> 10
 *        "10:20" -> 10*60 + 20
 *      "1:10:20" -> 1*3600 + 10*60 + 20
 */
fun String?.parseFormattedTimeToSeconds(): Int? {
    if (isNullOrEmpty()) return null

    val segments = split(':').map { it.trim() }
    if (segments.isEmpty()) return null

    // Four or more segments fall to the else branch and return null.
    return when (segments.size) {
        // Formatted as "seconds"
        1 -> segments[0].toDoubleOrNull()?.roundToInt()

        // Formatted as "minutes:seconds"
        2 -> {
            val minutes = segments[0].segmentToDoubleOrNull()
            val seconds = segments[1].segmentToDoubleOrNull()

            // Fractions survive until the final rounding: "1:30.6" gives 90.6, which rounds to 91.
            if (minutes == null || seconds == null) null else {
                (minutes * MINUTES_PER_HOUR + seconds).roundToInt()
            }
        }

        // Formatted as "hours:minutes:seconds"
        3 -> {
            val hours = segments[0].segmentToDoubleOrNull()
            val minutes = segments[1].segmentToDoubleOrNull()
            val seconds = segments[2].segmentToDoubleOrNull()

            // Example: "1:10:20" gives 3600 + 600 + 20 = 4220.
            if (hours == null || minutes == null || seconds == null) null else {
                (hours * SECONDS_PER_HOUR + minutes * SECONDS_PER_MINUTE + seconds).roundToInt()
            }
        }

        else -> null
    }
}

/** Gets the currently selected segment, or default, returns `null` if none found. */
fun calculateSelectedSegment(
    userSelectedCardSegment: MMACardSegment?,
    mmaEvent: MMAEvent,
    orderedCardTypes: List<CardType>?,
): MMACardSegment? {
    // User has selected a segment that exists for this event
    if (userSelectedCardSegment != null && orderedCardTypes?.contains(userSelectedCardSegment.cardType) == true)
        // The user's choice is kept only while its card type is still listed. A null
        // orderedCardTypes always discards it.
        return userSelectedCardSegment

    // Default logic: jump to a live segment, an upcoming segment, or default back to the first card type
    val selectedCardSegment = if (!FightSubscription.isEventLiveOrSoonToBeLive(mmaEvent)) {
        // if the event is not live or soon to be live, then default to the first card type
        orderedCardTypes?.firstOrNull()?.let(MMACardSegment::build)
    } else {
        // If the event is live or soon to be live, then default to the live cardType of the fight on the segment
        val liveCardSegment = mmaEvent.fights?.firstOrNull {
            // The first in-progress fight in list order wins, even if later fights are also live.
            EventStatus.hasStartedButNotFinished(it.eventStatus)
        }?.cardType?.let(MMACardSegment::build)
        if (liveCardSegment != null) {
            // If there is a live fight, we found a card segment for it
            liveCardSegment
        } else {
            // Otherwise, default to the last upcoming fight segment
            val defaultIndex = mmaEvent.fights?.indexOfLast {
                // indexOfLast gives -1 when no fight has started yet. A null fights list gives 0,
                // which the size check below also rejects.
                EventStatus.hasNotStarted(it.eventStatus)
            } ?: 0

            // If no upcoming fight with a card type is found, we default to the first card type
            val upcomingCardSegment = if (0 <= defaultIndex && defaultIndex < (mmaEvent.fights?.size ?: 0)) {
                mmaEvent.fights?.getOrNull(defaultIndex)?.cardType?.let(MMACardSegment::build)
            } else {
                null
            }
            // This is null when orderedCardTypes is null or empty.
            upcomingCardSegment ?: orderedCardTypes?.firstOrNull()?.let(MMACardSegment::build)
        }
    }

    return selectedCardSegment
}

/**
 * The two integers after each judge's names equal the sums of the last two values in that judge's
 * round scores, for example 9+10+10 = 29 and 10+9+9 = 28.
 */
@Deprecated(message = "Delete this when we have server data")
fun buildTestJudgeScorecards(): MMAJudgesScorecards {
    val judge1 = MMAJudge(
        "1234",
        "Mick",
        "Jagger",
        "M. Jagger",
        29,
        28,
        listOf(
            MMARoundScore(2,9,10),
            MMARoundScore(1,10,9),
            MMARoundScore(3,10,9),
        )
    )

    val judge2 = MMAJudge(
        "5678",
        "Bob",
        "Seger",
        "B. Seger",
        28,
        28,
        listOf(
            MMARoundScore(2,9,10),
            MMARoundScore(1,10,9),
            MMARoundScore(3,9,9),
        )
    )

    val judge3 = MMAJudge(
        "abcd",
        "Elton",
        "John",
        "E. John",
        29,
        28,
        listOf(
            MMARoundScore(2,9,10),
            MMARoundScore(1,10,9),
            MMARoundScore(3,10,9),
        )
    )

    return MMAJudgesScorecards(
        listOf(
            judge1,judge2,judge3
        )
    )

}

fun getFightsForCardSegment(
    fights: List<MMAEventFight>?,
    segmentSelectorModel: MMACardSegmentsModel?,
    selectedOrDefaultSegment: MMACardSegment?,
): List<MMAEventFight>? {
    // Drop fights with a null cardType whose event status is 4 or 5.
    val filteredByNullCardType = fights?.filter {
        !(it.cardType == null && (it.eventStatus == 5 || it.eventStatus == 4))
    }

    val filteredByCardTypeSelector = if (segmentSelectorModel != null && selectedOrDefaultSegment != null) {
        val filteredBySegment = if (segmentSelectorModel.allSegments != null) {
            // Figure out if this is the last segment, based on the card type
            val isLastSegment = segmentSelectorModel.allSegments.indexOfFirst {
                it.cardType == selectedOrDefaultSegment.cardType
            } == segmentSelectorModel.allSegments.lastIndex

            // Filter fights by the selected card type; the last segment also shows fights without a card type
            filteredByNullCardType?.filter {
                it.cardType == selectedOrDefaultSegment.cardType || (isLastSegment && it.cardType == null)
            }
        } else {
            null
        }
        // This strict match applies only when allSegments or fights is null. Here fights without a
        // card type are never shown.
        filteredBySegment ?: filteredByNullCardType?.filter {
            it.cardType == selectedOrDefaultSegment.cardType
        }
    } else {
        // Without both a model and a segment, every fight kept by the first filter is returned.
        filteredByNullCardType
    }

    return filteredByCardTypeSelector
}
