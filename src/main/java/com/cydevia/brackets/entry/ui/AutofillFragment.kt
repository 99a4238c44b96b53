/*
 * Shows the autofill sources for a bracket entry, lets the user pick one and submits that choice.
 * onAttach reads the arguments to build an AutofillViewModel scoped to this fragment and a
 * BracketEntryViewModel scoped to the activity, and it requests sources only when none are cached.
 * Observers added in onViewCreated rebuild the adapter list from the payload plus the current
 * selection, enable or disable the button, and show errors in a snackbar. When a submit response
 * arrives, the chosen data is pushed into the entry view model. The screen then exits by popping
 * past bracket tools or by closing the enclosing interstitial dialog, depending on the previous
 * back stack destination.
 */
package com.cydevia.brackets.entry.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.intermediary.ui.AutofillInterstitialDialogFragment
import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter
import com.cydevia.brackets.entry.ui.adapters.AutofillDataList
import com.cydevia.brackets.entry.ui.decoration.AutofillDecoration
import com.cydevia.brackets.entry.ui.model.AutofillOptionClickListener
import com.cydevia.brackets.entry.ui.model.AutofillOptionUI
import com.cydevia.brackets.entry.viewmodel.AutofillViewModel
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.data.Configuration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAutofillBinding
import java.util.Locale

/**
 * A fragment class that is used to display the autofill functionality. This fragment is displayed as part of
 * the AutofillInterstitialDialogFragment for intermediary screens as well as a fragment in the standard nav graph.
 */
class AutofillFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a null
     * check.
     */
    private var binding: FragmentAutofillBinding? = null
    /**
     * Stays null when the entry id or pool id argument is missing, and then no observers are added
     * and no sources are requested.
     */
    private var autofillViewModel: AutofillViewModel? = null
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; the
     * factory arguments matter only when the instance is first created.
     */
    private var entryViewModel: BracketEntryViewModel? = null
    /**
     * Handed to the entry view model in onResume, so later tracking calls there carry this
     * screen's attributes.
     */
    private val omnitureData = OmnitureData.newInstance("bracket tools autofill", null)
    /**
     * Built during construction, before onAttach; the listener reads the view model fields only
     * when a click happens, so they are set by then.
     */
    private val autofillAdapter = AutofillAdapter(getOptionSelectedListener())
    /**
     * Kept so a new error, or destruction of the view, can dismiss the one still showing.
     */
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The block runs only when both ids are non-null.
        SafeLet.safeLet(arguments?.getString(EXTRA_ENTRY_ID), arguments?.getString(EXTRA_POOL_ID)) { entryId, poolId ->
            autofillViewModel = ViewModelProvider(this, AutofillViewModel.Companion.AutofillViewModelFactory(poolId, entryId))
                .get(AutofillViewModel::class.java)
        }

        // The pool type comes from the activity's intent extras, not from this fragment's
        // arguments, and it is null when that extra is absent.
        SafeLet.safeLet(arguments?.getString(EXTRA_GAME_UID), arguments?.getString(EXTRA_ENTRY_ID)) { gameUid, entryId ->
            val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let {
                PoolType.fromString(it)
            }

            entryViewModel = ViewModelProvider(requireActivity(),
                BracketEntryViewModel.Companion.BracketEntryViewModelFactory(gameUid, entryId, poolType))
                .get(BracketEntryViewModel::class.java)

            // The second argument is true only for CHALLENGE pools.
            omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), poolType == PoolType.CHALLENGE)
        }

        arguments?.getString(EXTRA_GAME_UID)?.let { gameUid ->
            if (autofillViewModel?.autofillLiveData?.value == null) {
                autofillViewModel?.requestAutofillSources(gameUid)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the context in ArrowHeadTheme, so the inflated layout uses that theme whatever the
        // host theme is.
        val mergedInflater = inflater.cloneInContext(ContextThemeWrapper(context, R.style.ArrowHeadTheme))
        binding = FragmentAutofillBinding.inflate(mergedInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolBar()
        setupRecyclerView()
        // Observers use viewLifecycleOwner, which is valid only from onCreateView onward, so this
        // call cannot move to onAttach.
        setupObservers()

        binding?.autofillButton?.setOnClickListener {
            entryViewModel?.omnitureData?.trackAction_bracketsClickInteraction(moduleName = "bracket autofill", moduleLocation = "confirm", clickText = "auto-fill")
            // Passes a null pool type when the entry view model was never created.
            autofillViewModel?.sendSelectedAutofillOption(entryViewModel?.poolType)
        }
    }

    override fun onStart() {
        super.onStart()

        // Requests dark status bar icons only when the app is not in dark theme.
        activity?.setIsLightStatusBar(!Configuration.isDarkTheme())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar is anchored to a view in this layout, so it is dismissed before the layout
        // goes away.
        snackbar?.dismiss()
        binding = null
    }

    private fun setupObservers() {
        autofillViewModel?.let {
            it.autofillLiveData.observe(viewLifecycleOwner) { autofillPayload ->
                if(autofillPayload != null) {
                    // Passing the current selection keeps the chosen row marked when a new payload
                    // arrives.
                    autofillAdapter.dataList = AutofillDataList.build(autofillPayload, it.selectedOptionLiveData.value)
                }
            }

            // A null error only dismisses the current snackbar, and no new one is shown.
            it.autofillErrorLiveData.observe(viewLifecycleOwner) {
                binding?.let { binding ->
                    snackbar?.dismiss()

                    it?.let { errorMessage ->
                        snackbar = Snackbar.make(binding.autofillButtonContainer, errorMessage, Snackbar.LENGTH_SHORT)
                        snackbar?.show()
                    }
                }
            }

            it.selectedOptionLiveData.observe(viewLifecycleOwner) { selectedOption ->
                binding?.let { binding ->
                    binding.autofillButton.isEnabled = shouldSendAutofillButtonBeEnabled()
                    // Rebuilds only when both the payload and the selection are non-null;
                    // otherwise the current list stays as it is.
                    SafeLet.safeLet(it.autofillLiveData.value, selectedOption) { autofillPayload, selectedOption ->
                        autofillAdapter.dataList = AutofillDataList.build(autofillPayload, selectedOption)
                    }
                }
            }

            it.sendAutofillProgressLiveData.observe(viewLifecycleOwner) { sendAutofillProgress ->
                binding?.let { binding ->
                    binding.autofillButton.isEnabled = shouldSendAutofillButtonBeEnabled()
                    // Shows the button's loading state while the submission is in progress.
                    binding.autofillButton.setLoading(sendAutofillProgress)
                }
            }

            it.sendAutofillSelectionResponseLiveData.observe(viewLifecycleOwner) { autofillSubmitResponsePayload ->
                autofillSubmitResponsePayload?.let { choice ->
                    entryViewModel?.discardUnsavedChanges()
                    entryViewModel?.setAutofilledOrImportedEntryData(choice)

                    if (navigatedFromBracketTools()) {
                        // Inclusive pop, so the bracket tools screen is removed as well and the
                        // user lands on the screen before it.
                        findNavController().popBackStack(R.id.bracket_tools_dest, true)
                    } else {
                        (parentFragment?.parentFragment as? AutofillInterstitialDialogFragment)?.run {
                            setAutofillSuccess()
                            close()
                        }
                    }
                }
            }
        }
    }

    private fun shouldSendAutofillButtonBeEnabled():Boolean {
        // Example: with selection "abc" and progress false, the button is enabled; with progress
        // true or still unset (null), it stays disabled.
        return !autofillViewModel?.selectedOptionLiveData?.value.isNullOrEmpty() && autofillViewModel?.sendAutofillProgressLiveData?.value == false
    }

    private fun setupRecyclerView() {
        binding?.run {
            autofillRecyclerView.adapter = autofillAdapter
            autofillRecyclerView.addItemDecoration(AutofillDecoration(autofillRecyclerView.context))
        }
    }

    private fun setupToolBar() {
        binding?.run {
            autofillToolbar.navigationIcon = ContextCompat.getDrawable(autofillToolbar.context, R.drawable.arrowhead_ic_back)
            autofillToolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun getOptionSelectedListener(): AutofillOptionClickListener {
        return object: AutofillOptionClickListener {
            override fun onOptionClicked(option: AutofillOptionUI) {
                // The click is tracked only when the view model returns a module location, and it
                // is tracked even for disabled options.
                autofillViewModel?.getModuleLocationForAutofillOption(option)?.let { module ->
                    entryViewModel?.omnitureData?.trackAction_bracketsClickInteraction(moduleName = "bracket autofill", moduleLocation = module, clickText = option.name.lowercase(Locale.ROOT))
                }
                // Only enabled options change the selection, which in turn triggers the
                // selectedOptionLiveData observer.
                if (option.isEnabled) autofillViewModel?.setSelectedOption(option.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        entryViewModel?.run {
            triggerNewViewGuidSection()
            // Replaces the entry view model's tracker with this screen's, so its later click
            // tracking is reported under autofill.
            omnitureData = this@AutofillFragment.omnitureData
            // Skipped during a configuration change, so recreation after rotation does not report
            // the page state twice.
            if (!inConfigChange) {
                this@AutofillFragment.omnitureData.trackState("AutofillFragment")
            }
        }

        // Runs on every resume, because the bracket tools check depends on the current back stack.
        applyEdgeToEdge()
    }

    private fun applyEdgeToEdge() = binding?.let {
        it.autofillAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

        // Bottom padding is only applied when the fragment was not opened from bracket tools
        if (!navigatedFromBracketTools()) {
            it.root?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        }
    }

    private fun navigatedFromBracketTools(): Boolean  {
        // True only when the destination directly below this one on the back stack is bracket
        // tools.
        return findNavController().previousBackStackEntry?.destination?.id == R.id.bracket_tools_dest
    }

    companion object {
        private const val EXTRA_ENTRY_ID = "extraEntryId"
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_GAME_UID = "extraGameUid"

        /**
         * A null poolId means autofillViewModel is never created, which leaves the list empty and
         * the button inert.
         */
        fun buildArgs(gameUid: String, poolId: String?, entryId: String): Bundle {
            return bundleOf(EXTRA_ENTRY_ID to entryId, EXTRA_POOL_ID to poolId, EXTRA_GAME_UID to gameUid)
        }
    }
}
