/*
 * Shows the bracket lobby for two leagues as men's and women's tabs, and hosts one child lobby or
 * message fragment beneath them. onCreate reads the starting tab and the create-flow flag, from
 * saved state if present and otherwise from the arguments. setupTabs then builds the tabs, and
 * selecting a tab calls loadLobbyContent, which swaps the child fragment. Each app-config update
 * reloads the child for the current tab. The tab choice and the create-flow flag survive
 * recreation through onSaveInstanceState. The tab choice also survives a view rebuild because
 * onPause records it.
 */
package com.cydevia.brackets.lobby.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupActionBarWithNavController
import com.cydevia.brackets.lobby.viewmodel.LobbyContainerViewModel
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentLobbyContainerTabbedBinding

/**
 * Tab ids are assigned to TabLayout.Tab.id and read back to choose the league code in
 * loadLobbyContent.
 */
private const val MENS_TAB_ID = 0
private const val WOMENS_TAB_ID = 1

/**
 * Holds a string resource id, not a key; callers resolve it to the actual Bundle key with
 * getString on each use.
 */
@JvmField
val EXTRA_DEFAULT_TO_LEAGUE_DESC = R.string.extra_lobby_container_league_code
@JvmField
val EXTRA_CREATE_FLOW_FOR_LEAGUE_DESC = R.string.extra_lobby_container_createBpc

/**
 * Saved-state keys are separate from the argument keys, so restored state takes priority over the
 * original arguments.
 */
private const val STATE_SELECTED_TAB_ID = "stateSelectedTab"
private const val STATE_CREATE_BPC_FLOW = "createBpc"

class LobbyContainerFragment : Fragment() {
    private var binding: FragmentLobbyContainerTabbedBinding? = null
    private var defaultToWomensTab = false
    private var startBpcFlow = false

