/*
 * Hosts the pick-tools screen: it inflates a themed layout holding a child
 * PicksToolsPreferencesFragment, routes that child's preference clicks to autofill navigation or a
 * clear-picks flow, and mirrors request progress in a spinner. Pool info lives in a view model
 * scoped to the picks_pool_home_container_dest back stack entry, so it is shared across that graph
 * and is refilled from saved state when the view model comes back empty. Clearing runs from a
 * confirm dialog to requestClearFootballPicks and then to the clear-success LiveData, which pops
 * the screen on true or offers a retry on false. Status bar appearance is set in onStart and reset
 * in onStop.
 */
package com.cydevia.pickem.picktools.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.ui.PicksToolsPoolInfo
import com.cydevia.pickem.picktools.viewmodel.PicksToolsCommonViewModel
import com.cydevia.pickem.picktools.viewmodel.PicksToolsViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickingToolsBinding

/**
 * Displays preference options to help users make picks
 */
class PicksToolsFragment : Fragment() {

    /**
     * Owned by the back stack entry rather than this fragment, so it outlives this screen; the
     * lazy delegate first resolves in onViewCreated, when findNavController can find the entry.
     */
    private val picksToolsCommonViewModel: PicksToolsCommonViewModel by viewModels(
        ownerProducer = {
            findNavController().getBackStackEntry(R.id.picks_pool_home_container_dest)
        }
    )

