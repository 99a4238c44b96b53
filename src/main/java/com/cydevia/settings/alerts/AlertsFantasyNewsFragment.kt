/*
 * Shows the fantasy news alert settings as a header followed by one switch row per entry in
 * AlertsManager.fantasyAlerts, and writes each toggle straight back through AlertsManager. The
 * view binding lives only between onCreateView and onDestroyView. Analytics tracking in onResume
 * is skipped once after a configuration change. onSaveInstanceState records whether the activity
 * is changing configurations, onViewCreated restores that flag, and onResume clears it after
 * checking.
 */
package com.cydevia.settings.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.settings.alerts.adapters.AlertsFantasyAdapter
import com.cydevia.settings.alerts.decoration.AlertsItemDecoration
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsCommonBinding

private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

class AlertsFantasyNewsFragment : Fragment() {

    private var binding: FragmentAlertsCommonBinding? = null
    /**
     * True only between a restore after a configuration change and the next onResume.
     */
    private var isChangingConfiguration = false
    private val omnitureData: OmnitureData = OmnitureData.newInstance("settings alerts fantasy", null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlertsCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            isChangingConfiguration = it.getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
        }

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.fantasy_title)

        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // lets avoid duplicate omniture tracking on changing screen orientation
        if (!isChangingConfiguration) {
            omnitureData.trackState("AlertsFantasyNewsFragment")
        }

        // Reset so that later resumes, such as coming back from another screen, are tracked again.
        isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let {
            // True when the save happens because the activity is being recreated for a
            // configuration change such as rotation, and false for other saves such as going to
            // the background. A restore after process death therefore still tracks.
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
    }

    private fun setupRecyclerView() {
        val rec = binding?.alertsCommonRecyclerview
        rec?.let {
            // Safe to assert here because rec was just read from a non-null binding, and this runs
            // from onViewCreated.
            val context = binding!!.root.context
            it.addItemDecoration(AlertsItemDecoration(context))
            val adapter = AlertsFantasyAdapter()
            it.adapter = adapter
            buildList(adapter)
        }
    }

    private fun buildList(adapter: AlertsFantasyAdapter) {
        val newList = ArrayList<AlertsFantasyAdapter.IAlertsFantasyItem>()
        newList.add(AlertsHeaderModel(getString(R.string.alerts_fantasy_header)))
        // The list is built once per view creation, and toggling a switch does not rebuild it.
        for(item in AlertsManager.fantasyAlerts) {
            // Each listener captures its own item: a toggle mutates that item's isEnabled and then
            // hands the same object to setFantasyAlertItem.
            newList.add(AlertsSwitchModel(item.displayName, null, item.isEnabled, object : AlertsSwitchModel.OnAlertsSwitchClickedListener {
                override fun onAlertsSwitchClicked(isChecked: Boolean) {
                    item.isEnabled = isChecked
                    AlertsManager.setFantasyAlertItem(item)
                }
            }, false))
        }
        adapter.setItems(newList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy while it sits in the
        // back stack.
        binding = null
    }
}
