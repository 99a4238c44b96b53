/*
 * Shows a bottom sheet of settings for one bracket entry: autofill, import, clear picks and delete
 * entry. onAttach reads the arguments built by buildArgs and gets a BracketEntryViewModel scoped
 * to the host activity, so any view model data and actions go through that shared instance. The
 * view observes the entry to choose between the delete button and an explanatory message, and
 * observes the clear-picks result to close or show an error. Preference clicks from the child
 * BracketToolsPreferencesFragment either navigate to autofill or import, or open the clear-picks
 * prompt. Deleting runs in lifecycleScope behind a progress dialog, then finishes the activity
 * with result code 100 or offers a retry.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.ProgressDialogFragment
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel.Companion.BracketEntryViewModelFactory
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.common.extensions.setPositiveButtonTextColor
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketEntrySettingsBinding
import kotlinx.coroutines.launch

class EntrySettingsFragment : BottomSheetDialogFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so every use is null-safe.
     */
    private var binding: FragmentBracketEntrySettingsBinding? = null
    /**
     * Assigned only inside the SafeLet block in onAttach, so if that block does not run it stays
     * null and the view model actions become no-ops.
     */
    private var entryViewModel: BracketEntryViewModel? = null
    /**
     * Needed by autofill and import; when it is null those two preferences do nothing.
     */
    private var poolId: String? = null
    /**
     * Passed to the view model on every resume and given bracket attributes in onAttach.
     */
    private val omnitureData = OmnitureData.newInstance("bracket tools", null)

    /**
     * Set by showProgressDialog and cleared by hideProgressDialog while a delete request is
     * running.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    companion object {
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_POOL_ID = "extraPoolId"

        /**
         * These keys must match the ones read in onAttach.
         */
        fun buildArgs(gameUid: String, poolId: String, entryId: String): Bundle {
            return bundleOf(
                EXTRA_ENTRY_ID to entryId,
                EXTRA_POOL_ID to poolId,
                EXTRA_GAME_UID to gameUid,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SafeLet.safeLet(
            arguments?.getString(EXTRA_GAME_UID),
            arguments?.getString(EXTRA_ENTRY_ID),
        ) { gameUid, entryId ->
            val poolType =
                activity?.intent?.extras?.getString("extraPoolType")?.let { poolType ->
                    PoolType.fromString(poolType)
                }
            // A null pool type gives isChallengePool false, because null never equals
            // PoolType.CHALLENGE.
            omnitureData.setBracketsAttributes(
                leagueCode = getLeagueCodeFromGameInstance(gameUid),
                isChallengePool = poolType == PoolType.CHALLENGE
            )
            // Because the view model is scoped to the activity, the factory's arguments apply only
            // when no instance exists yet; otherwise the existing one is returned.
            entryViewModel = ViewModelProvider(
                requireActivity(), BracketEntryViewModelFactory(gameUid, entryId, poolType)
            )[BracketEntryViewModel::class.java]
        }
        // A missing pool id throws only on diagnostic builds; elsewhere it becomes null.
        poolId = arguments?.getString(EXTRA_POOL_ID) ?: run {
            // Only fail loudly on diagnostic builds
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing pool id!")
            }
            null
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView, so the app bar binding normally exists here.
        binding?.let {
            val sheetContainer = it.bracketToolsAppbar
            sheetContainer.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        }
        // The status bar icons are set dark when the app theme is light, and light when it is
        // dark.
        activity?.let { it.setIsLightStatusBar(Configuration.isDarkTheme().not()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with ArrowHeadTheme so the layout's theme attributes resolve
        // against that theme rather than the host's theme.
        return FragmentBracketEntrySettingsBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    context,
                    R.style.ArrowHeadTheme
                )
            ), container, false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setupPrefClickListener()
        // Observing with viewLifecycleOwner stops callbacks after onDestroyView. The delete button
        // and the "can't delete" message are always shown in opposite states.
        entryViewModel?.entryLiveData?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.bracketsDeleteEntryBtn?.setVisibleOrGone(it.entryDetails.canDeleteEntry)
                binding?.bracketsEntrySettingsDeleteMessage?.setVisibleOrGone(it.entryDetails.canDeleteEntry.not())
            }
        }
        // LiveData replays its last value to a new observer, so consuming the result prevents a
        // recreated view from popping again or repeating the error. Only data == true pops; false
        // or null shows the error.
        entryViewModel?.clearPicksSuccessLiveData?.observe(viewLifecycleOwner) { clearPicksConsumable ->
            if (!clearPicksConsumable.isConsumed()) {
                clearPicksConsumable.consume()
                if (clearPicksConsumable.data == true) {
                    findNavController().popBackStack()
                } else {
                    showClearPicksErrorDialog()
                }
            }

        }
    }

    private fun setupPrefClickListener() {
        // If the preferences fragment is not found, no preference listener is set, but the delete
        // button below is still wired up.
        val prefFragment = childFragmentManager.findFragmentById(R.id.bracket_tools_fragment_container) as? BracketToolsPreferencesFragment

        if (prefFragment != null) {
            // Keys are compared against string resources. The listener returns true for every key,
            // including unknown ones, so every click counts as handled.
            prefFragment.prefClickListener = androidx.preference.Preference.OnPreferenceClickListener {
                when (it.key) {
                    prefFragment.getString(R.string.pref_key_autofill) -> {
                        // Runs only when both the view model and poolId exist. The game uid and
                        // entry id come from the view model and the pool id from the arguments.
                        SafeLet.safeLet(entryViewModel, poolId) { viewModel, id ->
                            prefFragment.findNavController().safeNavigate(
                                R.id.action_bracket_tools_to_autofill,
                                R.id.bracket_tools_dest,
                                AutofillFragment.buildArgs(
                                    viewModel.gameUid,
                                    id,
                                    viewModel.entryId
                                )
                            )
                        }
                    }
                    prefFragment.getString(R.string.pref_key_import) -> {
                        SafeLet.safeLet(entryViewModel, poolId) { viewModel, id ->
                            prefFragment.findNavController().safeNavigate(
                                R.id.action_bracket_tools_to_import,
                                R.id.bracket_tools_dest,
                                ImportFragment.buildArgs(
                                    viewModel.gameUid,
                                    id,
                                    viewModel.entryId
                                )
                            )
                        }
                    }
                    // Uses the child fragment's context; if it is detached, nothing is shown.
                    prefFragment.getString(R.string.pref_key_clear_picks) -> {
                        prefFragment.context?.let { context ->
                            showClearPicksPrompt(context)
                        }
                    }

                }
                true
            }
        }
        // The click is tracked even when no dialog follows. The dialog needs a context and the
        // entry name from the latest entry value.
        binding?.bracketsDeleteEntryBtn?.setOnClickListener {
            entryViewModel?.trackDeleteEntryClicked()
            SafeLet.safeLet(context, entryViewModel?.entryLiveData?.value?.entryDetails?.name) { context, entryName ->
                val alertDialogBuilder = AlertDialog.Builder(context)
                alertDialogBuilder.setTitle(getString(R.string.brackets_delete_entry_confirmation_title, entryName))
                alertDialogBuilder.setMessage(getString(R.string.brackets_delete_entry_confirmation_message))
                alertDialogBuilder.setPositiveButton(R.string.label_delete) { _, _ ->
                    requestDeleteEntry()
                    entryViewModel?.trackDeleteEntrySelection(true)
                }
                alertDialogBuilder.setNegativeButton(R.string.label_cancel) { _, _ ->
                    entryViewModel?.trackDeleteEntrySelection(false)
                }
                // The colour is applied to the dialog returned by show(), once its buttons exist.
                alertDialogBuilder.show().setPositiveButtonTextColor(ArrowheadThemeUtils.getColor(context, R.attr.graphic_alert_color))

            }
        }
    }

    private fun setupToolBar() {
        binding?.bracketToolsToolbar?.apply {
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.arrowhead_ic_back)
            setNavigationOnClickListener {
                // The back arrow pops the navigation back stack instead of dismissing the sheet.
                findNavController().popBackStack()
            }
        }
    }


    /**
     * Confirming only starts the request; the outcome comes back through the
     * clearPicksSuccessLiveData observer in onViewCreated.
     */
    private fun showClearPicksPrompt(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.clear_picks_prompt_title)
        alertDialogBuilder.setMessage(R.string.clear_picks_prompt_message)
        alertDialogBuilder.setPositiveButton(R.string.clear_picks_prompt_positive) { _, _ ->
            entryViewModel?.requestClearPicks()
        }
        alertDialogBuilder.setNegativeButton(R.string.clear_picks_prompt_negative) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a new view guid section and gives the view model this analytics
        // object. State is tracked only outside a configuration change, so a rotation does not
        // record a second view.
        entryViewModel?.apply {
            triggerNewViewGuidSection()
            omnitureData = this@EntrySettingsFragment.omnitureData
            if (this.inConfigChange.not()) {
                this@EntrySettingsFragment.omnitureData.trackState("EntrySettingsFragment")
            }
        }

    }

    override fun onDestroyView() {
        // The binding is released before super so the destroyed view is not kept alive.
        binding = null
        super.onDestroyView()
    }

    private fun requestDeleteEntry() {
        // lifecycleScope follows the fragment, not its view. The progress dialog is hidden
        // whatever deleteEntry returns.
        lifecycleScope.launch {
            showProgressDialog()
            val deleteResult = entryViewModel?.deleteEntry()
            hideProgressDialog()

            // A null result, when there is no view model, is treated like a failure.
            if (deleteResult?.isSuccess == true) {
                activity?.apply {
                    Intent().apply {
                        putExtra("deletedEntryMessageExtra", this@EntrySettingsFragment.getString(R.string.brackets_delete_entry_success_confirmation))
                    }.also {
                        // The caller receives result code 100 with the success message in
                        // "deletedEntryMessageExtra".
                        setResult(100, it)
                    }
                    finish()
                }
            } else {
                showDeleteEntryErrorDialog()
            }
        }
    }


    private fun showProgressDialog() {
        // The dialog is shown in the child fragment manager under a fixed tag, and its reference
        // is kept for hideProgressDialog.
        progressDialogFragment = ProgressDialogFragment().also {
            it.show(childFragmentManager, "ProgressDialogFragment")
        }
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved
        // when the coroutine resumes.
        progressDialogFragment?.dismissAllowingStateLoss()
        progressDialogFragment = null
    }
    private fun showDeleteEntryErrorDialog() {
        context?.let { context ->
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(getString(R.string.brackets_delete_entry_error_title))
            alertDialogBuilder.setMessage(getString(R.string.brackets_delete_entry_error_message))
            // A retry runs the whole request again, including a new progress dialog.
            alertDialogBuilder.setPositiveButton(R.string.brackets_try_again) { _, _ ->
                requestDeleteEntry()
            }
            // Passing a null listener makes Cancel just close the dialog.
            alertDialogBuilder.setNegativeButton(R.string.label_cancel, null)
            alertDialogBuilder.show()
        }
    }

    /**
     * Shown when the clear-picks result is not true.
     */
    private fun showClearPicksErrorDialog() {
        context?.let { context ->
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(getString(R.string.whoops))
            alertDialogBuilder.setMessage(getString(R.string.bracket_clear_picks_error_message))
            alertDialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialogBuilder.show()
        }
    }
}
