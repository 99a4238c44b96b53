/*
 * Names the four states a SportsLine panel can be shown in.
 */
package com.cydevia.common.matchupanalysis.model

enum class SportslineDisplayType {
    SUBSCRIBER,
    NON_SUBSCRIBER,
    UNAVAILABLE,
    ERROR
}
