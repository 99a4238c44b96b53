/*
 * Shows a single message row whose text comes from a string resource in the model, with optional
 * top padding.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.MessageInfoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsPreviewNoDataAvailableBinding

class MessageInfoViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.game_details_preview_no_data_available
        /**
         * Reuses the layout id as this row's view type value.
         */
        val type = layout
    }

    private val binding = GameDetailsPreviewNoDataAvailableBinding.bind(itemView)

    fun bind(model: MessageInfoModel) {
        // The id is treated as a string resource, so an id that does not resolve throws
        // Resources.NotFoundException.
        binding.gameDetailsPreviewNoDataAvailable.setText(model.descriptionResId)
        // One spacing dimension pads left, right and bottom; top gets it only when
        // includeTopPadding is true, e.g. 16px with the flag false gives padding 16, 0, 16, 16.
        with (itemView.resources.getDimensionPixelSize(R.dimen.spacing_100)) {
            binding.gameDetailsPreviewNoDataAvailable.setPadding(
                this, 
                if (model.includeTopPadding) this else 0, 
                this, 
                this)
        }
    }
}
