/*
 * Hosts a horizontal section of top games as a nested grid RecyclerView inside one outer list
 * item. init builds the grid, decoration and adapter once per holder and forwards CTA clicks to
 * the listener. bind() then only updates the header texts and gives the new game list to the
 * adapter.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.foryou.ui.adapter.TopGamesListAdapter
import com.cydevia.leaguesections.home.foryou.ui.decoration.TopGamesItemDecoration
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesUiModel
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTopGamesItemBinding

class TopGamesViewHolder(
    parent: ViewGroup,
    onSaagClickListener: SaagClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = HomeTopGamesItemBinding.bind(itemView)
    private val adapter: TopGamesListAdapter = TopGamesListAdapter(onSaagClickListener)

    init {
        binding.topGamesRecyclerView.apply {
            // The nested list's size does not depend on its adapter contents.
            setHasFixedSize(true)
            val gridLayoutManager = getGridLayoutManager()
            layoutManager = gridLayoutManager
            // On detach, the grid releases its child views for recycling instead of keeping them
            // attached.
            gridLayoutManager.recycleChildrenOnDetach = true
            addItemDecoration(TopGamesItemDecoration(itemView.context))
            adapter = this@TopGamesViewHolder.adapter
        }
        binding.topGamesCta.setOnClickListener {
            onSaagClickListener.onCtaClicked()
        }
    }

    fun bind(model: TopGamesUiModel) {
        binding.topGamesHeader.text = model.title
        binding.topGamesDescription.setTextOrGone(model.subtitle)
        binding.topGamesCta.setTextOrGone(model.cta)
        adapter.setItems(model.games)
    }

    /**
     * The column count comes from the top_games_columns integer resource. Every position spans
     * exactly one column, so each game fills one cell.
     */
    private fun getGridLayoutManager(): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(
            itemView.context,
            itemView.resources.getInteger(R.integer.top_games_columns)
        )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        // Caching span indexes is valid here because every span size is a constant 1.
        gridLayoutManager.spanSizeLookup?.isSpanIndexCacheEnabled = true
        return gridLayoutManager
    }

    companion object {
        @LayoutRes
        private val layout: Int = R.layout.home_top_games_item

        @LayoutRes
        val type: Int = R.layout.home_top_games_item
    }
}
