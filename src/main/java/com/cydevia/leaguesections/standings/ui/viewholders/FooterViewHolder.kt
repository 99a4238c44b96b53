/*
 * Inflates the standings footer layout, whose resource id is the view type, and shows a model's
 * footer text in it.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.standings.ui.model.FooterModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsFooterBinding

class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.standings_footer

        val type = layout
    }

    val binding: StandingsFooterBinding = StandingsFooterBinding.bind(itemView)
    /**
     * Rebinding only replaces the text, so one holder can be reused for different footer models.
     */
    fun bind(model: FooterModel) {
        binding.footerText.text = model.footerText
    }
}
