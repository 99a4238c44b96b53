/*
 * Holds the user's ordered league list for the league preferences screen. The list is seeded once
 * from NavigationManager's navigation payload, edited locally by reordering, hiding and showing,
 * and persisted only by saveChanges. Every new value of userOrderedLeagues reaches
 * leaguesObserver, which copies it into SavedStateHandle and posts a rebuilt display list.
 * setIsFtue and setIsSettings rebuild that display list with new mode flags. Both observers are
 * registered forever in init and removed in onCleared.
 */
package com.cydevia.ftue.leagues.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.ftue.leagues.ui.model.LeaguePreferencesDataList
import com.cydevia.utils.Preferences

import java.util.LinkedList

private const val SAVED_STATE_USER_LEAGUES_KEY = "userOrderedLeagues"
private const val SAVED_STATE_USER_HAS_UPDATED_LIST = "hasUserUpdatedList"
private const val SAVED_STATE_USER_CURRENT_SESSION_UPDATE = "currentSessionUpdated"
private const val PREF_USER_HAS_HIDDEN_LEAGUE = "userHasHiddenLeague"

class LeaguePreferencesViewModel(private val state: SavedStateHandle) : ViewModel() {

  /**
   * Starts true when FavoritesManager already holds a non-empty ordering, so saveChanges writes
   * even if nothing was edited this session.
   */
  private val hasUserUpdatedList = MutableLiveData(
      FavoritesManager.getInstance().getUserLeagueOrdering().isNotEmpty()
  )
  private val userOrderedLeagues = MutableLiveData<LinkedList<LeaguePreferencesLeague>>()
  private val leaguePreferencesDataListLiveData = MutableLiveData<LeaguePreferencesDataList>()

  private var isFtue = false
  private var isSettings = false
  /**
   * Set true by every edit and mirrored into saved state, so restoreUserPreferences can bring it
   * back.
   */
  var currentSessionUpdated = false
  var configChange = false

  /**
   * The saved list is an ArrayList copy, which is the type restoreUserPreferences reads back. A
   * null list stores null and builds the display list from an empty one.
   */
  private val leaguesObserver = Observer<LinkedList<LeaguePreferencesLeague>> { leagues ->
    // Save all of the leagues so that they can be restored on a configuration change.
    leagues?.let { ArrayList(it) }.also { state[SAVED_STATE_USER_LEAGUES_KEY] = it }

    // Create the data list that is used for display in the UI.
    leaguePreferencesDataListLiveData.postValue(
        LeaguePreferencesDataList.build(leagues ?: ArrayList(), isFtue, isSettings)
    )
  }

  private val navigationObserver = object : Observer<NavigationPayload> {
    override fun onChanged(payload: NavigationPayload) {
      // Null or empty payload lists are ignored and the observer stays registered. The first
      // non-empty list unsubscribes it, so later payloads cannot overwrite local edits.
      payload.allUserOrderedLeagues?.takeUnless { it.isEmpty() }?.let {
        NavigationManager.navigationLiveData.removeObserver(this)
        LinkedList(it.map { league ->
          LeaguePreferencesLeague(
              league.id,
              NavigationManager.isLeagueUserShown(league),
              league.displayName,
              league.nativeScores,
              league.logoOnLight,
              league.logoOnDark
          )
        }).also { newList ->
          userOrderedLeagues.postValue(newList)
        }
      }
    }
  }

  init {
    userOrderedLeagues.observeForever(leaguesObserver)
    NavigationManager.navigationLiveData.observeForever(navigationObserver)
  }

  fun setIsFtue() {
    isFtue = true
    isSettings = false

    // Skips the rebuild when the list is not loaded yet or is empty. In that case leaguesObserver
    // builds the list with these flags once leagues arrive.
    userOrderedLeagues.value?.takeUnless { it.isEmpty() }?.also {
      leaguePreferencesDataListLiveData.postValue(
          LeaguePreferencesDataList.build(it, isFtue, isSettings)
      )
    }
  }

  fun setIsSettings() {
    isFtue = false
    isSettings = true

    userOrderedLeagues.value?.takeUnless { it.isEmpty() }?.also {
      leaguePreferencesDataListLiveData.postValue(
          LeaguePreferencesDataList.build(it, isFtue, isSettings)
      )
    }
  }

  fun isFtue(): Boolean {
    return isFtue
  }

  fun getHasUserUpdatedListLiveData(): LiveData<Boolean> {
    return hasUserUpdatedList
  }

  fun getLeaguePreferencesDataListLiveData(): LiveData<LeaguePreferencesDataList> {
    return leaguePreferencesDataListLiveData
  }

  override fun onCleared() {
    userOrderedLeagues.removeObserver(leaguesObserver)
    NavigationManager.navigationLiveData.removeObserver(navigationObserver)
    super.onCleared()
  }

  /**
   * True when exactly one shown league has native scores, or when no list is loaded. For example,
   * with A shown and native, B hidden and native, and C shown without native scores, only A
   * counts, so the result is true.
   */
  fun isLastScoresLeague(): Boolean {
    return userOrderedLeagues.value?.let { leagues ->
      leagues.filter { it.isShown && it.nativeScores }.size == 1
    } ?: true
  }

