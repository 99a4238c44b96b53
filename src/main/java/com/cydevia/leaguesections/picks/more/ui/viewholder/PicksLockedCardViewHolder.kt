/*
 * Shows a locked pick card made of event info, an edge pill and both team logos, with two tap
 * targets. A tap on the whole card reports onPicksCardClicked with the bound card and its layout
 * position. A tap on the CTA button reports onLockedCardCTAClicked with the card's pickEdgeType.
 * Each bind also calls onLockedCardImpression, so the listener gets one impression per bind,
 * including each rebind of a recycled holder.
 */
package com.cydevia.leaguesections.picks.more.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.more.ui.model.PicksLockedCard
import com.cydevia.leaguesections.picks.ui.model.PicksCardListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksLockedCardBinding

/**
 * View Holder that is used to show locked custom picks entries
 *
 */
class PicksLockedCardViewHolder internal constructor(parent: ViewGroup,
                                                     private val picksCardListener: PicksCardListener,
                                                     isHorizontallyScrolling: Boolean = false) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Set by bind; both click handlers do nothing while it is null.
     */
    private var card: PicksLockedCard? = null
    private val binding = PicksLockedCardBinding.bind(itemView)


    init {
        if (isHorizontallyScrolling) {
            // In a horizontal list the card width is fixed to a max-width dimen; the ?. skips this
            // when the item view has no layout params.
            itemView.layoutParams?.width = itemView.resources.getDimensionPixelSize(R.dimen.picks_card_horizontal_max_width)
            (binding.cta.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The CTA gets equal start and end margins only in the horizontal layout, and only
                // if its layout params support margins.
                val margin200 = itemView.resources.getDimensionPixelSize(R.dimen.spacing_200)
                marginStart = margin200
                marginEnd = margin200
            }
        }

        itemView.setOnClickListener {
            card?.let {
                picksCardListener.onPicksCardClicked(it, layoutPosition)
            }
        }

        binding.cta.setOnClickListener {
            card?.let {
                picksCardListener.onLockedCardCTAClicked(it.pickEdgeType)
            }
        }
    }

    /**
     * Populates the event info, the edge pill and both team logos, then reports the impression
     */
    fun bind(model: PicksLockedCard) {
        card = model

        binding.eventInfo.setEventInfo(model.eventInfo)
        binding.edgePill.setPillInfo(model.pillInfo)

        // Clearing the image when there is no url stops a recycled holder from keeping the
        // previous card's logo; the right logo follows the same rule.
        model.eventInfo.leftTeam.logoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.eventInfo.leagueInt), binding.leftTeamBigLogo, it)
        } ?: binding.leftTeamBigLogo.setImageDrawable(null)

        model.eventInfo.rightTeam.logoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.eventInfo.leagueInt), binding.rightTeamBigLogo, it)
        } ?: binding.rightTeamBigLogo.setImageDrawable(null)

        picksCardListener.onLockedCardImpression()
    }

    companion object {
        private val layout = R.layout.picks_locked_card
        val type : Int = layout
    }
}
