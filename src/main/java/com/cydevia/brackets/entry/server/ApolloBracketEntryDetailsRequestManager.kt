package com.cydevia.brackets.entry.server

/**
 * Private top-level, so it does not clash with the TAG in the other files of this package.
 */
private val TAG = "ApolloBracketEntryDetailsRequestManager"
