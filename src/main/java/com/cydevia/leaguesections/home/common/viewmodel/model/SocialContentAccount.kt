/*
 * Maps a CMS social account fragment into the account data shown on feed items, turning the
 * username into an "@"-prefixed handle where allowed.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSSocialContentAccountFragment
import com.cydevia.helios.type.CMSSocialContentAccountType

data class SocialContentAccount (val displayName: String?,
                                 val userHandle:String?,
                                 val accountImageUrl: String?) {
    companion object {
        fun build(account: CMSSocialContentAccountFragment): SocialContentAccount {
            // The handle is null for Facebook accounts or an empty username; otherwise username
            // "abc" becomes "@abc".
            return SocialContentAccount(displayName = account.displayName,
                userHandle = if (account.type != CMSSocialContentAccountType.FACEBOOK && account.username.isNotEmpty()) "@" + account.username else null,
                accountImageUrl = account.image)
        }
    }
}
