/*
 * Supplies the DiffUtil callback for the schedule adapter, passing both the identity check and the
 * content check to the old item's own areItemsSame and areContentsSame methods, with the new item
 * as argument.
 */
@file:JvmName("ScheduleAdapterKt")

package com.cydevia.leaguesections.schedule.ui.adapter

import androidx.recyclerview.widget.DiffUtil

val diffItemCallback = object : DiffUtil.ItemCallback<IArenaScheduleItem>() {

    override fun areItemsTheSame(oldItem: IArenaScheduleItem, newItem: IArenaScheduleItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IArenaScheduleItem, newItem: IArenaScheduleItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
