/*
 * Inflates one row of the shot chart period list, showing a label and a radio button, and passes
 * taps to the given listener. The click handler set in init reads the period stored by bind, so
 * taps do nothing until bind has run.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.OnShotChartPeriodClickListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model.ShotChartPeriod
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ShotChartPeriodBinding

class ShotChartPeriodViewHolder(parent: ViewGroup,
                                private val onShotChartPeriodClickListener: OnShotChartPeriodClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = ShotChartPeriodBinding.bind(itemView)
    /**
     * Null until bind runs, which is why the click handler skips the callback then.
     */
    private var period: Int? = null

    init {
        itemView.setOnClickListener {
            period?.let { filterPeriod ->
                onShotChartPeriodClickListener.onPeriodClicked(filterPeriod)
            }
        }
    }

    companion object {
        private val layout = R.layout.shot_chart_period
        /**
         * The layout id doubles as the view type.
         */
        @JvmField
        val type = layout
    }

    fun bind(model: ShotChartPeriod) {
        period = model.filterPeriod
        binding.shotChartPeriodLabel.setText(model.label)
        binding.shotChartPeriodRadio.isChecked = model.isSelected
    }

}
