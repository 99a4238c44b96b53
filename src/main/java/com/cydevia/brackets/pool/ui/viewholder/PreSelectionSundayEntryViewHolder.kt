/*
 * Shows one entry row before selection Sunday with its name and a delete icon whose visibility
 * comes from canDeleteEntry. The delete click listener is attached once in init and reads the
 * model field, which bind overwrites. A recycled holder therefore reports the id and name of the
 * entry it currently shows, and a click before the first bind does nothing.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.lobby.ui.model.OnEntryClickedListener
import com.cydevia.brackets.pool.ui.model.PreSelectionSundayEntryModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomePreSelectionSundayEntryBinding

/**
 * [PreSelectionSundayEntryModel]
 */
class PreSelectionSundayEntryViewHolder(
    parent: ViewGroup,
    private val onEntryClickedListener: OnEntryClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: PoolHomePreSelectionSundayEntryBinding = PoolHomePreSelectionSundayEntryBinding.bind(itemView)
    private var model: PreSelectionSundayEntryModel? = null

    init {
        binding.bracketsDeleteEntryIcon.setOnClickListener {
            model?.let {
                onEntryClickedListener.onDeleteEntryClicked(it.entryId, it.entryName)
            }
        }
    }

    fun bind(model: PreSelectionSundayEntryModel) {
        // The model is stored before the views are updated, so the delete handler matches the
        // displayed entry.
        this.model = model
        binding.entryName.text = model.entryName
        binding.bracketsDeleteEntryIcon.setVisibleOrGone(model.canDeleteEntry)
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_pre_selection_sunday_entry
        @LayoutRes
        private val layout = R.layout.pool_home_pre_selection_sunday_entry
    }
}
