/*
 * Supplies card text, layouts, JSON sections, counts and feature flags by wrapping an optional
 * CardTextProvider held in a single final field set at construction. With a provider, each call
 * and its arguments pass straight through and the provider's answer is returned unchanged; without
 * one, a fixed fallback comes back instead. Being abstract, the class lets subclasses override
 * single accessors while inheriting the pass-through behaviour for the rest. Fallbacks follow a
 * few patterns: empty strings, a handful of default English texts, false for most flags, fixed
 * layouts and small integer defaults.
 */
package tv.belsario.repackaged;

import org.json.JSONObject;

import tv.belsario.api.LayoutsConfig;

/**
 * Forwards every call to a wrapped CardTextProvider and falls back to
 * default values when no provider is wrapped.
 */
abstract class ConfigDelegate implements CardTextProvider {

    /**
     * Final and assigned once, so a null given to the constructor makes every accessor return its
     * fallback for the whole life of the object.
     */
    private final CardTextProvider delegate;

    /**
     * Accepts null without checking; the null case is handled separately inside each accessor.
     */
    ConfigDelegate(CardTextProvider delegate) {
        this.delegate = delegate;
    }
    @Override
    public String getHeadline() {
        // Most string getters fall back to the empty string; a few, such as
        // getFindingDevicesMessage and getPlayOnPhoneText, return default English text instead.
        return delegate != null ? delegate.getHeadline() : "";
    }

    @Override
    public boolean isHeadlineHidden() {
        // Boolean getters written as delegate != null && ... return false with no provider, so
        // these features default to off.
        return delegate != null && delegate.isHeadlineHidden();
    }

    @Override
    public String getSubtitle2() {
        return delegate != null ? delegate.getSubtitle2() : "";
    }

    @Override
    public boolean isSubtitleVisible() {
        return delegate != null && delegate.isSubtitleVisible();
    }

    @Override
    public int getCollapsedRowCount() {
        // Falls back to 4 rows when there is no provider.
        return delegate != null ? delegate.getCollapsedRowCount() : 4;
    }

    @Override
    public LayoutsConfig.CardLayout getInterstitialLayout() {
        // Layout fallbacks vary by getter: INTERSTITIAL here and in getInlineLayout, OVERLAY for
        // getOverlayLayout, getDefaultLayout and getCompactLayout.
        return delegate != null ? delegate.getInterstitialLayout() : LayoutsConfig.CardLayout.INTERSTITIAL;
    }

    @Override
    public boolean isAutoDismiss() {
        return delegate != null && delegate.isAutoDismiss();
    }

    @Override
    public LayoutsConfig.CardLayout getOverlayLayout() {
        return delegate != null ? delegate.getOverlayLayout() : LayoutsConfig.CardLayout.OVERLAY;
    }

    @Override
    public String getButtonText() {
        return delegate != null ? delegate.getButtonText() : "";
    }

    @Override
    public boolean isHelpEnabled() {
        return delegate != null && delegate.isHelpEnabled();
    }

    @Override
    public boolean isShowPhoneOption() {
        return delegate != null && delegate.isShowPhoneOption();
    }

    @Override
    public boolean isDiscoveryEnabled() {
        return delegate != null && delegate.isDiscoveryEnabled();
    }

    @Override
    public String getNoDevicesTitle2() {
        return delegate != null ? delegate.getNoDevicesTitle2() : "";
    }

    @Override
    public String getNoDevicesSubtitle() {
        return delegate != null ? delegate.getNoDevicesSubtitle() : "";
    }

    @Override
    public String getFindingDevicesMessage() {
        // Default English text, so this never returns an empty string when unwrapped.
        return delegate != null ? delegate.getFindingDevicesMessage() : "Finding castable devices";
    }

    @Override
    public String getCastPromptText() {
        // The angle-bracket token is returned as literal text; nothing in this class replaces it.
        return delegate != null ? delegate.getCastPromptText() : "Cast to TV or play on <remote_device_screen_type>";
    }

    @Override
    public String getCastButtonLabel() {
        return delegate != null ? delegate.getCastButtonLabel() : "";
    }

    @Override
    public String getPlaybackHint() {
        return delegate != null ? delegate.getPlaybackHint() : "";
    }

    @Override
    public boolean isAnimated() {
        return delegate != null && delegate.isAnimated();
    }

    @Override
    public String getDeviceListTitle() {
        return delegate != null ? delegate.getDeviceListTitle() : "";
    }

    @Override
    public String getHelpUrl() {
        return delegate != null ? delegate.getHelpUrl() : "";
    }

