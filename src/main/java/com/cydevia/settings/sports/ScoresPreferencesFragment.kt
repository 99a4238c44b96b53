/*
 * Shows the scores settings: compact or expanded layout, a link to league preferences, and
 * switches for odds, SportsLine features and favorites expanded. It shares a
 * ScoresContainerViewModel scoped to the enclosing nav graph, so other screens in that graph see
 * the same changes. A layout tap only calls setExpanded. The expandedLiveData observer then stores
 * the theme, flags the preferences as changed and updates the favorites switch and the images. The
 * binding exists only between onCreateView and onDestroyView, so every callback reaches views
 * through safe calls.
 */
package com.cydevia.settings.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.more.leaguepreferences.LeaguePreferencesActivity
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.settings.SettingsActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresPreferencesV2Binding

/**
 * Scores preferences: scores layout, league preferences, gambling odds, SportsLine features and favorites expanded
 */
class ScoresPreferencesFragment : Fragment() {

    private var binding: ScoresPreferencesV2Binding? = null
    private var scoresContainerViewModel: ScoresContainerViewModel? = null
    // Layout theme 2 is expanded, 1 is compact
    private var currentExpandedLayoutSetting = Preferences.getScoresLayoutTheme(SportCaster.getInstance()) == 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScoresPreferencesV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the nav graph's store owner, not to this fragment, so it
        // lives as long as the graph and is shared with its other destinations.
        scoresContainerViewModel =
            ViewModelProvider(findNavController().getViewModelStoreOwner(navGraphId)).get(ScoresContainerViewModel::class.java)

        // In the main_scores graph the view model is first set from the stored theme, so the
        // observer starts from the value already saved.
        if (isScoresPreferencesDialog()) {
            scoresContainerViewModel?.setExpanded(Preferences.getScoresLayoutTheme(context) == 2)
        }

        (activity as? SettingsActivity)?.setTitle(getString(R.string.lbl_scores_preferences))

        // expanded or compact layout selector
        if (!Configuration.isTabletLayout(requireContext())) {
            // The view model's value is used when present, so a value already applied elsewhere is
            // not counted as a new change.
            currentExpandedLayoutSetting =
                scoresContainerViewModel?.expandedLiveData?.value ?: currentExpandedLayoutSetting
            scoresContainerViewModel?.expandedLiveData?.observe(viewLifecycleOwner) { expanded ->
                SafeLet.safeLet(expanded, context) { expanded, context ->
                    if (expanded != currentExpandedLayoutSetting) {
                        Preferences.setScoresLayoutTheme(
                            context,
                            if (expanded) 2 else 1
                        )
                        currentExpandedLayoutSetting = expanded
                        scoresContainerViewModel?.setScoresPreferencesChanged(true)
                    }

                    // If scores layout is expanded and favorites expanded preference isn't active, programmatically update favorites expanded switch and also disable it
                    if (!ViewHolderHelper.isUserFavoritesExpandedPreferenceActive && expanded) {
                        binding?.favoritesExpandedSwitch?.isEnabled = false
                        binding?.favoritesExpandedSwitch?.isChecked = true
                    } else {
                        // On compact layout, the switch goes back to the user's saved choice while
                        // it may still be disabled, so the listener ignores it, and then it is
                        // enabled.
                        if (!expanded) binding?.favoritesExpandedSwitch?.isChecked = ViewHolderHelper.isUserFavoritesExpandedPreferenceActive
                        binding?.favoritesExpandedSwitch?.isEnabled = !expanded
                    }

                    binding?.scoresLayoutCompactCheck?.setImageResource(if (expanded) R.drawable.ic_round_check_circle else R.drawable.ic_radio_selected)
                    binding?.scoresLayoutCompactImage?.setImageResource(if (expanded) R.drawable.scores_layout_compact_unselected else R.drawable.scores_layout_compact_selected)
                    binding?.scoresLayoutExpandedCheck?.setImageResource(if (expanded) R.drawable.ic_radio_selected else R.drawable.ic_round_check_circle)
                    binding?.scoresLayoutExpandedImage?.setImageResource(if (!expanded) R.drawable.scores_layout_expanded_unselected else R.drawable.scores_layout_expanded_selected)
                }
            }
        } else {
            // On tablets the layout selector is hidden and the expanded state is never observed
            // here.
            binding?.scoresLayoutGroup?.visibility = View.GONE
        }

        // Taps only update the view model; saving happens in the observer above.
        binding?.scoresLayoutCompactBackground?.setOnClickListener {
            scoresContainerViewModel?.setExpanded(false)
        }
        binding?.scoresLayoutExpandedBackground?.setOnClickListener {
            scoresContainerViewModel?.setExpanded(true)
        }

        binding?.leaguePreferencesOption?.setOnClickListener {
            context?.let {
                LeaguePreferencesActivity.launchActivity(it)
            }
        }

        // Each switch is set before its listener is attached, so the starting value does not fire
        // a preference update.
        binding?.gamblingOddsSwitch?.isChecked = ViewHolderHelper.isUserOddsPreferenceActive
        binding?.gamblingOddsSwitch?.setOnCheckedChangeListener { _, isChecked ->
            scoresContainerViewModel?.setOddsPreference(isChecked)
        }

        binding?.sportsLineFeaturesSwitch?.isChecked = ViewHolderHelper.areSportsLineFeaturesActive
        binding?.sportsLineFeaturesSwitch?.setOnCheckedChangeListener { _, isChecked ->
            scoresContainerViewModel?.setSportsLineFeaturesPreference(isChecked)
        }

        if (!Configuration.isTabletLayout(requireContext())) {
            binding?.favoritesExpandedOption?.visibility = View.VISIBLE
            binding?.favoritesExpandedSwitch?.visibility = View.VISIBLE
            // The starting state uses the same rule as the observer: the switch is checked if the
            // user opted in or the layout is expanded.
            val isChecked =
                ViewHolderHelper.isUserFavoritesExpandedPreferenceActive || scoresContainerViewModel?.expandedLiveData?.value == true
            binding?.favoritesExpandedSwitch?.isChecked = isChecked

            // Changes made while the switch is disabled are not saved.
            binding?.favoritesExpandedSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isEnabled) scoresContainerViewModel?.setFavoritesPreference(isChecked)
            }
        }
    }

    /**
     * The graph is settings_graph when hosted by SettingsActivity, and main_scores otherwise.
     */
    private val navGraphId: Int
        get() {
            if (activity is SettingsActivity) {
                return R.id.settings_graph
            }

            return R.id.main_scores
        }

    private fun isScoresPreferencesDialog(): Boolean {
        // The screen counts as the scores dialog whenever it is not hosted by SettingsActivity.
        return navGraphId == R.id.main_scores
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment holds no views after its view is destroyed.
        binding = null
    }
}
