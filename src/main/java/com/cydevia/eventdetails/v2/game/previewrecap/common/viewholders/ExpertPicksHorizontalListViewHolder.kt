/*
 * Shows expert picks in a horizontal RecyclerView row with an enhanced subscribe call-to-action.
 * The holder creates one ExpertPicksHorizontalListAdapter and reuses it for every bind. The
 * adapter, spacing decoration, parent-swipe handling and CTA click are wired once in init. bind
 * only pushes new items, picks the list width and toggles CTA visibility. The CTA click builds its
 * tracking info with buildForEnhancedCTA instead of reading the model, so it does not depend on
 * bind having run.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.ExpertPicksHorizontalListAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksHorizontalList
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.rundown.promo.decoration.HorizontalSpaceItemDecoration
import com.cydevia.utils.disallowParentSwipeOnHorizontalScroll
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickListBinding

internal class ExpertPicksHorizontalListViewHolder(
    parent: ViewGroup,
    onExpertPicksSubscribeClickedListener: OnExpertPickSubscribeClickedListener,
    expertPickClickListener: OnExpertPickClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {

    private val binding = ExpertPickListBinding.bind(itemView)
    /**
     * Both listeners go to the adapter so the inner item rows can report pick clicks and subscribe
     * clicks themselves.
     */
    private val adapter =
        ExpertPicksHorizontalListAdapter(expertPickClickListener, onExpertPicksSubscribeClickedListener)

    fun bind(model: ExpertPicksHorizontalList) {
        adapter.setItems(model.items)
        // On phones, a list with two or more items stretches to MATCH_PARENT. Tablets, and lists
        // with zero or one item, use WRAP_CONTENT. For example, a phone with 1 item wraps, a phone
        // with 3 fills, and a tablet with 5 wraps. Both branches set the width, so a recycled row
        // never keeps the width from its previous item. If layoutParams is null, the width is left
        // unchanged.
        if (!Configuration.isTabletDevice() && model.items.size >= 2) {
            binding.expertPicksHorizontalList.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.expertPicksHorizontalList.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        with(binding) {
            // The three enhanced CTA views appear only when the user lacks SportsLine
            // authorization. The non-Google variant is always hidden by this holder.
            expertPicksEnhancedCtaTitle.setVisibleOrGone(!model.isAuthorizedForSportsLineContent)
            expertPicksEnhancedCtaDescription.setVisibleOrGone(!model.isAuthorizedForSportsLineContent)
            expertPicksHorizontalListCta.setVisibleOrGone(!model.isAuthorizedForSportsLineContent)
            expertPicksEnhancedCtaNonGoogle.setVisibleOrGone(false)
        }
    }

    companion object {
        private val layout = R.layout.expert_pick_list
        val type = layout
    }

    init {
        with(binding) {
            expertPicksHorizontalList.adapter = adapter

            // Added in init rather than bind because addItemDecoration appends. Calling it on
            // every bind would stack extra spacing each time the row is rebound.
            expertPicksHorizontalList.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    itemView.resources.getDimensionPixelSize(R.dimen.spacing_50)
                )
            )

            expertPicksHorizontalList.disallowParentSwipeOnHorizontalScroll()
            expertPicksHorizontalListCta.setOnClickListener {
                onExpertPicksSubscribeClickedListener.onScribeButtonClicked(
                    ExpertPicksSubscribeTrackingInfo.buildForEnhancedCTA()
                )
            }
        }
    }
}