    @Override
    public boolean isShowHelp() {
        return delegate != null && delegate.isShowHelp();
    }

    @Override
    public String getSearchingMessage() {
        return delegate != null ? delegate.getSearchingMessage() : "Finding nearby TV devices";
    }

    @Override
    public String getSearchSubtitle() {
        return delegate != null ? delegate.getSearchSubtitle() : "";
    }

    @Override
    public tv.belsario.api.LayoutsConfig.CardLayout getDefaultLayout() {
        // The fully qualified type is the same LayoutsConfig.CardLayout as the imported name used
        // elsewhere, and the fallback is OVERLAY.
        return delegate != null ? delegate.getDefaultLayout() : tv.belsario.api.LayoutsConfig.CardLayout.OVERLAY;
    }

    @Override
    public boolean isFallbackAllowed() {
        // Inverted form delegate == null || ...: with no provider this returns true, the opposite
        // default to most boolean getters here.
        return delegate == null || delegate.isFallbackAllowed();
    }

    @Override
    public String getDeviceNameFormat() {
        return delegate != null ? delegate.getDeviceNameFormat() : "";
    }

    @Override
    public String getCancelLabel() {
        return delegate != null ? delegate.getCancelLabel() : "";
    }

    @Override
    public String getConfirmLabel() {
        return delegate != null ? delegate.getConfirmLabel() : "";
    }

    @Override
    public boolean isPhoneOnly() {
        return delegate != null && delegate.isPhoneOnly();
    }

    @Override
    public String getPairingCode() {
        return delegate != null ? delegate.getPairingCode() : "";
    }

    @Override
    public boolean isPairingRequired() {
        return delegate != null && delegate.isPairingRequired();
    }

    @Override
    public String getIconName() {
        return delegate != null ? delegate.getIconName() : "";
    }

    @Override
    public CharSequence getFooterText() {
        // CharSequence lets a provider return styled text; the fallback is a plain empty String.
        return delegate != null ? delegate.getFooterText() : "";
    }

    @Override
    public String getFallbackLabel() {
        return delegate != null ? delegate.getFallbackLabel() : "";
    }

    @Override
    public String getRetryLabel() {
        return delegate != null ? delegate.getRetryLabel() : "";
    }

    @Override
    public String getSelectedDeviceId() {
        return delegate != null ? delegate.getSelectedDeviceId() : "";
    }

    @Override
    public String getSelectedDeviceName() {
        return delegate != null ? delegate.getSelectedDeviceName() : "";
    }

    @Override
    public boolean isEnabled() {
        return delegate != null && delegate.isEnabled();
    }

    @Override
    public String getStatusText() {
        return delegate != null ? delegate.getStatusText() : "";
    }

    @Override
    public String getTapHint() {
        return delegate != null ? delegate.getTapHint() : "";
    }

    @Override
    public String getCardId() {
        return delegate != null ? delegate.getCardId() : "";
    }

    @Override
    public long getTimeoutMillis() {
        // Zero milliseconds when unwrapped; callers receive 0L rather than any sentinel value.
        return delegate != null ? delegate.getTimeoutMillis() : 0L;
    }

    @Override
    public String getInterstitialTemplateId() {
        // Identifier fallbacks such as this one and getDefaultInterstitialId are fixed non-empty
        // strings, unlike most text getters.
        return delegate != null ? delegate.getInterstitialTemplateId() : "interstitial_v1";
    }

    @Override
    public String getAppName() {
        return delegate != null ? delegate.getAppName() : "";
    }

    @Override
    public String getLayoutMode() {
        // Falls back to the string fixed rather than empty.
        return delegate != null ? delegate.getLayoutMode() : "fixed";
    }

    @Override
    public String getDefaultInterstitialId() {
        return delegate != null ? delegate.getDefaultInterstitialId() : "default_interstitial";
    }

    @Override
    public String getDeviceSearchingText() {
        // Another default English message, separate from getSearchingMessage and
        // getFindingDevicesMessage, which each have their own text.
        return delegate != null ? delegate.getDeviceSearchingText() : "Finding device";
    }

    @Override
    public String getDeviceListHeader() {
        return delegate != null ? delegate.getDeviceListHeader() : "";
    }

    @Override
    public String getLocale() {
        return delegate != null ? delegate.getLocale() : "";
    }

    @Override
    public String getSessionId() {
        return delegate != null ? delegate.getSessionId() : "";
    }

    @Override
    public String getScreenName() {
        return delegate != null ? delegate.getScreenName() : "";
    }

