package landaZo.core.api.impl.helpers.logger

import landaZo.common.api.helpers.logger.OWLoggerConfiguration
import landaZo.common.api.model.logger.OWLogLevel
import landaZo.common.api.model.logger.OWLogMethod
import landaZo.common.api.model.logger.toOWLogLevel

internal object OWLoggerConfigurationImpl : OWLoggerConfiguration {

    /**
     * Method for sending logs.
     */
    override fun sendLog(logLevel: Int, tag: String?, message: String, e: Throwable?) {
        // None turns off all output, whatever methods holds.
        if (level == OWLogLevel.None) return

        // distinct() stops a method listed twice from logging the same message twice. A message
        // goes out only when its converted level is at least level.
        methods.distinct().forEach {
            if (logLevel.toOWLogLevel() >= level) {
                it.sendLog(logLevel, tag, message, e)
            }
        }
    }

    /**
     * Tells what types of logs should be displayed according to its value.
     */
    override var level: OWLogLevel = OWLogLevel.Medium

    /**
     * List of methods to call when sending log.
     * By default, the value is OWLogMethod.Logcat
     */
    override var methods: List<OWLogMethod> = listOf(OWLogMethod.Logcat)
}
