// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.ui.authentication

import android.content.Context

/** The host app's login screen, opened when a guest must log in. */
interface LoginDelegate {
    fun startLoginUIFlow(activityContext: Context)
}

interface OWUIAuthentication {
    fun setLoginDelegate(loginDelegate: LoginDelegate)
}
