/*
 * Shows the Pick'em alert options as a list: a header, then one switch per alert that
 * AlertsManager returns. Each switch writes its new state straight back through AlertsManager. The
 * view binding exists only from onCreateView to onDestroyView, and setupRecyclerView runs in
 * onViewCreated, which needs that binding. Analytics state is tracked in onResume, except on the
 * first resume after a configuration change. A flag saved in onSaveInstanceState and restored in
 * onViewCreated makes that skip possible.
 */
package com.cydevia.settings.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.adapters.AlertsOpmAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsCommonBinding

/**
 * Bundle key under which onSaveInstanceState records whether the activity was being recreated for
 * a configuration change.
 */
private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

/**
 * Displays the alert options for Pick'em games
 */
class AlertsOpmFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no view after it
     * is destroyed.
     */
    private var binding: FragmentAlertsCommonBinding? = null
    private val omnitureData: OmnitureData = OmnitureData.newInstance("settings alerts pickem games", null)
    /**
     * True only when restored after a configuration change; it suppresses one trackState call and
     * is then reset.
     */
    private var isChangingConfiguration = false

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
        // On a first creation there is no bundle, so the flag stays false and the next resume
        // tracks.
        savedInstanceState?.let {
            isChangingConfiguration = it.getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.alerts_pickem)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // For example, on rotation the flag is saved as true and restored as true, so this resume
        // skips tracking; later resumes track normally.
        if (!isChangingConfiguration) omnitureData.trackState("AlertsOpmFragment")
        isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let {
            // isChangingConfigurations is true when the activity is being destroyed to be
            // recreated, and false when it is simply backgrounded.
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
    }

    private fun setupRecyclerView() {
        // Does nothing if the binding is already cleared.
        binding?.let {
            it.alertsCommonRecyclerview.addItemDecoration(AlertsItemDecoration(it.root.context))
            val adapter = AlertsOpmAdapter()
            it.alertsCommonRecyclerview.adapter = adapter
            buildList(adapter)
        }
    }

    private fun buildList(adapter: AlertsOpmAdapter) {
        val items = mutableListOf<AlertsOpmAdapter.IAlertsOpmItem>()
        items.add(AlertsHeaderModel(getString(R.string.alerts_pickem_header)))
        for (item in AlertsManager.getOpmAlerts()) {
            items.add(
                AlertsSwitchModel(item.displayName, null, item.isEnabled, object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                    override fun onAlertsSwitchClicked(enabled: Boolean) {
                        item.isEnabled = enabled
                        AlertsManager.setFantasyAlertItem(item)
                    }
                }, false)
            )
        }
        // Replaces whatever list the adapter held before.
        adapter.setItems(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
