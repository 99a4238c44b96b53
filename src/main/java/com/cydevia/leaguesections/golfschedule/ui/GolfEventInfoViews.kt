/*
 * Collects the same eleven views from either of two generated layout bindings into one holder, so
 * code that fills in an event's name, location, course, prior winner, winner and purse can serve
 * both layouts through a single type. Each public from reads the matching binding properties and
 * hands them by position to a private from, which builds the holder. Every text field except
 * eventName has a paired row View.
 */
package com.cydevia.leaguesections.golfschedule.ui

import android.view.View
import android.widget.TextView
import com.cysario.sclib.databinding.GolfEventInfoBinding
import com.cysario.sclib.databinding.GolfEventInfoLiveBinding

/**
 * Views do not override equals, so two holders compare equal only when they reference the very
 * same view instances.
 */
data class GolfEventInfoViews(
    val eventName: TextView,
    val eventLocation: TextView,
    val eventLocationRow: View,
    val eventCourse: TextView,
    val eventCourseRow: View,
    val eventPriorWinner: TextView,
    val eventPriorWinnerRow: View,
    val eventWinner: TextView,
    val eventWinnerRow: View,
    val eventPurse: TextView,
    val eventPurseRow: View
) {
    companion object {
        /**
         * Arguments are matched by position, so their order must follow the private from's
         * parameters; swapping two TextViews or two Views still compiles.
         */
        fun from(binding: GolfEventInfoBinding) =
            from(
                binding.golfEventName, binding.golfEventLocation, binding.golfEventLocationRow,
                binding.golfEventCourse, binding.golfEventCourseRow,
                binding.golfEventPriorwinner, binding.golfEventPriorwinnerRow,
                binding.golfEventWinner, binding.golfEventWinnerRow,
                binding.golfEventPurse, binding.golfEventPurseRow
            )

        /**
         * Same mapping for the live layout, which must keep these view ids for this call to
         * compile.
         */
        fun from(binding: GolfEventInfoLiveBinding) =
            from(
                binding.golfEventName, binding.golfEventLocation, binding.golfEventLocationRow,
                binding.golfEventCourse, binding.golfEventCourseRow,
                binding.golfEventPriorwinner, binding.golfEventPriorwinnerRow,
                binding.golfEventWinner, binding.golfEventWinnerRow,
                binding.golfEventPurse, binding.golfEventPurseRow
            )

        /**
         * This is the only place the holder is built, so both binding types share one constructor
         * call.
         */
        private fun from(
            eventName: TextView,
            eventLocation: TextView,
            eventLocationRow: View,
            eventCourse: TextView,
            eventCourseRow: View,
            eventPriorWinner: TextView,
            eventPriorWinnerRow: View,
            eventWinner: TextView,
            eventWinnerRow: View,
            eventPurse: TextView,
            eventPurseRow: View
        ) = GolfEventInfoViews(
            eventName, eventLocation, eventLocationRow, eventCourse, eventCourseRow,
            eventPriorWinner, eventPriorWinnerRow, eventWinner, eventWinnerRow,
            eventPurse, eventPurseRow
        )
    }
}
