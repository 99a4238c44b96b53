/*
 * Inflates the game-flow header layout as a RecyclerView row and copies a GameFlowHeaderModel's
 * abbreviations and team colors into it. The layout resource id also serves as the row's view
 * type, so an adapter can pair this holder with that id. As rows are recycled, bind can run many
 * times, and each call overwrites all four views.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.basketball.plays.ui.model.GameFlowHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballPlaysGameFlowHeaderBinding

/**
 * attachToRoot is false because RecyclerView adds the row to the parent itself.
 */
class GameFlowHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    /**
     * The binding is created once per holder, so repeated bind calls reuse the same view
     * references.
     */
    private val binding = BasketballPlaysGameFlowHeaderBinding.bind(itemView)

    fun bind(gameFlowHeaderModel: GameFlowHeaderModel) {
        with(binding) {
            basketballPlaysGameFlowAwayTeamAbbr.text = gameFlowHeaderModel.awayAbbr
            basketballPlaysGameFlowHomeTeamAbbr.text = gameFlowHeaderModel.homeAbbr
            // The colors are already-resolved ARGB ints from the model, so they are applied
            // directly as card backgrounds.
            basketballPlaysGameFlowAwayTeamColor.setCardBackgroundColor(gameFlowHeaderModel.awayColor)
            basketballPlaysGameFlowHomeTeamColor.setCardBackgroundColor(gameFlowHeaderModel.homeColor)
        }
    }

    companion object {
        private val layout: Int = R.layout.basketball_plays_game_flow_header
        @JvmField
        val type: Int = layout
    }
}
