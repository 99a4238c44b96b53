/*
 * Orders tennis matches for display by walking a fixed list of event status codes, then by start
 * time and match id within one status. compare tests the codes one at a time, and the first code
 * held by either match decides the result. Only when both matches hold that code does
 * compareEventStartTimes break the tie. Matches whose status is in none of the eight branches sort
 * after all listed ones, and among themselves follow the same start-time and id rule.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.leaguesections.scores.server.models.tennis.TennisMatch

import java.util.Comparator

/**
 * Sorts by event status in a fixed priority order (status codes 1, 3, 2, 6, 0, 7, 5, 4),
 * then by earliest start time first within the same status.
 */
class TennisMatchSortComparator : Comparator<TennisMatch> {

    /**
     * A negative result places first ahead of second. For example, if first has status 3 and
     * second has status 1, the status 1 branch matches. Second holds 1 and first does not, so 1 is
     * returned and the status 1 match comes earlier.
     */
    override fun compare(first: TennisMatch, second: TennisMatch): Int {
        return when {
            // Each branch has the same shape: if only second holds the code it returns 1, and if
            // only first holds it it returns -1. A pair reaching a later branch therefore holds
            // none of the earlier codes.
            first.eventStatus == 1 || second.eventStatus == 1 -> {
                if (second.eventStatus == 1) {
                    if (first.eventStatus == 1) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 3 || second.eventStatus == 3 -> {
                if (second.eventStatus == 3) {
                    if (first.eventStatus == 3) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 2 || second.eventStatus == 2 -> {
                if (second.eventStatus == 2) {
                    if (first.eventStatus == 2) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 6 || second.eventStatus == 6 -> {
                if (second.eventStatus == 6) {
                    if (first.eventStatus == 6) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 0 || second.eventStatus == 0 -> {
                if (second.eventStatus == 0) {
                    if (first.eventStatus == 0) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 7 || second.eventStatus == 7 -> {
                if (second.eventStatus == 7) {
                    if (first.eventStatus == 7) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 5 || second.eventStatus == 5 -> {
                if (second.eventStatus == 5) {
                    if (first.eventStatus == 5) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            first.eventStatus == 4 || second.eventStatus == 4 -> {
                if (second.eventStatus == 4) {
                    if (first.eventStatus == 4) {
                        compareEventStartTimes(first, second)
                    } else {
                        1
                    }
                } else {
                    -1
                }
            }
            else -> {
                // Both statuses are outside the eight listed codes, for example 8 and 9. Their
                // status values are never compared with each other, so such matches interleave
                // purely by start time.
                compareEventStartTimes(first, second)
            }
        }
    }

    /**
     * Sorts based on event start time.
     * If start time is the same, will sort by match id
     */
    private fun compareEventStartTimes(first: TennisMatch, second: TennisMatch): Int {
        // Earliest-first ordering comes from eventStartTime's own compareTo, so the result follows
        // whatever natural order that type defines.
        val compareValue = first.eventStartTime.compareTo(second.eventStartTime)
        return if (compareValue == 0) {
            // Equal start times fall back to match id. Equal ids return 0, so the two matches
            // are reported as equal.
            first.matchIdInt.compareTo(second.matchIdInt)
        } else {
            compareValue
        }
    }
}
