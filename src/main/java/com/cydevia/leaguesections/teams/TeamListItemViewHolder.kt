/*
 * View holder for one team row that inflates list_item_team and fills its name, subname, logo and
 * favorite star from a TeamListItemUiModel. Click listeners are set once in init and read the
 * model stored by the latest bindData, so a tap always reports the row currently shown. bindData
 * clears the row first so a recycled view keeps no old text, logo or star. The subname and star
 * views are nullable bindings and are skipped when absent.
 */
package com.cydevia.leaguesections.teams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ListItemTeamBinding

class TeamListItemViewHolder(parent: ViewGroup, private val selectedHandler: TeamSelectedHandler?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = ListItemTeamBinding.bind(itemView)
    /**
     * Null until the first bind and briefly during clear, when clicks do nothing.
     */
    private var uiModel: TeamListItemUiModel? = null

    init {
        itemView.setOnClickListener {
            safeLet(selectedHandler, uiModel) { handler, model ->
                handler.onSelectTeam(model)
            }
        }

        // adapterPosition is passed so the handler can find the row to refresh.
        binding.favoriteTeamIcon?.setOnClickListener {
            safeLet(selectedHandler, uiModel) { handler, model ->
                handler.onSelectFavorite(model, adapterPosition)
            }
        }
    }

    fun bindData(vm: TeamListItemUiModel) {
        clear()
        uiModel = vm

        if (vm.teamName != null) {
            binding.teamName.text = vm.teamName
            binding.teamName.visibility = View.VISIBLE
        } else {
            binding.teamName.visibility = View.GONE
        }

        binding.teamSubname?.run {
            if (vm.teamSubname != null) {
                text = vm.teamSubname
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        if (vm.useLogo()) {
            binding.teamLogo.visibility = View.VISIBLE
            safeLet(vm.teamAbbr, vm.teamCbsId) { teamAbbr, teamCbsId ->
                val leagueDesc = Constants.leagueDescFromId(vm.leagueId)
                // Soccer logos are looked up by team id, other leagues by abbreviation.
                val logoUrl = if (Constants.isSoccerLeague(leagueDesc)) {
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, teamCbsId)
                } else {
                    TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, teamAbbr)
                }

                // An empty URL leaves the logo blank, since clear already removed the old image.
                if (logoUrl!!.isNotEmpty()) {
                    val signature = VersionLeagueSignature(leagueDesc)
                    GlideLogoWrapper.loadLogo(signature, binding.teamLogo, logoUrl)
                }
            }
        } else {
            binding.teamLogo.visibility = View.GONE
        }

        binding.favoriteTeamIcon?.run {
            setImageResource(if (vm.isFavoriteTeam) R.drawable.star_on else R.drawable.star_off)
        }
    }

    private fun clear() {
        uiModel = null
        binding.teamName.text = null
        binding.teamSubname?.run {
            text = null
            visibility = View.GONE
        }
        binding.teamLogo.setImageDrawable(null)
        binding.teamLogo.visibility = View.GONE
        binding.favoriteTeamIcon?.run {
            setImageResource(R.drawable.star_off)
        }
    }

    companion object {
        private val layout = R.layout.list_item_team
        /**
         * Same value as the layout, used by the adapter as the view type.
         */
        val type = R.layout.list_item_team
    }

}
