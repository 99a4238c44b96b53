package landaZo.core.view.animation

import landaZo.core.utils.logger.OWLogger

/**
 * Returns `true` when the Rive runtime is present on the classpath.
 */
internal object RiveAvailabilityCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return try {
            // Only checks that the class loads, so a missing runtime gives false instead of
            // throwing.
            Class.forName("app.rive.runtime.kotlin.RiveAnimationView")
            true
        } catch (_: ClassNotFoundException) {
            OWLogger.d("Rive animation not available")
            false
        }
    }
}
