/*
 * Shows one followed team as a tinted card with a logo loaded through Glide. It falls back to an
 * icon and a text label when there is no logo URL or the load fails. bind stores the model first,
 * clears what a recycled row left behind, tints the card and then starts the load. The Glide
 * callbacks compare the bound team's cbsId with the one captured when the load started, so a late
 * result for an earlier team is dropped. Taps on the card go to the listener with the bound team,
 * module name and location.
 */
package com.cydevia.leaguesections.home.following.ui.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.ftue.teams.ui.viewholder.TeamViewHolderHelper
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsTeamUiModel
import com.cydevia.leaguesections.home.following.ui.model.OnHomeFavoriteTeamsClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabTeamItemBinding

class FavoriteTeamsTeamViewHolder(
    parent: ViewGroup,
    onHomeFavoriteTeamsClickListener: OnHomeFavoriteTeamsClickListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MoreTabTeamItemBinding.bind(itemView)

    private var boundModel: FavoriteTeamsTeamUiModel? = null

    init {
        binding.moreTabTeamCard.setOnClickListener {
            boundModel?.let {
                onHomeFavoriteTeamsClickListener.onTeamItemClicked(
                    it.team,
                    it.moduleName,
                    it.moduleLocation,
                )
            }
        }
    }

    fun bind(model: FavoriteTeamsTeamUiModel) {
        // This must be set before the load starts, because the Glide callbacks read boundModel to
        // decide whether their result still applies.
        boundModel = model

        val team = model.team

        // Both are reset because bindNoLogo may have left a fallback image and a color filter on
        // this recycled view, which would otherwise show for the new team.
        binding.moreTabTeamLogo.setImageDrawable(null)
        binding.moreTabTeamLogo.colorFilter = null

        binding.moreTabTeamDescription.setTextOrGone(team.description)

        // The team's own color wins. Only when teamColor is null does the card get the theme
        // accent color, since let returns the non-null Unit from setTint.
        team.teamColor?.let { teamColor ->
            DrawableCompat.setTint(
                binding.moreTabTeamCard.background,
                teamColor,
            )
        } ?: DrawableCompat.setTint(
            binding.moreTabTeamCard.background,
            ArrowheadThemeUtils.getAccentColor(itemView.context),
        )

        // Only flow into image logic if a logo is there.
        if (team.logoUrl == null) {
            bindNoLogo(team)
        } else {
            // The float dimension is truncated to whole pixels and used as both the width and the
            // height of the Glide target.
            val dimension = itemView.resources.getDimension(R.dimen.more_tab_teams_logo_size).toInt()
            GlideLogoWrapper.loadBitmapWith(
                itemView.context,
                VersionLeagueSignature(team.league),
                team.logoUrl,
                RequestOptions(),
            ).into(
                object : CustomTarget<Bitmap?>(dimension, dimension) {
                    // Ensure this is the right team
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?,
                    ) {
                        // Suppose the holder is rebound from team A to team B before A's bitmap
                        // arrives. Then boundCbsId holds B's id, the ids differ, and A's bitmap is
                        // ignored.
                        val boundCbsId = boundModel?.team?.cbsId
                        if (boundCbsId == team.cbsId) {
                            binding.moreTabTeamLogo.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // NO-OP
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Ensure this is the right team
                        val boundCbsId = boundModel?.team?.cbsId
                        // This is the same stale check as on success, so only the team that is
                        // still bound gets the fallback.
                        if (boundCbsId == team.cbsId) {
                            bindNoLogo(team)
                        }
                    }
                },
            )
        }
    }

    private fun bindNoLogo(model: MoreTeamItemModel) {
        // Without a fallbackDrawable, the logo stays empty because bind cleared it. The label step
        // below runs either way.
        model.fallbackDrawable?.let {
            binding.moreTabTeamLogo.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.dynamic_icon_primary,
                ),
            )
            binding.moreTabTeamLogo.setImageResource(it)
        }
        // This label size comes from a different dimension resource than the Glide logo size and
        // is read directly in pixels.
        val dimension = binding.moreTabTeamLogo.context.resources.getDimensionPixelSize(
            R.dimen.ftue_team_bottom_tray_generic_logo,
        )
        // The label text is modifiedCollegeLabel when it is non-empty, otherwise shortName,
        // otherwise an empty string. For example, an empty college label with shortName present
        // gives shortName.
        TeamViewHolderHelper.showLogoLabel(
            binding.moreTabTeamLogo,
            binding.moreTabTeamDescription,
            model.modifiedCollegeLabel?.takeIf { it.isNotEmpty() } ?: model.shortName ?: "",
            dimension,

        )
    }

    companion object {
        private val layout = R.layout.more_tab_team_item
        val type = layout
    }
}
