/*
 * A shared error handler that ignores every throwable it receives.
 */
package landaZo.core.presentation.base

internal object ExecuteDefaultErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // do nothing
    }
}
