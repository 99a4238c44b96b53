/*
 * Shows a settings screen where the user picks which tab opens by default. Each radio button is
 * labelled from the placement at the same index in the "home" league. The button whose text
 * matches the stored default tab name gets a blue check. Checking a button moves the check, saves
 * a fixed type string chosen by the button's position, and tracks a click action. The view model's
 * inConfigChange flag is set when state is saved and cleared on resume, so resuming after a
 * configuration change does not track the screen state again.
 */
package com.cydevia.settings.defaulttab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.settings.defaulttab.viewmodel.DefaultTabViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentDefaultTabSelectionBinding

class DefaultTabSelectionFragment : Fragment() {
    val viewModel by viewModels<DefaultTabViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view;
     * every use goes through a safe call.
     */
    private var binding: FragmentDefaultTabSelectionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val defaultTabSelectionBinding = FragmentDefaultTabSelectionBinding.inflate(inflater, container, false)
        binding = defaultTabSelectionBinding
        return defaultTabSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.settings_default_tab_label))
        setupTabSelectionOptions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Kept in the view model, which survives a configuration change, so the next onResume
            // can tell a rotation from a real return to the screen.
            viewModel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        if (!viewModel.inConfigChange) {
            viewModel.omnitureData.trackState(DefaultTabSelectionFragment::class.java.simpleName)
        }
        // Reset on every resume so later resumes track again.
        viewModel.inConfigChange = false
    }

    /**
     * Labels each radio button from the home league's placements and marks the current default tab.
     */
    private fun setupTabSelectionOptions() {
        val homeArena = NavigationManager.getLeagueById("home")
        binding?.defaultTabOptions?.forEachIndexed { index, view ->
            val rb = view as RadioButton
            // If the league is missing or has fewer placements than buttons, the button keeps its
            // text from the layout.
            getTabNameByIndex(homeArena, index)?.let { rb.text = it }
            // The check is the end drawable, and the match ignores case, so a label "Scores"
            // matches a stored "scores".
            rb.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (rb.text.toString().equals(DefaultTabViewModel.getDefaultTabName(), ignoreCase = true))
                        R.drawable.ic_blue_check
                    else
                        0,
                    0
            )
        }
        setupRadioGroupCheckListener()
    }

    private fun getTabNameByIndex(arena: League?, placementIndex: Int): String? {
        if (arena != null && arena.placements.size > placementIndex) {
            return arena.placements[placementIndex].name
        }
        return null
    }

    private fun setupRadioGroupCheckListener() {
        binding?.defaultTabOptions?.setOnCheckedChangeListener { group, checkedId ->
            group.forEachIndexed { i, view ->
                val radioButton = view as RadioButton
                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (radioButton.id == checkedId) R.drawable.ic_blue_check else 0,
                    0
                )
                // Only the checked button saves its type and tracks its label; the other buttons
                // just lose the check drawable.
                if (radioButton.isChecked) {
                    viewModel.setDefaultTabType(getTypeByIndex(i))
                    viewModel.trackDefaultTabClickAction(radioButton.text.toString())
                }
            }
        }
    }

    /**
     * The type depends on position, not on the label shown: index 2 gives "watch", and any index
     * past 3 falls back to "news".
     */
    private fun getTypeByIndex(i: Int) = when (i) {
        0 -> "news"
        1 -> "scores"
        2 -> "watch"
        3 -> "picks"
        else -> "news"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views.
        binding = null
    }
}
