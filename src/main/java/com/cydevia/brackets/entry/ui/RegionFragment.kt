package com.cydevia.brackets.entry.ui

/**
 * Log tag for this file; private to the file.
 */
private val TAG = "RegionFragment"
