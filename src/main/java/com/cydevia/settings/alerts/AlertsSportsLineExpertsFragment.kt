/*
 * Shows the user's favorite experts, each with a notification toggle. A toggle adds or removes
 * that expert's tag through AlertsManager and then rebuilds the whole list. Each rebuild reads the
 * experts from FavoriteExpertsManager and the enabled state from AlertsManager, so rows always
 * show stored state rather than local state. The adapter belongs to the fragment, so it outlives
 * each view and is reattached whenever a view is created.
 */
package com.cydevia.settings.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.settings.alerts.adapters.AlertsSportsLineExpertsAdapter
import com.cydevia.settings.alerts.adapters.SportsLineExpertNotificationToggleListener
import com.cydevia.settings.alerts.model.AlertsSportsLineExpertModel
import com.cysario.sclib.databinding.FragmentAlertsSportslineExpertsBinding

private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

class AlertsSportsLineExpertsFragment : Fragment() {
    private var binding: FragmentAlertsSportslineExpertsBinding? = null
    private var isChangingConfiguration = false
    /**
     * Created when the fragment is constructed, so it survives view recreation; setupRecyclerView
     * attaches it to each new RecyclerView.
     */
    private var adapter = AlertsSportsLineExpertsAdapter(object : SportsLineExpertNotificationToggleListener {
        override fun onExpertNotificationToggled(id: Int, enabled: Boolean) {
            if (enabled) {
                AlertsManager.addTagForSportslineExpert(id)
            } else {
                AlertsManager.removeTagForSportslineExpert(id)
            }
            // Rebuilding after the tag change makes the toggled row show what AlertsManager now
            // reports.
            buildList()
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentAlertsSportslineExpertsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.apply {
            isChangingConfiguration = this.getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
        }

        setupRecyclerView()

        // Apply window insets for proper edge-to-edge layout
        binding?.alertsRecyclerview?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Add bottom padding for the system navigation area
                v.updatePadding(bottom = systemBars.bottom)
                // Consuming the insets keeps them from reaching the list's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.startSection(this.viewLifecycleOwner)
        isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.apply {
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, this.isChangingConfigurations)
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            // Attaches the retained adapter to this view's list before filling it.
            binding?.alertsRecyclerview?.adapter = adapter
            buildList()
        }
    }

    private fun buildList() {
        val list = mutableListOf<AlertsSportsLineExpertModel>()

        // Reads the flow's current value once; later emissions update the list only when a toggle
        // calls buildList again. Experts with a null or empty name are skipped.
        FavoriteExpertsManager.expertsFlow.value.forEach {
            if (!it.name.isNullOrEmpty()) {
                // Example: the expert with id 42 shows as enabled only if
                // isSportsLineExpertNotificationEnabled(42) returns true at build time.
                list.add(AlertsSportsLineExpertModel(it.id, it.name, it.headshotUrl, AlertsManager.isSportsLineExpertNotificationEnabled(it.id)))
            }
        }

        adapter.setItems(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
