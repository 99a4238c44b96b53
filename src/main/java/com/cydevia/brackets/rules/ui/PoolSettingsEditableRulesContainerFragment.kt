/*
 * Shows the editable pool rules screen inside the pool settings activity, with its own toolbar,
 * sponsor logo and save menu action. onAttach reads pool type, league id and pool id from the
 * activity's intent and takes the activity-scoped PoolSettingsViewModel and RulesViewModel, so
 * their state is shared with the activity. Save asks RulesViewModel to update the pool settings
 * when the child container holds an EditableRulesFragment. The update state LiveData then drives
 * the loading indicator, shows a snackbar on error and pops the back stack on success, while the
 * save item's visibility follows whether the user has made changes.
 */
package com.cydevia.brackets.rules.ui

import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.rules.ui.PoolSettingsActivity.Companion.EXTRA_LEAGUE_ID
import com.cydevia.brackets.rules.ui.PoolSettingsActivity.Companion.EXTRA_POOL_ID
import com.cydevia.brackets.rules.ui.PoolSettingsActivity.Companion.EXTRA_POOL_TYPE
import com.cydevia.brackets.rules.viewmodel.PoolSettingsRequestState
import com.cydevia.brackets.rules.viewmodel.PoolSettingsViewModel
import com.cydevia.brackets.rules.viewmodel.PoolSettingsViewModel.Companion.PoolSettingsViewModelFactory
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.brackets.rules.viewmodel.RulesViewModel.Companion.RulesViewModelFactory
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.retrofit.GenericCall
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolSettingsEditableRulesContainerBinding

class PoolSettingsEditableRulesContainerFragment : Fragment() {
    private var binding: FragmentPoolSettingsEditableRulesContainerBinding? = null
    private var rulesViewModel: RulesViewModel? = null
    private var poolSettingsViewModel: PoolSettingsViewModel? = null
    /**
     * Kept from onPrepareMenu so the LiveData observer can toggle the item, and cleared in
     * onDestroyView with the rest of the view state.
     */
    private var saveMenuItem: MenuItem? = null
    private var snackbar: Snackbar? = null

