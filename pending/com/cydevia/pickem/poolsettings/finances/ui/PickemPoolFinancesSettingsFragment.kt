/*
 * Shows and edits a pool's finance settings as a list. The pool id comes from the arguments that
 * buildArgs makes, and loading starts in onAttach, before any view exists. onViewCreated then
 * connects the adapter to the view model and registers observers for four streams: finance state,
 * request progress, save-button state and errors. Each observer updates the recycler view,
 * progress bar or save button. A back-press callback asks before leaving when the view model
 * reports unsaved changes, and onDestroyView releases the binding and the adapter's listeners.
 */
package com.cydevia.pickem.poolsettings.finances.ui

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
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.common.NoChangeItemAnimator
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.finances.ui.adapter.PickemPoolFinancesItemDecoration
import com.cydevia.pickem.poolsettings.finances.ui.adapter.PickemPoolFinancesListAdapter
import com.cydevia.pickem.poolsettings.finances.ui.model.PickemPoolFinancesState
import com.cydevia.pickem.poolsettings.finances.ui.viewmodel.PickemPoolFinancesDataList
import com.cydevia.pickem.poolsettings.finances.ui.viewmodel.PickemPoolFinancesError
import com.cydevia.pickem.poolsettings.finances.ui.viewmodel.PickemPoolFinancesGetState
import com.cydevia.pickem.poolsettings.finances.ui.viewmodel.PickemPoolFinancesViewModel
import com.cydevia.pickem.poolsettings.ui.adapter.IPoolSettingsUIClickListener
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolFinancesBinding

class PickemPoolFinancesSettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every access uses safe calls and
     * does nothing outside that window.
     */
    private var binding: FragmentPickemPoolFinancesBinding? = null
    private var poolId: String? = null

    private val viewModel: PickemPoolFinancesViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives each view, which is why onDestroyView
     * detaches it and clears its listeners.
     */
    private val adapter = PickemPoolFinancesListAdapter()

    /**
     * Re-sends the load request with the stored poolId; this is handed to the adapter as its retry
     * action.
     */
    private val retryAction = View.OnClickListener {
        viewModel.requestPoolFinances(poolId)
    }

    private val infoClickListener = object : IPoolSettingsUIClickListener {
        override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
            // The tag check stops repeated taps from stacking a second info bottom sheet while one
            // is already showing.
            if (childFragmentManager.findFragmentByTag(PickemPoolSettingsInfoBottomSheetFragment.TAG) == null) {
                PickemPoolSettingsInfoBottomSheetFragment.newInstance(contentType)
                    .show(childFragmentManager, PickemPoolSettingsInfoBottomSheetFragment.TAG)
            }
        }

        override fun onFinancesClicked() {
            // Do nothing.
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without a pool id argument, this throws only when diagnostics are enabled; otherwise
        // poolId stays null and no request is made.
        arguments?.getString(EXTRA_POOL_ID)?.let {
            poolId = it
            viewModel.requestPoolFinances(poolId)
        } ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing poolId arguments!")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with a themed context applies the dark action-bar style to this
        // layout, whatever the activity's own theme is.
        binding = FragmentPickemPoolFinancesBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.ArrowHeadThemeDarkActionBar
                )
            ),
            container,
            false
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()

        // The view model itself takes the adapter's item clicks.
        adapter.clickListener = viewModel
        adapter.retryAction = retryAction
        adapter.uiClickListener = infoClickListener

        binding?.pickemPoolSettingsRecyclerView?.adapter = adapter
        binding?.pickemPoolSettingsRecyclerView?.itemAnimator = NoChangeItemAnimator()
        binding?.pickemPoolSettingsRecyclerView?.addItemDecoration(
            PickemPoolFinancesItemDecoration()
        )

        // Null states are skipped; each non-null state is rebuilt into a complete item list and
        // replaces the current content.
        viewModel.poolFinancesStateLiveData.observe(viewLifecycleOwner) { financesState: PickemPoolFinancesState? ->
            if (financesState != null) {
                // Format state into the recyclerView content.
                adapter.submitList(PickemPoolFinancesDataList.build(financesState))
            }
        }

        // While a request is running, the list is emptied so old rows do not show during a reload;
        // any other state changes nothing.
        viewModel.subscribeToGetFinancesRequest(viewLifecycleOwner) { getFinancesState: PickemPoolFinancesGetState? ->
            when (getFinancesState) {
                PickemPoolFinancesGetState.GET_FINANCES_IN_PROGRESS -> {
                    binding?.pickemPoolSettingsProgressBar?.setVisibleOrGone(true)

                    // Clear any existing content.
                    adapter.submitList(emptyList())
                }

                PickemPoolFinancesGetState.GET_FINANCES_FINISHED -> {
                    binding?.pickemPoolSettingsProgressBar?.setVisibleOrGone(false)
                }

                else -> {}
            }
        }

        // Only INACTIVE and ACTIVE change the enabled flag; any other state leaves the button as
        // it was.
        viewModel.saveButtonStateLiveData.observe(viewLifecycleOwner) { saveButtonState: ButtonState? ->
            if (saveButtonState != null) {
                val saveButton = binding?.pickemPoolSettingsFinancesSaveButton

                when (saveButtonState) {
                    ButtonState.INACTIVE -> {
                        saveButton?.setEnabled(false)
                    }

                    ButtonState.ACTIVE -> {
                        saveButton?.setEnabled(true)
                    }

                    else -> {}
                }
            }
        }

        // Any non-null error replaces the list with the rows from buildError.
        viewModel.poolFinancesErrorLiveData.observe(viewLifecycleOwner) { error: PickemPoolFinancesError? ->
            if (error != null) {
                adapter.submitList(PickemPoolFinancesDataList.buildError())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding lets the old recycler view be released
        // while the longer-lived adapter stays.
        binding?.pickemPoolSettingsRecyclerView?.adapter = null
        binding = null
        adapter.clickListener = null
        adapter.retryAction = null
    }

    private fun setupAppBar() {
        // If the host is not an AppCompatActivity, neither the toolbar nor the back-press
        // confirmation is set up.
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding?.pickemPoolSettingsFinancesToolBar)

            // Setup app bar with nav controller.
            NavigationUI.setupActionBarWithNavController(activity, findNavController())
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)

            // Bound to viewLifecycleOwner, so the callback is removed with the view; it starts
            // enabled and takes every back press while active.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With unsaved changes a discard dialog appears; Discard navigates up, and
                    // Cancel has a null listener, so it only closes the dialog.
                    if (viewModel.havePoolSettingsChanged()) {
                        context?.let {
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(activity.getString(R.string.discard_changes_title))
                            builder.setMessage(activity.getString(R.string.unsaved_picks_message))
                            builder.setPositiveButton(R.string.button_discard) { _, _ ->
                                findNavController().navigateUp()
                            }
                            builder.setNegativeButton(R.string.label_cancel, null)
                            builder.show()
                        }
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })
        }
    }

    companion object {
        private const val EXTRA_POOL_ID = "extra_pool_id"

        /**
         * Callers must build the arguments here so that onAttach finds the pool id under
         * EXTRA_POOL_ID.
         */
        fun buildArgs(poolId: String): Bundle = bundleOf(
            EXTRA_POOL_ID to poolId
        )
    }

}
