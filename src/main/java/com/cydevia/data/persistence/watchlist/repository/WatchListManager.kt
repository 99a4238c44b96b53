package com.cydevia.data.persistence.watchlist.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cydevia.common.ExecutorManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.watchlist.repository.model.WatchListItem
import com.cydevia.utils.Preferences
import java.util.Calendar
import java.util.Collections

/**
 * Class responsible for storing and managing the user's watch list of events, and
 * persisting between application restarts.
 *
 * Each watched item is stored under a key combining its cbsID and leagueInt; the event's
 * eventStartDate is associated with that key.
 */
object WatchListManager {

    /**
     * Every change that succeeds reposts the full list with postValue, which works from any
     * thread, including the purge executor.
     */
    private val liveWatchListItems = MutableLiveData<List<WatchListItem>>()
    private val watchListRepoImpl = WatchListRepoImpl()

    init {
        // INVALID_PURGE_DATE (-1) fails the "> -1" check, so the purge falls back to one month
        // before now. It runs asynchronously, so the list posted next may still hold items that
        // are about to be purged. The purge posts again if it removes any.
        purgeWatchListItems(INVALID_PURGE_DATE.toLong())
        liveWatchListItems.postValue(getAllWatchListItems())
    }

    /**
     * Subscribe to watchlist updates
     */
    fun subscribeToWatchListUpdates(lifecycleOwner: LifecycleOwner, observer: Observer<List<WatchListItem>>) {
        liveWatchListItems.observe(lifecycleOwner, observer)
    }

    /**
     * Adds the given watchListItem to the watch list.
     *
     * @param watchListItem       the [WatchListItem] to watch.
     * @param eventStartDate      The start date of event.
     * @param actionProvider      optional lambda to be performed after item is added.
     */
    private fun addToWatchList(
        watchListItem: WatchListItem,
        eventStartDate: Long,
        actionProvider: ActionProvider?
    ) {

        // add the item to the watch list
        if (watchListRepoImpl.addToWatchList(watchListItem.toString(), eventStartDate)) {
            // We actually added the item
            // Do any additional actions required
            actionProvider?.performActions()
            //update live data
            liveWatchListItems.postValue(getAllWatchListItems())
        }
    }

    /**
     * Adds the item identified by cbsId and leagueInt to the watch list.
     *
     * @param cbsId       cbsId to watch.
     * @param leagueInt   league id associated to given cbsID
     * @param eventStartDate start date of event
     * @param actionProvider     optional lambda to be performed after item is added.
     */
    fun addToWatchList(
        cbsId: String,
        leagueInt: Int,
        eventStartDate: Long,
        actionProvider: ActionProvider?
    ) {
        // cbsId must not contain '-'. WatchListItem.build splits the stored key on '-' and needs
        // exactly two parts to rebuild the item.
        addToWatchList(WatchListItem(cbsId, leagueInt), eventStartDate, actionProvider)
    }

    /**
     * Removes the given watchListItem from the watch list.
     *
     * @param watchListItem       the [WatchListItem] to remove from the watch list.
     * @param actionProvider      optional lambda to be performed after item is removed.
     */
    private fun removeFromWatchList(
        watchListItem: WatchListItem,
        actionProvider: ActionProvider?
    ) {
        // The repo always returns true here, so the action and the repost run even when the key
        // was not stored.
        if (watchListRepoImpl.removeFromWatchList(watchListItem.toString())) {
            actionProvider?.performActions()
            liveWatchListItems.postValue(getAllWatchListItems())
        }
    }

    /**
     * Removes the item identified by cbsId and leagueInt from the watch list.
     *
     * @param cbsId       cbsID to remove from the watch list.
     * @param leagueInt  league id associated to given cbsID
     * @param actionProvider     optional lambda to be performed after item is removed.
     */
    fun removeFromWatchList(
        cbsId: String,
        leagueInt: Int,
        actionProvider: ActionProvider?
    ) {
        removeFromWatchList(WatchListItem(cbsId, leagueInt), actionProvider)
    }

