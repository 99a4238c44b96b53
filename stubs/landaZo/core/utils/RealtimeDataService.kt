// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import landaZo.core.Constants
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.usecase.RealtimeUseCase
import landaZo.core.utils.logger.OWLogger

/**
 * Polls the realtime endpoint of the conversation the screens show, while any screen is
 * subscribed and the app is in the foreground. The server tells when to poll next.
 */
class RealtimeDataService @Inject internal constructor(
    private val realtimeUseCase: RealtimeUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val subscribers = mutableSetOf<Any>()
    private var pollingJob: Job? = null
    private var current: Target? = null
    private var isPaused = false

    private val _data = MutableStateFlow<RealtimeData?>(null)
    val data: StateFlow<RealtimeData?> = _data

    @Synchronized
    fun addSubscriber(subscriber: Any, postId: String, conversationId: String, availability: RealTimeAvailability) {
        subscribers.add(subscriber)
        val target = Target(postId, conversationId, availability)
        if (current != target) {
            current = target
            restart()
        } else if (pollingJob?.isActive != true) {
            restart()
        }
    }

    @Synchronized
    fun removeSubscriber(subscriber: Any) {
        subscribers.remove(subscriber)
        if (subscribers.isEmpty()) {
            pollingJob?.cancel()
            pollingJob = null
            current = null
        }
    }

    /** The user opened the notifications, so none are unseen any more. */
    fun resetNotificationCount() {
        _data.value = _data.value?.copy(notifications = 0)
    }

    @Synchronized
    fun pause() {
        isPaused = true
        pollingJob?.cancel()
        pollingJob = null
    }

    @Synchronized
    fun resume() {
        isPaused = false
        if (subscribers.isNotEmpty()) restart()
    }

    private fun restart() {
        pollingJob?.cancel()
        val target = current ?: return
        if (isPaused) return
        pollingJob = scope.launch {
            var timestamp = 0L
            while (isActive) {
                val nextDelay = try {
                    val result = realtimeUseCase.execute(target.postId, target.conversationId, timestamp, target.availability)
                    _data.value = result
                    timestamp = result.serverTime ?: timestamp
                    (result.nextFetchTime?.let { it * Constants.MILLIS_IN_ONE_SECOND } ?: DEFAULT_INTERVAL_MS)
                } catch (e: Exception) {
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    OWLogger.w("Realtime poll failed", throwable = e)
                    DEFAULT_INTERVAL_MS
                }
                delay(nextDelay.coerceAtLeast(MIN_INTERVAL_MS))
            }
        }
    }

    private data class Target(val postId: String, val conversationId: String, val availability: RealTimeAvailability)

    private companion object {
        const val DEFAULT_INTERVAL_MS = 5_000L
        const val MIN_INTERVAL_MS = 1_000L
    }
}

/** Stops realtime polling while the host app is in the background. */
class OWApplicationLifecycleListener(
    private val realtimeDataService: RealtimeDataService
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = realtimeDataService.resume()

    override fun onStop(owner: LifecycleOwner) = realtimeDataService.pause()
}
