/*
 * Shows a pool's settings as an editable list and saves them. A shared settings view model loads
 * the settings for the pool id taken from the arguments, and its payload is handed to this
 * screen's edit view model through buildPoolSettings. The edit view model's state list is merged
 * with its inline errors and submitted to the adapter. Button state, save results and errors come
 * back through LiveData observers that update the view or navigate. The back press callback asks
 * before discarding unsaved changes.
 */
package com.cydevia.pickem.poolsettings.edit.settings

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsSaveRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.PickemPoolSettingsAdapter
import com.cydevia.pickem.poolsettings.edit.settings.adapter.PickemPoolSettingsItemDecoration
import com.cydevia.pickem.poolsettings.edit.settings.viewmodel.PickemPoolSettingsDataList
import com.cydevia.pickem.poolsettings.edit.settings.viewmodel.PickemPoolSettingsViewModel
import com.cydevia.pickem.poolsettings.view.viewmodel.PickemPoolSettingsViewViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsBinding

class PickemPoolSettingsFragment : Fragment() {

    /**
     * Exists only between onCreateView and onDestroyView, so every access uses ?. and observers
     * that fire without a view do nothing.
     */
    private var binding: FragmentPickemPoolSettingsBinding? = null
    /**
     * Assigned in onViewCreated; which owner it is scoped to depends on the flow flag in the
     * arguments.
     */
    private var poolSettingsViewModel: PickemPoolSettingsViewViewModel? = null
    private var poolId: String? = null

    /**
     * The factory reads the flow flag from the arguments lazily, on first access to viewModel,
     * which happens after the arguments are set.
     */
    private val viewModel: PickemPoolSettingsViewModel by viewModels {
        PickemPoolSettingsViewModel.Companion.PickemPoolSettingsViewModelFactory(PickemPoolSettingsUtils.isPoolSettingsFlow(arguments))
    }
    /**
     * Outlives the view; onDestroyView detaches it and clears its click listeners so they don't
     * hold the old view.
     */
    private val adapter = PickemPoolSettingsAdapter()

