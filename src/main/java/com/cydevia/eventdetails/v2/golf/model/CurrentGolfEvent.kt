/*
 * Holds a nullable event ID; CurrentGolfEventResponse reads the first element's value.
 */
package com.cydevia.eventdetails.v2.golf.model

class CurrentGolfEvent (
        var eventId: Int?)
