package com.brileren.android.configuration;

import com.brileren.android.cmp.Cmp;
import com.brileren.android.core.EventManager;

import java.util.Map;

/**
 * Controls general configurations.
 */
public final class Configuration {

  private final EventManager eventManager;
  private final Cmp cmp;

  /**
   * Configuration constructor. Each respective parameter is translated to the class in order
   * to be properly managed via dependency injection. The SDK should be the only entity
   * that creates the Configuration. Consumers of the SDK should not manually create instances
   * of this object
   *
   * @param cmp          handles cmp service logic
   * @param eventManager controls managing of events
   */
  public Configuration(Cmp cmp, EventManager eventManager) {
    // A thin facade: listener calls go to eventManager, and identity and location calls go to cmp.
    this.cmp = cmp;
    this.eventManager = eventManager;
  }

  /**
   * Adds a specific event listener to this Cmp.
   *
   * @param event    The event being listened to.
   * @param listener The event listener to be called.
   */
  public void addEventListener(Event event, EventListener listener) {
    this.eventManager.addEventListener(event, listener);
  }

  /**
   * Removes a specific event listener from this Cmp.
   *
   * @param event    The event being listened to.
   * @param listener The event listener to be called.
   */
  public void removeEventListener(Event event, EventListener listener) {
    this.eventManager.removeEventListener(event, listener);
  }

  /**
   * Sets the identities for behavior in the experience.
   *
   * @param identities map of identities
   */
  public void setIdentities(Map<String, String> identities) {
    // Replaces all identities. A null map is passed through to the provider.
    this.cmp.setIdentities(identities);
  }

  /**
   * Sets the location information for behavior in the experience, given there is a change in location.
   *
   * @param location map containing "region" and/or "jurisdiction" values
   */
  public void setLocation(Map<String, String> location) {
    // Only "region" and "jurisdiction" are read. Other keys are ignored, and a null map throws
    // NullPointerException.
    this.cmp.setLocation(location);
  }
}
