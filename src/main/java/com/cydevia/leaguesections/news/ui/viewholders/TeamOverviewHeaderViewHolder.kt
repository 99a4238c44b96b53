/*
 * Binds one team's header row in a RecyclerView: the team logo, name, record, rank and a favorite
 * star. The logo loads through GlideLogoWrapper, using a signature built from the team's league.
 * If there is no URL or the load fails, a lazily inflated placeholder shows the first letter of
 * the team name instead. The root view's tag is set to the team id on each bind, so Glide
 * callbacks that finish after the holder has been recycled can tell they are stale. Clicks on the
 * row and on the star read the bound model at click time and pass its data to the selection
 * listener.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.TeamOverviewListItem
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.TeamOverviewHeaderBinding

class TeamOverviewHeaderViewHolder(parent: ViewGroup, teamsOverviewSelectionListener: INewsTeamOverviewSelectionListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: TeamOverviewHeaderBinding
    /**
     * Stays null until the first time showGenericLogo inflates the stub. It is then kept, because
     * a ViewStub can only be inflated once.
     */
    private var noLogoBinding: GenericTeamLogoContainerBinding? = null
    /**
     * Both click listeners read this field when a click happens, so they always report the most
     * recently bound item. Before the first bind it is null and clicks do nothing.
     */
    private var boundModel: TeamOverviewListItem? = null

    // The root view's tag holds the team id of the model currently shown by this holder
    private fun isBoundToModel(teamCardModel: TeamOverviewListItem): Boolean {
        val tag = binding.getRoot().getTag()
        return teamCardModel.teamId == tag
    }

    /**
     * INVISIBLE keeps the logo's layout space for the placeholder. For example, "Lakers" shows
     * "L", and an empty name shows empty text.
     */
    private fun showGenericLogo(teamCardModel: TeamOverviewListItem) {
        binding!!.teamOverviewTeamLogo.visibility = View.INVISIBLE
        if (noLogoBinding == null) {
            noLogoBinding = GenericTeamLogoContainerBinding.bind(binding!!.noTeamLogoStub.inflate())
        }
        if (noLogoBinding != null) {
            noLogoBinding!!.root.visibility = View.VISIBLE
            if (teamCardModel.teamName.length > 0) {
                noLogoBinding!!.genericLogoDefaultAbbrv.text = teamCardModel.teamName[0].toString()
            } else {
                noLogoBinding!!.genericLogoDefaultAbbrv.text = ""
            }
            noLogoBinding!!.genericLogoDefaultAbbrv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
        }
    }

    init {
        binding = TeamOverviewHeaderBinding.bind(itemView)
        // The row click sends teamFullName, while the star click below sends the shorter teamName.
        binding!!.root.setOnClickListener(View.OnClickListener {
            boundModel?.let {
                if (teamsOverviewSelectionListener != null) {
                    teamsOverviewSelectionListener.onTeamClicked(
                            it.teamId,
                            it.teamFullName, Constants.leagueDescFromId(it.teamLeagueInt)
                    )
                }
            }
        })
        binding!!.teamOverviewTeamStar.setOnClickListener(View.OnClickListener {
            boundModel?.let {
                if (teamsOverviewSelectionListener != null) {
                    teamsOverviewSelectionListener.onFavoriteClicked(
                            it.teamId, it.teamName,
                            Constants.leagueDescFromId(it.teamLeagueInt)
                    )
                }

            }
        })
    }

    /**
     * Holders are recycled, so each bind first undoes any placeholder state left over from a
     * previous item before it loads the new logo.
     */
    fun bind(teamCardModel: TeamOverviewListItem) {
        boundModel = teamCardModel
        // The tag must be set before the Glide request starts, because both callbacks compare
        // against it through isBoundToModel.
        binding.getRoot().setTag(teamCardModel.teamId)
        binding.teamOverviewTeamLogo.visibility = View.VISIBLE
        if (noLogoBinding != null && noLogoBinding!!.root != null) {
            noLogoBinding!!.root.visibility = View.GONE
        }
        val logoUrl = teamCardModel.teamLogoUrl
        if (logoUrl != null) {
            GlideLogoWrapper.loadLogo(
                    VersionLeagueSignature(
                            teamCardModel.teamLeagueInt
                    ), binding.teamOverviewTeamLogo, logoUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                ): Boolean {
                    // If the holder was rebound to another team while the load was running, the
                    // failure is ignored so it does not replace the newer item's logo.
                    if (isBoundToModel(teamCardModel)) {
                        showGenericLogo(teamCardModel)
                    }
                    // Returning true tells Glide the event was handled, so Glide does not update
                    // the target itself.
                    return true
                }

                override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                ): Boolean {
                    // The drawable is applied by hand only while this holder still shows the same
                    // team.
                    if (isBoundToModel(teamCardModel)) {
                        binding!!.teamOverviewTeamLogo.setImageDrawable(resource)
                    }
                    return true
                }
            })
        } else {
            showGenericLogo(teamCardModel)
        }
        binding!!.teamOverviewTeamName.text = teamCardModel.teamName
        binding!!.teamOverviewTeamRecord.text = teamCardModel.teamInfo
        binding!!.rank.setTextOrGone(teamCardModel.rank)
        // The star appears only in preview state, and its selected state reflects isFavorite.
        if (teamCardModel.isPreviewState) {
            binding!!.teamOverviewTeamStar.isSelected = teamCardModel.isFavorite
            binding!!.teamOverviewTeamStar.visibility = View.VISIBLE
        } else {
            binding!!.teamOverviewTeamStar.visibility = View.GONE
        }
    }

    companion object {
        private val layout: Int = R.layout.team_overview_header
        /**
         * Equals the inflated layout id, so the layout resource doubles as this row's view type.
         */
        val type: Int = R.layout.team_overview_header
    }
}
