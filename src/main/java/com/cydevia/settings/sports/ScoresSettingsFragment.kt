/*
 * Scores settings screen that inflates its layout, gets a fragment-scoped ScoresContainerViewModel
 * and passes it, with the favorite leagues list, to a ScoresPreferencesDelegate. On non-tablet
 * layouts it stores the expanded state as a layout theme preference. When league prefs emit, it
 * copies changed enabled flags into NavigationManager. Both observers use viewLifecycleOwner, so
 * they stop when the view is destroyed.
 */
package com.cydevia.settings.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.settings.ScoresPreferencesDelegate
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class ScoresSettingsFragment() : Fragment() {

  private var scoresContainerViewModel: ScoresContainerViewModel? = null
  private var scoresPreferencesDelegate: ScoresPreferencesDelegate? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.scores_layout_preferences, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    scoresContainerViewModel = ViewModelProvider(this)[ScoresContainerViewModel::class.java]
    // Built in onViewCreated because requireView must return the inflated layout that holds the
    // list.
    scoresPreferencesDelegate = scoresContainerViewModel?.let {
      ScoresPreferencesDelegate(it, requireView().findViewById(R.id.settings_favorite_leagues_list))
    }
    // Tablet layouts never save the expanded state.
    if (!Configuration.isTabletLayout()) {
      scoresContainerViewModel?.expandedLiveData?.observe(viewLifecycleOwner, Observer {
        // An isExpanded of true saves theme 2, and false saves theme 1.
        SafeLet.safeLet(context, it) { context, isExpanded ->
          Preferences.setScoresLayoutTheme(context, if (isExpanded) 2 else 1)
        }
      })
    }
    // Syncing runs only when the delegate's canFinish returns true; then each league key in the
    // emitted prefs is checked.
    scoresContainerViewModel?.leaguePrefsLiveData?.observe(viewLifecycleOwner, Observer { leaguePrefs ->
      SafeLet.safeLet(context, leaguePrefs) { context, leaguePrefs ->
        if (scoresPreferencesDelegate?.canFinish(context) == true) {
          // sync each league's enabled state to the navigation manager when it differs
          for (league in leaguePrefs.keys) {
            // Writes only leagues whose view model flag differs from NavigationManager's, so
            // unchanged leagues are not written again.
            if (scoresContainerViewModel?.isLeagueEnabled(league) != NavigationManager.isLeagueHomeScoresUserEnabled(league)) {
              scoresContainerViewModel?.isLeagueEnabled(league)?.let { NavigationManager.setLeagueHomeScoresUserEnabled(league, it) }
            }
          }
        }
      }
    })
    // Preferences are filled only while the fragment has a context.
    context?.let { scoresPreferencesDelegate?.populatePreferences() }
  }

  companion object {
    fun newInstance(): ScoresSettingsFragment {
      return ScoresSettingsFragment()
    }
  }
}
