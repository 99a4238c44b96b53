/*
 * Inflates the header row and binds a PicksAutofillHeader to it, showing the SportsLine logo only
 * when flagged and greying disabled headers.
 */
package com.cydevia.pickem.autofill.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.autofill.ui.model.PicksAutofillHeader
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksAutofillHeaderBinding

class PicksAutofillHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksAutofillHeaderBinding.bind(itemView)
    /**
     * Both background colours are resolved once per holder from the theme, which keeps theme
     * lookups out of every bind.
     */
    private val colorEnabled = ArrowheadThemeUtils.getSurfaceColor(itemView.context)
    private val colorDisabled = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_secondary_surface)

    fun bind(model: PicksAutofillHeader) {
        binding.headerLabel.setText(model.label)
        binding.sportslineHeaderLogo.setVisibleOrGone(model.isSportsline)
        // Enabled and background are both set on every bind, because a recycled holder may still
        // carry the state of a previously bound header.
        itemView.isEnabled  = model.isEnabled
        itemView.setBackgroundColor(if (model.isEnabled) colorEnabled else colorDisabled)
    }

    companion object {
        private val layout = R.layout.picks_autofill_header
        /**
         * The layout id serves as the view type, so it stays distinct from the other row kinds.
         */
        val type: Int = layout
    }
}