    /**
     * Fragment-scoped, so it survives a configuration change, which is what lets inConfigChange
     * carry over to the recreated fragment.
     */
    private val picksToolsViewModel: PicksToolsViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, hence the safe calls throughout.
     */
    private var binding: FragmentPickingToolsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with the ArrowHeadThemeSettings style so this layout is inflated
        // under that theme instead of the activity's.
        binding = FragmentPickingToolsBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeSettings)), container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores only when the shared view model lacks pool info and a saved bundle exists;
        // otherwise the live view model value wins.
        if (picksToolsCommonViewModel.isPicksToolsPoolInfoUnavailable && savedInstanceState != null) {
            picksToolsCommonViewModel.picksToolsPoolInfo =
                BundleCompat.getParcelable(
                    savedInstanceState,
                    EXTRA_PICKS_TOOLS_POOL_INFO,
                    PicksToolsPoolInfo::class.java
                )
        }
        setUpAppBar()
        setUpPreferencesFragment()
        setUpObservers()
        // Runs on every view creation, so opening this screen turns the hint off.
        disablePickingToolsHint()
        binding?.pickingToolsToolbar?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        binding?.pickingToolsLayout?.applyEdgeToEdgeInsets(false, false, false, true, 0, 0, 0, 0, false)
    }

    override fun onStart() {
        super.onStart()
        // Light status bar appearance is chosen only when the app is not in dark theme.
        activity?.window?.let {
            WindowCompat.getInsetsController(
                it, it.decorView
            ).isAppearanceLightStatusBars = !Configuration.isDarkTheme()
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.let {
            // Reset to false when the screen stops, so destinations shown next start from
            // non-light status bar appearance.
            WindowCompat.getInsetsController(
                it, it.decorView
            ).isAppearanceLightStatusBars = false
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Example: rotation sets the flag in onSaveInstanceState, so the recreated fragment skips
        // tracking and then clears the flag, making the next ordinary resume track again.
        if (!picksToolsViewModel.inConfigChange) {
            picksToolsViewModel.trackPageView()
        }

        picksToolsViewModel.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written even when the pool info is null, under the same key read back in onViewCreated.
        outState.putParcelable(
            EXTRA_PICKS_TOOLS_POOL_INFO,
            picksToolsCommonViewModel.picksToolsPoolInfo
        )
        // isChangingConfigurations is false when the app is only backgrounded, so returning from
        // the background still tracks a page view.
        picksToolsViewModel.inConfigChange = activity?.isChangingConfigurations ?: false
        super.onSaveInstanceState(outState)
    }

    private fun setUpAppBar() {
        binding?.pickingToolsToolbarClose?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setUpObservers() {
        picksToolsCommonViewModel.getRequestProgressLiveData().observe(viewLifecycleOwner) {
            binding?.pickingToolsProgress?.setVisibleOrGone(it)
        }

        // The Consumable check keeps a replayed false value, delivered again to a new observer
        // after view recreation, from reopening the error dialog; null data does nothing.
        picksToolsCommonViewModel.getClearPicksRequestSuccessLiveData().observe(viewLifecycleOwner) { consumable ->
            if (!consumable.isConsumed()) {
                when (consumable.data) {
                    true -> findNavController().popBackStack()
                    false -> {
                        showClearPicksErrorDialog()
                        consumable.consume()
                    }

                    else -> { /*  no-op */
                    }
                }
            }
        }


    }

    private fun setUpPreferencesFragment() {
        // If the container holds no PicksToolsPreferencesFragment, no autofill setup or click
        // handling is wired.
        childFragmentManager.findFragmentById(R.id.picking_preferences_fragment_container).let {
            (it as? PicksToolsPreferencesFragment)?.apply {
                setUpAutofill(picksToolsCommonViewModel.isAnyGamePickable)
                prefClickListener = Preference.OnPreferenceClickListener { preference: Preference ->
                    when (preference.key) {
                        // Keys are matched against string resources resolved from this fragment's
                        // context.
                        this@PicksToolsFragment.context?.getString(R.string.pref_key_picks_autofill) -> {
                            this@PicksToolsFragment.findNavController().safeNavigate(
                                R.id.action_picking_tools_to_picks_autofill, R.id.picking_tools_dest
                            )
                            true
                        }

                        this@PicksToolsFragment.context?.getString(R.string.pref_key_picks_clear_picks) -> {
                            picksToolsViewModel.trackClearPicksClick()
                            // When every pick is locked there is nothing to clear, so an
                            // informational dialog replaces the confirmation.
                            if (picksToolsCommonViewModel.isAllPicksLocked) {
                                showNoPicksAvailableDialog()
                            } else {
                                showAreYouSureClearPicksDialog()
                            }

                            return@OnPreferenceClickListener true
                        }

                        else -> false
                    }
                }
            }
        }
    }

    private fun showNoPicksAvailableDialog() {
        // Returns without showing anything when getContextIfAlive yields null.
        val context = getContextIfAlive() ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.picks_no_clear_available)

        builder.setPositiveButton(R.string.label_ok) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    private fun showAreYouSureClearPicksDialog() {
        val context = getContextIfAlive() ?: return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.clear_picks_prompt_title)
        builder.setMessage(R.string.picks_clear_description)

        // clear all -> color it to red
        val clear = getString(R.string.label_clear_all)
        // The label is wrapped in a span covering all of its characters so the button text is
        // drawn in the theme's utility red.
        val ss = SpannableString.valueOf(clear)
        val c = ArrowheadThemeUtils.getColor(requireContext(), R.attr.app_color_utility_red)
        ss.setSpan(ForegroundColorSpan(c), 0, ss.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)

        // Confirming only starts the request; the result comes back through the clear-success
        // observer in setUpObservers.
        builder.setPositiveButton(ss) { _, _ ->
            picksToolsCommonViewModel.requestClearFootballPicks()
        }
        builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showClearPicksErrorDialog() {
        val context = getContextIfAlive() ?: return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.whoops)
        builder.setMessage(R.string.picks_clear_error)

        // Retry reissues the same request, so its result flows through the same observer and can
        // show this dialog again.
        builder.setPositiveButton(R.string.label_retry) { dialog, _ ->
            picksToolsCommonViewModel.requestClearFootballPicks()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The listener lambda captures this fragment; clearing it means the child has no handler
        // while no view exists, and onViewCreated installs a new one.
        childFragmentManager.findFragmentById(R.id.picking_preferences_fragment_container).let {
            (it as? PicksToolsPreferencesFragment)?.prefClickListener = null
        }
    }

    private fun disablePickingToolsHint() {
        picksToolsCommonViewModel.disablePickingToolsHint()
    }

    companion object {
        const val EXTRA_PICKS_TOOLS_POOL_INFO = "extraPicksToolsPoolInfo"
    }
}
