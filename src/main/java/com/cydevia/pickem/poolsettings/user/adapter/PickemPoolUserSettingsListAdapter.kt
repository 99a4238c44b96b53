/*
 * RecyclerView ListAdapter that renders the settings rows in three steps. getItemViewType maps
 * each model class to its view holder's type constant, onCreateViewHolder maps that constant back
 * to a holder, and onBindViewHolder casts the item to the matching model. listener is read only
 * when option holders are created, and retryAction only when inline messages are bound, so changes
 * reach only holders created or bound after them.
 */
package com.cydevia.pickem.poolsettings.user.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.poolsettings.user.model.PickemPoolUserSettingsOptionModel
import com.cydevia.pickem.poolsettings.user.model.PicksPoolUserSettingsManagerModel
import com.cydevia.pickem.poolsettings.user.viewholder.PickemPoolUserSettingsOptionViewHolder
import com.cydevia.pickem.poolsettings.user.viewholder.PicksPoolUserSettingsManagerViewHolder

class PickemPoolUserSettingsListAdapter: ListAdapter<IPickemPoolUserSettingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Passed into each option holder's constructor, so replacing it does not update holders that
     * already exist.
     */
    var listener : IPickemUserSettingsClickListener? = null
    var retryAction: View.OnClickListener? = null

    override fun getItemViewType(position: Int): Int {

        // Any other item type throws, so a new model added to the data list needs a case both here
        // and in onCreateViewHolder.
        return when(getItem(position)){

            is PickemPoolUserSettingsOptionModel -> PickemPoolUserSettingsOptionViewHolder.type
            is PicksPoolUserSettingsManagerModel -> PicksPoolUserSettingsManagerViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType){

            PickemPoolUserSettingsOptionViewHolder.type -> PickemPoolUserSettingsOptionViewHolder(parent, listener)
            PicksPoolUserSettingsManagerViewHolder.type -> PicksPoolUserSettingsManagerViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Manager header holders get no bind call; they are built from the parent alone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        if (holder is PickemPoolUserSettingsOptionViewHolder)
            holder.bind(item as PickemPoolUserSettingsOptionModel)

        else if (holder is CommonInlineMessageViewHolder)
            // The cast holds because the inline holder type is only created for
            // CommonInlineMessageModel items.
            holder.bind(item as CommonInlineMessageModel, retryAction)
    }
}
