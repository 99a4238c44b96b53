/*
 * Shows a pool's bracket settings as read-only text, with a menu entry that leads to the edit
 * screens. onAttach reads the hosting activity's intent extras to fetch activity-scoped view
 * models, so it has to run before onViewCreated, which observes those view models. onCreateView
 * inflates three bindings over one layout, and the rules LiveData observer fills the scoring,
 * tiebreaker, open-invites and password views once a payload arrives. onResume sends analytics
 * tracking, and a MenuProvider tied to the view lifecycle shows the edit action and navigates from
 * it.
 */
package com.cydevia.brackets.rules.ui

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.rules.RulesHelper
import com.cydevia.brackets.rules.viewmodel.PoolSettingsRequestState
import com.cydevia.brackets.rules.viewmodel.PoolSettingsViewModel
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.GenericCall
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketPoolOpenInvitesViewBinding
import com.cysario.sclib.databinding.CommonUneditableRulesBinding
import com.cysario.sclib.databinding.FragmentUneditableRulesBinding
import androidx.fragment.app.Fragment

/**
 * Used as the prefix of the IllegalStateException messages thrown when diagnostics are enabled.
 */
private val TAG = NonEditableRulesFragment::class.java.simpleName

class NonEditableRulesFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // View models are scoped to the hosting activity.
        activity?.apply {
            val poolType = intent?.extras?.getString("extraPoolType")?.let {
                PoolType.fromString(it)
            }

            // Bundle.getInt returns 0 for a missing key, so this is null only when the intent or
            // its extras are null. A missing "leagueId" key still enters the block below with 0.
            val leagueId = intent?.extras?.getInt("leagueId")
            leagueId?.let {
                // The activity is the ViewModelStoreOwner, so every fragment of this activity
                // shares one instance, and it survives configuration changes. The factory is used
                // only when no instance exists yet.
                poolSettingsViewModel =
                    ViewModelProvider(
                        this,
                        PoolSettingsViewModel.Companion.PoolSettingsViewModelFactory(
                            poolType,
                            it
                        )
                    ).get(PoolSettingsViewModel::class.java)

                // Set only inside this block, so without extras it stays false and the edit action
                // navigates to the fully editable screen.
                hasTournamentStarted = intent?.extras?.getBoolean("extraHasTournamentStarted") ?: false

                val poolId = intent?.extras?.getString("extraPoolId")
                // Without a non-empty pool id, rulesViewModel stays null and onViewCreated
                // registers no observers, so none of the payload-driven views are ever filled.
                if (!poolId.isNullOrEmpty()) {
                    rulesViewModel =
                        ViewModelProvider(this, RulesViewModel.Companion.RulesViewModelFactory(poolId)).get(RulesViewModel::class.java)
                }

                // The second argument is true only for challenge pools; a null poolType counts as
                // not challenge.
                omnitureData.setBracketsAttributes(it, poolType == PoolType.CHALLENGE)
            }
        }
    }

    /**
     * Each binding is nullable because it lives only between onCreateView and onDestroyView.
     */
    private var rulesViewModel: RulesViewModel? = null
    private var poolSettingsViewModel: PoolSettingsViewModel? = null
    private var hasTournamentStarted: Boolean = false
    private var commonUneditableRulesBinding: CommonUneditableRulesBinding? = null
    private var openInvitesViewBinding: BracketPoolOpenInvitesViewBinding? = null
    private var fragmentUneditableRulesBinding: FragmentUneditableRulesBinding? = null
    /**
     * Built when the fragment is constructed, so it already exists when onAttach sets its
     * attributes and when onResume hands it to the view model.
     */
    private val omnitureData = OmnitureData.newInstance("bracket pool settings non editable rules", null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentUneditableRulesBinding = FragmentUneditableRulesBinding.inflate(inflater, container, false).apply {
            // Both bindings bind to the same rulesContainer subtree, so their views are found
            // inside that one inflated layout.
            commonUneditableRulesBinding = CommonUneditableRulesBinding.bind(this.rulesContainer)
            openInvitesViewBinding = BracketPoolOpenInvitesViewBinding.bind(this.rulesContainer)

            // The app bar takes only the top inset and the root takes only the bottom one, so no
            // inset is applied twice.
            uneditablePoolSettingsAppbar.applyEdgeToEdgeInsets(hasLeftInset = false, hasTopInset = true, hasRightInset = false, hasBottomInset = false, consumeInsetsForAllChildViews = true)
            root.applyEdgeToEdgeInsets(hasLeftInset = false, hasTopInset = false, hasRightInset = false, hasBottomInset = true, consumeInsetsForAllChildViews = false)
        }

        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // False tells the system to draw status bar icons in their light form, for a dark
                // bar background.
                isAppearanceLightStatusBars = false
            }
        }

        return fragmentUneditableRulesBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the menu provider is registered before any payload triggers
        // invalidateOptionsMenu.
        setupAppBar()

        // Fixes the read-only open-invites state before data arrives, since the observer below
        // changes only the title and visibility.
        setupOpenInvites()

        commonUneditableRulesBinding?.apply {
            //  Display Pool rules info dialog when info icon is clicked.
            poolRulesInfoIcon.setOnClickListener {
                ScoringRulesInfoFragment.newInstance()
                    .show(childFragmentManager, "ScoringRulesInfoFragment")
            }

            // Enables the link in the official rules section
            poolOfficialRules.movementMethod = LinkMovementMethod.getInstance()
            // As in onAttach, a missing key with extras present gives 0 and lands in the else
            // branch, not the null branch.
            val leagueCode = activity?.intent?.extras?.getInt("leagueId")
            leagueCode?.let {
                when (leagueCode) {
                    // Code 5 selects the men's HTML string and code 6 the women's. Both are parsed
                    // so that LinkMovementMethod can make their links clickable.
                    5 -> {
                        poolOfficialRules.text =
                            Html.fromHtml(
                                getString(R.string.click_here_for_official_rules_men),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    }

                    6 -> {
                        poolOfficialRules.text =
                            Html.fromHtml(
                                getString(R.string.click_here_for_official_rules_women),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    }

                    else -> {
                        // With diagnostics enabled, an unknown code crashes right away. Otherwise
                        // the men's URL string is shown as plain text, without HTML parsing.
                        if(Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("$TAG, error: $leagueCode is an unknown league code")
                        } else {
                            poolOfficialRules.text = getString(R.string.bracket_official_rules_url_men)
                        }
                    }
                }
            } ?: run {
                // Reached only when the intent or its extras are null. Without diagnostics, the
                // official-rules text keeps its layout default.
                if(Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("$TAG, error: leagueCode intent extra  is not provided")
                }
            }

            rulesViewModel?.apply {

                // Observing with viewLifecycleOwner drops these observers when the view is
                // destroyed; the next onViewCreated registers fresh ones.
                requestPoolSettingsStateLiveData.observe(viewLifecycleOwner) { poolSettingsRequestState ->
                    fragmentUneditableRulesBinding?.bracketPoolSettingsProgressBar?.setVisibleOrGone(poolSettingsRequestState == PoolSettingsRequestState.IN_PROGRESS)
                    // The progress bar shows only for IN_PROGRESS and the inline message only for
                    // ERROR, so any other state hides both.
                    fragmentUneditableRulesBinding?.commonInlineMessage?.root?.setVisibleOrGone(poolSettingsRequestState == PoolSettingsRequestState.ERROR)
                    if (poolSettingsRequestState == PoolSettingsRequestState.ERROR) {
                        fragmentUneditableRulesBinding?.commonInlineMessage?.commonInlineMessageTitle?.setText(R.string.whoops)
                        fragmentUneditableRulesBinding?.commonInlineMessage?.commonInlineMessageDescription?.setText(R.string.pickem_pool_settings_view_request_error_message)
                        fragmentUneditableRulesBinding?.commonInlineMessage?.commonInlineMessagePrimaryAction?.setText(R.string.label_retry)
                        // The retry listener is set again on each ERROR emission, and each one
                        // calls requestPoolSettings on the same shared view model.
                        fragmentUneditableRulesBinding?.commonInlineMessage?.commonInlineMessagePrimaryAction?.setOnClickListener {
                            rulesViewModel?.requestPoolSettings()
                        }
                    }
                }

                rulesPayloadLiveData.observe(viewLifecycleOwner) {
                    // Makes the framework call onPrepareMenu again, so the edit action's
                    // visibility is checked against isBpm() each time a payload arrives.
                    activity?.invalidateOptionsMenu()
                    // A null payload only refreshes the menu, and all fields keep whatever they
                    // showed before.
                    it?.let { rulesPayload ->
                        // Mechanical Rules
                        // Max brackets per user
                        poolMaxBracketsValue.text = rulesPayload.maxBracketsPerUser.toString()

                        // Pool Name
                        fragmentUneditableRulesBinding?.poolNameValue?.text = rulesPayload.name

                        // For displaying the UI based on BPM settings.
                        fragmentUneditableRulesBinding?.poolAdditionalRulesValue?.text = rulesPayload.additionalRules
                        // The label, divider and value share one condition: a BPM pool with
                        // non-empty additional rules. For example, BPM with additionalRules ""
                        // hides all three.
                        fragmentUneditableRulesBinding?.poolAdditionalRulesLabel?.visibility = if (isBpm() && !rulesPayload.additionalRules.isNullOrEmpty()) View.VISIBLE else View.GONE
                        fragmentUneditableRulesBinding?.poolAdditionalRulesDivider?.visibility = if (isBpm() && !rulesPayload.additionalRules.isNullOrEmpty()) View.VISIBLE else View.GONE
                        fragmentUneditableRulesBinding?.poolAdditionalRulesValue?.visibility = if (isBpm() && !rulesPayload.additionalRules.isNullOrEmpty()) View.VISIBLE else View.GONE

                        // Points
                        round1Points.text = rulesPayload.firstRoundPoints.toString()
                        // Rows 1 to 6 map in order to the first round, second round, sweet
                        // sixteen, elite eight, final four and championship fields.
                        round2Points.text = rulesPayload.secondRoundPoints.toString()
                        round3Points.text = rulesPayload.sweetSixteenPoints.toString()
                        round4Points.text =  rulesPayload.eliteEightPoints.toString()
                        round5Points.text =  rulesPayload.finalFourPoints.toString()
                        round6Points.text =  rulesPayload.championshipPoints.toString()

                        // Bonuses
                        round1Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.firstRoundModifierEnumType
                            )
                        // Each bonus cell is the display string RulesHelper returns for that
                        // round's modifier type, matching the points rows one to one.
                        round2Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.secondRoundModifierEnumType
                            )
                        round3Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.sweetSixteenModifierEnumType
                            )
                        round4Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.eliteEightModifierEnumType
                            )
                        round5Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.finalFourModifierEnumType
                            )
                        round6Bonuses.text =
                            RulesHelper.getDisplayStringForRoundModifierType(
                                rulesPayload.championshipModifierEnumType
                            )

                        // Tiebreaker
                        poolTiebreakerValue.text =
                            RulesHelper.getDisplayStringForTiebreakerType(
                                rulesPayload.mainTieBreaker
                            )

                        // Miscellaneous
                        poolOfficialRules.visibility =
                            if (isBpm()) View.GONE else View.VISIBLE

                        // For BPM, show Open Invites; otherwise hide it
                        if (isBpm()) {
                           // Only the title reflects the openInvites flag; the switch stays hidden
                           // from setupOpenInvites.
                           openInvitesViewBinding?.bracketPoolOpenInvitesTitle?.text = if (rulesPayload.openInvites) getString(R.string.bracket_pool_open_invites_title_uneditable_on) else getString(R.string.bracket_pool_open_invites_title_uneditable_off)
                            openInvitesViewBinding?.bracketPoolOpenInvitesView?.visibility = View.VISIBLE
                            // Add header and divider for Open Invites section
                            fragmentUneditableRulesBinding?.invitesHeader?.visibility = View.VISIBLE
                            fragmentUneditableRulesBinding?.invitesDivider?.visibility = View.VISIBLE
                        } else {
                            // Hide Open Invites for non-BPM
                            openInvitesViewBinding?.bracketPoolOpenInvitesView?.visibility = View.GONE
                            // Hide header and divider for Open Invites section
                            fragmentUneditableRulesBinding?.invitesHeader?.visibility = View.GONE
                            fragmentUneditableRulesBinding?.invitesDivider?.visibility = View.GONE
                        }

                        // The password group shows only when a password exists and the pool does
                        // not use a magic link.
                        groupPassword.visibility =
                            if (getPassword() != null && !usesMagicLink()) View.VISIBLE else View.GONE

                        // Set even when the group is hidden, so the text is already in place if a
                        // later payload makes it visible.
                        poolPasswordValue.text = getPassword()

                        //display group view now that data is present
                        fragmentUneditableRulesBinding?.rulesContainer?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Hide Open Invites for Challenge pools
        if (rulesViewModel?.getPoolType() == PoolType.CHALLENGE) {
            // Runs once, when the view is created, and does not depend on any payload. It looks up
            // the open-invites view by id in the root rather than through openInvitesViewBinding.
            fragmentUneditableRulesBinding?.apply {
                invitesHeader.visibility = View.GONE
                invitesDivider.visibility = View.GONE
                root.findViewById<View>(R.id.bracket_pool_open_invites_view)?.visibility = View.GONE
            }
        }
    }

    /**
     * The fragment can outlive its view, for example on the back stack, so the bindings are
     * dropped here; every later access is null-safe.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentUneditableRulesBinding = null
        commonUneditableRulesBinding = null
        openInvitesViewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Nothing here runs when onAttach found no extras, because poolSettingsViewModel is then
        // null.
        poolSettingsViewModel?.apply {

            // For pairing ScreenStack event to section instance
            ViewGuidProvider.getInstance().startSection(this@NonEditableRulesFragment)

            // Set omnitureData to primed instance.
            this.omnitureData = this@NonEditableRulesFragment.omnitureData

            // configChangeEvents
            if (!inConfigChange) {
                // Tracking fires only when this resume is not the end of a configuration change.
                // The flag is then cleared, so the next real resume tracks again.
                pixelTrackingUrl?.also { GenericCall.call(it) }
                this@NonEditableRulesFragment.omnitureData.trackState(NonEditableRulesFragment::class.java.simpleName)
            }
            // Protect against causing an extra tracking event.
            inConfigChange = false
        }
    }

    /**
     * Makes the binding's toolbar the support action bar, hides its title and subtitle, and shows
     * a back arrow as the home indicator.
     */
    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(fragmentUneditableRulesBinding?.poolSettingsToolbar)
            supportActionBar?.title = ""
            supportActionBar?.subtitle = ""
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // When no sponsor resource exists for the pool type, the sponsor image keeps its layout
        // default.
        BracketsHelper.getSponsorResourceIdByPoolType(poolSettingsViewModel?.poolType)?.also {
            fragmentUneditableRulesBinding?.poolSettingsSponsor?.setImageResource(it)
        }

        // Bound to viewLifecycleOwner with state RESUMED, the menu shows only while the fragment
        // is resumed and is removed when its view is destroyed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Created at construction, it reads hasTournamentStarted and rulesViewModel when the menu is
     * used, so it sees the values onAttach set.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_pool_settings, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.pool_settings_edit -> {
                    // If the tournament has started, the edit action goes to the partially
                    // editable screen; otherwise it goes to the fully editable one.
                    if(hasTournamentStarted) {
                        findNavController().navigate(R.id.action_poolSettingsNonEditableFragment_to_partiallyEditableFragment)
                    } else {
                        findNavController().navigate(R.id.action_poolSettingsNonEditableFragment_to_poolSettingsEditableFragment)
                    }
                    // Returning true consumes the edit item. Other items return false so other
                    // handlers, such as up navigation, can act on them.
                    true
                }

                else -> false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            // A null rulesViewModel or missing extras count as false, which hides the edit action.
            // It shows only for a BPM pool viewed by a manager.
            val isBpm = rulesViewModel?.isBpm() ?: false
            val isUserManager = activity?.intent?.extras?.getBoolean("extraIsUserManager") ?: false

            menu.findItem(R.id.pool_settings_edit)?.isVisible = isBpm && isUserManager
            super.onPrepareMenu(menu)
        }
    }

    /**
     * The screen is read-only, so the open-invites switch is removed and the subtitle uses the
     * non-editable wording.
     */
    private fun setupOpenInvites() {
        // Hide the Open Invites switch and set the subtitle text
        openInvitesViewBinding?.apply {
            bracketPoolOpenInvitesSwitch.visibility = View.GONE
            bracketPoolOpenInvitesSubtitle.text = getString(R.string.bracket_pool_open_invites_subtitle_uneditable)
        }
    }
}

