/*
 * Resolves card texts by consulting the UI card configuration registered for each card type,
 * falling back to a wrapped CardTextProvider. Every getter looks up its card type through
 * ServiceLocator.getUiConfig() on each call, checks that the returned configuration is the
 * subclass that type expects, and reads one field from it. A missing configuration, a
 * configuration of another subclass, or a null field each end in the fallback's value for the same
 * getter. No result is cached, so a configuration change shows up on the next call. The superclass
 * is given the same fallback instance.
 */
package tv.belsario.repackaged

import tv.belsario.api.uiConfig.cardConfig.CardConfiguration
import tv.belsario.api.uiConfig.cardConfig.UICardType
import tv.belsario.api.uiConfig.cardConfig.smartHelp.CastIntroductionCardConfiguration
import tv.belsario.api.uiConfig.cardConfig.smartHelp.GuidedSmartInstallCardConfiguration
import tv.belsario.api.uiConfig.cardConfig.smartHelp.MultiDeviceSmartInstallCardConfiguration
import tv.belsario.api.uiConfig.cardConfig.smartHelp.SmartInstallCardConfiguration

/**
 * Overlays UI card configuration values onto a fallback [CardTextProvider].
 * Each getter checks the card configuration first; if the value is non-null it
 * takes priority, otherwise the fallback textProvider is used.
 */
