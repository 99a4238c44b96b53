/*
 * Row holder for the rundown promo, which shows a horizontal list of teams. The optional listener
 * gets whole-row clicks and a callback on every bind. The nested teams list keeps one adapter and
 * one spacing decoration across rebinds of a recycled holder, and each bind only swaps the team
 * items.
 */
package com.cydevia.rundown.promo.viewholder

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
import com.cysario.sclib.databinding.RundownPromoBinding

class RundownPromoViewHolder(
    parent: ViewGroup,
    private val rundownPromoClickedListener: OnRundownPromoClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private val layout = R.layout.rundown_promo

        val type = R.layout.rundown_promo
        /**
         * The property type already compiles to a JVM getter named getType, so this function gets
         * a different JVM name to avoid a signature clash; Kotlin code still calls it as
         * getType().
         */
        @JvmName("typeFunction") fun getType(): Int = type
    }

    val binding = RundownPromoBinding.bind(itemView)

    init {
        // With a null listener no click handler is set, so the row does not react to taps.
        rundownPromoClickedListener?.also { promoListener ->
            itemView.setOnClickListener {
                promoListener.onRundownPromoClicked(itemView)
            }
        }

        // Change animations are turned off for the teams list
        (binding.rundownPromoTeamsRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    fun bind(model: RundownPromoModel) {
        // This fires on each bind, including rebinds of a recycled holder.
        rundownPromoClickedListener?.onRundownPromoBound()

        var adapter = (binding.rundownPromoTeamsRecycler.adapter as? PromoTeamsRecyclerAdapter)

        // A null color leaves the earlier background in place, so a recycled holder can keep a
        // previous model's color.
        model.backgroundColor?.let {
            itemView.setBackgroundColor(it)
        }

        // Only the first bind creates the adapter; later binds reuse it and just replace its
        // items.
        if (adapter == null) {
            adapter = PromoTeamsRecyclerAdapter(rundownPromoClickedListener)
            binding.rundownPromoTeamsRecycler.adapter = adapter
        }

        // Without this count check, each rebind would stack another spacing decoration and widen
        // the gaps every time.
        if (binding.rundownPromoTeamsRecycler.itemDecorationCount < 1) {
            binding.rundownPromoTeamsRecycler.addItemDecoration(
                HorizontalSpaceItemDecoration(itemView.resources.getDimensionPixelSize(R.dimen.margin_full))
            )
        }

        adapter.items = model.teams
    }
}