    @Override
    public String getTitle2() {
        return delegate != null ? delegate.getTitle2() : "";
    }

    @Override
    public String getLocalizedString(String key) {
        // The key is forwarded unchanged; without a provider every key maps to the empty string.
        return delegate != null ? delegate.getLocalizedString(key) : "";
    }

    @Override
    public LayoutsConfig.CardLayout getCompactLayout() {
        return delegate != null ? delegate.getCompactLayout() : LayoutsConfig.CardLayout.OVERLAY;
    }

    @Override
    public String getSelectDevicePrompt() {
        // Default prompt text used when no provider is wrapped.
        return delegate != null ? delegate.getSelectDevicePrompt() : "Select a Device";
    }

    @Override
    public JSONObject getJsonConfig(String moduleName) {
        // Unwrapped, a new empty JSONObject is built on each call, so a caller that adds fields to
        // it does not affect later calls.
        return delegate != null ? delegate.getJsonConfig(moduleName) : new JSONObject();
    }

    @Override
    public boolean isVisible() {
        return delegate != null && delegate.isVisible();
    }

    @Override
    public boolean isCastEnabled() {
        return delegate != null && delegate.isCastEnabled();
    }

    @Override
    public boolean isAutoSelectEnabled() {
        return delegate != null && delegate.isAutoSelectEnabled();
    }

    @Override
    public CharSequence getDescription() {
        return delegate != null ? delegate.getDescription() : "";
    }

    @Override
    public JSONObject getJsonSection(String sectionName) {
        // Same pattern as getJsonConfig: the section name is passed through, or a fresh empty
        // object is returned.
        return delegate != null ? delegate.getJsonSection(sectionName) : new JSONObject();
    }

    @Override
    public LayoutsConfig.CardLayout getInlineLayout() {
        return delegate != null ? delegate.getInlineLayout() : LayoutsConfig.CardLayout.INTERSTITIAL;
    }

    @Override
    public String getAnalyticsKey() {
        return delegate != null ? delegate.getAnalyticsKey() : "";
    }

    @Override
    public String getSubHeading() {
        return delegate != null ? delegate.getSubHeading() : "";
    }

    @Override
    public JSONObject getJsonOverride(String overrideName) {
        // Same pattern again for overrides: the name passes through, or a fresh empty JSONObject
        // is returned.
        return delegate != null ? delegate.getJsonOverride(overrideName) : new JSONObject();
    }

    @Override
    public long getDelayMillis() {
        // Zero delay by default.
        return delegate != null ? delegate.getDelayMillis() : 0L;
    }

    @Override
    public int getMinDeviceCount() {
        // Falls back to a minimum of 2 devices.
        return delegate != null ? delegate.getMinDeviceCount() : 2;
    }

    @Override
    public String getMessage() {
        return delegate != null ? delegate.getMessage() : "";
    }

    @Override
    public String getColorScheme() {
        return delegate != null ? delegate.getColorScheme() : "";
    }

    @Override
    public String getIconUrl() {
        return delegate != null ? delegate.getIconUrl() : "";
    }

    @Override
    public boolean isAnimationEnabled() {
        return delegate != null && delegate.isAnimationEnabled();
    }

    @Override
    public String getBrandName() {
        return delegate != null ? delegate.getBrandName() : "";
    }

    @Override
    public String getFooterLabel() {
        return delegate != null ? delegate.getFooterLabel() : "";
    }

    @Override
    public boolean isDarkTheme() {
        return delegate != null && delegate.isDarkTheme();
    }

    @Override
    public boolean isPersistent() {
        return delegate != null && delegate.isPersistent();
    }

    @Override
    public String getPlayOnPhoneText() {
        // Default English text when unwrapped.
        return delegate != null ? delegate.getPlayOnPhoneText() : "Play On Phone";
    }

    @Override
    public boolean isCompact() {
        return delegate != null && delegate.isCompact();
    }

    @Override
    public CharSequence getCaption() {
        return delegate != null ? delegate.getCaption() : "";
    }

    @Override
    public boolean isTapToTv() {
        return delegate != null && delegate.isTapToTv();
    }

    @Override
    public String getPosterUrl() {
        return delegate != null ? delegate.getPosterUrl() : "";
    }

    @Override
    public boolean isRemoteControlAllowed() {
        // Uses the same inverted form as isFallbackAllowed, so remote control defaults to allowed
        // with no provider.
        return delegate == null || delegate.isRemoteControlAllowed();
    }

    @Override
    public int getRetryCount() {
        // Zero retries by default.
        return delegate != null ? delegate.getRetryCount() : 0;
    }

