/*
 * Live-coverage-items request whose payload is a RequestData.
 */
package com.cydevia.common.cmssockets.models

class LiveCoverageItemsRequest(
    val event: String = Event.LIVE_COVERAGE_ITEMS.key,
    val data: RequestData
)
