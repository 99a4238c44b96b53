/*
 * Describes a linked video that can travel in a Parcel and exposes the IEventDataChild view of it.
 * Most derived properties forward to about, schedule or properties and give null when that part is
 * missing. Time state is computed on every read from the system clock in seconds against the
 * schedule, so isActive, isUpcoming and hasExpired can change between calls. Network display data
 * is looked up through EventsManager on each access, and debug settings can override upcoming
 * status and the network abbreviation.
 */
package com.cydevia.data.video.model

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.data.video.EventsManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class Deeplink(
        val about: About?,
        val schedule: Schedule?,
        val status: String?,
        val url: String?,
        val flags: Flags?,
        val network: String?,
        val properties: Properties?
) : Parcelable, IEventDataChild {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here (about, schedule, status, url, flags, network, properties) is the
     * order createFromParcel reads, and each nested object is preceded by a 0/1 presence int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (about == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            about.writeToParcel(dest, flags)
        }

        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule.writeToParcel(dest, flags)
        }

        dest.writeString(status)
        dest.writeString(url)

        // this.flags is the Flags field, while the bare flags passed on below is the Parcel flags
        // parameter that shadows it.
        if (this.flags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.flags.writeToParcel(dest, flags)
        }

        dest.writeString(network)

        if (properties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            properties.writeToParcel(dest, flags)
        }
    }

    override val networkLogoUrlMediumFixed: String? get() = EventsManager.getNetwork(this)?.logoUrlMediumFixed
    override val networkLogoUrlMedium: String? get() = EventsManager.getNetwork(this)?.logoUrlMedium

    override val isGame: Boolean get() {
            val gameId = gameId
            return !(gameId == null || gameId.isEmpty())
        }
    override val isScoreboard: Boolean get() = if (flags != null) {
            flags.isAppScoreboard ?: false
        } else false
    /**
     * Example: start 1000, end 2000, clock 900 and a status that is not active gives true, while
     * at clock 1500 isActive is true so it gives false. A missing start time gives false unless
     * the debug override is on.
     */
    override val isUpcoming: Boolean get() {
            if (DebugSettingsRepository.areAllLiveVideosUpcoming()) {
                return true
            }

            val currentTimeSeconds = System.currentTimeMillis() / 1000L
            val videoStartSeconds = schedule?.videoStartDateInSeconds
            return if (videoStartSeconds != null) {
                !hasExpired() && !isActive && currentTimeSeconds < videoStartSeconds
            } else false
        }

    /**
     * A missing schedule or end time counts as 0, so any current time is past it and isUpcoming
     * then returns false.
     */
    private fun hasExpired(): Boolean {
        val currentTimeSeconds = System.currentTimeMillis() / 1000L
        val videoEndInSeconds = schedule?.videoEndDateInSeconds ?: 0L
        return currentTimeSeconds > videoEndInSeconds
    }

    override val shortTitle: String? get() = if (about != null) {
            about.shortTitle
        } else {
            null
        }

    override val videoDescription: String? get() = if (about != null) {
            about.description
        } else {
            null
        }
    override val startTimeInSeconds: Long? get() = if (schedule != null) {
            schedule.videoStartDateInSeconds
        } else {
            null
        }
    override val isLive: Boolean get() = isActive
    override val title: String? get() = if (about != null) {
            about.title
        } else {
            null
        }

    /**
     * With an about prefix, the title is formatted through a string resource with the prefix and
     * title, the title being empty if null. Otherwise the plain title or an empty string is
     * returned, so this never yields null.
     */
    override val titleWithPrefix: String get() {
        // Prefix the title, if a prefix is available
        if (about != null) {
            val prefix = about.prefix
            if (prefix != null) {
                val prefixWithTitle = SportCaster.getInstance().getString(R.string.watch20_video_title_with_prefix, prefix, title ?: "")
                if (prefixWithTitle != null) {
                    return prefixWithTitle
                }
            }
        }

        // else, default to the basic title
        return title ?: ""
    }

    override val prefix: String? get() = if (about != null) {
            about.prefix
        } else {
            null
        }
    override val videoThumbnailUrl: String? get() = if (about != null && about.images != null) {
            about.images!!.large
        } else {
            null
        }
    override val networkName: String? get() = EventsManager.getNetwork(this)?.name
    /**
     * The debug setting replaces the network with a fixed abbreviation; otherwise a null network
     * becomes an empty string.
     */
    override val networkAbbreviation: String get() = if (DebugSettingsRepository.shouldForceParamountNetwork()) {
            "PAR+"
        } else network ?: ""
    override val gameId: String? get() = if (this.properties != null) {
            properties!!.gameId
        } else {
            null
        }
    override val league: String? get() = if (this.properties != null) {
            properties!!.league
        } else {
            null
        }

    /**
     * Used only when EventsManager has no network name: the about prefix is preferred, then
     * shortTitle, and with a name present this is null.
     */
    override val networkFallbackName: String? get() = if (networkName == null) {
            if (prefix == null) shortTitle else prefix
        } else {
            null
        }

    // True if the status is active or the current time is between the video start and end
    val isActive: Boolean
        get() {
            val currentTimeSeconds = System.currentTimeMillis() / 1000L
            // Both schedule times must be present, otherwise this is false even for an active
            // status. Since && binds tighter than ||, an active status alone is enough once both
            // exist; for example, start 1000, end 2000 and clock 2500 gives true only when the
            // status is active.
            return if (schedule != null && schedule.videoStartDateInSeconds != null && schedule.videoEndDateInSeconds != null) {
                isStatusActive || schedule.videoStartDateInSeconds!! <= currentTimeSeconds && currentTimeSeconds <= schedule.videoEndDateInSeconds!!
            } else {
                false
            }
        }

    private val isStatusActive: Boolean
        /**
         * The comparison ignores case, so "ACTIVE" also counts.
         */
        private get() = "active".equals(status, ignoreCase = true)

    companion object {
        @JvmField
        val CREATOR: Creator<Deeplink> = object : Creator<Deeplink> {
            override fun createFromParcel(source: Parcel): Deeplink {
                // Each read mirrors a write in writeToParcel, and a 0 presence int yields null
                // without consuming the nested object's fields.
                return Deeplink(
                        if (source.readInt() == 0) null else About.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else Schedule.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else Flags.CREATOR.createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else Properties.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Deeplink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
