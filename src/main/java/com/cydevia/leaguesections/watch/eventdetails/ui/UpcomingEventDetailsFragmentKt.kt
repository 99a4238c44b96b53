/*
 * Declares only a file-private tag string for log calls in this file.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui

private const val TAG = "UpcomingEventDetailsFragment"
