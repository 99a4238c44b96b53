package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.dit.ControllerAction

/**
 * Callback for the `DataHub` native, to respond to events generated from steps on the timeline.
 */
interface DitEventDelegate {
  /**
   * Called whenever the native layer produces an event for the app to take action on.
   */
  fun onEvent(event: DitDataEvent): ControllerAction
}
