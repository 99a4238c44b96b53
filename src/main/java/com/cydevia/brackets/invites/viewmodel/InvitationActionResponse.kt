/*
 * Holds the outcome of an accept or decline request and the inviter.
 */
package com.cydevia.brackets.invites.viewmodel

class InvitationActionResponse(val success: Boolean, val invitedBy: String, val isAccept: Boolean)
