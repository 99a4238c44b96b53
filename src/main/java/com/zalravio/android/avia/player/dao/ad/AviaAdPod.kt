package com.zalravio.android.avia.player.dao.ad

/**
 * Represents an Ad Pod within a list of Ad Pod.
 * There are three types of AviaAdPod: [AviaAdPodType].
 *
 * It keeps track of the duration of the Ad Pod as well as the start position of the ad pod within
 * the main content.
 *
 * During playback, the media progress can happen while this Ad Pod is active.
 * The position at which the ad play is initially reached and the duration for which the Ad Pod will play
 * is described by [startTime] and [duration], respectively.
 * The [watched] field can be used to indicate whether the Ad Pod has been played or not.
 */
data class AviaAdPod(
    var type: AviaAdPodType,
    var startTime: Long,
    var duration: Long,
    var watched: Boolean = false,
    var index: Int? = null,
    var adCount: Int? = null,
    var clientSide: Boolean = false,
    var squeezeBack: Boolean = false,
    var slauValue: String? = null
) : Cloneable {

    /**
     * Builds a new pod from every field, so changing a var on the clone leaves the original
     * untouched. A newly added field must be added here too.
     */
    public override fun clone():AviaAdPod{
        val clone = AviaAdPod(
            type,
            startTime,
            duration,
            watched,
            index,
            adCount,
            clientSide,
            squeezeBack,
            slauValue
        )
        return clone
    }

    override fun toString(): String {
        // endTime is derived, not stored: startTime 30000 with duration 15000 prints
        // endTime=45000.
        return "AviaAdPod(" +
                "type=$type" +
                ", startTime=$startTime" +
                ", endTime=${startTime + duration}" +
                ", duration=$duration" +
                ", watched=$watched" +
                ", index=$index" +
                ", adCount=$adCount" +
                ", clientSide=$clientSide" +
                ", squeezeBack=$squeezeBack" +
                ", slauValue=$slauValue" +
                ")"
    }
}
