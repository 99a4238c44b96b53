package com.cydevia.brackets.lobby.server

/**
 * File-private, so it does not clash with the other TAG declarations in this package.
 */
private val TAG = ApolloAddRemoveEntryRequestManager::class.java.simpleName
