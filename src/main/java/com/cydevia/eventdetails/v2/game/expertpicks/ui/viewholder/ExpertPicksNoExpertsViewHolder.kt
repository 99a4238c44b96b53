/*
 * Renders the empty state for expert picks: a header, an optional message and a button for all
 * picks of the league. bind() stores the model in boundModel, and the button listener, set once in
 * init, reads it at tap time to pass the league id and the button's current text to
 * OnSeeAllPicksClickListener. With a null listener the button can still show but does nothing on
 * tap.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksNoExpertsModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnSeeAllPicksClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksNoExpertsItemBinding

class ExpertPicksNoExpertsViewHolder(parent: ViewGroup, seeAllPicksClickListener: OnSeeAllPicksClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_picks_no_experts_item
        val type = layout
    }

    private val binding = ExpertPicksNoExpertsItemBinding.bind(itemView)
    /**
     * Read by the click handler; null before the first bind, when taps are ignored.
     */
    private var boundModel: ExpertPicksNoExpertsModel? = null

    init {
        seeAllPicksClickListener?.let { listener ->
            binding.allExpertsButton.setOnClickListener {
                boundModel?.let {
                    // The text is read at tap time, so it is whichever wording the last bind
                    // chose.
                    listener.onSeeAllPicksClicked(it.leagueInt, binding.allExpertsButton.text.toString())
                }
            }
        }
    }

    fun bind(model: ExpertPicksNoExpertsModel) {
        boundModel = model

        // Header wording depends only on whether the event has finished.
        binding.expertPicksEmptyHeader.text = when (model.isEventFinished) {
            true -> itemView.context.getString(R.string.expert_picks_empty_header_post)
            false -> itemView.context.getString(R.string.expert_picks_empty_header_pre)
        }

        // The message and button text are filled only when some experts are pending and a league
        // name is present. Otherwise the message and the button are hidden.
        if (model.numberOfPendingExperts > 0 && model.leagueName != null) {
            // The count is passed both to pick the plural form and as the first format argument,
            // with the league name second; e.g. 1 pending expert selects the singular form.
            binding.expertPicksEmptyMessage.text = itemView.context.resources.getQuantityString(
                R.plurals.expert_picks_empty_message,
                model.numberOfPendingExperts,
                model.numberOfPendingExperts,
                model.leagueName
            )
            // Authorized users get the see-all wording and others the all-picks wording; both
            // embed the league name.
            val buttonText = when (model.isAuthorized) {
                true -> itemView.context.resources.getString(R.string.expert_picks_see_all_x_picks_button, model.leagueName)
                false -> itemView.context.resources.getString(R.string.expert_picks_all_x_picks_button, model.leagueName)
            }
            binding.allExpertsButton.text = buttonText
            binding.allExpertsButton.visibility = View.VISIBLE
            binding.expertPicksEmptyMessage.visibility = View.VISIBLE
        } else {
            binding.expertPicksEmptyMessage.visibility = View.GONE
            binding.allExpertsButton.visibility = View.GONE
        }
    }
}
