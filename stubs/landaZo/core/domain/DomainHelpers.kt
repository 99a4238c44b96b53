// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import landaZo.core.domain.model.Comment

/**
 * Runs a task repeatedly on its own thread. After each run the result (or error) handler decides
 * when the next run happens, through the function it is given.
 */
class PeriodicTask<T>(
    private val initialDelay: Long,
    private val period: Long,
    private val unit: TimeUnit
) {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    private var future: Future<*>? = null

    fun start(
        task: () -> T,
        onResult: (T, (Long) -> Future<*>) -> Unit,
        onError: (Throwable, (Long) -> Future<*>) -> Unit
    ) {
        lateinit var schedule: (Long) -> Future<*>
        val run = Runnable {
            try {
                onResult(task(), schedule)
            } catch (e: Exception) {
                onError(e, schedule)
            }
        }
        schedule = { delay ->
            executor.schedule(run, delay, unit).also { future = it }
        }
        if (!executor.isShutdown) schedule(initialDelay)
    }

    /** The interval given at creation, for handlers that keep the same pace. */
    fun getPeriod(): Long = period

    fun cancel() {
        future?.cancel(true)
        executor.shutdownNow()
    }
}

/** Tells the open conversation screens about comments the user just posted. */
object CommentCreatedNotifier {
    data class CommentCreated(val postId: String, val comment: Comment)

    private val events = MutableSharedFlow<CommentCreated>(extraBufferCapacity = 16)

    val commentCreated: SharedFlow<CommentCreated> = events.asSharedFlow()

    fun notify(postId: String, comment: Comment) {
        events.tryEmit(CommentCreated(postId, comment))
    }
}
