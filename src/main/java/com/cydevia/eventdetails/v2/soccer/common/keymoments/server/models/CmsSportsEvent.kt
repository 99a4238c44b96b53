package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

/** Data model for one event (a key moment saved to the CMS) */
class CmsSportsEvent(
        val dateUpdated: Long?,
        val eventData: KeyMomentEventData?,
        val headline: String?,
        val id: String?,
        val namespace: String?,
        val parentId: String?,
        val sequence: Int?,
        val type: String?,
        val video: KeyMomentVideo?,
        val deleted: Boolean?)
