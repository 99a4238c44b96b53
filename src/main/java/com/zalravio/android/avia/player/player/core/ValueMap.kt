/*
 * Names three timing values: resource provider init time, resource provider time and time to first
 * frame.
 */
package com.zalravio.android.avia.player.player.core

enum class ValueMap {
    RESOURCE_PROVIDER_INIT_TIME,
    RESOURCE_PROVIDER_TIME,
    TIME_TO_FIRST_FRAME,
}
