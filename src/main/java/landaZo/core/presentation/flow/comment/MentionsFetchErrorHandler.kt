/*
 * Logs a fixed warning when fetching mentions fails; the throwable itself is not logged.
 */
package landaZo.core.presentation.flow.comment

import landaZo.core.utils.logger.OWLogger

internal object MentionsFetchErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        OWLogger.w("Fetch mentions: failed")
    }
}
