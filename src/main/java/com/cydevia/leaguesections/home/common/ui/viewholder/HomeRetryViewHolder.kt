/*
 * Inflates the retry row into a RecyclerView item and passes taps on its retry button to the
 * optional callback; a null callback makes the tap do nothing.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeRetryItemBinding

class HomeRetryViewHolder(parent: ViewGroup, val onRetryClick: (() -> Unit)?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    private val binding: HomeRetryItemBinding

    init {
        binding = HomeRetryItemBinding.bind(itemView)
        binding.homeRetryButton.setOnClickListener(View.OnClickListener {
            onRetryClick?.invoke()
        })
    }

    companion object {
        private val layout = R.layout.home_retry_item
        /**
         * The view type is the layout resource ID, so it stays unique as long as the layouts
         * differ.
         */
        val type = layout
    }
}
