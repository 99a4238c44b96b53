/*
 * Binds a game-result cell for a RecyclerView from a SaagPostEventScoreModel, using the same cell
 * layout as the mid-event holder. bind always does a full rebind. It stores the model for the
 * click listeners and fills in the league, teams, status and event status. It then marks the
 * winner with an indicator and score colors, and chooses between the live badge and the highlights
 * button. The click listeners are set once in init and read the stored model at click time, so
 * they act on the game most recently bound.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.viewholders.bindEventStatus
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopGamesPosteventCellBinding

class TopGamesPostEventScoreViewHolder(
    parent: ViewGroup,
    private val saagClickListener: SaagClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.top_games_postevent_cell
        /**
         * The layout id doubles as the view type. The mid-event holder uses a generated id
         * instead, so the two types stay distinct despite sharing this layout.
         */
        val type = layout
    }

    private val binding = TopGamesPosteventCellBinding.bind(itemView)

    /**
     * This is null until the first bind, so clicks on a freshly created holder are ignored.
     */
    private var boundModel: SaagPostEventScoreModel? = null

    init {
        if (Configuration.isDarkTheme()) {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_dark_lottie)
        } else {
            binding.liveAnimator.setAnimation(R.raw.live_pulse_light_lottie)
        }
        binding.root.setOnClickListener {
            boundModel?.let { saagScoreModel ->
                saagClickListener?.onScoreCellClicked(
                    saagScoreModel.scoreboardGame,
                    saagScoreModel.aagType,
                    saagScoreModel.taagTeamIdFocus.orEmpty()
                )
            }
        }
        binding.highlightsCta.setOnClickListener {
            // The highlights callback is reached only through SafeLet with the type, the game and
            // its highlights video.
            SafeLet.safeLet(boundModel?.aagType, boundModel?.scoreboardGame?.highlightsVideo, boundModel?.scoreboardGame) { aagType, highlight, scoreboardGame ->
                saagClickListener?.onHighlightsClicked(aagType, highlight, scoreboardGame)
            }
        }
        binding.liveVideoCta.setOnClickListener {
            SafeLet.safeLet(boundModel, boundModel?.eventData) { nonNullBoundModel, video ->
                saagClickListener?.onLiveStreamClicked(
                    nonNullBoundModel.aagType,
                    video,
                    nonNullBoundModel.scoreboardGame
                )
            }
        }
    }


    fun bind(saagScoreCell: SaagPostEventScoreModel) {

        // This fires on every bind call for SAAG cells, so rebinding the same item reports the
        // impression again.
        if (saagScoreCell.aagType == AAGType.SAAG) {
            saagClickListener?.trackSaagSectionImpression()
        }

        boundModel = saagScoreCell
        val context = binding.root.context
        binding.leagueName.text = saagScoreCell.leagueDisplayShortName
        binding.teamsPlaying.text = saagScoreCell.getTeamsPlayingDisplay(binding.teamsPlaying.context)
        // This visibility is provisional: the when block near the end of bind sets highlightsCta
        // visibility again and has the final say.
        binding.highlightsCta.setVisibleOrGone(saagScoreCell.hasHighlight())
        binding.status.setTextOrGone(saagScoreCell.getGameStatusText(binding.root.context))
        bindCommonPostStart(saagScoreCell, binding)
        bindEventStatus(saagScoreCell, binding.gameStatus)

        val isSoccerGame = Constants.isSoccerLeague(saagScoreCell.leagueCode)

        // In soccer the home winner gets the left indicator, and in other leagues the right one.
        // The winning score uses the primary color and the losing score is dimmed. For example, a
        // non-soccer home win shows the right indicator, the right score in the primary color and
        // the left score dimmed.
        if(isSoccerGame){
            binding.leftSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isHomeWinner())
            binding.rightSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isAwayWinner())
            when {
                saagScoreCell.isHomeWinner() -> {
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_disabled))
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                }
                saagScoreCell.isAwayWinner() -> {
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_disabled))
                }
                else -> {
                    // When neither side is marked as winner, both scores use the primary color.
                    // Setting both colors on every bind also undoes dimming left over from a
                    // previous bind of this recycled view.
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))

                }
            }
        }else {
            binding.leftSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isAwayWinner())
            binding.rightSideWinnerIndicator.setVisibleOrGone(saagScoreCell.isHomeWinner())
            when {
                saagScoreCell.isHomeWinner() -> {
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_disabled))
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                }
                saagScoreCell.isAwayWinner() -> {
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(context, R.color.dynamic_text_disabled))
                }
                else -> {
                    binding.leftSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))
                    binding.rightSideScore.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_dark))

                }
            }
        }

        when {
            // Live takes precedence: a live game hides the highlights button even when
            // hasHighlight is true. Otherwise the button shows only when a highlight exists.
            saagScoreCell.eventData?.isLive == true -> {
                showLive()
                binding.highlightsCta.visibility = View.GONE
            }
            saagScoreCell.hasHighlight() -> {
                hideLive()
                binding.highlightsCta.visibility = View.VISIBLE
            }
            else -> {
                hideLive()
                binding.highlightsCta.visibility = View.GONE
            }
        }

        bindTopGamesCommentCount(saagScoreCell.gameCommentInfo, binding.commentCount)
    }

    private fun showLive() {
        binding.liveAnimator.playAnimation()
        binding.liveGroup.visibility = View.VISIBLE
    }

    private fun hideLive() {
        suspendLiveAnimation()
        binding.liveGroup.visibility = View.GONE
    }

    /**
     * This is public so code holding the holder can pause the pulse without rebinding; hideLive
     * also calls it.
     */
    fun suspendLiveAnimation() {
        binding.liveAnimator.pauseAnimation()
    }
}
