/*
 * Binds one live tennis match row in a RecyclerView, drawing on two view bindings over the same
 * inflated layout and a shared helper for the parts common to tennis rows. With no payloads, every
 * section is bound in turn. With payloads, each TennisDiffPayload flag rebinds only its own
 * section. The local bindScores and bindServing methods read the current set info to set point
 * texts, the tie-break score and the serve markers.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisDiffPayload
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullTennisLiveEventScoresCellBinding
import com.cysario.sclib.databinding.ScoresTennisMatchBaseBinding

/**
 * The parent is used only to inflate the row layout without attaching it; the listener may be null
 * and is handed straight to the helper.
 */
class FullTennisLiveEventScoreboardViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Both bindings wrap the same itemView, so the base and live layouts must share one view tree.
     */
    private var baseMatchBinding = ScoresTennisMatchBaseBinding.bind(itemView)
    private val liveMatchBinding = FullTennisLiveEventScoresCellBinding.bind(itemView)
    private val tennisScoreboardViewBindHelper =
            TennisScoreboardViewBindHelper(itemView, scoreSelectedListener)

    companion object {
        // Both constants hold the same layout resource id, so the inflated layout and the exposed
        // type value stay in step.
        private val layout = R.layout.full_tennis_live_event_scores_cell
        val type = R.layout.full_tennis_live_event_scores_cell
    }

    fun onBind(match: ScoreboardTennisMatch, payloads: List<Any>) {
        // An empty payload list means a full bind, so every section is refreshed, including match
        // info, which a status change does not redraw.
        if (payloads.isEmpty()) {
            tennisScoreboardViewBindHelper.onBind(itemView.context, match, payloads, baseMatchBinding)
            bindScores(match)
            bindServing(match)
            tennisScoreboardViewBindHelper.bindMatchInfo(itemView.context, match, liveMatchBinding.scoreboardTennisMatchTime)
            tennisScoreboardViewBindHelper.bindPlayers(match, liveMatchBinding.scoreboardTennisHomeName, liveMatchBinding.scoreboardTennisAwayName)
        } else {
            for (payload in payloads) {
                // Payloads of any other type are skipped, so a list holding none of this type
                // redraws nothing.
                if (payload !is TennisDiffPayload) continue

                // A status change redraws nearly the whole row and passes the whole payload list,
                // not only this payload, to the helper.
                if (payload.isEventStatus) {
                    tennisScoreboardViewBindHelper.onBind(itemView.context, match, payloads, baseMatchBinding)
                    bindScores(match)
                    bindServing(match)
                    tennisScoreboardViewBindHelper.bindPlayers(match, liveMatchBinding.scoreboardTennisHomeName, liveMatchBinding.scoreboardTennisAwayName)
                }
                if (payload.isPlayers) {
                    tennisScoreboardViewBindHelper.bindPlayers(match, liveMatchBinding.scoreboardTennisHomeName, liveMatchBinding.scoreboardTennisAwayName)
                }
                if (payload.isSet) {
                    tennisScoreboardViewBindHelper.bindMatchInfo(itemView.context, match, liveMatchBinding.scoreboardTennisMatchTime)
                }
                if (payload.isServing) {
                    bindServing(match)
                }
                if (payload.isScore) {
                    bindScores(match)
                }
                // Stage, venue and match time changes all redraw the match time view, the same
                // call made for set changes.
                if (payload.isStage || payload.isVenue || payload.isMatchTime) {
                    tennisScoreboardViewBindHelper.bindMatchInfo(itemView.context, match, liveMatchBinding.scoreboardTennisMatchTime)
                }
            }
        }
    }

    /**
     * Sets the current game points and serve-independent score columns; a match tie-breaker hides
     * the game points and writes its score into the current set column instead.
     */
    private fun bindScores(item: ScoreboardTennisMatch) {
        var showMatchTieBreaker = false
        item.currentSetInfo?.let {
            if (item.isMatchTieBreaker) {
                liveMatchBinding.scoreDivider.visibility = View.GONE
                liveMatchBinding.scoreboardTennisMatchHomePoints.visibility = View.GONE
                liveMatchBinding.scoreboardTennisMatchAwayPoints.visibility = View.GONE
                showMatchTieBreaker = true
            } else {
                liveMatchBinding.scoreDivider.visibility = View.VISIBLE
                // Advantage takes precedence over the raw score: with advantage "HOME" and a home
                // score of 40, the home points show the advantage abbreviation, not 40.
                if (it.advantage == "HOME") {
                    liveMatchBinding.scoreboardTennisMatchHomePoints.text = itemView.context.getString(R.string.scores_tennis_advantage_abbrev)
                    liveMatchBinding.scoreboardTennisMatchHomePoints.visibility = View.VISIBLE
                } else if (it.currentHomeScore != null) {
                    liveMatchBinding.scoreboardTennisMatchHomePoints.text = it.currentHomeScore.toString()
                    liveMatchBinding.scoreboardTennisMatchHomePoints.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the column's space, so the other side's
                    // points do not shift.
                    liveMatchBinding.scoreboardTennisMatchHomePoints.visibility = View.INVISIBLE
                }
                if (it.advantage == "AWAY") {
                    liveMatchBinding.scoreboardTennisMatchAwayPoints.text = itemView.context.getString(R.string.scores_tennis_advantage_abbrev)
                    liveMatchBinding.scoreboardTennisMatchAwayPoints.visibility = View.VISIBLE
                } else if (it.currentAwayScore != null) {
                    liveMatchBinding.scoreboardTennisMatchAwayPoints.text = it.currentAwayScore.toString()
                    liveMatchBinding.scoreboardTennisMatchAwayPoints.visibility = View.VISIBLE
                } else {
                    liveMatchBinding.scoreboardTennisMatchAwayPoints.visibility = View.INVISIBLE
                }
            }
        } ?: run {
            // Runs when currentSetInfo is null, because the let block otherwise yields Unit; the
            // divider and both point views are removed from the layout.
            liveMatchBinding.scoreDivider.visibility = View.GONE
            liveMatchBinding.scoreboardTennisMatchHomePoints.visibility = View.GONE
            liveMatchBinding.scoreboardTennisMatchAwayPoints.visibility = View.GONE
        }
        // The same boolean goes to both bindScores and getLiveEventScoresTextViews, so each side's
        // scores land in that side's own text views; the two calls differ only in this flag.
        tennisScoreboardViewBindHelper.bindScores(itemView.context, item, true, tennisScoreboardViewBindHelper.getLiveEventScoresTextViews(liveMatchBinding, true), true)
        tennisScoreboardViewBindHelper.bindScores(itemView.context, item, false, tennisScoreboardViewBindHelper.getLiveEventScoresTextViews(liveMatchBinding, false), true)
        // During a match tie-breaker its score is shown in the current set column
        if (showMatchTieBreaker) {
            // This write comes after the two helper calls so that it is the last text set on these
            // views; a null tie-break score leaves the view with null text.
            liveMatchBinding.scoreboardTennisMatchHomeSetCurrentSet.text =
                    item.getMatchTieBreakScore(true)?.toString()
            liveMatchBinding.scoreboardTennisMatchAwaySetCurrentSet.text =
                    item.getMatchTieBreakScore(false)?.toString()
        }
    }

    /**
     * Shows at most one serve marker; any serving value other than "HOME" or "AWAY", or missing
     * set info, hides both.
     */
    private fun bindServing(item: ScoreboardTennisMatch) {
        item.currentSetInfo?.let {
            if (it.serving == "HOME") {
                liveMatchBinding.tennisHomeServing.visibility = View.VISIBLE
                liveMatchBinding.tennisAwayServing.visibility = View.GONE
            } else if (it.serving == "AWAY") {
                liveMatchBinding.tennisHomeServing.visibility = View.GONE
                liveMatchBinding.tennisAwayServing.visibility = View.VISIBLE
            } else {
                liveMatchBinding.tennisHomeServing.visibility = View.GONE
                liveMatchBinding.tennisAwayServing.visibility = View.GONE
            }
        } ?: run {
            liveMatchBinding.tennisHomeServing.visibility = View.GONE
            liveMatchBinding.tennisAwayServing.visibility = View.GONE
        }
    }
}
