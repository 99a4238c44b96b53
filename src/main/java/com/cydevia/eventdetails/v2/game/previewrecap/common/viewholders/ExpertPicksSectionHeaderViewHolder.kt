/*
 * Header row for the expert-picks section that shows a title and a see-all button. Clicking the
 * button calls the listener with no arguments, so no model data travels with the click.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSectionHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPicksSectionHeaderItemBinding

internal class ExpertPicksSectionHeaderViewHolder(
    parent: ViewGroup,
    val listener: OnSeeAllPicksListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {
    private val binding = ExpertPicksSectionHeaderItemBinding.bind(itemView)

    fun bind(model: ExpertPicksSectionHeaderModel) {
        with(binding) {

            sectionHeaderText.text = model.title
            // The button shows only for a positive count. For example, 3 shows it, while 0 or any
            // negative value sets it to GONE.
            sectionSeeAllBtn.setVisibleOrGone(model.numberOfPicksAvailable > 0)
        }
    }

    companion object {
        private val layout = R.layout.expert_picks_section_header_item
        val type = layout
    }

    init {
        // Wired once in init and independent of bind, so the button works even on a row that has
        // not been bound yet.
        binding.sectionSeeAllBtn.setOnClickListener {
            listener.onSeeAllPicksClicked()
        }
    }
}
