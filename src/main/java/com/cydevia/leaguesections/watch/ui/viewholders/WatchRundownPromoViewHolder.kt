/*
 * Renders a rundown promo row: an optional background colour and a horizontal list of teams.
 * Unlike its sibling holders, this holder creates the inner adapter and the spacing decoration
 * lazily on bind. Checks on the RecyclerView's current state make sure each is created only once.
 * The optional listener gets row clicks, is notified on every bind and is handed to the teams
 * adapter.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.cydevia.rundown.promo.adapter.PromoTeamsRecyclerAdapter
import com.cydevia.rundown.promo.decoration.HorizontalSpaceItemDecoration
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchRundownPromoBinding

class WatchRundownPromoViewHolder(parent: ViewGroup, private val rundownPromoClickedListener: OnRundownPromoClickedListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = WatchRundownPromoBinding.bind(itemView)

    init {
        // The row gets a click listener only when a listener is supplied. With null, the row has
        // no click handling.
        rundownPromoClickedListener?.let {
            itemView.setOnClickListener {
                rundownPromoClickedListener.onRundownPromoClicked(itemView)
            }
        }
        (binding.watchRundownPromoRecycler.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
    }

    fun bind(model: RundownPromoModel) {
        // The listener is notified on every bind, including rebinds of the same holder.
        rundownPromoClickedListener?.onRundownPromoBound()

        var adapter = binding.watchRundownPromoRecycler.adapter as? PromoTeamsRecyclerAdapter

        // A null colour leaves the current background in place, which may still be the colour from
        // a previously bound model.
        model.backgroundColor?.let { backgroundColor ->
            itemView.setBackgroundColor(backgroundColor)
        }

        if (adapter == null) {
            adapter = PromoTeamsRecyclerAdapter(rundownPromoClickedListener)
            binding.watchRundownPromoRecycler.adapter = adapter
        }

        // The count check keeps repeated binds from stacking spacing decorations. For example, a
        // second bind sees a count of 1 and adds nothing.
        if (binding.watchRundownPromoRecycler.itemDecorationCount < 1) {
            binding.watchRundownPromoRecycler.addItemDecoration(
                HorizontalSpaceItemDecoration(itemView.resources.getDimensionPixelSize(R.dimen.margin_full))
            )
        }

        adapter.items = model.teams
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.watch_rundown_promo
        @LayoutRes
        val type = layout
    }
}
