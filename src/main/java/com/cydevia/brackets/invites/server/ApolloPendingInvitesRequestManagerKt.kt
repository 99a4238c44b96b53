@file:JvmName("ApolloPendingInvitesRequestManagerKt")

package com.cydevia.brackets.invites.server

/**
 * A file-level internal constant, so every class in the module logs under this tag.
 */
internal const val TAG = "ApolloPendingInvitesRequestManager"
