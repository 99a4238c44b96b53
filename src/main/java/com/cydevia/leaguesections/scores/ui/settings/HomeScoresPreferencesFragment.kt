/*
 * Shows the scores preferences as a dialog, full screen on phones and at fixed dimensions on
 * tablets. A delegate fills the sports list, and two observers on the shared scores view model
 * push changes out: league toggles are copied to the navigation manager, and on phones the
 * expanded/compact choice is saved as the layout theme. Each path records through
 * setScoresPreferencesChanged whether anything actually changed.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

class HomeScoresPreferencesFragment : DialogFragment() {

    /**
     * Scoped to the main_scores navigation graph, so the scores screens in that graph share this
     * instance and see the changes made here.
     */
    private val scoresContainerViewModel by navGraphViewModels<ScoresContainerViewModel>(R.id.main_scores)
    private var scoresPreferencesDelegate: ScoresPreferencesDelegate? = null

    /**
     * Starts from the stored theme; on phones onViewCreated replaces it with the view model's
     * current value before observing.
     */
    internal var originalExpandedLayoutSetting: Boolean =
        Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == Preferences.SCORES_THEME_FULLWIDTH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is set here, before the dialog exists; window sizing waits for onStart
        // because the window only exists then.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            if (Configuration.isTabletLayout())
                R.style.ArrowHeadDialog
            else
                R.style.ArrowHeadFullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            if (!Configuration.isTabletLayout()) {
                // Full screen dialog on phones
                window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            } else {
                window?.setLayout(
                    context.resources.getDimensionPixelSize(R.dimen.scores_preferences_dialog_tablet_width),
                    context.resources.getDimensionPixelSize(R.dimen.scores_preferences_dialog_tablet_height)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.scores_layout_modes_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sportsPreferencesRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.scores_layout_preferences_sports_recycler_view)
        // Built before the observers and populatePreferences below, which all call through it.
        scoresPreferencesDelegate = ScoresPreferencesDelegate(scoresContainerViewModel, sportsPreferencesRecyclerView)

        // Copy changed league selections to the navigation manager and flag the change
        scoresContainerViewModel.leaguePrefsLiveData.observe(viewLifecycleOwner, Observer { prefs ->
            context?.run {
                // Runs when there is no delegate or when canFinish does not return false.
                if (scoresPreferencesDelegate?.canFinish(this) != false) {
                    var containsChange = false
                    // Only leagues whose state differs are written, so an unchanged list leaves
                    // the navigation manager untouched and containsChange false.
                    scoresContainerViewModel.leaguePrefs.keys.forEach {
                        if (scoresContainerViewModel.isLeagueEnabled(it) !=
                                NavigationManager.isLeagueHomeScoresUserEnabled(it)) {
                            containsChange = true
                            NavigationManager.setLeagueHomeScoresUserEnabled(
                                it,
                                scoresContainerViewModel.isLeagueEnabled(it)
                            )
                        }
                    }
                    // Overwritten on each emission, so one where every league already matches
                    // passes false.
                    scoresContainerViewModel.setScoresPreferencesChanged(containsChange)
                }
            }
        })

        // User Submitted Preferences
        context?.run {
            scoresPreferencesDelegate?.populatePreferences()
        }

        if (!Configuration.isTabletLayout()) {
            // Observing replays the current value at once; seeding with it means that first
            // emission matches and writes nothing. With the stored theme meaning false and the
            // live value true, the seed becomes true and the replayed true is ignored.
            originalExpandedLayoutSetting = scoresContainerViewModel.expandedLiveData.value ?: originalExpandedLayoutSetting
            scoresContainerViewModel.expandedLiveData.observe(viewLifecycleOwner, Observer { expanded ->
                SafeLet.safeLet(expanded, context) { expandedLayoutSelection, context ->
                    // When escaping, we don't override user settings when not explicitly making a change
                    // to the expanded setting.
                    if (originalExpandedLayoutSetting != expandedLayoutSelection) {
                        originalExpandedLayoutSetting = expandedLayoutSelection

                        // true is saved as the full-width theme and false as the grid theme.
                        Preferences.setScoresLayoutTheme(
                            context,
                            if (expandedLayoutSelection) Preferences.SCORES_THEME_FULLWIDTH else Preferences.SCORES_THEME_GRID
                        )

                        scoresContainerViewModel.setScoresPreferencesChanged(true)
                    }
                }
            })
        }

        // The close icon is the dialog's explicit way out; it simply dismisses.
        requireView().findViewById<ImageView>(R.id.scores_layout_preferences_close)?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Takes no arguments because all state comes from the shared view model and stored
         * preferences.
         */
        fun newInstance() = HomeScoresPreferencesFragment()
    }
}
