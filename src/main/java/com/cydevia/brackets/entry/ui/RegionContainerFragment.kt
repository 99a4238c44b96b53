/*
 * Shows a tab strip of bracket regions and swaps a child fragment into the bracket_region
 * container for whichever tab is selected. onAttach gets the activity-scoped BracketEntryViewModel
 * from the game and entry id arguments. onViewCreated decides which region should start selected
 * and subscribes to the entry payload. The first payload builds the tabs, each tagged with its
 * PrimpySeasonGroup. Selecting a tab puts a FinalRegionFragment (for FINAL_FOUR) or a
 * RegionFragment into the container, tagged with the position string. That child tag, and the
 * position saved in onSaveInstanceState, are how the current region is kept when the view is
 * recreated or state is restored.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.EntryPayload
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.server.model.PrimpySeasonGroup
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.SafeLet
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketRegionContainerBinding

/**
 * Container fragment that loads different RegionFragment based on the requested MFR region.
 */
class RegionContainerFragment : Fragment() {
    private var entryViewModel: BracketEntryViewModel? = null

    private var binding: FragmentBracketRegionContainerBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the activity, so RegionFragment instances built with the
        // same ids get this same instance. If either argument is missing, entryViewModel stays
        // null and setupObservers registers nothing.
        SafeLet.safeLet(arguments?.getString(EXTRA_GAME_UID), arguments?.getString(EXTRA_ENTRY_ID)) { gameUid, entryId ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let { PoolType.fromString(it) }
            val bracketEntryViewModelFactory = BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, poolType)
            entryViewModel = ViewModelProvider(requireActivity(), bracketEntryViewModelFactory)[BracketEntryViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBracketRegionContainerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without saved state, the tag of a child already in the container is used first, because
        // onTabSelected tags each child with its position string. Only when no child exists does
        // the start position argument apply. With saved state, the position written by
        // onSaveInstanceState is used instead.
        val defaultBracketPosition = if (savedInstanceState == null) {
            binding?.bracketRegion?.getFragment<Fragment>()?.tag?.let { BracketPosition.fromPosition(it) } ?: arguments?.getParcelable<BracketPosition>(EXTRA_START_BRACKET_POSITION)
        } else {
            savedInstanceState.getString(STATE_TAB_SELECTED)?.let { BracketPosition.fromPosition(it) }
        }
        setupObservers(viewLifecycleOwner, defaultBracketPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected tab's group position string. Nothing is saved when no tab is selected
        // or the tag is not a PrimpySeasonGroup.
        binding?.let { binding ->
            (binding.bracketContainerTabs.getTabAt(binding.bracketContainerTabs.selectedTabPosition)?.tag as? PrimpySeasonGroup)?.let { group ->
                outState.putString(STATE_TAB_SELECTED, group.position)
            }
        }
    }

    private fun setupObservers(lifecycleOwner: LifecycleOwner, defaultBracketPosition: BracketPosition?) {
        entryViewModel?.entryLiveData?.observe(lifecycleOwner) { entryPayload ->
            binding?.let {
                // Tabs are built only from a payload that arrives while the strip is empty. Later
                // payloads leave the existing tabs and their names untouched.
                if (it.bracketContainerTabs?.tabCount == 0) {
                    setupTabs(entryPayload, defaultBracketPosition)
                }
            }
        }
    }

    /**
     * Configure TabLayout to display the feasible regionGroups and selecting the last selected region or the starting region
     * @param defaultBracketPosition Default bracket region to display in the tabs, if null or don't match any region group no tab is selected
     */
    private fun setupTabs(entryPayload: EntryPayload, defaultBracketPosition: BracketPosition?) {
        binding?.bracketContainerTabs?.let { it ->
            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // If the tab's tag is null or the view model is missing, selecting the tab
                    // does nothing.
                    SafeLet.safeLet(entryViewModel, tab?.tag as PrimpySeasonGroup?) { entryVm, selectedRegionGroup ->
                        val position = selectedRegionGroup.position ?: return@safeLet
                        val selectedPosition = binding?.bracketRegion?.getFragment<Fragment>()?.tag
                        // Comparing against the current child's tag keeps a selection of the
                        // region already shown, for example after a restore, from rebuilding its
                        // fragment.
                        if (selectedPosition != position) {
                            BracketPosition.fromPosition(position)?.let { mfrRegionPosition ->
                                val fragment = if (mfrRegionPosition == BracketPosition.FINAL_FOUR) {
                                    FinalRegionFragment.newInstance(entryVm.gameUid, entryVm.entryId)
                                } else {
                                    RegionFragment.newInstance(entryVm.gameUid, entryVm.entryId, mfrRegionPosition)
                                }
                                // Allowing state loss lets a selection that lands after state has
                                // been saved still swap the child instead of throwing.
                                childFragmentManager.beginTransaction()
                                    .replace(R.id.bracket_region, fragment, position)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
            // The listener is registered before any tab is added, so the later selectTab call
            // reaches it and loads the matching child.
            it.addOnTabSelectedListener(listener)
        }

        // This list fixes the tab order. A position with no group in the payload gets no tab.
        val positionsToAdd = listOf(BracketPosition.TOP_LEFT, BracketPosition.BOTTOM_LEFT, BracketPosition.TOP_RIGHT, BracketPosition.BOTTOM_RIGHT, BracketPosition.FINAL_FOUR)
        positionsToAdd.forEach { position ->
            binding?.let { binding ->
                var selectedTab: TabLayout.Tab? = null
                entryPayload.getGroupByPosition(position)?.let { primpyRegionGroup ->
                    val tabName = if (primpyRegionGroup.name.isNullOrEmpty() && Diagnostics.getInstance().isEnabled) {
                        position.position
                    } else {
                        primpyRegionGroup.name
                    }
                    tabName?.let {
                        val tab = binding.bracketContainerTabs.newTab().apply {
                            text = it
                            tag = primpyRegionGroup
                        }
                        // Passing false keeps the add from selecting the tab. Only the tab
                        // matching defaultBracketPosition is selected, through safePost. If no tab
                        // matches, none is selected and the container keeps whatever child it has.
                        binding.bracketContainerTabs.addTab(tab, false)
                        if (position == defaultBracketPosition) {
                            selectedTab = tab
                        }
                    }
                }
                selectedTab?.let { tabToSelect ->
                    safePost {
                        binding.bracketContainerTabs.selectTab(tabToSelect)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here so the null checks in the observer and listener skip work
        // once the view is gone.
        binding = null
    }

    companion object {
        /**
         * Builds the arguments read in onAttach and onViewCreated. The start position is stored as
         * a parcelable and is only used when no saved state or existing child is present.
         */
        fun buildArgs(gameUid: String, entryId: String, startPosition: BracketPosition) = bundleOf(
            EXTRA_GAME_UID to gameUid,
            EXTRA_ENTRY_ID to entryId,
            EXTRA_START_BRACKET_POSITION to startPosition
        )
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_ENTRY_ID = "extraEntryId"

        private const val EXTRA_START_BRACKET_POSITION = "extraStartBracketPosition"
        /**
         * This key holds the selected group's position string across state save and restore.
         */
        private const val STATE_TAB_SELECTED = "stateBracketPositionSelected"
    }
}
