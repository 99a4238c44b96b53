/*
 * Inflates the refresh row into a RecyclerView item and passes taps on its refresh button to the
 * optional callback; a null callback makes the tap do nothing.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeRefreshItemBinding

class HomeRefreshViewHolder(parent: ViewGroup, val onRefreshClick: (() -> Unit)?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false)) {

    private val binding: HomeRefreshItemBinding

    init {
        binding = HomeRefreshItemBinding.bind(itemView)
        binding.homeRefreshButton.setOnClickListener(View.OnClickListener {
            onRefreshClick?.invoke()
        })
    }

    companion object {
        private val layout = R.layout.home_refresh_item
        /**
         * The view type is the layout resource ID itself, so an adapter can map this value
         * straight to this holder.
         */
        val type = layout
    }
}
