// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.authentication

/** Told by the host app when it has renewed the user's SSO session. */
interface OWRenewSSOListener {
    fun onRenewed()
}

/** The host app's side of SSO renewal: asked when the SDK's session of a user has expired. */
interface OWSsoAuthenticator {
    fun renew(userId: String, renewSsoListener: OWRenewSSOListener)
}
