package com.brileren.android.cmp;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ketch.android.Ketch;
import com.ketch.android.KetchSdk;
import com.brileren.android.configuration.LogLevel;
import com.brileren.android.core.Constants;
import com.brileren.android.util.CmpUtil;

import java.util.Map;

/**
 * Represents integrated CMP object for client consumption.
 */
public class Cmp {
  /**
   * Created once in the constructor. Every load, show and hide call goes to this instance.
   */
  public final Ketch ketch;
  public CmpUtil cmpUtil = new CmpUtil();
  private final String organization;
  private final String property;
  /**
   * Not final because setIdentities and setLocation replace these after construction. Language is
   * set only during construction.
   */
  private Map<String, String> identities;
  private String language;
  private String region;
  private String jurisdiction;
  private final String environment;
  private final LogLevel logLevel;
  private final Constants constants = new Constants();

  /**
   * Cmp constructor. Each respective parameter is translated to the class in order
   * to be properly managed via dependency injection. The SDK should be the only entity
   * that creates the Cmp. Consumers of the SDK should not manually create instances
   * of this object.
   *
   * @param applicationContext    the context of the application
   * @param fragmentManager       the fragmentManager to link Cmp to activity and respond to
   *                              configuration changes
   * @param ketchEventManager     event manager instance to listen to ketch SDK
   * @param organization          organization to obtain the appropriate configuration
   * @param property              property to obtain the appropriate configuration
   * @param identities            identities for behavior in the experience
   * @param language              language to target the appropriate configuration
   * @param region                region to target the appropriate configuration
   * @param jurisdiction          jurisdiction to target the appropriate configuration
   * @param environment           environment to target
   * @param logLevel              level of logging to use
   */
  public Cmp(Context applicationContext, FragmentManager fragmentManager,
             KetchEventManager ketchEventManager, String organization, String property,
             Map<String, String> identities, String language, String region, String jurisdiction,
             String environment, LogLevel logLevel) {
    // Fields are stored before the provider instance exists. The update calls at the end of the
    // constructor then push identities, language, region and jurisdiction into it.
    this.organization = organization;
    this.property = property;
    this.identities = identities;
    this.language = language;
    this.region = region;
    this.jurisdiction = jurisdiction;
    this.environment = environment;
    this.logLevel = logLevel;
    Ketch.LogLevel providerLogLevel = cmpUtil.mapToProviderLogLevel(logLevel);
    String providerHost = constants.PROVIDER_BASE_URL + "/web/v3";
    // A null or empty environment becomes "production" only in the validator script path. The
    // provider still receives environment unchanged, possibly null. For example, "" gives
    // PARAMOUNT_BASE_URL + "/cmp/production/webview/android.js".
    String envValue = environment != null && !environment.isEmpty() ? environment : "production";
    String validatorScriptUrl = constants.PARAMOUNT_BASE_URL + "/cmp/" + envValue + "/webview/android.js";
    // With no FragmentManager, the provider is created through the overload that takes none. The
    // context-taking overloads below can supply one on each call.
    if (fragmentManager == null) {
      this.ketch = KetchSdk.INSTANCE.create(applicationContext, organization, property, environment, ketchEventManager, providerHost, validatorScriptUrl, providerLogLevel);
    } else {
      this.ketch = KetchSdk.INSTANCE.create(applicationContext, fragmentManager, organization, property, environment, ketchEventManager, providerHost, validatorScriptUrl, providerLogLevel);
    }
    // set identities, language, region, and jurisdiction in ketch
    updateIdentities(identities);
    updateLanguage(language);
    updateRegion(region);
    updateJurisdiction(jurisdiction);
  }

  /**
   * A null language is ignored: neither the provider nor the field changes, so getLanguage keeps
   * its earlier value.
   */
  private void updateLanguage(String language) {
    if (language != null) {
      this.ketch.setLanguage(language);
      this.language = language;
    }
  }

  /**
   * Same null rule as updateLanguage.
   */
  private void updateRegion(String region) {
    if (region != null) {
      this.ketch.setRegion(region);
      this.region = region;
    }
  }

