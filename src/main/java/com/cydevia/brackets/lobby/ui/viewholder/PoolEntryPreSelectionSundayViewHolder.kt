/*
 * Shows an entry's name before selection Sunday. On a tap, it tells the listener only whether the
 * bracket is populating. bind stores that flag for the click handler registered in init.
 */
package com.cydevia.brackets.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.lobby.ui.model.OnPreSelectionSundayEntryClickedListener
import com.cydevia.brackets.lobby.ui.model.PoolEntryPreSelectionSunday
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketsPoolEntryPreSelectionSundayBinding

class PoolEntryPreSelectionSundayViewHolder(
    parent: ViewGroup,
    private val onPreSelectionSundayEntryClickedListener: OnPreSelectionSundayEntryClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout = R.layout.brackets_pool_entry_pre_selection_sunday
        val type = layout
    }

    private val binding = BracketsPoolEntryPreSelectionSundayBinding.bind(itemView)
    /**
     * Null until bind runs, and the click handler's let skips the listener while it is null, so
     * taps on an unbound row are ignored.
     */
    private var isPopulating: Boolean? = null
    private var entryId: String? = null

    init {

        itemView.setOnClickListener {
            isPopulating?.let {
                onPreSelectionSundayEntryClickedListener.onEntryClicked(isBracketPopulating = it)
            }
        }
    }

    fun bind(model: PoolEntryPreSelectionSunday) {
        entryId = model.entryId
        isPopulating = model.isBracketPopulating

        // show entry name
        binding.name.setText(model.name)
    }
}
