/*
 * Binds an expert's league rank cell: the rank and league-expert labels from formatted strings,
 * the league logo, and a background gradient in the league's two colours. The gradient recolours
 * the cell's existing GradientDrawable instead of creating a new drawable. When the model has no
 * logo URL, the icon is cleared.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.expertprofile.ui.model.ExpertProfileRankModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfileRankCellItemBinding

class ExpertProfileRankViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = ExpertProfileRankCellItemBinding.bind(itemView)

    fun bind(model: ExpertProfileRankModel) {
        with(itemView.context) {
            binding.expertRankNumber.text =
                getString(R.string.expert_profile_rank_number, model.rank)
            binding.expertLeagueName.text = getString(
                R.string.expert_profile_rank_league_expert,
                model.leagueName
            )

            setGradientBackground(model.leaguePrimaryColor, model.leagueSecondaryColor)
            // A null URL clears the icon so a recycled holder does not keep the previous league's
            // logo; the load is keyed by a signature built from leagueId.
            model.leagueLogoUrl?.let {
                val signature = VersionLeagueSignature(model.leagueId)
                GlideLogoWrapper.loadLogo(signature, binding.expertRankLeagueIcon, it)
            } ?: binding.expertRankLeagueIcon.setImageDrawable(null)
        }
    }

    private fun setGradientBackground(colorStart: Int, colorEnd: Int) {
        // If the layout's background is not a GradientDrawable, the colours are left unchanged.
        val backgroundDrawable = binding.expertProfileRankCellItem.background as? GradientDrawable
        backgroundDrawable?.apply {

            // With three evenly spaced stops, repeating colorStart keeps the first half solid in
            // the primary colour and blends to colorEnd only over the second half.
            val colors = intArrayOf(
                colorStart,
                colorStart,
                colorEnd
            )
            // mutate() gives this view its own drawable state, so changing the colours does not
            // alter other views that share the same background resource.
            mutate()
            this.colors = colors
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_rank_cell_item

        @LayoutRes
        val type = layout
    }
}
