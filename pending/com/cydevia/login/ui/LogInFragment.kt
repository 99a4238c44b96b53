package com.cydevia.login.ui

/**
 * File-private, so LoginActivity cannot see it; it keeps its own TAG.
 */
private const val TAG = "LogInFragment"
