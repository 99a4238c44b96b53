/*
 * Fills a RecyclerView with scores preference rows, lets the user drag leagues between an enabled
 * section and a hidden section, and saves the resulting order. populatePreferences builds the
 * shared items list, the adapter and the ItemTouchHelper. The adapter reports drag starts and
 * drops through the drag listener, which updates the view model for the dropped league and then
 * adds or removes the hide banner. A league's section depends only on how many
 * SportsPreferencesRowHeader entries come before it in items.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.settings.model.DragListener
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHideMessage
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesItem
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesRowHeader
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.cysario.sclib.R

/***
 * Handles the scores preferences list: populating it, drag reordering of leagues
 * and saving the league ordering.
 */


class ScoresPreferencesDelegate(private val mScoresContainerViewModel: ScoresContainerViewModel,
                                private val mRecyclerView:RecyclerView) {

    // Log tag
    private val tag = ScoresPreferencesDelegate::class.java.simpleName

    /**
     * Set in populatePreferences; before that, onStartDrag does nothing because the call is
     * null-safe.
     */
    private var itemTouchHelper : ItemTouchHelper? = null
    /**
     * Built on the first failed canFinish and then reused, so later failures show the same dialog
     * again.
     */
    internal var dialog: AlertDialog? = null

    fun populatePreferences()
    {
        // Clearing first keeps repeated calls from duplicating rows. The adapter gets this same
        // list, so the in-place edits made by checkForHiddenLeagues are what it displays.
        items.clear()
        items.addAll(ScoresPreferencesViewHelper.getScoresPreferences(mRecyclerView.context, mScoresContainerViewModel))
        val sportsPreferencesAdapter = HomeScoresPreferencesAdapter(items, mScoresContainerViewModel, preferenceChangeListener, mDragListener)
        mRecyclerView.adapter = sportsPreferencesAdapter
        mRecyclerView.addItemDecoration(ScoresPreferencesItemDecoration())
        val callback = ItemTouchHelperCallback(sportsPreferencesAdapter, false)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(mRecyclerView)
        sportsPreferencesAdapter.notifyDataSetChanged()
    }

    val items = java.util.ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>()

    /**
     * Custom getter: each read builds a new listener, but every one works on this delegate's items
     * and itemTouchHelper.
     */
    private val mDragListener: DragListener
        get() = object : DragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                viewHolder?.let {
                    itemTouchHelper?.startDrag(viewHolder)
                }
            }

            override fun onDragComplete(newItemPosition: Int) {

                val preference = if (items.size > newItemPosition) items[newItemPosition] else null

                if (preference is SportsPreferencesItem) {
                    // If item is under the first row header then it's on, otherwise off
                    val newItemState = isItemEnabled(preference, items)
                    // Only a real change of section is tracked and written, so reordering inside a
                    // section leaves league preferences untouched.
                    if (newItemState != mScoresContainerViewModel.isLeagueEnabled(preference.league)) {
                        mScoresContainerViewModel.omnitureData.trackAction_scoresPreferencesEnableDisable(newItemState, preference.league.id)
                        mScoresContainerViewModel.updateLeaguePref(preference.league, newItemState)
                    }

                    checkForHiddenLeagues(items)
                } else {
                    Diagnostics.w(tag, "Invalid drag complete position: $newItemPosition")
                }
            }

        }

    fun canFinish(context: Context): Boolean {

        if (dialog?.isShowing == true) {
            return false
        }


        // A null map and a map with no true value both count as no league enabled. For example,
        // {a=false} filters to empty, so the dialog is shown and nothing is saved.
        if ((mScoresContainerViewModel.leaguePrefsLiveData.value?.filter { it.value }?.isNullOrEmpty() != false)) {

            if(dialog == null)
            {
                dialog = AlertDialog.Builder(context, R.style.ArrowHeadPopupDialog)
                        .setMessage(R.string.sports_preferences_need_atleast_one_league_enabled)
                        .setPositiveButton(R.string.label_ok) { di, _ -> di.dismiss() }.create()
            }
            dialog?.show()
            return false
        }
        val activeLeagues: ArrayList<String> = arrayListOf()
        val hiddenLeagues: ArrayList<String> = arrayListOf()
        // Counts row headers seen so far. Leagues after the first header and before the second are
        // active; leagues before any header or after the second are hidden.
        var hits = 0

        items.forEach {
            if (it is SportsPreferencesRowHeader) {
                hits++
            }
            if (it is SportsPreferencesItem) {
                if (hits == 1) {
                    activeLeagues.add(it.league.id)
                } else {
                    hiddenLeagues.add(it.league.id)
                }
            }
        }

        FavoritesManager.getInstance().setUserLeagueOrdering(activeLeagues)
        FavoritesManager.getInstance().setUserHiddenLeagueOrdering(hiddenLeagues)

        return true

    }
    private fun checkForHiddenLeagues(items: ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>) {

        // Needs at least two items. A row header in last place means the hidden section is empty,
        // so the banner is appended after 250 ms. size - 1 is read inside the delayed block, after
        // the append, so it points at the new row.
        if (items.get(items.size - 1) is SportsPreferencesRowHeader) {
            mRecyclerView.postDelayed({
                ScoresPreferencesViewHelper.addHideSportsBanner(items)
                mRecyclerView.adapter?.notifyItemInserted(items.size - 1)
                mRecyclerView.smoothScrollToPosition(items.size - 1)
            }, 250)
        } else if ((items.get(items.size - 1) is SportsPreferencesHideMessage
                        && items.get(items.size - 2) is SportsPreferencesItem)
                || (items.get(items.size - 2) is SportsPreferencesHideMessage
                        && items.get(items.size - 1) is SportsPreferencesItem)) {
            // The banner next to a league in the last two places means the hidden section has a
            // league again, so the banner is removed. A result of -1 sends no notify.
            mRecyclerView.postDelayed({
                val position = ScoresPreferencesViewHelper.removeHideSportsBanner(items)

                if (position != -1) {
                    mRecyclerView.adapter?.notifyItemRemoved(position)
                }
            }, 250)
        } else {
            // Otherwise the ordering is saved now. The result is ignored, but the dialog may still
            // appear.
            canFinish(mRecyclerView.context)
        }
    }
    private val preferenceChangeListener = object :PreferenceChangeListener{
        override fun expandCompactSelected(expand: Boolean) {
            mScoresContainerViewModel.omnitureData.trackAction_scoresPreferencesExpandCompact(expand)
        }
    }
    /**
     * Example: in [RowHeader, A, RowHeader, B], A sees one header and is enabled, while B sees two
     * and is disabled. A league missing from items returns false.
     */
    private fun isItemEnabled(sportsPreferencesItem: SportsPreferencesItem, items: ArrayList<HomeScoresPreferencesAdapter.ISportsPreference>): Boolean {

        var hits = 0
        for (item in items) {
            if (item is SportsPreferencesRowHeader) {
                hits++
            }

            if (item is SportsPreferencesItem
                    && item.league.id == sportsPreferencesItem.league.id) {
                return hits <= 1
            }
        }

        return false
    }
}
