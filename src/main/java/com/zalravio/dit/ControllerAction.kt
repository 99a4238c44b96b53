package com.zalravio.dit

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * Returned by a DitEventDelegate for each event it is given. DitEventController turns it into the
 * list of events to send, or into null for Cancel.
 */
sealed class ControllerAction {
    /**
     * The received event is sent unchanged, followed by the events supplied.
     */
    class SendAfter(val events: List<DitDataEvent>) : ControllerAction()

    /**
     * The events supplied are sent before the received event.
     */
    class SendBefore(val events: List<DitDataEvent>) : ControllerAction()

    /**
     * This is the "normal" return value from the Controller.
     *
     * If a modified event is supplied, it is sent in place of the received event.
     * Otherwise the received event is sent unchanged.
     */
    class NoOp(val modifiedEvent: DitDataEvent? = null) : ControllerAction()

    /**
     * The events supplied are sent in place of the received event.
     */
    class UpdatedEvents(val events: List<DitDataEvent>) : ControllerAction()

    /**
     * Don't process the received event.
     */
    object Cancel : ControllerAction()

}
