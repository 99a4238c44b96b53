// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.remote.model.responses

/**
 * Result of a call to the comment servers: the data, or the error that stopped it.
 */
sealed class LandaZoResponse<out T> {
    data class Success<out T>(val data: T) : LandaZoResponse<T>()
    data class Error<out T>(val error: Throwable) : LandaZoResponse<T>()
}

/**
 * The data of a Success; null for an Error.
 */
fun <T> LandaZoResponse<T>.getData(): T? = (this as? LandaZoResponse.Success)?.data

@JvmName("getDataOf")
fun <T> getData(response: LandaZoResponse<T>): T? = response.getData()
