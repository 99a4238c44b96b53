package com.cydevia.pickem.standings.survivor

/**
 * Argument key under which the fragment reads the pool id.
 */
private const val EXTRA_POOL_ID = "extraPoolId"
