/*
 * Hosts the bracket entry screen: it reads the game and entry ids from the launch intent, builds a
 * BracketEntryViewModel for them and starts a navigation graph for the bracket and its tool
 * screens. Observers on the view model's LiveData drive the loading state, the floating save
 * button, error snackbars, tablet ads and promo dialogs, while a destination listener hides the
 * app bar and defers the save button on tool screens. The back button and the toolbar's up action
 * share one path that can ask for a tiebreaker or warn about unsaved picks before leaving. Unsaved
 * picks survive recreation through the saved-state bundle.
 */
package com.cydevia.brackets.entry.ui

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.cydevia.ads.SportsAdConfig
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.intermediary.ui.AutofillInterstitialDialogFragment
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel.Companion.BracketEntryViewModelFactory
import com.cydevia.brackets.entry.viewmodel.BracketPromoInterstitial
import com.cydevia.brackets.entry.viewmodel.EntryPayload
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.mainscreen.MainActivity
import com.cydevia.picks.type.GamePoolTypeEnumType
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cydevia.widget.SimpleTextWatcher
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityBracketEntryBinding
import com.cysario.sclib.databinding.BracketsInterstitialBinding

/**
 * Tag that delaySaveButtonDisplay puts on the save button; the destination listener checks it when
 * a non-tools destination is shown and clears it afterwards.
 */
private const val SAVE_BUTTON_TAG_TO_SHOW = "showme"

class EntryActivity : CommonBaseActivity() {
    /**
     * Set once in onCreate and then read only through safe calls, so view work is skipped whenever
     * it is null.
     */
    private var binding: ActivityBracketEntryBinding? = null

    /**
     * Stays null when the launch intent lacks the game or entry id; every method below reaches it
     * with safe calls and does nothing in that case.
     */
    private var entryViewModel: BracketEntryViewModel? = null
    /**
     * Becomes true after updateAdView has configured the ad view once; later calls only pause it
     * and request a new ad.
     */
    private var adViewSet = false
    private var navController: NavController? = null

    private var snackBar: Snackbar? = null

