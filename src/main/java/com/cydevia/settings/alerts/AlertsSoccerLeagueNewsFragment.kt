/*
 * Builds a settings list of soccer alert switches: first an optional top-stories switch for the
 * alert whose display name matches the soccer label, then a header, then one switch per soccer
 * league alert. Each switch writes the new state into its alert object and saves it through
 * AlertsManager. The list is built once for each created view. A flag saved in onSaveInstanceState
 * and read back in onViewCreated tells onResume whether to skip the analytics state after a
 * configuration change.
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
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.adapters.AlertsLeagueNewsAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsCommonBinding

/**
 * Bundle key shared by onSaveInstanceState and onViewCreated; it carries whether the activity was
 * being recreated for a configuration change.
 */
private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

// Fragment to handle soccer league and news alerts. It displays a list of alert options related to
// soccer leagues and top stories, allowing users to enable or disable them as desired.
class AlertsSoccerLeagueNewsFragment : Fragment() {
    private var binding: FragmentAlertsCommonBinding? = null
    /**
     * True only after a restore that followed a configuration change; onResume reads it to skip a
     * repeat analytics state, then clears it so later resumes are tracked.
     */
    private var isChangingConfiguration = false

    private val omnitureData = OmnitureData.newInstance("settings alerts soccer")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept until onDestroyView clears it; every other use goes through
        // binding?. and does nothing while it is null.
        return FragmentAlertsCommonBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bundle is null on first creation, so the flag stays false and the first resume is
        // tracked.
        savedInstanceState?.apply {
            isChangingConfiguration = this.getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
        }

        (activity as? AppCompatActivity)?.apply {
            supportActionBar?.setTitle(getString(R.string.lbl_soccer))
        }

        setupRecyclerView()

        binding?.alertsCommonRecyclerview?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (v as RecyclerView).apply {
                    // With clipToPadding off, rows scroll under the bottom padding instead of
                    // being cut off at it.
                    clipToPadding = false
                    // Keep the last items clear of the system bars in edge-to-edge layout
                    v.updatePadding(bottom = systemBars.bottom)
                }
                
                // Returning CONSUMED stops the insets from being passed on to the list's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // Example: a rotation saves true, the restore sets the flag, and this resume skips
        // tracking; returning from another screen has no restore, so it tracks.
        if (!isChangingConfiguration) {
            omnitureData.trackState("AlertsSoccerLeagueNewsFragment")
        }
        isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.apply {
            // isChangingConfigurations is true only while the activity is being destroyed to be
            // recreated, so plain backgrounding stores false.
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, this.isChangingConfigurations)
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            val recyclerView = this.alertsCommonRecyclerview
            val context = this.root.context

            // Each onViewCreated inflates a new RecyclerView, so the decoration is added once per
            // view and not stacked.
            recyclerView.addItemDecoration(AlertsItemDecoration(context))
            val adapter = AlertsLeagueNewsAdapter()
            this.alertsCommonRecyclerview.adapter = adapter
            adapter.setItems(buildList())
        }
    }

    private fun buildList(): MutableList<AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem> {
        val itemList = mutableListOf<AlertsLeagueNewsAdapter.IAlertsLeagueNewsItem>()
        // The soccer news alert is matched by display name against the localized soccer label; if
        // nothing matches, the top-stories switch is left out and the list starts with the header.
        val soccerNewsItem = AlertsManager.getNonSoccerLeagueAlerts().firstOrNull() {
            it.displayName == getString(R.string.lbl_soccer)
        }
        if (soccerNewsItem != null) {
            val headerString = getString(R.string.soccer_top_stories)
            val subtitleString: String? = null
            val initial = soccerNewsItem.isEnabled
            val listener = object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                override fun onAlertsSwitchClicked(isOn: Boolean) {
                    // The listener changes the alert object it captured and then saves it, so that
                    // object and storage hold the state while the row keeps its own copy.
                    soccerNewsItem.isEnabled = isOn
                    AlertsManager.setLeagueAlert(soccerNewsItem)
                }
            }
            val model = AlertsSwitchModel(headerString, subtitleString, initial, listener, false)
            itemList.add(model)
        }
        itemList.add(AlertsHeaderModel(getString(R.string.alerts_top_soccer_leagues)))
        // One switch per league, in the order AlertsManager returns them, each bound to its own
        // alert object.
        AlertsManager.getSoccerLeagueAlerts().forEach {
            val headerString = it.displayName
            val subtitleString: String? = null
            val initial = it.isEnabled
            val listener = object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                override fun onAlertsSwitchClicked(isOn: Boolean) {
                    it.isEnabled = isOn
                    AlertsManager.setLeagueAlert(it)
                }
            }
            val model = AlertsSwitchModel(headerString, subtitleString, initial, listener, false)
            itemList.add(model)
        }
        return itemList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held past onDestroyView.
        binding = null
    }

}
