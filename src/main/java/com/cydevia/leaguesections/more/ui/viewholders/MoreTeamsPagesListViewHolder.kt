/*
 * Hosts a ViewPager2 of team pages with a TabLayout of page dots, and keeps the shown page in sync
 * with the bound MoreTeamsPagesList in both directions. bind pushes the model's pages and stored
 * page into the pager. The page callback writes the user's swipes back into model.currentPage and
 * notifies pageChangeListener. The adapter, mediator and callback are set up once per holder and
 * survive rebinds.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsSectionAdapter
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPageChangeListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPagesList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabTeamsSectionItemBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The More tab's teams pager: one page of team tiles per [MoreTeamsPagesList] page, with page dots
 * shown when there is more than one page. The page the user moved to is kept on the model, so a
 * rebind returns to it.
 */
class MoreTeamsPagesListViewHolder(
    parent: ViewGroup,
    teamItemClickListener: MoreTeamItemClickListener,
    private val pageChangeListener: MoreTeamsPageChangeListener,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_tab_teams_section_item, parent, false)) {

    private val binding = MoreTabTeamsSectionItemBinding.bind(itemView)
    private val adapter = MoreTeamsSectionAdapter(teamItemClickListener)
    /**
     * Null until the first bind, and the page callback ignores selections while it is null.
     */
    private var model: MoreTeamsPagesList? = null

    init {
        binding.moreTabTeamsViewPager.adapter = adapter
        // The tab configuration callback does nothing, so each page gets a blank tab that only
        // serves as a dot. attach() builds these tabs from the pager's adapter.
        TabLayoutMediator(binding.moreTabTeamsTabLayout, binding.moreTabTeamsViewPager) { _, _ -> }.attach()
        binding.moreTabTeamsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val current = model ?: return
                // Only a real change notifies the listener, so a selection that matches the stored
                // page, such as the one bind requests, stays silent.
                if (current.currentPage != position) {
                    current.currentPage = position
                    pageChangeListener.onPageChanged()
                }
            }
        })
    }

    fun bind(model: MoreTeamsPagesList) {
        // The model is assigned before the pager jumps, so the callback compares against this
        // model's page rather than the previous model's.
        this.model = model
        adapter.setItems(model)
        // With one page or none, the dots are hidden.
        binding.moreTabTeamsTabLayout.isVisible = model.pages.size > 1
        // smoothScroll is false, so a rebind lands on the stored page without animating through
        // the pages in between. A null currentPage leaves the pager where it is.
        model.currentPage?.let { page ->
            binding.moreTabTeamsViewPager.setCurrentItem(page, false)
        }
    }
}
