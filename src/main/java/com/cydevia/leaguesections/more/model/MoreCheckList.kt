/*
 * Builds the onboarding checklist shown on the More tab and turns the number of completed tasks
 * into a progress percentage and a label. buildCheckList makes two or three items, puts completed
 * ones first, flags the first open task as next up and reads the persisted hidden flag. Progress
 * and label are computed once, in the constructor, so later changes to the items are not
 * reflected. The diff methods treat any two checklists as the same adapter row and compare their
 * contents item by item.
 */
package com.cydevia.leaguesections.more.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MoreCheckList(val checkList: List<MoreCheckListItem>, val hidden: Boolean): MoreAdapter.IMoreTabItem {
    /**
     * Example: three items with one completed give 50 and the "almost there" string.
     */
    val currentProgress = getProgress()
    val currentProgressText = getProgressText()

    private fun getCompletedTaskCount(): Int {
        return checkList.count { it.hasUserCompletedTask }
    }

    private fun getProgress(): Int {
        // For two items, 0 completed gives 25 and anything else gives 75, so 50 is never shown; an
        // empty list falls into the else branch and gives 25.
        return if (checkList.size == CHECKLIST_NO_TV_SIZE) {
            when (getCompletedTaskCount()) {
                CHECKLIST_NO_TASKS_COMPLETED -> PROGRESS_25
                else -> PROGRESS_75
            }
        } else {
            // For three items, 0 completed gives 25, 1 gives 50, and 2 or 3 give 75.
            when (getCompletedTaskCount()) {
                CHECKLIST_NO_TASKS_COMPLETED -> PROGRESS_25
                CHECKLIST_ONE_TASK_COMPLETED -> PROGRESS_50
                else -> PROGRESS_75
            }
        }
    }

    /**
     * Uses the same count buckets as getProgress, so the label always matches the percentage.
     */
    private fun getProgressText(): String {
        return if (checkList.size == CHECKLIST_NO_TV_SIZE) {
            when (getCompletedTaskCount()) {
                CHECKLIST_NO_TASKS_COMPLETED -> SportCaster.getInstance().getString(R.string.ftue_checklist_first_up)
                else -> SportCaster.getInstance().getString(R.string.ftue_checklist_one_more)
            }
        } else {
            when (getCompletedTaskCount()) {
                CHECKLIST_NO_TASKS_COMPLETED -> SportCaster.getInstance().getString(R.string.ftue_checklist_first_up)
                CHECKLIST_ONE_TASK_COMPLETED -> SportCaster.getInstance().getString(R.string.ftue_checklist_almost_there)
                else -> SportCaster.getInstance().getString(R.string.ftue_checklist_one_more)
            }
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other !is MoreCheckList) return false
        if (this.hidden != other.hidden) return false
        // The early size check also keeps other.checkList[i] below from going out of bounds.
        if (this.checkList.size != other.checkList.size) return false
        for ((i, item) in this.checkList.withIndex()) {
            if (!(item.areItemsSame(other.checkList[i]) && item.areContentsSame(other.checkList[i]))) {
                return false
            }
        }
        return true
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two checklists count as the same row, because the list holds only one checklist
        // entry.
        return (other is MoreCheckList)
    }

    companion object {
        const val TV_PROVIDER_TYPE = "tv provider"
        const val FOLLOW_TEAMS_TYPE = "follow teams"
        const val SAVE_ACCOUNT_TYPE = "save account"

        private const val CHECKLIST_NO_TASKS_COMPLETED = 0
        private const val CHECKLIST_ONE_TASK_COMPLETED = 1
        // checklist size when the tv provider item is not shown
        private const val CHECKLIST_NO_TV_SIZE = 2
        private const val PROGRESS_25 = 25
        private const val PROGRESS_50 = 50
        private const val PROGRESS_75 = 75

        fun buildCheckList(): MoreCheckList {

            val followTeamsCheckListItem = MoreCheckListItem.build(FOLLOW_TEAMS_TYPE)
            val saveAccountCheckListItem = MoreCheckListItem.build(SAVE_ACCOUNT_TYPE)
            // The tv provider task appears only when live video rights are present.
            val tvProviderCheckListItem = if (VideoUtil.hasLiveVideoRights())
                MoreCheckListItem.build(TV_PROVIDER_TYPE) else null

            val checkListItems = listOfNotNull(followTeamsCheckListItem, saveAccountCheckListItem, tvProviderCheckListItem)
                    .toMutableList()

            val sortedCheckListItems: MutableList<MoreCheckListItem> = mutableListOf()
            // An explicit iterator lets remove() drop items during the loop; completed items keep
            // their build order of follow, save, tv.
            val iter = checkListItems.iterator()
            while (iter.hasNext()) {
                with(iter) {
                    val item = next()
                    if (item.hasUserCompletedTask) {
                        sortedCheckListItems.add(item)
                        remove()
                    }
                }
            }

            // Open items are appended in their original order, so with only save account completed
            // the result is save, follow, tv.
            sortedCheckListItems.addAll(checkListItems)

            // Only the first open item is marked; if every task is done, none is marked.
            sortedCheckListItems.find { !it.hasUserCompletedTask }?.apply { isNextUp = true }

            // Defaults to shown when no hidden flag has been stored.
            val checkListHidden = PersistenceHelper("more checklist").readBoolean("checklist hidden", false)
            return MoreCheckList(sortedCheckListItems, checkListHidden)
        }
    }
}