  /**
   * Updates the local list of user leagues with the passed [leagueIds].
   * Note that no changes will be saved until [saveChanges] is called.
   *
   * @param leagueIds the ordered ids of [LeaguePreferencesLeague]s
   */
  fun updateLeagueOrder(leagueIds: LinkedList<String>) {
    // Leagues whose ids are absent from leagueIds are removed. Unknown ids are skipped, and a
    // repeated id adds the same league twice. Setting value runs leaguesObserver synchronously and
    // must happen on the main thread.
    val updatedList = LinkedList<LeaguePreferencesLeague>()
    leagueIds.forEach { id ->
      userOrderedLeagues.value
          ?.firstOrNull { prefItem -> prefItem.id == id }
          ?.let(updatedList::add)
    }

    userOrderedLeagues.value = updatedList
    hasUserUpdatedList.value = true
    state[SAVED_STATE_USER_HAS_UPDATED_LIST] = true
    currentSessionUpdated = true
    state[SAVED_STATE_USER_CURRENT_SESSION_UPDATE] = true
  }

  fun hasUserHiddenLeague(): Boolean {
    return Preferences.getSimplePref(PREF_USER_HAS_HIDDEN_LEAGUE, false)
  }

  /**
   * The hidden-league preference is set even when no list is loaded yet.
   */
  fun hideLeague(leagueId: String) {
    Preferences.setSimplePref(PREF_USER_HAS_HIDDEN_LEAGUE, true)

    // The result is the other shown leagues, then the target now hidden, then the leagues that
    // were already hidden. For example, with A and B shown and C hidden, hiding A gives B shown, A
    // hidden, C hidden. An unknown id only regroups shown leagues before hidden ones.
    userOrderedLeagues.value?.let { userLeagues ->
      val updatedList = LinkedList<LeaguePreferencesLeague>()

      // Add still shown leagues.
      updatedList.addAll(userLeagues.filter { it.isShown && it.id != leagueId })

      // Add updated hidden league.
      userLeagues.firstOrNull { it.id == leagueId }?.let {
        updatedList.add(
            LeaguePreferencesLeague(
                it.id,
                false,
                it.displayName,
                it.nativeScores,
                it.logoOnLight,
                it.logoOnDark
            )
        )
      }

      // Add all hidden leagues whose state wasn't toggled.
      updatedList.addAll(userLeagues.filter { !it.isShown && it.id != leagueId })

      userOrderedLeagues.value = updatedList
      hasUserUpdatedList.value = true
      state[SAVED_STATE_USER_HAS_UPDATED_LIST] = true
      currentSessionUpdated = true
      state[SAVED_STATE_USER_CURRENT_SESSION_UPDATE] = true
    }
  }

  fun showLeague(leagueId: String) {
    // The target goes after the remaining shown leagues. For example, with A shown and B and C
    // hidden, showing C gives A shown, C shown, B hidden.
    userOrderedLeagues.value?.let { userLeagues ->
      val updatedList = LinkedList<LeaguePreferencesLeague>()

      // Add still shown leagues.
      updatedList.addAll(userLeagues.filter { it.isShown && it.id != leagueId })

      // Add updated shown league.
      userLeagues.firstOrNull { it.id == leagueId }?.let {
        updatedList.add(
            LeaguePreferencesLeague(
                it.id,
                true,
                it.displayName,
                it.nativeScores,
                it.logoOnLight,
                it.logoOnDark
            )
        )
      }

      // Add all hidden leagues whose state wasn't toggled.
      updatedList.addAll(userLeagues.filter { !it.isShown && it.id != leagueId })

      userOrderedLeagues.value = updatedList
      hasUserUpdatedList.value = true
      state[SAVED_STATE_USER_HAS_UPDATED_LIST] = true
      currentSessionUpdated = true
      state[SAVED_STATE_USER_CURRENT_SESSION_UPDATE] = true
    }
  }

  /**
   * Nothing is written unless hasUserUpdatedList is true and a list is loaded. The order is saved
   * as ids, and visibility is saved as an id-to-isShown map.
   */
  fun saveChanges() {
    hasUserUpdatedList.value?.takeIf { it }?.let {
      userOrderedLeagues.value?.let { leagues ->
        FavoritesManager.getInstance().setUserLeagueOrdering(ArrayList<String>().apply {
          addAll(leagues.map { it.id })
        })
        NavigationManager.setLeagueUserShown(leagues.associate { it.id to it.isShown })
      }
    }
  }

  /**
   * Uses postValue, so the restored values arrive later on the main thread. The restored list
   * passes through leaguesObserver again and is saved back into state.
   */
  fun restoreUserPreferences() {
    state.get<ArrayList<LeaguePreferencesLeague>>(SAVED_STATE_USER_LEAGUES_KEY)?.let {
      userOrderedLeagues.postValue(LinkedList(it))
    }

    state.get<Boolean>(SAVED_STATE_USER_HAS_UPDATED_LIST)?.let {
      hasUserUpdatedList.postValue(it)
    }

    state.get<Boolean>(SAVED_STATE_USER_CURRENT_SESSION_UPDATE)?.let {
      currentSessionUpdated = it
    }
  }
}
