/*
 * Shows the notification settings screen as a RecyclerView list of per-pool switch rows, an info
 * footer, and inline empty or error messages. getItemViewType maps each model class to its view
 * holder's type constant, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the item back to that model. ListAdapter diffs each submitted list against the previous
 * one through the items' own comparison methods. Switch changes go to the listener given to the
 * constructor, and the retry click is passed only to error messages.
 */
package com.cydevia.pickem.notifications.allpools.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.notifications.ui.model.PicksNotificationSettingsInfoModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.notifications.model.OnPoolNotificationChangedListener
import com.cydevia.common.notifications.model.PicksNotificationSettingsSwitchModel
import com.cydevia.common.notifications.viewholder.PicksNotificationSettingsInfoViewHolder
import com.cydevia.common.notifications.viewholder.PicksNotificationSettingsSwitchViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter.IPicksAllPoolsNotificationSettingsItem

/**
 * DiffUtil calls both checks on the old item with the new one, so each model class decides for
 * itself what counts as the same row and as unchanged content.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksAllPoolsNotificationSettingsItem>() {
    override fun areItemsTheSame(
        oldItem: IPicksAllPoolsNotificationSettingsItem,
        newItem: IPicksAllPoolsNotificationSettingsItem
    ): Boolean = oldItem.areItemsSame(newItem)

    override fun areContentsTheSame(
        oldItem: IPicksAllPoolsNotificationSettingsItem,
        newItem: IPicksAllPoolsNotificationSettingsItem
    ): Boolean = oldItem.areContentsSame(newItem)
}

class PicksAllPoolsNotificationSettingsAdapter(
    val retryAction: View.OnClickListener,
    private val onPoolNotificationChangedListener: OnPoolNotificationChangedListener
) : ListAdapter<IPicksAllPoolsNotificationSettingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Any item submitted must implement this, but only the three model classes handled below can
     * be shown; getItemViewType throws for any other implementation.
     */
    interface IPicksAllPoolsNotificationSettingsItem : IDiffCompare

    /**
     * viewType comes from getItemViewType, so a new model needs a branch in both methods or this
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PicksNotificationSettingsSwitchViewHolder.type -> PicksNotificationSettingsSwitchViewHolder(parent, onPoolNotificationChangedListener)
            PicksNotificationSettingsInfoViewHolder.type -> PicksNotificationSettingsInfoViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * The holder was created for this same item's class, so each cast below holds as long as
     * getItemViewType and onCreateViewHolder stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PicksNotificationSettingsSwitchViewHolder -> holder.onBind(item as PicksNotificationSettingsSwitchModel)
            is PicksNotificationSettingsInfoViewHolder -> holder.onBind(item as PicksNotificationSettingsInfoModel)
            is CommonInlineMessageViewHolder -> {
                item as CommonInlineMessageModel
                // Only ERROR messages get the retry click; an EMPTY_DATA message is bound without
                // any action.
                if (item.inlineMessageType == InlineMessageType.ERROR) {
                    holder.bind(item, retryAction)
                } else holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PicksNotificationSettingsSwitchModel -> PicksNotificationSettingsSwitchViewHolder.type
            is PicksNotificationSettingsInfoModel -> PicksNotificationSettingsInfoViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }
}
