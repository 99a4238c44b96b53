/*
 * Drives the More tab screen by gathering teams and sports from a nav-graph-scoped MoreViewModel,
 * app config updates and checklist state into a MoreDataList, and feeding it to one MoreAdapter on
 * a RecyclerView. Three observers in onViewCreated each call buildDataList, which posts the new
 * list to dataListLiveData. That observer swaps the adapter data, refreshes decorations and logs
 * checklist impressions. Click listeners built at construction are handed to the adapter and turn
 * taps into tracking calls, navigation, activity launches or radio control. Flags in the view
 * model carry configuration-change state from onPause to the next onViewCreated and onResume, so
 * tracking is not repeated on rotation.
 */
package com.cydevia.leaguesections.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cydevia.arenapage.ArenaFragment
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.leaguesections.more.model.MoreCheckList
import com.cydevia.leaguesections.more.model.MoreCheckListItem
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.leaguesections.more.ui.decorations.MoreTabItemDecoration
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cydevia.leaguesections.more.ui.model.MoreDataList
import com.cydevia.leaguesections.more.ui.model.MoreDismissClickListener
import com.cydevia.leaguesections.more.ui.model.MorePodcastsItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreRadioItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.model.MoreTabMoreLessSportsItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPageChangeListener
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cydevia.leaguesections.more.viewmodels.MoreViewModel
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.radio.RadioManager
import com.cydevia.settings.SettingsActivity
import com.cydevia.settings.debug.SettingsDebugActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cydevia.sportcaster.RadioService
import com.cydevia.teampage.TeamFragment
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeMoreBinding

/**
 * The More tab [Fragment], the starting point to access other sections of the app.
 *
 * It lists the user's favorite teams, the sports, the checklist and podcasts. Tapping a team
 * opens the page for that team, tapping a sport opens the arena page for that sport.
 */
class MoreFragment : Fragment() {

    /**
     * Owned by the fragment and also passed to the adapter; its ads are destroyed in
     * onDestroyView, while the helper itself lives as long as the fragment.
     */
    private val adHandler = InlineAdsHelper()
    /**
     * Built once at construction and passed into every MoreDataList; it only reads binding when
     * called, so an ad loading after the view is gone does nothing.
     */
    private val adStatusListener = getAdLoadedListener()
    /**
     * Scoped to the main_more navigation graph, so one instance survives configuration changes and
     * is seen by the next MoreFragment instance, which lets isChangingConfiguration carry across a
     * rotation.
     */
    private val moreViewModel: MoreViewModel by navGraphViewModels(R.id.main_more)

