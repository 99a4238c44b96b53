/*
 * Exposes the OPM section of a remote app configuration through the IOpmDelegate getters, so
 * callers can read promos, lobby text, invite tags, betting-partner links and global messages
 * without walking the nested config. Every value is copied out of the AppConfig once, in the
 * property initializers, so a delegate reflects only the config it was built with and a newer
 * config needs a new instance. Most getters return the stored value untouched. A few derive their
 * result from the current time, from debug settings or from string resources. No field is
 * reassigned after construction.
 */
package com.cydevia.common.appconfig.builders.opm

import com.cydevia.brackets.DebugPicksGlobalMessageOption
import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.opm.CreatePoolPromo
import com.cydevia.common.appconfig.server.model.configurations.opm.OpmGlobalMessaging
import com.cydevia.common.appconfig.server.model.configurations.opm.PicksMessage
import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo
import com.cydevia.common.utils.Clock
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.util.concurrent.TimeUnit

/**
 * With no AppConfig, or with any missing link in a chain, the field is null. Getters then return
 * null, except the two roadblock texts, which fall back to resources, isBettingPartnerLogoEnabled,
 * which returns false, and the global messages, which a debug option can still force.
 */
class OpmConfigDelegate(appConfig: AppConfig? = null): IOpmDelegate {
    private val mpids: String? = appConfig?.configurations?.opm?.spoeMpids
    private val noPoolsTitle: String? = appConfig?.configurations?.opm?.morePromo?.noPoolsPromo?.title
    private val noPoolsLogoLight: String? = appConfig?.configurations?.opm?.morePromo?.noPoolsPromo?.logoLight
    private val noPoolsLogoDark: String? = appConfig?.configurations?.opm?.morePromo?.noPoolsPromo?.logoDark
    private val noPoolsDescription: String? = appConfig?.configurations?.opm?.morePromo?.noPoolsPromo?.description
    private val year: Int? = appConfig?.configurations?.opm?.year
    private val poolsTitle: String? = appConfig?.configurations?.opm?.morePromo?.hasPoolsPromo?.title
    private val poolsLogoLight: String? = appConfig?.configurations?.opm?.morePromo?.hasPoolsPromo?.logoLight
    private val poolsLogoDark: String? = appConfig?.configurations?.opm?.morePromo?.hasPoolsPromo?.logoDark
    private val poolsDescription: String? = appConfig?.configurations?.opm?.morePromo?.hasPoolsPromo?.description
    private val collegePromo: PicksPlayForPrizesPromo? = appConfig?.configurations?.opm?.lobby?.promos?.collegePrizesPromo
    private val proPromo: PicksPlayForPrizesPromo? = appConfig?.configurations?.opm?.lobby?.promos?.proPrizesPromo
    private val proAndCollegePromo: PicksPlayForPrizesPromo? = appConfig?.configurations?.opm?.lobby?.promos?.proAndCollegePrizesPromo
    private val picksLobbyUnauthenticatedTitle: String? = appConfig?.configurations?.opm?.lobby?.unauthenticatedLobbyTitle
    private val picksLobbyUnauthenticatedDescription: String? = appConfig?.configurations?.opm?.lobby?.unauthenticatedLobbyDescriptionText
    private val footballPickemLogo: String? = appConfig?.configurations?.opm?.lobby?.footballPickemLogo
    private val picksLobbyCreatePoolPromo: CreatePoolPromo? = appConfig?.configurations?.opm?.lobby?.promos?.createPoolPromo
    private val isPrimaryOrdering: Boolean? = appConfig?.configurations?.opm?.lobby?.isPrimaryOrdering
    private val inviteTagMgr: String? = appConfig?.configurations?.opm?.inviteTag
    private val inviteTagNonMgr: String? = appConfig?.configurations?.opm?.inviteTagNonMgr
    private val sportslineSubscribe: String? = appConfig?.configurations?.opm?.sportslineSubscribe
    private val lobbyGlobalMessage: PicksMessage? = appConfig?.configurations?.opm?.lobby?.message
    private val roadblockTitle: String? = appConfig?.configurations?.opm?.deeplinkBlockTitle
    private val roadblockDescription: String? = appConfig?.configurations?.opm?.deeplinkBlockMessage
    private val proBettingPartnerClickUrl: String? = appConfig?.configurations?.opm?.matchupAnalysis?.proBettingPartnerClickUrl
    private val collegeBettingPartnerClickUrl: String? = appConfig?.configurations?.opm?.matchupAnalysis?.collegeBettingPartnerClickUrl
    private val isBettingPartnerLogoEnabled: Boolean? = appConfig?.configurations?.opm?.matchupAnalysis?.isBettingPartnerLogoEnabled
    private val bettingPartnerPixelTrackingUrl: String? = appConfig?.configurations?.opm?.matchupAnalysis?.bettingPartnerPixelTrackingUrl
    private val sportslineSubscribeAutofill: String? = appConfig?.configurations?.opm?.sportslineSubscribeAutofill
    private val poolMessaging: OpmGlobalMessaging? = appConfig?.configurations?.opm?.poolMessaging
    private val opmSportslineHighlights: List<String>? = appConfig?.configurations?.opm?.splnHighlights
    private val opmSportslineTitle: String? = appConfig?.configurations?.opm?.splnTitle
    private val ncaafRegularSeasonLastWeek: Int? = appConfig?.configurations?.opm?.ncaafRegularSeasonLastWeek
    /**
     * The config holds this cutoff in seconds and the getter reports milliseconds, so 1,000
     * becomes 1,000,000. TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing.
     */
    private val opmSuppressRestartPoolAfterDateMs: Long? = appConfig?.configurations?.opm?.suppressRestartPoolAfterDate?.let { TimeUnit.SECONDS.toMillis(it) }
    /**
     * Uses the same seconds-to-milliseconds conversion as the field above, so this value is in
     * milliseconds even though its name lacks the Ms suffix.
     */
    private val disableCollegeAndComboCreatePoolAfterDate: Long? = appConfig?.configurations?.opm?.disableCollegeAndComboCreatePoolAfterDate?.let { TimeUnit.SECONDS.toMillis(it) }

