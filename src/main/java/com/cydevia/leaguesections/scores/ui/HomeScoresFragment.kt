/*
 * Hosts the home scores screen. It inflates a coordinator layout, makes its toolbar the activity's
 * action bar, and on a fresh view adds a LeagueScoresFragment once NavigationManager's live data
 * emits. It forwards reselection and red zone provider requests to that child, and it shifts a
 * tagged view as the app bar collapses. It also adds a settings menu. The binding and the cached
 * view are tied to the view lifecycle and are cleared in onDestroyView.
 */
package com.cydevia.leaguesections.scores.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.leaguesections.scores.LeagueScoresFragment
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeScoresBinding

class HomeScoresFragment : Fragment(), ISupportReselection, RedZoneScoresHostContainer {

    companion object {
        /**
         * This is a string resource id, and it is resolved through SportCaster to get the
         * arguments key.
         */
        private val EXTRA_PRE_SELECTED_DATE = R.string.extra_scores_pre_selected_date
    }

    private var binding: FragmentHomeScoresBinding? = null
    private var mainActivityViewModel: MainActivityViewModel? = null
    private var viewNeedingTranslation: View? = null
    /**
     * The value -1 means the app bar's scroll range has not been read yet.
     */
    private var scrollRange = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // This view model is scoped to the activity, so it is shared with the activity and
            // with other fragments using the same provider.
            mainActivityViewModel = ViewModelProvider(it)[MainActivityViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeScoresBinding.inflate(inflater, container, false)
        binding?.scoresHomeCoordinator?.applyEdgeToEdgeInsets(hasRightInset = true, consumeInsetsForAllChildViews = false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.homeScoresToolbar)
        // The child is added only when the container is empty, so a restored child is not
        // duplicated after recreation.
        if (childFragmentManager.findFragmentById(R.id.home_scores_fragment_container) == null) {
            NavigationManager.navigationLiveData.observe(viewLifecycleOwner, object : Observer<NavigationPayload> {
                override fun onChanged(payload: NavigationPayload) {
                    // The spec is always built from the fixed home/scores app link. If the build
                    // returns null, nothing is added and the observer stays registered for the
                    // next emission.
                    NavigationSpec2.build(Uri.parse(InternalLinkHandler.getAppLink("home", "scores")))?.let { spec ->
                        spec.alertTrackingDetails = mainActivityViewModel?.alertTrackingDetails
                        // The tracking details are moved into the spec and then cleared, so they
                        // are used only once.
                        mainActivityViewModel?.alertTrackingDetails = null
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.home_scores_fragment_container,
                                LeagueScoresFragment.newInstance(spec, getPreSelectedDateFromArguments()))
                            .commit()
                        // The observer unregisters itself after the first add, which keeps the
                        // child to a single instance.
                        NavigationManager.navigationLiveData.removeObserver(this)
                    }
                }
            })
        }
        binding?.homeScoresAppbarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)
        // The menu is shown only while the view lifecycle is at least RESUMED.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun getPreSelectedDateFromArguments(): String? {
        // A non-empty date is removed from the arguments once it is read, so later calls return
        // null. An empty string is treated as no date and is left in place.
        arguments?.getString(SportCaster.getInstance().getString(EXTRA_PRE_SELECTED_DATE))?.let { date ->
            if (date.isNotEmpty()) {
                arguments?.remove(SportCaster.getInstance().getString(EXTRA_PRE_SELECTED_DATE))
                return date
            }
        }
        return null
    }

    override fun onPause() {
        super.onPause()
        // Records whether this pause comes from a configuration change, for the shared view model.
        activity?.let { mainActivityViewModel?.inConfigChange = it.isChangingConfigurations }
    }

    override fun onReselected() {
        // Does nothing if the child has not been added yet.
        val fragment = (childFragmentManager.findFragmentById(R.id.home_scores_fragment_container)) as? LeagueScoresFragment ?: return
        fragment.returnToTodayTop()
    }

    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        with(FragmentExtensions) {
            runIfViewExists {
                if (scrollRange == -1) {
                    // The range is read once and then cached. If appBarLayout is null it stays -1,
                    // and the read is tried again on the next callback.
                    scrollRange = appBarLayout?.totalScrollRange ?: -1
                }
                binding?.let {
                    if (viewNeedingTranslation == null) {
                        // The tagged view is looked up and cached. If it is not found, the lookup
                        // is repeated on the next offset change.
                        viewNeedingTranslation = view?.findViewWithTag(context?.getString(R.string.fix_offset_view_tag))
                    }
                    // verticalOffset runs from 0 down to the negative of the scroll range. With a
                    // range of 200, an expanded bar (offset 0) gives a translationY of -200 and a
                    // fully collapsed bar (offset -200) gives 0.
                    viewNeedingTranslation?.translationY = -(scrollRange.toFloat() + verticalOffset)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The cached view is dropped with the binding so the dead view hierarchy is not kept.
        // scrollRange keeps its value.
        viewNeedingTranslation = null
    }

    private val menuProvider = object: MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_home_scores_fragment, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when(menuItem.itemId) {
                R.id.menu_scores_settings -> {
                    // Opens the scores preferences from home_scores_dest and returns true to mark
                    // the item as handled.
                    findNavController().safeNavigate(R.id.action_home_scores_to_home_scores_preferences, R.id.home_scores_dest)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Returns null when the child fragment is absent or is not a LeagueScoresFragment.
     */
    override fun getRedZoneScoresProvider(): RedZoneScoresProvider? = (childFragmentManager.findFragmentById(R.id.home_scores_fragment_container) as? LeagueScoresFragment)?.getRedZoneScoresProvider()
}
