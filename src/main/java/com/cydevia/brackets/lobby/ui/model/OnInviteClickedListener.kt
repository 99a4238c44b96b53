package com.cydevia.brackets.lobby.ui.model

interface OnInviteClickedListener {
    /**
     * Password and user name may be null, as Invite holds them; isManager defaults to false.
     */
    fun onInviteClicked(
        poolName: String,
        poolUrl: String,
        poolPassword: String?,
        currentUserFullName: String?,
        isManager: Boolean = false
    )
}
