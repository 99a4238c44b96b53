/*
 * Maps socket message types to their wire keys; several request models default their event field
 * to these keys.
 */
package com.cydevia.common.cmssockets.models

enum class Event(val key: String) {
    SERVER_PING("#1"),
    CLIENT_PONG("#2"),
    HANDSHAKE("#handshake"),
    REMOVE_AUTH_TOKEN("#removeAuthToken"),
    SET_AUTH_TOKEN("#setAuthToken"),
    SET_CHANNELS("set_channels"),
    CHANNELS_SET("channels_set"),
    LIVE_COVERAGE_ITEMS("live_coverage_items"),
    SUBSCRIBE("#subscribe"),
    PUBLISH("#publish")
}
