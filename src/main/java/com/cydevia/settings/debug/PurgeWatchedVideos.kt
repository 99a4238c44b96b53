/*
 * Calls the watched-videos DAO's purge with Long.MAX_VALUE, then shows a short toast saying all
 * watched videos were cleared.
 */
package com.cydevia.settings.debug

import android.widget.Toast
import com.cydevia.database.RundownDatabase

suspend fun DebugSettingsFragment.purgeWatchedVideos() {
        RundownDatabase.getDatabase().rundownWatchedVideosDao().purgeOldWatchedVideos(Long.MAX_VALUE)
        Toast.makeText(requireContext(), "All watched videos cleared!", Toast.LENGTH_SHORT).show()
    }
