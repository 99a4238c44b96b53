package com.zalravio.android.avia.player.player.core.thumbnail

/**
 * Stands in for the com.zalravio video SDK's count of the bytes thumbnails take in files and in
 * memory.
 */
class StorageSize {
    var fileUsage: Long = 0
    var memoryUsage: Long = 0

    override fun toString(): String = "StorageSize(fileUsage=$fileUsage, memoryUsage=$memoryUsage)"
}
