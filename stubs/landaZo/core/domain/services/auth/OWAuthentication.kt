// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.services.auth

import landaZo.core.domain.model.config.Config

/** How far a user must be signed in for an action; later entries ask for more. */
internal enum class OWAuthenticationLevel {
    Guest,
    LoggedIn,
}

/** Actions on a conversation that may need a signed-in user. */
internal sealed class OWUserAction {
    object VotingComment : OWUserAction()
    object ReportingComment : OWUserAction()
    object CommentingComment : OWUserAction()
}

/** Tells which authentication level the publisher's config asks for an action. */
internal object OWAuthenticationManager {
    fun requiredAuthenticationLevel(action: OWUserAction, config: Config?): OWAuthenticationLevel {
        val init = config?.init
        val guestAllowed = when (action) {
            OWUserAction.VotingComment -> init?.policyAllowGuestsToLike == true
            OWUserAction.ReportingComment,
            OWUserAction.CommentingComment -> init?.policyForceRegister != true
        }
        return if (guestAllowed) OWAuthenticationLevel.Guest else OWAuthenticationLevel.LoggedIn
    }
}