    private val lobbyContainerViewModel: LobbyContainerViewModel by navGraphViewModels(R.id.bracket_games_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation only the argument value "ncaaw" selects the women's tab; any other
        // value or a missing argument falls back to men's. After recreation the saved tab id
        // decides instead.
        defaultToWomensTab = if (savedInstanceState == null) {
            arguments?.getString(requireContext().getString(EXTRA_DEFAULT_TO_LEAGUE_DESC)) == "ncaaw"
        } else {
            savedInstanceState.getInt(STATE_SELECTED_TAB_ID, MENS_TAB_ID) == WOMENS_TAB_ID
        }
        startBpcFlow = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(STATE_CREATE_BPC_FLOW, false)
        } else {
            // A missing arguments bundle keeps the current field value, false.
            arguments?.getBoolean(requireContext().getString(EXTRA_CREATE_FLOW_FOR_LEAGUE_DESC)) ?: startBpcFlow
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLobbyContainerTabbedBinding.inflate(
            inflater,
            container,
            false
        )
        // Only the top inset is applied, and child views still receive insets.
        binding?.bracketHomeAppbarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = false
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTabs()
        // LiveData may deliver a current value right away, so this can reload the child
        // immediately. Later config changes then swap between the global message and the lobby for
        // whichever tab is selected.
        AppConfigManager.getUpdatedLiveData().observe(viewLifecycleOwner) {
            binding?.bracketLobbyTabs?.let {
                val tabView = it.getTabAt(it.selectedTabPosition)
                loadLobbyContent(tabView?.id)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is only written while the current destination belongs to the bracket games
        // graph. LobbyFragment.onResume reads it to skip analytics and pixel tracking on a
        // rotation-driven resume, then clears it.
        findNavController().currentDestination?.parent?.id.let {
            if (it == R.id.bracket_games_graph) {
                activity?.let { lobbyContainerViewModel.inConfigChange = it.isChangingConfigurations }
            }
        }

        // No tab is saved when the view is gone or no tab is selected; restore then defaults to
        // men's.
        binding?.let {
            val tabView = it.bracketLobbyTabs.getTabAt(it.bracketLobbyTabs.selectedTabPosition)
            tabView?.let { tab -> outState.putInt(STATE_SELECTED_TAB_ID, tab.id) }
        }

        outState.putBoolean(STATE_CREATE_BPC_FLOW, startBpcFlow)

        super.onSaveInstanceState(outState)
    }

    /**
     * Recording the selected tab here lets setupTabs reselect it when the view is rebuilt, for
     * example after returning from another destination. A stored id of 0 maps to false, 1 to true.
     */
    override fun onPause() {
        binding?.bracketLobbyTabs?.let {
            val tabView = it.getTabAt(it.selectedTabPosition)
            defaultToWomensTab = tabView != null && tabView.id == WOMENS_TAB_ID
        }
        super.onPause()
    }

    private fun setupTabs() {
        // The listener is registered before any tab is added. That way the selection made by
        // addTab(tab, true) fires onTabSelected and loads the first child fragment.
        binding?.let { binding ->
            binding.bracketLobbyTabs.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    loadLobbyContent(tab?.id)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            binding.bracketLobbyTabs.removeAllTabs()

            // 5 and 6 are the same league codes loadLobbyContent uses for the men's and women's
            // tab ids.
            val isMensEnabled = AppConfigManager.isBracketEnabled(5)
            val isWomensEnabled = AppConfigManager.isBracketEnabled(6)
            // True only when women's is enabled and either it was requested or men's is disabled.
            // If both are disabled, there are no tabs.
            val selectWomensTab = isWomensEnabled && !(isMensEnabled && !defaultToWomensTab)
            // Example: both leagues enabled and no women's request gives selectWomensTab false, so
            // men's is added as selected. Only women's enabled gives true, so women's is selected.
            if (isMensEnabled) {
                binding.bracketLobbyTabs.newTab().apply {
                    text = SportCaster.instance.getString(com.cysario.sclib.R.string.mens_tab_label)
                    id = MENS_TAB_ID
                    binding.bracketLobbyTabs.addTab(this, !selectWomensTab)
                }
            }

            // womens tab
            if (isWomensEnabled) {
                binding.bracketLobbyTabs.newTab().apply {
                    text = SportCaster.instance.getString(com.cysario.sclib.R.string.womens_tab_label)
                    id = WOMENS_TAB_ID
                    binding.bracketLobbyTabs.addTab(this, selectWomensTab)
                }
            }

            // The tab strip is hidden when fewer than two tabs exist; a single league shows its
            // content without tabs.
            if (binding.bracketLobbyTabs.tabCount == 2) {
                binding.bracketLobbyTabs.visibility = View.VISIBLE
            } else {
                binding.bracketLobbyTabs.visibility = View.GONE
            }
        }
    }

    /**
     * A null or unknown tab id does nothing. When the league's global message is enabled the
     * message fragment always replaces the child. Otherwise a new LobbyFragment is created only if
     * no fragment is tagged with this tab id ("0" or "1"). Reloading the same tab with its lobby
     * already shown is therefore a no-op. Switching tabs replaces the tagged fragment, so
     * switching back creates it again.
     */
    private fun loadLobbyContent(tabId: Int?) {
        val leagueCode = when (tabId) {
            MENS_TAB_ID -> 5
            WOMENS_TAB_ID -> 6
            else -> null
        }
        leagueCode?.let {
            if (AppConfigManager.isBracketLobbyGlobalMessageEnabled(leagueCode)) {
                val globalTitle = AppConfigManager.getBracketLobbyGlobalMessageTitle(leagueCode)
                val globalMessage = AppConfigManager.getBracketLobbyGlobalMessageContent(leagueCode)
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.bracket_lobby_container,
                        BracketsLobbyGlobalMessageFragment.newInstance(
                            globalTitle,
                            globalMessage
                        )
                    )
                    .commit()
            } else if (childFragmentManager.findFragmentByTag(tabId.toString()) == null) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.bracket_lobby_container,
                        LobbyFragment.newInstance(leagueCode, startBpcFlow),
                        tabId.toString()
                    )
                    .commit()
                // Notification support is fetched whenever a new lobby is created; LobbyFragment
                // observes the result through the shared graph-scoped view model.
                lobbyContainerViewModel.requestAvailableBracketNotifications()
                // Cleared after handing the flag to the first lobby, so later tab switches and
                // reloads never restart the create flow.
                startBpcFlow = false
            }
        }
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding?.bracketHomeToolbar)
            // Navigation-driven up handling is wired only when the host is MainActivity; other
            // AppCompat hosts just get the toolbar as their action bar.
            if(it is MainActivity) {
                it.setupActionBarWithNavController(findNavController())
                it.supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Argument keys come from string resources resolved through the SportCaster instance, so
         * onCreate must resolve the same resources to read them back.
         */
        fun newInstance(defaultToLeagueDesc: String? = null, createBpc: Boolean = false) = LobbyContainerFragment().apply {
            arguments = bundleOf(
                SportCaster.instance.getString(EXTRA_DEFAULT_TO_LEAGUE_DESC) to defaultToLeagueDesc,
                SportCaster.instance.getString(EXTRA_CREATE_FLOW_FOR_LEAGUE_DESC) to createBpc
            )
        }
    }
}
