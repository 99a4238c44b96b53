package com.cydevia.brackets.lobby.ui.model

interface OnInviteClickedListener {
    /**
     * Password and user name are non-null here although Invite holds them nullable; isManager
     * defaults to false.
     */
    fun onInviteClicked(
        poolName: String,
        poolUrl: String,
        poolPassword: String,
        currentUserFullName: String,
        isManager: Boolean = false
    )
}
