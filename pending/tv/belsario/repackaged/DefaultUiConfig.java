/*
 * Supplies a fixed set of UI settings by overriding the ConfigDelegate getters with constants:
 * text strings, flags, counts, durations, card layouts and small JSON objects. No getter reads
 * fields or its argument, so each call returns the same value whatever key is passed, and the JSON
 * getters build a fresh object each time. Many strings carry angle-bracket tokens such as
 * <app_name>, <screen_device_type> and <screen_friendly_name>, which come back unreplaced; any
 * substitution has to happen in the code that reads them.
 */
package tv.belsario.repackaged;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.utils.Logger;

/**
 * Declared final, so these constants cannot be changed by subclassing; a different set of defaults
 * needs its own ConfigDelegate subclass.
 */
public final class DefaultUiConfig
  extends ConfigDelegate
{
  private final String sourceName = "DefaultUiConfigSource";
  
  /**
   * The only public constructor; it chains to the private one with a null CardTextProvider, so
   * every instance is created without a global text provider.
   */
  public DefaultUiConfig()
  {
    this(null);
  }
  
  /**
   * Hands the provider straight to ConfigDelegate; being private, it is reachable only through the
   * no-argument constructor above.
   */
  private DefaultUiConfig(CardTextProvider globalTextProvider)
  {
    super(globalTextProvider);
  }
  
  @Override
  public String getMessage()
  {
    return "Casting to <screen_friendly_name>";
  }
  
  @Override
  public String getTitle2()
  {
    return "Powering On";
  }
  
  /**
   * Constant false; isVisible, isCastEnabled, isTouchEnabled and isAnimationEnabled also default
   * to false here.
   */
  @Override
  public boolean isEnabled()
  {
    return false;
  }
  
  @Override
  public boolean isHeadlineHidden()
  {
    return true;
  }
  
  /**
   * Returns only the bare <screen_friendly_name> token, the same value as getDeviceListTitle,
   * getSessionId and getFriendlyNameTitle.
   */
  @Override
  public String getAnalyticsKey()
  {
    return "<screen_friendly_name>";
  }
  
  @Override
  public String getTitleText()
  {
    return "Ok";
  }
  
  @Override
  public String getSubHeading()
  {
    return "Not Connected";
  }
  
  @Override
  public String getNoticeTitle()
  {
    return "Do you want to automatically install the <app_name> app on '<screen_friendly_name>'?";
  }
  
  @Override
  public String getEmptyListText()
  {
    return "Connect To";
  }
  
  @Override
  public String getSecondaryText()
  {
    return "For your security, press 'Select' on your <screen_device_type> remote to confirm <app_name> app install";
  }
  
  @Override
  public String getDismissLabel()
  {
    return "Casting...";
  }
  
  @Override
  public String getCloseLabel()
  {
    return "<app_name> app successfully installed on your <screen_device_type>";
  }
  
  @Override
  public String getErrorText()
  {
    return "Selected";
  }
  
  /**
   * Returns an empty string rather than null, as do getNoDevicesSubtitle, getSelectedDeviceName,
   * getDeviceCategory and getNoDevicesTitle2, so callers of these getters always receive a
   * non-null value.
   */
  @Override
  public String getCardId()
  {
    return "";
  }
  
  @Override
  public boolean isSkipEnabled()
  {
    return true;
  }
  
  /**
   * A fixed 60, not computed from any state.
   */
  @Override
  public int getListRefreshSeconds()
  {
    return 60;
  }
  
  @Override
  public String getNoDevicesSubtitle()
  {
    return "";
  }
  
  @Override
  public boolean isHapticEnabled()
  {
    return true;
  }
  
  @Override
  public String getLayoutMode()
  {
    return "fixed";
  }
  
  /**
   * A fixed 30, returned unchanged on every call.
   */
  @Override
  public int getVisibleRowLimit()
  {
    return 30;
  }
  
  @Override
  public String getCancelLabel()
  {
    return "Connected To";
  }
  
  @Override
  public String getSelectedDeviceName()
  {
    return "";
  }
  
  @Override
  public String getCastButtonLabel()
  {
    return "stop";
  }
  
  @Override
  public String getDeviceCategory()
  {
    return "";
  }
  
  @Override
  public boolean isTouchEnabled()
  {
    return false;
  }
  
  @Override
  public boolean isAnimationEnabled()
  {
    return false;
  }
  
  /**
   * HYBRID is returned on every call; this class produces no other sync type.
   */
  @Override
  public LayoutsConfig.ChromecastSyncType getChromecastSyncType2()
  {
    return LayoutsConfig.ChromecastSyncType.HYBRID;
  }
  
  /**
   * Zero, the same as getDelayMillis; both long getters here return 0.
   */
  @Override
  public long getTimeoutMillis()
  {
    return 0L;
  }
  
  @Override
  public String getScreenName()
  {
    return "Install the <app_name> app from the app store on your <screen_device_type> to start casting.";
  }
  
  /**
   * A fixed 2, whereas getRetryCount returns 0.
   */
  @Override
  public int getMinDeviceCount()
  {
    return 2;
  }
  
  @Override
  public boolean isRemoteControlAllowed()
  {
    return true;
  }
  
  @Override
  public String getNoticeText2()
  {
    return "Retry";
  }
  
  /**
   * Declared as CharSequence while returning a String literal, as getErrorMessage also does.
   */
  @Override
  public CharSequence getDescription()
  {
    return "Do you want to install the <app_name> app on a streaming device near you?";
  }
  
  @Override
  public CharSequence getErrorMessage()
  {
    return "Streaming Devices Detected";
  }
  
  @Override
  public boolean isShowPhoneOption()
  {
    return true;
  }
  
  @Override
  public boolean isInteractable()
  {
    return true;
  }
  
  @Override
  public String getDeviceListHeader()
  {
    return "Waiting for app install to complete on your <screen_device_type>";
  }
  
  /**
   * interstitial_v1 and default_interstitial, from getDefaultInterstitialId, are two distinct
   * fixed identifiers.
   */
  @Override
  public String getInterstitialTemplateId()
  {
    return "interstitial_v1";
  }
  
  @Override
  public boolean isHelpEnabled()
  {
    return true;
  }
  
  @Override
  public String getTitleKey()
  {
    return "Could not complete automatic app install.";
  }
  
  @Override
  public boolean isDiscoveryEnabled()
  {
    return true;
  }
  
  @Override
  public String getHelpTitle()
  {
    return "Need Help?";
  }
  
  @Override
  public String getSearchSubtitle()
  {
    return "Cast To TV";
  }
  
  @Override
  public String getNoticeText()
  {
    return "Yes, Install App";
  }
  
  @Override
  public String getColorScheme()
  {
    return "Launching App On";
  }
  
  @Override
  public String getRetryLabel()
  {
    return "Please try again or install <app_name> manually with the <screen_device_type> remote.";
  }
  
  @Override
  public boolean isAutoDismiss()
  {
    return false;
  }
  
  @Override
  public String getAppId()
  {
    return "Got it";
  }
  
  @Override
  public String getDefaultInterstitialId()
  {
    return "default_interstitial";
  }
  
  /**
   * Ignores key and builds a new object on each call, mapping the string keys "1", "2" and "3" to
   * step texts, so callers may change the result without affecting later calls.
   */
  @Override
  public JSONObject getJsonConfig(String key)
  {
    JSONObject steps = new JSONObject();
    try
    {
      steps.put("1", "Open the streaming store on your <screen_device_type>");
      steps.put("2", "Search for the <app_name> app");
      steps.put("3", "Select “add app” to download the channel");
    }
    catch (JSONException e)
    {
      // On a JSONException the stack trace is printed and the object is still returned, holding
      // whichever steps were put before the failure.
      e.printStackTrace();
    }
    return steps;
  }
  
  @Override
  public String getLanguage()
  {
    return "onShow";
  }
  
  @Override
  public boolean isShowHelpOnAvailableDevices()
  {
    return false;
  }
  
  @Override
  public boolean isPairingRequired()
  {
    return false;
  }
  
  @Override
  public boolean isDarkTheme()
  {
    return true;
  }
  
  @Override
  public String getSenderId()
  {
    return "Follow the steps to install the <app_name> on your <screen_device_type>";
  }
  
  @Override
  public boolean isClosable()
  {
    return true;
  }
  
  /**
   * OVERLAY, as are getOverlayLayout, getCompactLayout and getInterstitialLayout; getInlineLayout
   * is the only layout getter that returns INTERSTITIAL.
   */
  @Override
  public LayoutsConfig.CardLayout getDefaultLayout()
  {
    return LayoutsConfig.CardLayout.OVERLAY;
  }
  
  @Override
  public boolean isVisible()
  {
    return false;
  }
  
  @Override
  public boolean isPersistent()
  {
    return true;
  }
  
  @Override
  public String getSubtitle2()
  {
    return "Pairing With";
  }
  
  @Override
  public String getIconName()
  {
    return "Cancel";
  }
  
  @Override
  public String getSubtitleKey()
  {
    return "Select a Device";
  }
  
  /**
   * If this object is the config an OverlayCardFactory reads, this OVERLAY value makes its
   * createCard return an OverlayCard instead of null.
   */
  @Override
  public LayoutsConfig.CardLayout getOverlayLayout()
  {
    return LayoutsConfig.CardLayout.OVERLAY;
  }
  
  @Override
  public String getTheme()
  {
    return "Use the keypad below to confirm <app_name> app install on your <screen_device_type>";
  }
  
  @Override
  public String getCastPromptText()
  {
    return "Cast to TV or play on <remote_device_screen_type>";
  }
  
  @Override
  public String getFontFamily()
  {
    return "Continue";
  }
  
  @Override
  public String getHintText()
  {
    return "Ok, Got It!";
  }
  
  @Override
  public LayoutsConfig.CardLayout getCompactLayout()
  {
    return LayoutsConfig.CardLayout.OVERLAY;
  }
  
  @Override
  public boolean isCompact()
  {
    return true;
  }
  
  @Override
  public LayoutsConfig.CardLayout getInlineLayout()
  {
    return LayoutsConfig.CardLayout.INTERSTITIAL;
  }
  
  @Override
  public String getPairingCode()
  {
    return "Disconnect";
  }
  
  @Override
  public String getSelectedDeviceId()
  {
    return "Tap to select device";
  }
  
  /**
   * Ignores key and returns a new object shaped {"roku": {"enable": true}} on each call;
   * getJsonOverride builds an identical object independently.
   */
  @Override
  public JSONObject getJsonSection(String key)
  {
    JSONObject json = new JSONObject();
    try
    {
      JSONObject rokuConfig = new JSONObject();
      rokuConfig.put("enable", true);
      json.put("roku", rokuConfig);
    }
    catch (JSONException e)
    {
      // A JSONException is logged at verbose level and the partly built object is returned, so
      // this method never returns null.
      Logger.v("DefaultUiConfigSource", "Exception updating the jsonObject, " + e.getMessage());
    }
    return json;
  }
  
  @Override
  public String getName()
  {
    return "No Devices Found";
  }
  
  @Override
  public String getFooterText()
  {
    return "Use <icon_cast> icon to cast videos from <app_name> app to nearby streaming devices and smart TVs.";
  }
  
  @Override
  public String getNoDevicesTitle2()
  {
    return "";
  }
  
  /**
   * Same string as getDetectedDeviceTitle.
   */
  @Override
  public String getVersion()
  {
    return "<screen_device_type> Detected";
  }
  
  @Override
  public boolean isPhoneOnly()
  {
    return true;
  }
  
  @Override
  public String getDeviceListTitle()
  {
    return "<screen_friendly_name>";
  }
  
  @Override
  public String getTapHint()
  {
    return "Cast Now";
  }
  
  /**
   * Returns a sentence of text, not an address.
   */
  @Override
  public String getHelpUrl()
  {
    return "Tap below to automatically install the <app_name> app on your <screen_device_type> to start casting";
  }
  
  @Override
  public boolean isShowHelp()
  {
    return true;
  }
  
  @Override
  public long getDelayMillis()
  {
    return 0L;
  }

  @Override
  public boolean isPlaybackResult() { return false; }
  
  @Override
  public String getSelectDevicePrompt()
  {
    return "Select a Device";
  }
  
  @Override
  public boolean isFallbackAllowed()
  {
    return true;
  }
  
  @Override
  public String getConfirmLabel()
  {
    return "You're Connected";
  }
  
  /**
   * Ignores key and returns the same fixed image address for every key, so it does not act as a
   * lookup.
   */
  @Override
  public String getLocalizedString(String key)
  {
    return "https://cdn.example/remote/cards/guided-install-card/roku-remote.png";
  }
  
  @Override
  public JSONObject getJsonOverride(String key)
  {
    JSONObject json = new JSONObject();
    try
    {
      JSONObject rokuConfig = new JSONObject();
      rokuConfig.put("enable", true);
      json.put("roku", rokuConfig);
    }
    catch (JSONException e)
    {
      // Handles the exception the same way as getJsonSection: the failure is logged and whatever
      // was built is returned.
      Logger.v("DefaultUiConfigSource", "Exception updating the jsonObject, " + e.getMessage());
    }
    return json;
  }
  
  @Override
  public boolean isConnected()
  {
    return true;
  }
  
  @Override
  public String getBrandName()
  {
    return "Cast to TV or play on <remote_device_screen_type>";
  }
  
  @Override
  public String getPlaybackHint()
  {
    return "You can cast videos from this mobile app directly to your <screen_device_type>";
  }
  
  @Override
  public int getRetryCount()
  {
    return 0;
  }
  
  @Override
  public String getCardKey()
  {
    return "Follow the steps to install the <app_name> app on your <screen_device_type>";
  }
  
  @Override
  public boolean isAnimated()
  {
    return true;
  }
  
  @Override
  public boolean isAutoSelectEnabled()
  {
    return false;
  }
  
  /**
   * A fixed image address, independent of any state.
   */
  @Override
  public String getIconUrl()
  {
    return "https://static.example/remote/cards/cast-icon-card/casting_help.png";
  }
  
  @Override
  public String getDeviceNameFormat()
  {
    return "App install not started on <screen_device_type>?";
  }
  
  @Override
  public LayoutsConfig.CardLayout getInterstitialLayout()
  {
    return LayoutsConfig.CardLayout.OVERLAY;
  }
  
  @Override
  public String getSessionId()
  {
    return "<screen_friendly_name>";
  }
  
  @Override
  public boolean isLoggingEnabled()
  {
    return false;
  }
  
  @Override
  public boolean isSubtitleVisible()
  {
    return true;
  }
  
  @Override
  public boolean isTapToTv()
  {
    return true;
  }
  
  @Override
  public boolean isPhoneAllowed()
  {
    return false;
  }
  
  @Override
  public String getStatusText()
  {
    return "Start casting now";
  }
  
  @Override
  public String getLocale()
  {
    return "Installing App On";
  }
  
  @Override
  public String getAppName()
  {
    return "Connecting To";
  }
  
  @Override
  public boolean isCastEnabled()
  {
    return false;
  }
  
  @Override
  public String getFooterLabel()
  {
    return "OK";
  }
  
  @Override
  public String getPosterUrl()
  {
    return "Launching the app install screen on your <screen_device_type>";
  }
  
  @Override
  public String getInstallAppLabel()
  {
    return "Install App";
  }
  
  @Override
  public String getDetectedDeviceTitle()
  {
    return "<screen_device_type> Detected";
  }
  
  /**
   * Same string as getEmptyListText.
   */
  @Override
  public String getConnectToLabel()
  {
    return "Connect To";
  }
  
  @Override
  public String getFriendlyNameTitle()
  {
    return "<screen_friendly_name>";
  }
}