class CardTextConfigProvider(private val fallback: CardTextProvider) :
    ConfigDelegate(fallback) {

    /**
     * Title for the SMART_INSTALL card. Example: a SmartInstallCardConfiguration whose title is
     * "Install now" yields that string, while the same configuration with a null title yields the
     * fallback title.
     */
    override fun getCardSmartInstallTitle(): String {
        // The lookup runs on every call and can return null when no configuration is registered
        // for this card type.
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.SMART_INSTALL)
        if (uiConfig != null) {
            // The smart cast from the is check is what exposes title. If the registry hands back
            // some other CardConfiguration subclass under SMART_INSTALL, its fields are ignored
            // and the fallback is used.
            val configTitle: String? = if (uiConfig is SmartInstallCardConfiguration) {
                uiConfig.title ?: fallback.getCardSmartInstallTitle()
            } else {
                fallback.getCardSmartInstallTitle()
            }
            // Both branches above end in the fallback value when the config field is null, so this
            // early return is skipped only if that fallback value is itself null.
            if (configTitle != null) {
                return configTitle
            }
        }
        // Reached when no configuration is registered for SMART_INSTALL, or when the value
        // resolved above was null.
        return fallback.getCardSmartInstallTitle()
    }

    /**
     * Confirm button label for SMART_INSTALL. It is read from the configuration's ctaText field.
     */
    override fun getCardSmartInstallConfirmActionLabel(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.SMART_INSTALL)
        if (uiConfig != null) {
            val configCtaText: String? = if (uiConfig is SmartInstallCardConfiguration) {
                uiConfig.ctaText ?: fallback.getCardSmartInstallConfirmActionLabel()
            } else {
                fallback.getCardSmartInstallConfirmActionLabel()
            }
            if (configCtaText != null) {
                return configCtaText
            }
        }
        return fallback.getCardSmartInstallConfirmActionLabel()
    }

    /**
     * CAST_INTRODUCTION title, using the same lookup, subclass check and fallback order as the
     * smart install title.
     */
    override fun getCardCastIntroductionTitle(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.CAST_INTRODUCTION)
        if (uiConfig != null) {
            val configTitle: String? = if (uiConfig is CastIntroductionCardConfiguration) {
                uiConfig.title ?: fallback.getCardCastIntroductionTitle()
            } else {
                fallback.getCardCastIntroductionTitle()
            }
            if (configTitle != null) {
                return configTitle
            }
        }
        return fallback.getCardCastIntroductionTitle()
    }

    /**
     * Returns CharSequence rather than String, so a configured or fallback subtitle may carry
     * styled text spans.
     */
    override fun getCardCastIntroductionSubtitle(): CharSequence {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.CAST_INTRODUCTION)
        if (uiConfig != null) {
            val configSubtitle: CharSequence? = if (uiConfig is CastIntroductionCardConfiguration) {
                uiConfig.subtitle ?: fallback.getCardCastIntroductionSubtitle()
            } else {
                fallback.getCardCastIntroductionSubtitle()
            }
            if (configSubtitle != null) {
                return configSubtitle
            }
        }
        return fallback.getCardCastIntroductionSubtitle()
    }

    /**
     * Confirm label for CAST_INTRODUCTION, read from ctaText.
     */
    override fun getCardCastIntroductionConfirmActionLabel(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.CAST_INTRODUCTION)
        if (uiConfig != null) {
            val configCtaText: String? = if (uiConfig is CastIntroductionCardConfiguration) {
                uiConfig.ctaText ?: fallback.getCardCastIntroductionConfirmActionLabel()
            } else {
                fallback.getCardCastIntroductionConfirmActionLabel()
            }
            if (configCtaText != null) {
                return configCtaText
            }
        }
        return fallback.getCardCastIntroductionConfirmActionLabel()
    }

    /**
     * Reads MULTI_DEVICE_SMART_INSTALL, a separate card type from SMART_INSTALL, so configuring
     * one does not change the other's subtitle.
     */
    override fun getCardSmartInstallMultiDeviceSubtitle(): CharSequence {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.MULTI_DEVICE_SMART_INSTALL)
        if (uiConfig != null) {
            val configSubtitle: CharSequence? =
                if (uiConfig is MultiDeviceSmartInstallCardConfiguration) {
                    uiConfig.subtitle ?: fallback.getCardSmartInstallMultiDeviceSubtitle()
                } else {
                    fallback.getCardSmartInstallMultiDeviceSubtitle()
                }
            if (configSubtitle != null) {
                return configSubtitle
            }
        }
        return fallback.getCardSmartInstallMultiDeviceSubtitle()
    }

    /**
     * Single-device counterpart of the multi-device subtitle; it reads the SMART_INSTALL
     * configuration.
     */
    override fun getCardSmartInstallSubtitle(): CharSequence {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.SMART_INSTALL)
        if (uiConfig != null) {
            val configSubtitle: CharSequence? = if (uiConfig is SmartInstallCardConfiguration) {
                uiConfig.subtitle ?: fallback.getCardSmartInstallSubtitle()
            } else {
                fallback.getCardSmartInstallSubtitle()
            }
            if (configSubtitle != null) {
                return configSubtitle
            }
        }
        return fallback.getCardSmartInstallSubtitle()
    }

    /**
     * GUIDED_SMART_INSTALL values come only from a GuidedSmartInstallCardConfiguration; here the
     * field read is ctaText.
     */
    override fun getCardSmartInstallGuidedConfirmActionLabel(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.GUIDED_SMART_INSTALL)
        if (uiConfig != null) {
            val configCtaText: String? = if (uiConfig is GuidedSmartInstallCardConfiguration) {
                uiConfig.ctaText ?: fallback.getCardSmartInstallGuidedConfirmActionLabel()
            } else {
                fallback.getCardSmartInstallGuidedConfirmActionLabel()
            }
            if (configCtaText != null) {
                return configCtaText
            }
        }
        return fallback.getCardSmartInstallGuidedConfirmActionLabel()
    }

    override fun getCardSmartInstallGuidedTitle(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.GUIDED_SMART_INSTALL)
        if (uiConfig != null) {
            val configTitle: String? = if (uiConfig is GuidedSmartInstallCardConfiguration) {
                uiConfig.title ?: fallback.getCardSmartInstallGuidedTitle()
            } else {
                fallback.getCardSmartInstallGuidedTitle()
            }
            if (configTitle != null) {
                return configTitle
            }
        }
        return fallback.getCardSmartInstallGuidedTitle()
    }

    /**
     * The multi-device title is typed CharSequence, unlike the String titles of the other cards,
     * so callers must not assume a String.
     */
    override fun getCardSmartInstallMultiDeviceTitle(): CharSequence {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.MULTI_DEVICE_SMART_INSTALL)
        if (uiConfig != null) {
            val configTitle: CharSequence? = if (uiConfig is MultiDeviceSmartInstallCardConfiguration) {
                uiConfig.title ?: fallback.getCardSmartInstallMultiDeviceTitle()
            } else {
                fallback.getCardSmartInstallMultiDeviceTitle()
            }
            if (configTitle != null) {
                return configTitle
            }
        }
        return fallback.getCardSmartInstallMultiDeviceTitle()
    }

    /**
     * The guided subtitle is typed String, whereas the other subtitles here are CharSequence.
     */
    override fun getCardSmartInstallGuidedSubtitle(): String {
        val uiConfig: CardConfiguration? = ServiceLocator.getUiConfig()
            .getConfiguration(UICardType.GUIDED_SMART_INSTALL)
        if (uiConfig != null) {
            val configSubtitle: String? = if (uiConfig is GuidedSmartInstallCardConfiguration) {
                uiConfig.subtitle ?: fallback.getCardSmartInstallGuidedSubtitle()
            } else {
                fallback.getCardSmartInstallGuidedSubtitle()
            }
            if (configSubtitle != null) {
                return configSubtitle
            }
        }
        return fallback.getCardSmartInstallGuidedSubtitle()
    }
}
