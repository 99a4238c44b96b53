/*
 * Draws a league header row in the onboarding list: its title, a league icon and an arrow whose
 * vertical flip shows whether the league is expanded. onBind does a full bind and records the
 * item, while onBindArrowState refreshes only the arrow. A tap re-applies the arrow from the item
 * last passed to onBind, then hands that item to the listener, which is left to change its state.
 */
package com.cydevia.onboarding.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.glide.GlideWrapper
import com.cydevia.onboarding.ui.model.AddTeamsClickListener
import com.cydevia.onboarding.ui.model.LeaguesHeaderItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.OnboardingLeaguesHeaderBinding


class LeaguesHeaderHolder(parent: ViewGroup, addTeamsClickListener: AddTeamsClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private var boundHeaderItem: LeaguesHeaderItem? = null

    init {
        itemView.setOnClickListener {
            // Null until the first onBind, so a tap before any bind does nothing.
            boundHeaderItem?.let {
                setRightArrow(it)
                addTeamsClickListener.onHeaderClicked(it)
            }
        }
    }

    fun onBind(item: LeaguesHeaderItem) {
        boundHeaderItem = item

        binding.onboardingLeagueHeaderText.text = item.title

        if(Constants.isSoccerLeague(item.leagueInt)){
            binding.onboardingLeagueHeaderIcon.setImageResource(R.drawable.onboarding_ic_soccer)
        } else{
            // Non-soccer leagues use the logo drawn for the current theme.
            val logoUrl = if (Configuration.isDarkTheme()) {
                item.logoOnDark
            } else {
                item.logoOnLight
            }
            // A missing URL clears the icon so a recycled row cannot show another league's logo.
            logoUrl?.let {
                GlideWrapper.loadWith(itemView.context, it)
                    .into(binding.onboardingLeagueHeaderIcon) ?:
                binding.onboardingLeagueHeaderIcon.setImageDrawable(null)
            } ?: binding.onboardingLeagueHeaderIcon.setImageDrawable(null)
        }
        setRightArrow(item)
    }

    fun onBindArrowState(item: LeaguesHeaderItem) {
        itemView.tag = item
        setRightArrow(item)
    }

    private fun setRightArrow(item: LeaguesHeaderItem) {
        binding.onboardingLeagueHeaderRightIcon.scaleY = if (item.expanded) 1f else -1f
    }

    /**
     * Declared after the init block, so it is initialized later; init may use it only inside the
     * click lambda, which runs on a tap.
     */
    private val binding = OnboardingLeaguesHeaderBinding.bind(itemView)

    companion object {
        /**
         * The layout resource id doubles as the adapter binding.view type.
         */
        val viewType: Int
            get() = layout

        private val layout: Int
            get() = R.layout.onboarding_leagues_header
    }
}
