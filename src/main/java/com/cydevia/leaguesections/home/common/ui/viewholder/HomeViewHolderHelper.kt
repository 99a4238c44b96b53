/*
 * Gathers helpers for home feed holders: a formatter that turns a content date into a relative age
 * string, a touch listener that fires after two fingers stay down for the long-press timeout, and
 * a popup that opens the feedback dialog at given screen coordinates. The two-finger callback
 * hands over raw coordinates matching showTroubleshootMenu's rawX and rawY. The menu adds a 1x1
 * anchor view to the root's overlay and removes it when the popup closes.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Date
import java.util.concurrent.TimeUnit

object HomeViewHolderHelper {
    /**
     * A month is taken as 30 days, both for the day-to-month boundary and for turning days into
     * months.
     */
    private const val LENGTH_OF_MONTH_IN_DAYS: Long = 30

    /**
     * Returns the age of home feed content
     *
     * @param contentDate -> date of record
     * @param useAgoSuffix -> whether to append the "ago" suffix to ages of a minute or more
     */
    fun getContentAge(contentDate: Date?, useAgoSuffix: Boolean): String? {
        if (contentDate == null) {
            return null
        }

        var contentRecordAgeString: String = ""
        // Both times are cut to whole seconds before comparing, so sub-second differences count as
        // zero.
        val dateInSeconds = TimeUnit.MILLISECONDS.toSeconds(contentDate.time)
        val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

        // Null also comes back for dates at or before the epoch and for future dates, so callers
        // must handle a missing age for non-null dates too.
        if (dateInSeconds <= 0 || currentTimeInSeconds < dateInSeconds) {
            return null
        }

        val sportCaster = SportCaster.getInstance()
        val contentAge = currentTimeInSeconds - dateInSeconds
        // Each bucket shows the largest whole unit, truncated: 5400 seconds gives 1 hour, 90 days
        // gives 3 months.
        if (contentAge < TimeUnit.MINUTES.toSeconds(1)) {
            contentRecordAgeString = sportCaster.getString(R.string.meta_data_age_just_now)
        } else if (contentAge < TimeUnit.HOURS.toSeconds(1)) {
            // Show X min ago if c record between 1min and 1hr
            contentRecordAgeString = sportCaster.getString(R.string.meta_data_elapsed_time,
                TimeUnit.SECONDS.toMinutes(contentAge).toString(),
                sportCaster.getString(R.string.meta_data_age_time_ago_min))
        } else if (contentAge < TimeUnit.DAYS.toSeconds(1)) {

            // Show XX hr ago when c record between 1hr and 1day
            contentRecordAgeString = sportCaster.getString(R.string.meta_data_elapsed_time,
                TimeUnit.SECONDS.toHours(contentAge).toString(),
                sportCaster.getString(R.string.meta_data_age_time_ago_hour))
        } else if (contentAge < TimeUnit.DAYS.toSeconds(LENGTH_OF_MONTH_IN_DAYS)) {
            // Show XX days ago if record dated more than a day but less than a month
            contentRecordAgeString = sportCaster.getString(R.string.meta_data_elapsed_time,
                TimeUnit.SECONDS.toDays(contentAge).toString(),
                sportCaster.getString(R.string.meta_data_age_time_ago_day))
        } else {
            // For example, 75 days gives 75 / 30 = 2 months; there is no year bucket, so old
            // content shows large month counts.
            contentRecordAgeString = sportCaster.getString(R.string.meta_data_elapsed_time,
                (TimeUnit.SECONDS.toDays(contentAge) / LENGTH_OF_MONTH_IN_DAYS).toString(),
                sportCaster.getString(R.string.meta_data_age_time_ago_month))
        }

        // The "ago" wrapper is skipped under one minute because the just-now string is already
        // complete.
        return if (useAgoSuffix && contentAge >= TimeUnit.MINUTES.toSeconds(1))
            sportCaster.getString(R.string.meta_data_elapsed_time_ago, contentRecordAgeString)
        else contentRecordAgeString
    }

    /**
     * Returns a touch listener that detects a two-finger long press and reports
     * its screen coordinates to [onTwoFingerDown].
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createTroubleshootLongPressListener(
        onSingleFingerDown: (Float, Float) -> Unit,
        onTwoFingerDown: (Float, Float) -> Unit,
    ): View.OnTouchListener {
        // Captured by the returned listener, this holds the one delayed callback still pending for
        // it.
        var pendingRunnable: Runnable? = null
        val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
        return View.OnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // Only the moment the second finger lands schedules the callback; a third
                    // finger does not reschedule it.
                    if (event.pointerCount == 2) {
                        // rawX and rawY give the first pointer's screen position, not the second
                        // finger's.
                        val x = event.rawX
                        val y = event.rawY
                        // Any earlier pending callback is cancelled first, so quick repeated
                        // presses fire once.
                        pendingRunnable?.let { view.removeCallbacks(it) }
                        val runnable = Runnable { onTwoFingerDown(x, y) }
                        pendingRunnable = runnable
                        view.postDelayed(
                            runnable,
                            longPressTimeout
                        )
                    }
                    // Returning false leaves the event unconsumed, so the view's normal touch
                    // handling still runs.
                    false
                }
                // Lifting any finger or a cancel before the timeout drops the callback, so it
                // fires only if both fingers stay down the whole timeout.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_POINTER_UP -> {
                    pendingRunnable?.let {
                        view.removeCallbacks(it)
                        pendingRunnable = null
                    }
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Shows a popup menu at the given screen coordinates with the troubleshoot option.
     */
    fun showTroubleshootMenu(
        rootView: ViewGroup,
        context: Context,
        fragmentManager: FragmentManager,
        feedbackArguments: Bundle,
        rawX: Float,
        rawY: Float,
    ) {
        // The anchor sits in the root's overlay, so it needs no layout pass and does not shift
        // other children.
        val anchorView = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, 1)
        }
        rootView.overlay?.add(anchorView)
        anchorView.translationX = rawX
        anchorView.translationY = rawY

        val popup = PopupMenu(context, anchorView)
        // Item ID 0 is the troubleshoot entry that the click listener below matches.
        popup.menu.add(
            0, 0, 0, ContextCompat.getString(context, R.string.home_troubleshoot)
        )
        // Removing the anchor on dismiss stops the overlay from gaining one view per menu shown.
        popup.setOnDismissListener {
            rootView.overlay?.remove(anchorView)
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> {
                    val feedbackFragment = FeedbackFragment().apply {
                        arguments = feedbackArguments
                    }
                    // The dialog gets the caller's arguments as given and no tag.
                    feedbackFragment.show(fragmentManager, null)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }
}
