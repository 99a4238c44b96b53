package com.cydevia.brackets.lobby.server

/**
 * Tag that labels log output from this request manager.
 */
private const val TAG = "ApolloGameInstancesRequestManager"
