/*
 * Row view holder for a tab button that inflates its own layout, shows the model's label and, on a
 * click, reports the stored tab name to the listener. The listener is attached once in init and
 * reads tabName, so a click before the first bind sends nothing and a recycled holder sends the
 * latest bound name.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.ui.model.TabButtonModel
import com.cydevia.widget.OnTabSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerTabButtonBinding

class TabButtonViewHolder(parent: ViewGroup, private val onTabSelectedListener: OnTabSelectedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.gametracker_tab_button
        val type = R.layout.gametracker_tab_button
    }

    private val binding = GametrackerTabButtonBinding.bind(itemView)

    private var tabName : String? = null

    init {
        itemView.setOnClickListener {
            tabName?.let { onTabSelectedListener.onTabSelected(it) }
        }
    }

    fun bind(model: TabButtonModel) {
        tabName = model.tabName
        binding.tabButtonLabel.setText(model.label)
    }
}
