/*
 * Converts sync-layer audio track status into the session API's VideoTrackStatus through one
 * static entry point. toVideoTrackStatus returns a new status object on every call and fills it
 * only when the input is non-null, using the private toVideoTrackInfo for each track.
 */
package tv.belsario.repackaged

import tv.belsario.api.VideoTrackInfo
import tv.belsario.api.session.VideoTrackStatus
import tv.belsario.sync.message.SyncAudioTrack
import tv.belsario.sync.message.SyncAudioTrackStatus
import tv.belsario.utils.Logger

/**
 * Helper class to convert a `SyncAudioTrackStatus`
 * to a `VideoTrackStatus`
 */
class SyncAudioTrackStatusHelper {
    companion object {
        private const val tag = "SyncAudioTrackStatusHelper"

        /**
         * Builds track info from the track's id, language code and display name, passing 2 as the
         * builder's second argument. A null track logs a warning and yields null.
         */
        private fun toVideoTrackInfo(track: SyncAudioTrack?): VideoTrackInfo? {
            return track?.let {
                VideoTrackInfo.Builder(
                    it.getTrackId(), 2
                ).setLanguage(it.getLanguageCode()).setName(it.getDisplayName()).build()
            } ?: run {
                Logger.w(
                    tag, "Warning: Trying to convert a null SyncAudioTrack to VideoTrackInfo!"
                )
                null
            }
        }

        /**
         * Create a `VideoTrackStatus` from a
         * `SyncAudioTrackStatus`
         *
         * @param audioStatus audio status
         * @return a VideoTrackStatus object representing the
         * SyncAudioTrackStatus
         */
        @JvmStatic
        fun toVideoTrackStatus(audioStatus: SyncAudioTrackStatus?): VideoTrackStatus {
            // Created before the null check, so a null input still returns an empty status rather
            // than null.
            val status = VideoTrackStatus()

            if (audioStatus == null) {
                Logger.w(
                    tag,
                    "Warning: Trying to create VideoTrackStatus with a null SyncAudioTrackStatus!"
                )
            } else {

                // Set the current audio track
                audioStatus.getCurrentAudioTrack()?.let {
                    // Skipped when there is no current track, so no current track is set on the
                    // status.
                    status.setCurrentTrack(toVideoTrackInfo(it))
                }

                // Set all the available tracks
                status.setAvailableTracks(
                    audioStatus.getAvailableTracks()
                    .mapNotNull { toVideoTrackInfo(it) }.toList()
                )
            }

            return status
        }
    }
}
