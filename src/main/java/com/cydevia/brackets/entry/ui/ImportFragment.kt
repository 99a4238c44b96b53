/*
 * Shows the user's other bracket entries so one can be imported into the entry being edited, then
 * hands the chosen data to a view model shared across the activity. onAttach builds two view
 * models from the fragment arguments: an entry model scoped to the activity and an import model
 * scoped to this fragment. onViewCreated connects the import model's LiveData streams to the
 * loading indicator, the empty state, the adapter, an error snackbar and the import button. When a
 * copy request arrives, the entry model receives the imported data and navigation pops back past
 * the bracket tools destination. The button's enabled state is recomputed whenever either the
 * selection or the import progress changes.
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
import com.cydevia.brackets.entry.ui.adapters.ImportAdapter
import com.cydevia.brackets.entry.ui.decoration.ImportItemDecoration
import com.cydevia.brackets.entry.ui.model.OnImportEntryClickedListener
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.ImportViewModel
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.data.Configuration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketImportBinding

class ImportFragment : Fragment() {
    /**
     * Stays null unless onAttach assigns it; every use goes through ?., so a null model leaves the
     * screen with no observers and no button listener.
     */
    private var importViewModel: ImportViewModel? = null
    /**
     * Obtained from the activity's ViewModelProvider, so this fragment shares the instance with
     * others in the activity; the factory is used only when no instance exists yet.
     */
    private var entryViewModel: BracketEntryViewModel? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding?. calls from listeners do
     * nothing once the view is gone.
     */
    private var binding: FragmentBracketImportBinding? = null
    private val omnitureData = OmnitureData.newInstance("bracket tools import", null)
    /**
     * A row click only records the selected id; the import itself starts from the button.
     */
    private val onImportEntryClickedListener = object : OnImportEntryClickedListener {
        override fun onImportEntryClicked(entryId: String) {
            importViewModel?.setSelectedBracketEntryId(entryId)
        }
    }
    /**
     * Created with the fragment rather than the view, so it outlives view recreation; its list is
     * refilled by the observer in onViewCreated.
     */
    private val importAdapter = ImportAdapter(onImportEntryClickedListener)
    /**
     * Held so that a later error, or destruction of the view, can dismiss an indefinite snackbar
     * still on screen.
     */
    private var snackbar: Snackbar? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            val gameUid = arguments?.getString(EXTRA_GAME_UID)
            val entryId = arguments?.getString(EXTRA_ENTRY_ID)
            SafeLet.safeLet(gameUid, entryId) { gameUid, entryId ->
                val poolType = activity?.intent?.extras?.getString("extraPoolType")?.let { poolType ->
                    PoolType.fromString(poolType)
                }
                entryViewModel = ViewModelProvider(
                    it,
                    BracketEntryViewModel.Companion.BracketEntryViewModelFactory(
                        gameUid,
                        entryId,
                        poolType
                    )
                ).get(BracketEntryViewModel::class.java)
                // The challenge flag is true only for PoolType.CHALLENGE, so a null pool type
                // counts as false.
                omnitureData.setBracketsAttributes(
                    getLeagueCodeFromGameInstance(gameUid),
                    poolType == PoolType.CHALLENGE
                )
            }
            // Scoped to this fragment, so each visit to the import screen keeps its own selection
            // and progress; the pool id is required here but not for the entry model.
            SafeLet.safeLet(
                arguments?.getString(EXTRA_GAME_UID),
                arguments?.getString(EXTRA_ENTRY_ID),
                arguments?.getString(EXTRA_POOL_ID)
            ) { gameUid, entryId, poolId ->
                importViewModel = ViewModelProvider(
                    this,
                    ImportViewModel.Companion.ImportViewModelFactory(
                        gameUid,
                        entryId,
                        poolId
                    )
                ).get(ImportViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is always inflated with ArrowHeadTheme, whatever the host's theme.
        val themeWrapper = ContextThemeWrapper(context, R.style.ArrowHeadTheme)
        val localInflater = inflater.cloneInContext(themeWrapper)
        binding = FragmentBracketImportBinding.inflate(localInflater, container, false)
        binding?.importAppbar?.applyEdgeToEdgeInsets(false, hasTopInset = true, false, false, 0, 0, 0, 0, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolBar()
        setupRecyclerView()

        importViewModel?.let {
            it.importPayloadLiveData.observe(viewLifecycleOwner) { importPayload ->
                if (importPayload == null) return@observe
                binding?.apply {
                    loadingIndicator.visibility = View.GONE
                    // An empty entry list swaps the list for the empty-state container.
                    if (importPayload.entries.isEmpty()) {
                        importRecyclerView.visibility = View.GONE
                        noEntriesContainer.visibility = View.VISIBLE
                    } else {
                        importRecyclerView.visibility = View.VISIBLE
                        noEntriesContainer.visibility = View.GONE
                    }
                }
            }
            it.importDataListLiveData.observe(viewLifecycleOwner) { importDataList ->
                importAdapter.dataList = importDataList
            }
            // Every emission hides the spinner and dismisses the old snackbar; a null error only
            // clears it.
            it.errorLiveData.observe(viewLifecycleOwner) { error ->
                binding?.let { fragmentBracketImportBinding ->
                    fragmentBracketImportBinding.loadingIndicator.visibility = View.GONE
                    snackbar?.dismiss()
                    error?.let {
                        // Indefinite, so it stays until the next error emission or until the view
                        // is destroyed.
                        snackbar = Snackbar.make(
                            fragmentBracketImportBinding.importBtnContainer,
                            error,
                            Snackbar.LENGTH_INDEFINITE
                        )
                        snackbar?.show()
                    }
                }
            }
            it.selectedBracketEntryIdLiveData.observe(viewLifecycleOwner) {
                binding?.apply {
                    importBtn.isEnabled = shouldEnableImportButton()
                }
            }
            binding?.apply {
                // The pool type is read at click time from the entry model and is null if that
                // model was never created.
                importBtn.setOnClickListener { _ ->
                    it.importSelectedEntry(entryViewModel?.poolType)
                }
            }
            it.importProgressLiveData.observe(viewLifecycleOwner) {
                binding?.importBtn?.apply {
                    isEnabled = shouldEnableImportButton()
                    setLoading(it)
                }
            }
            // With inclusive set to true, the pop removes bracket_tools_dest as well as this
            // screen.
            it.copyBracketRequestLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    entryViewModel?.discardUnsavedChanges()
                    entryViewModel?.setAutofilledOrImportedEntryData(it)
                    findNavController().popBackStack(R.id.bracket_tools_dest, true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // The status bar is set on every start, with light icons only when the app is not in
            // dark theme.
            it.setIsLightStatusBar(!Configuration.isDarkTheme())
        }
    }

    /**
     * Enabled only with a non-empty selection and progress exactly false: id "abc" with progress
     * false gives true, but progress still null, because nothing has been emitted yet, gives
     * false.
     */
    private fun shouldEnableImportButton(): Boolean {
        val selectedBracketEntryId = importViewModel?.selectedBracketEntryIdLiveData?.value
        val isImportNotRunning = importViewModel?.importProgressLiveData?.value == false
        if (!selectedBracketEntryId.isNullOrEmpty() && isImportNotRunning) {
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar is anchored to a view in this layout, so it is dismissed together with it.
        snackbar?.dismiss()
        binding = null
    }

    private fun setupRecyclerView() {
        binding?.apply {
            importRecyclerView.addItemDecoration(
                ImportItemDecoration(
                    context = importRecyclerView.context
                )
            )
            importRecyclerView.adapter = importAdapter
        }
    }

    private fun setupToolBar() {
        binding?.importToolbar?.apply {
            navigationIcon = ContextCompat.getDrawable(
                context,
                R.drawable.arrowhead_ic_back
            )
            setNavigationOnClickListener {
                // The back arrow pops only this screen, unlike the inclusive pop after an import.
                findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        entryViewModel?.let {
            it.triggerNewViewGuidSection()
            it.omnitureData = omnitureData
            // Skipping tracking during a configuration change avoids recording the same page view
            // again after a rotation.
            if (!it.inConfigChange) {
                omnitureData.trackState("ImportFragment")
            }
        }
    }

    companion object {
        private const val EXTRA_POOL_ID = "extraPoolId"
        private const val EXTRA_GAME_UID = "extraGameUid"
        private const val EXTRA_ENTRY_ID = "extraEntryId"

        /**
         * The keys match those read in onAttach; all three values must be present for both view
         * models to be built.
         */
        fun buildArgs(
            gameUid: String,
            poolId: String,
            entryId: String
        ) = bundleOf(
            EXTRA_ENTRY_ID to entryId,
            EXTRA_POOL_ID to poolId,
            EXTRA_GAME_UID to gameUid
        )
    }
}
