/*
 * Supplies card and flow UI settings by laying values from a remotely loaded UIConfig over the
 * defaults that the ConfigDelegate parent returns. Each overriding getter first takes the parent's
 * value. It then asks loadUiConfig for the current UIConfig, and when that loads, it walks one
 * fixed path through the card or flow config tree, handing the parent value to getValueOrDefault
 * as its fallback. Layout getters instead read a raw type string and parse it with
 * CardLayout.ofType, keeping the parent layout when the string is absent or rejected. The
 * Chromecast sync type comes from the screen device config rather than the UI config.
 */
package tv.belsario.repackaged;

import org.json.JSONObject;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.config.api.ConfigDBException;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.ScreenDeviceConfig;
import tv.belsario.config.api.ui.UIConfig;
import tv.belsario.utils.Logger;

/***
 *
 * Class represents cloud UI configs
 *
 */
public class CloudUiConfigSource extends ConfigDelegate {

    /**
     * Log tag shared by the warnings and errors written here, so every config-lookup failure from
     * this class shows under one name.
     */
    private static final String TAG = "CloudUiConfigSource";
    /**
     * Source of both the UI config and the screen device config. No result is cached in this
     * class, so each getter call asks the manager again and sees whatever config it holds at that
     * moment.
     */
    private final ConfigManager configManager;


    /**
     * The text provider goes to the parent, which answers every getter whenever the cloud config
     * can't be read. The manager is only stored, so construction performs no config lookup and
     * cannot fail on an unready config.
     */
    public CloudUiConfigSource(CardTextProvider defaultTextProvider,
                               ConfigManager configManager) {
        super(defaultTextProvider);
        this.configManager = configManager;
    }

    // Returns null while the UI config is not ready yet
    private UIConfig loadUiConfig() {
        // Starts as null so that a caught ConfigDBException leaves the method returning null,
        // which every caller treats as "keep the parent value".
        UIConfig uiConfig = null;
        try {
            uiConfig = configManager.getUIConfig();
        } catch (ConfigDBException e) {
            // Only ConfigDBException is caught and logged as a warning; any other exception thrown
            // by getUIConfig propagates to the getter that called this.
            Logger.w(TAG, "UI Config not ready");
        }

        return uiConfig;
    }

