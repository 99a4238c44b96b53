/*
 * Hosts a nested grid of score items inside one row. The constructor sets up the grid layout
 * manager, a spacing decoration, and a list adapter wired to the optional click listener. bind
 * only hands the model's scores to that adapter. Setup happens once per holder, so rebinding a
 * recycled holder swaps the list without rebuilding the grid.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.adapters.NewsTaagTabletScoresItemDecoration
import com.cydevia.leaguesections.news.ui.adapters.NewsTaagTabletScoresListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletScoresModel
import com.cydevia.saag.ui.SaagClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagTabletScoresBinding

class NewsTaagTabletScoresViewHolder(parent: ViewGroup, saagClickListener: SaagClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagTabletScoresBinding.bind(itemView)
    /**
     * A single adapter exists per holder, so bind never replaces the adapter.
     */
    private val adapter = NewsTaagTabletScoresListAdapter(saagClickListener)

    init {
        binding.newsTaagTabletScoresRecycler.layoutManager = getGridLayoutManager()
        // The decoration is added once in init, because adding it on every bind would stack extra
        // decorations on each rebind.
        binding.newsTaagTabletScoresRecycler.addItemDecoration(NewsTaagTabletScoresItemDecoration(itemView.context))
        binding.newsTaagTabletScoresRecycler.adapter = adapter
    }

    fun bind(model: NewsTaagTabletScoresModel) {
        adapter.submitList(model.scores)
    }

    private fun getGridLayoutManager(): GridLayoutManager {
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        val numColumns = itemView.context.resources.getInteger(R.integer.news_grid_columns_max)
        val gridLayoutManager = GridLayoutManager(itemView.context, numColumns)
        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

            // Every item spans exactly one column. With 3 columns, for example, scores 1 to 3 fill
            // the first row and the fourth starts the second row.
            override fun getSpanSize(position: Int): Int {
                return 1
            }

        }

        // Caching span indexes is valid because getSpanSize returns 1 regardless of position.
        gridLayoutManager.spanSizeLookup?.isSpanIndexCacheEnabled = true

        return gridLayoutManager
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_tablet_scores
        val type = layout

    }

}
