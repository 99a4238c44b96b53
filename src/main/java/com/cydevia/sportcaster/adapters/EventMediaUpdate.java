/*
 * Empty subtype of EventDetailsUpdate; only its type sets it apart.
 */
package com.cydevia.sportcaster.adapters;

public class EventMediaUpdate extends EventDetailsUpdate {
}
