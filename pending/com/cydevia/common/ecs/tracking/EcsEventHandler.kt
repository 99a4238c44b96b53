package com.cydevia.common.ecs.tracking

/**
 * Private log tag, visible only within this file.
 */
private const val TAG = "EcsEventHandler"
