/*
 * Soccer plays update whose body reuses TorqPlaysBody, so plays arrive wrapped, unlike the bare
 * array in TorqPlaysTopicUpdate.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqSoccerPlaysTopicUpdate (
    val body: TorqPlaysBody?
) : TorqTopicMessage()
