// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.data.repositories

/** Result of a repository call. */
sealed class RepositoryResult<out T> {
    data class Success<out T>(val data: T) : RepositoryResult<T>()
    data class Failure(val error: Throwable) : RepositoryResult<Nothing>()
}

/** Wraps remote calls so that a failure becomes a Failure result instead of an exception. */
abstract class BaseRepository {
    protected suspend fun <T> remoteCall(call: suspend () -> T): RepositoryResult<T> =
        try {
            RepositoryResult.Success(call())
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            RepositoryResult.Failure(e)
        }
}
