/*
 * Lets the user reorder and hide leagues, either in the onboarding flow or from settings;
 * onViewCreated picks the mode from the activity's navigation graph and stores it in the view
 * model. The view model owns the list; the adapter shows it and moves rows in place while they are
 * dragged. When a drag ends, the new order is read back from the adapter and sent to
 * updateLeagueOrder. Hide and show taps go to hideLeague and showLeague, sometimes after a dialog.
 * The view model's updated flag decides which continue button and whether the skip menu item are
 * shown. Back presses and the save button finish by turning off the back callback and sending the
 * back press again.
 */
package com.cydevia.ftue.leagues.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.recyclerview.DragListener
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.ftue.FtueActivity
import com.cydevia.ftue.FtueHelper
import com.cydevia.ftue.leagues.ui.adapter.LeaguePreferencesAdapter
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesDraggableItem
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesHiddenItem
import com.cydevia.ftue.leagues.ui.model.OnLeagueHideShowListener
import com.cydevia.ftue.leagues.viewmodel.LeaguePreferencesViewModel
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.appbar.AppBarLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFtueLeaguesBinding
import java.util.LinkedList

/**
 * Passed to the item touch callback as its interpolation scroll multiplier, used while a row is
 * dragged.
 */
private const val DRAG_SCROLL_MULTIPLIER = 30

class LeaguePreferencesFragment : Fragment() {

    /**
     * Only non-null while a view exists: set in onCreateView and cleared after
     * super.onDestroyView, so every use goes through a safe call.
     */
    var binding: FragmentFtueLeaguesBinding? = null
    /**
     * Scoped to this fragment, so it survives configuration changes, which is what lets
     * configChange carry over to the next onResume.
     */
    private val leaguePreferencesViewModel: LeaguePreferencesViewModel by viewModels()
    private var itemTouchHelper: ItemTouchHelper? = null
    private var omnitureData: OmnitureData? = null

