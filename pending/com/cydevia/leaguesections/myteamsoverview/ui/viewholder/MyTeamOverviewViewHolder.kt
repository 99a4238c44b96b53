/*
 * Binds one followed team's summary card. bind records the team ID and league description for the
 * click handler, fills in the name, record and team background, shows or hides the college league
 * line, and loads the team logo with padding and shadow transforms. The click listener set in init
 * passes the stored pair to the selection listener through safeLet, so it depends on bind having
 * run. The transforms are built once per holder from integer resources and reused on every bind.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.glide.transforms.PaddingTransform
import com.cydevia.glide.transforms.ShadowTransform
import com.cydevia.leaguesections.myteamsoverview.ui.TeamsOverviewSelectionListener
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamOverview
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R

import com.cysario.sclib.databinding.MyTeamsOverviewBinding

class MyTeamOverviewViewHolder(parent: ViewGroup, val teamsOverviewSelectionListener: TeamsOverviewSelectionListener
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MyTeamsOverviewBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            safeLet(teamCbsId, teamLeague) { teamId, teamLeague ->
                teamsOverviewSelectionListener.onTeamClicked(teamId, teamLeague)
            }
        }
    }

    /**
     * Set by bind and null until then; the click handler reads them when a click happens, not at
     * construction.
     */
    private var teamCbsId: String? = null
    private var teamLeague: String? = null

    fun bind(model: MyTeamOverview) {
        teamCbsId = model.teamId
        teamLeague = Constants.leagueDescFromId(model.teamLeagueInt)

        with(itemView) {
            binding.myteamsOverviewTeamName.text = model.teamName
            binding.myteamsOverviewTeamRecord.text = model.teamInfo
            binding.myteamsOverviewTeamBackgroundView.setTeamInfo(model.teamPrimaryColor, model.teamSecondaryColor, model.teamVerticalName, false, 1, 0)

            // Both branches set visibility, so a recycled holder never keeps the line from a
            // previous team that had a college league name.
            if (model.collegeLeagueName != null) {
                binding.myteamsOverviewCollegeLeagueNameOrSoccerGender.visibility = View.VISIBLE
                binding.myteamsOverviewCollegeLeagueNameOrSoccerGender.text = model.collegeLeagueName
            } else {
                binding.myteamsOverviewCollegeLeagueNameOrSoccerGender.visibility = View.GONE
            }

            model.teamLogoUrl?.let {
                val requestOptions = RequestOptions()
                // transform() also applies to requestOptions itself, which is passed to the loader below
                val transformedOptions = requestOptions.transform(paddingTransform, shadowTransformSE)
                // The request also carries a VersionLeagueSignature built from the league
                // description that was just computed.
                GlideLogoWrapper.loadBitmapWith(
                    itemView.context,
                    VersionLeagueSignature(teamLeague),
                    it,
                    requestOptions
                )
                    .apply(transformedOptions)
                    .into(binding.myteamsOverviewTeamLogo)
            } ?: run {
                // With no logo URL the image is cleared, so a recycled holder does not keep
                // showing the previous team's logo.
                binding.myteamsOverviewTeamLogo.setImageDrawable(null)
            }

        }
    }

    companion object {
        private val layout = R.layout.my_teams_overview

        @JvmField
        val type = layout
    }

    /**
     * These initializers run during construction in declaration order, after binding and before
     * any bind call, so blurRadius exists before the shadow transform reads it; one value sets
     * both blur radius and elevation.
     */
    private val blurRadius = itemView.context.resources.getInteger(R.integer.team_logo_shadow_blur_radius).toFloat()
    private val shadowTransformSE = ShadowTransform.Builder()
        .setBlurRadius(blurRadius)
        .setElevation(blurRadius)
        .setDirection(7)
        .build()
    private val paddingTransform = PaddingTransform(itemView.context.resources.getInteger(R.integer.team_logo_shadow_padding))
}
