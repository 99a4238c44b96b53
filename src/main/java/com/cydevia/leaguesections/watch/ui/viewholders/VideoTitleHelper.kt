/*
 * Fills a pair of title TextViews from two optional labels, deciding which views show and what
 * text each carries. Null and blank labels both count as absent. Each function takes the first
 * matching case in a fixed order: both labels, first only, second only, then none. Only
 * setUpcomingVideoTitle sets ellipsize.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.cysario.sclib.R

object VideoTitleHelper {
    fun setLiveVideoTitle(
        firstLabel: String?,
        secondLabel: String?,
        firstView: TextView,
        secondView: TextView,
        context: Context
    ) {
        when {
            // With both labels present, the first view shows firstLabel wrapped in the
            // watch_live_video_first_label format string, and the second view shows secondLabel
            // unchanged.
            !firstLabel.isNullOrBlank() && !secondLabel.isNullOrBlank() -> {
                firstView.visibility = View.VISIBLE
                firstView.text = context.resources
                    .getString(R.string.watch_live_video_first_label, firstLabel)
                secondView.visibility = View.VISIBLE
                secondView.text = secondLabel
            }

            !firstLabel.isNullOrBlank() -> {
                firstView.visibility = View.VISIBLE
                firstView.text = firstLabel
                secondView.visibility = View.GONE
            }

            // A lone second label moves into firstView, so the one visible line is always the top
            // one. For example, (null, "B") shows "B" in firstView and hides secondView.
            !secondLabel.isNullOrBlank() -> {
                firstView.visibility = View.VISIBLE
                firstView.text = secondLabel
                secondView.visibility = View.GONE
            }

            else -> {
                // Both views are hidden when neither label has text, e.g. ("", " ").
                firstView.visibility = View.GONE
                secondView.visibility = View.GONE
            }
        }
    }

    fun setUpcomingVideoTitle(
        leagueDisplayName: String?,
        networkName: String?,
        firstView: TextView,
        secondView: TextView,
        context: Context
    ) {
        // Each branch that shows a view also sets its ellipsize, so a value left by an earlier
        // call on the same views is overwritten. The first line truncates at the end and the
        // second line has no ellipsis.
        when {
            !leagueDisplayName.isNullOrBlank() && !networkName.isNullOrBlank() -> {
                firstView.visibility = View.VISIBLE
                firstView.text = context.resources
                    .getString(
                        R.string.watch_live_video_first_label,
                        leagueDisplayName
                    )
                firstView.ellipsize = TextUtils.TruncateAt.END
                secondView.visibility = View.VISIBLE
                secondView.text = networkName
                secondView.ellipsize = null
            }
            !leagueDisplayName.isNullOrBlank() -> {
                firstView.visibility = View.VISIBLE
                firstView.text = leagueDisplayName
                firstView.ellipsize = TextUtils.TruncateAt.END
                secondView.visibility = View.GONE
            }
            // Unlike the live variant, a lone network name stays in secondView and firstView is
            // hidden. For example, (" ", "N") shows only secondView with "N".
            !networkName.isNullOrBlank() -> {
                secondView.visibility = View.VISIBLE
                secondView.text = networkName
                secondView.ellipsize = null
                firstView.visibility = View.GONE
            }
            else -> {
                firstView.visibility = View.GONE
                secondView.visibility = View.GONE
            }
        }
    }
}
