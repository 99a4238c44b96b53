/*
 * Binds a Picks section header row and chooses its click behaviour from the logo drawable id in
 * the model. Only the top picks and long shots logos show the info view and get a click that
 * passes the matching section type to headerClickAction. Any other logo leaves the row disabled
 * with no listener.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.picks.ui.model.PicksHeaderModel
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabHeaderBinding

class PicksHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.picks_tab_header

        const val type = layout
    }

    private val bindings = PicksTabHeaderBinding.bind(itemView)

    /**
     * The return value of headerClickAction is ignored; the listener only invokes it.
     */
    fun bind(model: PicksHeaderModel, headerClickAction: (PicksSectionTypeEnum) -> Any) {
        bindings.picksTabHeaderLogo.setImageResource(model.logoDrawableResId)
        bindings.picksTabHeaderTitle.setText(model.headerTitle)
        bindings.picksTabHeaderDescription.setText(model.description)

        bindings.picksTabHeaderInfo.visibility = when (model.logoDrawableResId) {
            R.drawable.ic_picks_tab_top_picks_header_logo,
            R.drawable.ic_picks_tab_long_shots_header_logo -> View.VISIBLE
            else -> View.GONE
        }

        // Re-enabled on every bind because a recycled holder may have been disabled by an earlier
        // row. The else branch below disables it again and clears the old listener, so a tap
        // cannot fire another section's action.
        itemView.isEnabled = true
        when (model.logoDrawableResId) {
            R.drawable.ic_picks_tab_top_picks_header_logo -> {
                itemView.setOnClickListener {
                    headerClickAction.invoke(PicksSectionTypeEnum.TOP_PICKS)
                }
            }
            R.drawable.ic_picks_tab_long_shots_header_logo -> {
                itemView.setOnClickListener {
                    headerClickAction.invoke(PicksSectionTypeEnum.TOP_LONGSHOTS)
                }
            }
            else -> {
                itemView.isEnabled = false
                itemView.setOnClickListener(null)
                Diagnostics.d("PicksHeaderViewHolder", "Not eligible for click action")
            }
        }
    }

}
