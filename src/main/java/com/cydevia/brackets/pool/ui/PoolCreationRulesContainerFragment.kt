/*
 * Hosts the rules-editing step of pool creation. It takes the pool-creation payload from an
 * activity-scoped view model and uses it to seed a rules view model keyed by the pool id. It then
 * embeds an EditableRulesFragment as a child. The create button asks the rules view model to save
 * the pool settings. The observed request state then shows a loading button, shows an error
 * snackbar, or navigates to the invite screen on success. onAttach must run before the views are
 * wired so that both view models exist. If the payload or its rules payload is null,
 * rulesViewModel stays null and the observer and button do nothing.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.viewmodel.BracketManagerPoolCreationViewModel
import com.cydevia.brackets.rules.ui.EditableRulesFragment
import com.cydevia.brackets.rules.viewmodel.PoolSettingsRequestState
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolCreationEditRulesContainerBinding

class PoolCreationRulesContainerFragment : Fragment() {
    private var creationViewModel: BracketManagerPoolCreationViewModel? = null
    private var rulesViewModel: RulesViewModel? = null
    /**
     * Nulled in onDestroyView so the fragment does not hold its views after they are gone, which
     * is why every use goes through a safe call.
     */
    private var binding: FragmentPoolCreationEditRulesContainerBinding? = null
    private var snackbar: Snackbar? = null
    private val omnitureData: OmnitureData = OmnitureData.newInstance("bracket create pool settings", null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models are scoped to the activity, so they outlive this fragment and are
        // returned to anything else using that scope.
        activity?.let { activity ->
            creationViewModel = ViewModelProvider(activity).get(BracketManagerPoolCreationViewModel::class.java)
            SafeLet.safeLet(
                creationViewModel?.poolCreationPayload,
                creationViewModel?.poolCreationPayload?.rulesPayload
            ) { pool, rulesPayload ->
                rulesViewModel =
                    ViewModelProvider(activity, RulesViewModel.Companion.RulesViewModelFactory(pool.id)).get(
                        RulesViewModel::class.java
                    ).also {
                        // Copies the rules from the creation payload into the rules view model so
                        // the child editor starts from them.
                        it.setRulesPayloadFromPoolCreation(rulesPayload)
                    }
            }
            // Tags analytics with the league code derived from the game uid, when one is set.
            creationViewModel?.gameUid?.let { gameUid ->
                omnitureData.setBracketsAttributes(getLeagueCodeFromGameInstance(gameUid), false)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPoolCreationEditRulesContainerBinding.inflate(inflater, container, false).apply {
            poolCreationAppBarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
            root.apply {
                // Makes insets dispatch to the child views behave the same way across API levels.
                ViewGroupCompat.installCompatInsetsDispatch(this)
                // Pad the bottom by the keyboard height while it is showing, otherwise by the system bars
                ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                    if (keyboardVisible) {
                        setPadding(paddingLeft, paddingTop, paddingRight, imeInsets.bottom)
                    } else {
                        setPadding(paddingLeft, paddingTop, paddingRight, systemInsets.bottom)
                    }

                    // Returning the insets unconsumed lets child views still receive them.
                    insets
                }
            }
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView).apply {
                    // False selects light-coloured status bar icons.
                    isAppearanceLightStatusBars = false
                }
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the child only when none is present, so a child restored after recreation keeps its
        // state instead of being replaced.
        if (childFragmentManager.findFragmentById(R.id.pool_creation_edit_rules_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.pool_creation_edit_rules_container, EditableRulesFragment.newInstance())
                .commit()
        }

        rulesViewModel?.updatePoolSettingsStateLiveData?.observeStateData(viewLifecycleOwner) { state ->
            when (state) {
                PoolSettingsRequestState.SUCCESS -> {
                    findNavController().safeNavigate(
                        R.id.action_poolCreationRulesContainerFragment_to_poolCreationInviteFragment,
                        R.id.poolCreationRulesContainerFragment
                    )
                }
                PoolSettingsRequestState.IN_PROGRESS -> {
                    binding?.bracketPoolCreateBtn?.setLoading(true)
                }
                // On failure the spinner stops, so the user can press the button again and retry.
                PoolSettingsRequestState.ERROR -> {
                    binding?.bracketPoolCreateBtn?.setLoading(false)
                    this@PoolCreationRulesContainerFragment.view?.let {
                        // Kept in a field so onDestroyView can dismiss it.
                        snackbar = SnackbarUtils.showSnackbar(
                            it,
                            getString(R.string.issue_saving_pool),
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
                else -> {
                    // Any other state clears the loading indicator.
                    binding?.bracketPoolCreateBtn?.setLoading(false)
                }
            }
        }

        binding?.bracketPoolCreateBtn?.setOnClickListener {
            // The outcome arrives through the state observer above, not from this call.
            rulesViewModel?.updatePoolSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        creationViewModel?.let { viewModel ->
            ViewGuidProvider.getInstance().startSection(this)
            // Hands this screen's analytics data to the shared view model.
            viewModel.omnitureData = omnitureData
            // Skips a repeat page-view event when the resume follows a configuration change.
            // Resetting the flag to false makes the next ordinary resume track again.
            if (!viewModel.inConfigChange) {
                omnitureData.trackState("PoolCreationRulesContainerFragment")
            }
            viewModel.inConfigChange = false
        }
    }

    override fun onDestroyView() {
        binding = null
        // Dismisses the snackbar because the view it is shown on is being destroyed.
        this.snackbar?.dismiss()
        this.snackbar = null
        super.onDestroyView()
    }
}
