// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.login

/** Told how the host app's login flow ended. */
interface LoginFlowCallback {
    fun onSuccess()
    fun onFailure() {}
}
