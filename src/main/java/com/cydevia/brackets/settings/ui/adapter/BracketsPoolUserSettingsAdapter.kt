/*
 * Renders the settings rows in a RecyclerView, with three row kinds keyed by model class.
 * getItemViewType maps each item's class to its view holder's type constant, and
 * onCreateViewHolder maps that constant back to a holder. onBindViewHolder then fills the holder,
 * and the diff callback decides which rows change when a new list is submitted. An item model
 * outside the three kinds throws.
 */
package com.cydevia.brackets.settings.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsLeavePoolOptionModel
import com.cydevia.brackets.settings.ui.model.BracketsPoolSettingsOptionModel
import com.cydevia.brackets.settings.ui.viewholder.BracketsPoolSettingsLeavePoolOptionViewHolder
import com.cydevia.brackets.settings.ui.viewholder.BracketsPoolSettingsOptionViewHolder
import com.cydevia.pickem.poolsettings.user.model.PicksPoolUserSettingsManagerModel
import com.cydevia.pickem.poolsettings.user.viewholder.PicksPoolUserSettingsManagerViewHolder

/**
 * Brackets pool settings adapter
 */
class BracketsPoolUserSettingsAdapter : ListAdapter<IBracketsPoolUserSettingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Read only when a holder is created, so a later change does not reach holders already built;
     * the fragment sets it before submitting and clears it in onDestroyView.
     */
    var listener                                        : IBracketsPoolSettingsClickListener? = null
    override fun getItemViewType(position: Int): Int {
        return when(val item = getItem(position)) {
            is BracketsPoolSettingsOptionModel -> BracketsPoolSettingsOptionViewHolder.type

            is PicksPoolUserSettingsManagerModel -> PicksPoolUserSettingsManagerViewHolder.type

            is BracketsPoolSettingsLeavePoolOptionModel -> BracketsPoolSettingsLeavePoolOptionViewHolder.type

            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            BracketsPoolSettingsOptionViewHolder.type -> BracketsPoolSettingsOptionViewHolder(parent, listener)

            PicksPoolUserSettingsManagerViewHolder.type -> PicksPoolUserSettingsManagerViewHolder(parent)

            BracketsPoolSettingsLeavePoolOptionViewHolder.type -> BracketsPoolSettingsLeavePoolOptionViewHolder(parent, listener)

            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each holder with its model
     * class; the manager row holder gets no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is BracketsPoolSettingsOptionViewHolder -> holder.bind(data as BracketsPoolSettingsOptionModel)
            is BracketsPoolSettingsLeavePoolOptionViewHolder -> holder.bind(data as BracketsPoolSettingsLeavePoolOptionModel)
        }
    }
}
