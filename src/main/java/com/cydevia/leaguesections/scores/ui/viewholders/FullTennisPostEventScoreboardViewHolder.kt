/*
 * Renders one finished tennis match as a RecyclerView row, with both view bindings attached to the
 * same inflated item view. Most drawing is delegated to TennisScoreboardViewBindHelper, and this
 * class adds the winner marks and the retired/walkover icon. onBind does a full redraw when the
 * payload list is empty. Otherwise it redraws only the parts flagged by each TennisDiffPayload,
 * and other payload types are ignored. bindWinner decides the winning side and passes the matching
 * retired and winner views to handleRetiredWalkOverImage, so the status icon lands next to the
 * loser.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.helios.type.MatchExtendedStatus
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisDiffPayload
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullTennisPostEventScoresCellBinding
import com.cysario.sclib.databinding.ScoresTennisMatchBaseBinding

class FullTennisPostEventScoreboardViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

  companion object {
    private val layout = R.layout.full_tennis_post_event_scores_cell
    /**
     * The public view type is the layout resource id itself, so a distinct layout gives a distinct
     * type.
     */
    val type = layout
  }

  /**
   * Both bindings and the helper work on the same itemView; they look up different child views in
   * one layout.
   */
  private var baseMatchBinding: ScoresTennisMatchBaseBinding = ScoresTennisMatchBaseBinding.bind(itemView)
  private val postEventTennisBinding: FullTennisPostEventScoresCellBinding = FullTennisPostEventScoresCellBinding.bind(itemView)
  private val tennisScoreboardViewBindHelper = TennisScoreboardViewBindHelper(itemView, scoreSelectedListener)

  /**
   * An empty payload list means a full rebind. A non-empty list triggers a partial rebind, so a
   * payload with only isPlayers and isScore set redraws names and scores but leaves the winner
   * marks from the previous bind.
   */
  fun onBind(match: ScoreboardTennisMatch, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      tennisScoreboardViewBindHelper.onBind(itemView.context, match, payloads, baseMatchBinding)
      // Winner marks are redrawn on every full bind, so a recycled row never keeps the icons or
      // colours of a previous match.
      bindWinner(itemView.context, match)
      // The home call passes true to both bindScores and getPostEventScoresTextViews, and the away
      // call passes false, so each side's scores go into that side's own text views.
      tennisScoreboardViewBindHelper.bindScores(
        itemView.context, match, true,
        tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, true), false
      )
      tennisScoreboardViewBindHelper.bindScores(
        itemView.context, match, false,
        tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, false), false
      )
      tennisScoreboardViewBindHelper.bindMatchInfo(
        itemView.context, match, postEventTennisBinding.scoreboardTennisMatchTime
      )
      tennisScoreboardViewBindHelper.bindPlayers(
        match, postEventTennisBinding.scoreboardTennisHomeName, postEventTennisBinding.scoreboardTennisAwayName
      )
    } else {
      payloads.forEach {
        if (it is TennisDiffPayload) {
          // A status change repeats the full bind including bindWinner, because only here and in
          // the full bind are the winner marks and retired icon refreshed.
          if (it.isEventStatus) {
            tennisScoreboardViewBindHelper.onBind(
              itemView.context,
              match,
              payloads,
              baseMatchBinding
            )
            bindWinner(itemView.context, match)
            tennisScoreboardViewBindHelper.bindScores(
              itemView.context, match, true,
              tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, true), false
            )
            tennisScoreboardViewBindHelper.bindScores(
              itemView.context, match, false,
              tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, false), false
            )
            tennisScoreboardViewBindHelper.bindPlayers(
              match, postEventTennisBinding.scoreboardTennisHomeName, postEventTennisBinding.scoreboardTennisAwayName
            )
            tennisScoreboardViewBindHelper.bindMatchInfo(
              itemView.context, match, postEventTennisBinding.scoreboardTennisMatchTime
            )
          }

          // The flag checks are separate ifs rather than else-ifs, so one payload can trigger
          // several partial redraws.
          if (it.isPlayers) {
            tennisScoreboardViewBindHelper.bindPlayers(
              match, postEventTennisBinding.scoreboardTennisHomeName, postEventTennisBinding.scoreboardTennisAwayName
            )
          }

          if (it.isScore) {
            tennisScoreboardViewBindHelper.bindScores(
              itemView.context, match, true,
              tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, true), false
            )
            tennisScoreboardViewBindHelper.bindScores(
              itemView.context, match, false,
              tennisScoreboardViewBindHelper.getPostEventScoresTextViews(postEventTennisBinding, false), false
            )
          }
        }
      }
    }
  }

  /**
   * Every branch below writes all six views (both winner marks, both retired icons, both name
   * colours), so no state from an earlier bind survives. Null player lists count as empty.
   */
  private fun bindWinner(context: Context, match: ScoreboardTennisMatch) {
    val homePlayerIds = match.homePlayers?.map { it.playerId } ?: emptyList()
    val awayPlayerIds = match.awayPlayers?.map { it.playerId } ?: emptyList()

    // With no players on either side there is nothing to compare, so every mark is hidden and both
    // names get the primary colour.
    if (homePlayerIds.isEmpty() && awayPlayerIds.isEmpty()) {
      postEventTennisBinding.tennisAwayRetired.visibility = View.GONE
      postEventTennisBinding.tennisHomeRetired.visibility = View.GONE
      postEventTennisBinding.scoreboardTennisHomeWinner.visibility = View.GONE
      postEventTennisBinding.scoreboardTennisAwayWinner.visibility = View.GONE
      postEventTennisBinding.scoreboardTennisHomeName.setTextColor(
        ArrowheadThemeUtils.getTextColorPrimary(context)
      )
      postEventTennisBinding.scoreboardTennisAwayName.setTextColor(
        ArrowheadThemeUtils.getTextColorPrimary(context)
      )
      return
    }

    // A null winner list becomes an empty set, so neither side matches and the else branch resets
    // everything.
    val winningPlayerIds = match.winningPlayerIds?.toSet() ?: emptySet()
    // A side wins if any one of its ids is listed. For example, home ids [7, 9] against winners
    // [9] give homeIsWinner true.
    val homeIsWinner = homePlayerIds.any { it in winningPlayerIds }
    val awayIsWinner = awayPlayerIds.any { it in winningPlayerIds }

    when {
      // Home is tested first, so if ids from both sides appear among the winners, home is drawn as
      // the winner.
      homeIsWinner -> {
        postEventTennisBinding.scoreboardTennisHomeWinner.visibility = View.VISIBLE
        postEventTennisBinding.scoreboardTennisAwayWinner.visibility = View.GONE
        // The winner's retired view is passed first and the loser's second; the away branch swaps
        // them so the icon still goes to the losing side.
        handleRetiredWalkOverImage(match.extendedStatus, postEventTennisBinding.tennisHomeRetired, postEventTennisBinding.tennisAwayRetired)
        postEventTennisBinding.scoreboardTennisHomeName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        // The losing name is dimmed with the app_disabled_text_color theme attribute.
        postEventTennisBinding.scoreboardTennisAwayName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
      }
      awayIsWinner -> {
        postEventTennisBinding.scoreboardTennisHomeWinner.visibility = View.GONE
        postEventTennisBinding.scoreboardTennisAwayWinner.visibility = View.VISIBLE
        handleRetiredWalkOverImage(match.extendedStatus, postEventTennisBinding.tennisAwayRetired, postEventTennisBinding.tennisHomeRetired)
        postEventTennisBinding.scoreboardTennisAwayName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        postEventTennisBinding.scoreboardTennisHomeName.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_disabled_text_color))
      }
      else -> {
        postEventTennisBinding.tennisAwayRetired.visibility = View.GONE
        postEventTennisBinding.tennisHomeRetired.visibility = View.GONE
        postEventTennisBinding.scoreboardTennisHomeWinner.visibility = View.GONE
        postEventTennisBinding.scoreboardTennisAwayWinner.visibility = View.GONE
        postEventTennisBinding.scoreboardTennisHomeName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        postEventTennisBinding.scoreboardTennisAwayName.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
      }
    }
  }

  private fun handleRetiredWalkOverImage(
    status: MatchExtendedStatus?,
    winningImageView: ImageView,
    losingImageView: ImageView,
  ) {
    // Only RETIRED and WALKOVER map to an icon; a null status or any other status hides both
    // views.
    val image = when (status) {
      MatchExtendedStatus.RETIRED -> R.drawable.tennis_retired_icon
      MatchExtendedStatus.WALKOVER -> R.drawable.tennis_walkover_icon
      else -> null
    }

    if (image == null) {
      // Hide both images if no retired or walkover status
      winningImageView.visibility = View.GONE
      losingImageView.visibility = View.GONE
    } else {
      // Show the status icon on the losing side only
      winningImageView.visibility = View.GONE
      losingImageView.visibility = View.VISIBLE
      losingImageView.setImageResource(image)
    }
  }
}
