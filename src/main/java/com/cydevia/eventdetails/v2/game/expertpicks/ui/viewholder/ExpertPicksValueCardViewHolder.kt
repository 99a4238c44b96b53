/*
 * A RecyclerView row that shows a nested list of value highlights, a subscribe button and a
 * footer. The constructor wires the injected inner adapter, an item decoration and the subscribe
 * click once. bind then only pushes items and toggles visibility.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.ExpertPicksValueListAdapter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.decoration.ExpertPicksValueHighlightsItemDecoration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksValueCardModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksValueCardBinding

class ExpertPicksValueCardViewHolder(
    parent: ViewGroup,
    private val adapter: ExpertPicksValueListAdapter,
    private val subscribeClickListener: OnExpertPickSubscribeClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    // View Binding
    private val binding = ExpertPicksValueCardBinding.bind(itemView)

    init {
        binding.sportslineValueRv.adapter = adapter
        // The decoration is added once here because adding it in bind would stack another copy on
        // every rebind.
        binding.sportslineValueRv.addItemDecoration(ExpertPicksValueHighlightsItemDecoration())

        binding.sportslineSeeSubscriptionOptionsButton.setOnClickListener {
            // Fresh tracking info for the value card is built on each click and handed to the
            // listener.
            subscribeClickListener.onScribeButtonClicked(ExpertPicksSubscribeTrackingInfo.buildForValueCard())
        }
    }

    fun bind(model: ExpertPicksValueCardModel) {
        // When highlights is null, the adapter keeps the items it was given by an earlier bind.
        model.highlights?.let {
            adapter.setItems(it)
        }
        binding.sportslineSeeSubscriptionOptionsButton.setVisibleOrGone(model.isCtaVisible)
        binding.sportslineSignInFooter.setTextOrGone(model.footerText)
    }

    companion object {
        private val layout = R.layout.expert_picks_value_card
        val type = layout
    }
}
