/*
 * Wraps the event/channel pairs sent as a set-channels payload.
 */
package com.cydevia.common.cmssockets.models

class ChannelsList(
    val channels: List<EventChannelPair>
)
