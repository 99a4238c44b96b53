/*
 * Tracks which recommender content is visible in a RecyclerView feed and reports impressions and
 * dwell times through EcsTrackerViewModel. calculateAndRecordVisibleRecommenderContent compares
 * the content visible now with the shared activeTrackedContent map. It reports dwell time for
 * entries that left and adds entries that entered, keeping their start time. startImpressionTimer
 * polls the same map every second while the lifecycle is STARTED and reports an impression for
 * each entry that has been visible long enough. finalizeActiveItems reports dwell time for
 * everything still tracked and empties the map, while clearItems only empties it.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.animation.ObjectAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.helios.type.FeedType
import com.cydevia.leaguesections.home.common.ui.getItemVisibilityPercentageLocal
import com.cydevia.leaguesections.home.viewmodel.EcsTrackerViewModel
import com.cydevia.settings.debug.DebugSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * T is the feed's item type; visibleRecommenderContentForItem turns one visible item into zero or
 * more recommender contents, so one row can contribute several tracked entries.
 */
class HomeFeedRecommenderImpressionTrackingProvider<T>(
    private val viewProvider: () -> View?,
    private val lifecycleOwnerProvider: () -> LifecycleOwner,
    private val recyclerViewProvider: () -> RecyclerView?,
    private val currentListProvider: () -> List<T?>?,
    private val ecsTrackingViewModelProvider: () -> EcsTrackerViewModel?,
    private val feedType: FeedType,
    private val visibleRecommenderContentForItem: (recyclerView: RecyclerView, position: Int, item: T?, visibilityThreshold: Double, currentTimestamp: Long) -> List<RecommendedVisibleContent>
) : RecommenderImpressionTrackingProvider {

    // Active items mapped by recommenderContentId
    private val activeTrackedContent = mutableMapOf<String, RecommendedVisibleContent>()

    override fun calculateAndRecordVisibleRecommenderContent() {
        // Without a view nothing is launched, so the tracked map stays as it was.
        if (viewProvider() == null) return
        lifecycleOwnerProvider().lifecycleScope.launch {
            val currentTimestamp = System.currentTimeMillis()
            val currentlyVisibleContent = getVisibleRecommenderContent()
            val currentlyVisibleIds = currentlyVisibleContent.map { it.recommenderContentId }
            // This list follows the map's insertion order and the check below is order-sensitive,
            // so the same ids in another order still run both steps, which then change nothing.
            val previouslyVisibleIds =
                activeTrackedContent.values.map { it.recommenderContentId }

            // Nothing changed since the last pass
            if (previouslyVisibleIds == currentlyVisibleIds) return@launch

            // 1. Evaluate content that left the viewport
            val leftIds =
                activeTrackedContent.keys.filter { !currentlyVisibleIds.contains(it) }
            leftIds.forEach { id ->
                val content = activeTrackedContent.remove(id)
                if (content != null) {
                    // For example, an impressionStartTime of 1000 and a timestamp of 4500 give
                    // 3500 ms. That value is sent only if it lies within the inclusive range
                    // ecsDwellMinMs to ecsDwellMaxMs. The entry is removed either way.
                    val totalDwellTime = currentTimestamp - content.impressionStartTime
                    if (totalDwellTime <= AppConfigManager.ecsDwellMaxMs && totalDwellTime >= AppConfigManager.ecsDwellMinMs) {
                        ecsTrackingViewModelProvider()?.trackEcsDwellTime(
                            content.recommenderContentId,
                            totalDwellTime,
                            content.pageToken,
                            feedType
                        )
                    }
                }
            }

            // 2. Evaluate newly entered content
            currentlyVisibleContent.forEach { content ->
                if (!activeTrackedContent.containsKey(content.recommenderContentId)) {
                    // Entries already tracked are not replaced, so impressionStartTime stays at
                    // the first sighting. If an id appears twice in one pass, the first occurrence
                    // wins.
                    activeTrackedContent[content.recommenderContentId] = content
                }
            }
        }
    }

    /**
     * Runs on the main thread because it reads the layout manager and child views.
     */
    private suspend fun getVisibleRecommenderContent(): List<RecommendedVisibleContent> =
        withContext(Dispatchers.Main) {
            val recyclerView =
                recyclerViewProvider() ?: return@withContext emptyList<RecommendedVisibleContent>()
            val layoutManager =
                recyclerView.layoutManager as? LinearLayoutManager
                    ?: return@withContext emptyList<RecommendedVisibleContent>()
            val currentList =
                currentListProvider() ?: return@withContext emptyList<RecommendedVisibleContent>()
            // NO_POSITION for the first index means nothing is laid out; last then bounds the
            // range of positions scanned.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return@withContext emptyList<RecommendedVisibleContent>()

            val currentTime = System.currentTimeMillis()
            val threshold = getContentVisibilityThreshold()

            (first..last).mapNotNull { position ->
                val view =
                    layoutManager.findViewByPosition(position) ?: return@mapNotNull null
                // Views below the threshold map to null and are dropped by mapNotNull. A position
                // beyond the list length passes a null item to the lambda rather than failing.
                if (getItemVisibilityPercentageLocal(recyclerView, view) >= threshold) {
                    val item = currentList.getOrNull(index = position)
                    return@mapNotNull visibleRecommenderContentForItem(
                        recyclerView,
                        position,
                        item,
                        threshold,
                        currentTime
                    )
                }
                return@mapNotNull null
            }.flatten()
        }

    /**
     * Returns silently when the RecyclerView or the tagged view is missing, for example after the
     * item has scrolled away.
     */
    private fun flashViewAtImpressionTracked(content: RecommendedVisibleContent) {
        val recyclerView = recyclerViewProvider() ?: return
        // Item views are tagged with their recommenderContentId
        val targetView = recyclerView.findViewWithTag<View>(content.recommenderContentId) ?: return
        
        // Decaying shake (8dp -> 4.8dp -> 2.4dp -> 0dp)
        val displayMetrics = targetView.context.resources.displayMetrics
        // At a density of 2.75 this gives 22 px, so the keyframes swing between ±22, ±13.2 and
        // ±6.6 px before settling at 0 over 500 ms.
        val baseShake = 8f * displayMetrics.density
        
        ObjectAnimator.ofFloat(
            targetView, View.TRANSLATION_X,
            0f, -baseShake, baseShake, -baseShake * 0.6f, baseShake * 0.6f, -baseShake * 0.3f, baseShake * 0.3f, 0f
        ).apply {
            duration = 500
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    override fun startImpressionTimer() {
        lifecycleOwnerProvider().apply {
            lifecycleScope.launch {
                // The block is cancelled when the owner drops below STARTED and restarts on
                // return, so each restart waits one second before the first tick.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(1000L)
                    while (true) {
                        val currentTimestamp = System.currentTimeMillis()
                        activeTrackedContent.forEach { (_, content) ->
                            if (currentTimestamp - content.impressionStartTime >= AppConfigManager.ecsImpressionMinMs) {
                                val success = ecsTrackingViewModelProvider()?.trackEcsImpression(
                                    content.recommenderContentId,
                                    content.recommenderPosition,
                                    content.impressionId,
                                    content.pageToken,
                                    feedType
                                )
                                
                                // success is null when no view model is available, so only a
                                // confirmed true result with the debug setting enabled triggers
                                // the shake.
                                if (success == true && DebugSettingsRepository.shouldAnimateImpresions()) {
                                    flashViewAtImpressionTracked(content)
                                }
                            }
                        }
                        // Run the timer every 1 second
                        delay(1000L)
                    }
                }
            }
        }
    }

    override fun finalizeActiveItems() {
        val currentTimestamp = System.currentTimeMillis()
        // Applies the same inclusive dwell range as the leaving-content step in
        // calculateAndRecordVisibleRecommenderContent.
        activeTrackedContent.forEach { (_, content) ->
            val totalDwellTime = currentTimestamp - content.impressionStartTime
            if (totalDwellTime <= AppConfigManager.ecsDwellMaxMs && totalDwellTime >= AppConfigManager.ecsDwellMinMs) {
                ecsTrackingViewModelProvider()?.trackEcsDwellTime(
                    content.recommenderContentId,
                    totalDwellTime,
                    content.pageToken,
                    feedType
                )
            }
        }
        // After clearing, the next visibility pass treats all visible content as newly entered,
        // with fresh start times.
        activeTrackedContent.clear()
    }

    override fun clearItems() {
        // Drops every tracked entry without reporting dwell time.
        activeTrackedContent.clear()
    }
}
