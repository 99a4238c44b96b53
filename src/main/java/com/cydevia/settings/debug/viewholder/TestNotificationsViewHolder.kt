/*
 * Shows one test notification row. bind sets the title, and a tap either schedules the
 * unwatched-videos notification worker with fixed sample titles or passes the model's data to
 * sendTestNotification along with the row's context.
 */
package com.cydevia.settings.debug.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.rundown.work.RundownUnwatchedVideosNotificationWorker
import com.cydevia.settings.debug.sendTestNotification
import com.cydevia.settings.debug.model.TestNotificationModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TestNotificationTextViewBinding

class TestNotificationsViewHolder private constructor(private val binding: TestNotificationTextViewBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(TestNotificationTextViewBinding.bind(LayoutInflater.from(parent.context).inflate(layout, parent, false)))

    companion object {
        private val layout = R.layout.test_notification_text_view
        @LayoutRes
        @JvmStatic
        val type = layout
    }

    fun bind(model: TestNotificationModel) {
        binding.testTitleView.text = model.title
        itemView.setOnClickListener {
            sendNotificationAlert(model)
        }
    }

    private fun sendNotificationAlert(data: TestNotificationModel) {
        // This flag alone chooses the path. The worker branch ignores data.data entirely.
        if (data.isUnwatchedRundownVideosNotification) {
            val titles = mutableListOf<String>()
            titles.add("Why Chiefs are the best team of all time")
            titles.add("Patrick Mahomes is HIM")
            titles.add("Andy Reid mustache routine")
            val ids = mutableListOf<String>()
            // The single id is the current time in milliseconds, so each tap produces a different
            // id. It goes out with three titles in one list.
            ids.add(System.currentTimeMillis().toString())
            RundownUnwatchedVideosNotificationWorker.scheduleNotification(ids, titles, 0, null, 0L)
        } else {
            // The row's own context is used, so the notification is sent through the context the
            // list was inflated with.
            sendTestNotification(itemView.context, data.data)
        }
    }
}
