/*
 * Renders one expert pick card: the shared unlocked-pick summary, a writeup capped at four lines
 * on phones while collapsed, and an expand/collapse chevron. Each bind stores the model in
 * currentModel, and the click handlers read that field when a click happens, so the listeners are
 * attached once and stay correct as the holder is recycled. Taps on the selection area report the
 * whole card, and taps on the root ask to expand or collapse by pick id. The holder never flips
 * isWriteupExpanded itself; the new state arrives with the next bind.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.common.expertpicks.ui.viewholder.bindUnlockedPickInfo
import com.cydevia.data.Configuration
import com.cydevia.expertprofile.ui.model.ExpertProfilePickCard
import com.cydevia.expertprofile.ui.model.OnExpertProfileCardClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfilePickCardBinding

class ExpertProfilePickCardViewHolder(
    parent: ViewGroup,
    onExpertPickExpandCollapseListener: OnExpertPickExpandCollapseListener?,
    onExpertProfileCardClickedListener: OnExpertProfileCardClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = ExpertProfilePickCardBinding.bind(itemView)
    /**
     * Model from the latest bind; it is null before the first bind, so clicks in that window do
     * nothing.
     */
    private var currentModel: ExpertProfilePickCard? = null

    /**
     * Picks the callback from the bound state: an expanded writeup asks to collapse and a
     * collapsed one asks to expand, both keyed by pickId.
     */
    private val writeupClickListener: View.OnClickListener =
        View.OnClickListener {
            currentModel?.also { model ->
                when (model.isWriteupExpanded) {
                    true -> {
                        onExpertPickExpandCollapseListener?.onCollapseClicked(model.pickId)
                    }
                    false -> {
                        onExpertPickExpandCollapseListener?.onExpandClicked(model.pickId)
                    }
                }
            }
        }

    init {
        binding.selectionContainer.root.apply {
            // Resolves the theme's selectable background and sets it as the foreground, so the
            // selection area shows touch feedback over its own background.
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            foreground = ContextCompat.getDrawable(itemView.context, outValue.resourceId)
        }
        binding.selectionContainer.root.setOnClickListener {
            currentModel?.let { model ->
                onExpertProfileCardClickedListener?.onExpertProfileCardClicked(model)
            }
        }
    }

    fun bind(model: ExpertProfilePickCard) {
        currentModel = model

        bindUnlockedPickInfo(binding.selectionContainer, model.leagueDesc, model.selection)
        binding.writeup.text = model.writeup
        // Tablets show the whole writeup even when collapsed, so the check below can never find
        // truncation there and the chevron stays hidden.
        val collapsedMaxLines: Int = if (Configuration.isTabletLayout(itemView.context)) {
            Int.MAX_VALUE
        } else {
            4
        }

        when (model.isWriteupExpanded) {
            // An expanded writeup can always collapse, so the chevron and root click are enabled
            // without measuring the text.
            true -> {
                binding.expandCollapse.setImageResource(R.drawable.ic_chevron_up_small)
                binding.writeup.maxLines = Int.MAX_VALUE
                binding.expandCollapse.isVisible = true
                binding.root.setOnClickListener(writeupClickListener)
                binding.root.isClickable = true
            }
            false -> {
                binding.expandCollapse.setImageResource(R.drawable.ic_chevron_down_small)
                binding.writeup.maxLines = collapsedMaxLines

                // The id is captured before posting because, by the time the runnable runs,
                // currentModel may hold a different pick.
                val id = model.pickId
                // After layout, offer expanding only if the collapsed writeup is truncated
                // and the holder still shows the same pick, still collapsed.
                binding.writeup.post {
                    if (id == currentModel?.pickId && currentModel?.isWriteupExpanded != true) {
                        val lines = binding.writeup.lineCount
                        // With the phone cap of 4, a 3-line writeup fails lines >= 4 and hides the
                        // chevron; a longer one fills 4 lines and shows the chevron only if the
                        // last visible line, index 3, reports ellipsized characters.
                        if (lines >= collapsedMaxLines &&
                            binding.writeup.layout.getEllipsisCount(lines - 1) > 0
                        ) {
                            binding.expandCollapse.isVisible = true
                            binding.root.setOnClickListener(writeupClickListener)
                            binding.root.isClickable = true
                        } else {
                            // Clears any chevron and click handler left on this recycled holder by
                            // an earlier, truncated pick.
                            binding.expandCollapse.isVisible = false
                            binding.root.setOnClickListener(null)
                            binding.root.isClickable = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_pick_card

        @LayoutRes
        val type = layout
    }
}
