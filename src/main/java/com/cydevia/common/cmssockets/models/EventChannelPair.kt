/*
 * Pairs a key with an optional name; lists of these form ChannelsList.
 */
package com.cydevia.common.cmssockets.models

class EventChannelPair(
    val key: String,
    val name: String?
)
