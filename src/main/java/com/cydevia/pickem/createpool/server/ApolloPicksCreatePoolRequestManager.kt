package com.cydevia.pickem.createpool.server

/**
 * Log tag. It is file-private, so it doesn't clash with other files' TAGs.
 */
private const val TAG = "ApolloPicksCreatePoolRequestManager"
