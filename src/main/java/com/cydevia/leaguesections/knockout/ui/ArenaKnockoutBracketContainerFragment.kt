/*
 * Hosts a knockout bracket screen: it shows a banner ad for certain leagues, embeds a child
 * bracket fragment and sends an analytics page view. onAttach reads the NavigationSpec2 from the
 * arguments. It takes the container view model from the parent fragment, so the view model
 * outlives this fragment's own recreation, and a bracket view model scoped to this fragment. Both
 * view models share one OmnitureData. onPause and onResume pass a configuration-change flag
 * through the container view model, so a rotation does not count as a new page view.
 */
package com.cydevia.leaguesections.knockout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.knockout.ui.KnockoutBracketFragment
import com.cydevia.common.knockout.viewmodel.KnockoutBracketViewModel
import com.cydevia.data.Constants
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.knockout.viewmodel.ArenaKnockoutBracketContainerViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.FragmentArenaKnockoutBracketContainerBinding

// ad unit section names
private const val AD_UNIT_SECTION_MENS = "/mwcsbracket"
private const val AD_UNIT_SECTION_WOMENS = "/wwcsbracket"

/**
 * Fragment for show a bracket view for knockout tournaments.
 */
class ArenaKnockoutBracketContainerFragment : Fragment() {
    private var binding: FragmentArenaKnockoutBracketContainerBinding? = null
    private var viewModel: ArenaKnockoutBracketContainerViewModel? = null
    private var knockoutViewModel: KnockoutBracketViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When no spec was passed, neither view model gets OmnitureData and knockoutViewModel
        // stays null, so no ad and no bracket fragment appear.
        val spec: NavigationSpec2? = arguments?.getParcelable("extraNavSpec")
        parentFragment?.let { parent ->
            viewModel = ViewModelProvider(parent).get(ArenaKnockoutBracketContainerViewModel::class.java)
            spec?.let {
                viewModel?.omnitureData = OmnitureData.newInstance("arena brackets", Constants.leagueDescFromId(it.leagueSportCode))
            }
        }

        spec?.let {
            // The bracket view model is built by a factory from the league sport code and lives
            // only as long as this fragment.
            knockoutViewModel  = ViewModelProvider(this, KnockoutBracketViewModel.Companion.KnockoutBracketViewModelFactory(it.leagueSportCode, null)).get(KnockoutBracketViewModel::class.java)
            // This has to run after the parent block above, otherwise it copies a null
            // OmnitureData.
            knockoutViewModel?.omnitureData = viewModel?.omnitureData
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArenaKnockoutBracketContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var adUnit :String? = null
        // Only leagueInt 32 and 39 map to an ad unit; any other value or a null view model leaves
        // adUnit null and skips the ad setup.
        when(knockoutViewModel?.leagueInt) {
            32 -> adUnit = AD_UNIT_SECTION_MENS
            39 -> adUnit = AD_UNIT_SECTION_WOMENS
        }

        if (adUnit != null) {
            LeagueAdHelper.setupAdView(
                viewLifecycleOwner,
                binding?.adview,
                arguments?.getParcelable<NavigationSpec2>("extraNavSpec"),
                adUnit
            )
        }

        val leagueInt = arguments?.getParcelable<NavigationSpec2>("extraNavSpec")?.leagueSportCode
        // Runs only when both the binding and the league code are non-null; the findFragmentById
        // check stops a child restored after recreation from being added a second time.
        SafeLet.safeLet(binding, leagueInt) { binding, leagueInt ->
            if (childFragmentManager.findFragmentById(binding.container.id) == null) {
                // add bracket  fragment
                childFragmentManager.beginTransaction()
                    .add(binding.container.id, KnockoutBracketFragment.newInstance(leagueInt))
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)
        viewModel?.let {
            // After a rotation the flag set in onPause skips the repeat trackState; the flag is
            // then cleared so the next real resume is tracked.
            if (!it.inConfigurationChange) {
                it.omnitureData?.trackState(this::class.java.simpleName)
            }
            it.inConfigurationChange = false
        }
    }

    override fun onPause() {
        activity?.let {
            // isChangingConfigurations is true only while the activity is being recreated, so an
            // ordinary pause leaves the flag false.
            viewModel?.inConfigurationChange = it.isChangingConfigurations
        }

        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding is released here.
        binding = null
    }

    companion object {
        /**
         * Creates a new instance of this Fragment
         *
         * @param navigationSpec NavigationSpec2
         * @return ArenaKnockoutBracketContainerFragment
         */
        fun newInstance(navigationSpec: NavigationSpec2?): ArenaKnockoutBracketContainerFragment? {
            // Returns null rather than a fragment without arguments, so callers must handle a null
            // result.
            if (navigationSpec == null) {
                return null
            }
            val  fragment = ArenaKnockoutBracketContainerFragment()

            fragment.arguments = bundleOf(
                "extraNavSpec" to navigationSpec
            )

            return fragment
        }
    }
}
