/*
 * Row holder for a single depth chart button. It inflates the button layout without attaching it
 * to the list, binds it once, and forwards every tap to the listener with no arguments. It has no
 * bind method because the row carries no per-item data.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.OnDepthChartButtonClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterDepthChartButtonBinding

class DepthChartButtonViewHolder(parent: ViewGroup, listener: OnDepthChartButtonClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(DepthChartButtonViewHolder.Companion.layout, parent, false)) {
    private val binding: RosterDepthChartButtonBinding
    private val listener: OnDepthChartButtonClickedListener

    init {
        this.listener = listener
        binding = RosterDepthChartButtonBinding.bind(itemView)
        binding.rosterDepthChartButton.setOnClickListener(View.OnClickListener {
            this.listener.onDepthChartButtonClicked();
        })
    }

    /**
     * layout and type hold the same resource id, so the layout id doubles as the adapter's view
     * type.
     */
    companion object {
        @LayoutRes
        val layout: Int = R.layout.roster_depth_chart_button
        val type: Int = R.layout.roster_depth_chart_button
    }
}
