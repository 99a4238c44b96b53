// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.sample.usecase

/**
 * State of a use case run: still loading, done with a result, or failed.
 */
sealed class UseCaseResponse<out T> {
    /** Whether the run ended with a result. */
    val isSuccessful: Boolean
        get() = this is Success

    object Loading : UseCaseResponse<Nothing>()

    data class Success<out T>(val data: T) : UseCaseResponse<T>() {
        /** The same value as data; some callers read it under this name. */
        val result: T get() = data
    }

    data class Failure(
        val exception: Throwable? = null,
        val error: Throwable? = null
    ) : UseCaseResponse<Nothing>()
}