    /**
     * Runs before leaving the screen. It either shows a prompt and keeps the user here, or
     * disables itself and passes the back press on to the dispatcher's next handler.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
        override fun handleOnBackPressed() {
            // The prompts apply only on the all-regions destination; on any other destination, or
            // with no controller, destination or view model, control falls through to the default
            // back handling at the end.
            navController?.let { controller ->
                controller.currentDestination?.id?.let { destinationId ->
                    if (destinationId == R.id.bracket_all_regions_dest) {
                        entryViewModel?.let { bracketEntryViewModel ->
                            val activity = this@EntryActivity
                            val value = bracketEntryViewModel.entryLiveData.value
                            // Asks for a tiebreaker only for an unlocked entry that supports one,
                            // has none set and has at least as many picks as available games. For
                            // example, 63 available games with 63 picks and an empty tiebreaker
                            // prompts; 62 picks does not.
                            if (value != null && !value.isLocked && value.supportsTieBreaker() &&
                                (bracketEntryViewModel.getTieBreakerValue().isNullOrEmpty() && value.availableGameCount <= bracketEntryViewModel.getListOfPicks().size)
                            ) {
                                // Cancel runs this lambda to continue leaving, warning first about
                                // unsaved picks; OK stores the tiebreaker and keeps the user on
                                // the screen.
                                activity.showTiebreakerPrompt {
                                    val model = activity.entryViewModel
                                    if (model?.unsavedEntryLiveData?.value != null) {
                                        activity.showUnsavedEntryPrompt()
                                    } else {
                                        activity.finish()
                                    }
                                }
                                // Returning leaves the callback enabled, so the next back press
                                // runs these checks again.
                                return
                            }
                            // Any non-null unsaved entry means picks have changed since the last
                            // save, so the user must confirm discarding them.
                            if (bracketEntryViewModel.unsavedEntryLiveData.value != null) {
                                activity.showUnsavedEntryPrompt()
                                return
                            }
                        }
                    }
                }
            }

            // Disabling first stops the re-dispatched back press from coming straight back into
            // this callback.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation lock is applied before the layout is inflated and set.
        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityBracketEntryBinding.inflate(layoutInflater)
        // The binding was assigned on the line above, so !! here cannot fail.
        setContentView(binding!!.root)

        binding?.bracketEntryToolbar?.let { bracketEntryToolbar ->
            setSupportActionBar(bracketEntryToolbar)
            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                title = ""
            }
        }

        // Called again after tiebreaker, dismiss and destination events to bring back the same
        // status bar appearance after dialogs or screens change it.
        setIsLightStatusBar(false)

        // Only the bottom inset is applied to the app bar; the top is left to the root's own
        // handling.
        binding?.bracketEntryAppbar?.applyEdgeToEdgeInsets(hasTopInset = false, hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // installCompatInsetsDispatch makes insets reach children the same way on older API levels
        // as on newer ones, so the root listener below and child listeners both see them.
        binding?.entryActivityRoot?.let { entryActivityRoot ->
            ViewGroupCompat.installCompatInsetsDispatch(entryActivityRoot)
            // Pad the root for the keyboard while it is shown, otherwise for the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(entryActivityRoot) { _, windowInsets ->
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                    entryActivityRoot.updatePadding(bottom = imeInsets.bottom)
                } else {
                    entryActivityRoot.updatePadding(bottom = systemBarInsets.bottom)
                }
                // Returning the insets unconsumed lets child views still receive them after the
                // root has padded itself.
                windowInsets
            }
        }

        // Both ids come from launchActivity; if either is absent the block below is skipped and
        // the screen stays on its loading state.
        val gameUid = intent?.extras?.getString(EXTRA_GAME_UID)
        val entryId = intent?.extras?.getString(EXTRA_ENTRY_ID)

        // Everything inside needs both ids, so the view model, nav graph, destination listener and
        // observers are created only when safeLet runs this block.
        SafeLet.safeLet(gameUid, entryId) { gUid, eID ->

            val poolType = intent?.extras?.getString(EXTRA_POOL_TYPE)?.let { PoolType.fromString(it) }

            // ViewModelProvider returns the existing instance for this activity after a
            // configuration change, so the factory arguments take effect only when the view model
            // is first created.
            val entryViewModel = ViewModelProvider(this,
                BracketEntryViewModelFactory(gUid, eID, poolType)).get(BracketEntryViewModel::class.java)
            this@EntryActivity.entryViewModel = entryViewModel

            // The container must hold a NavHostFragment; the hard cast throws if the layout hosts
            // anything else.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.bracket_entry_fragment_container) as NavHostFragment
            val navController = navHostFragment.navController

            // Inflate the entry graph and start it with the entry's arguments.
            val navInflater = navController.navInflater
            val navGraph = navInflater.inflate(R.navigation.bracket_entry_graph)
            val arguments = AllRegionsFragment.buildArgs(gUid, eID)
            navController.setGraph(navGraph, arguments)
            this@EntryActivity.navController = navController

            // When the toolbar's up action cannot pop any further, the fallback calls
            // onSupportNavigateUp, which routes through the back dispatcher and so through the
            // unsaved-picks and tiebreaker checks.
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setFallbackOnNavigateUpListener { onSupportNavigateUp() }
                .build()

            binding?.bracketEntryToolbar?.setupWithNavController(navController, appBarConfiguration)

            // Update the back arrow and app bar whenever the destination changes.
            navController.addOnDestinationChangedListener { _, destination, _ ->

                this@EntryActivity.drawerToggleDelegate?.setActionBarUpIndicator(
                    ContextCompat.getDrawable(this@EntryActivity, R.drawable.ic_back_light), 0)

                // Tool screens draw their own header, so the app bar is hidden and a pending save
                // button is hidden and tagged to come back later.
                if (isBracketToolsDest(destination.id)) {
                    binding?.bracketEntryAppbar?.visibility = View.GONE
                    delaySaveButtonDisplay()
                } else {
                    // Visibility is changed only when the bar is actually GONE, so it is not reset
                    // when it is already showing.
                    if (binding?.bracketEntryAppbar?.visibility == View.GONE) {
                        binding?.bracketEntryAppbar?.visibility = View.VISIBLE
                    }
                    setIsLightStatusBar(false)
                    // Posting runs the restore on a later main-thread turn, after this navigation
                    // callback has returned.
                    binding?.bracketEntryFragmentContainer?.post {
                        binding?.bracketEntryToolbar?.visibility = View.VISIBLE
                        // The save button comes back only if it was tagged on the way into the
                        // tools screens and picks are still unsaved; saved or discarded picks
                        // leave it hidden.
                        if (binding?.bracketEntrySave?.tag == SAVE_BUTTON_TAG_TO_SHOW) {
                            val unsavedData = entryViewModel.unsavedEntryLiveData.value
                            if (unsavedData != null) {
                                binding?.bracketEntrySave?.visibility = View.VISIBLE
                            }
                        }
                        // The tag is cleared in every case so a later destination change cannot
                        // show the button again from a stale tag.
                        binding?.bracketEntrySave?.tag = null
                    }
                }
            }

            // Observers are attached only here, inside the block, so they exist only when the
            // launch extras were present.
            setupObservers()

            if (savedInstanceState != null) {
                // postValue delivers on a later main-thread turn, and the unsaved-entry observer
                // then restores the save button; a bundle without the key posts null.
                entryViewModel.unsavedEntryLiveData.postValue(savedInstanceState.getParcelable(STATE_UNSAVED_PICKS))
            }

            // A view model that survived recreation already holds the entry, so the bracket and
            // picks are fetched only on first creation.
            if (entryViewModel.entryLiveData.value == null) {
                entryViewModel.requestBracketAndPicks()
            }
        }

        // Registered even when the extras were missing; the callback then finds no navController
        // and falls straight through to default back handling.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_brackets_entry, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The tools item is shown only for a loaded, unlocked entry: a null entry gives isLocked
        // ?: true, so it stays hidden until invalidateOptionsMenu runs after loading.
        menu.findItem(R.id.menu_item_entry_settings)?.let {
            entryViewModel?.let { entryViewModel ->
                it.isVisible = !(entryViewModel.entryLiveData.value?.isLocked ?: true)
            } ?: kotlin.run {
                it.isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_entry_settings) {
            // While the hint overlay occupies its container the tools item is passed to super
            // instead of opening the tools screen.
            if (isHintShown()) {
                return super.onOptionsItemSelected(item)
            }
            val model = entryViewModel
            val entryPayload = model?.entryLiveData?.value
            // Opening tools needs a loaded entry for its pool id; the hint is closed first and the
            // app bar hidden at once, ahead of the destination listener.
            SafeLet.safeLet(model, entryPayload) { viewModel, payload ->
                closeHint()
                viewModel.omnitureData?.trackAction_bracketsClickInteraction("fill bracket", "header", "tools")
                navController?.navigate(R.id.action_menu_bracket_tools,
                    EntrySettingsFragment.buildArgs(viewModel.gameUid, payload.getPoolId(), viewModel.entryId))
                binding?.bracketEntryAppbar?.visibility = View.GONE
            }
            // The click counts as handled even when safeLet skipped the block because the entry
            // had not loaded.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher so it gets the same tiebreaker and unsaved-picks
        // prompts as the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        entryViewModel?.apply {
            // Only a non-null unsaved entry is written; onCreate reads it back under the same
            // STATE_UNSAVED_PICKS key and posts it to the view model.
            unsavedEntryLiveData?.value?.let {
                outState.putParcelable(STATE_UNSAVED_PICKS, it)
            }
        }
        // Records whether this save is part of a configuration change; onPostResume sets the flag
        // back to false once the recreated activity is running.
        entryViewModel?.inConfigChange = isChangingConfigurations
    }

    override fun onResume() {
        super.onResume()

        entryViewModel?.apply {
            // A locked entry is fetched again on every resume, while an unlocked one keeps its
            // loaded state and any unsaved picks.
            if (entryLiveData.value?.isLocked == true) {
                requestBracket()
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        entryViewModel?.inConfigChange = false
    }

    private fun setupObservers() {
        entryViewModel?.apply {
            // Hide the loading state once the entry has arrived
            entryLiveData.observeOnce(this@EntryActivity, {
                binding?.also { view ->
                    view.bracketEntryBarrier.visibility = View.GONE
                    view.entryLoadingIndicator.visibility = View.GONE
                    // The sponsor image changes only when the pool type maps to a resource;
                    // otherwise the layout's own image stays.
                    BracketsHelper.getSponsorResourceIdByPoolType(it.entryDetails.pool.poolType)?.let { sponsorResId ->
                        view.bracketEntrySponsor.setImageResource(sponsorResId)
                    }
                    view.bracketEntryTitle.text = it.getEntryName()
                    setLastVisitedPool()

                    // The ad is updated here only if its guid already arrived; when the guid comes
                    // later the guid observer below handles it.
                    if (Configuration.isTabletLayout(this@EntryActivity) && sportsAdViewGuidLiveData.value != null) {
                        updateAdView()
                    }
                }
                // Recomputes the menu so onPrepareOptionsMenu can show the tools item now that the
                // lock state is known.
                invalidateOptionsMenu()

                // Called last, after the title and menu are in place, so the autofill dialog or
                // hint appears over a filled-in screen.
                showAutofillInterstitialOrHintIfNeeded(it)
            })

            // Show the save progress, then the completed state once the picks have been saved
            setPicksInProgressLiveData.observe(this@EntryActivity, { inProgress ->

                binding?.also { view ->
                    when {
                        // A save in progress swaps the label for a spinner.
                        inProgress -> {
                            view.bracketSaveProgress.visibility = View.VISIBLE
                            view.bracketSaveLabel.visibility = View.GONE
                        }
                        // When a save finishes without error while the button is showing, the
                        // check mark replaces the spinner. If the button is hidden or an error is
                        // set, nothing changes here and the error observer resets the button
                        // instead.
                        view.bracketEntrySave.visibility == View.VISIBLE && setPicksErrorLiveData.value == null -> {
                            view.bracketSaveProgress.visibility = View.GONE
                            view.bracketSaveComplete.visibility = View.VISIBLE
                            // The check mark stays for SAVE_COMPLETE_DELAY_BEFORE_HIDING, 1000 ms,
                            // before the button fades to alpha 0.
                            view.bracketEntrySave.postDelayed({
                                view.bracketEntrySave.animate()
                                                .alpha(0.0f)
                                                .setListener(object : SimpleAnimatorListener() {
                                                    override fun onAnimationEnd(animator: Animator) {
                                                        // The button has hidden so reset the state to be ready to animate in again.
                                                        if (unsavedEntryLiveData.value == null) {
                                                            binding?.bracketEntrySave?.visibility = View.GONE
                                                        }
                                                        // Alpha is restored whether or not the button was
                                                        // hidden, so its next appearance is not invisible.
                                                        binding?.bracketEntrySave?.alpha = 1.0f
                                                    }
                                                })
                                                .start()
                            }, SAVE_COMPLETE_DELAY_BEFORE_HIDING)
                        }
                    }
                }
            })

            // A non-null value means there are picks to save and shows the button in its label
            // state; null hides it.
            unsavedEntryLiveData.observe(this@EntryActivity, { data ->
                binding?.also { view ->
                    data?.also {
                        view.bracketSaveProgress.visibility = View.GONE
                        view.bracketSaveComplete.visibility = View.GONE
                        view.bracketSaveLabel.visibility = View.VISIBLE
                        // Captured before the branch below so the fade-in runs only when this
                        // update is what made the button visible.
                        val wasHidden = view.bracketEntrySave.visibility == View.GONE
                        // On tool screens the button is only tagged, and the destination listener
                        // shows it after leaving them.
                        if (isBracketToolsDest(navController?.currentDestination?.id)) {
                            delaySaveButtonDisplay()
                        } else {
                            view.bracketEntrySave.visibility = View.VISIBLE
                        }

                        // Fades the button in only when the branch above has just made it
                        // visible.
                        if (wasHidden && view.bracketEntrySave.visibility == View.VISIBLE) {
                            view.bracketEntrySave.animation = AnimationUtils.loadAnimation(this@EntryActivity, R.anim.alpha_in_fast)
                            view.bracketEntrySave.animate()
                        }

                        view.bracketEntrySave.setOnClickListener {
                            // Comparing with false means a null progress value blocks saving as
                            // well as a save that is still running.
                            if (setPicksInProgressLiveData.value == false) {
                                savePicks()
                            }
                        }
                    } ?: kotlin.run {
                        // The button is hidden only while it shows its label; during the spinner
                        // or check mark it stays so the save-complete fade can finish.
                        if (view.bracketEntrySave.visibility == View.VISIBLE && view.bracketSaveLabel.visibility == View.VISIBLE) {
                            view.bracketEntrySave.visibility = View.GONE
                        }
                        // Removing the listener stops a tap during the fade from starting a save
                        // with nothing to save.
                        view.bracketEntrySave.setOnClickListener(null)
                    }
                }
            })

            // We observe this field for when an interstitial should be displayed.
            // Once it is shown we post null to the field so it is not shown again.
            interstitialPromoLiveData.observe(this@EntryActivity, { data ->
                if (data != null) {
                    showInterstitialDialog(data)
                    // Posting null after showing means a later observer, for example after
                    // recreation, does not show the same promo again.
                    interstitialPromoLiveData.postValue(null)
                }
            })

            // A failed save shows a snackbar and returns the button from spinner or check mark to
            // its label so the user can tap it again.
            setPicksErrorLiveData.observe(this@EntryActivity, { error ->
                binding?.also { view ->
                    if (error != null) {
                        showError(error)
                        view.bracketSaveLabel.visibility = View.VISIBLE
                        view.bracketSaveProgress.visibility = View.GONE
                        view.bracketSaveComplete.visibility = View.GONE
                    }
                }
            })

            // A failed entry load gets an indefinite snackbar whose action closes the screen; a
            // later null error dismisses it.
            entryErrorLiveData.observe(this@EntryActivity, { error ->
                binding?.also { view ->
                    if (error != null) {
                        view.entryLoadingIndicator.visibility = View.GONE
                        showError(error, true)
                    } else {
                        snackBar?.dismiss()
                        snackBar = null
                    }
                }
            })

            // Ads are observed only in the tablet layout; the entry observer performs the same
            // tablet check.
            if (Configuration.isTabletLayout(this@EntryActivity)) {
                sportsAdViewGuidLiveData.observe(this@EntryActivity, { guid ->
                    if (guid != null) {
                        updateAdView()
                    }
                })
            }
        }
    }

    /**
     * Builds and shows the promo dialog for the entry's real champion. It returns without a dialog
     * when the champion, a matching tournament team or the league code is missing, when no promo
     * flag applies to the league, or when no description is configured. Example: league code 5
     * with only promoteMensBpc set selects showIntraGameMBpcManagerPromo, hides the ad image, asks
     * for the (5, MANAGER, 5, CHALLENGE) description and uses the long disclaimer for league 5.
     */
    private fun showInterstitialDialog(bracketPromoInterstitial: BracketPromoInterstitial) {
        entryViewModel?.let { viewModel ->
            viewModel.entryLiveData.value?.entryDetails?.championTeam?.also { realChampionTeam ->
                viewModel.tournamentTeamsLiveData.value?.firstOrNull {
                    // The champion from entry details is matched to a tournament team by
                    // abbreviation; with no match no dialog is built.
                    it.team.cbsAbbrev == realChampionTeam.abbrev
                }?.also { championTeam ->
                    val displayPlayInChampion = viewModel.entryLiveData.value?.isPlayInTeam(championTeam.team.cbsId.toIntOrNull()) == true &&
                            viewModel.entryLiveData.value?.isFirstFourGameFinal(championTeam.team.cbsId.toIntOrNull()) == false

                    viewModel.leagueCode?.also { validCode ->
                        // Map league codes to the promotion type (6 is the women's league, 5 the men's).
                        val showInterGameWBpcPromo = validCode == 6 && bracketPromoInterstitial.promoteWomensBpc
                        // Two flags can be true together: code 6 with both promote flags sets
                        // showInterGameWBpcPromo and showIntraGameWBpcManagerPromo, and each when
                        // below then takes the first true branch in declaration order.
                        val showIntraGameMBpcManagerPromo = validCode == 5 && bracketPromoInterstitial.promoteMensBpc
                        val showInterGameMBpcPromo = validCode == 5 && bracketPromoInterstitial.promoteWomensBpc
                        val showIntraGameWBpcManagerPromo = validCode == 6 && bracketPromoInterstitial.promoteMensBpc

                        // With no flag set for this league and these promo flags, there is nothing
                        // to promote, so no dialog is built.
                        if (!showInterGameWBpcPromo &&
                            !showIntraGameMBpcManagerPromo &&
                            !showInterGameMBpcPromo &&
                            !showIntraGameWBpcManagerPromo) {
                            return
                        }

                        // League used to look up the challenge disclaimer.
                        val challengeLeagueCompanyId = when {
                            // The else branch cannot be reached after the check above and only
                            // satisfies the when expression.
                            showInterGameWBpcPromo -> 6
                            showIntraGameMBpcManagerPromo -> 5
                            showInterGameMBpcPromo -> 6
                            showIntraGameWBpcManagerPromo -> 5
                            else -> return
                        }

                        // The dialog view is inflated fresh for each call and filled before the
                        // dialog is created.
                        val builder = AlertDialog.Builder(this@EntryActivity)
                        BracketsInterstitialBinding.inflate(layoutInflater).also { dialogContents ->
                            builder.setView(dialogContents.root)

                            // A play-in champion shows the generic play-in label; otherwise the
                            // team's location, or its short name when location is null.
                            dialogContents.championName.text = if (displayPlayInChampion) {
                                getString(R.string.bracket_play_in)
                            } else {
                                championTeam.team.location ?: championTeam.team.shortName
                            }

                            // Play-in uses the league's primary colour, falling back to
                            // brand_light; a team with no or unparsable hex colour gets 0, which
                            // Android draws as transparent.
                            val teamColor = when {
                                displayPlayInChampion -> NavigationManager.getLeagueBySportCode(validCode)?.colorPrimary ?: ContextCompat.getColor(this@EntryActivity, R.color.brand_light)
                                else -> championTeam.team.primaryColor?.let { Utils.getNullableColorFromHexString(it) } ?: 0
                            }
                            dialogContents.championName.setBackgroundColor(teamColor)

                            // Display the league logo as there is no team logo for play in.
                            if (displayPlayInChampion) {
                                // The league logo and team logo use different Glide signatures,
                                // keyed by the string "league" or by the league code, so their
                                // cached images stay separate.
                                NavigationManager.getLeagueLogoByLeagueInt(validCode, false)?.also { logoUrl ->
                                    GlideLogoWrapper.loadLogo(VersionLeagueSignature("league"),
                                            dialogContents.championLogo, logoUrl)
                                }
                            } else {
                                championTeam.team.logoUrl?.also { logo ->
                                    GlideLogoWrapper.loadLogo(VersionLeagueSignature(validCode),
                                            dialogContents.championLogo, logo)
                                }
                            }

                            // The promo image appears only for the two cross-league challenge
                            // promos; the manager promos hide it.
                            dialogContents.advertisementImage.also { image ->
                                when {
                                    showInterGameWBpcPromo -> {
                                        image.visibility = View.GONE
                                    }
                                    showIntraGameMBpcManagerPromo -> {
                                        image.visibility = View.GONE
                                    }
                                    showInterGameMBpcPromo -> {
                                        image.setImageResource(R.drawable.brackets_challenge_promo_women_2026)
                                        image.visibility = View.VISIBLE
                                    }
                                    showIntraGameWBpcManagerPromo -> {
                                        image.setImageResource(R.drawable.brackets_challenge_promo_men_2026)
                                        image.visibility = View.VISIBLE
                                    }
                                }
                            }

                            // Each promo asks for a description with its own pair of league and
                            // pool type arguments; a null result ends the method below.
                            val interstitialDescription = when {
                                showInterGameWBpcPromo -> {
                                    AppConfigManager.getInterstitialDescription(6, GamePoolTypeEnumType.MANAGER, 6,
                                            GamePoolTypeEnumType.CHALLENGE)
                                }
                                showIntraGameMBpcManagerPromo -> {
                                    AppConfigManager.getInterstitialDescription(5, GamePoolTypeEnumType.MANAGER, 5,
                                            GamePoolTypeEnumType.CHALLENGE)
                                }
                                showInterGameMBpcPromo -> {
                                    AppConfigManager.getInterstitialDescription(5, GamePoolTypeEnumType.CHALLENGE, 6,
                                            GamePoolTypeEnumType.CHALLENGE)
                                }
                                showIntraGameWBpcManagerPromo -> {
                                    AppConfigManager.getInterstitialDescription(6, GamePoolTypeEnumType.CHALLENGE, 5,
                                            GamePoolTypeEnumType.CHALLENGE)
                                }
                                else -> return
                            }

                            // Without a description the method returns before the dialog is
                            // created, so nothing is shown.
                            dialogContents.advertisementDescription.also { tv ->
                                if (interstitialDescription != null) {
                                    tv.text = interstitialDescription
                                    dialogContents.enterToWinButton.setText(R.string.enter_to_win)
                                } else {
                                    return
                                }
                            }

                            // Pick a disclaimer based on if there is an image or not.
                            val disclaimerText = if (dialogContents.advertisementImage.visibility == View.VISIBLE) {
                                // The image takes room in the dialog, so the short disclaimer is
                                // used with it and the full one without.
                                AppConfigManager.getBpcDisclaimerShortForLeagueInt(challengeLeagueCompanyId)
                            } else {
                                AppConfigManager.getBpcDisclaimerForLeagueInt(challengeLeagueCompanyId)
                            }

                            val disclaimerTextSpanned = if (disclaimerText != null) {
                                // Flag 0 is the legacy HTML mode; a null disclaimer leaves the
                                // text empty.
                                Html.fromHtml(disclaimerText, 0)
                            } else {
                                null
                            }

                            dialogContents.disclaimer.also {
                                // LinkMovementMethod makes links in the HTML disclaimer tappable.
                                it.movementMethod = LinkMovementMethod.getInstance()
                                it.text = disclaimerTextSpanned
                            }

                            val dialog = builder.create()
                            // The dialog can change the status bar appearance, so it is set again
                            // whenever the dialog goes away.
                            dialog.setOnDismissListener {
                                setIsLightStatusBar(false)
                            }

                            dialogContents.close.setOnClickListener {
                                dialog.dismiss()
                            }

                            // Tracks which promo was declined and sets the matching hide flag
                            // before closing.
                            dialogContents.dontShowAgain.setOnClickListener {
                                when {
                                    showInterGameWBpcPromo -> {
                                        entryViewModel?.omnitureData?.trackActionInterstitialDoNotShowAgain("womens bracket manager")
                                    }
                                    showIntraGameMBpcManagerPromo -> {
                                        entryViewModel?.omnitureData?.trackActionInterstitialDoNotShowAgain("bracket manager")
                                    }
                                    showInterGameMBpcPromo -> {
                                        entryViewModel?.omnitureData?.trackActionInterstitialDoNotShowAgain("mens bracket challenge")
                                    }
                                    showIntraGameWBpcManagerPromo -> {
                                        entryViewModel?.omnitureData?.trackActionInterstitialDoNotShowAgain("womens bracket challenge")
                                    }
                                }
                                // The two manager promos set the intra-game hide flag and the two
                                // cross-league promos set the inter-game flag.
                                if (showIntraGameMBpcManagerPromo || showInterGameWBpcPromo) {
                                    BracketEntryViewModel.setShouldHideIntraGameInterstitial(true)
                                } else if (showInterGameMBpcPromo || showIntraGameWBpcManagerPromo) {
                                    BracketEntryViewModel.setShouldHideInterGameInterstitial(true)
                                }
                                dialog.dismiss()
                            }

                            dialogContents.enterToWinButton.setOnClickListener {
                                when {
                                    showInterGameWBpcPromo -> {
                                        entryViewModel?.omnitureData?.trackAction_interstitialEnterNow("womens bracket manager")
                                    }
                                    showIntraGameMBpcManagerPromo -> {
                                        entryViewModel?.omnitureData?.trackAction_interstitialEnterNow("bracket manager")
                                    }
                                    showInterGameMBpcPromo -> {
                                        entryViewModel?.omnitureData?.trackAction_interstitialEnterNow("mens bracket challenge")
                                    }
                                    showIntraGameWBpcManagerPromo -> {
                                        entryViewModel?.omnitureData?.trackAction_interstitialEnterNow("womens bracket challenge")
                                    }
                                }
                                // The entry is requested before the dialog is dismissed, so the
                                // new screen starts even though this one stays.
                                createEntryFromInterstitial(bracketPromoInterstitial)
                                dialog.dismiss()
                            }

                            when {
                                // The impression is tracked once per dialog, just before it is
                                // shown.
                                showInterGameWBpcPromo -> {
                                    entryViewModel?.omnitureData?.trackImpression_interstitial("womens bracket manager")
                                }
                                showIntraGameMBpcManagerPromo -> {
                                    entryViewModel?.omnitureData?.trackImpression_interstitial("bracket manager")
                                }
                                showInterGameMBpcPromo -> {
                                    entryViewModel?.omnitureData?.trackImpression_interstitial("mens bracket challenge")
                                }
                                showIntraGameWBpcManagerPromo -> {
                                    entryViewModel?.omnitureData?.trackImpression_interstitial("womens bracket challenge")
                                }
                            }

                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the bracket games screen with a request to create a new challenge entry.
     */
    private fun createEntryFromInterstitial(bracketPromoInterstitial: BracketPromoInterstitial) {
        // Women's takes precedence when both promote flags are true.
        val urlSlug = when {
            bracketPromoInterstitial.promoteWomensBpc -> "ncaaw"
            bracketPromoInterstitial.promoteMensBpc -> "ncaab"
            else -> {
                // error() throws IllegalStateException only when diagnostics are enabled;
                // otherwise the call returns without starting anything.
                if (Diagnostics.getInstance().isEnabled) {
                    error("Can't create entry if neither are true")
                }
                return
            }
        }
        // The app link for the slug gets the createBpc=true query, and the main activity receives
        // it as the intent's data Uri.
        val urlStr = "${InternalLinkHandler.getAppLink("bracketgames", urlSlug)}?createBpc=true"
        startActivity(Intent(MainActivity.buildIntent(this@EntryActivity, Uri.parse(urlStr))))
    }

    /**
     * The first call gives the ad view its unit id and lifecycle owner; later calls, once
     * adViewSet is true, pause it and request a new ad.
     */
    private fun updateAdView() {
        binding?.also { view ->
            if (adViewSet) {
                view.adView.pause()
                view.adView.requestNewAd()
                return
            } else {
                entryViewModel?.also { viewModel ->
                    val builder = SportsAdConfig.Builder()
                    // The ad unit is chosen from the view model's game uid.
                    builder.setAdUnitId(BracketsHelper.getAdUnitId(viewModel.gameUid))
                    view.adView.setSportsAdConfig(builder.build())
                    view.adView.setLifecycleOwner(this@EntryActivity)
                    adViewSet = true
                }
            }
        }
    }

    /**
     * Only one snackbar is kept: any earlier one is dismissed before the new one replaces it in
     * snackBar.
     */
    private fun showError(message: String, offerCloserCloseAction: Boolean = false) {
        binding?.also {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it.entryActivityRoot, message,
                    if (offerCloserCloseAction) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG).apply {

                // With the close option the snackbar stays until dismissed and its action finishes
                // the activity; otherwise it is a long, self-dismissing message without an action.
                if (offerCloserCloseAction) {
                    setAction(R.string.close) {
                        finish()
                    }
                }

                show()
            }
        }
    }

    /**
     * Shows a tiebreaker entry dialog whose OK stores the typed value and whose Cancel dismisses
     * and then runs cancelLamda.
     */
    private fun showTiebreakerPrompt(cancelLamda: () -> Unit) {
        val dialogBuilder = AlertDialog.Builder(this@EntryActivity)
        dialogBuilder.setView(R.layout.dialog_tiebreaker_prompt)
        // The text is parsed with toIntOrNull, so "150" stores 150 while non-numeric or
        // out-of-range input stores null.
        dialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ ->
            (dialog as? Dialog)?.also { dialog ->
                dialog.findViewById<TextInputEditText>(R.id.bracket_tiebreaker_prompt_edit)?.also { view ->
                    entryViewModel?.setTiebreaker(view.text.toString().toIntOrNull())
                }
            }
            // OK does not call cancelLamda, so the user stays on the screen with the new
            // tiebreaker.
            dialog.dismiss()
        }

        dialogBuilder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
            dialog.dismiss()
            // The lambda runs after dismissing, so any prompt or finish it triggers happens with
            // this dialog gone.
            cancelLamda()
        }

        // OK starts disabled and is enabled by the watcher only while the field holds text.
        dialogBuilder.show()?.also { dialog ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

            dialog.findViewById<TextInputEditText>(R.id.bracket_tiebreaker_prompt_edit)?.also { view ->
                view.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        s?.also {
                            // Any non-empty text enables OK, for example "1"; deleting the last
                            // character disables it again.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = (s.isNotEmpty())
                        }
                    }
                })
            }
        }
    }

