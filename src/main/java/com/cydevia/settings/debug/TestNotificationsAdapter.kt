/*
 * Drives the test-notifications list as a ListAdapter that holds two row kinds, headers and
 * notifications. getItemViewType maps each model class to a holder type, onCreateViewHolder maps
 * that type to a holder, and onBindViewHolder casts the item to the matching model. Updates are
 * diffed by the file-level callback, which defers to the items' own IDiffCompare checks.
 */
package com.cydevia.settings.debug

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.debug.model.TestNotificationHeaderModel
import com.cydevia.settings.debug.model.TestNotificationModel
import com.cydevia.settings.debug.viewholder.TestNotificationsHeaderViewHolder
import com.cydevia.settings.debug.viewholder.TestNotificationsViewHolder

class TestNotificationsAdapter : ListAdapter<TestNotificationsAdapter.ITestNotificationItem,
        RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Common supertype of both row models, so one list can mix headers and notifications.
     */
    interface ITestNotificationItem : IDiffCompare

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TestNotificationsHeaderViewHolder.type -> {
                TestNotificationsHeaderViewHolder(parent)
            }
            TestNotificationsViewHolder.type -> {
                TestNotificationsViewHolder(parent)
            }
            else -> {
                // Reached only if a view type is neither of the two holder types.
                throw IllegalStateException("Not supported ViewHolder")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because getItemViewType chose this holder from the same item's class. A
        // holder of any other kind is left unbound.
        when (holder) {
            is TestNotificationsHeaderViewHolder -> {
                holder.bind(item as TestNotificationHeaderModel)
            }
            is TestNotificationsViewHolder -> {
                holder.bind(item as TestNotificationModel)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TestNotificationHeaderModel -> {
                TestNotificationsHeaderViewHolder.type
            }
            is TestNotificationModel -> {
                TestNotificationsViewHolder.type
            }
            else -> {
                // Any item that is neither model fails here, before a holder is created.
                throw IllegalStateException("Not supported viewType")
            }
        }
    }
}

/**
 * Declared at file level so it can be passed to the ListAdapter supertype constructor. Both checks
 * run on the old item and pass it the new one.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<TestNotificationsAdapter.ITestNotificationItem>() {
    override fun areItemsTheSame(
        oldItem: TestNotificationsAdapter.ITestNotificationItem,
        newItem: TestNotificationsAdapter.ITestNotificationItem
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: TestNotificationsAdapter.ITestNotificationItem,
        newItem: TestNotificationsAdapter.ITestNotificationItem
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
