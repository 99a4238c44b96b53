/*
 * Turns a notification settings payload into the ordered item list the adapter shows. build adds
 * one switch row per setting and then exactly one trailing row: a pluralized description when
 * there is at least one switch, or an empty-data message when there is none. buildErrorList gives
 * a single error message with a retry label, whose click the adapter wires to its retry action.
 */
package com.cydevia.pickem.notifications.allpools.adapter

import com.cydevia.brackets.notifications.ui.model.PicksNotificationSettingsInfoModel
import com.cydevia.common.notifications.model.PicksNotificationSettingsSwitchModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter.IPicksAllPoolsNotificationSettingsItem
import com.cydevia.pickem.notifications.common.viewmodel.NotificationSettingsPayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksAllPoolsNotificationSettingsDataList(
    val items: List<IPicksAllPoolsNotificationSettingsItem>
) {
    companion object {
        fun build(notificationSettingsPayload: NotificationSettingsPayload): PicksAllPoolsNotificationSettingsDataList {
            val itemsList = mutableListOf<IPicksAllPoolsNotificationSettingsItem>()
            val notificationSettings = notificationSettingsPayload.notificationSettings
            // A null settings list is treated the same as an empty one and leads to the empty-data
            // message.
            notificationSettings?.forEach { setting ->
                itemsList += PicksNotificationSettingsSwitchModel(setting.name, setting.poolId, setting.isEnabled, setting.gameInstanceId)
            }

            if (itemsList.isNotEmpty()) {
                val res = SportCaster.instance.resources
                // Items are only non-empty here when the settings list was non-null, so the count
                // equals the number of switches added; for example, three settings pick the plural
                // form for 3.
                val description = res.getQuantityString(R.plurals.pickem_notification_description_message, notificationSettings?.size ?: 0)
                itemsList += PicksNotificationSettingsInfoModel(description)
            } else {
                // Reached when there are no settings, so this message is the list's only item.
                itemsList += CommonInlineMessageModel(titleResId = R.string.pickem_notifications_no_pools, descriptionResId = R.string.pickem_notifications_no_pools_description, messageType = InlineMessageType.EMPTY_DATA)
            }
            return PicksAllPoolsNotificationSettingsDataList(itemsList)
        }

        /**
         * The adapter passes its retryAction to this message because its type is ERROR.
         */
        fun buildErrorList() =
            PicksAllPoolsNotificationSettingsDataList(
                listOf(
                    CommonInlineMessageModel(titleResId = R.string.whoops,
                        descriptionResId = R.string.pickem_notification_error_message,
                        primaryActionLabelId = R.string.retry,
                        messageType = InlineMessageType.ERROR)
                )
            )
    }
}
