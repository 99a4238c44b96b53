/*
 * Room row recording which video id was watched, and when.
 */
package com.cydevia.database.rundown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rundown_watched_videos")
data class RundownWatchedVideo(
    @PrimaryKey val videoId: String,
    val timestamp: Long
)
