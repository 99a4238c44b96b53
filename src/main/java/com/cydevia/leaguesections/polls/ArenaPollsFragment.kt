/*
 * Shows one tab per ranking in an arena's rankings placement and puts a PollFragment for the
 * selected tab into a child container. The view model is scoped to the parent fragment, so the
 * selected index and the configuration-change flag outlive this fragment's recreation. onAttach
 * may seed the index from the spec's placementSubId. Each NavigationManager emission then clears
 * and rebuilds the tabs and selects the stored index. The tab listener records the new index and
 * loads the matching child. onPause sets the configuration flag and onResume clears it, so a
 * rotation neither tracks state again nor swaps in a new child.
 */
package com.cydevia.leaguesections.polls

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.common.navigation.model.placements.RankingsPlacement
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.polls.ui.PollFragment
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaPollsBinding

/**
 * Key under which newInstance stores the spec and onAttach reads it back.
 */
private const val EXTRA_PARCELABLE_NAV_SPEC: String = "extraParcelableNavSpec"
private const val AD_UNIT_SECTION: String = "/rankings"

class ArenaPollsFragment : Fragment() {

    private var binding: FragmentArenaPollsBinding? = null
    private var viewModel: ArenaPollsViewModel? = null

    companion object {
        /**
         * The spec goes into the arguments bundle, so the fragment manager can rebuild the
         * fragment with the same spec after recreation.
         */
        fun newInstance(spec: NavigationSpec2): ArenaPollsFragment {
            return ArenaPollsFragment().apply {
                arguments = bundleOf(
                    EXTRA_PARCELABLE_NAV_SPEC to spec
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, no stored spec or no parent fragment, viewModel stays null and every
        // later `viewModel?.` call does nothing.
        arguments?.let { iStartArgs ->
            iStartArgs.getParcelable<NavigationSpec2>(EXTRA_PARCELABLE_NAV_SPEC)?.let { safeSpec ->
                parentFragment?.let { safeParent ->
                    viewModel =
                        ViewModelProvider(safeParent, ArenaPollsViewModel.Companion.ArenaPollsViewModelFactory(safeSpec))
                            .get(
                                ArenaPollsViewModel::class.java
                            )
                    // Seeds the index only when the spec names a sub-id and a parent-scoped model
                    // still has no index. A restored selection is kept. Example: ranking ids [a,
                    // b, c] with sub-id b gives 1; an unknown id or a missing placement gives -1.
                    if (safeSpec.placementSubId != null && viewModel?.selectedPollIndex == -1) {
                        (NavigationManager.navigationLiveData.value)?.arenas?.find { arena ->
                            arena.id == safeSpec.arenaId
                        }?.placements?.find {
                            // The placement is matched by its type string, then cast; a
                            // non-RankingsPlacement gives null.
                            it.type == "rankings"
                        }.let { placementItem ->
                            val rankingsPlacement = placementItem as? RankingsPlacement
                            viewModel?.let { safeVM ->
                                safeVM.selectedPollIndex = rankingsPlacement?.rankingItems?.indexOfFirst { rankingItem ->
                                    rankingItem.rankingId == safeSpec.placementSubId
                                } ?: -1
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is valid only between here and onDestroyView, which nulls it.
        binding =  FragmentArenaPollsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let {
            LeagueAdHelper.setupAdView(viewLifecycleOwner, binding?.pollsContainerAdview, it.navigationSpec, AD_UNIT_SECTION)
        }

        // The listener is attached before the observer adds tabs. The tab added with selection
        // true is reported to it and loads the first child.
        setUpTabLayout()

        val navigationObserver: Observer<NavigationPayload?> = Observer {
            when {
                (viewModel != null && binding != null) -> {
                    var arenaPollsViewModel: ArenaPollsViewModel = viewModel as ArenaPollsViewModel
                    var internalBinding: FragmentArenaPollsBinding = binding as FragmentArenaPollsBinding
                    // Every emission rebuilds the tabs from the view model's spec, not from the
                    // emitted payload. Clearing first avoids duplicate tabs.
                    internalBinding.pollsContainerTablayout.removeAllTabs()
                    (arenaPollsViewModel.navigationSpec.placement as? RankingsPlacement)?.let { rankingsSpec ->
                        rankingsSpec.rankingItems?.forEachIndexed { rankingIndex, rankingItem ->
                            val updatedIndex = when {
                                (arenaPollsViewModel.selectedPollIndex < 0) -> 0
                                else -> arenaPollsViewModel.selectedPollIndex
                            }
                            // Only the tab whose position equals the stored index is added as
                            // selected. An unset index (-1) selects tab 0. An index of 5 with
                            // three rankings selects none.
                            internalBinding.pollsContainerTablayout.addTab(internalBinding.pollsContainerTablayout.newTab().also { tab ->
                                tab.text = rankingItem.rankingName
                            }, rankingIndex == updatedIndex)
                        }
                    }
                }
            }
        }
        // Observe to update UI based on Navigation State
        NavigationManager.navigationLiveData.observe(viewLifecycleOwner, navigationObserver)
    }

    override fun onResume() {
        super.onResume()
        // Begin a new GUID section on initial load
        ViewGuidProvider.getInstance().startSection(this.viewLifecycleOwner)
        viewModel?.let { safeArenaViewModel ->
            if (safeArenaViewModel.isChangingConfiguration != true) {
                // The screen is tracked on resume unless the pause came from a configuration
                // change.
                safeArenaViewModel.omnitureData?.trackState(ArenaPollsFragment::class.java.getSimpleName())
            }
        }
        // The flag is reset here, so later tab selections are handled normally again.
        viewModel?.isChangingConfiguration = false
    }

    override fun onPause() {
        // Records whether the activity is being recreated. During that window onTabSelected
        // returns early, so tabs rebuilt after rotation do not replace the child the child
        // fragment manager keeps.
        viewModel?.let { safeArenaViewModel ->
            safeArenaViewModel.isChangingConfiguration = activity?.isChangingConfigurations == true
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the binding is dropped here and observers null-check
        // it.
        binding = null
        super.onDestroyView()
    }

    private fun setUpTabLayout() {
        binding?.pollsContainerTablayout?.let { safeTabLayout ->
            safeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    var originalSelectedPollIndex: Int = TAB_INDEX_NOT_SET
                    viewModel?.let { safeVM ->
                        if (safeVM.isChangingConfiguration == true) {
                            // This is a non-local return out of onTabSelected, so neither the
                            // index nor the child fragment is changed.
                            return
                        }
                        originalSelectedPollIndex = safeVM.selectedPollIndex
                        safeVM.selectedPollIndex = tab?.position ?: 0
                        // A new section and tracking happen only when a known index changes. Going
                        // from -1 to 0 on first load is not tracked, since onResume already
                        // tracked it. Going from 0 to 2 is tracked.
                        if (originalSelectedPollIndex != TAB_INDEX_NOT_SET && originalSelectedPollIndex != safeVM.selectedPollIndex) {
                            // User changed a rankings tab -- so starting a new section
                            ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
                            val omnitureData: OmnitureData? = viewModel?.omnitureData
                            omnitureData?.let {
                                omnitureData.trackState(ArenaPollsFragment::class.java.getSimpleName())
                            }
                        }
                        // Update the view with the selected rankings
                        (safeVM.navigationSpec.placement as? RankingsPlacement)?.let { placement ->
                            placement.rankingItems.find {
                                // The ranking is found by a case-insensitive match on the tab text
                                // rather than the position. With duplicate names, the first match
                                // wins.
                                it.rankingName.equals(tab?.text?.toString(), true)
                            }?.let { selectedRanking ->
                                setChildFragment(PollFragment.newInstance(selectedRanking.rankingId, selectedRanking.rankingName, safeVM.league))
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Nothing to do here
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Nothing to do here (required by interface)
                }
            })
        }
    }

    /**
     * replace keeps a single PollFragment in the container; each selection swaps it.
     */
    private fun setChildFragment(child: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.polls_container_fragment_container, child)
            .commit()
    }
}
