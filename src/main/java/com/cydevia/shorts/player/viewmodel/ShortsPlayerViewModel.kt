package com.cydevia.shorts.player.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.common.Consumable
import com.cydevia.common.MultiConsumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.VideoRequestManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences

const val AD_DURATION_TO_BLOCK_MS = 3000

class ShortsPlayerViewModel(val omnitureData: OmnitureData) : ViewModel() {

    companion object {
        /**
         * Shared by every instance in the process, so the preroll count carries on across player
         * screens.
         */
        var shortsWatched = 0
    }

    private val requestManager = VideoRequestManager()

    private var currentShortRequestedAd = false

    /**
     * Videos for which ShortVideo.build returns null are dropped, so this list can be shorter than
     * the response, or empty.
     */
    val shortsRequestedListLiveData: LiveData<List<ShortVideo>> =
        requestManager.getRelatableVideoLiveData().map { list ->
            val shortList = ArrayList<ShortVideo>()
            list.forEach { relatableVideo ->
                ShortVideo.build(relatableVideo)?.let { shortVideo ->
                    shortList.add(shortVideo)
                }
            }

            shortList
        }
    val shortsRequestedErrorLiveData: LiveData<String?> = requestManager.getErrorLiveData()

    private val _transitionInProgressLiveData = MutableLiveData(MultiConsumable(false))
    val transitionInProgressLiveData: LiveData<MultiConsumable<Boolean>>
        get() = _transitionInProgressLiveData
    fun setTransitionInProgress(transitionInProgress: Boolean) {
        // postValue can be called from any thread; if several posts land before the main thread
        // runs, observers see only the last.
        _transitionInProgressLiveData.postValue(MultiConsumable(transitionInProgress))
    }

    private val _activeShortIdLiveData = MutableLiveData<String?>()
    val activeShortIdLiveData: LiveData<String?>
        get() = _activeShortIdLiveData

    private val _inPrerollBlockSwipeLiveData = MutableLiveData(false)
    val inPrerollBlockSwipeLiveData: LiveData<Boolean>
        get() = _inPrerollBlockSwipeLiveData

    /**
     * A consumable is used for this LiveData so the peek animation is started only once per signal
     */
    private val _showViewPagerPeekAnimationLiveData = MutableLiveData<Consumable<Boolean>>()
    val showViewPagerPeekAnimationLiveData : LiveData<Consumable<Boolean>>
        get() = _showViewPagerPeekAnimationLiveData

    /** Signals the activity to play the view pager peek animation once. */
    fun showViewPagerPeek() {
        _showViewPagerPeekAnimationLiveData.value = Consumable(true)
    }

    /**
     * The frequency used for choosing which shorts to show a preroll for. A value of 0 disables
     * preroll ads
     */
    private val preRollFrequency = AppConfigManager.verticalVideoPrerollFrequency

    /**
     * Stored off details about every shorts video we display
     */
    var shortsList: List<ShortVideo>? = null

    /**
     * Extra params to add to tracking
     */
    var extraTrackingParams: Map<String, String>? = null

    var isFirstPageSelection = true

    fun setActiveShort(shortVideo: ShortVideo) {
        Diagnostics.v(TAG, "setActiveShort ${shortVideo.title}")
        _activeShortIdLiveData.value = shortVideo.id

        /**
         * Reset the play-through peek once a new short becomes active
         */
        showPlayThroughPeekAnimation = false
    }

    var initialBumpAnimationShown = false
    /**
     * Used to block initial bump animation
     */
    private var disableInitialBump = false
    /**
     * Tracking id of the short clicked while autoplaying
     */
    var shortTrackingIdClickedWhileAutoplaying: String? = null

    /**
     * Disables the initial bump animation of the ViewPager peek
     */
    fun disableInitialBump() {
        disableInitialBump = true
    }

    /**
     * Set when a short has looped twice, see updatePlayThroughFlag
     */
    var showPlayThroughPeekAnimation = false

    fun setInPrerollBlockSwipe(inPrerollBlockSwipe: Boolean) {
        _inPrerollBlockSwipeLiveData.postValue(inPrerollBlockSwipe)
    }

    fun incrementShortsWatched() {
        currentShortRequestedAd = false
        shortsWatched++
    }

    fun shouldShowPrerollAd(): Boolean {
        // This early return also keeps the modulo below from dividing by zero.
        if(preRollFrequency == 0) {
            return false // configured to disable preroll ads
        }

        // With preRollFrequency 3, prerolls come at shortsWatched 3, 6, 9; zero is excluded, so
        // the first short never gets one.
        val shouldShowPrerollAd =
            (shortsWatched > 0) && (shortsWatched % preRollFrequency) == 0 && !currentShortRequestedAd

        if (shouldShowPrerollAd) {
            // Blocks a second preroll for the same short until incrementShortsWatched clears the
            // flag.
            currentShortRequestedAd = true
        }

        return shouldShowPrerollAd
    }

    /**
     * Decides whether the ViewPager peek animation should be shown for the current short
     *
     * @param isLastShortInList no peek is animated for the last short in the list
     */
    fun shouldAnimateViewPagerPeek(loopCount: Int, isLastShortInList: Boolean): Boolean {
        if (isLastShortInList) {
            return false
        }

        return when {
            // The debug override is checked first and never writes INITIAL_BUMP_VIEWED, so a
            // forced bump leaves the stored flag unchanged.
            DebugSettingsRepository.shouldForceFullScreenBumpAnimation()
                    && !initialBumpAnimationShown
                    && !disableInitialBump
                    && loopCount == 1 -> {
                initialBumpAnimationShown = true
                true
            }

            isEligibleForInitialBumpAnimation() && loopCount == 1 -> {
                // Persisted so the initial bump is not offered again in later sessions.
                Preferences.setSimplePref(INITIAL_BUMP_VIEWED, true)
                initialBumpAnimationShown = true
                true
            }

            showPlayThroughPeekAnimation -> {
                // looped twice, now let them see the bump so they know they can swipe to the next page
                true
            }

            else -> false
        }
    }

    fun updatePlayThroughFlag(loopCount: Int) {
        // Any loop count other than 2 clears the flag, so the play-through peek is tied to the
        // second loop only.
        showPlayThroughPeekAnimation = loopCount == 2
    }

    fun requestShortsPlayList(playList: String) {
        // Requests at most 20 unique shorts, newest pubDate first.
        requestManager.requestShorts(playList, "limit=20&unique=1&sortby=pubDate|desc")
    }

    /**
     * The initial bump is shown only until it has been marked as viewed
     */
    private fun isEligibleForInitialBumpAnimation(): Boolean =
        (!Preferences.getSimplePref(INITIAL_BUMP_VIEWED, false)) &&
                !initialBumpAnimationShown &&
                !disableInitialBump

    class ShortsPlayerViewModelFactory(private val omnitureData: OmnitureData) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and a ShortsPlayerViewModel is always returned.
            return ShortsPlayerViewModel(omnitureData) as T
        }
    }
}

private const val INITIAL_BUMP_VIEWED = "short_initial_bump_viewed"
private const val TAG = "ShortsPlayerViewModel"
