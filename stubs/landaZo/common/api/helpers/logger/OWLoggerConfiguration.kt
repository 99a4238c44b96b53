// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.helpers.logger

import landaZo.common.api.model.logger.OWLogLevel
import landaZo.common.api.model.logger.OWLogMethod

/** Which of the SDK's log lines are written, and where. */
interface OWLoggerConfiguration {
    var level: OWLogLevel
    var methods: List<OWLogMethod>
    fun sendLog(logLevel: Int, tag: String?, message: String, e: Throwable?)
}
