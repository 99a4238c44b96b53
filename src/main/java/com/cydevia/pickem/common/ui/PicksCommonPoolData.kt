package com.cydevia.pickem.common.ui

/**
 * Minimal information about a pool/pick group.
 */
data class PicksCommonPoolData(val name: String, val isOpenInvitesEnabled: Boolean)
