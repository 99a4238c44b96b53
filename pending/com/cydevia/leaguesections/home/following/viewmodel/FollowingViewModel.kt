package com.cydevia.leaguesections.home.following.viewmodel

/**
 * Log tag; private, so only this file can use it.
 */
private const val TAG = "FollowingViewModel"
