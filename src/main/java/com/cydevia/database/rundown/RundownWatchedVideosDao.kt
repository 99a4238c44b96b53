/*
 * Room DAO for watched videos: it observes all rows, upserts one row per video id and deletes rows
 * older than a cutoff.
 */
package com.cydevia.database.rundown

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RundownWatchedVideosDao {
    @Query("select * from rundown_watched_videos")
    fun getWatchedVideos(): LiveData<List<RundownWatchedVideo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWatchedVideo(watchedVideo: RundownWatchedVideo)

    /**
     * The comparison is strict, so a row whose timestamp equals the cutoff is kept.
     */
    @Query("delete from rundown_watched_videos where timestamp < :timestamp")
    suspend fun purgeOldWatchedVideos(timestamp: Long)
}