    /**
     * Created once per fragment, not per view, so it outlives view recreation while the fragment
     * sits on the back stack; onDestroyView detaches it from the RecyclerView to drop the old
     * view.
     */
    private val adapter = MoreAdapter(
        getTitleActionHeaderListener(),
        getMySportItemClickedListener(),
        getMoreSportsItemClickListener(),
        getMoreTeamItemClickListener(),
        getMoreTeamsPageChangeListener(),
        getMorePodcastsClickListener(),
        getMoreRadioClickListener(),
        getMoreCheckListItemClickListener(),
        getMoreCheckListDismissClickListener(),
        adHandler
    )
    /**
     * Holds the last built list for the fragment's lifetime; because it outlives the view,
     * onResume can log impressions from the previous list before a new one arrives.
     */
    private val dataListLiveData = MutableLiveData<MoreDataList>()

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls because
     * listeners and posted runnables can fire outside that window.
     */
    private var binding: FragmentHomeMoreBinding? = null
    /**
     * One tracking object reused for every state and action call of this tab, and also passed into
     * the sign-in intents.
     */
    private val omnitureData = OmnitureData.newInstance("navigation - more tab", null)
    /**
     * Set in onCreate and used only by the tv provider checklist item.
     */
    private var adobePassLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Activity-scoped, so it is shared with the hosting activity; it stays null if there is no
     * activity at attach time.
     */
    private var mainActivityViewModel: MainActivityViewModel? = null
    /**
     * Created per view in onViewCreated from the view's context and cleared in onDestroyView.
     */
    private var itemDecoration: MoreTabItemDecoration? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity?.let {
            this.mainActivityViewModel = ViewModelProvider(it).get(MainActivityViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen here, before the fragment is started, since the Activity
        // Result API rejects later registration; the callback acts only on result code 9890 and
        // ignores every other result, cancels included.
        adobePassLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // this check is for Paramount+ SSO Adobe Pass Flow
            // launch the Paramount+ sign in
            if (it.resultCode == 9890) {
                context?.let { c -> startActivity(ParamountPlusDelegateActivity.createIntentForSignIn(c, omnitureData)) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeMoreBinding.inflate(inflater, container, false)
        binding?.moreToolbar?.apply {
            applyEdgeToEdgeInsets(
                hasTopInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle at RESUMED, so the search and debug entries exist only while
        // this tab is resumed and are removed automatically when it pauses or its view is
        // destroyed.
        activity?.addMenuProvider(
            menuProvider,
            this.viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        itemDecoration = MoreTabItemDecoration(view.context)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.moreToolbar)

        // The same adapter is reattached on each view creation; its data is refilled when
        // dataListLiveData redelivers its last value to the new observer.
        binding?.homeMoreRecyclerView?.adapter = adapter
        itemDecoration?.let {
            binding?.homeMoreRecyclerView?.addItemDecoration(it)
        }

        // Runs on the main thread for each posted list; an observer registered after view
        // recreation at once receives the last list.
        dataListLiveData.observe(viewLifecycleOwner) { dataList ->
            adapter.dataList = dataList
            binding?.homeMoreRecyclerView?.apply {
                // Deferred with post so decorations are recalculated after the adapter has taken
                // the new data; binding is read again inside because the view may be gone when it
                // runs.
                post { binding?.homeMoreRecyclerView?.invalidateItemDecorations() }
            }
            // Logging here covers the first delivery after onResume, when dataListLiveData was
            // still empty and onResume had nothing to track.
            logTrackingImpressions(omnitureData)
        }

        // Each of these three sources rebuilds the whole list from the view model's current values
        // rather than from the emitted value; emissions close together coalesce because postValue
        // keeps only the latest pending list.
        moreViewModel.sportsLiveData.observe(viewLifecycleOwner) {
            buildDataList()
        }

        moreViewModel.teamsManager.teamsLiveData.observe(viewLifecycleOwner) {
            buildDataList()
        }

        AppConfigManager.getUpdatedLiveData().observe(viewLifecycleOwner) {
            buildDataList()
        }

        // The Audio section's radio row: its live playlist, and its play/pause icon redrawn as
        // the radio starts and stops.
        RadioManager.loadRadio()
        // A full data set refresh makes every bound row, the radio row included, redraw for the
        // new playback status.
        RadioService.getRadioPlaybackStatusLiveData().observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        // update more checklist view count
        val shouldEnableViewCount =
            mainActivityViewModel?.shouldAllowMoreFtueChecklistViewCount == true &&
                moreViewModel.checklistEligibleForViewCount()
        // Example: on a first view creation with the activity flag true and the checklist
        // eligible, the count rises once and the activity flag is cleared, so returning to this
        // tab in the same activity does not count again; after a rotation isChangingConfiguration
        // is true and nothing is counted.
        if (!moreViewModel.isChangingConfiguration && shouldEnableViewCount) {
            moreViewModel.updateMoreCheckListViewCount()
            mainActivityViewModel?.shouldAllowMoreFtueChecklistViewCount = false
        }
    }

    override fun onResume() {
        super.onResume()

        // viewLifecycleOwner is valid here because onResume only runs while the view exists.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Skipped on the resume that follows a rotation, since onPause recorded
        // isChangingConfigurations and the view model outlived the old fragment; the flag is
        // cleared afterwards so the next ordinary resume tracks again.
        if (!moreViewModel.isChangingConfiguration) {
            omnitureData.trackState(TAG)
            logTrackingImpressions(omnitureData)
            AirshipScreenTracker.trackScreen("more")
        }
        moreViewModel.isChangingConfiguration = false
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            // Read in onPause so the next instance's onViewCreated and onResume know whether this
            // pause was a rotation; with no activity the flag is left as it was. The two checklist
            // flags below are reset so impressions and view counts happen once per resume.
            moreViewModel.isChangingConfiguration = it.isChangingConfigurations
        }

        // reset checklist item impression flag
        moreViewModel.moreCheckListImpressionTracked = false
        // reset more view count flag
        moreViewModel.checkListViewCountUpdated = false
    }

    /**
     * Builds a [MoreDataList] from the teams, sports and checklist of the view model and posts it
     * to [dataListLiveData].
     */
    private fun buildDataList() {
        // Reads current values straight from the view model, so any trigger can call it, and null
        // teams or sports pass through unchanged; viewLifecycleOwner throws when there is no view,
        // so it is called only from view observers and from taps on the shown list.
        val dataList = MoreDataList.build(
            lifecycleOwner = viewLifecycleOwner,
            teams = moreViewModel.teamsManager.teamsLiveData.value,
            sports = moreViewModel.sportsLiveData.value,
            showFullListOfSports = moreViewModel.showFullListOfSports,
            checkListViewCount = moreViewModel.getMoreCheckListViews(),
            adLoadedListener = adStatusListener,
        )
        // postValue delivers later on the main thread, and if several builds happen before
        // delivery the observer sees only the newest list.
        dataListLiveData.postValue(dataList)
    }

    /** An [InlineAdModel.AdStatusListener] that listens for ad loaded event. */
    private fun getAdLoadedListener(): InlineAdModel.AdStatusListener {
        return object : InlineAdModel.AdStatusListener {
            override fun onAdLoaded(adModel: InlineAdModel) {
                // Recalculates item decorations when an ad reports it has loaded; does nothing
                // once binding is null.
                binding?.homeMoreRecyclerView?.invalidateItemDecorations()
            }
        }
    }

    private fun logTrackingImpressions(omnitureData: OmnitureData) {
        // track the checklist item impressions for omniture
        if (!moreViewModel.moreCheckListImpressionTracked) {
            // Tracks only if the current list holds a MoreCheckList item; with a null list or none
            // present the flag stays false and a later call can still track. Once tracked, the
            // view is persisted and the flag blocks repeats until onPause resets it.
            dataListLiveData.value?.items
                ?.firstOrNull { it is MoreCheckList }
                ?.let {
                    val isChecklistHidden = moreViewModel.userToggledMoreCheckListHidden()
                    omnitureData.trackAction_moreCheckListImpression(isChecklistHidden)
                    moreViewModel.moreCheckListImpressionTracked = true
                    moreViewModel.persistCheckListView()
                }
        }
    }

    private fun getTitleActionHeaderListener(): TitleActionHeaderListener {
        return object : TitleActionHeaderListener {
            /**
             * Headers are told apart by comparing the title with localized resource strings, so
             * the adapter's title must match them exactly; actions other than add and edit on the
             * teams header, and any other title, do nothing, and the sports header ignores the
             * action.
             */
            override fun onActionClicked(title: String, action: String) {
                context?.let { context ->
                    if (title == context.getString(R.string.more_tab_favorite_teams_header_title)) {
                        if (action == "add") {
                            FollowTeamsActivity.launchActivity(context)
                            omnitureData.trackAction_MoreMyTeamsClick("add teams")
                        } else if (action == "edit") {
                            SettingsActivity.launchFavoriteTeamsScreen(context, false)
                            omnitureData.trackAction_MoreMyTeamsClick("edit")
                        }
                    } else if (title == context.getString(R.string.more_tab_sports_header_title)) {
                        findNavController().safeNavigate(
                            R.id.action_home_more_dest_to_league_preferences,
                            R.id.home_more_dest,
                            null,
                        )
                    }
                }
            }

        }
    }

    private fun getMySportItemClickedListener(): MoreSportItemClickListener {
        return object : MoreSportItemClickListener {
            override fun onSportItemClicked(moreSportItemModel: MoreSportItemModel) {
                // If NavigationSpec2.build returns null for the id, the tap is ignored entirely,
                // with neither tracking nor navigation.
                NavigationSpec2.build(moreSportItemModel.id)?.let { navSpec ->
                    omnitureData.trackAction_MoreLeagueClick(
                        moreSportItemModel.name,
                        "main more navigation",
                        "sports"
                    )
                    findNavController().safeNavigate(
                        R.id.action_more_to_arena,
                        R.id.home_more_dest,
                        ArenaFragment.buildArgs(navigationSpec = navSpec),
                    )
                }
            }
        }
    }

    private fun getMoreSportsItemClickListener(): MoreTabMoreLessSportsItemClickListener {
        return object : MoreTabMoreLessSportsItemClickListener {
            override fun onMoreLessSportsItemClicked(title: String) {
                // The title only chooses which tracking call is made; the toggle and rebuild below
                // run for any title, so a tap flips the sports view even if the text matches
                // neither button.
                if (title == getString(R.string.more_tab_more_sports_button)) {
                    omnitureData.trackAction_MoreLessSportsButtonClick(
                        "navigation|main more|more sports",
                        "expand"
                    )
                } else if (title == getString(R.string.more_tab_less_sports_button)) {
                    omnitureData.trackAction_MoreLessSportsButtonClick(
                        "navigation|main more|less sports",
                        "collapse"
                    )
                }
                // Must run before buildDataList so the rebuilt list reads the new
                // showFullListOfSports value.
                moreViewModel.switchMoreSportsView()
                buildDataList()
            }
        }
    }

    @Suppress("MissingPermission")
    private fun getMoreTeamItemClickListener(): MoreTeamItemClickListener {
        return object : MoreTeamItemClickListener {
            override fun onTeamItemClicked(moreTeamItemModel: MoreTeamItemModel) {
                // Tracking and navigation both need an attached context; the team id and league go
                // into the team page arguments, with no ad unit.
                context?.let {
                    omnitureData.trackAction_MoreMyTeamsTeamClick(
                        moreTeamItemModel.cbsId,
                        moreTeamItemModel.fullName
                    )
                    findNavController().safeNavigate(
                        R.id.action_home_more_to_team,
                        R.id.home_more_dest,
                        TeamFragment.buildArgs(
                            cbsTeamId = moreTeamItemModel.cbsId,
                            leagueDesc = moreTeamItemModel.league,
                            adUnitId = null,
                        )
                    )
                }
            }

            override fun onAddTeamItemClicked() {
                context?.let {
                    omnitureData.trackAction_MoreMyTeamsTileClick()
                    FollowTeamsActivity.launchActivity(it)
                }
            }
        }
    }

    private fun getMoreTeamsPageChangeListener(): MoreTeamsPageChangeListener {
        return object : MoreTeamsPageChangeListener {
            override fun onPageChanged() {
                omnitureData.trackAction_MoreMyTeamsScroll()
            }
        }
    }

    private fun getMoreCheckListDismissClickListener(): MoreDismissClickListener {
        return object : MoreDismissClickListener {
            override fun onDismissClicked(stateVisible: Boolean) {
                // Stores the inverse of stateVisible: a tap with stateVisible true writes false
                // under the hidden key and reports false, then the list is rebuilt from the new
                // state.
                PersistenceHelper("more checklist").writeBoolean("checklist hidden", stateVisible.not())
                omnitureData.trackAction_moreCheckListHideTapped(stateVisible.not())
                buildDataList()
            }
        }
    }

    private fun getMoreCheckListItemClickListener(): MoreCheckListClickListener {
        return object : MoreCheckListClickListener {
            override fun onCheckListItemClicked(checkListItem: MoreCheckListItem) {
                // Item types are matched as exact strings and any other type is ignored; the tv
                // provider path goes through adobePassLauncher so its result can start the
                // follow-up sign-in handled in onCreate.
                when (checkListItem.itemType) {
                    "save account" -> {
                        context?.let {
                            omnitureData.trackAction_moreCheckListSaveAccountSelected()
                            LoginActivity.launchActivityForShortFlow(
                                context = it,
                                omnitureDataTag = "settings login",
                                signUpUrl = AppConfigManager.getSettingsRegistrationUrl(),
                            )
                        }
                    }
                    "tv provider" -> {
                        context?.let {
                            omnitureData.trackAction_moreCheckListTvProviderSelected()
                            adobePassLauncher?.launch(
                                AdobePassDelegateActivity.createIntentForSigninFlow(
                                    context = it,
                                    omnitureData = omnitureData,
                                )
                            )
                        }
                    }
                    "follow teams" -> {
                        context?.let {
                            omnitureData.trackAction_moreCheckListFollowTeamsSelected()
                            FollowTeamsActivity.launchActivity(it)
                        }
                    }
                    else -> {
                        // no op
                    }
                }
            }
        }
    }

    private fun getMoreRadioClickListener(): MoreRadioItemClickListener {
        return object : MoreRadioItemClickListener {
            /**
             * Both calls go straight to RadioService; the resulting status change reaches the list
             * through the playback status observer in onViewCreated.
             */
            override fun stopRadioPlayback() = RadioService.pause()

            override fun startRadioPlayback() = RadioService.play()
        }
    }

    private fun getMorePodcastsClickListener(): MorePodcastsItemClickListener {
        return object : MorePodcastsItemClickListener {
            override fun launchPodcasts() {
                findNavController().safeNavigate(
                    R.id.action_home_more_to_podcasts,
                    R.id.home_more_dest,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached first so the RecyclerView releases its views while the adapter
        // lives on with the fragment; ads held by adHandler are then destroyed along with the
        // view.
        binding?.homeMoreRecyclerView?.adapter = null
        binding = null
        adHandler.destroyAds()
        itemDecoration = null
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_home_more, menu)
        }

        // Returns true only for the two handled ids, so items it does not know stay available to
        // other menu providers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_search -> {
                    findNavController().safeNavigate(
                        R.id.action_home_more_dest_to_moreSearchFragment,
                        R.id.home_more_dest,
                    )
                    true
                }
                DEBUG_ITEM_ID -> {
                    startActivity(Intent(activity, SettingsDebugActivity::class.java))
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    companion object {
        /**
         * Passed as the state name to omnitureData.trackState in onResume.
         */
        private const val TAG = "MoreFragment"
        /**
         * Menu item id matched in onMenuItemSelected to open SettingsDebugActivity.
         */
        private const val DEBUG_ITEM_ID = 1090

        /**
         * Creates a new [MoreFragment] instance.
         *
         * @return A new [MoreFragment] instance.
         */
        fun newInstance() = MoreFragment()
    }
}
