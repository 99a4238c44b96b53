package com.cydevia.brackets.pool.hideshow.ui.model

import com.cydevia.brackets.pool.hideshow.ui.adapter.IHideShowItem
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.fantasyspoe.server.model.SpoeTeam

/**
 * This represents the model with information for a Pool that is hidden or shown in the Lobby.
 *
 * @property [poolName] - The name of the Pool.
 * @property [gameMpid] - The MPID of the game.
 * @property [poolUrl] - The URL for the Pool.
 * @property [userName] - The userName for the Pool owner.
 * @property [isHidden] - True if Pool is hidden; false if it is shown.
 */
class HideShowPoolModel(
    val poolName: String,
    val gameMpid: String,
    val poolUrl: String,
    val userName: String,
    val isHidden: Boolean
) : IHideShowItem {
    /**
     * poolUrl is the identity key. HideShowDataList also relies on it to drop duplicate hidden
     * pools.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is HideShowPoolModel && poolUrl == other.poolUrl
    }

    /**
     * Only name and hidden state are compared. A change to gameMpid or userName alone does not
     * rebind the row. The cast assumes areItemsSame was true first.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherModel = other as HideShowPoolModel
        return poolName == otherModel.poolName && isHidden == otherModel.isHidden
    }

    companion object {
        /**
         * Build a new [HideShowPoolModel] from an [SpoeTeam].
         *
         * @param [spoeTeam] - The object to use for building the result.
         * @param [isHidden] - True if the Pool is hidden; false otherwise.
         * @return - A new instance of [HideShowPoolModel], or null if any necessary data is null.
         */
        fun build(spoeTeam: SpoeTeam, isHidden: Boolean): HideShowPoolModel? {
            // poolName comes from teamName, and userName comes from leagueName.
            val poolName = spoeTeam.teamName
            val poolUrl = spoeTeam.url
            val gameMpid = spoeTeam.mpid
            val userName = spoeTeam.leagueName

            return if (poolName == null || poolUrl == null || gameMpid == null || userName == null) {
                null
            } else {
                HideShowPoolModel(poolName, gameMpid, poolUrl, userName, isHidden)
            }
        }

        /**
         * Build a new [HideShowPoolModel] from an existing [HideShowPoolModel].
         *
         * @param [pool] - The object to use for building the result.
         * @param [isHidden] - True if the Pool is hidden; false otherwise.
         * @return - A new instance of [HideShowPoolModel].
         */
        fun build(pool: HideShowPoolModel, isHidden: Boolean): HideShowPoolModel {
            // Every field except isHidden is kept, so poolUrl identity holds and the diff sees a
            // content change rather than a new item.
            return HideShowPoolModel(pool.poolName, pool.gameMpid, pool.poolUrl, pool.userName, isHidden)
        }
    }
}
