/*
 * Pool row holding display strings, the poolUrl that serves as its identity, and its hidden flag.
 * Rows match by poolUrl and count as changed only when poolName or isHidden differs.
 */
package com.cydevia.games.common.hideshow.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.fantasyspoe.server.model.SpoeTeam
import com.cydevia.games.common.hideshow.ui.adapter.IHideShowItem

class HideShowPoolModel (
    val poolName: String,
    val gameMpid: String,
    val poolUrl: String,
    val userName: String,
    val isHidden: Boolean
): IHideShowItem {

    companion object {

        /**
         * Returns null when any of teamName, url, mpid or leagueName is null, so callers must drop
         * such teams.
         */
        fun build(spoeTeam: SpoeTeam, isHidden: Boolean): HideShowPoolModel? {
            with(spoeTeam) {
                return if(teamName != null && url != null && mpid != null && leagueName != null) {
                    HideShowPoolModel(
                        poolName =  teamName,
                        gameMpid = mpid,
                        poolUrl = url,
                        userName = leagueName,
                        isHidden = isHidden
                    )
                } else null
            }
        }

        /**
         * Copies all fields except isHidden, which takes the given value; the source pool is not
         * changed.
         */
        fun build(pool: HideShowPoolModel, isHidden: Boolean) = HideShowPoolModel(
            poolName = pool.poolName,
            gameMpid = pool.gameMpid,
            poolUrl = pool.poolUrl,
            userName = pool.userName,
            isHidden = isHidden
        )
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean = (other is HideShowPoolModel && poolUrl == other.poolUrl)

    override fun areContentsSame(other: IDiffCompare?): Boolean = ((other as HideShowPoolModel).let { poolName == it.poolName && isHidden == it.isHidden })
}
