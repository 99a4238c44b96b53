/*
 * Shows the league news alert settings as a list: a header, a navigation row for soccer that opens
 * the soccer league settings, and a switch row for each other league that writes the change to
 * AlertsManager. The list is built once per view in onViewCreated from AlertsManager's league
 * alerts. A saved-state flag marks recreation after a configuration change, so onResume skips the
 * page-view tracking call once. The bottom system bar inset is applied as padding on the list.
 */
package com.cydevia.settings.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsCommonBinding

// Saved-state key marking that the fragment is being recreated after a configuration change.
private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

class AlertsLeagueNewsFragment : Fragment() {

    private var binding: FragmentAlertsCommonBinding? = null
    /**
     * Restored from saved state in onViewCreated, then read and reset in onResume.
     */
    private var isChangingConfiguration = false
    private val omnitureData = OmnitureData.newInstance("settings alerts leagues", null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlertsCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation there is no saved state, so the flag stays false and the first resume
        // is tracked.
        savedInstanceState?.run {
            isChangingConfiguration = getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
        }

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.channel_league_news)

        setupRecyclerView()

        binding?.alertsCommonRecyclerview?.let {
            // Padding the list by the bottom system bar inset keeps its last rows above the
            // navigation bar; returning CONSUMED stops the insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the view lifecycle owner here, unlike the favorite team screen, which passes the
        // fragment itself.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        if (!isChangingConfiguration) {
            omnitureData.trackState("AlertsLeagueNewsFragment")
        }
        // Reset so that resumes after this one, such as coming back from the background, are
        // tracked again.
        isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.run {
            // True only while the activity is being torn down to be recreated, as on rotation.
            val isConfigurationChange = isChangingConfigurations
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, isConfigurationChange)
        }
    }

    private fun setupRecyclerView() {
        binding?.run {
            alertsCommonRecyclerview.addItemDecoration(
                AlertsItemDecoration(
                    root.context
                )
            )
            // A new adapter is made and filled each time the view is created; no list state is
            // kept across views.
            val adapter = AlertsLeagueNewsAdapter()
            alertsCommonRecyclerview.adapter = adapter
            buildList(adapter)
        }
    }

    private fun buildList(adapter: AlertsLeagueNewsAdapter) {
        val items = mutableListOf<AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem>()
        val header = getString(R.string.alerts_league_news_header)
        items.add(AlertsHeaderModel(header))
        // Rows are chosen by comparing each entry's display name with localized labels. An entry
        // named with the soccer label becomes a navigation row, and every other entry becomes a
        // switch.
        AlertsManager.getNonSoccerLeagueAlerts().forEach {
            if (it.displayName == getString(R.string.lbl_soccer)) {
                items.add(AlertsNavigationModel(getString(R.string.lbl_soccer)) {
                    findNavController().safeNavigate(
                        R.id.action_alertsLeagueLevelFragment_to_soccerLeagueSettingsFragment,
                        R.id.league_notification_settings_dest
                    )
                })
            } else {
                items.add(
                    AlertsSwitchModel(
                        it.displayName,
                        if (getString(R.string.lbl_combat_sports) == it.displayName) {
                            // Only the combat sports entry gets a subtext; every other switch gets
                            // null.
                            getString(R.string.settings_alerts_breaking_news_combat_sports_subtext)
                        } else {
                            null
                        },
                        it.isEnabled,
                        object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                            override fun onAlertsSwitchClicked(enabled: Boolean) {
                                // Changes the alert object in place before saving it, so the row's
                                // later state matches what was stored.
                                it.isEnabled = enabled
                                AlertsManager.setLeagueAlert(it)
                            }
                        },
                        false
                    )
                )
            }
        }
        // The header is always the first item, followed by the leagues in the order AlertsManager
        // returned them.
        adapter.setItems(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not kept; later binding?. calls
        // are skipped.
        binding = null
    }
}
