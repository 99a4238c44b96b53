/*
 * Binds one game row of a team overview list and forwards taps on it to the selection listener.
 * bind stores the game id, league and model in fields, and the click listener set up in init reads
 * them later, so a tap refers to the most recently bound game. Rows whose opponent is TBD are
 * disabled and show a generic logo. Otherwise the opponent logo is loaded through
 * GlideLogoWrapper, and a failed load or a missing URL falls back to the same generic logo
 * container.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.graphics.drawable.Drawable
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
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.myteamsoverview.ui.TeamsOverviewSelectionListener
import com.cydevia.leaguesections.myteamsoverview.ui.model.TeamRecentGameInfoModel
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MyTeamsOverviewRecentGameItemBinding

class TeamRecentGameInfoViewHolder(parent: ViewGroup,
                                   private val myTeamsOverviewSelectionListener: TeamsOverviewSelectionListener?) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MyTeamsOverviewRecentGameItemBinding.bind(itemView)
    /**
     * Set by bind and read by the click listener; null until the first bind.
     */
    private var currentTeamRecentGameModel: TeamRecentGameInfoModel? = null
    private var gameId: String? = null
    private var leagueInt: Int? = null

    companion object {
        private const val layout = R.layout.my_teams_overview_recent_game_item
        /**
         * The layout resource id doubles as the RecyclerView view type, so an adapter can use it
         * to match this holder to its layout.
         */
        const val type = layout
    }

    init {
        itemView.setOnClickListener {
            // The stored fields are handed to the lambda through SafeLet, so the listener acts on
            // whatever game was bound last rather than on values captured at construction.
            SafeLet.safeLet(gameId, leagueInt, currentTeamRecentGameModel) { id, league, model ->
                // Games without a known opponent are not clickable.
                if (!model.isOpponentTbd) {
                    myTeamsOverviewSelectionListener?.onGameClicked(id, league)
                }
            }
        }
    }

    fun bind(model: TeamRecentGameInfoModel) {
        currentTeamRecentGameModel = model
        gameId = model.gameId
        leagueInt = model.leagueInt

        binding.recentGameInfoDate.text = model.date
        binding.recentGameInfoResult.text = model.timeOrResult
        binding.recentGameInfoHomeVAway.text = model.homeOrAway

        itemView.isEnabled = !model.isOpponentTbd

        if (model.isOpponentTbd) {
            binding.recentGameInfoOpponent.text = itemView.context.getString(R.string.my_teams_tbd)

            binding.recentGameOpponentLogo.visibility = View.INVISIBLE
            binding.recentGameOpponentLogo.setImageDrawable(null)

            TeamLogoBindHelper.showGenericLogo(binding.myTeamsTbdLogoContainer, "")
        } else {
            binding.recentGameInfoOpponent.text = model.opponentName
            // The signature is built from the league description for this leagueInt and passed
            // with the URL to GlideLogoWrapper.
            val versionLeagueSignature = VersionLeagueSignature(Constants.leagueDescFromId(model.leagueInt))

            model.logoUrl?.let {
                GlideLogoWrapper.loadLogo(versionLeagueSignature, binding.recentGameOpponentLogo, it, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, imageModel: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        binding.recentGameOpponentLogo.visibility = View.INVISIBLE
                        binding.myTeamsTbdLogoContainer.root.visibility = View.VISIBLE

                        binding.recentGameOpponentLogo.setImageDrawable(null)
                        TeamLogoBindHelper.showGenericLogo(binding.myTeamsTbdLogoContainer, model.opponentName?.toString())
                        // Returning true tells Glide the listener handled the result, so Glide
                        // does not update the target itself; the image is cleared above by hand.
                        return true
                    }

                    // Inside this callback, model is Glide's request model, not the bound
                    // TeamRecentGameInfoModel, which it shadows.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        binding.recentGameOpponentLogo.visibility = View.VISIBLE
                        binding.myTeamsTbdLogoContainer.root.visibility = View.GONE

                        // Because true is returned below, this manual setImageDrawable is the only
                        // place the loaded logo reaches the view.
                        binding.recentGameOpponentLogo.setImageDrawable(resource)
                        return true
                    }
                })
            } ?: run {
                binding.recentGameOpponentLogo.visibility = View.INVISIBLE
                binding.myTeamsTbdLogoContainer.root.visibility = View.VISIBLE

                binding.recentGameOpponentLogo.setImageDrawable(null)
                TeamLogoBindHelper.showGenericLogo(binding.myTeamsTbdLogoContainer, model.opponentName?.toString())
            }
        }
    }
}
