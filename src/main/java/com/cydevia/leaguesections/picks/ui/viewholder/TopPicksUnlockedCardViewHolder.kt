/*
 * Inflates one unlocked top-picks card in a RecyclerView and fills it from the model. The init
 * block sets the card width once and installs a click listener. bind stores the model in card and
 * copies its event info, pill, team logos, gradient colours, team name and bet texts into the
 * views. Clicks report the card bound last, so nothing is sent before the first bind.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Key
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.picks.ui.model.TopPicksCardListener
import com.cydevia.leaguesections.picks.ui.model.TopPicksUnlockedTabCard
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TopPicksUnlockedCardBinding

class TopPicksUnlockedCardViewHolder (
    parent: ViewGroup,
    val topPicksCardListener: TopPicksCardListener?,
    isHorizontallyScrolling: Boolean = false
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = TopPicksUnlockedCardBinding.bind(itemView)

    private var card: TopPicksUnlockedTabCard? = null

    init {
        // Horizontal lists get a fixed width from a dimension resource; otherwise the card fills
        // its parent. Neither width is set if the inflated view has no layout params.
        if (isHorizontallyScrolling) {
            itemView.layoutParams?.width = itemView.resources.getDimensionPixelSize(R.dimen.top_picks_card_horizontal_width)
        } else {
            itemView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        itemView.setOnClickListener {
            // card is null until bind runs, so earlier clicks are dropped; layoutPosition is read
            // when the click happens, not when the card is bound.
            card?.run { topPicksCardListener?.onPicksCardClicked(this, layoutPosition) }
        }
    }

    fun bind(model: TopPicksUnlockedTabCard) {
        card = model

        binding.eventInfo.setEventInfo(model.eventInfo)
        binding.edgePill.setPillInfo(model.pillInfo)

        // Left team logo
        val leftLogo = model.eventInfo.leftTeam.logoUrl
        // A missing URL clears the image so a recycled holder does not keep the previous card's
        // logo; the league signature is passed to Glide as the load's Key.
        if (leftLogo != null) {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(model.eventInfo.leagueInt) as Key,
                binding.leftTeamBigLogo,
                leftLogo
            )
        } else {
            binding.leftTeamBigLogo.setImageDrawable(null)
        }
        binding.leftTeamBigLogo.visibility = if (model.decorateWithLeftTeam) View.VISIBLE else View.GONE

        // Right team logo
        val rightLogo = model.eventInfo.rightTeam.logoUrl
        if (rightLogo != null) {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(model.eventInfo.leagueInt) as Key,
                binding.rightTeamBigLogo,
                rightLogo
            )
        } else {
            binding.rightTeamBigLogo.setImageDrawable(null)
        }
        binding.rightTeamBigLogo.visibility = if (model.decorateWithRightTeam) View.VISIBLE else View.GONE

        // Color bar gradient
        val background = binding.colorBar.drawable
        if (background is GradientDrawable) {
            // mutate keeps the new colours from leaking into other views that share this
            // drawable's state.
            background.mutate()
            background.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            background.colors = model.colorIntArray
        }

        // Team long name
        val teamLongName = when {
            // A long name appears only when exactly one side is decorated; both sides or neither
            // give null, which hides the view.
            model.decorateWithLeftTeam && model.decorateWithRightTeam -> {
                null
            }
            model.decorateWithLeftTeam -> {
                model.eventInfo.leftTeam.displayNameLong
            }
            model.decorateWithRightTeam -> {
                model.eventInfo.rightTeam.displayNameLong
            }
            else -> null
        }
        binding.teamLongName.apply {
            setText(teamLongName)
            // An empty name hides the view just as null does.
            visibility = if (teamLongName == null || teamLongName.isEmpty()) View.GONE else View.VISIBLE
        }

        // Bet Value
        binding.betValue.text = model.betValue

        // Bet Description
        binding.betDescription.text = model.betDescription

        // Insight
        binding.insight.text = model.insight
    }

    companion object {
        private val layout = R.layout.top_picks_unlocked_card
        /**
         * The view type is the layout resource id itself.
         */
        val type = layout
    }
}
