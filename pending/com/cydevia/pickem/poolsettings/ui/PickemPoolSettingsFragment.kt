/*
 * Shows the settings of one pick'em pool as a list, lets the user edit and save them, and asks
 * before leaving with unsaved changes. The pool id is read from the arguments in onAttach, which
 * also starts the first fetch. onViewCreated connects the adapter to the view model and observes
 * the list, save-button state, errors, fetch progress and save result. The save button and the
 * retry dialogs call the view model with the stored poolId, and a successful save pops this screen
 * off the back stack. onDestroyView drops the binding and the adapter's listeners, because the
 * adapter lives as long as the fragment.
 */
package com.cydevia.pickem.poolsettings.ui

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.finances.ui.PickemPoolFinancesSettingsFragment
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.pickem.poolsettings.ui.adapter.PickemPoolSettingsAdapter
import com.cydevia.pickem.poolsettings.ui.adapter.PickemPoolSettingsItemDecoration
import com.cydevia.pickem.poolsettings.ui.viewmodel.PickemPoolSettingsViewModel
import com.cydevia.pickem.poolsettings.ui.viewmodel.PoolSettingsError
import com.cydevia.pickem.poolsettings.ui.viewmodel.PoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.ui.viewmodel.PoolSettingsSaveRequestState
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsBinding

class PickemPoolSettingsFragment : Fragment() {

    /**
     * Set only in onAttach. It stays null when the argument is missing, so later saves and retries
     * pass null and the finances tap does nothing.
     */
    private var poolId: String? = null

    private val viewModel by viewModels<PickemPoolSettingsViewModel>()

    private var binding: FragmentPickemPoolSettingsBinding? = null

    /**
     * Created once per fragment instance, so it outlives each view. onDestroyView therefore
     * detaches it and clears its listeners.
     */
    private val adapter: PickemPoolSettingsAdapter = PickemPoolSettingsAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fetch starts before any view exists. The observers registered later in onViewCreated
        // receive the latest value when they attach.
        arguments?.getString(EXTRA_POOL_ID)?.let {
            poolId = it
            viewModel.requestPoolSettings(poolId)
        } ?: run {
            // A missing id throws only when diagnostics are enabled. Otherwise the fragment
            // carries on with poolId null and no fetch is made.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing poolId arguments!")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // create a themed inflater so this view gets the dark action bar styling
        val inflater = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        )
        // The binding is kept until onDestroyView. Every later use goes through ?., so a callback
        // that arrives without a view does nothing.
        return FragmentPickemPoolSettingsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()

        // Clicks on settings rows go straight to the view model. Info-icon and finances taps come
        // back to this fragment through infoClickListener.
        adapter.settingsClickListener = viewModel.poolSettingsListener
        adapter.settingsUIClickListener = infoClickListener

        binding?.pickemPoolSettingsRecyclerView?.adapter = adapter
        binding?.pickemPoolSettingsRecyclerView?.addItemDecoration(
            PickemPoolSettingsItemDecoration()
        )

