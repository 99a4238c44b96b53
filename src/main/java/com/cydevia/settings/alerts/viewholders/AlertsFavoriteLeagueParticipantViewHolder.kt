/*
 * Inflates a row for a favorite team or participant in alerts settings. It picks a logo URL and an
 * image style by league, and builds a display name whose wording also depends on the league.
 * `bind` first resolves the URL, then loads or clears the image, then sets the name, and last
 * wires the click to the model's callback. Every branch resets the logo's background and image,
 * because the view may be recycled from a row of another league.
 */
package com.cydevia.settings.alerts.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.settings.alerts.model.AlertsFavoriteLeagueParticipantModel
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * Views are looked up once by id and reused on every bind.
 */
class AlertsFavoriteLeagueParticipantViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val logo: ImageView = itemView.findViewById(R.id.alert_favorite_leagueparticipant_logo)
    private val name: TextView = itemView.findViewById(R.id.alert_favorite_leagueparticipant_name)

    fun bind(favoriteTeam: AlertsFavoriteLeagueParticipantModel) {

        val leagueParticipant = favoriteTeam.leagueParticipant
        // League 29 uses a player-style image shown in a circle
        val url = when {
            // The branches are checked in order. Soccer leagues take the soccer logo lookup before
            // any other rule, so the abbreviation check below never applies to them.
            Constants.isSoccerLeague(leagueParticipant.leagueInt) -> TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueParticipant.league, leagueParticipant.cbsId)
            // For `SPORT_PGA` the image is a player picture keyed by `cbsId`, not a team logo.
            leagueParticipant.leagueInt == Constants.SPORT_PGA -> PlayerImageHelper.getPlayerImageUrl(
                leagueParticipant.leagueInt,
                leagueParticipant.cbsId,
                false
            )
            // Other leagues need a non-empty `cbsAbbrev`. Without one, `url` is null and the logo
            // is cleared below.
            !leagueParticipant.cbsAbbrev.isNullOrEmpty() -> TeamLogoHelper.getTeamLogoUrlSync(leagueParticipant.league, leagueParticipant.cbsAbbrev!!)
            else -> null
        }
        // For a null or empty URL, any pending Glide request is cancelled and the image removed.
        // Otherwise a load started for this recycled view's earlier row could still finish and
        // show the wrong logo.
        if (url.isNullOrEmpty()) {
            logo.background = null
            Glide.with(logo).clear(logo)
            logo.setImageDrawable(null)
        } else {
            // PGA images are cropped to a circle over a background drawable. All other leagues go
            // through the logo loader keyed by a league signature.
            if (leagueParticipant.leagueInt == Constants.SPORT_PGA) {
                logo.setBackgroundResource(R.drawable.bg_overview_logo)
                GlideWrapper.loadWith(itemView.context, url)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(logo)

            } else {
                // The background is cleared because a recycled view may still carry the PGA circle
                // background.
                logo.background = null
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueParticipant.league), logo, url)
            }

        }

        // College leagues prefer the medium name; some leagues get a men's or women's suffix
        name.text = when(leagueParticipant.leagueInt) {
            // For the college leagues, the medium name is used when it is non-empty and the short
            // name otherwise. Either one is wrapped in the league's format string.
            Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> if (!leagueParticipant.mediumName.isNullOrEmpty()) itemView.context.getString(R.string.alerts_team_college_football, leagueParticipant.mediumName)
                 else itemView.context.getString(R.string.alerts_team_college_football, leagueParticipant.shortName)
            Constants.SPORT_BASKETBALL_COLLEGE_M -> if (!leagueParticipant.mediumName.isNullOrEmpty()) itemView.context.getString(R.string.alerts_team_college_basketball, leagueParticipant.mediumName)
                 else itemView.context.getString(R.string.alerts_team_college_basketball, leagueParticipant.shortName)
            Constants.SPORT_BASKETBALL_COLLEGE_W -> if (!leagueParticipant.mediumName.isNullOrEmpty()) itemView.context.getString(R.string.alerts_team_college_basketball_women, leagueParticipant.mediumName)
                 else itemView.context.getString(R.string.alerts_team_college_basketball_women, leagueParticipant.shortName)
            // These tournaments wrap the full name in the men's suffix string, and the women's
            // tournaments below use the women's suffix.
            Constants.SPORT_WORLDCUP, Constants.SPORT_CONCACAFWCQ -> itemView.context.getString(R.string.team_name_suffix_men, leagueParticipant.fullName)
            Constants.SPORT_W_WORLDCUP -> itemView.context.getString(R.string.team_name_suffix_women, leagueParticipant.fullName)
            Constants.SPORT_UEFA_NATIONS_LEAGUE -> itemView.context.getString(R.string.team_name_suffix_men, leagueParticipant.fullName)
            Constants.SPORT_CONCACAF_NATIONS_LEAGUE -> itemView.context.getString(R.string.team_name_suffix_men, leagueParticipant.fullName)
            Constants.SPORT_CHLG_W -> itemView.context.getString(R.string.team_name_suffix_women, leagueParticipant.fullName)
            else -> leagueParticipant.fullName
        }


        // The listener is set on each bind so that it calls the callback of the model now bound.
        itemView.setOnClickListener {
            favoriteTeam.onAlertsFavoriteTeamClickedListener()
        }
    }

    companion object {
        private val layout = R.layout.alerts_favorite_leagueparticipant
        val type = R.layout.alerts_favorite_leagueparticipant
    }
}
