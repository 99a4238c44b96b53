/*
 * Receives raw JSON strings for gap responses and published live items.
 */
package com.cydevia.common.cmssockets

interface CmsSocketDataListener
{
    fun onItemReceived(jsonMessage: String)
    fun onGapResponse(jsonMessage: String)
}
