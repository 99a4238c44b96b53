package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

/** JSON from CMS publishing of a Key Moment. */
class CmsPublishEvent(@SerializedName("data") val publishData: PublishData?)
