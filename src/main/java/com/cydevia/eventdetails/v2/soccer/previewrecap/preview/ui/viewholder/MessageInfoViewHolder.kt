/*
 * Binds an informational message row. It sets the text from a string resource and pads the text
 * view on every side by the spacing_100 dimension, but drops the top padding when the model does
 * not ask for it.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.MessageInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsMessageInfoBinding

class MessageInfoViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.game_details_message_info
        val type = R.layout.game_details_message_info
    }

    private val binding = GameDetailsMessageInfoBinding.bind(itemView)

    fun bind(model: MessageInfoModel) {
        val resources = itemView.resources
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_100)

        with(binding) {
            messageInfoText.setText(model.descriptionResId)
            // Padding is reset on every bind, so a recycled holder never keeps the top padding
            // from a previous model.
            messageInfoText.setPadding(
                padding,
                if (model.includeTopPadding) padding else 0,
                padding,
                padding
            )
        }
    }
}