    /**
     * The parent headline is computed first and is kept unless the UI config loads. If it loads,
     * the smart install card's title entry is asked via getValueOrDefault with that headline as
     * the default, and the result is cast to String, so a non-String value would throw
     * ClassCastException.
     */
    @Override
    public String getHeadline() {
        String headline = super.getHeadline();
        // Fetched after the parent value so the parent value is always on hand as the fallback,
        // whether or not the config is ready.
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            headline = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getTitle().getValueOrDefault(headline);
        }
        return headline;
    }

    /**
     * Resolved from the deep-link flow's showDeviceSelection entry. The boxed Boolean result is
     * unboxed into the primitive, so the entry must yield a Boolean for the cast to succeed.
     */
    @Override
    public boolean isHeadlineHidden() {
        boolean hidden = super.isHeadlineHidden();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            hidden = (Boolean) uiConfig.getUIFlowConfig().getDeepLinkFlowConfig().showDeviceSelection().getValueOrDefault(hidden);
        }
        return hidden;
    }

    /**
     * Read from the device status card's pairing text, with the parent's subtitle passed in as the
     * fallback value.
     */
    @Override
    public String getSubtitle2() {
        String subtitle2 = super.getSubtitle2();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subtitle2 = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getPairingText().getValueOrDefault(subtitle2);
        }
        return subtitle2;
    }

    /**
     * Comes from the automatic device selection flow's minimum wait time since discovery started.
     * The parent int is autoboxed to Integer as the default and the result is unboxed back, so the
     * entry must hold an Integer, not a Long.
     */
    @Override
    public int getCollapsedRowCount() {
        int collapsed = super.getCollapsedRowCount();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            collapsed = (Integer) uiConfig.getUIFlowConfig().getAutomaticDeviceSelectionFlowConfig().getMinimumWaitTimeInSecondsSinceDiscoveryStarted().getValueOrDefault(collapsed);
        }
        return collapsed;
    }

    /**
     * Layout getters differ from the text getters: they call getValue with no default, so an
     * absent entry shows up as null. Traces: config not ready leaves cardLayout null and super's
     * layout is returned; a string that ofType rejects with IllegalArgumentException logs a
     * warning and super's layout is returned; an accepted string replaces it. The source here is
     * the smart play card's layout type.
     */
    @Override
    public LayoutsConfig.CardLayout getInterstitialLayout() {
        // Held apart from layout so that "no cloud value" (null) can be told apart from a parsed
        // layout before ofType is tried.
        String cardLayout = null;
        LayoutsConfig.CardLayout layout = super.getInterstitialLayout();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardLayout = (String) uiConfig.getUICardConfig().getSmartPlayCardConfig().getLayoutType().getValue();
        }
        // Null both when the config failed to load and when the entry has no value; in either case
        // ofType is never called.
        if (cardLayout != null) {
            try {
                layout = LayoutsConfig.CardLayout.ofType(cardLayout);
            } catch (IllegalArgumentException e) {
                //Keep the default layout if the cloud value is not a known layout type
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return layout;
    }

    /**
     * Follows the cast bar flow's not-connected-state visibility flag whenever the UI config is
     * available.
     */
    @Override
    public boolean isAutoDismiss() {
        boolean autoDismiss = super.isAutoDismiss();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            autoDismiss = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getNotConnectedStateVisibility().getValueOrDefault(autoDismiss);
        }
        return autoDismiss;
    }

    /**
     * Same parse-or-keep path as getInterstitialLayout, but the type string is the smart install
     * card's layout type.
     */
    @Override
    public LayoutsConfig.CardLayout getOverlayLayout() {
        String cardLayout = null;
        LayoutsConfig.CardLayout layout = super.getOverlayLayout();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardLayout = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getLayoutType().getValue();
        }
        // Skips parsing when nothing came from the config, so super's overlay layout is returned
        // unchanged.
        if (cardLayout != null) {
            try {
                layout = LayoutsConfig.CardLayout.ofType(cardLayout);
            } catch (IllegalArgumentException e) {
                //Keep the default layout if the cloud value is not a known layout type
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return layout;
    }

    /**
     * Uses the smart install card's confirm action label, from the same card that feeds
     * getHeadline and getOverlayLayout.
     */
    @Override
    public String getButtonText() {
        String buttonText = super.getButtonText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            buttonText = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getConfirmActionLabel().getValueOrDefault(buttonText);
        }
        return buttonText;
    }

    /**
     * Driven by the mini cast controller flow's enableMiniDeviceSelection flag, with the parent
     * value as the default.
     */
    @Override
    public boolean isHelpEnabled() {
        boolean helpEnabled = super.isHelpEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            helpEnabled = (Boolean) uiConfig.getUIFlowConfig().getMiniCastControllerFlowConfig().enableMiniDeviceSelection().getValueOrDefault(helpEnabled);
        }
        return helpEnabled;
    }

    /**
     * Driven by the smart play flow's persistSmartPlayCountAcrossSessions flag; the result must be
     * a Boolean for the cast.
     */
    @Override
    public boolean isShowPhoneOption() {
        boolean showPhoneOption = super.isShowPhoneOption();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showPhoneOption = (Boolean) uiConfig.getUIFlowConfig().getSmartPlayFlowConfig().persistSmartPlayCountAcrossSessions().getValueOrDefault(showPhoneOption);
        }
        return showPhoneOption;
    }

    /**
     * Reads from the card tree rather than the flow tree: the cast bar card's
     * disablePlayPauseButtonForLiveContent flag.
     */
    @Override
    public boolean isDiscoveryEnabled() {
        boolean discoveryEnabled = super.isDiscoveryEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            discoveryEnabled = (Boolean) uiConfig.getUICardConfig().getCastBarCardConfig().disablePlayPauseButtonForLiveContent().getValueOrDefault(discoveryEnabled);
        }
        return discoveryEnabled;
    }

    /**
     * Taken from the cast icon card's no-devices subtitle, falling back to the parent's value.
     */
    @Override
    public String getNoDevicesTitle2() {
        String subtitle2 = super.getNoDevicesTitle2();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subtitle2 = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getNoDevicesSubTitle().getValueOrDefault(subtitle2);
        }
        return subtitle2;
    }

    /**
     * Walks two levels below the smart help flow, through its reset config to the forceSubflow
     * entry; the value must be a String.
     */
    @Override
    public String getNoDevicesSubtitle() {
        String noDevicesSubtitle = super.getNoDevicesSubtitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            noDevicesSubtitle = (String) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getResetConfig().getForceSubflow().getValueOrDefault(noDevicesSubtitle);
        }
        return noDevicesSubtitle;
    }

    /**
     * Taken from the finding card's multiple-device text, with the parent message as default.
     */
    @Override
    public String getFindingDevicesMessage() {
        String findingDevicesMessage = super.getFindingDevicesMessage();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            findingDevicesMessage = (String) uiConfig.getUICardConfig().getFindingCardConfig().getMultipleDevice().getValueOrDefault(findingDevicesMessage);
        }
        return findingDevicesMessage;
    }

    /**
     * Uses the smart play card's notification subtitle; the parent's prompt text is the fallback.
     */
    @Override
    public String getCastPromptText() {
        String notificationSubTitle = super.getCastPromptText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notificationSubTitle = (String) uiConfig.getUICardConfig().getSmartPlayCardConfig().getNotificationSubTitle().getValueOrDefault(notificationSubTitle);
        }
        return notificationSubTitle;
    }

    /**
     * Uses the cast bar card's play action button type for live content, read as a String.
     */
    @Override
    public String getCastButtonLabel() {
        String playActionButtonType = super.getCastButtonLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            playActionButtonType = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getPlayActionButtonTypeForLiveContent().getValueOrDefault(playActionButtonType);
        }
        return playActionButtonType;
    }

    /**
     * Uses the app install card's prompt title, keeping the parent hint when the config is not
     * ready.
     */
    @Override
    public String getPlaybackHint() {
        String promptTitle = super.getPlaybackHint();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            promptTitle = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getPromptTitle().getValueOrDefault(promptTitle);
        }
        return promptTitle;
    }

    /**
     * Follows the cast icon flow's shouldShowOnNoAvailableDevices flag.
     */
    @Override
    public boolean isAnimated() {
        boolean shouldShowOnNoAvailableDevices = super.isAnimated();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            shouldShowOnNoAvailableDevices = (Boolean) uiConfig.getUIFlowConfig().getCastIconFlowConfig().shouldShowOnNoAvailableDevices().getValueOrDefault(shouldShowOnNoAvailableDevices);
        }
        return shouldShowOnNoAvailableDevices;
    }

    /**
     * Uses the cast bar card's not-connected multiple-device title.
     */
    @Override
    public String getDeviceListTitle() {
        String multipleDeviceSubTitle = super.getDeviceListTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            multipleDeviceSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNotConnectedMultipleDeviceTitle().getValueOrDefault(multipleDeviceSubTitle);
        }
        return multipleDeviceSubTitle;
    }

    /**
     * Uses the app install card's prompt subtitle, with the parent URL value as fallback.
     */
    @Override
    public String getHelpUrl() {
        String helpUrl = super.getHelpUrl();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            helpUrl = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getPromptSubtitle().getValueOrDefault(helpUrl);
        }
        return helpUrl;
    }

    /**
     * Follows the cast icon flow's shouldShowHelp flag; isShowHelpOnAvailableDevices reads a
     * sibling entry on the same flow.
     */
    @Override
    public boolean isShowHelp() {
        boolean helpOnShowDeviceView = super.isShowHelp();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            helpOnShowDeviceView = (Boolean) uiConfig.getUIFlowConfig().getCastIconFlowConfig().shouldShowHelp().getValueOrDefault(helpOnShowDeviceView);
        }
        return helpOnShowDeviceView;
    }

    /**
     * Uses the finding card's device subtitle entry.
     */
    @Override
    public String getSearchingMessage() {
        String cardFindingDeviceSubtitle = super.getSearchingMessage();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardFindingDeviceSubtitle = (String) uiConfig.getUICardConfig().getFindingCardConfig().getCardFindingDeviceSubtitle().getValueOrDefault(cardFindingDeviceSubtitle);
        }
        return cardFindingDeviceSubtitle;
    }

    /**
     * Uses the cast introduction card's title. That card also feeds getDefaultLayout,
     * getFooterText and getTapHint.
     */
    @Override
    public String getSearchSubtitle() {
        String castInstructionText = super.getSearchSubtitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            castInstructionText = (String) uiConfig.getUICardConfig().getCastIntroductionCardConfig().getTitle().getValueOrDefault(castInstructionText);
        }
        return castInstructionText;
    }

    /**
     * Same parse-or-keep path as the other layout getters, here on the cast introduction card's
     * layout type. Example: when getUIConfig throws ConfigDBException, layoutType stays null,
     * ofType is skipped and super's default layout is returned; a rejected type string logs a
     * warning and gives the same result.
     */
    @Override
    public LayoutsConfig.CardLayout getDefaultLayout() {
        String layoutType = null;
        LayoutsConfig.CardLayout cardLayout = super.getDefaultLayout();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            layoutType = (String) uiConfig.getUICardConfig().getCastIntroductionCardConfig().getLayoutType().getValue();
        }
        // Parsing happens outside the uiConfig check so that one guard covers both the not-ready
        // case and the empty-entry case.
        if (layoutType != null) {
            try {
                cardLayout = LayoutsConfig.CardLayout.ofType(layoutType);
            } catch (IllegalArgumentException e) {
                //Keep the default layout if the cloud value is not a known layout type
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return cardLayout;
    }

    /**
     * Follows the smart install flow's showAllUninstalled flag.
     */
    @Override
    public boolean isFallbackAllowed() {
        boolean fallBackAllowed = super.isFallbackAllowed();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            fallBackAllowed = (Boolean) uiConfig.getUIFlowConfig().getSmartInstallFlowConfig().showAllUninstalled().getValueOrDefault(fallBackAllowed);
        }
        return fallBackAllowed;
    }

    /**
     * Uses the app install card's install-not-started text as the format string, with the parent's
     * value as default.
     */
    @Override
    public String getDeviceNameFormat() {
        String installNotStartedText = super.getDeviceNameFormat();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            installNotStartedText = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getInstallNotStartedText().getValueOrDefault(installNotStartedText);
        }
        return installNotStartedText;
    }

    /**
     * Uses the device status card's connected text.
     */
    @Override
    public String getCancelLabel() {
        String connectedText = super.getCancelLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectedText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getConnectedText().getValueOrDefault(connectedText);
        }
        return connectedText;
    }

    /**
     * Uses the cast bar card's connected subtitle.
     */
    @Override
    public String getConfirmLabel() {
        String connectedSubTitle = super.getConfirmLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectedSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getConnectedSubTitle().getValueOrDefault(connectedSubTitle);
        }
        return connectedSubTitle;
    }

    /**
     * Follows the mini cast controller flow's enableMiniPlayer flag, the same flow that drives
     * isHelpEnabled.
     */
    @Override
    public boolean isPhoneOnly() {
        boolean enableMiniPlayer = super.isPhoneOnly();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            enableMiniPlayer = (Boolean) uiConfig.getUIFlowConfig().getMiniCastControllerFlowConfig().enableMiniPlayer().getValueOrDefault(enableMiniPlayer);
        }
        return enableMiniPlayer;
    }

    /**
     * Uses the device status card's disconnect button text.
     */
    @Override
    public String getPairingCode() {
        String disconnectButtonText = super.getPairingCode();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            disconnectButtonText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getDisconnectButtonText().getValueOrDefault(disconnectButtonText);
        }
        return disconnectButtonText;
    }

    /**
     * Follows the smart play flow's repeatUntilUserSelectsDevice flag.
     */
    @Override
    public boolean isPairingRequired() {
        boolean pairingRequired = super.isPairingRequired();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            pairingRequired = (Boolean) uiConfig.getUIFlowConfig().getSmartPlayFlowConfig().repeatUntilUserSelectsDevice().getValueOrDefault(pairingRequired);
        }
        return pairingRequired;
    }

    /**
     * Uses the device status card's cancel button text.
     */
    @Override
    public String getIconName() {
        String cancelButtonText = super.getIconName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cancelButtonText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getCancelButtonText().getValueOrDefault(cancelButtonText);
        }
        return cancelButtonText;
    }

    /**
     * Precondition: whenever the UI config loads, the parent must return a non-null CharSequence,
     * because toString is called on it to build the default. The default passed on is that String
     * form. The result is cast back to CharSequence, so any CharSequence the entry yields, or the
     * String default, is returned.
     */
    @Override
    public CharSequence getFooterText() {
        CharSequence castInstructionSubTitle = super.getFooterText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            castInstructionSubTitle = (CharSequence) uiConfig.getUICardConfig().getCastIntroductionCardConfig().getSubtitle().getValueOrDefault(castInstructionSubTitle.toString());
        }
        return castInstructionSubTitle;
    }

    /**
     * Uses the cast icon card's help title.
     */
    @Override
    public String getRetryLabel() {
        String cardTitle = super.getRetryLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardTitle = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getHelpTitle().getValueOrDefault(cardTitle);
        }
        return cardTitle;
    }

    /**
     * Uses the app install card's failure subtitle, with the parent's id value as fallback.
     */
    @Override
    public String getSelectedDeviceId() {
        String selectedDeviceId = super.getSelectedDeviceId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            selectedDeviceId = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getFailureSubTitle().getValueOrDefault(selectedDeviceId);
        }
        return selectedDeviceId;
    }

    /**
     * Uses the cast bar card's not-connected multiple-device subtitle.
     */
    @Override
    public String getSelectedDeviceName() {
        String notConnectedMultipleDeviceSubTitle = super.getSelectedDeviceName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notConnectedMultipleDeviceSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNotConnectedMultipleDeviceSubTitle().getValueOrDefault(notConnectedMultipleDeviceSubTitle);
        }
        return notConnectedMultipleDeviceSubTitle;
    }

    /**
     * Uses the cast bar card's no-device-available title.
     */
    @Override
    public String getNoDeviceAvailableTitle() {
        String noDeviceAvailableTitle = super.getNoDeviceAvailableTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            noDeviceAvailableTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNoDeviceAvailableTitle().getValueOrDefault(noDeviceAvailableTitle);
        }
        return noDeviceAvailableTitle;
    }

    /**
     * Follows the smart notification flow's showDeviceSelection flag. The entry has the same name
     * as the one isHeadlineHidden reads, but comes from a different flow object.
     */
    @Override
    public boolean isEnabled() {
        boolean enable = super.isEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            enable = (Boolean) uiConfig.getUIFlowConfig().getSmartNotificationFlowConfig().showDeviceSelection().getValueOrDefault(enable);
        }
        return enable;
    }

    /**
     * Uses the cast bar card's not-connected single-device subtitle.
     */
    @Override
    public String getStatusText() {
        String notConnectedSingleDeviceSubTitle = super.getStatusText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notConnectedSingleDeviceSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNotConnectedSingleDeviceSubTitle().getValueOrDefault(notConnectedSingleDeviceSubTitle);
        }
        return notConnectedSingleDeviceSubTitle;
    }

    /**
     * Uses the cast introduction card's confirm action label.
     */
    @Override
    public String getTapHint() {
        String confirmActionLabel = super.getTapHint();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            confirmActionLabel = (String) uiConfig.getUICardConfig().getCastIntroductionCardConfig().getConfirmActionLabel().getValueOrDefault(confirmActionLabel);
        }
        return confirmActionLabel;
    }

    /**
     * Uses the cast bar card's no-device-available subtitle.
     */
    @Override
    public String getCardId() {
        String noDeviceAvailableSubTitle = super.getCardId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            noDeviceAvailableSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNoDeviceAvailableSubTitle().getValueOrDefault(noDeviceAvailableSubTitle);
        }
        return noDeviceAvailableSubTitle;
    }

    /**
     * Reads the smart help reset config's start time. The parent long is boxed to Long as the
     * default, and the entry must hold a Long; an Integer value would fail the cast.
     */
    @Override
    public long getTimeoutMillis() {
        long timeoutMillis = super.getTimeoutMillis();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            timeoutMillis = (Long) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getResetConfig().getStartTime().getValueOrDefault(timeoutMillis);
        }
        return timeoutMillis;
    }

    /**
     * Uses the app install card's layout entry as a raw String; unlike the CardLayout getters,
     * nothing here parses or checks it.
     */
    @Override
    public String getInterstitialTemplateId() {
        String cardAppInstallLayout = super.getInterstitialTemplateId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardAppInstallLayout = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getCardAppInstallLayout().getValueOrDefault(cardAppInstallLayout);
        }
        return cardAppInstallLayout;
    }

    /**
     * Uses the device status card's connecting text.
     */
    @Override
    public String getLayoutMode() {
        String connectingText = super.getLayoutMode();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectingText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getConnectingText().getValueOrDefault(connectingText);
        }
        return connectingText;
    }

    /**
     * Returns the pairing card's layout type as an unparsed String through getValueOrDefault, so
     * an unknown type string is passed through unchecked, unlike getDefaultLayout.
     */
    @Override
    public String getDefaultInterstitialId() {
        String layoutType = super.getDefaultInterstitialId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            layoutType = (String) uiConfig.getUICardConfig().getPairingCardConfig().getLayoutType().getValueOrDefault(layoutType);
        }
        return layoutType;
    }

    /**
     * Returns the player card's layout entry as a raw String, with the parent value as fallback.
     */
    @Override
    public String getDeviceSearchingText() {
        String cardPlayerLayout = super.getDeviceSearchingText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardPlayerLayout = (String) uiConfig.getUICardConfig().getPlayerCardConfig().getCardPlayerLayout().getValueOrDefault(cardPlayerLayout);
        }
        return cardPlayerLayout;
    }

    /**
     * Uses the finding card's single-device text.
     */
    @Override
    public String getDeviceListHeader() {
        String singleDeviceTitle = super.getDeviceListHeader();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            singleDeviceTitle = (String) uiConfig.getUICardConfig().getFindingCardConfig().getSingleDevice().getValueOrDefault(singleDeviceTitle);
        }
        return singleDeviceTitle;
    }

    /**
     * Uses the app install card's waiting title.
     */
    @Override
    public String getLocale() {
        String waitingTitle = super.getLocale();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            waitingTitle = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getWaitingTitle().getValueOrDefault(waitingTitle);
        }
        return waitingTitle;
    }

    /**
     * Uses the device status card's installing text.
     */
    @Override
    public String getScreenName() {
        String installingText = super.getScreenName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            installingText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getInstallingText().getValueOrDefault(installingText);
        }
        return installingText;
    }

    /**
     * Uses the cast bar card's connecting title.
     */
    @Override
    public String getSessionId() {
        String connectingTitle = super.getSessionId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectingTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getConnectingTitle().getValueOrDefault(connectingTitle);
        }
        return connectingTitle;
    }

    /**
     * Uses the manual app install card's title; getHintText reads the same card's confirm label.
     */
    @Override
    public String getManualAppInstallTitle() {
        String title = super.getManualAppInstallTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            title = (String) uiConfig.getUICardConfig().getManualAppInstallCardConfig().getTitle().getValueOrDefault(title);
        }
        return title;
    }


    /**
     * Uses the device status card's powering-on text.
     */
    @Override
    public String getTitle2() {
        String poweringOnText = super.getTitle2();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            poweringOnText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getPoweringOnText().getValueOrDefault(poweringOnText);
        }
        return poweringOnText;
    }

    /**
     * The key goes both to the parent and to the guided app install card's getRemoteImageUrl, so
     * each key resolves its own entry, with the parent's answer for that same key as the fallback.
     */
    @Override
    public String getLocalizedString(String key) {
        String remoteImageUrl = super.getLocalizedString(key);
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            remoteImageUrl = (String) uiConfig.getUICardConfig().getGuidedAppInstallCardConfig().getRemoteImageUrl(key).getValueOrDefault(remoteImageUrl);
        }
        return remoteImageUrl;
    }

    /**
     * Same parse-or-keep path as the other layout getters, reading the finding card's layout type;
     * a rejected string keeps super's compact layout.
     */
    @Override
    public LayoutsConfig.CardLayout getCompactLayout() {
        String layoutType = null;
        LayoutsConfig.CardLayout cardLayout = super.getCompactLayout();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            layoutType = (String) uiConfig.getUICardConfig().getFindingCardConfig().getLayoutType().getValue();
        }
        if (layoutType != null) {
            try {
                cardLayout = LayoutsConfig.CardLayout.ofType(layoutType);
            } catch (IllegalArgumentException e) {
                //Keep the default layout if the cloud value is not a known layout type
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return cardLayout;
    }

    /**
     * Uses the smart play card's notification title.
     */
    @Override
    public String getSelectDevicePrompt() {
        String notificationTitle = super.getSelectDevicePrompt();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notificationTitle = (String) uiConfig.getUICardConfig().getSmartPlayCardConfig().getNotificationTitle().getValueOrDefault(notificationTitle);
        }
        return notificationTitle;
    }

    /**
     * The key selects the guided app install card's instructions entry, and the parent's
     * JSONObject for that key is the default; the entry must yield a JSONObject for the cast.
     */
    @Override
    public JSONObject getJsonConfig(String key) {
        JSONObject guidedAppInstallCardConfig = super.getJsonConfig(key);
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            guidedAppInstallCardConfig = (JSONObject) uiConfig.getUICardConfig().getGuidedAppInstallCardConfig().getInstructions(key).getValueOrDefault(guidedAppInstallCardConfig);
        }
        return guidedAppInstallCardConfig;
    }

    /**
     * Follows the cast bar flow's no-device-available state visibility.
     */
    @Override
    public boolean isVisible() {
        boolean noDeviceAvailableStateVisibility = super.isVisible();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            noDeviceAvailableStateVisibility = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getNoDeviceAvailableStateVisibility().getValueOrDefault(noDeviceAvailableStateVisibility);
        }
        return noDeviceAvailableStateVisibility;
    }

    /**
     * Follows the help flow's showFirstTimeOnCastIcon flag.
     */
    @Override
    public boolean isCastEnabled() {
        boolean showFirstTimeOnCastIcon = super.isCastEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showFirstTimeOnCastIcon = (Boolean) uiConfig.getUIFlowConfig().getHelpFlowConfig().showFirstTimeOnCastIcon().getValueOrDefault(showFirstTimeOnCastIcon);
        }
        return showFirstTimeOnCastIcon;
    }

    /**
     * Follows the cast bar flow's show-only-non-Chromecast-devices flag.
     */
    @Override
    public boolean isAutoSelectEnabled() {
        boolean showOnlyNonChromecastDevices = super.isAutoSelectEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showOnlyNonChromecastDevices = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getShowOnlyNonChromeCastDevices().getValueOrDefault(showOnlyNonChromecastDevices);
        }
        return showOnlyNonChromecastDevices;
    }

    /**
     * As with getFooterText, the parent value must be non-null when the config loads, since
     * toString builds the default; the source is the smart install card's multi-device subtitle.
     */
    @Override
    public CharSequence getDescription() {
        CharSequence multiDeviceSubtitle = super.getDescription();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            multiDeviceSubtitle = (CharSequence) uiConfig.getUICardConfig().getSmartInstallCardConfig().getMultiDeviceSubtitle().getValueOrDefault(multiDeviceSubtitle.toString());
        }
        return multiDeviceSubtitle;
    }

    /**
     * The key is passed to the parent; the cloud value is the smart install flow's guided entry,
     * cast to JSONObject.
     */
    @Override
    public JSONObject getJsonSection(String key) {
        JSONObject guided = super.getJsonSection(key);
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            guided = (JSONObject) uiConfig.getUIFlowConfig().getSmartInstallFlowConfig().getGuided().getValueOrDefault(guided);
        }
        return guided;
    }

    /**
     * Same parse-or-keep path as the other layout getters, using the cast icon card's layout type.
     */
    @Override
    public LayoutsConfig.CardLayout getInlineLayout() {
        String layoutType = null;
        LayoutsConfig.CardLayout cardLayout = super.getInlineLayout();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            layoutType = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getLayoutType().getValue();
        }
        if (layoutType != null) {
            try {
                cardLayout = LayoutsConfig.CardLayout.ofType(layoutType);
            } catch (IllegalArgumentException e) {
                //Keep the default layout if the cloud value is not a known layout type
                Logger.w(TAG, e.getLocalizedMessage());
            }
        }
        return cardLayout;
    }

    /**
     * Uses the cast bar card's connected title.
     */
    @Override
    public String getAnalyticsKey() {
        String connectedTitle = super.getAnalyticsKey();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectedTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getConnectedTitle().getValueOrDefault(connectedTitle);
        }
        return connectedTitle;
    }

    /**
     * Uses the device status card's not-connected text.
     */
    @Override
    public String getSubHeading() {
        String notConnectedText = super.getSubHeading();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notConnectedText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getNotConnectedText().getValueOrDefault(notConnectedText);
        }
        return notConnectedText;
    }

    /**
     * The cloud value is the guided app install flow's guidedAppInstall entry, which must be a
     * JSONObject.
     */
    @Override
    public JSONObject getJsonOverride(String key) {
        JSONObject guidedAppInstall = super.getJsonOverride(key);
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            guidedAppInstall = (JSONObject) uiConfig.getUIFlowConfig().getGuidedAppInstallFlowConfig().getGuidedAppInstall().getValueOrDefault(guidedAppInstall);
        }
        return guidedAppInstall;
    }

    /**
     * Reads the end time from the same smart help reset config whose start time feeds
     * getTimeoutMillis; the Long boxing and cast rules are the same.
     */
    @Override
    public long getDelayMillis() {
        long endTime = super.getDelayMillis();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            endTime = (Long) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getResetConfig().getEndTime().getValueOrDefault(endTime);
        }
        return endTime;
    }

    /**
     * Reads the smart help flow's minimum gap in hours; the parent int is boxed as the default,
     * and the entry must hold an Integer.
     */
    @Override
    public int getMinDeviceCount() {
        int subHeadingMinimumCount = super.getMinDeviceCount();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subHeadingMinimumCount = (Integer) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getMinimumGapInHours().getValueOrDefault(subHeadingMinimumCount);
        }
        return subHeadingMinimumCount;
    }

    /**
     * Uses the cast bar card's playing subtitle.
     */
    @Override
    public String getMessage() {
        String playingSubTitle = super.getMessage();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            playingSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getPlayingSubTitle().getValueOrDefault(playingSubTitle);
        }
        return playingSubTitle;
    }

    /**
     * Uses the device status card's launching text.
     */
    @Override
    public String getColorScheme() {
        String launchingText = super.getColorScheme();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            launchingText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getLaunchingText().getValueOrDefault(launchingText);
        }
        return launchingText;
    }

    /**
     * Uses the cast icon card's help URL; getHelpUrl draws on a different card.
     */
    @Override
    public String getIconUrl() {
        String helpUrl = super.getIconUrl();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            helpUrl = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getHelpURL().getValueOrDefault(helpUrl);
        }
        return helpUrl;
    }

    /**
     * Follows the smart play flow's enable flag.
     */
    @Override
    public boolean isAnimationEnabled() {
        boolean enable = super.isAnimationEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            enable = (Boolean) uiConfig.getUIFlowConfig().getSmartPlayFlowConfig().enable().getValueOrDefault(enable);
        }
        return enable;
    }

    /**
     * Uses the smart play card's subtitle.
     */
    @Override
    public String getBrandName() {
        String subTitle = super.getBrandName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subTitle = (String) uiConfig.getUICardConfig().getSmartPlayCardConfig().getSubTitle().getValueOrDefault(subTitle);
        }
        return subTitle;
    }

    /**
     * Uses the app install card's failure confirm action label.
     */
    @Override
    public String getFooterLabel() {
        String failureConfirmActionLabel = super.getFooterLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            failureConfirmActionLabel = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getFailureConfirmActionLabel().getValueOrDefault(failureConfirmActionLabel);
        }
        return failureConfirmActionLabel;
    }

    /**
     * Follows the cast bar flow's playing state visibility.
     */
    @Override
    public boolean isDarkTheme() {
        boolean playingStateVisibility = super.isDarkTheme();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            playingStateVisibility = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getPlayingStateVisibility().getValueOrDefault(playingStateVisibility);
        }
        return playingStateVisibility;
    }

    /**
     * Follows the smart help flow's resetSmartPlay flag.
     */
    @Override
    public boolean isPersistent() {
        boolean resetSmartPlay = super.isPersistent();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            resetSmartPlay = (Boolean) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getResetSmartPlay().getValueOrDefault(resetSmartPlay);
        }
        return resetSmartPlay;
    }

    /**
     * Uses the finding card's confirm action label.
     */
    @Override
    public String getPlayOnPhoneText() {
        String cardFindingDeviceConfirmActionLabel = super.getPlayOnPhoneText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardFindingDeviceConfirmActionLabel = (String) uiConfig.getUICardConfig().getFindingCardConfig().getCardFindingDeviceConfirmActionLabel().getValueOrDefault(cardFindingDeviceConfirmActionLabel);
        }
        return cardFindingDeviceConfirmActionLabel;
    }

    /**
     * Follows the smart install flow's enable flag.
     */
    @Override
    public boolean isCompact() {
        boolean smartInstallFlowConfigEnable = super.isCompact();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            smartInstallFlowConfigEnable = (Boolean) uiConfig.getUIFlowConfig().getSmartInstallFlowConfig().enable().getValueOrDefault(smartInstallFlowConfigEnable);
        }
        return smartInstallFlowConfigEnable;
    }

    /**
     * Uses the smart install card's subtitle; the parent's caption must be non-null when the
     * config loads, because toString is called on it.
     */
    @Override
    public CharSequence getCaption() {
        CharSequence subtitle = super.getCaption();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subtitle = (CharSequence) uiConfig.getUICardConfig().getSmartInstallCardConfig().getSubtitle().getValueOrDefault(subtitle.toString());
        }
        return subtitle;
    }

    /**
     * Follows the cast introduction flow's enable flag.
     */
    @Override
    public boolean isTapToTv() {
        boolean smartPlayFlowConfigEnable = super.isTapToTv();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            smartPlayFlowConfigEnable = (Boolean) uiConfig.getUIFlowConfig().getCastIntroductionFlowConfig().enable().getValueOrDefault(smartPlayFlowConfigEnable);
        }
        return smartPlayFlowConfigEnable;
    }

    /**
     * Uses the app install card's launch-app-store title.
     */
    @Override
    public String getPosterUrl() {
        String tempUrl = super.getPosterUrl();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            tempUrl = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getLaunchAppStoreTitle().getValueOrDefault(tempUrl);
        }
        return tempUrl;
    }

    /**
     * Follows the smart install flow's include-unpaired-devices flag.
     */
    @Override
    public boolean isRemoteControlAllowed() {
        boolean includeUnpairedDevices = super.isRemoteControlAllowed();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            includeUnpairedDevices = (Boolean) uiConfig.getUIFlowConfig().getSmartInstallFlowConfig().getIncludeUnpairedDevices().getValueOrDefault(includeUnpairedDevices);
        }
        return includeUnpairedDevices;
    }

    /**
     * Reads the smart play flow's card frequency as an Integer, with the parent int as default.
     */
    @Override
    public int getRetryCount() {
        int smartPlayCardFrequency = super.getRetryCount();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            smartPlayCardFrequency = (Integer) uiConfig.getUIFlowConfig().getSmartPlayFlowConfig().getSmartPlayCardFrequency().getValueOrDefault(smartPlayCardFrequency);
        }
        return smartPlayCardFrequency;
    }

    /**
     * Uses the mini cast controller card's showProgressBarAtTop flag; isMuted reads the same-named
     * flag on the cast bar card.
     */
    @Override
    public boolean isClosable() {
        boolean showProgressBarAtTop = super.isClosable();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showProgressBarAtTop = (Boolean) uiConfig.getUICardConfig().getMiniCastControllerCardConfig().showProgressBarAtTop().getValueOrDefault(showProgressBarAtTop);
        }
        return showProgressBarAtTop;
    }

    /**
     * Uses the app install card's confirmation keypad title.
     */
    @Override
    public String getTheme() {
        String confirmationKeypadTitle = super.getTheme();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            confirmationKeypadTitle = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getConfirmationKeypadTitle().getValueOrDefault(confirmationKeypadTitle);
        }
        return confirmationKeypadTitle;
    }

    /**
     * Uses the smart install card's guided confirm action label.
     */
    @Override
    public String getFontFamily() {
        String subTitle = super.getFontFamily();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subTitle = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getGuidedConfirmActionLabel().getValueOrDefault(subTitle);
        }
        return subTitle;
    }

    /**
     * Uses the app install card's failure title.
     */
    @Override
    public String getTitleKey() {
        String titleKey = super.getTitleKey();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            titleKey = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getFailureTitle().getValueOrDefault(titleKey);
        }
        return titleKey;
    }

    /**
     * Uses the cast icon card's title.
     */
    @Override
    public String getEmptyListText() {
        String title = super.getEmptyListText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            title = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getTitle().getValueOrDefault(title);
        }
        return title;
    }

    /**
     * Follows the cast icon flow's shouldShowHelpOnAvailableDevices flag.
     */
    @Override
    public boolean isShowHelpOnAvailableDevices() {
        boolean shouldShowHelpOnAvailableDevices = super.isShowHelpOnAvailableDevices();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            shouldShowHelpOnAvailableDevices = (Boolean) uiConfig.getUIFlowConfig().getCastIconFlowConfig().shouldShowHelpOnAvailableDevices().getValueOrDefault(shouldShowHelpOnAvailableDevices);
        }
        return shouldShowHelpOnAvailableDevices;
    }

    /**
     * Follows the switch video flow's showOnSmartPlay flag.
     */
    @Override
    public boolean isLoggingEnabled() {
        boolean showOnSmartPlay = super.isLoggingEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showOnSmartPlay = (Boolean) uiConfig.getUIFlowConfig().getSwitchVideoFlowConfig().showOnSmartPlay().getValueOrDefault(showOnSmartPlay);
        }
        return showOnSmartPlay;
    }

    /**
     * Uses the device status card's selected text.
     */
    @Override
    public String getErrorText() {
        String selectedText = super.getErrorText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            selectedText = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getSelectedText().getValueOrDefault(selectedText);
        }
        return selectedText;
    }

    /**
     * Uses the app install card's success title.
     */
    @Override
    public String getCloseLabel() {
        String successTitle = super.getCloseLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            successTitle = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getSuccessTitle().getValueOrDefault(successTitle);
        }
        return successTitle;
    }

    /**
     * Uses the smart install card's guided title.
     */
    @Override
    public String getVersion() {
        String guidedTitle = super.getVersion();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            guidedTitle = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getGuidedTitle().getValueOrDefault(guidedTitle);
        }
        return guidedTitle;
    }

    /**
     * Follows the cast bar flow's connected state visibility.
     */
    @Override
    public boolean isFullscreen() {
        boolean connectedStateVisibility = super.isFullscreen();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectedStateVisibility = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getConnectedStateVisibility().getValueOrDefault(connectedStateVisibility);
        }
        return connectedStateVisibility;
    }

    /**
     * Uses the cast icon card's no-devices title.
     */
    @Override
    public String getName() {
        String noDevicesTitle = super.getName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            noDevicesTitle = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getNoDevicesTitle().getValueOrDefault(noDevicesTitle);
        }
        return noDevicesTitle;
    }

    /**
     * Uses the cast bar card's showProgressBarAtTop flag.
     */
    @Override
    public boolean isMuted() {
        boolean showProgressBarAtTop = super.isMuted();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            showProgressBarAtTop = (Boolean) uiConfig.getUICardConfig().getCastBarCardConfig().showProgressBarAtTop().getValueOrDefault(showProgressBarAtTop);
        }
        return showProgressBarAtTop;
    }

    /**
     * Follows the smart play flow's invokePlayOnLocalDevice flag.
     */
    @Override
    public boolean isTouchEnabled() {
        boolean invokePlayOnLocalDevice = super.isTouchEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            invokePlayOnLocalDevice = (Boolean) uiConfig.getUIFlowConfig().getSmartPlayFlowConfig().invokePlayOnLocalDevice().getValueOrDefault(invokePlayOnLocalDevice);
        }
        return invokePlayOnLocalDevice;
    }

    /**
     * Uses the smart play card's title.
     */
    @Override
    public String getSubtitleKey() {
        String subtitleKey = super.getSubtitleKey();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            subtitleKey = (String) uiConfig.getUICardConfig().getSmartPlayCardConfig().getTitle().getValueOrDefault(subtitleKey);
        }
        return subtitleKey;
    }

    /**
     * Uses the cast icon card's text line.
     */
    @Override
    public String getDialogTitle() {
        String textLine = super.getDialogTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            textLine = (String) uiConfig.getUICardConfig().getCastIconCardConfig().getTextLine().getValueOrDefault(textLine);
        }
        return textLine;
    }

    /**
     * Uses the app install card's prompt confirm action label.
     */
    @Override
    public String getNoticeText() {
        String promptConfirmActionLabel = super.getNoticeText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            promptConfirmActionLabel = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getPromptConfirmActionLabel().getValueOrDefault(promptConfirmActionLabel);
        }
        return promptConfirmActionLabel;
    }

    /**
     * Uses the cast bar card's playing title.
     */
    @Override
    public String getDeviceCategory() {
        String playingTitle = super.getDeviceCategory();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            playingTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getPlayingTitle().getValueOrDefault(playingTitle);
        }
        return playingTitle;
    }

    /**
     * Uses the finding card's title.
     */
    @Override
    public String getTapToTvText() {
        String cardFindingDeviceTitle = super.getTapToTvText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardFindingDeviceTitle = (String) uiConfig.getUICardConfig().getFindingCardConfig().getCardFindingDeviceTitle().getValueOrDefault(cardFindingDeviceTitle);
        }
        return cardFindingDeviceTitle;
    }

    /**
     * Reads the cast introduction flow's minimum gap in days as an Integer; getVisibleRowLimit
     * reads the same-named entry on the smart install flow.
     */
    @Override
    public int getListRefreshSeconds() {
        int minimumGapInDays = super.getListRefreshSeconds();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            minimumGapInDays = (Integer) uiConfig.getUIFlowConfig().getCastIntroductionFlowConfig().getMinimumGapInDays().getValueOrDefault(minimumGapInDays);
        }
        return minimumGapInDays;
    }

    /**
     * Reads the smart help reset config's storeSuccessOn entry as a String.
     */
    @Override
    public String getLanguage() {
        String storeSuccessOn = super.getLanguage();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            storeSuccessOn = (String) uiConfig.getUIFlowConfig().getSmartHelpFlowConfig().getResetConfig().getStoreSuccessOn().getValueOrDefault(storeSuccessOn);
        }
        return storeSuccessOn;
    }

    /**
     * Uses the smart install card's multi-device title; the parent value must be non-null when the
     * config loads, because of the toString call.
     */
    @Override
    public CharSequence getErrorMessage() {
        CharSequence multiDeviceTitle = super.getErrorMessage();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            multiDeviceTitle = (CharSequence) uiConfig.getUICardConfig().getSmartInstallCardConfig().getMultiDeviceTitle().getValueOrDefault(multiDeviceTitle.toString());
        }
        return multiDeviceTitle;
    }

    /**
     * Follows the cast icon flow's enable flag.
     */
    @Override
    public boolean isSkipEnabled() {
        boolean enable = super.isSkipEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            enable = (Boolean) uiConfig.getUIFlowConfig().getCastIconFlowConfig().enable().getValueOrDefault(enable);
        }
        return enable;
    }

    /**
     * Follows the cast icon flow's fastCast flag.
     */
    @Override
    public boolean isConnected() {
        boolean connected = super.isConnected();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connected = (Boolean) uiConfig.getUIFlowConfig().getCastIconFlowConfig().fastCast().getValueOrDefault(connected);
        }
        return connected;
    }

    /**
     * Follows the disconnect flow's playOnPhone flag.
     */
    @Override
    public boolean isHapticEnabled() {
        boolean playOnPhone = super.isHapticEnabled();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            playOnPhone = (Boolean) uiConfig.getUIFlowConfig().getDisconnectFlowConfig().playOnPhone().getValueOrDefault(playOnPhone);
        }
        return playOnPhone;
    }

    /**
     * Follows the cast bar flow's connecting state visibility.
     */
    @Override
    public boolean isPhoneAllowed() {
        boolean connectingStateVisibility = super.isPhoneAllowed();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectingStateVisibility = (Boolean) uiConfig.getUIFlowConfig().getCastBarFlowConfig().getConnectingStateVisibility().getValueOrDefault(connectingStateVisibility);
        }
        return connectingStateVisibility;
    }

    /**
     * Uses the app install card's confirmation title.
     */
    @Override
    public String getSecondaryText() {
        String confirmationTitle = super.getSecondaryText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            confirmationTitle = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getConfirmationTitle().getValueOrDefault(confirmationTitle);
        }
        return confirmationTitle;
    }

    /**
     * Uses the guided app install card's title.
     */
    @Override
    public String getGuidedAppInstallTitle() {
        String title = super.getGuidedAppInstallTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            title = (String) uiConfig.getUICardConfig().getGuidedAppInstallCardConfig().getTitle().getValueOrDefault(title);
        }
        return title;
    }

    /**
     * Uses the cast bar card's not-connected single-device title.
     */
    @Override
    public String getSourceName() {
        String notConnectedSingleDeviceTitle = super.getSourceName();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            notConnectedSingleDeviceTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getNotConnectedSingleDeviceTitle().getValueOrDefault(notConnectedSingleDeviceTitle);
        }
        return notConnectedSingleDeviceTitle;
    }

    /**
     * Uses the device status card's complete button text.
     */
    @Override
    public String getTitleText() {
        String cardTitle = super.getTitleText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            cardTitle = (String) uiConfig.getUICardConfig().getDeviceStatusCardConfig().getCompleteButtonText().getValueOrDefault(cardTitle);
        }
        return cardTitle;
    }

    /**
     * Uses the manual app install card's confirm action label.
     */
    @Override
    public String getHintText() {
        String confirmActionLabel = super.getHintText();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            confirmActionLabel = (String) uiConfig.getUICardConfig().getManualAppInstallCardConfig().getConfirmActionLabel().getValueOrDefault(confirmActionLabel);
        }
        return confirmActionLabel;
    }


    /**
     * Bypasses loadUiConfig and asks the manager for the screen device config of the Chromecast
     * device type. The parent's sync type stands unless that config loads, has a sync method, and
     * ofType accepts the method string. Example: the lookup throws, and the error is logged and
     * super's value returned; the config lacks a sync method, and super's value is returned;
     * ofType rejects the string, and the error is logged and super's value returned.
     */
    @Override
    public LayoutsConfig.ChromecastSyncType getChromecastSyncType2() {
        String chromeSyncType;
        LayoutsConfig.ChromecastSyncType cardLayout = super.getChromecastSyncType2();

        // Null marks "no screen device config", which the guard below treats the same as a config
        // without a sync method.
        ScreenDeviceConfig screenDeviceConfig = null;
        // Catches every Exception rather than only ConfigDBException, and logs at error level,
        // unlike the warning in loadUiConfig.
        try {
            screenDeviceConfig = configManager.getScreenDeviceConfig(DeviceType.CHROMECAST.typeName);
        } catch (Exception e) {
            Logger.e(TAG, "Screen Device Config unavailable");
        }

        // hasSyncMethod is checked first, so getSyncMethod is only called when the config reports
        // a sync method.
        if (screenDeviceConfig != null && screenDeviceConfig.hasSyncMethod()) {
            // Both the read and the parse sit in the try, so an IllegalArgumentException from
            // either leaves the parent's sync type in place.
            try {
                chromeSyncType = screenDeviceConfig.getSyncMethod();
                cardLayout = LayoutsConfig.ChromecastSyncType.ofType(chromeSyncType);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "getChromecastSyncType(): "+e);
            }
        }

        return cardLayout;
    }

    /**
     * Uses the cast bar card's connecting subtitle.
     */
    @Override
    public String getDismissLabel() {
        String connectingSubTitle = super.getDismissLabel();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            connectingSubTitle = (String) uiConfig.getUICardConfig().getCastBarCardConfig().getConnectingSubTitle().getValueOrDefault(connectingSubTitle);
        }
        return connectingSubTitle;
    }

    /**
     * Uses the guided app install card's confirm action label.
     */
    @Override
    public String getAppId() {
        String confirmActionLabel = super.getAppId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            confirmActionLabel = (String) uiConfig.getUICardConfig().getGuidedAppInstallCardConfig().getConfirmActionLabel().getValueOrDefault(confirmActionLabel);
        }
        return confirmActionLabel;
    }

    /**
     * Uses the app install card's retry action label.
     */
    @Override
    public String getNoticeTitle() {
        String retryActionLabel = super.getNoticeTitle();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            retryActionLabel = (String) uiConfig.getUICardConfig().getAppInstallCardConfig().getRetryActionLabel().getValueOrDefault(retryActionLabel);
        }
        return retryActionLabel;
    }

    /**
     * Uses the smart install card's guided subtitle.
     */
    @Override
    public String getSenderId() {
        String guidedSubTitle = super.getSenderId();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            guidedSubTitle = (String) uiConfig.getUICardConfig().getSmartInstallCardConfig().getGuidedSubtitle().getValueOrDefault(guidedSubTitle);
        }
        return guidedSubTitle;
    }

    /**
     * Reads the smart install flow's minimum gap in days as an Integer, with the parent int boxed
     * as the default.
     */
    @Override
    public int getVisibleRowLimit() {
        int minimumGapInDays = super.getVisibleRowLimit();
        UIConfig uiConfig = loadUiConfig();
        if (uiConfig != null) {
            minimumGapInDays = (Integer) uiConfig.getUIFlowConfig().getSmartInstallFlowConfig().getMinimumGapInDays().getValueOrDefault(minimumGapInDays);
        }
        return minimumGapInDays;
    }

}
