/*
 * Draws one golf cup row in a RecyclerView scoreboard: a shared golf header, filled by the
 * top-level bind functions in GolfScoreboardViewBindHelper.kt, plus a leaderboard that
 * GolfCupLeaderboardController renders into a compose view. onBind stores the cup first. It then
 * either rebinds every part or, for diff payloads, redraws only the parts that each
 * GolfCupDiffPayload flag names. The header and live-video click listeners read that stored cup,
 * so they act on whatever cup was bound last.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.compose.GolfCupLeaderboardController
import com.cydevia.leaguesections.scores.ui.diffpayloads.GolfCupDiffPayload
import com.cydevia.leaguesections.scores.ui.model.OnGolfCupClickedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfCupCellBinding
import com.cysario.sclib.databinding.ScoreboardGolfEventHeaderIncludeBinding

class GolfCupScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        onGolfCupClickedListener: OnGolfCupClickedListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                R.layout.scoreboard_golf_cup_cell,
                parent,
                false
        )
) {
    /**
     * The cell binding and the header include binding below both wrap the same itemView, so the
     * header include's views must be inside the cell layout inflated above.
     */
    private val binding = ScoreboardGolfCupCellBinding.bind(itemView)
    companion object {
        // The layout id also serves as the adapter view type for this holder.
        val type = R.layout.scoreboard_golf_cup_cell
    }

    private val includeBinding = ScoreboardGolfEventHeaderIncludeBinding.bind(itemView)
    /**
     * Holds the cup from the most recent onBind. It is null until the first bind, so the click
     * listeners do nothing before that.
     */
    private var boundCup: ScoreboardGolfCup? = null
    /**
     * Created once per holder and reused across binds; bindLeaderboard pushes each newly bound
     * cup's leaderboard into it.
     */
    private val golfCupLeaderboardController = GolfCupLeaderboardController(binding.composeView)

    init {
        // This label is visible only when bindTvStations found a live flag. A tap forwards the
        // cup's eventId as a string together with its isLiveCBSSNStream flag.
        includeBinding.scoreboardGolfLiveVideo.setOnClickListener {
            boundCup?.let { cup ->
                scoreSelectedListener?.onLiveVideoClicked(cup.eventId.toString(), cup.isLiveCBSSNStream)
            }
        }

        // A tap anywhere on the header passes the whole bound cup to the cup-click listener, if
        // one was supplied.
        includeBinding.root.setOnClickListener {
            boundCup?.let { cup ->
                onGolfCupClickedListener?.onGolfCupClicked(cup)
            }
        }
    }

    /**
     * An empty payloads list means a full bind; a non-empty list comes from a partial change and
     * only redraws the flagged parts.
     */
    fun onBind(cup: ScoreboardGolfCup, payloads: List<Any>) {
        boundCup = cup
        if (payloads.isEmpty()) {
            fullBind(cup)
            return
        }

        // Several payloads can arrive together, and each is applied in turn; any object that isn't
        // a GolfCupDiffPayload is ignored. There is no purse flag because a cup always passes a
        // null purse.
        for (payload in payloads) {
            if (payload is GolfCupDiffPayload) {
                if (payload.isEventName) {
                    bindEventName(includeBinding, cup.eventName)
                }
                if (payload.isStatus) {
                    bindStatus(includeBinding, cup.eventStatusDescription, cup.eventStatus)
                }
                if (payload.isTvStation) {
                    bindTvStations(
                            includeBinding,
                            cup.tvStation,
                            cup.eventStatus,
                            cup.isLiveCBSSNStream,
                            cup.isLiveCBSStream,
                            cup.isLiveStream
                    )
                }
                if (payload.isLocation) {
                    bindLocation(includeBinding, cup.location, HeaderType.FULL)
                }
                if (payload.isCourse) {
                    bindCourse(includeBinding, cup.course, HeaderType.FULL)
                }
                if (payload.isWinner) {
                    bindWinnerMeta(includeBinding, cup.previousWinner, cup.winner, HeaderType.FULL)
                }
                if (payload.isCaptains) {
                    bindCaptains(includeBinding, cup.captainsDisplayString)
                }
                if (payload.isWeather) {
                    bindWeather(includeBinding, cup.weatherModel, cup.weatherDisplayString)
                }
                if (payload.isLeaderboard) {
                    bindLeaderboard(cup)
                }
            }
        }
    }

    private fun fullBind(cup: ScoreboardGolfCup) {
        bindEventName(includeBinding, cup.eventName)
        bindStatus(includeBinding, cup.eventStatusDescription, cup.eventStatus)
        bindTvStations(
                includeBinding,
                cup.tvStation,
                cup.eventStatus,
                cup.isLiveCBSSNStream,
                cup.isLiveCBSStream,
                cup.isLiveStream
        )
        bindLocation(includeBinding, cup.location, HeaderType.FULL)
        bindCourse(includeBinding, cup.course, HeaderType.FULL)
        // Cups pass no purse, so this call always hides the purse group.
        bindPurse(includeBinding, null, HeaderType.FULL)
        bindWinnerMeta(includeBinding, cup.previousWinner, cup.winner, HeaderType.FULL)
        bindCaptains(includeBinding, cup.captainsDisplayString)
        bindWeather(includeBinding, cup.weatherModel, cup.weatherDisplayString)
        bindLeaderboard(cup)
    }

    private fun bindLeaderboard(cup: ScoreboardGolfCup) {
        val tournament = cup.leaderboard

        // The controller is updated even when the leaderboard is null; the visibility line below
        // then hides the compose view.
        golfCupLeaderboardController.setTournament(tournament)

        binding.composeView.visibility = if (tournament != null) View.VISIBLE else View.GONE
    }
}
