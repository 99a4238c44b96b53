package com.zalravio.android.avia.datahub

import com.zalravio.android.avia.datahub.dao.DitDataEvent

/**
 * Update DataHub with a DitDataEvent.
 *
 * @param event The event to update
 * @param withController  Should update after controller process the event (Default true)
 * @param deepCopy Should  deep copy the detail map (Default false)
 *
 * @deprecated Use [DataHubFacade.update] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.update() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.update(event, withController, deepCopy)",
    )
)
/**
 * With the default deepCopy = false, the caller must not change event.detail after this call. A
 * change during encoding drops the event and logs a ConcurrentModificationException.
 */
fun update(
    event: DitDataEvent,
    withController: Boolean = true,
    deepCopy: Boolean = false
) {
   return defaultAviaDataHubFacade.update(event, withController, deepCopy)
}

/**
 * Register a listener for an event type.
 *
 * @param eventName The event name to listen for
 * @param listener The callback to invoke
 *
 * @deprecated Use [DataHubFacade.on] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.on() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.on(eventName, listener)",
    )
)
fun on(eventName: String, listener: DitEventListener) =
    defaultAviaDataHubFacade.on(eventName, listener)

/**
 * Remove a listener for an event type.
 *
 * @param eventName The event name the listener was registered for
 * @param listener The listener to remove
 *
 * @deprecated Use [DataHubFacade.off] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.off() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.off(eventName, listener)",
    )
)
fun off(eventName: String, listener: DitEventListener) =
    defaultAviaDataHubFacade.off(eventName, listener)

/**
 * Set an event delegate that is notified for the given notification interests.
 *
 * @param delegate the delegate to be notified for events
 * @param notificationInterests the events to notify about
 *
 * @deprecated Use [DataHubFacade.setDelegate] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.setDelegate() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.setDelegate(notificationInterests, delegate)",
    )
)
/**
 * notificationInterests has a default but comes first, so a caller that omits it must pass
 * delegate by name.
 */
fun setDelegate(
    notificationInterests: List<String> = emptyList(), delegate: DitEventDelegate
) = defaultAviaDataHubFacade.setDelegate(notificationInterests, delegate)

/**
 * Update DataHub with a DitDataEvent.
 *
 * @param event The event to update
 *
 * @deprecated Use [DataHubFacade.update] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.update() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.update(event, withController, deepCopy)",
    )
)
/**
 * Kotlin picks this overload for one-argument calls because it needs no defaults. The named
 * three-argument call inside resolves to the full version, not back here. Java cannot use default
 * values, so it sees this as a separate method.
 */
fun update(event: DitDataEvent) = update(event = event, withController = true, deepCopy = false)

/**
 * Update DataHub with a DitDataEvent.
 *
 * @param event The event to update
 * @param withController  Update with the controller process the event
 *
 * @deprecated Use [DataHubFacade.update] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.update() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.update(event, withController, deepCopy)",
    )
)
/**
 * Same role for two-argument calls, with deepCopy kept false.
 */
fun update(event: DitDataEvent, withController: Boolean) =
    update(event = event, withController = withController, deepCopy = false)
