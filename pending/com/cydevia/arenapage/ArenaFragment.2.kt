package com.cydevia.arenapage

/**
 * Log tag; private to this file, so other files can declare their own TAG.
 */
private const val TAG = "ArenaFragment"
