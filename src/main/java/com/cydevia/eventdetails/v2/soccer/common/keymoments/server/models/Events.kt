/*
 * Wraps the list of CMS events, read from the JSON data field.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

class Events(@SerializedName("data") val eventsList: List<CmsSportsEvent>?)
