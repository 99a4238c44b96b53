package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * Provide a snapshot of all the current state in the registered controllers.
 * 
 * @deprecated Use [defaultAviaDataHubFacade].snapshot() instead.
 */
@Deprecated(
  "Use defaultAviaDataHubFacade.snapshot() instead",
  ReplaceWith("dataHubFacade.snapshot()")
)
/**
 * Forwards to the shared default facade, so this reads the same controller state as every other
 * user of that instance.
 */
fun snapshot(): Map<String, Any?> = defaultAviaDataHubFacade.snapshot()

/**
 * Get a copy of the timeline as chronologically ordered events.
 * 
 * @deprecated Use [defaultAviaDataHubFacade].timeline() instead.
 */
@Deprecated(
  "Use defaultAviaDataHubFacade.timeline() instead",
  ReplaceWith("dataHubFacade.timeline()")
)
fun timeline(): List<DitDataEvent> = defaultAviaDataHubFacade.timeline()

/**
 * Set the number of items to save in the timeline.
 * 
 * @deprecated Use [defaultAviaDataHubFacade].setTimelineSize() instead.
 */
@Deprecated(
  "Use defaultAviaDataHubFacade.setTimelineSize() instead",
  ReplaceWith("dataHubFacade.setTimelineSize(size)")
)
/**
 * Changes the timeline limit on the shared default facade, which affects all of its callers.
 */
fun setTimelineSize(size: Long) {
  defaultAviaDataHubFacade.setTimelineSize(size)
}
