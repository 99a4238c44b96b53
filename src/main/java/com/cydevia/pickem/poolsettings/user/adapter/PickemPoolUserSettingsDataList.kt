/*
 * Builds the ordered rows of the pool user settings screen from PicksCommonPoolData. build picks
 * the manager or member branch by isManager, and each helper appends to one mutable list, so the
 * row order on screen is the order of the add calls. Managers get a fixed block of options, a
 * header model, and then rows that depend on pool flags; members get a shorter list gated by other
 * flags. buildErrorList is a separate list made of two options plus an inline error message whose
 * retry label the adapter wires to its retryAction.
 */
package com.cydevia.pickem.poolsettings.user.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.pool.viewmodels.PicksCommonPoolData
import com.cydevia.pickem.poolsettings.user.PickemPoolUserSettings
import com.cydevia.pickem.poolsettings.user.model.PickemPoolUserSettingsOptionModel
import com.cydevia.pickem.poolsettings.user.model.PicksPoolUserSettingsManagerModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object PickemPoolUserSettingsDataList {

    /**
     * returningPool only affects managers; the member branch ignores it.
     */
    fun build(commonPoolData: PicksCommonPoolData, returningPool : Boolean) : List<IPickemPoolUserSettingsItem> {

        val list = mutableListOf<IPickemPoolUserSettingsItem>()

        if(commonPoolData.isManager){

            // A manager list has five to seven rows. Example: a returning pool, alert email not
            // sent, pool not ended and custom games on gives pool settings, notifications, contact
            // support, the header, invite, alert and select games.
            buildManagerList(list, commonPoolData, returningPool)

        } else {

            buildMemberList(list, commonPoolData)

        }

        return list
    }

    private fun buildManagerList(list: MutableList<IPickemPoolUserSettingsItem>, commonPoolData: PicksCommonPoolData, returningPool : Boolean){

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.POOL_SETTINGS, SportCaster.getInstance().getString(R.string.pickem_pool_settings_pool_settings_message)))

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.NOTIFICATIONS))

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.CONTACT_SUPPORT))

        // Header row: the item decoration adds a top offset above it and draws no divider beneath
        // it.
        list.add(PicksPoolUserSettingsManagerModel())

        // INVITE PLAYERS is always displayed for Managers
        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.INVITE_PLAYERS))


        // ALERT PREVIOUS POOL MEMBERS
        if(returningPool
            && !commonPoolData.isAlertMembersEmailSent
            && !commonPoolData.hasPoolEnded){

            // Any one of a non-returning pool, an alert email already sent or an ended pool leaves
            // this row out.
            list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.ALERT_PREVIOUS_POOL_MEMBERS, SportCaster.getInstance().getString(R.string.pickem_pool_settings_alerts_message)))
        }


        // Added last, so when present it is always the final manager row.
        if(commonPoolData.useCustomGames){
            list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.SELECT_GAMES))
        }
    }

    private fun buildMemberList(list: MutableList<IPickemPoolUserSettingsItem>, commonPoolData: PicksCommonPoolData){

        // A member of a challenge pool without open invites sees only notifications and contact
        // support.
        if(!commonPoolData.isChallengePool) list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.POOL_SETTINGS, SportCaster.getInstance().getString(R.string.pickem_pool_settings_pool_settings_message)))

        if(commonPoolData.isOpenInvitesEnabled) list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.INVITE_PLAYERS))

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.NOTIFICATIONS))

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.CONTACT_SUPPORT))
    }

    /**
     * Reads no pool data, so managers and members get the same three rows.
     */
    fun buildErrorList() : List<IPickemPoolUserSettingsItem>{

        val list = mutableListOf<IPickemPoolUserSettingsItem>()

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.POOL_SETTINGS, SportCaster.getInstance().getString(R.string.pickem_pool_settings_pool_settings_message)))

        list.add(PickemPoolUserSettingsOptionModel(PickemPoolUserSettings.CONTACT_SUPPORT))

        // The adapter binds this model together with its retryAction, so the retry label triggers
        // that listener.
        list.add(CommonInlineMessageModel(title = SportCaster.getInstance().getString(R.string.whoops),
            description = SportCaster.getInstance().getString(R.string.pickem_pool_user_settings_request_error_message),
            primaryActionLabel = SportCaster.getInstance().getString(R.string.label_retry),
            inlineMessageType = InlineMessageType.ERROR))

        return list
    }
}
