/*
 * Holds the log tag that the key-moments ViewModel passes to Diagnostics.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.viewmodel

internal const val TAG = "KeyMomentsViewModel"
