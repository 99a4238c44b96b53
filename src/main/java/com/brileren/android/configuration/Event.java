package com.brileren.android.configuration;

/**
 * Denotes the type of events that can be checked and filtered on.
 */
public enum Event {
  /**
   * KetchEventManager raises SHOW_EXPERIENCE through JURISDICTION_UPDATED from provider callbacks.
   */
  SHOW_EXPERIENCE,
  HIDE_EXPERIENCE,
  IDENTITIES_UPDATED,
  CONSENT_UPDATED,
  USP_UPDATED,
  TCF_UPDATED,
  GPP_UPDATED,
  ERROR,
  JURISDICTION_UPDATED,
  CONSENT_READY,
  ADVERTISEMENTS_READY,
  USER_INTERFACE_READY,
  USER_INTERFACE_ERROR,
  MENU_RESPONSE_UPDATED,
  PROPERTY_RESPONSE_UPDATED;

}
