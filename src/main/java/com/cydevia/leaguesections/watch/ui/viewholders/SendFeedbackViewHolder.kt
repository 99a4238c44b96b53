/*
 * Shows a send-feedback button row in a RecyclerView list; tapping anywhere on the row calls
 * SettingsUtils.sendFeedback with a support contact model.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.SettingsUtils
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchSendFeedbackButtonBinding

class SendFeedbackViewHolder(
    viewGroup: ViewGroup,
) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false),
    ) {
    companion object {
        private val layout = R.layout.watch_send_feedback_button

        /**
         * Exposed as a static field for Java callers; the value equals the layout id.
         */
        @JvmField
        val type = layout
    }

    private val binding: WatchSendFeedbackButtonBinding = WatchSendFeedbackButtonBinding.bind(itemView)

    init {
        // The button text is read when the row is tapped, not when the holder is built.
        itemView.setOnClickListener { _ ->
            SettingsUtils.sendFeedback(itemView.context, SupportContactModel(binding.sendFeedbackButton.getText().toString()))
        }
    }
}
