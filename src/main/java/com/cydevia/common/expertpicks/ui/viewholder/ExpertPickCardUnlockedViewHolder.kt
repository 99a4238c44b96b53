/*
 * Shows an unlocked expert pick card whose writeup can be expanded or collapsed. The holder never
 * changes that state itself. Taps on the writeup or the arrow send the pick id to the
 * expand/collapse listener, and the new state comes back as isWriteupExpanded on the next bind.
 * When collapsed, bind limits the lines and posts a check that shows the arrow only if the text
 * was cut off. The check is dropped if a later bind has replaced the pick or expanded it.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksUnlockedCardModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.expertpicks.ui.model.OnExpertPickExpandCollapseListener
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickCardUnlockedBinding

/**
 * A view holder to display an Expert Pick.
 */
class ExpertPickCardUnlockedViewHolder(
    parent: ViewGroup,
    val expertPickExpandCollapseListener: OnExpertPickExpandCollapseListener?,
    val expertPickClickListener: OnExpertPickClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @JvmStatic
        val type: Int
            get() = layout

        private val layout: Int
            get() = R.layout.expert_pick_card_unlocked
    }

    /**
     * The last bound model. The click handlers and the posted truncation check both read it.
     */
    private var currentModel: ExpertPicksUnlockedCardModel? = null

    private val binding = ExpertPickCardUnlockedBinding.bind(itemView)

    fun bind(model: ExpertPicksUnlockedCardModel) {
        // Assigned before posting, so the posted check compares against this bind's model.
        currentModel = model
        with (binding) {
            expertInfo.setExpert(model.expert, model.leagueDesc)
            bindUnlockedPickInfo(selectionContainer, model)
            writeup.text = model.writeup
            if (model.isWriteupExpanded) {
                expandCollapse.setImageResource(R.drawable.ic_chevron_up_small)
                expandCollapse.visibility = View.VISIBLE
                // When expanded there is no line limit and the up arrow stays visible, so the user
                // can collapse again.
                writeup.maxLines = Int.MAX_VALUE
            } else {
                // if not expanded we need to calculate whether to show expand arrow.
                val maxLines = if (!Configuration.isTabletLayout(itemView.context)) 4 else Int.MAX_VALUE
                // Phones collapse to 4 lines. Tablets use Int.MAX_VALUE, so lineCount never
                // reaches the limit and the arrow stays hidden there.
                expandCollapse.setImageResource(R.drawable.ic_chevron_down_small)
                writeup.maxLines = maxLines
                // Captured now so the posted check can tell whether the holder still shows this
                // pick.
                val pickId = model.pickId

                // must be posted or lineCount won't be updated.
                writeup.post {
                    // The holder may be rebound to another pick, or to this pick expanded, before
                    // this runs. Then the measurement belongs to an old bind, so it is dropped.
                    if (pickId != currentModel?.pickId || currentModel?.isWriteupExpanded == true) {
                        return@post
                    }
                    // Example on a phone: lineCount 4 with an ellipsis on line index 3 gives
                    // VISIBLE. With lineCount 3, the result is GONE without looking at the
                    // ellipsis.
                    val lineCount = writeup.lineCount
                    expandCollapse.visibility =
                        if (lineCount >= maxLines && (writeup.layout.getEllipsisCount(
                                lineCount - 1
                            ) > 0)
                        ) View.VISIBLE else View.GONE
                }
            }
        }
    }

    init {
        with(binding) {
            expertInfo.setOnClickListener {
                currentModel?.let { model ->
                    expertPickClickListener?.onExpertHeaderClicked(
                        model.expert
                    )
                }
            }

            // Only the selection area opens the pick. Unlike the locked holders, no click listener
            // is set on the root view.
            with(selectionContainer) {
                selectionContainer.setOnClickListener {
                    currentModel?.let { model -> expertPickClickListener?.onExpertPickCardClicked(model) }
                }
            }

            // The arrow and the writeup share one handler, so tapping either one toggles the
            // writeup.
            expandCollapse.setOnClickListener {
                expandCollapseHandling()
            }
            writeup.setOnClickListener {
                expandCollapseHandling()
            }
        }
    }

    /**
     * Picks collapse or expand from the current model's state and passes only the pick id. The
     * views update only when bind runs again with a new model.
     */
    private fun expandCollapseHandling() {
        currentModel?.let { model ->
            when (model.isWriteupExpanded) {
                true -> { expertPickExpandCollapseListener?.onCollapseClicked(model.pickId) }
                false -> { expertPickExpandCollapseListener?.onExpandClicked(model.pickId) }
            }
        }
    }

}