    /**
     * Registered only in ftue mode, from onViewCreated. It hides the toolbar title while the app
     * bar scrolls and shows it when the bar is fully collapsed. verticalOffset runs from 0 down to
     * minus the scroll range: with a range of 200 the bar is collapsed at -200, and any other
     * offset counts as scrolling.
     */
    private val appbarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var scrollRange = -1
        // Keeps the scrolling branch from setting GONE again on every offset step; it runs only
        // once after each collapse.
        private var isTitleShown = true
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            with(FragmentExtensions) {
                runIfViewExists {
                    binding?.let { binding ->
                        if (FtueHelper.isFtueFlow(activity)) {
                            // Read on the first callback and reused for every later one.
                            if (scrollRange == -1) scrollRange = binding.appBarLayout.totalScrollRange
                            if (scrollRange + verticalOffset == 0) { // fully collapsed state
                                isTitleShown = true
                                binding.toolbarTitle.text = getString(R.string.ftue_league_preferences_title)
                                binding.toolbarTitle.visibility = View.VISIBLE
                            } else if (isTitleShown) { // SCROLLING state
                                isTitleShown = false
                                binding.toolbarTitle.visibility = View.GONE
                            }
                        } else {
                            // INVISIBLE keeps the title's layout space while hiding it.
                            binding.toolbarTitle.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Built when the fragment is constructed and kept across views; onDestroyView detaches it from
     * the RecyclerView and onViewCreated attaches it again.
     */
    private val adapter = LeaguePreferencesAdapter(getDragListener(), getOnLeagueHideShowListener())

    /**
     * Added to the activity with the view lifecycle owner and the RESUMED state, so its items
     * appear only while the fragment is resumed and the provider goes away with the view.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_ftue_leagues, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            menu.findItem(R.id.menu_ftue_leagues_skip)?.let { skipMenuItem ->
                skipMenuItem.isVisible = if (leaguePreferencesViewModel.isFtue()) {
                    !(leaguePreferencesViewModel.getHasUserUpdatedListLiveData().value ?: false)
                } else {
                    false
                }
            }

            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Skip tracks the click and goes to the teams step without calling saveChanges.
            if (menuItem.itemId == R.id.menu_ftue_leagues_skip) {
                omnitureData?.trackAction_onboardingClick("continue options", "skip", FtueHelper.isFtueFlow(activity))
                navigateToFollowTeams()
                return true
            }
            return false
        }
    }

    /**
     * Enabled from the start and registered against the view lifecycle. In ftue mode any session
     * changes are saved and back goes ahead. In settings mode, unsaved changes bring up a dialog
     * in which Cancel stays on the screen and Leave exits without saving. With no context, or with
     * no changes, it exits at once.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (leaguePreferencesViewModel.isFtue()) {
                if (leaguePreferencesViewModel.currentSessionUpdated) leaguePreferencesViewModel.saveChanges()
                disableCallbackAndDismiss(this)
            } else {
                // Captured here because inside the dialog builder's with block, this refers to the
                // builder, not the callback.
                val callback = this
                context?.let { context ->
                    if (leaguePreferencesViewModel.currentSessionUpdated) {
                        with(AlertDialog.Builder(context)) {
                            setTitle(R.string.ftue_league_preferences_exit_dialog_title)
                            setMessage(R.string.ftue_league_preferences_exit_dialog_message)
                            // The positive button is Cancel: it only closes the dialog, and the
                            // callback stays enabled.
                            setPositiveButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                            setNegativeButton(R.string.ftue_league_preferences_exit_dialog_leave) { dialog, _ ->
                                disableCallbackAndDismiss(callback)
                                dialog.dismiss()
                            }
                            create().show()
                        }
                    } else {
                        disableCallbackAndDismiss(this)
                    }
                } ?: disableCallbackAndDismiss(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page name for tracking is chosen once per fragment instance, from whether the
        // activity is in the onboarding flow.
        omnitureData = if (FtueHelper.isFtueFlow(activity)) OmnitureData.newInstance("onboarding - league priority", null)
        else OmnitureData.newInstance("preferences - league priority", null)
    }

    /** called to have your fragment instantiate its UI view */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFtueLeaguesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /** called immediately after onCreateView() has returned and object is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any graph id other than these two leaves the view model's mode as it was.
        when (FtueHelper.getGraphId(activity)) {
            R.id.ftue_graph_xml -> {
                leaguePreferencesViewModel.setIsFtue()
            }
            R.id.settings_league_preferences_graph_xml -> {
                leaguePreferencesViewModel.setIsSettings()
            }
        }
        setUpAppBar()
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding?.root?.applyEdgeToEdgeInsets(hasRightInset = true, hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // Settings mode drops the header; only ftue mode listens for app bar collapse to swap the
        // title.
        binding?.apply {
            if (!leaguePreferencesViewModel.isFtue()) {
                headerContainer.visibility = View.GONE
            } else {
                appBarLayout.addOnOffsetChangedListener(appbarOffsetChangedListener)
            }

            recyclerView.adapter = adapter

            // The adapter is handed to the callback, and its onItemCanMove and onItemCanDropOver
            // allow only draggable league rows to move.
            val itemTouchEventCallback = ItemTouchHelperCallback(adapter, false)
            itemTouchEventCallback.setInterpolationScrollMultiplier(DRAG_SCROLL_MULTIPLIER)
            itemTouchHelper = ItemTouchHelper(itemTouchEventCallback)
            itemTouchHelper?.attachToRecyclerView(binding!!.recyclerView)

            // In ftue mode, Next and Stick with this order both save and go to teams and differ
            // only in the tracked label; the observer below decides which of them is visible.
            if (leaguePreferencesViewModel.isFtue()) {
                next.setOnClickListener {
                    omnitureData?.trackAction_onboardingClick("continue options", "next", FtueHelper.isFtueFlow(activity))
                    leaguePreferencesViewModel.saveChanges()
                    navigateToFollowTeams()
                }
                stickWithThisOrder.setOnClickListener {
                    omnitureData?.trackAction_onboardingClick("continue options", "stick with this order", FtueHelper.isFtueFlow(activity))
                    leaguePreferencesViewModel.saveChanges()
                    navigateToFollowTeams()
                }
                saveButton.visibility = View.GONE
            } else {
                stickWithThisOrder.visibility = View.GONE
                saveButton.visibility = View.VISIBLE
                // Settings save turns off the back callback before going back, so the discard
                // dialog is never shown after a save.
                saveButton.setOnClickListener {
                    leaguePreferencesViewModel.saveChanges()
                    disableCallbackAndDismiss(onBackPressedCallback)
                }
            }
        }

        // Fires with the current value on each new view as well as on changes, so the buttons and
        // the skip item always match the flag.
        leaguePreferencesViewModel.getHasUserUpdatedListLiveData().observe(viewLifecycleOwner) { hasUserUpdated ->
            if (leaguePreferencesViewModel.isFtue()) {
                binding?.apply {
                    next.visibility = if (hasUserUpdated) View.VISIBLE else View.GONE
                    stickWithThisOrder.visibility = if (hasUserUpdated) View.GONE else View.VISIBLE
                }
            }
            activity?.invalidateOptionsMenu()
        }

        // Every list goes through the adapter's setter, which diffs it against the previous list.
        leaguePreferencesViewModel.getLeaguePreferencesDataListLiveData().observe(viewLifecycleOwner) { dataList ->
            adapter.dataList = dataList
        }

        // Registered last and tied to the view lifecycle, so each new view adds its own
        // registration and the old one is removed with the old view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * The callback must be disabled first; otherwise onBackPressed would route straight back into
     * the same callback instead of the next handler or the default back action.
     */
    private fun disableCallbackAndDismiss(callback: OnBackPressedCallback) {
        callback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * A screen view is tracked on each resume except the first one after a configuration change.
     * The flag is then reset, and restoreUserPreferences runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        if (!leaguePreferencesViewModel.configChange) omnitureData?.trackState(LeaguePreferencesFragment::class.java.simpleName)
        leaguePreferencesViewModel.configChange = false
        leaguePreferencesViewModel.restoreUserPreferences()
    }

    /**
     * Records whether the activity is being recreated for a configuration change, so the next
     * onResume can skip tracking.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            leaguePreferencesViewModel.configChange = it.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Detaches everything tied to this view: the offset listener, the touch helper and the
     * adapter, which outlives the view. The binding is cleared last, after super.
     */
    override fun onDestroyView() {
        binding?.appBarLayout?.removeOnOffsetChangedListener(appbarOffsetChangedListener)
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Makes the binding's toolbar the action bar. In FtueActivity the nav controller drives the up
     * button and the action bar's own title is hidden. In other activities the custom title view
     * shows the league preferences title, with a back arrow as the up indicator. Nothing happens
     * if the activity is not an AppCompatActivity or there is no binding.
     */
    private fun setUpAppBar() {
        binding?.let { binding ->
            if (activity is AppCompatActivity) {
                (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
                if ((activity as AppCompatActivity) is FtueActivity) {
                    (activity as AppCompatActivity).setupActionBarWithNavController(findNavController())
                    (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
                } else {
                    binding.toolbarTitle?.text = (activity as AppCompatActivity).getString(R.string.ftue_league_preferences_title)
                    binding.toolbarTitle?.visibility = View.VISIBLE
                    (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
                    (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    private fun navigateToFollowTeams() {
        findNavController().safeNavigate(R.id.action_teams, R.id.leagues_dest)
    }

    /**
     * Wires the drag handle taps from view holders to the touch helper, and sends the finished
     * order back to the view model.
     */
    private fun getDragListener() = object : DragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            itemTouchHelper?.startDrag(viewHolder)
        }

        override fun onDragComplete(newItemPosition: Int) {
            (binding?.recyclerView?.adapter as? LeaguePreferencesAdapter)?.dataList?.let { adapterDataList ->

                val reorderedLeaguePreferencesList = LinkedList<String>()

                // Rebuilds the full order from the adapter's list, which has already been moved in
                // place: draggable ids first in on-screen order, then hidden ids, with headers and
                // notes dropped. For example, rows [header, B, A, note, X] give [B, A, X].
                reorderedLeaguePreferencesList.addAll(
                    adapterDataList.items.filterIsInstance<LeaguePreferencesDraggableItem>().map { it.id }
                )
                reorderedLeaguePreferencesList.addAll(
                    adapterDataList.items.filterIsInstance<LeaguePreferencesHiddenItem>().map { it.id }
                )
                leaguePreferencesViewModel.updateLeagueOrder(reorderedLeaguePreferencesList)
            }
        }
    }

    /**
     * Handles the hide and show taps from rows in the list.
     */
    private fun getOnLeagueHideShowListener() = object : OnLeagueHideShowListener {
        override fun onLeagueHide(leagueId: String, nativeScores: Boolean, displayName: String) {

            // A league with native scores cannot be hidden while the view model reports it as the
            // last scores league; the user gets only a warning.
            if (nativeScores && leaguePreferencesViewModel.isLastScoresLeague()) {
                context?.let {
                    with(AlertDialog.Builder(it)) {
                        setMessage(it.getString(R.string.ftue_league_preferences_scores_warning))
                        setPositiveButton(it.getString(R.string.label_ok), null)
                        create().show()
                    }
                }
            } else {
                // Once hasUserHiddenLeague is true, hiding happens at once. Before that, a
                // confirmation dialog naming the league comes first, and Cancel leaves the league
                // shown.
                if (leaguePreferencesViewModel.hasUserHiddenLeague()) {
                    omnitureData?.trackAction_leaguePreferencesHideLeague(leagueId, FtueHelper.isFtueFlow(activity))
                    leaguePreferencesViewModel.hideLeague(leagueId)
                } else {
                    context?.let {
                        with(AlertDialog.Builder(it)) {
                            setTitle(
                                it.getString(
                                    R.string.ftue_league_preferences_hide_alert_title,
                                    displayName
                                )
                            )
                            setMessage(it.getString(R.string.ftue_league_preferences_hide_alert_description))
                            setNegativeButton(it.getString(R.string.label_cancel), null)
                            setPositiveButton(it.getString(R.string.ftue_league_preferences_hide_alert_positive)) { _, _ ->
                                omnitureData?.trackAction_leaguePreferencesHideLeague(leagueId, FtueHelper.isFtueFlow(activity))
                                leaguePreferencesViewModel.hideLeague(leagueId)
                            }
                            create().show()
                        }
                    }
                }
            }
        }

        override fun onLeagueShow(leagueId: String) {
            // Showing a league needs no confirmation.
            leaguePreferencesViewModel.showLeague(leagueId)
        }
    }
}
