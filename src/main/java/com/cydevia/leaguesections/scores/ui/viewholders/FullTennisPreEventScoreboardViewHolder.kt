/*
 * Renders one tennis match that has not yet been played, so it shows match info and player names
 * but no scores or winner marks. It binds a shared base layout and a pre-event layout to the same
 * item view, and it delegates all drawing to TennisScoreboardViewBindHelper. An empty payload list
 * redraws everything. Otherwise each TennisDiffPayload redraws only the sections its flags name,
 * and other payload types are skipped.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisDiffPayload
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FullTennisPreEventScoresCellBinding
import com.cysario.sclib.databinding.ScoresTennisMatchBaseBinding

class FullTennisPreEventScoreboardViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?) :
    RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

  companion object {
    private val layout = R.layout.full_tennis_pre_event_scores_cell
    val type = layout
  }

  private val baseMatchBinding: ScoresTennisMatchBaseBinding = ScoresTennisMatchBaseBinding.bind(itemView)
  private val tennisPreEventBinding: FullTennisPreEventScoresCellBinding = FullTennisPreEventScoresCellBinding.bind(itemView)
  private val tennisScoreboardViewBindHelper = TennisScoreboardViewBindHelper(itemView, scoreSelectedListener)

  /**
   * An empty list follows the RecyclerView convention for a full bind.
   */
  fun onBind(match: ScoreboardTennisMatch, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      tennisScoreboardViewBindHelper.onBind(itemView.context, match, payloads, baseMatchBinding)
      tennisScoreboardViewBindHelper.bindMatchInfo(itemView.context, match, tennisPreEventBinding.scoreboardTennisMatchTime)
      tennisScoreboardViewBindHelper.bindPlayers(
        match, tennisPreEventBinding.scoreboardTennisHomeName, tennisPreEventBinding.scoreboardTennisAwayName
      )
    } else {
      payloads.forEach {
        if (it is TennisDiffPayload) {
          // A status change redraws the base layout, then the match info and the names.
          if (it.isEventStatus) {
            tennisScoreboardViewBindHelper.onBind(
              itemView.context,
              match,
              payloads,
              baseMatchBinding
            )
            tennisScoreboardViewBindHelper.onBind(
              itemView.context,
              match,
              payloads,
              baseMatchBinding
            )
            tennisScoreboardViewBindHelper.bindMatchInfo(itemView.context, match, tennisPreEventBinding.scoreboardTennisMatchTime)
            tennisScoreboardViewBindHelper.bindPlayers(
              match, tennisPreEventBinding.scoreboardTennisHomeName, tennisPreEventBinding.scoreboardTennisAwayName
            )
          }

          // A players change touches only the two name views.
          if (it.isPlayers) {
            tennisScoreboardViewBindHelper.bindPlayers(
              match, tennisPreEventBinding.scoreboardTennisHomeName, tennisPreEventBinding.scoreboardTennisAwayName
            )
          }

          // Stage, venue and match time changes all lead to the same bindMatchInfo call on
          // scoreboardTennisMatchTime, so any one of these flags refreshes that single view.
          if (it.isStage || it.isVenue || it.isMatchTime) {
            tennisScoreboardViewBindHelper.bindMatchInfo(
              itemView.context, match, tennisPreEventBinding.scoreboardTennisMatchTime
            )
          }
        }
      }
    }
  }
}
