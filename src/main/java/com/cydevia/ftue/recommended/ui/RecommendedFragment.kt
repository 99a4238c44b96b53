/*
 * Shows a list of teams recommended from the user's first selected team and lets the user add them
 * to, or remove them from, a selection shared across the activity before the flow ends. onAttach
 * takes the activity-scoped SelectedTeamsViewModel and, given a zip code argument and a first
 * selected team, builds a fragment-scoped RecommendedViewModel. Two LiveData observers rebuild the
 * adapter list whenever the recommendations or the selection change, marking teams whose cbsId is
 * already selected. The continue buttons, each of three error streams and a missing
 * RecommendedViewModel outside diagnostics all end in finishFlow. Analytics flags live on the
 * ViewModel, which outlives the view across configuration changes.
 */
package com.cydevia.ftue.recommended.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.recommended.ui.adapter.OnRecommendedTeamSelectedListener
import com.cydevia.ftue.recommended.ui.adapter.RecommendedRecyclerAdapter
import com.cydevia.ftue.recommended.ui.model.RecommendedDataList
import com.cydevia.ftue.recommended.viewmodel.RecommendedViewModel
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFtueRecommendedBinding
import com.cysario.sclib.databinding.FtueBaseBottomTrayBinding

class RecommendedFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a null check, so
     * callbacks that arrive while no view exists do nothing.
     */
    var binding: FragmentFtueRecommendedBinding? = null
    /**
     * Bound to the bottom tray inside binding, so its primary and secondary buttons can be
     * reached.
     */
    private var bottomTrayBinding: FtueBaseBottomTrayBinding? = null

    /**
     * Scoped to the activity, so teams added or removed here change the same list that other
     * screens in that activity read.
     */
    private var selectedTeamsViewModel: SelectedTeamsViewModel? = null
    /**
     * Stays null when the zip code argument or the first selected team is missing. onViewCreated
     * treats that case as fatal to this screen.
     */
    private var recommendedViewModel: RecommendedViewModel? = null

    /**
     * Picks the onboarding or preferences analytics tag in onCreate. It is used for both clicks
     * and scroll-depth events.
     */
    private var omnitureData: OmnitureData? = null

    /**
     * Built once in onAttach and read into the header text in onViewCreated. It is null when no
     * RecommendedViewModel was made.
     */
    private var teamHeaderText: String? = null

    companion object {
        private const val KEY_SELECTED_TEAM_ZIP_CODE = "selected team zip code"
        private const val ONBOARDING_ANALYTICS_RECOMMENDED_SECTION = "onboarding - recommended"
        private const val PREFERENCES_ANALYTICS_RECOMMENDED_SECTION = "preferences - recommended"

        /**
         * Callers must open this screen with this bundle. onAttach reads the zip back under the
         * same key, and without it no recommendations are loaded.
         */
        fun buildArgs(selectedTeamZipCode: String): Bundle {
            return bundleOf(KEY_SELECTED_TEAM_ZIP_CODE to selectedTeamZipCode)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is the owner here, so every fragment of the activity gets the same
        // SelectedTeamsViewModel instance.
        activity?.let {
            selectedTeamsViewModel = ViewModelProvider(it).get(SelectedTeamsViewModel::class.java)
        }

        // Only the first selected team is used for recommendations
        val userSelectedTeam = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.firstOrNull()
        // The block receives both values as non-null. If it does not run, recommendedViewModel
        // stays null and the screen is abandoned in onViewCreated.
        SafeLet.safeLet(
            arguments?.getString(KEY_SELECTED_TEAM_ZIP_CODE),
            userSelectedTeam
        ) { zipCode, selectedTeam ->
            teamHeaderText = buildTeamHeaderText(selectedTeam)

            // The factory is used only when no RecommendedViewModel is held for this fragment yet.
            // After a rotation the existing instance, with its tracking flags, is returned.
            recommendedViewModel = ViewModelProvider(
                this,
                RecommendedViewModel.Companion.RecommendedViewModelFactory(
                    selectedTeamZipCode = zipCode,
                    selectedTeamId = selectedTeam.cbsId
                )
            ).get(RecommendedViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        omnitureData = if (FtueHelper.isFtueFlow(activity)) {
            OmnitureData.newInstance(
                tag = ONBOARDING_ANALYTICS_RECOMMENDED_SECTION,
                league = null
            )
        } else {
            OmnitureData.newInstance(
                tag = PREFERENCES_ANALYTICS_RECOMMENDED_SECTION,
                league = null
            )
        }

        // Registered with this fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disable the callback so the back press is not handled here again.
                    isEnabled = false

                    val selectedTeams = selectedTeamsViewModel?.selectedTeamsLiveData?.value
                    // Reports a team count of 0 when the selection has not been set.
                    omnitureData?.trackAction_recommendedOnboardingClick("back", selectedTeams?.size ?: 0)

                    findNavController().navigateUp()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFtueRecommendedBinding.inflate(
            inflater,
            container,
            false
        )
        binding?.let { bottomTrayBinding = FtueBaseBottomTrayBinding.bind(it.bottomTray) }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Diagnostics builds fail loudly here. Other builds call finishFlow, and the rest of this
        // method still runs with every ViewModel call null-guarded.
        if (recommendedViewModel == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Recommended ViewModel couldn't instantiate. Skipping Recommended screen.")
            } else {
                finishFlow()
            }
        }

        setUpAppBar()
        applyInsets()

        binding?.let { binding ->
            if (FtueHelper.isFtueFlow(activity)) {
                binding.bottomTray.isFtue = true
            }
            // Removed again in onDestroyView, so it does not reach a destroyed binding.
            binding.appBarLayout.addOnOffsetChangedListener(appbarOffsetChangedListener)

            // The adapter is a fragment field that outlives the view. It is detached in
            // onDestroyView.
            binding.recyclerView.adapter = adapter

            binding.recommendedHeader.text = SportCaster.getInstance().getString(
                R.string.ftue_recommended_header_text,
                teamHeaderText
            )

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Each milestone is tracked at most once per ViewModel. After scroll100 the
                    // handler returns at once.
                    recommendedViewModel?.let { recommendedViewModel ->
                        if (recommendedViewModel.hasTrackedScroll100) return

                        val itemCount = adapter.itemCount
                        if (!recommendedViewModel.hasTrackedScroll25) {
                            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            // Integer division picks the row counted as a quarter of the list:
                            // with 21 items, (21 - 1) / 4 = 5. The check fires on the first scroll
                            // event where the last visible position is 5 or beyond.
                            if (linearLayoutManager?.let { (itemCount - 1) / 4 <= it.findLastVisibleItemPosition() } == true) {
                                recommendedViewModel.hasTrackedScroll25 = true
                                omnitureData?.trackAction_recommendedTeamsRecyclerScroll(
                                    "scroll25",
                                    "team favorites scroll25"
                                )
                            }
                        }
                        if (!recommendedViewModel.hasTrackedScroll50) {
                            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            // Same rule at the midpoint: with 21 items it fires once the last
                            // visible position is 10 or beyond.
                            if (linearLayoutManager?.let { (itemCount - 1) / 2 <= it.findLastVisibleItemPosition() } == true) {
                                recommendedViewModel.hasTrackedScroll50 = true
                                omnitureData?.trackAction_recommendedTeamsRecyclerScroll(
                                    "scroll50",
                                    "team favorites scroll50"
                                )
                            }
                        }

                        // Bottom means either nothing is left to scroll downward or the last item
                        // is visible; with 21 items that is position 20. The 25 and 50 checks run
                        // first in the same event, so one jump to the end tracks all three in
                        // order.
                        if (!recyclerView.canScrollVertically(1) ||
                            (recyclerView.layoutManager as? LinearLayoutManager)?.let { itemCount - 1 == it.findLastVisibleItemPosition() } == true
                        ) {
                            recommendedViewModel.hasTrackedScroll100 = true
                            omnitureData?.trackAction_recommendedTeamsRecyclerScroll(
                                "scroll100",
                                "team favorites scroll100"
                            )
                        }
                    }
                }
            })
        }

        // Both tray buttons share this handler. With 2 or more selected teams it tracks "continue
        // with selected teams", and with 0 or 1 it tracks "stick with selected team". It then ends
        // the flow.
        val continueButtonClickListener = View.OnClickListener {
            val selectedTeamsSize = selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0

            val trackingString = if (selectedTeamsSize > 1) {
                "continue with selected teams"
            } else {
                "stick with selected team"
            }
            omnitureData?.trackAction_recommendedOnboardingClick(
                trackingString,
                selectedTeamsViewModel?.selectedTeamsLiveData?.value?.size ?: 0
            )
            finishFlow()
        }
        bottomTrayBinding?.let { bindings ->
            bindings.bottomTraySecondary.setOnClickListener(continueButtonClickListener)
            bindings.bottomTrayPrimary.setOnClickListener(continueButtonClickListener)
        }

        // When the selection changes, it updates the tray and rebuilds the list from the already
        // loaded recommendations so the selected marks match. If recommendations have not arrived
        // yet, only the tray changes.
        selectedTeamsViewModel?.selectedTeamsLiveData?.observe(
            viewLifecycleOwner
        ) { selectedTeams ->
            binding?.bottomTray?.setSelectedTeams(selectedTeams)

            recommendedViewModel?.getRecommendedTeamsLiveData()?.value?.let { recommendedTeams ->
                adapter.dataList =
                    RecommendedDataList(
                        recommendedTeams.map { team ->
                            FtueTeam.build(
                                SectionType.RECOMMENDED,
                                selectedTeams.firstOrNull { team.cbsId == it.cbsId } != null,
                                team
                            )
                        }
                    )
            }
            // Asks the activity to rebuild its options menu after each selection change.
            activity?.invalidateOptionsMenu()
        }

        // Sets the list from the ViewModel, marking teams that are already in the selection.
        recommendedViewModel?.getRecommendedTeamsLiveData()?.observe(viewLifecycleOwner) { ftueTeams ->
            activity?.invalidateOptionsMenu()

            // If the selection is still null, no team is marked as selected, because the lookup on
            // a null list gives null.
            val selectedTeams = selectedTeamsViewModel?.selectedTeamsLiveData?.value
            adapter.dataList = RecommendedDataList(
                ftueTeams.map { team ->
                    FtueTeam.build(
                        SectionType.RECOMMENDED,
                        selectedTeams?.firstOrNull { team.cbsId == it.cbsId } != null,
                        team
                    )
                }
            )
        }

        // Any error from the data list, the recommendation request or the zip lookup ends the
        // whole flow rather than showing an empty screen.
        recommendedViewModel?.getDataListErrorLiveData()?.observe(viewLifecycleOwner) {
            finishFlow()
        }

        recommendedViewModel?.getRecommendedTeamsErrorLiveData()?.observe(viewLifecycleOwner) {
            finishFlow()
        }

        recommendedViewModel?.nearbyTeamsByZipErrorLiveData?.observe(viewLifecycleOwner) {
            finishFlow()
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts a new section for the view lifecycle each time the screen resumes.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Skip state tracking when resuming after a configuration change such as rotation.
        if (recommendedViewModel?.configChange == false) {
            // configChange is set in onSaveInstanceState. If the ViewModel is null, the comparison
            // with false fails and nothing is tracked.
            omnitureData?.trackState(RecommendedFragment::class.java.simpleName)
        }
        // Reset after every resume, so only the first resume after a configuration change is
        // skipped.
        recommendedViewModel?.configChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation, and false when it is simply stopped.
        activity?.let { activity ->
            recommendedViewModel?.configChange = activity.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        binding?.appBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        // Detaching the adapter lets the RecyclerView release it, because the adapter field lives
        // longer than the view.
        binding?.recyclerView?.adapter = null

        super.onDestroyView()
        // Cleared after super so later callbacks see no view.
        this.binding = null
    }

    /**
     * Shows the toolbar title only while the app bar is fully collapsed. With a total scroll range
     * of 300, an offset of -300 gives 0, and the title is shown. Any other offset hides it. The
     * isTitleShown flag keeps the title from being hidden again on every offset change.
     */
    private val appbarOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var scrollRange = -1
        private var isTitleShown = true

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            with(FragmentExtensions) {
                runIfViewExists {
                    binding?.let { binding ->
                        if (scrollRange == -1) {
                            // The scroll range is read on the first callback and then cached.
                            scrollRange = binding.appBarLayout.totalScrollRange
                        }
                        if (scrollRange + verticalOffset == 0) {
                            isTitleShown = true
                            binding.toolbarTitle.text = getString(R.string.ftue_recommended_title)
                            binding.toolbarTitle.visibility = View.VISIBLE
                        } else if (isTitleShown) {
                            isTitleShown = false
                            binding.toolbarTitle.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles a tapped team by its current isSelected state. The change reaches the list through
     * the selection observer in onViewCreated, which rebuilds the list with the new mark.
     */
    private val recommendedTeamOnClickListener = object : OnRecommendedTeamSelectedListener {
        override fun onRecommendedTeamSelected(selectedTeam: FtueTeam) {
            if (!selectedTeam.isSelected) {
                selectedTeamsViewModel?.addTeam(selectedTeam)
            } else {
                selectedTeamsViewModel?.removeTeam(
                    selectedTeam,
                    FtueHelper.isFtueFlow(activity)
                )
            }
        }
    }

    /**
     * Property initializers run in declaration order, so recommendedTeamOnClickListener must be
     * declared above this line to be non-null when the adapter is created.
     */
    private val adapter = RecommendedRecyclerAdapter(recommendedTeamOnClickListener)

    private fun setUpAppBar() {
        val activity = activity as? AppCompatActivity
        activity?.let {
            // The toolbar must be the support action bar before the nav controller setup, because
            // that setup and the calls after it act on supportActionBar.
            it.setSupportActionBar(binding?.toolbar)
            activity.setupActionBarWithNavController(
                findNavController(),
                AppBarConfiguration.Builder().build()
            )
            // The built-in title is hidden because toolbarTitle, driven by the offset listener,
            // shows the title instead.
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }
    }

    /**
     * Hands the current selection to FtueHelper, choosing the onboarding or the non-onboarding
     * finish. The selection is passed even when it is null, because the let call is not
     * null-guarded. Nothing happens when the fragment has no activity.
     */
    private fun finishFlow() {
        activity?.let { hostActivity ->
            if (FtueHelper.isFtueFlow(hostActivity)) {
                selectedTeamsViewModel?.selectedTeamsLiveData?.value.let { selectedTeams ->
                    FtueHelper.finishFtue(
                        hostActivity,
                        selectedTeams
                    )
                }
            } else {
                selectedTeamsViewModel?.selectedTeamsLiveData?.value.let { selectedTeams ->
                    FtueHelper.finishNonFtue(
                        hostActivity,
                        selectedTeams
                    )
                }
            }
        }
    }

    /**
     * Soccer teams use the raw display name when they have no nickname and the formatted team-name
     * string otherwise. Men's and women's college basketball and college football each have their
     * own header string. Every other league uses the formatted team-name string.
     */
    private fun buildTeamHeaderText(selectedTeam: FtueTeam): String {
        return if (Constants.isSoccerLeague(selectedTeam.leagueInt)) {
            if (selectedTeam.nickName.isNullOrEmpty()) {
                selectedTeam.recommendedDisplayName
            } else {
                SportCaster.getInstance().getString(
                    R.string.ftue_recommended_team_name,
                    selectedTeam.recommendedDisplayName
                )
            }
        } else if (selectedTeam.leagueInt == Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE) {
            getString(R.string.ftue_recommended_header_college_football, selectedTeam.recommendedDisplayName)
        } else if (selectedTeam.leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_M) {
            getString(R.string.ftue_recommended_header_college_basketball, selectedTeam.recommendedDisplayName)
        } else if (selectedTeam.leagueInt == Constants.SPORT_BASKETBALL_COLLEGE_W) {
            getString(R.string.ftue_recommended_header_college_basketball_women, selectedTeam.recommendedDisplayName)
        } else {
            SportCaster.getInstance().getString(
                R.string.ftue_recommended_team_name,
                selectedTeam.recommendedDisplayName
            )
        }
    }

    /**
     * The root takes the top inset. The tray and the list each take the bottom inset plus their
     * own extra margin, and both consume the insets for their children.
     */
    private fun applyInsets() {
        binding?.let { binding ->
            with(binding) {

                root.applyEdgeToEdgeInsetsWithMargin(
                    hasTopInset = true,
                    consumeInsetsForAllChildViews = false
                )

                bottomTray.applyEdgeToEdgeInsetsWithMargin(
                    hasBottomInset = true,
                    extraMarginBottom = resources.getDimensionPixelSize(R.dimen.ftue_bottom_margin),
                    consumeInsetsForAllChildViews = true
                )

                recyclerView.applyEdgeToEdgeInsetsWithMargin(
                    hasBottomInset = true,
                    extraMarginBottom = resources.getDimensionPixelSize(R.dimen.ftue_recommended_recyclerview_bottom_padding),
                    consumeInsetsForAllChildViews = true
                )
            }
        }
    }
}
