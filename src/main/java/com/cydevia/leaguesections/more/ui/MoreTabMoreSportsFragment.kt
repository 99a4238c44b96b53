/*
 * Shows the lower-priority sports in a list under its own app bar and opens the arena screen for a
 * tapped sport. The list comes from a MoreViewModel shared across the main_more navigation graph
 * and is observed for the life of each view. The same view model carries a flag set in onPause and
 * read in onResume, so screen-view tracking fires on real visits but not after a configuration
 * change.
 */
package com.cydevia.leaguesections.more.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.arenapage.ArenaFragment
import com.cydevia.common.ViewGuidProvider
import com.cydevia.leaguesections.more.ui.adapters.MoreTabMoreSportsAdapter
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.viewmodels.MoreViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData
import com.google.android.material.appbar.MaterialToolbar
import com.cysario.sclib.R

class MoreTabMoreSportsFragment : Fragment() {

    private val moreViewModel: MoreViewModel by navGraphViewModels(R.id.main_more)

    /**
     * Built once per fragment instance and reused across view recreations; the click listener
     * looks up the NavController only when a tap happens, so creating it before any view exists
     * works.
     */
    private val adapter = MoreTabMoreSportsAdapter(getSportItemClickedListener())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more_tab_more_sports_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()

        requireView().findViewById<RecyclerView>(R.id.more_sports_recycler_view).adapter = adapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        moreViewModel.lowPrioritySports.observe(viewLifecycleOwner, Observer {
            adapter.list = it
        })
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        if (!moreViewModel.isChangingConfiguration) {
            OmnitureData.newInstance("navigation - more sports", null).trackState()
        }

        // Cleared after each resume so that only the resume directly following a
        // configuration-change pause skips tracking.
        moreViewModel.isChangingConfiguration = false
    }

    override fun onPause() {
        super.onPause()

        activity?.let { moreViewModel.isChangingConfiguration = it.isChangingConfigurations }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let go of the destroyed
        // RecyclerView.
        view?.findViewById<RecyclerView>(R.id.more_sports_recycler_view)?.adapter = null
        super.onDestroyView()
    }

    private fun setupAppBar() {
        val appBarLarge = activity as? AppCompatActivity
        appBarLarge?.apply {
            setSupportActionBar(findViewById<MaterialToolbar>(R.id.more_sports_toolbar))
            // Get the NavController
            // Change the title of appbar
            // Diplay back Arrow
            setupActionBarWithNavController(findNavController())
            supportActionBar?.let {
                it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun getSportItemClickedListener(): MoreSportItemClickListener {
        return object : MoreSportItemClickListener {
            override fun onSportItemClicked(sport: MoreSportItemModel) {
                // If no navigation spec can be built for the sport's id, the tap does nothing.
                val navSpec = NavigationSpec2.build(sport.id) ?: return
                findNavController().navigate(R.id.action_more_sports_to_arena, ArenaFragment.buildArgs(navSpec))
            }
        }
    }
}
