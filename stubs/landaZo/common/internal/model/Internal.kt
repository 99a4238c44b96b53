// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.internal.model

/** Login state of the current user as the screens track it. */
enum class LoginStatus { GUEST, LOGGEDIN, LOGOUT }

/** Whether the pre-conversation shows only its buttons. */
enum class SpotButtonOnlyMode { DISABLE, WITH_TITLE, WITHOUT_TITLE }
