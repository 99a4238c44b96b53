// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.source

import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.utils.logger.OWLogger
import retrofit2.HttpException

/**
 * Shared error handling of remote data sources: a failed call becomes an Error response, with
 * the HTTP status in the message when the server answered.
 */
internal interface LandaZoBaseDataSource {
    fun <T> Exception.debugHandlingException(): LandaZoResponse<T> {
        OWLogger.w(message.orEmpty(), throwable = this)
        val error = if (this is HttpException) {
            Exception("Request failed with code ${code()}: ${message()}", this)
        } else {
            this
        }
        return LandaZoResponse.Error(error)
    }
}
