package com.cydevia.playerprofile.bio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.playerprofile.bio.ui.HeadshotModel
import com.cysario.sclib.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.player_profile_headshot.*

class HeadshotViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)),
        LayoutContainer {

    companion object {
        const val layout: Int = R.layout.player_profile_headshot
        const val type: Int = layout
    }

    override val containerView: View?
        get() = itemView

    fun bind(headshot: HeadshotModel) {
        headshot_player_name.text = headshot.playerName
        headshot_player_subtext.text = headshot.playerSubText

        // A leagueId of -1 hides picture and logo and loads no image.
        if (headshot.leagueId == -1) {
            headshot_player_picture.visibility = View.INVISIBLE
            headshot_team_logo.visibility = View.INVISIBLE
            return
        }

        val teamUrl = headshot.teamLogoImageUrl
        // A team logo takes precedence over the player photo.
        if (teamUrl != null) {
            headshot_team_logo.visibility = View.VISIBLE
            headshot_player_picture.visibility = View.INVISIBLE
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(Constants.leagueDescFromId(headshot.leagueId)),
                    headshot_team_logo, teamUrl)
        } else {

            // Soccer and college leagues without a team logo show neither image.
            if (Constants.isSoccerLeague(headshot.leagueId) || Constants.isCollegeLeague(headshot.leagueId)) {
                headshot_player_picture.visibility = View.INVISIBLE
                headshot_team_logo.visibility = View.INVISIBLE

            } else {
                headshot_player_picture.visibility = View.VISIBLE
                headshot_team_logo.visibility = View.INVISIBLE

                // The no_player_image placeholder shows until the photo has loaded.
                GlideWrapper.loadWith(
                    itemView.context, headshot.playerImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.no_player_image))
                    .into(headshot_player_picture)

                // GONE rather than INVISIBLE, so a missing flag takes no layout space.
                if (headshot.playerCountryImageUrl.isNullOrEmpty()) {
                    headshot_flag.visibility = View.GONE
                } else {
                    GlideWrapper.loadWith(
                        itemView.context,
                        headshot.playerCountryImageUrl
                    )
                        .into(headshot_flag)
                    headshot_flag.visibility = View.VISIBLE
                }
            }
        }
    }
}
