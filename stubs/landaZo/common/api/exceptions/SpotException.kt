// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.exceptions

/** Why an SDK call failed, as handed to the host app. */
open class SpotException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
