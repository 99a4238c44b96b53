/*
 * Shows a section header in the debug notification list. It inflates the header layout through
 * view binding, and bind copies the model's header string into the single text view.
 */
package com.cydevia.settings.debug.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.debug.model.TestNotificationHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TestNotificationHeaderViewBinding

class TestNotificationsHeaderViewHolder private constructor(private val binding: TestNotificationHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(TestNotificationHeaderViewBinding.bind(LayoutInflater.from(parent.context).inflate(layout, parent, false)))

    companion object {
        private val layout = R.layout.test_notification_header_view
        // JvmStatic lets Java callers read type as a static member of the class.
        @LayoutRes
        @JvmStatic
        val type = layout
    }

    fun bind(model: TestNotificationHeaderModel) {
        binding.testHeaderView.text = model.header
    }
}
