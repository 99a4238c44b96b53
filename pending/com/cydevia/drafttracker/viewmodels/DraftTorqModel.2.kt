package com.cydevia.drafttracker.viewmodels

/**
 * File-private, so other files can reuse this name without clashing.
 */
private const val TAG = "DraftTorqModel"
