/*
 * Turns Ketch SDK listener callbacks into this SDK's consent events: each handled callback passes
 * an Event and an optional string payload to triggerConsentEvent, inherited from EventManager.
 * Consent purposes are merged over jurisdiction defaults and sent as JSON text, hide statuses are
 * mapped to this SDK's enum through CmpUtil, and the privacy-string callbacks pull one keyed value
 * from their map. Callbacks with empty bodies emit no event.
 */
package com.brileren.android.cmp;

import com.ketch.android.Ketch;
import com.ketch.android.data.Consent;
import com.ketch.android.data.KetchConfig;
import com.ketch.android.data.WillShowExperienceType;
import com.brileren.android.configuration.Event;
import com.brileren.android.core.Constants;
import com.brileren.android.core.EventManager;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.CmpUtil;
import com.brileren.android.util.CoreUtil;
import com.brileren.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Controls ketch event management.
 */
public class KetchEventManager extends EventManager implements Ketch.Listener {
  public CmpUtil cmpUtil;
  public CoreUtil coreUtil;
  private final PreferenceManager preferenceManager;
  public final Logger logger;
  public Constants constants = new Constants();

  /**
   * KetchEventManager constructor. Each respective parameter is translated to the class in order
   * to be properly managed via dependency injection. The SDK should be the only entity
   * that creates the KetchEventManager. Consumers of the SDK should not manually create instances
   * of this object.
   *
   * @param preferenceManager an instance that manages preferences
   * @param logger            an instance that manages logs
   */
  public KetchEventManager(PreferenceManager preferenceManager, Logger logger) {
    super(logger);
    this.preferenceManager = preferenceManager;
    this.logger = logger;
    this.coreUtil = new CoreUtil();
    this.cmpUtil = new CmpUtil();
  }

  /**
   * Serializes the constant default consent first, so a fallback string is ready before any step
   * that can throw. Inside the try, the jurisdiction defaults from CoreUtil (called with null as
   * the first argument) are overlaid with the provider's purposes, so a provider value wins on a
   * shared key: defaults {a:true, b:false} plus purposes {b:true} give {"a":true,"b":true}. Any
   * exception, including a null consent reaching getPurposes, is logged and the constant default
   * string is returned.
   */
  private String ketchConsentToString(Consent consent) {
    // Copies the constant map so that building JSON from it never touches the shared constant.
    Map<String, Boolean> defaultConsent = new HashMap<>(constants.DEFAULT_CONSENT);
    JSONObject defaultConsentObj = new JSONObject(defaultConsent);
    String defaultConsentStr = defaultConsentObj.toString();
    try {
      Map<String, Boolean> defaultJurisdictionConsent = coreUtil.defaultJurisdictionConsent(null, preferenceManager, logger);
      Map<String, Boolean> consentPurposes = consent.getPurposes();
      // Null purposes leave the jurisdiction defaults unchanged rather than failing.
      if (consentPurposes != null) {
        defaultJurisdictionConsent.putAll(consentPurposes);
      }
      JSONObject ketchConsentObj = new JSONObject(defaultJurisdictionConsent);
      return ketchConsentObj.toString();
    } catch (Exception e) {
      logger.w("failed to transform provider consent data, using default consent fallback");
    }
    return defaultConsentStr;
  }

  @Override
  public void onWillShowExperience(WillShowExperienceType willShowExperienceType) {
  }

  @Override
  public void onShow() {
    triggerConsentEvent(Event.SHOW_EXPERIENCE, null);
  }

  @Override
  public void onDismiss(com.ketch.android.data.HideExperienceStatus hideExperienceStatus) {
    // Stays null if mapping or toString throws, so HIDE_EXPERIENCE still fires, but with a null
    // payload.
    String mappedHideExperienceStatus = null;
    try {
      mappedHideExperienceStatus = cmpUtil
              .mapProviderHideExperienceStatus(hideExperienceStatus)
              .toString();
    } catch (Exception e) {
      logger.w("an error occurred during onDismiss determining HideExperienceStatus");
      // Logs the exception text at debug level, after the warning above.
      logger.d(String.valueOf(e));
    }
    triggerConsentEvent(Event.HIDE_EXPERIENCE, mappedHideExperienceStatus);
  }

  @Override
  public void onHasShownExperience() {
  }

  @Override
  public void onJurisdictionUpdated(String jurisdiction) {
    triggerConsentEvent(Event.JURISDICTION_UPDATED, jurisdiction);
  }

  @Override
  public void onRegionInfoUpdated(String regionInfo) {
  }

  @Override
  public void onEnvironmentUpdated(String environment) {
  }

  @Override
  public void onIdentitiesUpdated(String identities) {
    triggerConsentEvent(Event.IDENTITIES_UPDATED, identities);
  }

  @Override
  public void onConsentUpdated(Consent consent) {
    // Never throws, because ketchConsentToString catches its own failures and falls back to the
    // default.
    String ketchConsentStr = ketchConsentToString(consent);
    triggerConsentEvent(Event.CONSENT_UPDATED, ketchConsentStr);
  }

  @Override
  public void onError(String errorDescription) {
    triggerConsentEvent(Event.ERROR, errorDescription);
  }

  @Override
  public void onUSPrivacyUpdated(Map<String, ?> map) {
    String usPrivacyData = null;
    // A missing key leaves the payload null, and USP_UPDATED is still triggered; the stored value
    // is cast to String.
    if (map.containsKey(constants.USP_KEY)) {
      usPrivacyData = (String) map.get(constants.USP_KEY);
    }
    triggerConsentEvent(Event.USP_UPDATED, usPrivacyData);
  }

  @Override
  public void onTCFUpdated(Map<String, ?> map) {
    String tcfData = null;
    // Same keyed lookup as the USP handler, using the TCF key.
    if (map.containsKey(constants.TCF_KEY)) {
      tcfData = (String) map.get(constants.TCF_KEY);
    }
    triggerConsentEvent(Event.TCF_UPDATED, tcfData);
  }

  @Override
  public void onGPPUpdated(Map<String, ?> map) {
    String gppData = null;
    // Same keyed lookup again, using the GPP key; a missing key still fires GPP_UPDATED with null.
    if (map.containsKey(constants.GPP_KEY)) {
      gppData = (String) map.get(constants.GPP_KEY);
    }
    triggerConsentEvent(Event.GPP_UPDATED, gppData);
  }

  @Override
  public void onConfigUpdated(KetchConfig ketchConfig) {
  }
}
