/*
 * Inflates the referee layout and writes the referee's name into a single text view on each bind.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapReferee
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FightPreviewRefereeBinding

class FightRefereeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = FightPreviewRefereeBinding.bind(itemView)

    fun bind(item: FightPreviewRecapReferee) {
        with (binding) {
            fightPreviewRefereeName.text = item.name
        }
    }

    // region CompanionObject
    companion object {

        val layout = R.layout.fight_preview_referee
        /**
         * The view type is the layout id itself, so it is unique among holders inflating different
         * layouts.
         */
        val type = layout
    }
    // endregion
}
