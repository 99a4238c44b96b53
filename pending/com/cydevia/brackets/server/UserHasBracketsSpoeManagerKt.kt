package com.cydevia.brackets.server

/**
 * Log tag for the manager's callbacks; internal, so only this module sees it.
 */
internal val TAG = UserHasBracketsSpoeManager::class.java.simpleName
