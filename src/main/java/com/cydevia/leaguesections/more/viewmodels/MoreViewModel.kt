/*
 * Backs the More screen. It mirrors the user's ordered leagues from the navigation manager into a
 * sports list, and exposes My Sports, remaining and low-priority views of the sports manager's
 * data. It also reads and writes checklist flags and a view counter through a persistence helper.
 * A forever observer fills the sports list from the first non-empty league list, then detaches and
 * starts watching the favourites reordering flag, which reposts the list from the navigation
 * manager's current value. `onCleared` removes both observers.
 */
package com.cydevia.leaguesections.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.common.MultiConsumable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.more.model.MoreSportsManager
import com.cydevia.leaguesections.more.model.MoreTeamsManager
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel

private const val MORE_CHECKLIST_VIEWED_FLAG = "more checklist viewed"
/**
 * Returned in place of null once the view count is past the threshold and the ignore flag is set.
 */
private const val DEBUG_CHECKLIST_VIEW_COUNT = 0

class MoreViewModel : ViewModel() {
    /**
     * These flags are plain fields for callers; this class itself only sets and reads
     * `checkListViewCountUpdated`.
     */
    var moreCheckListImpressionTracked = false
    var checkListViewCountUpdated = false
    var isChangingConfiguration = false

    var showFullListOfSports = false

    val teamsManager = MoreTeamsManager()

    private val _sportsLiveData: MutableLiveData<List<MoreSportItemModel>> = MutableLiveData()
    val sportsLiveData: LiveData<List<MoreSportItemModel>>
        get() = _sportsLiveData

    private val persistenceHelper = PersistenceHelper("more checklist")

    // "My sports" editing screens (add / edit / more sports), backed by MoreSportsManager.
    private val sportsManager = MoreSportsManager()

    val mySportsLiveData: LiveData<List<MoreSportItemModel>> =
        sportsManager.allSportsLiveData.map { sportsManager.getMySports(it) }

    /**
     * A null from the manager becomes an empty list, so observers of this and `lowPrioritySports`
     * always get a list.
     */
    val remainingSportsLiveData: LiveData<List<MoreSportItemModel>> =
        sportsManager.allSportsLiveData.map { sportsManager.getRemainingSports(it) ?: emptyList() }

    val lowPrioritySports: LiveData<List<MoreSportItemModel>> =
        sportsManager.allSportsLiveData.map { sportsManager.getLowPrioritySports(it) ?: emptyList() }

    fun removeSport(sport: MoreSportItemModel) {
        sportsManager.removeFromMySports(listOf(sport))
    }

    fun saveMySportsNewOrder(newlyOrderedSports: List<MoreSportItemModel>) {
        sportsManager.saveMySportsNewOrder(newlyOrderedSports)
    }

    /**
     * Adds the sports ticked on the add screen to My Sports.
     */
    fun saveSelectedSports() {
        // Uses whatever value the mapped LiveData last held; if it holds none, nothing is added.
        remainingSportsLiveData.value?.filter { it.isSelected }?.let { sportsManager.addToMySports(it) }
    }

    /**
     * Waits for the first navigation payload with at least one league; empty payloads are ignored
     * and the observer stays attached.
     */
    private val navigationObserver: Observer<NavigationPayload> = object: Observer<NavigationPayload> {
        override fun onChanged(payload: NavigationPayload) {
            val leagues: List<League> = payload.allUserOrderedLeagues
            if (!leagues.isEmpty()) {
                // Detaching here means later navigation payloads no longer repost the list;
                // further refreshes come only through `favoritesObserver`.
                NavigationManager.navigationLiveData.removeObserver(this)
                _sportsLiveData.postValue(leagues.map { MoreSportItemModel.build(it, false) })

                // The favourites observer is attached only from here, so it never runs until a
                // non-empty league list has arrived.
                FavoritesManager.getInstance().getUserOrderingOfSportsModifiedLiveData().observeForever(favoritesObserver)
            }
        }
    }

    private val favoritesObserver: Observer<MultiConsumable<Boolean>> = object: Observer<MultiConsumable<Boolean>> {
        override fun onChanged(modified: MultiConsumable<Boolean>) {
            // A value already consumed under this class's `TAG` is skipped, so the same
            // modification event is acted on once.
            if (!modified.isConsumed(TAG)) {
                modified.consume(TAG)
                // The list is rebuilt from the navigation manager's current value, not from the
                // event; if that value or its leagues are null, nothing is posted.
                NavigationManager.navigationLiveData.value?.allUserOrderedLeagues?.let { leagues ->
                    _sportsLiveData.postValue(leagues.map { MoreSportItemModel.build(it, false) })
                }
            }
        }
    }

    init {
        // `observeForever` has no lifecycle owner to detach it, which is why `onCleared` removes
        // both observers by hand.
        NavigationManager.navigationLiveData.observeForever(navigationObserver)
    }

    override fun onCleared() {
        NavigationManager.navigationLiveData.removeObserver(navigationObserver)
        FavoritesManager.getInstance().getUserOrderingOfSportsModifiedLiveData().removeObserver(favoritesObserver)
    }

    fun switchMoreSportsView() {
        showFullListOfSports = !showFullListOfSports
    }

    /*
    ** Returns the stored view count while it is within the threshold,
    ** 0 past the threshold if ignore view count is enabled, otherwise null
     */
    fun getMoreCheckListViews(): Int? {
        val viewCount = persistenceHelper.readInt("checklist view count", 1)
        // Stored count 3 returns 3; count 5 returns 0 when the ignore flag is set, otherwise null.
        return if (viewCount <= 4) viewCount else if(this.debugIgnoreMoreCheckListViewCount()) DEBUG_CHECKLIST_VIEW_COUNT else null
    }

    /*
    ** Lets the checklist keep showing after the view count threshold is passed
     */
    private fun  debugIgnoreMoreCheckListViewCount(): Boolean{
        return persistenceHelper.readBoolean("checklist ignore view count", false)
    }


    /*
    ** View Count Update
     */
    fun checklistEligibleForViewCount(): Boolean{
        // A view counts only while the stored count is at most 4, the user has hidden the
        // checklist, and this instance has not already counted one.
        return persistenceHelper.readInt("checklist view count", 1) <= 4 && userToggledMoreCheckListHidden() && !checkListViewCountUpdated
    }

    fun updateMoreCheckListViewCount(){
        // A missing count reads as 1, so the first update stores 2, and after four updates the
        // count is 5, past the threshold.
        val viewCount = persistenceHelper.readInt("checklist view count", 1)
        persistenceHelper.writeInt("checklist view count", viewCount + 1)
        checkListViewCountUpdated = true
    }

    /*
    ** Interaction - Initial Checklist View (different from view count)
     */

    fun persistCheckListView(){
        // The flag is written only once, on the first view; later calls just read it.
        val viewed = persistenceHelper.readBoolean(MORE_CHECKLIST_VIEWED_FLAG, false)
        if(viewed == false){
            persistenceHelper.writeBoolean(MORE_CHECKLIST_VIEWED_FLAG, true)
        }
    }

    fun userToggledMoreCheckListHidden(): Boolean {
        return persistenceHelper.readBoolean("checklist hidden", false)
    }
}

/**
 * Its simple class name is the key under which `favoritesObserver` consumes modification events.
 */
private val TAG = MoreViewModel::class.java.getSimpleName()
