// Stands in for a class of the video SDK (com.zalravio; not in the sources): keeps the ids of the players that are
// alive, and deletes the thumbnail sprite files (AVIA_ST_<playerId>_...) that players no longer alive left in the
// temporary directory.
package com.zalravio.android.avia.player.player.core.cleanup

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.core.thumbnail.AbstractAviaThumbnailHandler
import com.zalravio.android.avia.player.player.util.AviaUtil
import java.io.File
import java.util.Collections

class AviaCleanup private constructor() {
    private val activePlayerIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun addPlayer(playerId: String) {
        activePlayerIds.add(playerId)
    }

    fun removePlayer(playerId: String) {
        activePlayerIds.remove(playerId)
    }

    /** Deletes leftover sprite files, on a background thread when [inBackground] is set. */
    fun execute(player: AbstractAviaPlayer, inBackground: Boolean) {
        val context = player.context ?: return
        val work = Runnable {
            try {
                val prefix = AbstractAviaThumbnailHandler.THUMBNAIL_CACHE_FILE_PREFIX
                File(AviaUtil.getTemporaryFilePath(context)).listFiles()?.forEach { file ->
                    val name = file.name
                    if (name.startsWith(prefix)) {
                        val ownerId = name.removePrefix(prefix).substringBefore('_')
                        if (ownerId !in activePlayerIds) file.delete()
                    }
                }
            } catch (e: Exception) {
                AviaLog.e(e)
            }
        }
        if (inBackground) Thread(work, "AviaCleanup").start() else work.run()
    }

    companion object {
        private val instance = AviaCleanup()

        @JvmStatic
        fun getInstance(): AviaCleanup = instance
    }
}
