package com.cydevia.data.video

/**
 * Log tag; being private, it is visible only within this file.
 */
private const val TAG = "EventsRepo"