    @Override
    public boolean isClosable() {
        return delegate != null && delegate.isClosable();
    }

    @Override
    public String getTheme() {
        return delegate != null ? delegate.getTheme() : "";
    }

    @Override
    public String getFontFamily() {
        return delegate != null ? delegate.getFontFamily() : "";
    }

    @Override
    public String getTitleKey() {
        return delegate != null ? delegate.getTitleKey() : "";
    }

    @Override
    public String getEmptyListText() {
        return delegate != null ? delegate.getEmptyListText() : "";
    }

    @Override
    public boolean isShowHelpOnAvailableDevices() {
        return delegate != null && delegate.isShowHelpOnAvailableDevices();
    }

    @Override
    public boolean isLoggingEnabled() {
        return delegate != null && delegate.isLoggingEnabled();
    }

    @Override
    public String getErrorText() {
        return delegate != null ? delegate.getErrorText() : "";
    }

    @Override
    public String getCloseLabel() {
        return delegate != null ? delegate.getCloseLabel() : "";
    }

    @Override
    public String getVersion() {
        return delegate != null ? delegate.getVersion() : "";
    }

    @Override
    public boolean isFullscreen() {
        return delegate != null && delegate.isFullscreen();
    }

    @Override
    public String getName() {
        return delegate != null ? delegate.getName() : "";
    }

    @Override
    public boolean isMuted() {
        return delegate != null && delegate.isMuted();
    }

    @Override
    public boolean isTouchEnabled() {
        return delegate != null && delegate.isTouchEnabled();
    }

    @Override
    public String getSubtitleKey() {
        return delegate != null ? delegate.getSubtitleKey() : "";
    }

    @Override
    public String getDialogTitle() {
        return delegate != null ? delegate.getDialogTitle() : "";
    }

    @Override
    public String getNoticeText() {
        return delegate != null ? delegate.getNoticeText() : "";
    }

    @Override
    public String getDeviceCategory() {
        return delegate != null ? delegate.getDeviceCategory() : "";
    }

    @Override
    public String getTapToTvText() {
        // Default English text when unwrapped.
        return delegate != null ? delegate.getTapToTvText() : "Tap to TV";
    }

    @Override
    public int getListRefreshSeconds() {
        // Falls back to 30 seconds; getVisibleRowLimit uses the same number 30, but as a row
        // count.
        return delegate != null ? delegate.getListRefreshSeconds() : 30;
    }

    @Override
    public String getLanguage() {
        return delegate != null ? delegate.getLanguage() : "";
    }

    @Override
    public CharSequence getErrorMessage() {
        return delegate != null ? delegate.getErrorMessage() : "";
    }

    @Override
    public boolean isSkipEnabled() {
        return delegate != null && delegate.isSkipEnabled();
    }

    @Override
    public boolean isConnected() {
        return delegate != null && delegate.isConnected();
    }

    @Override
    public boolean isHapticEnabled() {
        return delegate != null && delegate.isHapticEnabled();
    }

    @Override
    public boolean isPhoneAllowed() {
        return delegate != null && delegate.isPhoneAllowed();
    }

    @Override
    public String getSecondaryText() {
        return delegate != null ? delegate.getSecondaryText() : "";
    }

    @Override
    public String getCardKey() {
        return delegate != null ? delegate.getCardKey() : "";
    }

    @Override
    public String getSourceName() {
        return delegate != null ? delegate.getSourceName() : "";
    }

    @Override
    public String getTitleText() {
        return delegate != null ? delegate.getTitleText() : "";
    }

    @Override
    public String getHintText() {
        return delegate != null ? delegate.getHintText() : "";
    }

    @Override
    public LayoutsConfig.ChromecastSyncType getChromecastSyncType2() {
        // Falls back to the HYBRID sync type.
        return delegate != null ? delegate.getChromecastSyncType2() : LayoutsConfig.ChromecastSyncType.HYBRID;
    }

    @Override
    public String getDismissLabel() {
        return delegate != null ? delegate.getDismissLabel() : "";
    }

    @Override
    public String getAppId() {
        return delegate != null ? delegate.getAppId() : "";
    }

    @Override
    public String getNoticeTitle() {
        return delegate != null ? delegate.getNoticeTitle() : "";
    }

    @Override
    public String getSenderId() {
        return delegate != null ? delegate.getSenderId() : "";
    }

    @Override
    public int getVisibleRowLimit() {
        // Falls back to 30 rows, a separate limit from the 4 returned by getCollapsedRowCount.
        return delegate != null ? delegate.getVisibleRowLimit() : 30;
    }
}