  /**
   * Same null rule as updateLanguage.
   */
  private void updateJurisdiction(String jurisdiction) {
    if (jurisdiction != null) {
      this.ketch.setJurisdiction(jurisdiction);
      this.jurisdiction = jurisdiction;
    }
  }

  /**
   * Replaces the whole identity map. Entries are not merged with earlier ones.
   */
  private void updateIdentities(Map<String, String> newIdentities) {
    this.ketch.setIdentities(newIdentities);
    this.identities = newIdentities;
  }

  /**
   * location must not be null. A missing or null key leaves that value as it was. For example,
   * {region=X} changes only the region and keeps the jurisdiction.
   */
  private void updateLocation(Map<String, String> location) {
    String updatedRegion = location.get("region");
    String updatedJurisdiction = location.get("jurisdiction");
    if (updatedRegion != null) {
      updateRegion(updatedRegion);
    }
    if (updatedJurisdiction != null) {
      updateJurisdiction(updatedJurisdiction);
    }
  }

  /**
   * Getter method for organization.
   *
   * @return organization
   */
  public String getOrganization() {
    return this.organization;
  }

  /**
   * Getter method for property.
   *
   * @return property
   */
  public String getProperty() {
    return this.property;
  }

  /**
   * Getter method for identities.
   *
   * @return map of the current identities
   */
  public Map<String, String> getIdentities() {
    // Returns the map reference last passed to the constructor or setIdentities.
    return this.identities;
  }

  /**
   * Getter method for language.
   *
   * @return language
   */
  public String getLanguage() {
    return this.language;
  }

  /**
   * Getter method for region.
   *
   * @return region
   */
  public String getRegion() {
    return this.region;
  }

  /**
   * Getter method for jurisdiction.
   *
   * @return jurisdiction
   */
  public String getJurisdiction() {
    return this.jurisdiction;
  }

  /**
   * Getter method for environment.
   *
   * @return environment
   */
  public String getEnvironment() {
    return this.environment;
  }

  /**
   * Getter method for log level.
   */
  public LogLevel getLogLevel() {
    return this.logLevel;
  }

  /**
   * Loads the script, retrieving configurations.
   */
  public void load() {
    // Every load overload passes false and "" for the same provider arguments. When omitted,
    // shouldHideSplash defaults to true and both offsets default to zero.
    this.ketch.load(true, false, 0, 0, "");
  }

  /**
   * Loads the script, retrieving configurations.
   * @param shouldHideSplash A boolean option for whether to hide splash screen.
   */
  public void load(boolean shouldHideSplash) {
    this.ketch.load(shouldHideSplash, false, 0, 0, "");
  }

  /**
   * Loads the script, retrieving configurations.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void load(int topOffset, int bottomOffset) {
    this.ketch.load(true, false, topOffset, bottomOffset, "");
  }

  /**
   * Loads the script, retrieving configurations.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash A boolean option for whether to hide splash screen.
   */
  public void load(int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.load(shouldHideSplash, false, topOffset, bottomOffset, "");
  }

