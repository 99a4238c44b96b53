/*
 * Inflates a horizontal scroller row and fills its nested RecyclerView with pick items. The
 * constructor passes both optional listeners to one HorizontalPicksListAdapter, and the init block
 * attaches that adapter and a spacing decoration to the inner list. bind then only replaces the
 * adapter's data, so the listeners and the decoration are set once per holder and stay in place
 * when the holder is recycled.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.leaguesections.picks.ui.adapter.HorizontalPicksListAdapter
import com.cydevia.leaguesections.picks.ui.adapter.HorizontalPicksScrollerItemDecoration
import com.cydevia.leaguesections.picks.ui.model.HorizontalPicksTabScrollerModel
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksHorizontalScrollerBinding

class HorizontalPicksScrollerViewHolder(
    parent: ViewGroup,
    topPicksCardListener: TopPicksCardListener?,
    expertPickClickListener: OnExpertPickClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_horizontal_scroller
        /**
         * type reuses the layout resource id as the view type, which gives each holder kind a
         * distinct type without a separate constant.
         */
        val type = layout
    }

    private val binding = PicksHorizontalScrollerBinding.bind(itemView)
    private val adapter = HorizontalPicksListAdapter().also {
        it.topPicksCardListener = topPicksCardListener
        it.expertPickClickListener = expertPickClickListener
    }

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HorizontalPicksScrollerItemDecoration())
    }

    fun bind(model: HorizontalPicksTabScrollerModel) {
        adapter.setDataList(model.dataList)
    }
}
