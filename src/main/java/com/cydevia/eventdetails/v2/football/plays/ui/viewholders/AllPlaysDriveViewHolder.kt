/*
 * Inflates one drive row for a RecyclerView and fills it from an AllPlaysDrive model: team logo,
 * expand or collapse triangle, result text and scoring summary. The click listener is set up once
 * in the constructor, but it reads the drive id that each bind stores. So a click always reports
 * the most recently bound drive, and clicks do nothing until bind has run.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.plays.ui.model.AllPlaysDrive
import com.cydevia.eventdetails.v2.football.plays.ui.model.OnDriveClickedListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballPlaysAllplaysDriveBinding

class AllPlaysDriveViewHolder(parent: ViewGroup, private val onDriveClickedListener: OnDriveClickedListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {
    companion object {
        private val layout = R.layout.football_plays_allplays_drive
        /**
         * Exposes the same layout resource id publicly as this holder's view-type value.
         */
        @JvmField
        val type = layout
    }

    private val binding: FootballPlaysAllplaysDriveBinding = FootballPlaysAllplaysDriveBinding.bind(itemView)
    /**
     * Stays null until the first bind; a click while it is null is ignored.
     */
    private var driveId: String? = null

    init {
        // The listener reads driveId when the click happens, so it follows the holder through
        // recycling instead of keeping the first model's id.
        itemView.setOnClickListener {
            val clickedDriveId = driveId
            if (clickedDriveId != null) {
                onDriveClickedListener?.onDriveClicked(clickedDriveId)
            }
        }
    }

    fun bind(model: AllPlaysDrive) {
        driveId = model.driveId

        val logoUrl = model.teamLogoUrl
        // When there is no URL, the old drawable is cleared so a recycled row does not keep the
        // previous team's logo.
        logoUrl?.let { url ->
            val signature = VersionLeagueSignature(model.leagueDesc)
            GlideLogoWrapper.loadLogo(signature, binding.allplaysTeamLogo, url)
        } ?: run {
            binding.allplaysTeamLogo.setImageDrawable(null)
        }

        // Set to correct image resource
        val iconResource = if (model.isExpanded) {
            R.drawable.ic_expanded_triangle
        } else {
            R.drawable.ic_collapsed_triangle
        }
        binding.allplaysDriveExpanded.setImageResource(iconResource)

        binding.allplaysDriveResult.setText(model.driveResult)
        // A null driveInfo passes null here, which blanks the text.
        binding.allplaysDriveInfo.text = model.driveInfo?.scoringSummarySequence
    }
}
