/*
 * Maps raw TV channel strings to network logo drawables, ordered station lists and a preferred
 * live video. getTVStationLogoAsSpannable asks getTVStationLogo for a drawable id and wraps it,
 * tinted, in a one-character image span, falling back to the raw text when no logo applies.
 * getTVStationLogo and getTvStations both call prioritizeStations, which moves known networks to
 * the front in a fixed order. Debug flags in DebugSettingsRepository can force a logo before any
 * channel matching. The is…Network checks ignore case, while the logo mapping and list lookups are
 * case-sensitive.
 */
package com.cydevia.utils

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.cydevia.api.Api
import com.cydevia.common.CenteredImageSpan
import com.cydevia.common.events.TvInfo
import com.cydevia.data.sports.SportsEvent
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object ChannelUtils {
    // Raw network channel strings
    const val NETWORK_CHANNEL_CBS = "CBS"
    const val NETWORK_CHANNEL_PARAMOUNT_PLUS = "PAR+"
    const val NETWORK_CHANNEL_CBSSN = "CBSSN"
    const val NETWORK_CHANNEL_CBSS = "CBSS"
    const val NETWORK_CHANNEL_CBS_ENTERTAINMENT = "CBSE"
    const val NETWORK_CBSSHQ = "CBSSHQ"

    /**
     * These private spellings are recognized by the checks and the logo mapping below but are not
     * exposed to callers.
     */
    private const val NETWORK_CHANNEL_PARAMOUNT_PLUS_NON_ABBRV = "PARAMOUNTPLUS"
    private const val NETWORK_CHANNEL_CBS_SPORTS = "CYDEVIA"
    private const val NETWORK_CHANNEL_CBSAA = "CBSAA"
    private const val NETWORK_CHANNEL_ESPN = "ESPN"
    private const val NETWORK_CHANNEL_FOX = "FOX"
    private const val NETWORK_CHANNEL_NBC = "NBC"
    private const val NETWORK_CHANNEL_TNT = "TNT"
    private const val NETWORK_CHANNEL_ABC = "ABC"
    private const val NETWORK_CHANNEL_CBAA = "CBAA"
    private const val NETWORK_CHANNEL_AA = "ALLACCESS"
    
    /**
     * Matches five spellings ignoring case, including PARAMOUNTPLUS, which
     * getParamountPlusNetworks does not list; a null network matches none of them and gives false.
     */
    fun isParamountPlusNetwork(network: String?): Boolean {
        return when {
            NETWORK_CHANNEL_AA.equals(network, true) -> true
            NETWORK_CHANNEL_CBSAA.equals(network, true)
                -> true
            NETWORK_CHANNEL_PARAMOUNT_PLUS.equals(network, true) -> true
            NETWORK_CHANNEL_CBAA.equals(network, true)
                -> true
            NETWORK_CHANNEL_PARAMOUNT_PLUS_NON_ABBRV.equals(network, true) -> true
            else -> false
        }
    }

    /**
     * JvmOverloads generates Java overloads that drop trailing defaulted parameters, context
     * included.
     */
    @JvmOverloads
    fun getTVStationLogoAsSpannable(
        channelsCommaSeparated: String,
        priorityChannels: List<String>,
        isWide: Boolean = false,
        useSmallIfAvailable: Boolean = false,
        forGolfPresentation: Boolean = false,
        showCbsAndParPlusIfBothAvailable: Boolean = false,
        context: Context = SportCaster.getInstance()
    ): SpannableStringBuilder {

        // A null id means no logo applies, so the caller gets the channel text unchanged.
        val tvStationImage = getTVStationLogo(
            channelsCommaSeparated, forGolfPresentation, priorityChannels, isWide, useSmallIfAvailable, showCbsAndParPlusIfBothAvailable
        ) ?: return SpannableStringBuilder(channelsCommaSeparated)

        // The single space is the character the image span replaces, so the span covers index 0 to
        // 1.
        val ssb = SpannableStringBuilder(" ")
        // getDrawable can return null, which also falls back to the plain text.
        val imgDrawable = AppCompatResources.getDrawable(context, tvStationImage)
            ?: return SpannableStringBuilder(channelsCommaSeparated)

        DrawableCompat.setTint(imgDrawable, ContextCompat.getColor(context, R.color.network_logos));
        // Without bounds the drawable has zero size and the span draws nothing, so it is sized to
        // its intrinsic dimensions.
        imgDrawable.setBounds(0, 0, imgDrawable.intrinsicWidth, imgDrawable.intrinsicHeight)

        // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29 (Q), so older devices use
        // CenteredImageSpan.
        val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_CENTER) else CenteredImageSpan(imgDrawable)
        ssb.setSpan(imageSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return ssb
    }

    // If priorityChannel is set, appropriate TV Station logo is returned based on its presence within given channel list
    // If forGolfPresentation is set to true, TV Station logo is returned ONLY when there is only one channel type available inside tvChannels
    @JvmStatic
	fun getTVStationLogo(
        tvChannels: String,
        forGolfPresentation: Boolean = false,
        priorityChannels: List<String>? = null,
        isWide: Boolean = false,
        useSmallIfAvailable: Boolean = false,
        showCbsAndParPlusIfBothAvailable: Boolean = false
    ): Int? {
		// Entries are not trimmed here, and a string with no comma still gives one element, so
		// index 0 always exists.
		val tvStations = tvChannels.split(",".toRegex()).toTypedArray()

        if (showCbsAndParPlusIfBothAvailable) {
            // For example "CBS,PAR+" returns null here, even when a debug flag below would force a
            // logo.
            if (tvStations.any { it.trim() == NETWORK_CHANNEL_CBS } &&
                tvStations.any { getParamountPlusNetworks().contains(it.trim()) }) {
                // Return null so that the plain channel text is used instead of a logo
                return null;
            }
        }

        // The three debug overrides are checked in this order and ignore tvChannels entirely; the
        // first one set wins.
        if (DebugSettingsRepository.isShowCbsChannelLogoForced) {
            return if (useSmallIfAvailable) {
                R.drawable.ic_cbs_12
            } else {
                R.drawable.cbs_logo
            }
        }

        if (DebugSettingsRepository.isShowCbssnChannelLogoForced) {
            return if (useSmallIfAvailable) {
                // A wide request gets the wide logo whether or not a small one was asked for.
                if (isWide) {
                    R.drawable.cbssn_logo_wide
                } else {
                    R.drawable.ic_cbssn_12
                }
            } else {
                if (isWide) {
                    R.drawable.cbssn_logo_wide
                } else {
                    R.drawable.cbssn_logo
                }
            }
        }

        if (DebugSettingsRepository.shouldForceParamountNetwork()) {
            return if (useSmallIfAvailable) {
                R.drawable.paramount_small
            } else {
                if (isWide) {
                    R.drawable.paramount_primary
                } else {
                    R.drawable.paramount_stacked
                }
            }
        }

        val tvStation: String? = if (forGolfPresentation) {
            // Golf shows a logo only for a single entry: "CBS" gives "CBS", while "CBS,PAR+" gives
            // null.
            if (tvStations.size == 1) tvStations[0].trim() else null
        } else {
            val priorityItem = if (priorityChannels.isNullOrEmpty()) {
                null
            } else {
                // The pick follows the order of the channel string, not of priorityChannels, and
                // compares untrimmed entries, so " CBS" does not match a priority of "CBS".
                tvStations.firstOrNull {
                    priorityChannels.contains(it)
                }
            }

            priorityItem ?: run {
                // prioritizeStations reorders a copy; for "ESPN,CBSSN,FOX" the list becomes CBSSN,
                // FOX, ESPN, so CBSSN is picked.
                val prioritizedStations = tvStations.toMutableList()
                prioritizeStations(prioritizedStations)
                prioritizedStations[0].trim()
            }
        }

        if (tvStation == null) return null

        // Matching is exact and case-sensitive; a lowercase "cbs" or an unlisted network falls
        // through to null.
        return when (tvStation) {
            NETWORK_CHANNEL_CBS -> {
                if (useSmallIfAvailable) {
                    R.drawable.ic_cbs_12
                } else {
                    R.drawable.cbs_logo
                }
            }
            NETWORK_CHANNEL_CBSS, NETWORK_CHANNEL_CBSSN -> {
                if (useSmallIfAvailable) {
                    if (isWide) {
                        R.drawable.cbssn_logo_wide
                    } else {
                        R.drawable.ic_cbssn_12
                    }
                } else {
                    if (isWide) {
                        R.drawable.cbssn_logo_wide
                    } else {
                        R.drawable.cbssn_logo
                    }
                }
            }
            // CYDEVIA has no small logo, so a small request gives null.
            NETWORK_CHANNEL_CBS_SPORTS -> if (!useSmallIfAvailable) R.drawable.ic_cbs_sports_logo else null
            // All five Paramount spellings share one logo set, where small wins over wide.
            NETWORK_CHANNEL_PARAMOUNT_PLUS, NETWORK_CHANNEL_PARAMOUNT_PLUS_NON_ABBRV, NETWORK_CHANNEL_CBAA, NETWORK_CHANNEL_AA, NETWORK_CHANNEL_CBSAA ->
                if (useSmallIfAvailable) {
                    R.drawable.paramount_small
                } else {
                    if (isWide) {
                        R.drawable.paramount_primary
                    } else {
                        R.drawable.paramount_stacked
                    }
                }
            else -> null
        }
    }

    // If teamIds are passed in, local stations of those teams come first among the local stations
    @JvmStatic
	fun getTvStations(allStations: List<TvInfo?>?, teamIds: List<Int>?): List<String> {
        // Null or empty input gives an empty list.
        if (allStations.isNullOrEmpty()) return ArrayList()

        val nationalStations = ArrayList<String>()
        val primaryStations = ArrayList<String>()
        var primaryIndex = 0
        allStations.filterNotNull().forEach { tvInfo ->
            val channelName = if (tvInfo.isCBSSN) {
                NETWORK_CHANNEL_CBSSN
            } else {
                tvInfo.callLetters
            }
            // National US stations keep their input order; national stations outside the US are
            // dropped, and entries with no channel name are dropped in either branch.
            if (tvInfo.isNational && channelName != null) {
                if (tvInfo.isUnitedStates) {
                    nationalStations.add(channelName)
                }
            } else {
                if (tvInfo.isUnitedStates && channelName != null) {
                    // Stations with no team are appended, stations for a team in teamIds are
                    // inserted ahead of them, and stations for other teams, or any team when
                    // teamIds is null, are dropped.
                    if (tvInfo.teamId == null) {
                        primaryStations.add(channelName)
                    } else if (teamIds?.contains(tvInfo.teamId) == true) {
                        // Team stations keep input order, not teamIds order: A (no team), B (team
                        // 5), C (team 7) with teamIds [7,5] gives B, C, A.
                        primaryStations.add(primaryIndex, channelName)
                        primaryIndex++
                    }
                }
            }
        }
        // Nationals come before locals, then known networks are pulled ahead of both.
        val tvStations = ArrayList(nationalStations)
        tvStations.addAll(primaryStations)

        prioritizeStations(tvStations)

        return tvStations
	}

    // Each call moves the station to the front, so the last one prioritized ends up first
    private fun prioritizeStations(tvStations: MutableList<String>) {
        // The resulting front order is CBS, PAR+, CBSAA, CBSS, CBSSN, FOX, NBC, ABC, ESPN, TNT,
        // with all other stations after them in their previous order.
        prioritizeStation(NETWORK_CHANNEL_TNT, tvStations)
        prioritizeStation(NETWORK_CHANNEL_ESPN, tvStations)
        prioritizeStation(NETWORK_CHANNEL_ABC, tvStations)
        prioritizeStation(NETWORK_CHANNEL_NBC, tvStations)
        prioritizeStation(NETWORK_CHANNEL_FOX, tvStations)
        prioritizeStation(NETWORK_CHANNEL_CBSSN, tvStations)
        prioritizeStation(NETWORK_CHANNEL_CBSS, tvStations)
        prioritizeStation(NETWORK_CHANNEL_CBSAA, tvStations)
        prioritizeStation(NETWORK_CHANNEL_PARAMOUNT_PLUS, tvStations)
        prioritizeStation(NETWORK_CHANNEL_CBS, tvStations)
    }

    @JvmStatic
    private fun prioritizeStation(network: String, stations: MutableList<String>) {
        // Matching is exact, and remove takes only the first occurrence, so ["FOX","CBS","CBS"]
        // becomes ["CBS","FOX","CBS"].
        if (stations.contains(network)) {
            stations.remove(network)
            stations.add(0, network)
        }
	}

    /**
     * A new list is built on each call; callers use contains on it, which is case-sensitive.
     */
    fun getParamountPlusNetworks() = arrayListOf(
        NETWORK_CHANNEL_CBSAA,
        NETWORK_CHANNEL_CBAA,
        NETWORK_CHANNEL_AA,
        NETWORK_CHANNEL_PARAMOUNT_PLUS
    )

    /**
     * The first two checks ignore case but not surrounding spaces, while the list check trims but
     * is case-sensitive.
     */
    fun isCBSGolfNetwork(network: String) = isCydeViaNetwork(network) || isCBSNetwork(network) || getParamountPlusNetworks().contains(network.trim())

    private fun isCBSNetwork(network: String?) = NETWORK_CHANNEL_CBS.equals(network, true)

    private fun isCydeViaNetwork(network: String?): Boolean {
        return NETWORK_CHANNEL_CBSSN.equals(network, true) ||
                NETWORK_CHANNEL_CBSS.equals(network, true)
    }

    /** True when the event's TV channels name CBS Sports Network (the caller checks that it is live). */
    @JvmStatic
    fun isCBSSNLive(game: SportsEvent): Boolean =
        game.getTVChannel().split(',', '/').any { isCydeViaNetwork(it.trim()) }

    // Matchdetails should follow the rules in the order below:
    // 1. CBS
    // 2. Par Plus
    // 3. CBSSN
    fun getPreferredMatchDetailsLiveVideo(gameMetaModel: GameTrackerMetaModel): EventData? {
        // Only live videos count, kept in the order LiveVideoHelper returns them.
        val liveVideos = LiveVideoHelper.getLiveVideos(gameMetaModel).filter { it.isLive }
        // Each tier returns its first match, so a later tier is consulted only when every earlier
        // one finds nothing.
        val cbsVideo = liveVideos.firstOrNull { isCBSNetwork(it.networkAbbreviation) }
        if (cbsVideo != null) {
            return cbsVideo
        }

        val parPlusVideo = liveVideos.firstOrNull { isParamountPlusNetwork(it.networkAbbreviation) }
        if (parPlusVideo != null) {
            return parPlusVideo
        }

        val cbssnVideo = liveVideos.firstOrNull { isCydeViaNetwork(it.networkAbbreviation) }
        if (cbssnVideo != null) {
            return cbssnVideo
        }

        return null
    }

    /**
     * The abbreviation is inserted as given, with no case change or encoding: "CBS" gives the host
     * followed by /images/networks/dark/CBS.png.
     */
    fun getNetworkLogoPngUrl(networkAbbreviation: String) =
        String.format("${Api.host}/images/networks/dark/%s.png", networkAbbreviation)
}