    override fun getOpmSpoeMpids(): String? {
        return mpids
    }

    override fun getOpmPromoNoPoolsTitle(): String? {
        return noPoolsTitle
    }

    override fun getOpmPromoNoPoolsLogoLight(): String? {
        return noPoolsLogoLight
    }

    override fun getOpmPromoNoPoolsLogoDark(): String? {
        return noPoolsLogoDark
    }

    override fun getOpmPromoNoPoolsDescription(): String? {
        return noPoolsDescription
    }

    override fun getOpmPromoHasPoolsTitle(): String? {
        return poolsTitle
    }

    override fun getOpmPromoHasPoolsLogoLight(): String? {
        return poolsLogoLight
    }

    override fun getOpmPromoHasPoolsLogoDark(): String? {
        return poolsLogoDark
    }

    override fun getOpmPromoHasPoolsDescription(): String? {
        return poolsDescription
    }

    /**
     * Chooses which play-for-prizes promo to show based on which challenge types are promoted. If
     * neither type is promoted and display is not forced, the result is null.
     */
    override fun getPlayForPrizesPromo(isProPromoted: Boolean, isCollegePromoted: Boolean, isDebugForceDisplay: Boolean): PicksPlayForPrizesPromo? {
        // `&&` binds tighter than `||`, so the force flag alone enters this branch even when
        // neither type is promoted.
        return if (isProPromoted && isCollegePromoted || isDebugForceDisplay) {
            // The clock is read once per call, so both removal checks use the same instant.
            val now = Clock().currentTimeSeconds()
            // The elvis is evaluated before `||`. A missing promo or a missing removalDate counts
            // as alive, and the force flag makes both promos alive.
            val isKeepAliveCollege = collegePromo?.removalDate?.let { now < it } ?: true || isDebugForceDisplay
            val isKeepAlivePro = proPromo?.removalDate?.let { now < it } ?: true || isDebugForceDisplay

            // A single-type promo is returned only when it alone is alive. When both are alive, or
            // both have expired, the combined promo is returned. For example, if the college
            // removal date has passed and pro has none, college is not alive and pro is, so the
            // result is proPromo. Under the force flag both are alive, so the result is always
            // proAndCollegePromo.
            when {
                !isKeepAliveCollege && isKeepAlivePro -> proPromo
                isKeepAliveCollege && !isKeepAlivePro -> collegePromo
                else -> proAndCollegePromo
            }

        } else if (isProPromoted) {
            // With only one type promoted, that type's promo is returned as configured, without
            // checking its removal date.
            proPromo
        } else if (isCollegePromoted) {
            collegePromo
        } else {
            null
        }
    }

