/*
 * Empty base class, extended by EventMediaUpdate and GameResourcesUpdate.
 */
package com.cydevia.sportcaster.adapters;

public class EventDetailsUpdate {
}
