package com.cydevia.pickem.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.poolsettings.edit.settings.adapter.IPoolSettingsItem

data class PicksPoolSettingsMulligansModel(
        val dropdownOptions: List<String>?,
        val isMulligansEnabled: Boolean,
        val numberOfMulligans: Int?,
        val isMulliganSettingChangeAllowed: Boolean = true,
        val isMulligansAllowanceTextDisplayed: Boolean = false,
        val isLocked: Boolean = false) : PickemCreatePoolAdapter.ICreatePoolItem, IPoolSettingsItem {
    companion object {
        /**
         * A null count is treated as NO_MULLIGANS, so mulligans are enabled only for a count above
         * zero.
         */
        const val NO_MULLIGANS = 0
        const val DEFAULT_MULLIGANS = 1
        /**
         * Builds a [PicksPoolSettingsMulligansModel] instance representing the state of mulligans in a pool's settings.
         *
         * @param numberOfMulligans The number of mulligans selected in the pool settings OR null if mulligans are not enabled in the pool.
         * @param seasonWeeks The [List] of [PicksWeekModel] for all the weeks in the current season.
         */
        fun build(numberOfMulligans: Int?, seasonWeeks: List<PicksWeekModel>?): PicksPoolSettingsMulligansModel {
            // The highest week order is used as the week count, e.g. weeks ordered 1..18 give
            // options "1".."18". A null or empty list gives null.
            val numberOfWeeks = seasonWeeks?.maxByOrNull { it.order }?.order
            return PicksPoolSettingsMulligansModel(
                    dropdownOptions = mutableListOf<String>().apply {
                        // With no weeks the options are an empty list, never null.
                        numberOfWeeks?.let { maxWeeks ->
                            for (i in 1..maxWeeks) {
                                add("$i")
                            }
                        }
                    },
                    isMulligansEnabled = (numberOfMulligans ?: NO_MULLIGANS) > NO_MULLIGANS,
                    numberOfMulligans = numberOfMulligans
            )
        }
        /**
         * Builds a [PicksPoolSettingsMulligansModel] instance representing the state of mulligans in a pool's settings
         * IMPORTANT: Used when Edit Settings.
         *
         * @param numberOfMulligans The number of mulligans selected in the pool settings OR null if mulligans are not enabled in the pool.
         * @param seasonWeeks The [List] of [PicksWeekModel] for all the weeks in the current season.
         */
        fun buildForEditSettings(numberOfMulligans: Int?, seasonWeeks: List<PicksWeekModel>?,
                                 maxMulligansUsed: Int?, isLocked: Boolean): PicksPoolSettingsMulligansModel {
            // A null or zero maxMulligansUsed starts the options at DEFAULT_MULLIGANS.
            val numberOfWeeks = seasonWeeks?.maxByOrNull { it.order }?.order
            // The dropdown never offers fewer mulligans than have already been used
            val startIndex = if ((maxMulligansUsed ?: NO_MULLIGANS) > NO_MULLIGANS) maxMulligansUsed!! else DEFAULT_MULLIGANS

            return PicksPoolSettingsMulligansModel(
                    dropdownOptions = mutableListOf<String>().apply {
                        numberOfWeeks?.let { maxWeeks ->
                            if (startIndex <= maxWeeks) {
                                // For example, 3 mulligans used over 18 weeks gives "3".."18". If
                                // more were used than there are weeks, the options stay empty.
                                for (i in startIndex..maxWeeks) {
                                    add("$i")
                                }
                            }
                        }
                    },
                    isMulligansEnabled = (numberOfMulligans ?: NO_MULLIGANS) > NO_MULLIGANS,
                    numberOfMulligans = numberOfMulligans,
                    isMulliganSettingChangeAllowed = !(numberOfMulligans ?: NO_MULLIGANS > NO_MULLIGANS) || (maxMulligansUsed ?: NO_MULLIGANS) < DEFAULT_MULLIGANS,
                    isMulligansAllowanceTextDisplayed = true,
                    isLocked = isLocked
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Any two instances count as the same item, so a change in settings shows as a content
        // update rather than a replaced item.
        return other is PicksPoolSettingsMulligansModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Assumes areItemsSame already matched; any other item type throws ClassCastException
        // here.
        val otherMulligans = other as PicksPoolSettingsMulligansModel
        return dropdownOptions == otherMulligans.dropdownOptions &&
                isMulligansEnabled == otherMulligans.isMulligansEnabled &&
                isMulliganSettingChangeAllowed == otherMulligans.isMulliganSettingChangeAllowed &&
                isMulligansAllowanceTextDisplayed == otherMulligans.isMulligansAllowanceTextDisplayed &&
                numberOfMulligans == otherMulligans.numberOfMulligans &&
                isLocked == otherMulligans.isLocked
    }
}
