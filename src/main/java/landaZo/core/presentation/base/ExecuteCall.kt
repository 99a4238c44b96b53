/*
 * Runs the given suspend call in the caller's coroutine; anything it throws propagates unchanged.
 */
package landaZo.core.presentation.base

internal suspend fun executeCall(call: suspend () -> Unit) {
    call()
}
