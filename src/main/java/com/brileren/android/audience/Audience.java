package com.brileren.android.audience;

import com.brileren.android.core.Constants;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.Logger;

/**
 * Controls audience operations.
 */
public final class Audience {

  private final PreferenceManager preferenceManager;
  private final Logger logger;

  private final Constants constants = new Constants();

  /**
   * Audience constructor. Each respective parameter is translated to the class in order
   * to be properly managed via dependency injection. The SDK should be the only entity
   * that creates the Audience. Consumers of the SDK should not manually create instances
   * of this object
   *
   * @param preferenceManager an instance that manages preferences
   * @param logger an instance that manages logs
   */
  public Audience(PreferenceManager preferenceManager, Logger logger) {
    this.preferenceManager = preferenceManager;
    this.logger = logger;
  }

  /**
   * Gets audience selection from preferences.
   *
   * @return the audience selection
   */
  public AudienceType getAudience() {
    // Returned when nothing is stored, the stored text is not an integer, or its index falls
    // outside AudienceType.values(); each of these cases only logs a warning.
    AudienceType defaultAudienceType = constants.DEFAULT_AUDIENCE_TYPE;
    try {
      String audienceTypeStr = preferenceManager.getAudienceType();
      if (audienceTypeStr != null) {
        // The stored value is an ordinal as a decimal string. For example, "1" selects the second
        // AudienceType constant.
        return AudienceType.values()[Integer.parseInt(audienceTypeStr)];
      }
    } catch (Exception e) {
      logger.w("an error occurred getting audience type");
    }
    return defaultAudienceType;
  }

  /**
   * Sets the audience selection.
   *
   * @param audienceType the audience selection
   */
  public void setAudience(AudienceType audienceType) {
    // Saves the ordinal, so reordering AudienceType constants would change what saved selections
    // mean. A null audienceType throws NullPointerException.
    preferenceManager.saveAudienceType(String.valueOf(audienceType.ordinal()));
  }
}