    /**
     * @param cbsId        cbsLive id to check for its existence in the watchlist.
     * @param leagueInt    league id associated to given cbsID
     * @return true, if given item has been added to the watchlist; false otherwise.
     */
    fun isItemInWatchList(cbsId: String, leagueInt: Int): Boolean {
        return isItemInWatchList(WatchListItem(cbsId, leagueInt))
    }

    /**
     * @param watchListItem to check for its existence in the watchlist.
     * @return true, if given item has been added to the watchlist; false otherwise.
     */
    private fun isItemInWatchList(watchListItem: WatchListItem) =
        watchListRepoImpl.isItemInWatchList(watchListItem.toString())

    /**
     * @return [Collections.unmodifiableList] of all the [WatchListItem]s in the watchlist or
     * empty list if watchlist is empty.
     */
    fun getAllWatchListItems(): List<WatchListItem> {
        // Stored keys that do not parse are dropped from the result. When diagnostics are enabled,
        // build throws instead.
        val result = watchListRepoImpl.getAllWatchListItems()
        if (result.isNotEmpty()) {
            val watchListItems: MutableList<WatchListItem> = ArrayList()
            result.iterator()
                .forEach { key ->
                    WatchListItem.build(key)?.let {
                        watchListItems.add(it)
                    }
                }

            return Collections.unmodifiableList(watchListItems)
        }
        return Collections.unmodifiableList(ArrayList())
    }

    /**
     * @return [Collections.unmodifiableList] of all the [WatchListItem]s in the watchlist matching date provided or
     * empty list if watchlist is empty.
     */
    fun getAllWatchListItems(eventDateInMs: Long): List<WatchListItem> {
        // A date of zero or less means no filter, so every item is returned.
        if (eventDateInMs <= 0L) {
            return getAllWatchListItems()
        }
        val result = watchListRepoImpl.getAllWatchListItems()
        if (result.isNotEmpty()) {
            val dateCompare = DateCompare()
            val watchListItems: MutableList<WatchListItem> = ArrayList()
            result.iterator()
                .forEach { key ->
                    val keyStartDate = watchListRepoImpl.getStartDateForItem(key)
                    // Only items whose event falls on the same day as eventDateInMs are kept, as
                    // DateCompare defines a day.
                    if (dateCompare.isSameDay(keyStartDate, eventDateInMs)) {
                        WatchListItem.build(key)?.let {
                            watchListItems.add(it)
                        }
                    }
                }

            return Collections.unmodifiableList(watchListItems)
        }
        return Collections.unmodifiableList(ArrayList())
    }

    /**
     * @param purgeTillDate - items with a start date on or before this date are removed
     * The purge is run asynchronously.
     */
    private fun purgeWatchListItems(purgeTillDate: Long) {
        ExecutorManager.run {

            // if param is invalid use default
            val removeTheresholdDate = when {
                // A value of 0 or more is used as given. For example, 0 removes only items whose
                // stored date is 0 or less. Any value of -1 or less selects the one-month default.
                purgeTillDate > -1L -> {
                    purgeTillDate
                }
                else -> {
                    val cal = Calendar.getInstance().apply {
                        // For example, a run at noon on 15 March gives noon on 15 February. Items
                        // starting at or before that moment are removed.
                        add(Calendar.MONTH, -MONTHS_OF_DATA_TO_PURGE)
                    }
                    cal.timeInMillis
                }
            }

            // The list is reposted only if something was actually removed.
            if (watchListRepoImpl.purgeWatchListItems(removeTheresholdDate)) {
                liveWatchListItems.postValue(getAllWatchListItems())
            }
        }
    }

    /**
     * Clears any watch list data stored in the old format.
     */
    fun upgradeIfNeeded() {

        //Delete data stored in the old format
        Preferences.setSimplePref(OLD_WATCHLIST_KEY, "")
    }
}
