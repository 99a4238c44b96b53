/*
 * Shows a hockey line score: team names and logos, one column per period, and each team's total.
 * bind fills in the fixed team data and sets up the tap targets. It then attaches one shared
 * observer to the model's live data. Each payload the observer receives resizes the scrolling
 * period container to periodsShown columns and fills them in the order of the payload's period
 * map. Only the first payload ever received also scrolls the period strip to its right end.
 */
package com.cydevia.eventdetails.v2.hockey.ui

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
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.LineScorePayload
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreHockeyIncludeBinding

class LineScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent makes the layout's views children of this view as they are
     * inflated.
     */
    private val binding: LineScoreHockeyIncludeBinding = LineScoreHockeyIncludeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is cleared by the first payload and never set again, so later binds, even to another
     * model, do not auto-scroll.
     */
    private var scrollOnFirstBind = true
    /**
     * The model whose live data the observer is currently attached to.
     */
    private var boundModel: LineScoreModel? = null

    fun bind(lineScoreModel: LineScoreModel, lifecycleOwner: LifecycleOwner, teamSelectedListener: TeamSelectedListener?) {
        val leagueDesc = Constants.leagueDescFromId(lineScoreModel.leagueId)

        binding.lineScoreAwayName.text = lineScoreModel.awayTeamName
        // A null URL clears the image, so a view bound again does not keep the earlier bind's
        // logo.
        lineScoreModel.awayTeamLogoUrl?.let { logoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.lineScoreAwayLogo, logoUrl)
        } ?: kotlin.run {
            binding.lineScoreAwayLogo.setImageDrawable(null)
        }
        binding.awayTeamLaunchClickArea.setOnClickListener {
            // A tap does nothing when the team id or the listener is null.
            lineScoreModel.awayTeamId?.let { teamSelectedListener?.teamSelected(lineScoreModel.awayTeamId) }
        }

        binding.lineScoreHomeName.text = lineScoreModel.homeTeamName
        lineScoreModel.homeTeamLogoUrl?.let { logoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.lineScoreHomeLogo, logoUrl)
        } ?: kotlin.run {
            binding.lineScoreHomeLogo.setImageDrawable(null)
        }
        binding.homeTeamLaunchClickArea.setOnClickListener {
            lineScoreModel.homeTeamId?.let { teamSelectedListener?.teamSelected(lineScoreModel.homeTeamId) }
        }
        // The same observer instance is reused on every bind, so it is first detached from the
        // previously bound model's live data before observing the new one.
        boundModel?.lineScoreLiveData?.removeObserver(lineScoreObserver)
        boundModel = lineScoreModel
        // LiveData only delivers while lifecycleOwner is at least started, and it drops this
        // observer when the owner is destroyed.
        lineScoreModel.lineScoreLiveData.observe(lifecycleOwner, lineScoreObserver)
    }

    /**
     * Adds or removes columns until the container has exactly periodsRequired children. For
     * example, 5 children with 3 required removes index 4 and then index 3. Columns that are kept
     * are reused without being reset, because setLineScore overwrites them.
     */
    private fun ensurePeriods(periodContainer: ViewGroup, periodsRequired: Int) {
        if (periodContainer.childCount != periodsRequired) {
            if (periodContainer.childCount < periodsRequired) {
                val inflater = LayoutInflater.from(periodContainer.context)
                while (periodContainer.childCount < periodsRequired) {
                    // With attachToRoot set to true, each call appends one column, so childCount
                    // grows and the loop ends.
                    inflater.inflate(R.layout.line_score_column_hockey, periodContainer, true)
                }
            } else if (periodContainer.childCount > periodsRequired) {
                while (periodContainer.childCount > periodsRequired) {
                    periodContainer.removeViewAt(periodContainer.childCount - 1)
                }
            }
        }
    }

    /**
     * Period entries fill the columns in the map's iteration order, starting at index 0. If there
     * are more entries than columns, getChildAt returns null and that entry fails the check below.
     */
    private fun setLineScore(periodContainer: ViewGroup, lineScorePayload: LineScorePayload) {
        binding.totalAway.text = lineScorePayload.awayTeamTotalScore
        binding.totalHome.text = lineScorePayload.homeTeamTotalScore
        var columnIndex = 0
        lineScorePayload.periodsScores.forEach { (key, value) ->
            val column = periodContainer.getChildAt(columnIndex)
            // Each column must be a LinearLayout holding exactly three TextViews: the period
            // label, the away score and the home score.
            if (column is LinearLayout && column.childCount == 3) {
                (column.getChildAt(0) as TextView).text = key
                (column.getChildAt(1) as TextView).text = value.awayTeamScore
                (column.getChildAt(2) as TextView).text = value.homeTeamScore
            } else if (Diagnostics.getInstance().isEnabled) {
                // With diagnostics off, a column that does not match is silently skipped, and
                // later entries still advance columnIndex.
                throw IllegalStateException("Invalid column definition")
            }
            ++columnIndex
        }
    }
    
    private val lineScoreObserver = Observer<LineScorePayload> {lineScorePayload ->
        ensurePeriods(binding.lineScorePeriodsContainerScrolling, lineScorePayload.periodsShown)
        setLineScore(binding.lineScorePeriodsContainerScrolling, lineScorePayload)
        if (scrollOnFirstBind) {
            scrollOnFirstBind = false
            // Posting delays the scroll until after the new columns are laid out, so fullScroll
            // measures the updated content width.
            binding.lineScoreQuartersScrollView.post {
                binding.lineScoreQuartersScrollView.fullScroll(View.FOCUS_RIGHT)
            }
        }
    }
}