    /**
     * onAttach adds the league and challenge attributes, and onResume hands this to the settings
     * view model.
     */
    private val omnitureData = OmnitureData.newInstance("bracket pool settings editable rules", null)

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_pool_settings_edit, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.pool_settings_save) {
                // The save action is consumed even when the child is not an EditableRulesFragment,
                // in which case no update is sent.
                childFragmentManager.findFragmentById(R.id.pool_settings_editable_rules_container).let { fragment ->
                    if (fragment is EditableRulesFragment) {
                        rulesViewModel?.updatePoolSettings()
                    }
                    return true
                }
            }
            return false
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            saveMenuItem = menu.findItem(R.id.pool_settings_save)
            // Recomputed on each preparation so a rebuilt menu starts in the right state; a null
            // view model hides the item.
            saveMenuItem?.isVisible = rulesViewModel?.userHasMadeChanges() ?: false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.apply {
            // A missing type extra leaves poolType null, which the factory and the sponsor lookup
            // receive unchanged.
            val poolType = intent?.extras?.getString(EXTRA_POOL_TYPE)?.let {
                PoolType.fromString(it)
            }
            // getInt returns 0 for an absent league id, so this block runs whenever extras exist;
            // without extras neither view model is created.
            intent?.extras?.getInt(EXTRA_LEAGUE_ID)?.let { leagueId ->
                val settingsFactory = PoolSettingsViewModelFactory(poolType, leagueId)
                // The activity is the owner, so this returns the instance the activity already
                // made, carrying its inConfigChange flag.
                poolSettingsViewModel = ViewModelProvider(this, settingsFactory).get(PoolSettingsViewModel::class.java)
                intent?.extras?.getString(EXTRA_POOL_ID)?.let { id ->
                    if (!id.isNullOrEmpty()) {
                        rulesViewModel = ViewModelProvider(this, RulesViewModelFactory(id)).get(RulesViewModel::class.java)
                    }
                }
                omnitureData.setBracketsAttributes(leagueId, poolType == PoolType.CHALLENGE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPoolSettingsEditableRulesContainerBinding.inflate(inflater, container, false)
        binding?.editableRulesAppbar?.applyEdgeToEdgeInsetsWithMargin(hasTopInset = true, consumeInsetsForAllChildViews = false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // doubled when the view is recreated.
        rulesViewModel?.updatePoolSettingsStateLiveData?.observeStateData(viewLifecycleOwner) { requestState ->
            when (requestState) {
                PoolSettingsRequestState.IN_PROGRESS -> {
                    binding?.poolSettingsLoadingIndicator?.visibility = View.VISIBLE
                }
                PoolSettingsRequestState.SUCCESS -> {
                    trackActionOpenInvitesChangesClick()
                    binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                    // Success closes this screen by returning to the previous destination in the
                    // navigation graph.
                    findNavController().popBackStack()
                }
                PoolSettingsRequestState.ERROR -> {
                    binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                    // The fragment's current view is used, so no snackbar is shown if it is gone.
                    this@PoolSettingsEditableRulesContainerFragment.view?.let {
                        snackbar = SnackbarUtils.showSnackbar(
                            it, SportCaster.getInstance().getString(R.string.issue_saving_pool), Snackbar.LENGTH_LONG
                        )
                    }
                }
                else -> {
                    // Any other state just hides the indicator.
                    binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                }
            }
        }
        rulesViewModel?.displaySaveButtonLiveData?.observe(viewLifecycleOwner) {
            // A null value counts as false and hides the save item.
            saveMenuItem?.isVisible = (it == true)
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.setIsLightStatusBar(false)
    }

    override fun onResume() {
        super.onResume()
        poolSettingsViewModel?.let { viewModel ->
            ViewGuidProvider.getInstance().startSection(this)
            viewModel.omnitureData = omnitureData
            // The tracking pixel and page tracking fire only on a real visit; after a rotation the
            // activity has set inConfigChange, so they are skipped once.
            if (!viewModel.inConfigChange) {
                viewModel.pixelTrackingUrl?.let { url ->
                    GenericCall.call(url)
                }
                omnitureData.trackState("PoolSettingsEditableRulesContainerFragment")
            }
            // The flag is reset so that the next resume is tracked again.
            viewModel.inConfigChange = false
        }
    }

    override fun onDestroyView() {
        // The snackbar and menu item belong to the old view, so they are released with it.
        snackbar?.dismiss()
        snackbar = null
        binding = null
        saveMenuItem = null
        super.onDestroyView()
    }

    private fun setupAppBar() {
        binding?.let { viewBinding ->
            (activity as? AppCompatActivity)?.let {
                // The binding's toolbar becomes the activity's action bar, with a blank, hidden
                // title and a back arrow that the activity maps to back.
                it.setSupportActionBar(binding?.poolSettingsEditToolbar)
                it.supportActionBar?.title = ""
                it.supportActionBar?.subtitle = ""
                it.supportActionBar?.setDisplayShowTitleEnabled(false)
                it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)

                // No logo is set when the pool type has no sponsor resource.
                BracketsHelper.getSponsorResourceIdByPoolType(poolSettingsViewModel?.poolType)?.let { logo ->
                    viewBinding.poolSettingsEditSponsor.setImageResource(logo)
                }
                // Because it is tied to the view lifecycle at RESUMED, the save item exists only
                // while this fragment is resumed and goes away when its view is destroyed.
                activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
            }
        }
    }

    private fun trackActionOpenInvitesChangesClick() {
        // The event is sent only if the last update changed open invites; the click text gives the
        // new setting, open or closed.
        if (rulesViewModel?.wasOpenInvitesUpdated ?: false) {
            omnitureData.trackAction("brackets interaction") {
                omnitureData.setModuleName("pool settings")
                omnitureData.setModuleLocation("update pool")
                omnitureData.setModuleAction("click")
                omnitureData.setModuleCampaign("brackets")
                omnitureData.setClickText(
                    if (rulesViewModel?.getOpenInvites() ?: false) "open" else "closed"
                )
            }
        }
    }
}
