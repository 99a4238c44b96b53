/*
 * Feeds a RecyclerView list of pool settings rows, each one of three model classes, into matching
 * view holders. getItemViewType maps the model's class to a holder type constant,
 * onCreateViewHolder builds the holder for that constant, and onBindViewHolder casts the item back
 * to the model that holder expects. These three mappings must be kept in step. List updates are
 * diffed through diffItemCallback.
 */
package com.cydevia.pickem.poolsettings.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.view.model.OnPoolRestartClickedListener
import com.cydevia.pickem.poolsettings.view.model.PickemPoolSettingsViewItemModel
import com.cydevia.pickem.poolsettings.view.model.PickemRestartSurvivorPoolItem
import com.cydevia.pickem.poolsettings.view.viewholder.PickemPoolSettingsViewItemViewHolder
import com.cydevia.pickem.poolsettings.view.viewholder.PickemRestartSurvivorPoolViewItemViewHolder

/**
 * Adapter that handles displaying different pool-related settings elements for Pick'em.
 */
internal class PickemPoolSettingsViewListAdapter(private val onPoolRestartClickedListener: OnPoolRestartClickedListener): ListAdapter<IPickemPoolSettingsViewItem, RecyclerView.ViewHolder>(diffItemCallback)
{
    /**
     * Read at bind time, so a new value reaches inline message rows only when they are next bound.
     */
    var retryAction: View.OnClickListener? = null
    /**
     * Read only when a settings row holder is created, so holders created before this is set keep
     * null.
     */
    var infoIconClickListener: IPickemPoolSettingsInfoClickListener? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Any item outside the three model classes throws here, before a holder is ever created.
        return when (item) {
            is PickemPoolSettingsViewItemModel -> PickemPoolSettingsViewItemViewHolder.Companion.type
            is PickemRestartSurvivorPoolItem -> PickemRestartSurvivorPoolViewItemViewHolder.Companion.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> {
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == PickemPoolSettingsViewItemViewHolder.Companion.type) {
            return PickemPoolSettingsViewItemViewHolder(parent, infoIconClickListener)
        } else if (viewType == PickemRestartSurvivorPoolViewItemViewHolder.type) {
            return PickemRestartSurvivorPoolViewItemViewHolder(parent, onPoolRestartClickedListener)
        } else if (viewType == CommonInlineMessageViewHolder.type) {
            return CommonInlineMessageViewHolder(parent)
        } else {
            throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)

        // A holder of none of the three classes is left unbound without error.
        if (holder is PickemPoolSettingsViewItemViewHolder) {
            // The cast holds because getItemViewType gave this position the type whose holder is
            // checked here.
            holder.bind(item as PickemPoolSettingsViewItemModel)
        } else if (holder is PickemRestartSurvivorPoolViewItemViewHolder) {
            holder.bind(item as PickemRestartSurvivorPoolItem)
        } else if (holder is CommonInlineMessageViewHolder) {
            holder.bind(item as CommonInlineMessageModel, retryAction)
        }
    }
}
