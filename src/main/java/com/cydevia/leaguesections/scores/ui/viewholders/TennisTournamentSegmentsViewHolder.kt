/*
 * Shows a segment selector for a tennis tournament and reports the user's choice, together with
 * the bound league and tournament, to the click listener. onBind replaces the selector's segments
 * with their display names and, when the model names a selected segment, selects it. The listener
 * set in init reads the bound model at selection time, so it uses the most recently bound
 * tournament.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.server.models.tennis.getDisplayName
import com.cydevia.leaguesections.scores.ui.model.OnTennisEventClickListener
import com.cydevia.leaguesections.scores.ui.model.TennisTournamentSegmentsModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardTennisTournamentSegmentControllerBinding

class TennisTournamentSegmentsViewHolder(
  parent: ViewGroup,
  onTennisEventClickListener: OnTennisEventClickListener?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  // separate view types for each different amount of segments
  companion object {
    private val layout = R.layout.scoreboard_tennis_tournament_segment_controller
    val twoSegmentType = layout
    /**
     * A generated id keeps the three-segment type distinct from the two-segment type, although
     * both inflate the same layout.
     */
    val threeSegmentType = View.generateViewId()
  }

  private val binding: ScoreboardTennisTournamentSegmentControllerBinding =
    ScoreboardTennisTournamentSegmentControllerBinding.bind(itemView)

  private var boundModel: TennisTournamentSegmentsModel? = null

  init {
    binding.tennisSegmentSelector.setSegmentSelectedListener(
      object : OnSegmentSelectedListener {
        // title is the chosen segment's display name, passed on as segmentName.
        override fun segmentSelected(title: String) {
          boundModel?.let { model ->
            onTennisEventClickListener?.onTennisTournamentSegmentSelected(
              leagueInt = model.leagueInt,
              tournamentId = model.tournamentId,
              segmentName = title,
            )
          }
        }
      },
    )
  }

  fun onBind(event: TennisTournamentSegmentsModel) {
    boundModel = event
    binding.tennisSegmentSelector.setSegments(event.allSegments.map { segment -> segment.getDisplayName() })
    // With no selected segment, the selector's current selection is left untouched.
    event.selectedSegment?.let { segment ->
      binding.tennisSegmentSelector.selectSegment(segment.getDisplayName())
    }
  }
}