    override fun getPicksLobbyUnauthenticatedTitle(): String? {
        return picksLobbyUnauthenticatedTitle
    }

    override fun getPicksLobbyUnauthenticatedDescription(): String? {
        return picksLobbyUnauthenticatedDescription
    }

    override fun getFootballPickemLogo(): String? {
        return footballPickemLogo
    }

    override fun getPicksLobbyCreatePoolCTA(): String? {
        return picksLobbyCreatePoolPromo?.ctaText
    }

    override fun getPicksLobbyCreatePoolLogo(): String? {
        return picksLobbyCreatePoolPromo?.promoImageUrl
    }

    override fun getPicksLobbyCreatePoolDescription(): String? {
        return picksLobbyCreatePoolPromo?.promoText
    }

    override fun getPicksLobbyCreatePoolTitle(): String? {
        return picksLobbyCreatePoolPromo?.promoTitle
    }

    override fun getPicksLobbyCreatePoolRemovalDate(): Long? {
        return picksLobbyCreatePoolPromo?.removalDate
    }

    /**
     * Promoted games without an mpid are dropped. A missing promo or a missing game list yields
     * null rather than an empty list.
     */
    override fun getPromotedProChallengeMpids(): List<Int>? {
        return proPromo?.promotedGames?.mapNotNull { it.mpid }
    }

    override fun getPromotedCollegeChallengeMpids(): List<Int>? {
        return collegePromo?.promotedGames?.mapNotNull { it.mpid }
    }

    override fun isLobbyPrimaryOrder(): Boolean? {
        return isPrimaryOrdering
    }

    override fun getOpmInviteTagMgr(): String? {
        return inviteTagMgr
    }

    override fun getOpmInviteTagNonMgr(): String? {
        return inviteTagNonMgr
    }

    /**
     * Falls back to a bundled string resource when the config has no title, so this getter and the
     * description getter below never return null.
     */
    override fun getOpmRoadblockTitle(): String {
        return roadblockTitle ?: SportCaster.instance.getString(R.string.default_roadblock_title)
    }

    override fun getOpmRoadblockDescription(): String {
        return roadblockDescription ?: SportCaster.instance.getString(R.string.default_roadblock_description)
    }

    override fun getPicksSportslineSubscribeUrl(): String? {
        return sportslineSubscribe
    }

    override fun getCollegeBettingPartnerClickUrl(): String? {
        return collegeBettingPartnerClickUrl
    }

    override fun getProBettingPartnerClickUrl(): String? {
        return proBettingPartnerClickUrl
    }

    /**
     * A missing flag counts as disabled.
     */
    override fun isBettingPartnerLogoEnabled(): Boolean {
        return isBettingPartnerLogoEnabled == true
    }

    override fun getOpmSportsLinePromoHighlights(): List<String>? {
        return opmSportslineHighlights
    }

    override fun getOpmNcaafRegularSeasonLastWeek(): Int? {
        return ncaafRegularSeasonLastWeek
    }

    override fun getOpmSuppressRestartPoolAfterDateMs(): Long? {
        return opmSuppressRestartPoolAfterDateMs
    }

    override fun getOpmDisableCollegeAndComboCreatePoolAfterDateMs(): Long? {
        return disableCollegeAndComboCreatePoolAfterDate
    }

    override fun getCurrentOpmYear(): Int? {
        return year
    }

    override fun getOpmSportsLinePromoTitle(): String? {
        return opmSportslineTitle
    }

    /**
     * Each call replaces every "[timestamp]" token, in any letter case, with the current
     * milliseconds, so two calls usually give different URLs. For example, "t=[TIMESTAMP]" becomes
     * "t=" followed by the current millis. An empty configured string becomes null, and a missing
     * one stays null.
     */
    override fun getBettingPartnerPixelTrackingUrl(): String? {
        return bettingPartnerPixelTrackingUrl?.replace("[timestamp]", System.currentTimeMillis().toString(), ignoreCase = true)?.takeIf { it.isNotEmpty() }
    }