    private val infoClickListener: IPickemPoolSettingsInfoClickListener = object : IPickemPoolSettingsInfoClickListener {
        override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
            // The tag lookup stops a second bottom sheet from stacking when the icon is tapped
            // again while one is showing.
            if (childFragmentManager.findFragmentByTag(PickemPoolSettingsInfoBottomSheetFragment.TAG) == null) {
                PickemPoolSettingsInfoBottomSheetFragment.newInstance(contentType)
                        .show(childFragmentManager, PickemPoolSettingsInfoBottomSheetFragment.TAG)
            }
        }
    }

    private val retryAction = View.OnClickListener {
        // Reloads the settings for the same pool id; the adapter is given this for its retry
        // control.
        poolSettingsViewModel?.requestPoolSettings(poolId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The early return leaves onAttach as soon as the id is found; without it, poolId stays
        // null and only throws when diagnostics are enabled.
        arguments?.getString("extra_pool_id")?.let {
            poolId = it
            return
        }
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Missing poolId arguments!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflaterWithTheme = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentPickemPoolSettingsBinding.inflate(inflaterWithTheme, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        poolSettingsViewModel = if (PickemPoolSettingsUtils.isPoolSettingsFlow(arguments)) {
            // In the pool-settings flow the view model belongs to the graph's back stack entry, so
            // destinations in that graph share one instance; getBackStackEntry throws if the graph
            // isn't on the back stack.
            val entry = findNavController().getBackStackEntry(R.id.pickem_pool_settings_graph)
            ViewModelProvider(entry).get(PickemPoolSettingsViewViewModel::class.java)
        } else {
            ViewModelProvider(this).get(PickemPoolSettingsViewViewModel::class.java)
        }
        // Runs on every view creation, so returning to this fragment from the back stack issues a
        // new request.
        poolSettingsViewModel?.requestPoolSettings(poolId)
        setupAppBar()
        adapter.settingsClickListener = viewModel.poolSettingsListener
        adapter.settingsUIClickListener = infoClickListener
        adapter.retryAction = retryAction
        binding?.pickemPoolSettingsRecyclerView?.adapter = adapter
        binding?.apply { pickemPoolSettingsRecyclerView?.addItemDecoration(PickemPoolSettingsItemDecoration()) }

        // Each non-null payload rebuilds the edit view model's settings from the loaded data.
        poolSettingsViewModel?.settingsPayload?.observe(viewLifecycleOwner) { settingsUI ->
            settingsUI?.let { ui ->
                viewModel.buildPoolSettings(ui)
            }
        }
        // Inline errors are read only when the state list changes, so an error change alone
        // doesn't resubmit the list.
        viewModel.poolSettingsStateLiveData.observe(viewLifecycleOwner) { settingsStateList ->
            SafeLet.safeLet(settingsStateList, viewModel.getInlineErrors()) { settings, errors ->
                adapter.submitList(PickemPoolSettingsDataList.build(settings, errors))
            }
        }
        poolSettingsViewModel?.getSettingsRequestLiveData?.observeStateData(viewLifecycleOwner) { getRequestState ->
            getRequestState?.let {
                when (getRequestState) {
                    // Only the in-progress and finished states touch the top progress bar; other
                    // states leave it as it is.
                    PickemPoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS -> binding?.poolSettingsTopProgressbar?.setVisibleOrGone(true)
                    PickemPoolSettingsGetRequestState.GET_SETTINGS_FINISHED -> binding?.poolSettingsTopProgressbar?.setVisibleOrGone(false)
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
        poolSettingsViewModel?.poolSettingsErrorLiveData?.observeStateData(viewLifecycleOwner) { error ->
            error?.let {
                when (error) {
                    // A request error replaces the whole list with the error list, dropping any
                    // settings shown before.
                    PickemPoolSettingsError.REQUEST_ERROR -> adapter.submitList(PickemPoolSettingsDataList.buildError())
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
        viewModel.poolSettingsErrorLiveData.observeStateData(viewLifecycleOwner) { error ->
            error?.let {
                when (error) {
                    PickemPoolSettingsError.SAVE_ERROR -> {
                        context?.let {
                            // The positive button repeats exactly what the save button does,
                            // tracking the click and then saving the same pool id.
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(getString(R.string.picks_error_title))
                            builder.setMessage(getString(R.string.pickem_pool_settings_save_error_message))
                            builder.setPositiveButton(R.string.pickem_error_try_again_btn) { _, _ ->
                                viewModel.trackSaveButtonClicked()
                                viewModel.savePoolSettings(poolId)
                            }
                            builder.setNegativeButton(R.string.label_cancel, null)
                            builder.show()
                        }
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
        viewModel.saveButtonStateLiveData.observeStateData(viewLifecycleOwner) { buttonState ->
            buttonState?.let {
                // Text and spinner are reset first so each state starts from the idle look;
                // LOADING then blanks the text and shows the spinner, leaving isEnabled as the
                // last state set it.
                binding?.pickemPoolSettingsBtn?.text = getString(R.string.pickem_pool_settings_save)
                binding?.pickemPoolSettingsButtonSpinner?.visibility = View.GONE
                when (buttonState) {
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
                        // Do nothing.
                    }
                }
            }
        }
        viewModel.requestSaveSettingsLiveData.observeStateData(viewLifecycleOwner) { saveState ->
            saveState?.let {
                when (saveState) {
                    PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS -> {
                        // Clears the shared view model before leaving, because in the
                        // pool-settings flow it is scoped to the graph and can outlive this
                        // fragment.
                        poolSettingsViewModel?.clearData()
                        findNavController().popBackStack()
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
        binding?.apply {
            pickemPoolSettingsBtn?.setOnClickListener {
                // Tracking comes before the save call, the same order as the retry in the save
                // error dialog.
                viewModel.trackSaveButtonClicked()
                viewModel.savePoolSettings(poolId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // ViewGuidProvider.startSection is called on every resume, including the first one.
        ViewGuidProvider.getInstance().startSection(this)
        // inConfigChange lives in the view model, which survives recreation. For example, on
        // rotation onSaveInstanceState sets it true, so the new fragment's onResume skips the page
        // view once and resets it to false. When the app is backgrounded, it is set false, so the
        // next resume tracks again.
        if (!viewModel.inConfigChange) {
            viewModel.trackPageView()
        }
        viewModel.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Records whether the activity is being recreated for a configuration change, for
            // onResume to read.
            viewModel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView and binding can be released while the fragment
        // keeps the adapter field.
        binding?.pickemPoolSettingsRecyclerView?.adapter = null
        binding = null
        adapter.settingsClickListener = null
        adapter.settingsUIClickListener = null
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.apply {
            // The toolbar becomes the support action bar before NavigationUI wires title and up
            // navigation to the nav controller.
            setSupportActionBar(binding?.pickemPoolSettingsToolbar)
            NavigationUI.setupActionBarWithNavController(this, findNavController())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and re-added with each new view.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // If nothing changed, it navigates up at once. Otherwise a discard dialog appears,
                // where discard navigates up and cancel stays on the screen.
                override fun handleOnBackPressed() {
                    // While a save is in progress, skip the discard dialog and just navigate up
                    if (viewModel.havePoolSettingsChanged() &&
                            viewModel.requestSaveSettingsLiveData.value != PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS) {
                        context?.let {
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(getString(R.string.discard_changes_title))
                            builder.setMessage(getString(R.string.unsaved_picks_message))
                            builder.setPositiveButton(R.string.button_discard) { _, _ -> findNavController().navigateUp() }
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
        /**
         * The "extra_pool_id" key must match the one onAttach reads, or poolId stays null.
         */
        fun buildArgs(poolId: String, isPoolSettingsFlow: Boolean): Bundle = bundleOf("extra_pool_id" to poolId, "extra_is_pool_settings_flow" to isPoolSettingsFlow)
    }
}
