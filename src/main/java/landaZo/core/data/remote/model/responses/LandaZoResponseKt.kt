/*
 * Gives a response's payload: the data of a Success, or null for an Error.
 */
package landaZo.core.data.remote.model.responses

internal val <T> LandaZoResponse<T>.data: T?
    get() = when (this) {
        is LandaZoResponse.Success -> this.data
        is LandaZoResponse.Error -> null
    }
