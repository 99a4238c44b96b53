/*
 * Binds a team row in the onboarding list: a team logo, a league label, the team name and a star
 * that toggles the team's selection. The checkbox's isEnabled flag holds the selected state, and
 * setFavoriteStarState turns it into the star drawable. Each onBind replaces the row's click
 * listener, so a tap reports the item currently bound together with its new state.
 */
package com.cydevia.onboarding.ui.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.onboarding.ui.model.ITeamClickedListener
import com.cydevia.onboarding.ui.model.LeaguesTeamItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.OnboardingLeaguesTeamsBinding


class LeaguesTeamHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = OnboardingLeaguesTeamsBinding.bind(itemView)

    fun onBind(item: LeaguesTeamItem, checkedState: Boolean, addTeamsClickListener: ITeamClickedListener) {
        val league = item.team.league
        val cbsAbbrev = item.team.cbsAbbrev
        val cbsId = item.team.cbsId
        // With no league code the pending image load is cancelled and the icon cleared, so a
        // recycled row shows no stale logo.
        if (!TextUtils.isEmpty(league)) {

            // Soccer logos are looked up by cbsId and other logos by cbsAbbrev; a null id becomes
            // an empty string.
            val url: String = if (Constants.isSoccerLeague(Constants.leagueFromCode(league))) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(league.toString(), cbsId ?: "")
            } else {
                TeamLogoHelper.getTeamLogoUrlSync(league.toString(), cbsAbbrev ?: "")
            }

            // A signature built from the league code is passed along with the URL to the logo
            // loader.
            val signature = VersionLeagueSignature(league)

            GlideLogoWrapper.loadLogo(signature, binding.onboardingLeagueTeamIcon, url)
        } else {
            Glide.with(binding.onboardingLeagueTeamIcon).clear(binding.onboardingLeagueTeamIcon)
            binding.onboardingLeagueTeamIcon.setImageDrawable(null)
        }

        // Codes that map to 1 and 5 get NCAA labels, soccer leagues share one label, and any other
        // code is shown uppercased, so "abc" reads "ABC".
        val showAbbrev: String? = when (val leagueInt = Constants.leagueFromCode(item.team.league)) {
            1 -> SportCaster.getInstance().getString(R.string.ncaa_football)
            5 -> SportCaster.getInstance().getString(R.string.ncaa_basketball)
            else -> if (Constants.isSoccerLeague(leagueInt)) {
                SportCaster.getInstance().getString(R.string.lbl_soccer)
            } else {
                item.team.league?.uppercase()
            }
        }
        binding.onboardingLeagueText.text = showAbbrev

        binding.onboardingLeagueTeamText.text = item.displayName
        if (item.showLeague) {
            binding.onboardingLeagueText.visibility = View.VISIBLE
        } else {
            binding.onboardingLeagueText.visibility = View.GONE
        }

        // Set from checkedState, so a rebind overrides any toggle that the adapter's data has not
        // recorded.
        binding.onboardingLeagueTeamCheckBox.isEnabled = checkedState
        setFavoriteStarState()

        itemView.setOnClickListener {
            // The listener receives the state after the flip, e.g. true when an unselected team is
            // tapped.
            binding.onboardingLeagueTeamCheckBox.isEnabled = !binding.onboardingLeagueTeamCheckBox.isEnabled
            setFavoriteStarState()
            addTeamsClickListener.onTeamClicked(item, binding.onboardingLeagueTeamCheckBox.isEnabled)
        }
    }

    private fun setFavoriteStarState() {
        binding.onboardingLeagueTeamCheckBox.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                if (binding.onboardingLeagueTeamCheckBox.isEnabled) R.drawable.ic_star_selected else R.drawable.ic_star_unselected))
    }

    companion object {
        val viewType: Int
            get() = layout

        private val layout: Int
            get() = R.layout.onboarding_leagues_teams
    }
}
