/*
 * Settings screen that lists leagues; choosing one opens the favorite conferences screen for that
 * league. A SettingsConferencesLeaguesViewModel, built in onAttach with analytics data, supplies
 * the list as LiveData. It also keeps a flag that stops a second page track after a configuration
 * change: onSaveInstanceState sets it, onResume reads and clears it, and onPause clears it.
 */
package com.cydevia.settings.conferences.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.data.Constants
import com.cydevia.settings.conferences.ui.adapters.LeagueAdapter
import com.cydevia.settings.conferences.viewmodel.SettingsConferencesLeaguesViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

class ConferenceLeaguesFragment : Fragment() {

    private var viewModel: SettingsConferencesLeaguesViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to this fragment, so the same view model and its flag survive a recreation caused
        // by a configuration change, and the factory is used only on first creation.
        viewModel = ViewModelProvider(
            this,
            SettingsConferencesLeaguesViewModel.Companion.ConferencesLeaguesViewModelFactory(buildOmnitureData()))
            .get(SettingsConferencesLeaguesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_conference_leagues, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupList()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page only on a fresh resume, not on the resume that follows a configuration
        // change, and resets the flag either way.
        viewModel?.let { viewModel ->
            if (!viewModel.isConfigurationChanging) {
                viewModel.omnitureData.trackState(ConferenceLeaguesFragment::class.java.simpleName)
            }
            viewModel.isConfigurationChanging = false
        }
    }

    override fun onPause() {
        viewModel?.let { viewModel ->
            viewModel.isConfigurationChanging = false
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.let { viewModel ->
            viewModel.isConfigurationChanging = (activity != null) && activity!!.isChangingConfigurations
        }
    }

    private fun buildOmnitureData(): OmnitureData {
        return OmnitureData.newInstance("settings conferences", null)
    }

    private fun setupList() {
        // The divider is added once each time the view is created, and the list itself is filled
        // by the observer below.
        requireView().findViewById<RecyclerView>(R.id.settings_conference_leagues_list)?.apply {
            addItemDecoration(
                LightDividerLineDecoration(
                    this.context,
                    1
                )
            )
        }

        // Observed with the view's lifecycle, so updates stop with the view. Each non-null list
        // replaces the adapter, and a null one leaves the current adapter in place.
        viewModel?.liveLeaguesForConferencesOrder?.observe(viewLifecycleOwner, Observer { list ->
            requireView().findViewById<RecyclerView>(R.id.settings_conference_leagues_list)?.apply {
                (list)?.let {
                    adapter = LeagueAdapter(it, getLeagueSelectedListener())
                }
            }
        })
    }

    private fun getLeagueSelectedListener() = object: ILeagueSelected {
        override fun onLeagueSelected(leagueId: String) {
            // Converts the league id through Constants.leagueFromCode and passes it in the bundle
            // built by FavoriteConferencesFragment.createBundle.
            findNavController().navigate(
                R.id.action_conferenceLeaguesFragment_to_favoriteConferencesFragment,
                FavoriteConferencesFragment.createBundle(Constants.leagueFromCode(leagueId))
            )
        }
    }
}
