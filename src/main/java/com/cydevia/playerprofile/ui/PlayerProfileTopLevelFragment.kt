/*
 * Shows one player's profile screen: a collapsing app bar with the player's name, a headshot or
 * team logo block, an optional key-stats row, a tab strip whose tabs swap child fragments, and a
 * banner ad. onAttach copies the arguments from newInstance into a PlayerProfileViewModel. onStart
 * asks the view model to fetch details when it holds no payload yet, and the observers registered
 * in onViewCreated fill the views from its LiveData. The view model also holds the last selected
 * tab name, the one-time key-stat animation flag and the configuration-change flag, so these
 * outlive view and fragment recreation. All bindings exist only between onCreateView and
 * onDestroyView.
 */
package com.cydevia.playerprofile.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.favorites.actions.providers.AddGolfersActionProvider
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.playerprofile.bio.ui.BaseballKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.GenericKeyStatAnimationHelper
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.bio.ui.model.HeadshotModel
import com.cydevia.playerprofile.bio.ui.model.KeyStatsModel
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfileViewModel
import com.cydevia.settings.alerts.AlertsFavoritePlayerActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.url.PlayerImageHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPlayerProfileTopLevelBinding
import com.cysario.sclib.databinding.PlayerProfileHeadshotBinding
import com.cysario.sclib.databinding.PlayerProfileKeystatsBinding

class PlayerProfileTopLevelFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentPlayerProfileTopLevelBinding? = null
    /**
     * Bound in onCreateView to a subview inside binding, and cleared together with it in
     * onDestroyView.
     */
    private var headShotBinding: PlayerProfileHeadshotBinding? = null
    private var keyStatsBinding: PlayerProfileKeystatsBinding? = null
    /**
     * Set in onAttach, which runs before onCreateView, so it is already non-null when onCreateView
     * copies saved state into it.
     */
    private var playerProfileViewModel: PlayerProfileViewModel? = null
    /**
     * The error snackbar currently shown. It is kept so that an empty error, a retry or view
     * destruction can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Makes the fade-in start once per expansion instead of on every offset callback; it is
     * cleared only at full collapse.
     */
    private var isAnimatingPlayerNameShown = false

    /**
     * Registered in onViewCreated against the view lifecycle and limited to RESUMED, so the menu
     * is removed when the fragment pauses or its view is destroyed.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_player_profile, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Runs on every invalidateMenu, which the favorite golfer observer triggers, so the
            // icon and title follow the stored favorite state.
            menu.findItem(R.id.player_profile_favorite)?.run {
                with(playerProfileViewModel) {
                    val playerId = this?.playerId
                    // The favorite action is only offered for golfers
                    if (Constants.leagueFromCode(this?.leagueDesc) == 29 && !playerId.isNullOrEmpty()) {
                        isVisible = true
                        if (FavoritesManager.getInstance().isGolferFavorite(playerId)) {
                            setIcon(R.drawable.ic_fave_on)
                            setTitle(R.string.remove_from_my_teams_tip)
                        } else {
                            setIcon(R.drawable.ic_fave_off)
                            setTitle(R.string.add_to_my_teams_tip)
                        }
                    } else {
                        isVisible = false
                    }
                }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.player_profile_favorite) {
                // A tap first adds the golfer as a favorite if they are not one yet. It then
                // either opens the alerts screen or removes the player.
                SafeLet.safeLet(activity, playerProfileViewModel?.playerId, playerProfileViewModel?.omnitureData) { activity, playerId, omnitureData ->
                    val leagueDesc = playerProfileViewModel?.leagueDesc
                    val leagueInt = Constants.leagueFromCode(playerProfileViewModel?.leagueDesc)
                    val favoritesManager = FavoritesManager.getInstance()
                    // True only when this tap just added the player; a player who was already a
                    // favorite leaves it false.
                    var isFavoriteNow = false
                    if (!favoritesManager.isGolferFavorite(playerId)) {
                        isFavoriteNow = true
                        favoritesManager.addFavoriteGolfer(playerId, AddGolfersActionProvider(omnitureData, playerId, null, leagueDesc))
                    }
                    // && binds tighter than ||, so the alerts screen opens whenever
                    // areSystemAndAppNotificationsEnabled is true, or when
                    // areAppNotificationsEnabled is true and the player was just added. Otherwise
                    // a player who was already a favorite is removed, and a newly added one stays
                    // added without the screen.
                    if (NotificationsHelper.areSystemAndAppNotificationsEnabled() || AlertsManager.areAppNotificationsEnabled() && isFavoriteNow) {
                        val builder = AlertsFavoritePlayerActivity.AlertsFavoritePlayerActivityBuilder(activity)
                        builder.setCbsId(playerId)
                        builder.setPlayerName(playerProfileViewModel?.playerName)
                        builder.setLeagueInt(leagueInt)
                        builder.setOmnitureData(omnitureData)
                        AlertsFavoritePlayerActivity.launchActivity(builder)
                    } else if (!isFavoriteNow) {
                        favoritesManager.removeLeagueParticipant(playerId, leagueInt, omnitureData, null, leagueDesc, true)
                    }
                }
                // The click is reported as handled whatever the block did.
                return true
            }
            return false
        }
    }

    /**
     * The app bar's total scroll range, read on the first offset callback and then cached; -1
     * means it has not been read yet.
     */
    private var scrollRange = -1
    /**
     * verticalOffset goes from 0 when fully expanded down to minus the scroll range when fully
     * collapsed, so the sum is 0 only at full collapse. Example: with a range of 300, an offset of
     * -300 fades the toolbar name out, and a later offset of -120 fades it back in.
     */
    private val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        runIfViewExists {
            if (scrollRange == -1) {
                scrollRange = appBarLayout?.totalScrollRange ?: -1
            }
            if (scrollRange + verticalOffset == 0) {
                isAnimatingPlayerNameShown = false
                binding?.let {
                    // The exact alpha checks start a fade only from a fully shown or fully hidden
                    // name, never from the middle of an animation.
                    if (it.playerName.alpha == 1F) {
                        it.playerName.animate().alpha(0F).start()
                    }
                }
            } else {
                // The flag is cleared only at full collapse, so scrolling within the expanded
                // range starts at most one fade-in.
                if (!isAnimatingPlayerNameShown) {
                    isAnimatingPlayerNameShown = true
                    binding?.let {
                        if (it.playerName.alpha == 0F) {
                            it.playerName.animate().alpha(1F).start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the root layout and binds the headshot and key-stats sub-layouts to their roots
     * inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerProfileTopLevelBinding.inflate(inflater, container, false).also {
            this.headShotBinding = PlayerProfileHeadshotBinding.bind(it.playerInfo.headshotRoot)
            this.keyStatsBinding = PlayerProfileKeystatsBinding.bind(it.playerKeystats.root)
            it.playerProfileRoot.applyEdgeToEdgeInsets(false, true, false, true, 0, 0, 0, 0, true)
        }
        // Restores the tab name saved in onSaveInstanceState into the view model, so initTabs
        // selects that tab rather than the default one.
        savedInstanceState?.getString(STATE_LAST_SELECTED_TAB_NAME)?.let { tabName ->
            playerProfileViewModel?.lastSelectedTabName = tabName
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Each non-null payload refreshes the name, headshot and key stats. A null value is
        // ignored, so the loading indicator stays visible.
        playerProfileViewModel?.playerResponsePayloadLiveData?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.playerProfileLoadingIndicator?.visibility = View.GONE;
                binding?.playerName?.text = it.fullName
                playerProfileViewModel?.playerName = it.fullName
                val leagueInt = Constants.leagueFromCode(playerProfileViewModel?.leagueDesc)
                val association = PlayerBioHelper.getCurrentPlayerAssociation(it.playerTeamAssociations)
                // Without a player id the headshot block is hidden. The key-stats block is shown
                // only when the view model accepts it for this league and team association.
                if (!it.playerId.isNullOrEmpty()) setPlayerInfo(HeadshotModel(leagueInt, it, association)) else headShotBinding?.root?.visibility = View.GONE
                if (playerProfileViewModel?.shouldShowPlayerKeyStats(it, leagueInt, association) == true) setPlayerKeyStats(KeyStatsModel(it, leagueInt, association), leagueInt) else keyStatsBinding?.root?.visibility = View.GONE
                // Tabs and the ad are set up only while the tab strip is empty, so later payloads
                // update the header but keep the tabs. A missing binding counts as 1 and skips
                // this step.
                if ((binding?.playerProfileTablayout?.tabCount ?: 1) < 1) {
                    initTabs(it)
                    binding?.playerProfileAdview?.let { setupAdView(it) }
                }
            }
        }

        // A null or empty message dismisses any snackbar. Any other text hides the loading
        // indicator and shows a snackbar whose action retries the fetch.
        playerProfileViewModel?.errorLiveData?.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNullOrEmpty()) {
                dismissSnackbar()
            } else {
                binding?.playerProfileLoadingIndicator?.visibility = View.GONE;
                runIfViewExists {
                    binding?.playerProfileMainContainer?.let { container ->
                        snackbar = SnackbarUtils.showSnackbar(container, errorMessage) {
                            // The retry is skipped once the host activity is finishing or
                            // destroyed.
                            contextIfAlive ?: return@showSnackbar
                            refresh()
                        }
                    }
                }
            }
        }

        // A favorite change made anywhere re-runs onPrepareMenu, so the menu icon matches the
        // stored state.
        FavoritesManager.getInstance().favoriteGolferLiveData.observe(viewLifecycleOwner) {
            activity?.invalidateMenu()
        }

        // When true the ad is hidden; when false it is shown and resumed.
        playerProfileViewModel?.redzoneOpenLiveData?.observe(viewLifecycleOwner, Observer { shouldHide ->
            binding?.playerProfileAdview?.setVisibleOrGone(!shouldHide)
            if (!shouldHide) {
                binding?.playerProfileAdview?.resume()
            }
        })
    }

    /**
     * Picks the first case that applies: hide both images for an unknown league, show the team
     * logo when a URL exists, load a headshot with placeholder and fallback for leagues that
     * support player images, or else show the default drawable. The flag view changes only in the
     * loaded-headshot case.
     */
    private fun setPlayerInfo(headshot: HeadshotModel) {
        SafeLet.safeLet(headShotBinding, context) { headShotBinding, localContext ->
            headShotBinding.root.visibility = View.VISIBLE
            headShotBinding.headshotPlayerName.text = headshot.playerName
            headShotBinding.headshotPlayerSubtext.text = headshot.playerSubText
            // if the player has no league id, we can't show the face image.
            if (headshot.leagueId == Constants.SPORT_UNKNOWN) {
                headShotBinding.headshotPlayerPicture.visibility = View.INVISIBLE
                headShotBinding.headshotTeamLogo.visibility = View.INVISIBLE
                return@safeLet
            }
            // If we have a team logo, we should use it.
            val teamLogoUrl = headshot.teamLogoImageUrl
            if (teamLogoUrl != null) {
                headShotBinding.headshotTeamLogo.visibility = View.VISIBLE
                headShotBinding.headshotPlayerPicture.visibility = View.INVISIBLE
                // The logo request is passed a VersionLeagueSignature built from the league
                // description.
                val sig = VersionLeagueSignature(Constants.leagueDescFromId(headshot.leagueId))
                GlideLogoWrapper.loadLogo(sig, headShotBinding.headshotTeamLogo, teamLogoUrl)
            } else {
                // if we do not have a team logo, we should use a headshot, but only
                // for leagues that support player images.
                if (PlayerImageHelper.isLeagueSupportedForPlayerImage(headshot.leagueId, true)) {
                    headShotBinding.headshotPlayerPicture.visibility = View.VISIBLE
                    headShotBinding.headshotTeamLogo.visibility = View.INVISIBLE
                    headShotBinding.headshotPlayerPicture.background = null
                    // use a default image as placeholder while the headshot loads
                    GlideWrapper.loadWith(localContext, headshot.playerImageUrl)
                            .listener(object : RequestListener<Drawable> {
                                // Returning true tells Glide the failure is handled, so the
                                // fallback drawable set here is not replaced by Glide's own error
                                // handling on the target.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    // fall back to the default headshot
                                    headShotBinding.headshotPlayerPicture.setImageDrawable(
                                        ResourcesCompat.getDrawable(localContext.resources, PlayerImageHelper.getHeadshotDefaultImage(), null)
                                    )
                                    return true
                                }

                                // Returning false lets Glide put the loaded drawable into the view
                                // as usual.
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    return false
                                }
                            })
                            .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                            .into(headShotBinding.headshotPlayerPicture)
                    // Country flag, when the model provides one
                    val countryImage = headshot.playerCountryImageUrl
                    // A null or empty flag URL hides the flag view entirely.
                    if (!countryImage.isNullOrEmpty()) {
                        GlideWrapper.loadWith(localContext, headshot.playerCountryImageUrl)
                                .into(headShotBinding.headshotFlag)
                        headShotBinding.headshotFlag.visibility = View.VISIBLE
                    } else {
                        headShotBinding.headshotFlag.visibility = View.GONE
                    }
                } else {
                    // Use Default
                    headShotBinding.headshotPlayerPicture.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, PlayerImageHelper.getHeadshotDefaultImage(), null)
                    )
                    headShotBinding.headshotPlayerPicture.visibility = View.VISIBLE
                    headShotBinding.headshotTeamLogo.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Labels and the season line are set directly. The numbers go through a count helper, which
     * animates only when shouldAnimateKeyStats is true.
     */
    private fun setPlayerKeyStats(keyStatsModel: KeyStatsModel, leagueId: Int) {
        // animate the key stats only once; later calls show the values directly
        val shouldAnimateKeyStats = playerProfileViewModel?.animateKeyStats ?: false
        if (shouldAnimateKeyStats) {
            playerProfileViewModel?.animateKeyStats = false
        }
        keyStatsBinding?.let { keyStatsBinding ->
            keyStatsBinding.root.visibility = View.VISIBLE
            keyStatsBinding.keystatsPlayerLeftLabel.text = keyStatsModel.statValueLeft?.label
            keyStatsBinding.keystatsPlayerMiddleLabel.text = keyStatsModel.statValueMiddle?.label
            keyStatsBinding.keystatsPlayerRightLabel.text = keyStatsModel.statValueRight?.label

            val keyStatsSubheader = keyStatsModel.keyStatsSeasonLabel
            // A null season label hides the subheader instead of leaving stale text in it.
            if (keyStatsSubheader != null) {
                keyStatsBinding.currentSeason.visibility = View.VISIBLE
                keyStatsBinding.currentSeason.text = keyStatsSubheader
            } else {
                keyStatsBinding.currentSeason.visibility = View.GONE
            }

            // When leagueId is 3, the baseball helper also gets each stat's decimal places and
            // trim-leading-zero option. Other leagues use the generic helper, and only its middle
            // stat gets decimal places.
            if(leagueId == 3) {
                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(keyStatsBinding.keystatsPlayerStatLeft, keyStatsModel.statValueLeft?.value, keyStatsModel.statValueLeft?.percent ?: false, shouldAnimateKeyStats, keyStatsModel.statValueLeft?.decimalPlace, keyStatsModel.statValueLeft?.trimLeadingZero ?: false)
                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(keyStatsBinding.keystatsPlayerStatMiddle, keyStatsModel.statValueMiddle?.value, keyStatsModel.statValueMiddle?.percent ?: false, shouldAnimateKeyStats, keyStatsModel.statValueMiddle?.decimalPlace, keyStatsModel.statValueMiddle?.trimLeadingZero ?: false)
                BaseballKeyStatAnimationHelper.startCountAnimationBaseball(keyStatsBinding.keystatsPlayerStatRight, keyStatsModel.statValueRight?.value, keyStatsModel.statValueRight?.percent ?: false, shouldAnimateKeyStats, keyStatsModel.statValueRight?.decimalPlace, keyStatsModel.statValueRight?.trimLeadingZero ?: false)
            }
            else {
                GenericKeyStatAnimationHelper.startCountAnimation(keyStatsBinding.keystatsPlayerStatLeft, keyStatsModel.statValueLeft?.value, keyStatsModel.statValueLeft?.percent ?: false, shouldAnimateKeyStats)
                GenericKeyStatAnimationHelper.startCountAnimation(keyStatsBinding.keystatsPlayerStatMiddle, keyStatsModel.statValueMiddle?.value, keyStatsModel.statValueMiddle?.percent ?: false, shouldAnimateKeyStats, keyStatsModel.statValueMiddle?.decimalPlace)
                GenericKeyStatAnimationHelper.startCountAnimation(keyStatsBinding.keystatsPlayerStatRight, keyStatsModel.statValueRight?.value, keyStatsModel.statValueRight?.percent ?: false, shouldAnimateKeyStats)
            }
        }
    }

    /**
     * Nulling the field after dismiss makes repeated calls do nothing.
     */
    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Runs before onCreateView, so the view model and its id, name and league fields are ready for
     * every later callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val playerId = arguments?.getString(PLAYER_CBS_ID)
        val playerName = arguments?.getString(PLAYER_NAME)
        val leagueDesc = arguments?.getString(PLAYER_LEAGUE_DESC)
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance is
        // returned after a configuration change.
        playerProfileViewModel = ViewModelProvider(this).get(PlayerProfileViewModel::class.java).also {
            it.playerId = playerId
            it.playerName = playerName
            it.leagueDesc = leagueDesc
        }
    }

    /**
     * Results of the fetch arrive through the LiveData observers registered in onViewCreated.
     */
    private fun refresh() {
        dismissSnackbar()//dismiss any previous snackbar
        playerProfileViewModel?.fetchPlayerDetails()
    }

    /**
     * Returns the host activity only while it is neither finishing nor destroyed; otherwise null.
     */
    private val contextIfAlive: Context?
        get() {
            val host = activity
            return if (host != null && !host.isFinishing && !host.isDestroyed) host else null
        }

    override fun onStart() {
        super.onStart()
        // Skips the fetch when the retained view model already holds a payload, as after a
        // rotation.
        if (playerProfileViewModel?.playerResponsePayloadLiveData?.value == null) {
            binding?.playerProfileLoadingIndicator?.visibility = View.VISIBLE;
            refresh()
        }
    }

    /**
     * The tab name is written before super, so it is included in the saved bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        playerProfileViewModel?.lastSelectedTabName?.let {
            outState.putString(STATE_LAST_SELECTED_TAB_NAME, it)
        }
        super.onSaveInstanceState(outState)
        (contextIfAlive as? Activity)?.let {
            playerProfileViewModel?.inConfigurationChange = it.isChangingConfigurations
        }
    }

    override fun onPause() {
        super.onPause()
        playerProfileViewModel?.inConfigurationChange = false
    }

    /**
     * The offset listener is removed while binding still exists. The bindings are then dropped, so
     * no views are held after the view is destroyed.
     */
    override fun onDestroyView() {
        binding?.appBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        dismissSnackbar()
        binding = null
        headShotBinding = null
        keyStatsBinding = null
        super.onDestroyView()
    }

    /**
     * Makes the profile toolbar the activity's action bar with a back arrow. Only an
     * AppCompatActivity host gets the toolbar and the offset listener.
     */
    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding?.playerProfileToolbar)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding?.appBarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)
        }
    }

    /**
     * Gives the ad a league-specific unit id and ties it to the view lifecycle, not to the
     * fragment's own lifecycle.
     */
    private fun setupAdView(adView: SportsAdView) {
        if (playerProfileViewModel != null) {
            val leagueInt = Constants.leagueFromCode(playerProfileViewModel?.leagueDesc)
            val adConfigBuilder = SportsAdConfig.Builder()
            adConfigBuilder.setAdUnitId(getAdUnitId(leagueInt))
            adView.setSportsAdConfig(adConfigBuilder.build())
            // The ad view follows the fragment view's lifecycle.
            adView.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    /**
     * Joins the configured site prefix, the league string from AdsConfig, a slash and the
     * placement suffix. For a prefix P and league L the result is "PL/playerpage".
     */
    private fun getAdUnitId(leagueInt: Int): String {
        val adUnitId = (AppConfigManager.getDisplayAdSiteIdPrefix() +
                AdsConfig.getLeagueForAdRequest(leagueInt) + "/" + AD_PLACEMENT_SUFFIX)
        return adUnitId
    }

    /**
     * Soccer leagues open on the player stats tab when that tab exists; every other case opens the
     * first tab. Example: a soccer league with names [A, stats, B] returns 1.
     */
    private fun getDefaultTabIndex(leagueInt: Int, tabNames: List<String>): Int {
        if (Constants.isSoccerLeague(leagueInt)) {
            if (tabNames.contains(SportCaster.getInstance().getString(R.string.player_stats_tab))) {
                return tabNames.indexOf(SportCaster.getInstance().getString(R.string.player_stats_tab))
            }
        }
        return 0
    }

    /**
     * Tab names come from PlayerProfileHelper, based on the league, the position, whether any
     * season has stats, and whether a game log season exists.
     */
    private fun initTabs(playerProfilePayload: PlayerProfilePayload) {
        binding?.playerProfileTablayout?.let { tabLayout ->
            val tabNames = PlayerProfileHelper.getTabNames(
                activity,
                Constants.leagueFromCode(playerProfileViewModel?.leagueDesc),
                playerProfileViewModel?.playerPosition,
                playerProfilePayload.playerStats.seasons.find { it.hasStatsAvailable(it.leagueId) } != null,
                playerProfilePayload.gameLogSeasonYear != null
            )
            // The strip is rebuilt when the tab count differs or when no name matches its
            // position. Example: called with an empty strip and three names, 0 != 3 triggers a
            // rebuild.
            if (tabLayout.tabCount != tabNames.size || tabNames.withIndex().none { (index, name) -> name == tabLayout.getTabAt(index)?.text }) {
                tabLayout.removeAllTabs()

                val setDefaultSelection = getDefaultTabIndex(Constants.leagueFromCode(playerProfilePayload.leagueDesc), tabNames)
                // For each name, adds a tab, selects it when its index is the default index, and
                // attaches a selection listener.
                tabNames.forEachIndexed { index, tabName ->
                    val tab = tabLayout.newTab()
                    tab.text = tabName
                    tabLayout.addTab(tab, index == setDefaultSelection)
                    tabLayout.visibility = View.VISIBLE
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let {
                                val currentTabName = "${tab.text}"
                                // A tab swaps the fragment only when it differs from the recorded
                                // tab or the container is empty, so a restored selection does not
                                // replace the existing child.
                                if (currentTabName != playerProfileViewModel?.lastSelectedTabName ||
                                    childFragmentManager.findFragmentById(R.id.player_profile_main_container) == null) {
                                    tab.text?.toString()?.let { showFragmentForSelectedTab(it) }
                                }
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }
                    })
                    // Re-find the tab index we previously selected
                    playerProfileViewModel?.lastSelectedTabName?.let { tabName ->
                        for (i in 0 until tabLayout.tabCount) {
                            val currentTab = tabLayout.getTabAt(i)
                            if (currentTab?.text == tabName) {
                                currentTab.select()
                                break
                            }
                        }
                    } ?: showFragmentForSelectedTab(tabNames[setDefaultSelection])
                }
            }
        }
    }

    /**
     * A name the helper does not map to a fragment leaves the container and the recorded name
     * unchanged.
     */
    private fun showFragmentForSelectedTab(selectedTabName: String) {
        PlayerProfileHelper.getFragmentForSelectedTab(selectedTabName)?.also {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.player_profile_main_container, it)
                .commitAllowingStateLoss()
            playerProfileViewModel?.lastSelectedTabName = selectedTabName
        }
    }

    /**
     * The three public keys are the argument keys that newInstance writes and onAttach reads.
     */
    companion object {
        const val PLAYER_CBS_ID = "playerId"
        const val PLAYER_NAME = "playerName"
        const val PLAYER_LEAGUE_DESC = "leagueDesc"
        private const val STATE_LAST_SELECTED_TAB_NAME = "lastSelectedTabName"
        private const val AD_PLACEMENT_SUFFIX = "playerpage"
        /**
         * Creates the fragment with the id, the optional name and the league description in its
         * arguments bundle.
         */
        fun newInstance(playerId: String, playerName: String?, leagueDesc: String): PlayerProfileTopLevelFragment {
            val playerProfileFragment = PlayerProfileTopLevelFragment()
            val args = Bundle()
            args.putString(PLAYER_CBS_ID, playerId)
            args.putString(PLAYER_NAME, playerName)
            args.putString(PLAYER_LEAGUE_DESC, leagueDesc)
            playerProfileFragment.arguments = args
            return playerProfileFragment
        }
    }
}