        // A null value is ignored, so the list already shown stays in place.
        viewModel.settingsDataListLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.submitList(it)
            }
        }

        viewModel.buttonStateLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each state first restores the save text and hides the spinner, then applies its
                // own change. LOADING blanks the text and shows the spinner but leaves isEnabled
                // as the last state set it. For example, ACTIVE followed by LOADING leaves the
                // button enabled.
                binding?.pickemPoolSettingsBtn?.text =
                    getString(R.string.pickem_pool_settings_save)
                binding?.pickemPoolSettingsButtonSpinner?.visibility = View.GONE
                when (it) {
                    ButtonState.INACTIVE -> {
                        binding?.pickemPoolSettingsBtn?.isEnabled = false
                    }
                    ButtonState.ACTIVE -> {
                        binding?.pickemPoolSettingsBtn?.isEnabled = true
                    }
                    ButtonState.LOADING -> {
                        binding?.pickemPoolSettingsBtn?.text = ""
                        binding?.pickemPoolSettingsButtonSpinner?.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        }

        // Each error opens a dialog whose positive button repeats the failed call (fetch or save)
        // with the same poolId. Cancel only dismisses the dialog. Without a context, no dialog is
        // shown.
        viewModel.subscribeErrorLiveData(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    PoolSettingsError.REQUEST_ERROR -> {
                        context?.let { context ->
                            AlertDialog.Builder(context)
                                .apply {
                                    setTitle(getString(R.string.picks_error_title))
                                    setMessage(getString(R.string.pickem_pool_settings_request_error_message))
                                    setPositiveButton(
                                        R.string.pickem_error_try_again_btn
                                    ) { _, _ ->
                                        viewModel.requestPoolSettings(poolId)
                                    }
                                    setNegativeButton(
                                        R.string.label_cancel,
                                        null
                                    )
                                    show()
                                }
                        }
                    }
                    PoolSettingsError.SAVE_ERROR -> {
                        context?.let { context ->
                            AlertDialog.Builder(context)
                                .apply {
                                    setTitle(getString(R.string.picks_error_title))
                                    setMessage(getString(R.string.pickem_pool_settings_save_error_message))
                                    setPositiveButton(
                                        R.string.pickem_error_try_again_btn
                                    ) { _, _ ->
                                        viewModel.savePoolSettings(poolId)
                                    }
                                    setNegativeButton(
                                        R.string.label_cancel,
                                        null
                                    )
                                    show()
                                }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Only the top progress bar follows the fetch state. Any other state leaves it unchanged.
        viewModel.requestStateLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    PoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS -> {
                        binding?.poolSettingsTopProgressbar?.setVisibleOrGone(true)
                    }
                    PoolSettingsGetRequestState.GET_SETTINGS_FINISHED -> {
                        binding?.poolSettingsTopProgressbar?.setVisibleOrGone(false)
                    }
                    else -> {
                    }
                }
            }
        }

        // Only a successful save leaves the screen. Every other save state keeps the user here.
        viewModel.requestSaveSettingsLiveData.observe(viewLifecycleOwner) {
            if (it == PoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS) {
                findNavController().popBackStack()
            }
        }

        // Saves with the poolId read in onAttach.
        binding?.pickemPoolSettingsBtn?.setOnClickListener {
            viewModel.savePoolSettings(poolId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the RecyclerView's adapter before dropping the binding means the longer-lived
        // adapter no longer holds the old RecyclerView.
        binding?.pickemPoolSettingsRecyclerView?.adapter = null

        binding = null

        // These are assigned again in the next onViewCreated. Clearing them here means a click
        // arriving between views does not reach the view model or this fragment.
        adapter.settingsClickListener = null
        adapter.settingsUIClickListener = null
    }

    /**
     * This must run after onCreateView, because the toolbar comes from the binding. If the host is
     * not an AppCompatActivity, there is no app bar and no back handling.
     */
    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.let { activity ->

            activity.setSupportActionBar(binding?.pickemPoolSettingsToolbar)

            val navController = findNavController()

            // Lets NavigationUI manage the action bar for the current destination. The up
            // indicator is then turned on and replaced with the back drawable.
            NavigationUI.setupActionBarWithNavController(activity, navController)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(
                R.drawable.arrowhead_ic_back
            )

            // Enabled from the start, so it takes every back press while the view is active. With
            // unsaved changes, a confirm dialog appears and only Discard navigates up. Without
            // changes, it navigates up at once.
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.havePoolSettingsChanged()) {
                        context?.let { context ->
                            AlertDialog.Builder(context)
                                .apply {
                                    setTitle(activity.getString(R.string.discard_changes_title))
                                    setMessage(activity.getString(R.string.unsaved_picks_message))
                                    setPositiveButton(R.string.button_discard) { _, _ ->
                                        findNavController().navigateUp()
                                    }
                                    setNegativeButton(R.string.label_cancel, null)
                                    show()
                                }
                        }
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }

            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and is not added twice when the view is recreated.
            activity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        }
    }

    private val infoClickListener = object : IPoolSettingsUIClickListener {
        override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
            // The tag lookup keeps rapid taps from stacking a second info sheet. A new sheet is
            // shown only when none with this tag is present.
            if (childFragmentManager.findFragmentByTag(
                    PickemPoolSettingsInfoBottomSheetFragment.TAG
                ) == null
            ) {
                PickemPoolSettingsInfoBottomSheetFragment.newInstance(
                    contentType
                ).show(childFragmentManager, PickemPoolSettingsInfoBottomSheetFragment.TAG)
            }
        }

        override fun onFinancesClicked() {
            // With a null poolId the tap is ignored. Otherwise it navigates to the finances screen
            // using this screen's destination id and the same pool id.
            poolId?.let {
                findNavController().safeNavigate(
                    R.id.action_create_pool_settings_to_pool_finances,
                    R.id.pickem_pool_settings_dest,
                    PickemPoolFinancesSettingsFragment.buildArgs(it)
                )
            }
        }
    }

    companion object {
        /**
         * onAttach reads this same key, so callers must build the arguments through buildArgs for
         * the id to be found.
         */
        private const val EXTRA_POOL_ID = "extra_pool_id"

        fun buildArgs(
            poolId: String
        ) = bundleOf(
            EXTRA_POOL_ID to poolId
        )
    }
}
