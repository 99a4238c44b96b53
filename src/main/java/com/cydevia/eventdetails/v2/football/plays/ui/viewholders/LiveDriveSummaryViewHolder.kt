/*
 * Inflates a live drive summary item and binds a header and a summary text from
 * LiveDriveSummaryModel. It keeps no state between binds, and each bind replaces both texts.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.plays.ui.model.LiveDriveSummaryModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballLiveDriveSummaryItemBinding

class LiveDriveSummaryViewHolder(parent: ViewGroup)  :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        private val layout = R.layout.football_live_drive_summary_item
        /**
         * Exposes the layout resource id as this holder's view-type value.
         */
        @JvmField
        val type = layout
    }

    private val binding: FootballLiveDriveSummaryItemBinding = FootballLiveDriveSummaryItemBinding.bind(itemView)

    fun bind(liveDriveSummaryModel: LiveDriveSummaryModel) {
        binding.teamDriveSummaryLabel.setText(liveDriveSummaryModel.summaryHeader)
        binding.teamDriveDetails.setText(liveDriveSummaryModel.driveSummary)
    }
}
