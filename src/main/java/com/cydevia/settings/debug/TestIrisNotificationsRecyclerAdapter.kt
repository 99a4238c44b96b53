/*
 * Shows a mixed list of header and notification items, mapping each item's class to its view
 * holder's type constant. getItemViewType picks the type from the item's class, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the item back to the model that holder
 * binds. Any other item class gets type -1, which onCreateViewHolder rejects with an exception.
 */
package com.cydevia.settings.debug

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.debug.model.ITestNotificationData
import com.cydevia.settings.debug.model.TestIrisNotificationModel
import com.cydevia.settings.debug.model.TestNotificationHeaderModel
import com.cydevia.settings.debug.viewholder.TestIrisNotificationsViewHolder
import com.cydevia.settings.debug.viewholder.TestNotificationsHeaderViewHolder

class TestIrisNotificationsRecyclerAdapter(private val testNotificationList: ArrayList<ITestNotificationData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TestNotificationsHeaderViewHolder.type -> TestNotificationsHeaderViewHolder(parent)
            TestIrisNotificationsViewHolder.type -> TestIrisNotificationsViewHolder(parent)
            else -> throw IllegalArgumentException("Illegal view type when trying to show the list of Iris notifications")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TestNotificationsHeaderViewHolder -> {
                // The cast holds because getItemViewType chose this holder from the class of the
                // item at the same position.
                val model = testNotificationList[position] as TestNotificationHeaderModel
                holder.bind(model)
            }
            is TestIrisNotificationsViewHolder -> {
                val model = testNotificationList[position] as TestIrisNotificationModel
                holder.bind(model)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(testNotificationList[position]) {
            is TestNotificationHeaderModel -> TestNotificationsHeaderViewHolder.type
            is TestIrisNotificationModel -> TestIrisNotificationsViewHolder.type
            else -> -1
        }
    }

    /**
     * The size is read from the list shared with the activity, not from a copy.
     */
    override fun getItemCount(): Int {
        return testNotificationList.size
    }
}
