package com.cydevia.brackets.settings.ui

/**
 * Keys under which the pool user and the pool metadata are stored as extras.
 */
private const val EXTRA_POOL_USER = "extraPoolUser"
private const val EXTRA_POOL_META_DATA = "extraPoolMetaData"
