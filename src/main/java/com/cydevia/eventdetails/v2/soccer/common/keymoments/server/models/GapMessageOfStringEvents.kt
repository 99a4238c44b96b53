package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

/** Gap filler messages have an "event" string and "data" collection of Strings */
class GapMessageOfStringEvents(val event: String?, val data: List<String>?)