  /**
   * Loads the script, retrieving configurations.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   */
  public void load(Context context, FragmentManager fragmentManager) {
    // Overloads that take a context and fragmentManager pass them with this call, for use after
    // the root Activity has changed since construction.
    this.ketch.load(true, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Loads the script, retrieving configurations.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param shouldHideSplash A boolean option for whether to hide splash screen.
   */
  public void load(Context context, FragmentManager fragmentManager, boolean shouldHideSplash) {
    this.ketch.load(shouldHideSplash, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Loads the script, retrieving configurations.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void load(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset) {
    this.ketch.load(true, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Loads the script, retrieving configurations.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash A boolean option for whether to hide splash screen.
   */
  public void load(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.load(shouldHideSplash, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Shows the consent banner.
   */
  public void showBanner() {
    // The showBanner overloads mirror load: the same fixed arguments and defaults, routed to
    // showConsent.
    this.ketch.showConsent(true, false, 0, 0, "");
  }

  /**
   * Shows the consent banner.
   *
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showBanner(boolean shouldHideSplash) {
    this.ketch.showConsent(shouldHideSplash, false, 0, 0, "");
  }

  /**
   * Shows the consent banner.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void showBanner(int topOffset, int bottomOffset) {
    this.ketch.showConsent(true, false, topOffset, bottomOffset, "");
  }

  /**
   * Shows the consent banner.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showBanner(int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.showConsent(shouldHideSplash, false, topOffset, bottomOffset, "");
  }

  /**
   * Shows the consent banner.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   */
  public void showBanner(Context context, FragmentManager fragmentManager) {
    this.ketch.showConsent(true, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Shows the consent banner.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showBanner(Context context, FragmentManager fragmentManager, boolean shouldHideSplash) {
    this.ketch.showConsent(shouldHideSplash, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Shows the consent banner.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void showBanner(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset) {
    this.ketch.showConsent(true, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Shows the consent banner.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showBanner(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.showConsent(shouldHideSplash, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Shows the preference center.
   */
  public void showPreferenceCenter() {
    // The showPreferenceCenter overloads follow the same pattern through showPreferences.
    this.ketch.showPreferences(true, false, 0, 0, "");
  }

  /**
   * Shows the preference center.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showPreferenceCenter(boolean shouldHideSplash) {
    this.ketch.showPreferences(shouldHideSplash, false, 0, 0, "");
  }

  /**
   * Shows the preference center.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void showPreferenceCenter(int topOffset, int bottomOffset) {
    this.ketch.showPreferences(true, false, topOffset, bottomOffset, "");
  }

  /**
   * Shows the preference center.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showPreferenceCenter(int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.showPreferences(shouldHideSplash, false, topOffset, bottomOffset, "");
  }

  /**
   * Shows the preference center.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   */
  public void showPreferenceCenter(Context context, FragmentManager fragmentManager) {
    this.ketch.showPreferences(true, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Shows the preference center.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showPreferenceCenter(Context context, FragmentManager fragmentManager, boolean shouldHideSplash) {
    this.ketch.showPreferences(shouldHideSplash, false, 0, 0, "", context, fragmentManager);
  }

  /**
   * Shows the preference center.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   */
  public void showPreferenceCenter(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset) {
    this.ketch.showPreferences(true, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Shows the preference center.
   * @param context The current context of the application.
   * @param fragmentManager A UI manager for portraying sub-UI elements, such as dialogs.
   * This is required in the event of root Activity changes.
   * @param topOffset Offset for top area safe insets.
   * @param bottomOffset Offset for bottom area safe insets.
   * @param shouldHideSplash When transitioning to a Fragment, this option Hides a splash screen that has been
   * established from the root activity.
   */
  public void showPreferenceCenter(Context context, FragmentManager fragmentManager, int topOffset, int bottomOffset, boolean shouldHideSplash) {
    this.ketch.showPreferences(shouldHideSplash, false, topOffset, bottomOffset, "", context, fragmentManager);
  }

  /**
   * Hides any open consent experiences.
   */
  public void hideExperience() {
    // No FragmentManager is given here. The overload below targets an explicit one after Activity
    // or Fragment changes.
    this.ketch.dismissDialog();
  }

  /**
   * Hides any fragmented dialogs through an explicitly given FragmentManager. Especially useful if the
   * FragmentManager has been changed, such as when transitioning Fragments or resizing the window.
   * @param fragmentManager the current fragment manager.
   */
  public void hideExperience(FragmentManager fragmentManager) {
    this.ketch.dismissDialog(fragmentManager);
  }

  /**
   * Sets the identities for behavior in the experience.
   *
   * @param identities map of identities
   */
  public void setIdentities(Map<String, String> identities) {
    // A null map is forwarded to the provider as is.
    updateIdentities(identities);
  }

  /**
   * Sets the location information for behavior in the experience, given there is a change in location.
   *
   * @param location map containing "region" and/or "jurisdiction" values
   */
  public void setLocation(Map<String, String> location) {
    updateLocation(location);
  }
}
