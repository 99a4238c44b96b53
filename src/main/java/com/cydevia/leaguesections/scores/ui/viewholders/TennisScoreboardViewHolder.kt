/*
 * Inflates one tennis tournament cell for a RecyclerView and fills it from a
 * ScoreboardTennisEvent, hiding each optional label and value pair when its text is null or empty.
 * The click listener is set once in init and reads the currently bound model, so a tap reports
 * that event's id, season and league.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.server.models.tennis.getLevelDisplayName
import com.cydevia.leaguesections.scores.ui.model.OnTennisEventClickListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardTennisCellBinding

class TennisScoreboardViewHolder(
  parent: ViewGroup,
  onTennisEventClickListener: OnTennisEventClickListener?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  companion object {
    private val layout = R.layout.scoreboard_tennis_cell
    /**
     * The layout resource id also serves as the view type value the adapter matches against.
     */
    val type = layout
  }

  private val binding: ScoreboardTennisCellBinding = ScoreboardTennisCellBinding.bind(itemView)

  /**
   * Replaced on every onBind; while it is still null before the first bind, a tap does nothing.
   */
  private var boundModel: ScoreboardTennisEvent? = null

  init {
    itemView.setOnClickListener {
      boundModel?.let { model ->
        onTennisEventClickListener?.onTennisEventClicked(
          tournamentId = model.eventId,
          seasonId = model.seasonId,
          leagueInt = model.leagueInt,
        )
      }
    }
  }

  fun onBind(event: ScoreboardTennisEvent) {
    boundModel = event
    binding.tournamentDates.text = event.dates
    binding.tournamentName.text = event.eventName
    binding.locationValue.text = event.location
    // Label and value are hidden together so an empty location leaves no lone label; venue,
    // surface and level repeat this pattern.
    binding.locationLabel.setVisibleOrGone(!event.location.isNullOrEmpty())
    binding.locationValue.setVisibleOrGone(!event.location.isNullOrEmpty())

    binding.venueValue.text = event.venue
    binding.venueLabel.setVisibleOrGone(!event.venue.isNullOrEmpty())
    binding.venueValue.setVisibleOrGone(!event.venue.isNullOrEmpty())

    binding.surfaceValue.text = event.surface
    binding.surfaceLabel.setVisibleOrGone(!event.surface.isNullOrEmpty())
    binding.surfaceValue.setVisibleOrGone(!event.surface.isNullOrEmpty())

    // A null level gives a null display name, which hides the whole level row.
    val levelDisplayName = event.level?.getLevelDisplayName()
    binding.levelValue.text = levelDisplayName
    binding.levelLabel.setVisibleOrGone(!levelDisplayName.isNullOrEmpty())
    binding.levelValue.setVisibleOrGone(!levelDisplayName.isNullOrEmpty())
  }
}
