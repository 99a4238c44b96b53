package com.cydevia.pickem.pool

/**
 * Navigation hints at the top of the Int range. The two values differ by one.
 */
private const val NAV_BACK = Int.MAX_VALUE
private const val NAV_POOL_SETTINGS = Int.MAX_VALUE - 1

private const val TAG = "PicksPoolHomeContainerFragment"
