/*
 * Inflates and binds the row that opens a half-inning in the all-plays list, showing the inning
 * description and loading the pitching team's logo. The layout resource id also serves as the view
 * type, and the logo is loaded through the shared logo loader rather than set directly.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.Key
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysInningHalfStartModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllInningStartItemBinding

class AllPlaysInningHalfStartViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_inning_start_item
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllInningStartItemBinding.bind(itemView)

    fun bind(inningHalfStartModel: AllPlaysInningHalfStartModel) {
        binding.inningHalfDescription.setText(inningHalfStartModel.inningDescription)
        // A fixed league string builds the Glide Key handed to the loader together with the target
        // view and URL, so every logo loaded from this row gets the same key whatever team it
        // belongs to.
        val versionLeagueSignature: Key = VersionLeagueSignature("mlb")
        GlideLogoWrapper.loadLogo(versionLeagueSignature, binding.pitchingTeamLogo, inningHalfStartModel.teamLogoUrl)
    }
}
