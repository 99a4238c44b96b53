package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * A callback for the DataHub native to generate events.
 */
interface DitEventListener {
  /**
   * Returns nothing, unlike DitEventDelegate.onEvent, so listeners observe events without choosing
   * a ControllerAction.
   */
  fun onEvent(event: DitDataEvent)
}