    override fun getPicksAutofillSportslineSubscribeUrl(): String? {
        return sportslineSubscribeAutofill
    }

    /**
     * Debug settings decide the source. APP_CONFIG uses the configured lobby message, ENABLED
     * returns a fixed debug message even with no config, and DISABLED hides the message. The when
     * has no else branch, so it compiles only while these three branches cover every option.
     */
    override fun getOpmLobbyGlobalMessage(): OpmGlobalMessage? {
        return when (DebugSettingsRepository.getPicksLobbyGlobalMessageOption()) {
            DebugPicksGlobalMessageOption.APP_CONFIG -> {
                // The `return` here exits the whole method, not just the lambda. A missing lobby
                // message skips the let, so the branch yields null.
                lobbyGlobalMessage?.let { globalMessage ->
                    return if ((globalMessage.removalDate == null) || (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) < globalMessage.removalDate!!)) {
                        // A configured entry without text gives null even when it has not expired.
                        val message = globalMessage.message
                        message?.let {
                            OpmGlobalMessage(message, globalMessage.action)
                        }
                    } else {
                        null
                    }
                }
            }
            // The fixed text and link are returned whether or not any config was supplied.
            DebugPicksGlobalMessageOption.ENABLED -> {
                OpmGlobalMessage("This is a debug global message. For more info, click to visit sports-app.example", "https://www.sports-app.example")
            }
            DebugPicksGlobalMessageOption.DISABLED -> {
                null
            }
        }
    }

    /**
     * Uses the same debug switch as the lobby message, but in APP_CONFIG mode the message type
     * picks one of four pool-messaging entries. Any other type, including null, gives null. Each
     * entry is shown only when it has text and messageHasExpired returns false.
     */
    override fun getOPMMakePicksGlobalMessage(messageType: PicksGlobalMessageType?): OpmGlobalMessage? {
        return when (DebugSettingsRepository.getPicksMakePicksGlobalMessageOption()) {
            DebugPicksGlobalMessageOption.APP_CONFIG -> {
                when (messageType) {
                    PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NFL -> {
                        poolMessaging?.nfl?.let {
                            val message = it.message
                            // With a removal date of 1000.0, the message still shows at 1000 s and
                            // is hidden from 1001 s on.
                            if (message == null || messageHasExpired(it.removalDate)) {
                                null
                            } else {
                                OpmGlobalMessage(message, it.action)
                            }
                        }
                    }
                    PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NCAAF -> {
                        poolMessaging?.college?.let {
                            val message = it.message
                            if (message == null || messageHasExpired(it.removalDate)) {
                                null
                            } else {
                                OpmGlobalMessage(message, it.action)
                            }
                        }
                    }
                    PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_NCAAF_CUSTOM -> {
                        poolMessaging?.collegeCustom?.let {
                            val message = it.message
                            if (message == null || messageHasExpired(it.removalDate)) {
                                null
                            } else {
                                OpmGlobalMessage(message, it.action)
                            }
                        }
                    }
                    PicksGlobalMessageType.PICKS_GLOBAL_MESSAGE_COMBO -> {
                        poolMessaging?.combo?.let {
                            val message = it.message
                            if (message == null || messageHasExpired(it.removalDate)) {
                                null
                            } else {
                                OpmGlobalMessage(message, it.action)
                            }
                        }
                    }
                    else -> null
                }
            }
            // Ignores messageType and the config, and returns the same fixed message for every
            // type.
            DebugPicksGlobalMessageOption.ENABLED -> {
                OpmGlobalMessage("This is a debug message. Global messaging in Make Picks and standings is active.",
                        "http://www.sports-app.example")
            }
            DebugPicksGlobalMessageOption.DISABLED -> {
                null
            }
        }
    }

    /**
     * A null date means there is no removal time, so the message never expires. The Long seconds
     * are compared with the Double directly, so a fractional date such as 999.5 counts as expired
     * from second 1000.
     */
    private fun messageHasExpired(expirationInSeconds: Double?): Boolean {
        return expirationInSeconds?.let {
            val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // "expiration" means this message has a set time to be removed
            // "now" has to be after that removal
            currentTimeInSeconds > it
        } ?: false
    }

}
