package com.cydevia.pickem.poolsettings.server

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private val TAG = "ApolloPickemPoolSettingsRequestManager"
