/*
 * Shows a baseball line score: team names and logos, a horizontally scrolling row of per-inning
 * columns, and totals for runs, hits and errors. bind sets the team parts once and subscribes
 * lineScoreObserver to the model's LiveData. Each payload the observer receives first runs
 * ensureInnings to match the column count to inningsShown, then setLineScore to fill those columns
 * and the totals. The only mutable state is scrollOnFirstBind.
 */
package com.cydevia.eventdetails.v2.baseball.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.LineScorePayload
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreBaseballIncludeBinding

class LineScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding: LineScoreBaseballIncludeBinding = LineScoreBaseballIncludeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Shown in any inning cell that has no entry in the payload's innings map; it is read once, at
     * construction.
     */
    private val emptyData: String = SportCaster.instance.getString(R.string.empty_data)
    /**
     * Cleared after the first payload, so later updates never move a scroll position the user has
     * chosen.
     */
    private var scrollOnFirstBind: Boolean = true

    /**
     * Order matters here: setLineScore only fills columns that already exist, so ensureInnings
     * must run first.
     */
    private val lineScoreObserver = Observer<LineScorePayload> {
        ensureInnings(binding.lineScoreInningsContainerScrolling, it.inningsShown, R.layout.line_score_column)
        setLineScore(binding.lineScoreInningsContainerScrolling, it)
        if (scrollOnFirstBind) {
            scrollOnFirstBind = false
            // Posted so the scroll runs after the new columns are laid out; scrolling right brings
            // the highest innings into view.
            binding.lineScoreInningsScrollView.post { binding.lineScoreInningsScrollView.fullScroll(View.FOCUS_RIGHT) }
        }
    }

    /**
     * Updates arrive through the LiveData observer, which stays registered only while
     * lifecycleOwner's lifecycle allows it.
     */
    fun bind(lineScoreModel: LineScoreModel, lifecycleOwner: LifecycleOwner, teamSelectedListener: TeamSelectedListener?) {

        binding.lineScoreAwayName.setText(lineScoreModel.awayTeamName)
        // A null URL clears the image, so no logo from earlier stays on screen.
        lineScoreModel.awayTeamLogoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("mlb"), binding.lineScoreAwayLogo, it)
        } ?: binding.lineScoreAwayLogo.setImageDrawable(null)

        binding.lineScoreHomeName.setText(lineScoreModel.homeTeamName)
        lineScoreModel.homeTeamLogoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature("mlb"), binding.lineScoreHomeLogo, it)
        } ?: binding.lineScoreHomeLogo.setImageDrawable(null)

        lineScoreModel.lineScoreLiveData.observe(lifecycleOwner, lineScoreObserver)

        // A tap does nothing when the team id is null or no listener was given.
        binding.awayTeamLaunchClickArea.setOnClickListener {
            lineScoreModel.awayTeamId?.let { id ->
                teamSelectedListener?.teamSelected(lineScoreModel.awayTeamId)
            }
        }

        binding.homeTeamLaunchClickArea.setOnClickListener {
            lineScoreModel.homeTeamId?.let { id ->
                teamSelectedListener?.teamSelected(lineScoreModel.homeTeamId)
            }
        }
    }

    /**
     * Keeps existing columns and only adds or removes at the end. With 9 columns, 11 required
     * inflates 2 more and 6 required removes the last 3; an equal count does nothing.
     */
    private fun ensureInnings(inningContainer: ViewGroup, inningsRequired: Int, columnLayout: Int) {
        if (inningContainer.childCount != inningsRequired) {
            if (inningContainer.childCount < inningsRequired) {
                // Add innings
                val inflater = LayoutInflater.from(inningContainer.context)
                while (inningContainer.childCount < inningsRequired) {
                    // Attaching on inflate raises childCount on each pass, which is what ends the
                    // loop.
                    inflater.inflate(columnLayout, inningContainer, true)
                }
            }
            else if (inningContainer.childCount > inningsRequired) {
                // Remove innings
                while (inningContainer.childCount > inningsRequired) {
                    // Removing from the end keeps the columns of earlier innings in place.
                    inningContainer.removeViewAt(inningContainer.childCount - 1)
                }
            }
        }
    }

    private fun setLineScore(inningContainer: ViewGroup, lineScorePayload: LineScorePayload) {

        binding.hitsAway.setText(lineScorePayload.awayTeamLineScore.hits)
        binding.runsAway.setText(lineScorePayload.awayTeamLineScore.runs)
        binding.errorsAway.setText(lineScorePayload.awayTeamLineScore.errors)
        binding.hitsHome.setText(lineScorePayload.homeTeamLineScore.hits)
        binding.runsHome.setText(lineScorePayload.homeTeamLineScore.runs)
        binding.errorsHome.setText(lineScorePayload.homeTeamLineScore.errors)

        for (i in 0 until inningContainer.childCount) {
            // Child indexes start at 0 but the innings map uses 1-based string keys, so index 0
            // reads key "1".
            val inning = i + 1
            val innings = inningContainer.getChildAt(i)
            // Each column must be a LinearLayout with exactly three TextViews: inning number, away
            // score, home score.
            if (innings is LinearLayout && innings.childCount == 3) {
                val inningsTextView = innings.getChildAt(0) as TextView
                inningsTextView.setText(inning.toString())

                val awayTextView = innings.getChildAt(1) as TextView
                awayTextView.setText(lineScorePayload.awayTeamLineScore.innings[inning.toString()] ?: emptyData)

                val homeTextView = innings.getChildAt(2) as TextView
                homeTextView.setText(lineScorePayload.homeTeamLineScore.innings[inning.toString()] ?: emptyData)
            } else if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Invalid column definition")
            }
        }
    }
}