    /**
     * Discard finishes the activity without saving; Cancel keeps the user on the screen with the
     * picks still unsaved.
     */
    private fun showUnsavedEntryPrompt() {
        val dialogBuilder = AlertDialog.Builder(this@EntryActivity)
        dialogBuilder.setTitle(R.string.discard_changes_title)
        dialogBuilder.setMessage(R.string.unsaved_picks_message)

        dialogBuilder.setPositiveButton(R.string.button_discard) { _, _ ->
            finish()
        }

        dialogBuilder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
            dialog.dismiss()
        }

        dialogBuilder.show()
    }

    /**
     * One Runnable instance lets showBracketToolsHintIfNeeded cancel a pending post before posting
     * again.
     */
    private val showHintRunnable = Runnable { showHintOverlay(this) }

    private fun showHintOverlay(activity: EntryActivity) {
        val tipContainer = activity.binding?.tipContainer
        val menuItemView: View? = activity.binding?.bracketEntryToolbar?.findViewById(R.id.menu_item_entry_settings)
        // Needs both the hint container and the rendered tools menu view. The flag is cleared
        // first so the hint appears only once. The pointer x is container width minus half the
        // menu view width minus the spacing dimension: a width of 1080, a view of 144 and a
        // spacing of 16 give 1080 - 72 - 16 = 992.
        SafeLet.safeLet(tipContainer, menuItemView) { container, toolsMenuView ->
            HintOverlayFragment.setShouldShowBracketToolsHint(false)

            // If the container and menu item are both available, let's show the hint overlay!
            val overlayConfig = HintConfig(
                hintImage = null,
                hintTextRes = R.string.bracket_entry_tools_hint_text,
                popupAlignment = Paint.Align.RIGHT,
                // Center the hint with the center of the menu item, then give a spacing gap between the arrow tip and the button.
                hintPointsTo = (container.measuredWidth.toFloat() - (toolsMenuView.width.toFloat() / 2f) -
                resources.getDimensionPixelSize(R.dimen.spacing_100)) to 0f,
                hintPointerUpColorRes = R.color.primary_surface_light,
                buttonLabelRes = R.string.brackets_entry_settings_hint_button_text
            )

            // The hint runs from a posted Runnable that can fire after state is saved, where
            // commit would throw, so the loss-allowing commit is used.
            activity.supportFragmentManager.beginTransaction()
                .add(container.id, HintOverlayFragment.newInstance(overlayConfig))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Shows the hint only when no hint is in its container, the hint flag is still set, the entry
     * is loaded and unlocked, and the caller did not pass suppressOnce.
     */
    fun showBracketToolsHintIfNeeded(suppressOnce: Boolean = false) {
        if (!isHintShown() && HintOverlayFragment.shouldShowBracketToolsHint() &&
            entryViewModel?.entryLiveData?.value?.isLocked?.not() == true && suppressOnce.not()) {
            binding?.tipContainer?.also {
                // Repeated calls within 100 ms cancel the earlier post, so the overlay is added
                // only once.
                it.removeCallbacks(showHintRunnable)
                it.postDelayed(showHintRunnable, 100L)
            }
        }
    }

    private fun showAutofillInterstitialOrHintIfNeeded(entryPayload: EntryPayload) {
        entryViewModel?.also { viewModel ->
            if (viewModel.hasDismissedAutofillInterstitial.not()) {
                // The autofill dialog is offered only for an unlocked entry with no picks and only
                // if one is not already showing, for example after recreation when the fragment
                // manager has restored it.
                if (entryPayload.isLocked.not() &&
                    entryPayload.entryDetails.picks.isEmpty() &&
                    supportFragmentManager.findFragmentByTag(AUTOFILL_INTERSTITIAL_TAG) == null) {
                    val dialogFragment = AutofillInterstitialDialogFragment.newInstance(
                        viewModel.gameUid,
                        viewModel.entryId,
                        viewModel.entryUsesTiebreaker()
                    )
                    // Shown under AUTOFILL_INTERSTITIAL_TAG so the findFragmentByTag check above
                    // can detect it.
                    dialogFragment.show(supportFragmentManager, AUTOFILL_INTERSTITIAL_TAG)
                    // When the dialog reports hasBeenClosed, the status bar appearance is set
                    // again.
                    dialogFragment.setFragmentResultListener("hasBeenClosed") { _, _ ->
                        setIsLightStatusBar(false)
                    }
                } else {
                    // With picks already made, or a locked entry, the tools hint is offered
                    // instead; once the autofill interstitial has been dismissed neither is shown
                    // here.
                    showBracketToolsHintIfNeeded()
                }
            }
        }
    }

    private fun isHintShown(): Boolean {
        val hintContainer = binding?.tipContainer ?: return false
        // Any fragment in the tip container counts as a shown hint.
        return supportFragmentManager.findFragmentById(hintContainer.id) != null
    }

    private fun closeHint() {
        val hintContainer = binding?.tipContainer ?: return
        // The safe cast makes closeHint a no-op when the container holds some other fragment or
        // none.
        val hintFragment = supportFragmentManager.findFragmentById(hintContainer.id) as? HintOverlayFragment
        hintFragment?.closeHint()
    }

    /**
     * A null id, such as no current destination, is not a tools destination.
     */
    private fun isBracketToolsDest(destinationId: Int?): Boolean {
        return destinationId == R.id.bracket_tools_dest ||
                destinationId == R.id.bracket_autofill_dest ||
                destinationId == R.id.bracket_import_dest
    }

    /**
     * Hides the save button and tags it so that it can be shown again
     * once navigation back from the tools screens has completed.
     */
    private fun delaySaveButtonDisplay() {
        // The button is tagged when it is visible or picks are unsaved, so it can come back even
        // if it had not yet been shown.
        binding?.also { binding ->
            if (binding.bracketEntrySave.visibility == View.VISIBLE || entryViewModel?.unsavedEntryLiveData?.value != null) {
                binding.bracketEntrySave.visibility = View.GONE
                binding.bracketEntrySave.tag = SAVE_BUTTON_TAG_TO_SHOW
            }
        }
    }

    companion object {
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        const val EXTRA_POOL_TYPE = "extraPoolType"
        /**
         * Bundle key shared by onSaveInstanceState and onCreate for the unsaved picks.
         */
        private const val STATE_UNSAVED_PICKS = "stateUnsavedEntry"
        private const val AUTOFILL_INTERSTITIAL_TAG = "autofillInterstitialTag"
        // Amount of time to keep the saved completed icon on screen before hiding
        private const val SAVE_COMPLETE_DELAY_BEFORE_HIDING = 1000L

        /**
         * Public so other classes can use the same extra key and result code.
         */
        const val DELETED_ENTRY_MESSAGE_EXTRA = "deletedEntryMessageExtra"

        const val DELETED_ENTRY_RESULT_CODE = 100

        /**
         * Launches the entry screen, through [activityResultLauncher] when one is given.
         */
        fun launchActivity(context: Context, gameUid: String, entryId: String, poolType: PoolType?,
                           activityResultLauncher : ActivityResultLauncher<Intent>? = null) {
            Intent(context, EntryActivity::class.java).also {
                it.putExtra(EXTRA_ENTRY_ID, entryId)
                it.putExtra(EXTRA_GAME_UID, gameUid)
                // The pool type is stored as its string and turned back into a PoolType with
                // fromString in onCreate; a null pool type leaves the extra null.
                it.putExtra(EXTRA_POOL_TYPE, poolType?.toString())
                // With a launcher the caller can receive a result back; without one the activity
                // starts from the given context.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(it)
                } else {
                    context.startActivity(it)
                }
            }
        }
    }
}
