/*
 * Shows a tabbed rankings screen with an ad banner, where each tab is one ranking item from the
 * navigation spec's RankingsPlacement and selecting a tab swaps a GolfRankingsFragment into the
 * child container. The view model is created in onAttach from the spec passed through newInstance
 * and is scoped to the parent fragment, so it keeps the selected index and the
 * configuration-change flag across view recreation. Each navigation LiveData emission rebuilds the
 * tabs and reselects the stored index. onPause sets the flag and onResume clears it, so tab
 * callbacks and page tracking are skipped while the activity is recreated.
 */
package com.cydevia.leaguesections.rankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.RankingsPlacement
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.rankings.ui.fragments.GolfRankingsFragment
import com.cydevia.leaguesections.rankings.viewmodel.ArenaRankingsViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.SafeLet
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaRankingsBinding

private const val EXTRA_PARCELABLE_NAV_SPEC = "extraParcelableNavSpec"
private const val AD_UNIT_SECTION = "/standings"

class ArenaRankingsFragment : Fragment() {
	private var binding: FragmentArenaRankingsBinding? = null
	private var viewModel: ArenaRankingsViewModel? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val extras = arguments
		if (extras != null) {
			val navigationSpec: NavigationSpec2? = extras.getParcelable(EXTRA_PARCELABLE_NAV_SPEC)
			if (navigationSpec != null) {
				parentFragment?.let {
					// Keyed on the parent fragment, so the instance outlives this fragment. With
					// no arguments, no spec or no parent, viewModel stays null and the ad, tabs
					// and tracking are all skipped.
					viewModel = ViewModelProvider(it, ArenaRankingsViewModel.Companion.ArenaRankingsViewModelFactory(navigationSpec))[ArenaRankingsViewModel::class.java]
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentArenaRankingsBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModel?.let { viewModel ->
			LeagueAdHelper.setupAdView(viewLifecycleOwner, binding?.arenaRankingsAdview, viewModel.navigationSpec, AD_UNIT_SECTION)
		}

		setUpTabLayout()

		NavigationManager.navigationLiveData.observe(viewLifecycleOwner) {
			SafeLet.safeLet(viewModel, binding) { vm, noneNullBinding ->
				binding?.arenaRankingsTablayout?.removeAllTabs()
				(vm.navigationSpec.placement as? RankingsPlacement)?.apply {
					// Passing true for the matching index selects that tab, which runs
					// onTabSelected and loads its child fragment. An index of -1 falls back to the
					// first tab; for example, three items with a stored index of 2 select the
					// third tab.
					rankingItems?.forEachIndexed { index, item ->
						noneNullBinding.arenaRankingsTablayout.addTab(
							noneNullBinding.arenaRankingsTablayout.newTab().apply { text = item.rankingName },
							index == (if (vm.selectedRankingsIndex >= 0) vm.selectedRankingsIndex else 0)
						)
					}
				} ?: return@safeLet
			}
		}
	}

	override fun onResume() {
		super.onResume()
		ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
		viewModel?.let {
			// A resume that follows a configuration change is not tracked again as a new page
			// view.
			if (!it.isChangingConfiguration) {
				it.omnitureData?.trackState("ArenaRankingsFragment")
			}
		}
		viewModel?.isChangingConfiguration = false
	}

	override fun onPause() {
		// Set before super so that onResume and the rebuilt tabs' callbacks can read it.
		viewModel?.isChangingConfiguration = (activity?.isChangingConfigurations == true)
		super.onPause()
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	private fun setUpTabLayout() {
		binding?.apply {
			arenaRankingsTablayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
				override fun onTabSelected(tab: TabLayout.Tab?) {
					viewModel?.let {
						// While the flag is set, selections caused by rebuilding tabs are ignored,
						// and the current child fragment stays in place.
						if (it.isChangingConfiguration) {
							return
						}
					}

					viewModel?.apply {
						val oldPosition: Int = selectedRankingsIndex
						selectedRankingsIndex = tab?.position ?: 0
						// -1 means nothing was selected yet. So 0→2 is tracked, but the first
						// selection (-1→0) is not.
						if (oldPosition != -1 && oldPosition != selectedRankingsIndex) {
							ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
							viewModel?.omnitureData?.trackState("ArenaRankingsFragment")
						}
						(navigationSpec.placement as? RankingsPlacement)?.apply {
							// Items are matched by tab text, ignoring case, so duplicate names
							// resolve to the first match.
							rankingItems.find {rankingItem ->
								rankingItem.rankingName.equals(tab?.text?.toString(), true)
							}?.let {
								val fragment = GolfRankingsFragment.newInstance(league, it.rankingId)
								setChildFragment(fragment)
							}
						} ?: return
					}
				}

				override fun onTabUnselected(tab: TabLayout.Tab?) {
					// no-op
				}

				override fun onTabReselected(tab: TabLayout.Tab?) {
					// no-op
				}
			})
		}
	}

	private fun setChildFragment(fragment: Fragment) {
		// Replace removes whichever ranking fragment the container held.
		childFragmentManager.beginTransaction().replace(R.id.arena_rankings_fragment_container, fragment).commit()
	}

	companion object {
		/**
		 * The spec goes into the arguments so onAttach can read it again after the fragment is
		 * recreated.
		 */
		fun newInstance(navigationSpec2: NavigationSpec2): ArenaRankingsFragment {
			val fragment = ArenaRankingsFragment()
			fragment.arguments = bundleOf(EXTRA_PARCELABLE_NAV_SPEC to navigationSpec2)
			return fragment
		}
	}
}
