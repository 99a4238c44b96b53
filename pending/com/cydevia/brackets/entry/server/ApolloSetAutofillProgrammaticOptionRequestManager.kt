package com.cydevia.brackets.entry.server

/**
 * Log tag taken from the request manager's simple class name.
 */
private val TAG = ApolloSetAutoPickProgrammaticOptionRequestManager::class.java.simpleName
