/*
 * Logs a fixed warning for a mentions network error, discarding the throwable's details.
 */
package landaZo.core.presentation.flow.comment

import landaZo.core.utils.logger.OWLogger

internal object MentionsNetworkErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        OWLogger.w("Fetch mentions: network error")
    }
}
