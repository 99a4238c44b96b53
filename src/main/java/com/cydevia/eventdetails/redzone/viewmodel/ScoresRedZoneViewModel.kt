/*
 * Holds red zone screen state for the UI around a RedZoneScoresProvider that is supplied by
 * initializeRedZoneScores; until then, each forwarding call does nothing or returns a default.
 * Score updates flow from the provider's scoresLiveData through observeLiveScoreboardEvents into a
 * RedZoneScoresDataList posted on eventsDataListLiveData. The active event id is kept separately
 * and reapplied to every rebuilt list. That id also drives the neighbouring game ids posted for
 * the pager and for the torq subscription list. initializeRedZoneScores must run before
 * observeLiveScoreboardEvents, which otherwise returns without observing.
 */
package com.cydevia.eventdetails.redzone.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cydevia.common.Consumable
import com.cydevia.common.MultiConsumable
import com.cydevia.common.redzone.RedZoneStateInfo
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.eventdetails.redzone.RedZoneScoresProvider
import com.cydevia.eventdetails.redzone.ui.model.RedZoneScoresDataList
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ScoresRedZoneViewModel : ViewModel() {
  private val _requiresExpertPicksRefreshLiveData: MutableLiveData<MultiConsumable<Boolean>> = MutableLiveData()
  val requiresExpertPicksRefreshLiveData: LiveData<MultiConsumable<Boolean>> = _requiresExpertPicksRefreshLiveData

  /**
   * Holds previous, active and next event ids as strings; previous or next is null at the list
   * ends or when the active id is not in the list.
   */
  private val _gameTrackerIdsInPagerAdapterRange: MutableLiveData<Triple<String?, String, String?>> = MutableLiveData()
  val gameTrackerIdsInPagerAdapterRangeLiveData: LiveData<Triple<String?, String, String?>>
    get() = _gameTrackerIdsInPagerAdapterRange

  /**
   * Null until initializeRedZoneScores, so every method below that goes through it is a no-op or
   * returns its fallback before then.
   */
  private var scoresProvider: RedZoneScoresProvider? = null

  /**
   * Seeded with a default RedZoneStateInfo so setRedZoneStateInfo has a current value to update
   * from the start.
   */
  private val _redZoneStateInfoLiveData: MutableLiveData<RedZoneStateInfo> = MutableLiveData(RedZoneStateInfo())

  val redZoneSheetInfoLiveData: LiveData<RedZoneStateInfo>
    get() = _redZoneStateInfoLiveData

  private val _eventsDataListLiveData = MutableLiveData<RedZoneScoresDataList>()
  val eventsDataListLiveData: LiveData<RedZoneScoresDataList> = _eventsDataListLiveData

  private val _redZoneScoresErrorLiveData = MutableLiveData<Boolean>()
  val redZoneScoresErrorLiveData: LiveData<Boolean> = _redZoneScoresErrorLiveData

  private var _activeEventIdLiveData: MutableLiveData<Int> = MutableLiveData()
  val activeEventIdLiveData: LiveData<Int> = _activeEventIdLiveData

  private val _forceRedzoneStateLiveData = MutableLiveData<Consumable<Int>>()
  val forceRedzoneStateLiveData: LiveData<Consumable<Int>> = _forceRedzoneStateLiveData

  var openedLeagueCode: Int? = null
  var openedFromFavorites: Boolean? = null

  var hasAnimatedIntro: Boolean = false
  /**
   * Set from the provider's refreshScores result and cleared whenever a new list is built.
   */
  var isRefreshing: Boolean = false
    private set
  var isAlreadyAutoscrolling: Boolean = false
  var isInfiniteRedzone: Boolean = true
  var hasLeagueSeparator: Boolean = true

  /**
   * Receives the active game id plus its neighbours, as computed by updateActiveTorqIds.
   */
  var activeTorqEventIdLiveData = MutableLiveData<List<Int>>()
  var hasReconnectedWithNewTorqManager: Boolean = false

  fun requireExpertPicksRefresh() {
    _requiresExpertPicksRefreshLiveData.postValue(MultiConsumable(true))
  }

  fun startPolling() {
    scoresProvider?.startPolling()
  }

  fun stopPolling() {
    scoresProvider?.stopPolling()
  }

  fun setTorqConnected(connected: Boolean) {
    scoresProvider?.setTorqConnected(connected)
  }

  fun hasScoresFromServer(): Boolean {
    return scoresProvider?.hasScoresFromServer() ?: false
  }

  fun refreshScores() {
    // Clears any earlier error before a new refresh is attempted.
    _redZoneScoresErrorLiveData.postValue(false)
    // Stays false when no provider is set.
    isRefreshing = scoresProvider?.refreshScores() ?: false
  }

  fun hasRecentTorqData(): Boolean? {
    return scoresProvider?.hasRecentTorqData()
  }

  fun handleTorqMessage(topic: String, eventType: String?, message: String) {
    scoresProvider?.handleMessage(topic, eventType, message)
  }

  fun initializeRedZoneScores(redzoneScoresProvider: RedZoneScoresProvider) {
    scoresProvider = redzoneScoresProvider
    redzoneScoresProvider.setHighlightsUpdatable(false)
    val redZoneScoresList =
      RedZoneScoresDataList(
        redzoneScoresProvider.getRedZoneGames(
          openedFromFavoritesAtArriveTime = openedFromFavorites ?: false,
          leagueCode = openedLeagueCode,
          hasLeagueSeparator = hasLeagueSeparator
        )
      )

    // Reapplies the stored active id so the selection survives a rebuilt list.
    _activeEventIdLiveData.value?.let {
      redZoneScoresList.setActiveGameId(it)
    }
    isRefreshing = false
    _eventsDataListLiveData.postValue(redZoneScoresList)
  }

  /**
   * Subscribe to and process redzone score model updates
   *
   * @param lifecycleOwner the fragment or activity's lifecycle owner
   */
  fun observeLiveScoreboardEvents(lifecycleOwner: LifecycleOwner) {
    // Returns without observing when no provider is set yet.
    val scoresProvider = scoresProvider ?: return
    // rebuild the redzone list whenever the provider publishes new scores
    val scoresLiveData = scoresProvider.scoresLiveData
    scoresLiveData.observe(
      lifecycleOwner,
      Observer { events ->
        events?.let {
          // The list is rebuilt from the provider's getRedZoneGames, and the emitted events only
          // act as a trigger; a null emission is ignored.
          val redZoneScoresList =
            RedZoneScoresDataList(
              scoresProvider.getRedZoneGames(
                openedFromFavoritesAtArriveTime = openedFromFavorites ?: false,
                leagueCode = openedLeagueCode,
                hasLeagueSeparator = hasLeagueSeparator
              )
            )

          _activeEventIdLiveData.value?.let {
            redZoneScoresList.setActiveGameId(it)
          }

          isRefreshing = false
          _eventsDataListLiveData.postValue(redZoneScoresList)
        }
      }
    )
  }

  val scoresHighlights: List<HighlightModel> get() = scoresProvider?.highlights ?: emptyList()

  /**
   * Tell view model which game is active and publish the ids of its neighbouring games
   */
  fun setActiveEventIdLiveData(activeEventId: Int) {
    // Set synchronously so a list rebuilt later picks up this id.
    _activeEventIdLiveData.value = activeEventId
    val dataList = _eventsDataListLiveData.value
    dataList?.run {
      val redZoneScores = dataList.redZoneScoresWithoutDividers ?: return
      val index = redZoneScores.indexOfFirst { it.eventCbsId == activeEventId }
      // With ids [10, 20, 30], active 20 gives index 1 and posts ("10", "20", "30"). Active 10
      // gives (null, "10", "20"). An id not found gives index -1 and posts (null, id, null).
      val prevId = if (index > 0) redZoneScores[index - 1].eventCbsId.toString() else null
      val nextId = if (index >= 0 && index < redZoneScores.size - 1) redZoneScores[index + 1].eventCbsId.toString() else null
      _gameTrackerIdsInPagerAdapterRange.postValue(
        Triple(prevId, activeEventId.toString(), nextId)
      )
    }
  }

  fun updateActiveTorqIds(activeGameId: Int, selectedViewPagerPosition: Int) {
    // find prev and next event id
    _eventsDataListLiveData.value?.run {
      val indexOfSelectedId = getGametrackerViewPagerActiveIndex(activeGameId)
      val ids = mutableListOf(activeGameId)

      // A negative index means the game is not in the list, and only the active id is posted.
      if (indexOfSelectedId > -1) {
        val redZoneScores = redZoneScoresWithoutDividers
        if (indexOfSelectedId > 0) {
          ids.add(redZoneScores[indexOfSelectedId - 1].eventCbsId)
        }
        if (indexOfSelectedId < redZoneScores.lastIndex) {
          ids.add(redZoneScores[indexOfSelectedId + 1].eventCbsId)
        }
        // In infinite mode the last game also neighbours the first. With games [A, B, C] and C
        // active, ids become [C, B, A].
        if (isInfiniteRedzone &&
          indexOfSelectedId == redZoneScores.lastIndex &&
          redZoneScores.size > 1
        ) {
          ids.add(redZoneScores[0].eventCbsId)
        }
        // A pager position past the last list index while the first game is selected adds the last
        // game. With 3 games, position 3 and A at index 0, ids become [A, B, C].
        if (selectedViewPagerPosition > redZoneScores.lastIndex &&
          indexOfSelectedId == 0
        ) {
          ids.add(redZoneScores.last().eventCbsId)
        }
      }
      activeTorqEventIdLiveData.postValue(ids)
    }
  }

  /**
   * Fewer than two games counts as full screen. The current list is used when present; otherwise
   * the provider is asked. The result is false if neither exists.
   */
  val isFullScreen: Boolean get() {
    _eventsDataListLiveData.value?.redZoneScoresWithoutDividers?.let {
      return it.size < 2
    }
    return (
      scoresProvider?.getRedZoneGames(
        openedFromFavoritesAtArriveTime = openedFromFavorites ?: false,
        leagueCode = openedLeagueCode,
        hasLeagueSeparator = hasLeagueSeparator
      )?.let { it.size < 2 } ?: false
      )
  }

  fun setRedZoneStateInfo(newBottomSheetState: Int, newRedZoneContainerHeight: Int, topPadding: Int) {
    // Stored height is the container height minus topPadding, as a float. If the current value
    // were null, null would be posted.
    _redZoneStateInfoLiveData.postValue(_redZoneStateInfoLiveData.value?.setRedZoneStateInfo(newBottomSheetState, (newRedZoneContainerHeight - topPadding).toFloat()))
  }

  fun onRedzoneDismissed() {
    scoresProvider?.onRedZoneDismissed()
  }

  fun forceExpandRedZone() {
    // Wrapped in a Consumable so the expand request is delivered as a single event.
    _forceRedzoneStateLiveData.postValue(Consumable(BottomSheetBehavior.STATE_EXPANDED))
  }
}
