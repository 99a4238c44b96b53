/*
 * Describes one checklist row, identified by a type string. The companion's build fills in the
 * title, completion flag and drawable from three parallel when blocks. The two diff methods let
 * list diffing treat itemType as the row's identity and compare the four constructor fields for
 * content. Only three literal types are recognised.
 */
package com.cydevia.leaguesections.more.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.ftue.FtueHelper
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class MoreCheckListItem(
        val itemType: String,
        val itemTitle: String?,
        val hasUserCompletedTask: Boolean,
        var backgroundImage: Int?
        ) : IDiffCompare {

    /**
     * Declared in the body, so it is left out of the data-class equals, hashCode and copy, and
     * areContentsSame ignores it; changing only this flag is not seen as a content change.
     */
    var isNextUp: Boolean = false

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return when (other) {
            is MoreCheckListItem -> {
                itemType == other.itemType &&
                itemTitle == other.itemTitle &&
                hasUserCompletedTask == other.hasUserCompletedTask &&
                backgroundImage == other.backgroundImage
            }
            else -> false
        }
    }

    /**
     * Identity is itemType alone, so an item keeps its row even when its title, completion or
     * image changes.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return when (other) {
            is MoreCheckListItem -> itemType == other.itemType
            else -> false
        }
    }

    companion object {
        /**
         * The completion flag is read from FtueHelper when build runs, so the item is a snapshot
         * and must be rebuilt to reflect later progress. An unknown type such as "x" yields a null
         * title, false and a null image.
         */
        fun build(itemType: String): MoreCheckListItem {
            return MoreCheckListItem(
                    itemType,
                    getItemTitle(itemType),
                    hasUserCompletedTask(itemType),
                    getActionBackgroundImage(itemType)
            )
        }

        private fun getItemTitle(itemType: String): String? {
            // Every supported type needs a matching branch here and in the two helpers below, or
            // it silently falls to the else defaults.
            return when (itemType) {
                "save account" -> SportCaster.getInstance().getString(R.string.ftue_checklist_save_account)
                "follow teams" -> SportCaster.getInstance().getString(R.string.ftue_checklist_follow_teams)
                "tv provider" -> SportCaster.getInstance().getString(R.string.ftue_checklist_connect_tv)
                else -> null
            }
        }

        private fun hasUserCompletedTask(itemType: String): Boolean {
            return when (itemType) {
                "save account" -> FtueHelper.userHasCompletedCbsLoginTask()
                "follow teams" -> FtueHelper.userCompletedSelectingTeamsTask()
                "tv provider" -> FtueHelper.userCompletedTvProviderTask()
                else -> false
            }
        }

        private fun getActionBackgroundImage(itemType: String): Int? {
            return when (itemType) {
                "save account" -> R.drawable.action_saveaccount
                "follow teams" -> R.drawable.action_followteams
                "tv provider" -> R.drawable.action_tvprovider
                else -> null
            }
        }

    }
}
