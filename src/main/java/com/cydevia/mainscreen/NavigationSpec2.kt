/*
 * Describes a main-screen navigation target and carries it between components as a Parcelable. The
 * build overloads resolve an arena through NavigationManager's league lookup, either from a deep
 * link URI or from plain ids. They return null when no league matches. The placement and
 * leagueSportCode properties repeat that lookup on every read instead of storing the league.
 * writeToParcel and Creator must keep one field order.
 */
package com.cydevia.mainscreen

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import java.util.Locale

/**
 * Navigation spec for main screen
 */
class NavigationSpec2(
    val arenaId: String, val arenaDisplayName: String,
    val placementId: String?, // Can be null
    val displayName: String,
    var placementSubId: String? = null,
    var alertTrackingDetails: AlertTrackingDetails? = null,
    var deepLinkQueryParameters: HashMap<String, String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSpec2> = Creator()

        /**
         * Arena is the URI host lowercased with Locale.ROOT, so matching does not depend on the
         * device locale. For example, host ABC with path /p1/x/s2 gives arena abc, placement p1
         * and sub id s2.
         */
        fun build(navUri: Uri): NavigationSpec2? {
            val arenaId: String? = navUri.host?.lowercase(Locale.ROOT)
            // A URI with no host, such as a relative or opaque one, cannot name an arena.
            if (arenaId == null) {
                Diagnostics.w(TAG, "Null host in $navUri")
                return null
            }
            // The two draft tracker hosts skip the league lookup and return empty arena id and
            // names, with the host as placementId. Path and query are ignored.
            when (arenaId) {
                "nbadrafttracker" -> {
                    return NavigationSpec2("", "", "nbadrafttracker", "")
                }
                "nfldrafttracker" -> {
                    return NavigationSpec2("", "", "nfldrafttracker", "")
                }
            }

            val placementId = navUri.pathSegments.firstOrNull()
            // Sub id is the last segment only when there are at least two, so middle segments are
            // dropped. A single segment leaves the sub id null.
            val placementSubId = when {
                navUri.pathSegments.size > 1 -> {
                    navUri.pathSegments.lastOrNull()
                }
                else -> {
                    null
                }
            }

            //Store query parameters
            val deepLinkQueryParameters: HashMap<String, String> = HashMap()
            // The null check guards platform strings, and the suppression silences the
            // redundant-check warning. Parameters without a value are skipped. For a repeated
            // name, getQueryParameter keeps only its first value.
            @Suppress("SENSELESS_COMPARISON")
            for (param in navUri.queryParameterNames) {
                if (param != null) {
                    val paramValue = navUri.getQueryParameter(param)
                    if (paramValue != null)
                        deepLinkQueryParameters[param] = paramValue
                }
            }

            val league = NavigationManager.getLeagueById(arenaId)
            if (league != null) {
                val placement: BasePlacement? = league.placements.firstOrNull {
                    it.id == placementId
                }
                // When the path names no known placement, the spec falls back to the league
                // itself: no placement id, the league's display name and no sub id. Query
                // parameters are still kept.
                return if (placement != null) {
                    NavigationSpec2(
                            league.id,
                            league.displayName,
                            placement.id,
                            placement.name,
                            placementSubId,
                            null,
                            deepLinkQueryParameters
                    )
                } else {
                    NavigationSpec2(
                            league.id,
                            league.displayName,
                            null,
                            league.displayName,
                            null,
                            null,
                            deepLinkQueryParameters
                    )
                }
            }

            return null
        }

        /**
         * Unlike the URI overload, the id is not lowercased before lookup. The resulting spec has
         * no placement, sub id, tracking details or query parameters.
         */
        fun build(arenaId: String): NavigationSpec2? {
            val league = NavigationManager.getLeagueById(arenaId)
            return if (league != null) {
                NavigationSpec2(league.id, league.displayName, null, league.displayName)
            } else null
        }

        /**
         * An unknown placementId is kept as given. Only its display name falls back to the
         * league's display name.
         */
        fun build(arenaId: String, placementId: String): NavigationSpec2? {
            val league = NavigationManager.getLeagueById(arenaId)
            if (league != null) {
                val placement = league.placements.firstOrNull {
                    it.id == placementId
                }
                return NavigationSpec2(
                        league.id,
                        league.displayName,
                        placementId,
                        placement?.name ?: league.displayName
                )
            }

            return null
        }
    }

    /**
     * Resolved again on each read. It is null when placementId is null, the arena is unknown, or
     * no placement has that id.
     */
    val placement: BasePlacement?
        get() {
            return if (placementId != null) {
                NavigationManager.getLeagueById(arenaId)?.placements?.firstOrNull {
                    it.id == placementId
                }
            } else null
        }

    val leagueSportCode: Int
        get() = NavigationManager.getLeagueById(arenaId)?.let {
            it.sportCode
        } ?: Constants.SPORT_UNKNOWN

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(arenaId)
        dest.writeString(arenaDisplayName)
        dest.writeString(placementId)
        dest.writeString(displayName)
        dest.writeString(placementSubId)
        dest.writeParcelable(alertTrackingDetails, flags)

        // A 0/1 marker keeps a null map distinct from an empty one. The map is then written as a
        // count followed by key and value pairs.
        if (deepLinkQueryParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            val remainingParamToRead = deepLinkQueryParameters!!.entries.size
            dest.writeInt(remainingParamToRead)
            for (entry in deepLinkQueryParameters!!.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    class Creator : Parcelable.Creator<NavigationSpec2> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. A change on one side without
         * the other shifts every later read.
         */
        override fun createFromParcel(source: Parcel): NavigationSpec2 {
            val arenaId = source.readString()
            val arenaDisplayName = source.readString()
            val placementId = source.readString()
            val placementName = source.readString()
            val placementSubId = source.readString()
            val alertTrackingDetails = source.readParcelable<AlertTrackingDetails>(
                NavigationSpec2::class.java.classLoader)
            val deepLinkQueryParameters: HashMap<String, String>?

            if (source.readInt() == 0) {
                deepLinkQueryParameters = null
            } else {
                val remainingParamToRead = source.readInt()
                deepLinkQueryParameters = HashMap(remainingParamToRead)
                for (x in 0 until remainingParamToRead) {
                    // Kotlin evaluates the index before the assigned value, so the key is read
                    // before its value, matching the write order.
                    deepLinkQueryParameters[source.readString()] = source.readString()
                }
            }

            // These three parameters are non-null, so a parcel holding null for any of them throws
            // a NullPointerException here.
            return NavigationSpec2(
                    arenaId!!,
                    arenaDisplayName!!,
                    placementId,
                    placementName!!,
                    placementSubId,
                    alertTrackingDetails,
                    deepLinkQueryParameters)
        }

        override fun newArray(size: Int): Array<NavigationSpec2?> {
            return arrayOfNulls(size)
        }
    }
}
