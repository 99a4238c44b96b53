/*
 * Shows a football line score. bind fills in the team names, logos and tap targets once, then
 * registers an observer on the model's LiveData. Each payload first resizes the scrolling row of
 * per-period columns to the shown count, then writes the totals, period labels and per-team scores
 * into those columns. bind must run first because the league id it stores decides how many
 * regulation periods there are.
 */
package com.cydevia.eventdetails.v2.football.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.LineScorePayload
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreFootballIncludeBinding

class LineScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by bind. Until it is set, the observer only resizes the columns and leaves them
     * unfilled.
     */
    private var leagueIdBound: Int? = null

    /**
     * Cleared after the first filled payload, so the auto-scroll to the latest period happens once
     * per view and not on every update.
     */
    private var scrollOnFirstBind = true
    /**
     * Shown in a period cell when the payload has no score for that period.
     */
    private val emptyData: String = SportCaster.getInstance().getString(R.string.empty_data)

    private val binding: LineScoreFootballIncludeBinding =
            LineScoreFootballIncludeBinding.inflate(LayoutInflater.from(context), this)

    fun bind(lineScoreModel: LineScoreModel, lifecycleOwner: LifecycleOwner, teamSelectedListener: TeamSelectedListener?){
        leagueIdBound = lineScoreModel.leagueId
        val leagueDesc = Constants.leagueDescFromId(lineScoreModel.leagueId)
        binding.lineScoreAwayName.text = lineScoreModel.awayTeamName
        // A missing logo URL clears the image, so a reused view does not keep the previous team's
        // logo.
        lineScoreModel.awayTeamLogoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.lineScoreAwayLogo, it)
        }?: run {
            binding.lineScoreAwayLogo.setImageDrawable(null)
        }
        // The click does nothing when the team id is null or no listener was given.
        binding.awayTeamLaunchClickArea.setOnClickListener {
            lineScoreModel.awayTeamId?.let {
                teamSelectedListener?.teamSelected(lineScoreModel.awayTeamId)
            }
        }

        binding.lineScoreHomeName.text = lineScoreModel.homeTeamName
        lineScoreModel.homeTeamLogoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDesc), binding.lineScoreHomeLogo, it)
        }?: run {
            binding.lineScoreHomeLogo.setImageDrawable(null)
        }
        binding.homeTeamLaunchClickArea.setOnClickListener {
            lineScoreModel.homeTeamId?.let {
                teamSelectedListener?.teamSelected(lineScoreModel.homeTeamId)
            }
        }
        // Later updates arrive through lineScoreObserver, which relies on the leagueIdBound value
        // stored at the top of this method.
        lineScoreModel.lineScoreLiveData.observe(lifecycleOwner, lineScoreObserver)
    }

    //Bind data to view when LiveData pushes out an update
    private val lineScoreObserver =  Observer<LineScorePayload> { lineScorePayload: LineScorePayload ->
        ensureQuarters(binding.lineScoreQuartersContainerScrolling, lineScorePayload.quartersShown)
        leagueIdBound?.let { leagueIdToBind->
            setLineScore(leagueIdToBind, binding.lineScoreQuartersContainerScrolling, lineScorePayload)
            if (scrollOnFirstBind) {
                scrollOnFirstBind = false
                    // Posted so the scroll runs after the newly added columns are laid out.
                    // Scrolling right away could stop short of the last column.
                    binding.lineScoreQuartersScrollView.post {
                        binding.lineScoreQuartersScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                    }
            }
        }
    }

    /**
     * Makes the container hold exactly quartersRequired columns by adding or trimming at the end,
     * so existing columns keep their positions. A count of zero or less removes every column.
     */
    private fun ensureQuarters(quarterContainer: ViewGroup, quartersRequired: Int) {
        if (quarterContainer.childCount != quartersRequired) {
            if (quarterContainer.childCount < quartersRequired) {
                //add more columns
                val li = LayoutInflater.from(quarterContainer.context)
                while (quarterContainer.childCount < quartersRequired) {
                    // Inflating with attachToRoot set to true adds one column on each pass, which
                    // is what moves the loop forward.
                    li.inflate(R.layout.line_score_column_football, quarterContainer, true)
                }
            } else if (quarterContainer.childCount > quartersRequired) {
                //remove extra columns
                while (quarterContainer.childCount > quartersRequired) {
                    quarterContainer.removeViewAt(quarterContainer.childCount - 1)
                }
            }
        }

    }

    /**
     * Labels every existing column and fills its away and home cells. Each team's quarters map is
     * looked up by the one-based period number written as a string.
     */
    private fun setLineScore(leagueId: Int, quarterContainer: ViewGroup, lineScorePayload: LineScorePayload) {
        this.binding.totalAway.text = lineScorePayload.awayTeamLineScore.score
        this.binding.totalHome.text = lineScorePayload.homeTeamLineScore.score

        val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueId)
        for (i in 0 until quarterContainer.childCount) {
            val quarter: Int = i + 1
            // With 4 regulation periods, columns 1 to 4 read 1 to 4, column 5 gets the overtime
            // abbreviation, and column 6 is formatted with 2 as the second overtime.
            val label = if (quarter <= regulationPeriods) {
                "" + quarter
            } else if (quarter == regulationPeriods + 1) {
                context.getString(R.string.scoreboard_overtime_abbr)
            } else {
                val overtime = quarter - regulationPeriods
                context.getString(R.string.scoreboard_period_overtime, "" + overtime)
            }
            val column = quarterContainer.getChildAt(i)
            // Each column must hold label, away and home text views in that order. Any other shape
            // is skipped silently, unless diagnostics are enabled, in which case it throws.
            if (column is LinearLayout && column.childCount == 3) {
                (column.getChildAt(0) as TextView).text = label
                (column.getChildAt(1) as TextView).text = lineScorePayload.awayTeamLineScore.quarters.get(quarter.toString()) ?: emptyData
                (column.getChildAt(2) as TextView).text = lineScorePayload.homeTeamLineScore.quarters.get(quarter.toString()) ?: emptyData
            } else if (Diagnostics.getInstance().isEnabled()) {
                throw IllegalStateException("Invalid column definition")
            }
        }
    }
}
