/*
 * Shows a basketball line score (team names, logos, totals and one column per period) and keeps it
 * in step with a LiveData of score payloads. bind fills the team header views, stores the league
 * and tournament ids, and attaches the one shared observer to the model's LiveData, detaching it
 * from any earlier source. Each payload first resizes the scrolling column container to the number
 * of periods shown, then fills every column with its label and both teams' scores. The first
 * payload from a newly bound source also scrolls the strip to its right end.
 */
package com.cydevia.eventdetails.v2.basketball.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.load.Key
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.LineScorePayload
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreBasketballIncludeBinding

class LineScoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LineScoreBasketballIncludeBinding

    private var leagueIdBound: Int? = null
    private var tournamentIdBound: Int? = null

    /**
     * Set back to true whenever a different LiveData is bound, so the auto-scroll to the latest
     * period happens once per source rather than on every update.
     */
    private var scrollOnFirstBind = true

    private var lineScoreLiveDataBound: LiveData<LineScorePayload>? = null

    /**
     * Kept as one instance so bind can detach it from a previous LiveData by identity before
     * attaching it to a new one.
     */
    private val lineScoreObserver : Observer<LineScorePayload> = Observer { payload ->

        ensurePeriods(binding.lineScoreQuartersContainerScrolling, payload.periodsShown)

        // Columns are resized even without a league id, but they are filled only once bind has
        // stored one, because the period labels depend on the league's regulation count.
        leagueIdBound?.let {
            setLineScore(it,
                tournamentIdBound,
                binding.lineScoreQuartersContainerScrolling,
                payload)

            if (scrollOnFirstBind) {
                scrollOnFirstBind = false
                // Posted so the scroll runs after the pending layout pass has measured any newly
                // inflated columns; scrolling straight away would use the old content width.
                binding.lineScoreQuartersScrollView.post {
                    binding.lineScoreQuartersScrollView.fullScroll(View.FOCUS_RIGHT)
                }
            }
        }
    }

    /**
     * Can be called again on the same view; the team click areas ignore taps while the matching
     * team id is null.
     */
    fun bind(lineScoreModel: LineScoreModel, lifecycleOwner: LifecycleOwner, teamSelectedListener: TeamSelectedListener?) {

        leagueIdBound = lineScoreModel.leagueId
        tournamentIdBound = lineScoreModel.tournamentId

        val leagueDesc = Constants.leagueDescFromId(lineScoreModel.leagueId)

        binding.lineScoreAwayName.text = lineScoreModel.awayTeamName
        binding.awayTeamLaunchClickArea.setOnClickListener { _ ->
            lineScoreModel.awayTeamId?.let {
                teamSelectedListener?.teamSelected(lineScoreModel.awayTeamId)
            }
        }
        // Without a logo URL the image is cleared, so a reused view does not keep showing the
        // previous team's logo.
        lineScoreModel.awayTeamLogoUrl?.let {
            val logoSignature: Key = VersionLeagueSignature(leagueDesc)
            GlideLogoWrapper.loadLogo(logoSignature, binding.lineScoreAwayLogo, it)
        } ?: run {
            binding.lineScoreAwayLogo.setImageDrawable(null)
        }

        binding.lineScoreHomeName.text = lineScoreModel.homeTeamName
        binding.homeTeamLaunchClickArea.setOnClickListener { _ ->
            lineScoreModel.homeTeamId?.let {
                teamSelectedListener?.teamSelected(lineScoreModel.homeTeamId)
            }
        }
        lineScoreModel.homeTeamLogoUrl?.let {
            val logoSignature: Key = VersionLeagueSignature(leagueDesc)
            GlideLogoWrapper.loadLogo(logoSignature, binding.lineScoreHomeLogo, it)
        } ?: run {
            binding.lineScoreHomeLogo.setImageDrawable(null)
        }

        val lineScoreLiveData = lineScoreModel.lineScoreLiveData
        // Compared by reference: rebinding the same LiveData keeps the observer and the scroll
        // state, while a new source detaches the old one and re-arms the one-time scroll.
        if (lineScoreLiveDataBound !== lineScoreLiveData) {
            lineScoreLiveDataBound?.removeObserver(lineScoreObserver)
            lineScoreLiveDataBound = lineScoreLiveData
            scrollOnFirstBind = true
        }
        // LiveData ignores a repeat registration of the same observer with the same owner, but it
        // throws if the owner differs.
        lineScoreLiveData.observe(lifecycleOwner, lineScoreObserver)
    }

    /**
     * Reuses existing columns and only adds or removes at the end until the count matches. For
     * example, 4 columns with 6 required inflates two more, and 6 with 4 required removes indices
     * 5 then 4. Text is left to setLineScore.
     */
    private fun ensurePeriods(periodContainer: ViewGroup, periodsRequired: Int) {
        if (periodContainer.childCount != periodsRequired) {
            if (periodContainer.childCount < periodsRequired) {
                val inflater = LayoutInflater.from(periodContainer.context)
                while(periodContainer.childCount < periodsRequired) {
                    // Attaching to the container raises childCount, which is what ends this loop.
                    inflater.inflate(R.layout.line_score_column_basketball, periodContainer, true)
                }
            } else if (periodContainer.childCount > periodsRequired) {
                while(periodContainer.childCount > periodsRequired) {
                    periodContainer.removeViewAt(periodContainer.childCount-1)
                }
            }
        }
    }

    /**
     * Labels follow the league's regulation count. With 4 regulation periods, periods 1 to 4 show
     * their number, period 5 shows the overtime abbreviation, and periods 6 and 7 use the numbered
     * overtime string with 2 and 3. Scores are looked up by the period number as a string key, and
     * a missing key shows emptyData.
     */
    private fun setLineScore(leagueId:Int, tournamentId: Int?, periodContainer: ViewGroup, lineScorePayload: LineScorePayload) {

        binding.totalAway.text = lineScorePayload.awayTeamLineScore.score
        binding.totalHome.text = lineScorePayload.homeTeamLineScore.score

        val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueId, tournamentId)

        for (index in 0 until periodContainer.childCount) {

            var periodText: String
            val period = index + 1
            if (period <= regulationPeriods) {
                periodText = period.toString()
            }
            else if (period == regulationPeriods + 1) {
                periodText = context.getString(R.string.scoreboard_overtime_abbr)
            }
            else {
                val otNumber = period - regulationPeriods
                periodText = context.getString(R.string.scoreboard_period_overtime, otNumber.toString())
            }

            val periodColumn = periodContainer.getChildAt(index)
            // A column must be a LinearLayout with exactly three children in the order label,
            // away, home. Any other column is skipped, and it throws only when diagnostics are
            // enabled.
            if (periodColumn is LinearLayout && periodColumn.childCount == 3) {
                (periodColumn.getChildAt(0) as TextView).text = periodText
                (periodColumn.getChildAt(1) as TextView).text = lineScorePayload.awayTeamLineScore.periods.get(period.toString()) ?: emptyData
                (periodColumn.getChildAt(2) as TextView).text = lineScorePayload.homeTeamLineScore.periods.get(period.toString()) ?: emptyData
            }
            else {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Invalid column definition")
                }
            }
        }
    }

    /**
     * Placeholder text for periods that have no score. It is read through SportCaster rather than
     * the view's context.
     */
    private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

    init {
        val inflater = LayoutInflater.from(context)
        // Runs during construction, so binding is assigned before the observer or bind can touch
        // it.
        binding = LineScoreBasketballIncludeBinding.inflate(inflater, this)
    }
}
