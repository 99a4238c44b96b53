/*
 * Shows an unlocked pick card: event info, an edge pill, team logos, a gradient color bar, and the
 * bet value, description and insight texts. Only a tap on the whole card is handled; it reports
 * the bound card and its layout position to the listener. bind sets each view it touches on every
 * call, so a recycled holder carries none of those values over from its previous card.
 */
package com.cydevia.leaguesections.picks.more.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.more.ui.model.PicksUnlockedCard
import com.cydevia.leaguesections.picks.ui.model.PicksCardListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksUnlockedCardBinding

/**
 * View Holder that is used to show the picks entries
 *
 */
class PicksUnlockedCardViewHolder internal constructor(parent: ViewGroup,
                                                       picksCardListener: PicksCardListener,
                                                       isHorizontallyScrolling: Boolean = false) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Null until bind, so taps before that are ignored.
     */
    private var card: PicksUnlockedCard? = null
    private val binding = PicksUnlockedCardBinding.bind(itemView)

    init {
        if (isHorizontallyScrolling) {
            // In a horizontal list the card width is fixed to a max-width dimen.
            itemView.layoutParams?.width = itemView.resources.getDimensionPixelSize(R.dimen.picks_card_horizontal_max_width)
        }

        itemView.setOnClickListener {
            card?.let {
                picksCardListener.onPicksCardClicked(it, layoutPosition)
            }
        }
    }

    /**
     * Populates the event info, the edge pill, the team logos and color bar, and the bet texts
     */
    fun bind(model: PicksUnlockedCard) {
        card = model

        binding.eventInfo.setEventInfo(model.eventInfo)
        binding.edgePill.setPillInfo(model.pillInfo)

        model.eventInfo.leftTeam.logoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.eventInfo.leagueInt), binding.leftTeamBigLogo, it)
        } ?: binding.leftTeamBigLogo.setImageDrawable(null)

        // A logo can be loaded and still hidden, because its visibility follows
        // decorateWithLeftTeam and not whether a url exists.
        binding.leftTeamBigLogo.visibility = if (model.decorateWithLeftTeam) View.VISIBLE else View.GONE

        model.eventInfo.rightTeam.logoUrl?.let {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.eventInfo.leagueInt), binding.rightTeamBigLogo, it)
        } ?: binding.rightTeamBigLogo.setImageDrawable(null)

        binding.rightTeamBigLogo.visibility = if (model.decorateWithRightTeam) View.VISIBLE else View.GONE

        (binding.colorBar.drawable as? GradientDrawable)?.apply {
            // mutate gives this view its own drawable state, so setting the colors does not change
            // other views that share the same drawable resource.
            mutate()
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = model.colorIntArray
        }

        // A long name is shown only when exactly one side is decorated. For example, left only
        // gives the left team's displayNameLong, while both sides or neither give null, which
        // hides the label.
        val longTeamName = when {
            model.decorateWithLeftTeam && model.decorateWithRightTeam -> null
            model.decorateWithLeftTeam -> model.eventInfo.leftTeam.displayNameLong
            model.decorateWithRightTeam -> model.eventInfo.rightTeam.displayNameLong
            else -> null
        }

        binding.teamLongName.text = longTeamName
        // Also hides the label when the chosen team's long name is an empty string.
        binding.teamLongName.visibility = if (longTeamName.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.betValue.text = model.betValue
        binding.betDescription.text = model.betDescription
        binding.insight.text = model.insight
    }

    companion object {
        private val layout = R.layout.picks_unlocked_card
        val type : Int = layout
    }
}
