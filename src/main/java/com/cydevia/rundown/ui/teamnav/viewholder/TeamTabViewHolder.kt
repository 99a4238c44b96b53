/*
 * Inflates one team tab and fills it from a TeamTab: name, league logo, an optional short label, a
 * round video thumbnail or team-color fill, a status ring and half opacity when unselected. bind
 * copies the team id and selection flag into the holder, so the click listener can report the tab
 * without holding the model. That listener is set once in the constructor.
 */
package com.cydevia.rundown.ui.teamnav.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.rundown.ui.teamnav.model.OnRundownTabSelectedListener
import com.cydevia.rundown.ui.teamnav.model.TeamTab
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RundownTabElementsBinding

/**
 * Rundown Tab ViewHolder
 * This is the viewholder for the individual tab on the tab rows.
 */
class TeamTabViewHolder(parent: ViewGroup, private val onRundownTabSelectedListener: OnRundownTabSelectedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var binding = RundownTabElementsBinding.bind(itemView)

    // ViewHolder must have access to it's team id and selected state
    private var cbsId: String? = null
    private var isSelected = false

    companion object {
        private val layout = R.layout.rundown_team_tab
        val type = R.layout.rundown_team_tab
    }

    init {
        itemView.setOnClickListener {
            // Only send the listener if the tab is not selected and has a non-empty cbsId
            val cbsId = cbsId
            // Copying the field into a local keeps the smart cast to non-null valid. Before the
            // first bind cbsId is null, so the tap is dropped.
            if (!isSelected && !cbsId.isNullOrEmpty()) {
                onRundownTabSelectedListener.onTeamTabSelected(cbsId, true)
            }
        }
    }

    fun bind(model: TeamTab) {
        cbsId = model.cbsId
        isSelected = model.isTabSelected()

        binding.rundownPromoTeamName.text = model.teamName
        val mediaDescriptor = Constants.leagueDescFromId(model.leagueInt)
        // The same league descriptor that TeamTab used to build logoUrl also builds the signature
        // passed with the logo load.
        val signature = VersionLeagueSignature(mediaDescriptor)
        GlideLogoWrapper.loadLogo(signature, binding.rundownPromoTeamLogo, model.logoUrl)
        bindCollegeIndicator(model)

        // video thumbnail
        binding.rundownPromoThumbGradient.visibility = View.GONE

        // An empty string counts as no thumbnail, like null. The image is cleared so a reused
        // holder does not keep the previous team's picture.
        if (model.thumbnailUrl.isNullOrEmpty()) {
            // no thumbnail, tint the empty circle with the team color
            binding.rundownPromoThumb.setImageDrawable(null)
            // The tint is applied only when the color string parses, and teamColor is empty when
            // the team has no primary color.
            Utils.getNullableColorFromHexString(model.teamColor)?.let { binding.rundownPromoThumb.background.setTint(it) }
        } else {
            // CircleCrop rounds the loaded image to fit the thumbnail circle.
            GlideWrapper
                .loadWith(this.itemView.context, model.thumbnailUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.rundownPromoThumb)
        }

        // have unwatched videos?
        if (model.rundownTeamPage.hasUnwatchedVideos()) {
            // The ring drawable depends only on whether the page has unwatched videos, not on tab
            // selection; selection only changes its alpha below.
            binding.rundownStatusRing.background = ContextCompat.getDrawable(itemView.context, R.drawable.rundown_item_status_ring)
        } else {
            binding.rundownStatusRing.background = ContextCompat.getDrawable(itemView.context, R.drawable.rundown_item_status_ring_deselected)
        }

        // If selected tab set as opaque else tab deselected and set alpha to .5
        if (isSelected) {
            binding.rundownPromoThumb.alpha = 1f
            binding.rundownPromoTeamName.alpha = 1f
            binding.rundownPromoTeamCollegeLabel.alpha = 1f
            binding.rundownPromoTeamLogo.alpha = 1f
            binding.rundownStatusRing.alpha = 1f
        } else {
            binding.rundownPromoThumb.alpha = .5f
            binding.rundownPromoTeamName.alpha = .5f
            binding.rundownPromoTeamCollegeLabel.alpha = .5f
            binding.rundownStatusRing.alpha = .5f
            binding.rundownPromoTeamLogo.alpha = .5f
        }
    }

    /**
     * Shows the label for college leagues, World Cup leagues and one further league id, with the
     * text chosen per league; every other league gets the label hidden.
     */
    private fun bindCollegeIndicator(model: TeamTab) {
        if (model.isCollege || model.isWorldCupLeague || 3117132 == model.leagueInt) {
            binding.rundownPromoTeamCollegeLabel.visibility = View.VISIBLE
            when (model.leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> binding.rundownPromoTeamCollegeLabel.setText(R.string.team_ncaa_football_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_M -> binding.rundownPromoTeamCollegeLabel.setText(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                Constants.SPORT_BASKETBALL_COLLEGE_W -> binding.rundownPromoTeamCollegeLabel.setText(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                Constants.SPORT_WORLDCUP -> binding.rundownPromoTeamCollegeLabel.text = itemView.context.getString(R.string.suffix_men)
                // Both women's leagues share the same suffix string.
                Constants.SPORT_W_WORLDCUP, Constants.SPORT_CHLG_W -> binding.rundownPromoTeamCollegeLabel.text = itemView.context.getString(R.string.suffix_women)
                else -> {
                    // With diagnostics enabled, a league that passes the outer check but has no
                    // case here throws. Otherwise the label is just hidden.
                    if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Missing college label")
                    binding.rundownPromoTeamCollegeLabel.visibility = View.GONE
                }
            }
        } else {
            binding.rundownPromoTeamCollegeLabel.visibility = View.GONE
        }
    }

}
