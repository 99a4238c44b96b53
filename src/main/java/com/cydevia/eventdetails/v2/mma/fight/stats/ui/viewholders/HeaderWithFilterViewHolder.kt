/*
 * Renders a section header label with an optional round selector. When the model carries two or
 * more round items, tapping the selector opens a single-line list popup of their display texts,
 * and picking one reports the matching item to the listener. bind stores the round list that the
 * click handler reads, so taps before bind, or while fewer than two rounds are bound, do nothing.
 * The open popup is kept in a field so that a second tap closes it, and its dismiss listener
 * clears that field so the next tap builds a fresh popup.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.adapter.IMMAHeaderClickListener
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.HeaderWithFilter
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightRoundDropdownItem
import com.cydevia.pickem.common.SingleLineListPopupWindow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HeaderWithFilterViewholderBinding

class HeaderWithFilterViewHolder(parent: ViewGroup, val headerClickListener: IMMAHeaderClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = HeaderWithFilterViewholderBinding.bind(itemView)
    /**
     * Holds the list only after bind saw two or more items; null makes the selector tap a no-op.
     */
    private var rounds: List<MMAFightRoundDropdownItem>? = null
    /**
     * The popup currently shown, or null when none is; it is cleared only by the popup's own
     * dismiss listener.
     */
    private var roundDropdown: SingleLineListPopupWindow? = null

    init {
        binding.roundSelectorBackground.setOnClickListener {
            rounds?.apply {
                showRoundsPopup(it, this)
            }
        }
    }

    fun bind(model: HeaderWithFilter) {
        binding.headerWithFilterLabel.setText(model.label)
        // With fewer than two rounds there is nothing to choose, so the selector is hidden.
        val items = model.roundDropdownItems?.size ?: 0
        if (items < 2) {
            binding.roundSelectorBackground.visibility = View.GONE
            binding.roundSelectorArrow.visibility = View.GONE
            // With exactly one item its text still shows; with none or a null list the text is
            // empty.
            binding.roundSelector.text = model.roundDropdownItems?.firstOrNull()?.displayText ?: ""
            rounds = null
        } else {
            rounds = model.roundDropdownItems
            val roundNumber = model.selectedRoundNumber
            // If selectedRoundNumber matches no item, the selector text is left blank.
            val roundDropdown = rounds?.firstOrNull { it.roundNumber == roundNumber }
            binding.roundSelector.text = roundDropdown?.displayText ?: ""
            binding.roundSelectorBackground.visibility = View.VISIBLE
            binding.roundSelectorArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Acts as a toggle: it builds and shows a popup when none is open, and otherwise dismisses the
     * open one.
     */
    private fun showRoundsPopup(view: View, roundOptions: List<MMAFightRoundDropdownItem>) {
        val popup = roundDropdown
        if (popup == null) {
            val pickerContents = roundOptions
                .map { it.displayText }
                .toTypedArray()

            roundDropdown = SingleLineListPopupWindow(view.context, view, pickerContents)
            roundDropdown?.apply {
                setOnDismissListener {
                    roundDropdown = null
                }
                setOnItemClickListener { _, _, which, _ ->
                    if (which in pickerContents.indices) {
                        val round = pickerContents[which]
                        // Maps the tapped text back to its item by displayText, so if two items
                        // share a text the first one wins.
                        roundOptions.firstOrNull { it.displayText == round }?.apply {
                            headerClickListener?.onRoundChanged(this)
                            roundDropdown?.dismiss()
                        }
                    } else {
                        roundDropdown?.dismiss()
                    }
                }
                show()
            }
        } else {
            popup.dismiss()
        }
    }

    companion object {
        private val layout = R.layout.header_with_filter_viewholder
        /**
         * The layout resource id doubles as the adapter view type, so both are the same integer.
         */
        val type = layout
    }
}
