package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.OnExpertPickExpandedListener
import com.cydevia.eventdetails.v2.game.expertpicks.ui.view.ExpertInfoView
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardUnlockedBinding

class ExpertPickCardUnlockedViewHolder(
    parent: ViewGroup,
    onExpertPickExpandedListener: OnExpertPickExpandedListener,
    onExpertClickListener: OnExpertClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = ExpertPickCardUnlockedBinding.bind(itemView)
    /**
     * Stays null until the first bind, so clicks before that are ignored.
     */
    private var currentModel: ExpertPicksUnlockedCardModel? = null

    companion object {
        /**
         * The layout id doubles as the adapter view type.
         */
        val type: Int
            get() = layout

        private val layout: Int
            get() = R.layout.expert_pick_card_unlocked
    }

    init {
        binding.expertInfo.setOnClickListener {
            currentModel?.let { onExpertClickListener.onExpertHeaderClicked(it.expert) }
        }

        // The holder never flips the state itself; the listener gets the pick id, and the button
        // only changes when bind() is called again with an updated isWriteupExpanded.
        binding.expandCollapse.setOnClickListener {
            currentModel?.let { model ->
                if (model.isWriteupExpanded) {
                    onExpertPickExpandedListener.onExpertPickCollapsed(model.pickId)
                } else {
                    onExpertPickExpandedListener.onExpertPickExpanded(model.pickId)
                }
            }
        }
    }

    fun bind(model: ExpertPicksUnlockedCardModel) {
        currentModel = model

        binding.expertInfo.setExpert(model.expert, model.leagueDesc)
        bindUnlockedPickInfo(binding.selectionContainer, model)

        binding.writeup.text = model.writeup

        if (model.isWriteupExpanded) {
            // No longer truncated. Make sure to always display the "collapse" button.
            binding.expandCollapse.setImageResource(R.drawable.ic_chevron_up_small)
            // Set explicitly because a recycled view may still have the button GONE from a short
            // writeup.
            binding.expandCollapse.visibility = View.VISIBLE
            binding.writeup.maxLines = Int.MAX_VALUE
        } else {
            val writeupTruncateLimit = if (Configuration.isTabletLayout(itemView.context)) {
                // Tablet can display the full blurb
                Int.MAX_VALUE
            } else {
                // Phone truncates after 4 lines by default
                4
            }

            // Writeup is not expanded. This is either collapsed or fully truncated. Either
            // way, display the "expand" button.
            binding.expandCollapse.setImageResource(R.drawable.ic_chevron_down_small)
            // Button visibility is left as it was until the posted check runs.
            binding.writeup.maxLines = writeupTruncateLimit

            // If the layout has not been drawn this will return 0. Need to actually compute the
            // layout in order to check if we have truncated or not.
            val pickId = model.pickId
            binding.writeup.post {
                // Holders are recycled, so this posted check can run after the holder was rebound
                // to another pick or to this pick expanded; it is skipped then so it can't set
                // that bind's button.
                if (pickId != currentModel?.pickId || currentModel?.isWriteupExpanded == true) return@post

                val lineCount = binding.writeup.lineCount
                // On tablet the limit is Int.MAX_VALUE, so this branch always hides the button
                // there.
                binding.expandCollapse.visibility = if (lineCount < writeupTruncateLimit) {
                    // Writeup does not exceed the truncated line count. Do not display button.
                    View.GONE
                } else {
                    // Really easy to check if the writeup is truncated. If there is any
                    // ellipsis that indicates that the blurb is truncated. If not then it is
                    // not truncated.
                    if (binding.writeup.layout.getEllipsisCount(lineCount - 1) > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

            }
        }
    }
}
