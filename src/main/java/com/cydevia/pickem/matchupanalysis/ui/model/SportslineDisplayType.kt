/*
 * Enumerates four display states: subscriber, non-subscriber, unavailable and error.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

enum class SportslineDisplayType {
    SUBSCRIBER,
    NON_SUBSCRIBER,
    UNAVAILABLE,
    ERROR
}
