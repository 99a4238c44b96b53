/*
 * Set-channels message; event defaults to the SET_CHANNELS key, data lists channels.
 */
package com.cydevia.common.cmssockets.models

class SetChannelsEvent(
    val event: String = Event.SET_CHANNELS.key,
    val data: ChannelsList
)
