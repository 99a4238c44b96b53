/*
 * Models the single settings row for restarting a survivor pool. Its title, label and button text
 * come from two flags: whether the setting is enabled and whether the pool has a winner. Callers
 * go through build, which resolves those strings once from app resources.
 */
package com.cydevia.pickem.poolsettings.view.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.poolsettings.view.adapter.IPickemPoolSettingsViewItem
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

internal class PickemRestartSurvivorPoolItem(val title: String, val label: String, val cta: String,  val isSettingEnabled:Boolean, val poolHasWinner:Boolean, val isLoading: Boolean): IPickemPoolSettingsViewItem
{


    // Any two restart items count as the same row, so every change to this row is diffed as a
    // content update.
    override fun areItemsSame(other: IDiffCompare): Boolean
    {
        return other is PickemRestartSurvivorPoolItem
    }

    override fun areContentsSame(other: IDiffCompare): Boolean
    {
        // Unchecked cast, relying on areItemsSame having matched the class first.
        val incomingItem = other as PickemRestartSurvivorPoolItem
        return this.label == incomingItem.label
                && this.title == incomingItem.title
                && this.cta == incomingItem.cta
                && this.isSettingEnabled == incomingItem.isSettingEnabled
                && this.poolHasWinner == incomingItem.poolHasWinner
                && this.isLoading == incomingItem.isLoading
    }

    // && binds before ||, so the debug override enables the button even with no enabled setting or
    // winner, while loading always disables it. For example, enabled=true, winner=false and no
    // override gives false.
    val isRestartCtaEnabled
        get() = (this.isSettingEnabled && this.poolHasWinner || DebugSettingsRepository.forceShowOptionToRestartSurvivorPool()) && !isLoading


    companion object
    {
        fun build(isSettingEnabled: Boolean, poolHasWinner: Boolean, isLoading: Boolean): PickemRestartSurvivorPoolItem
        {

            return PickemRestartSurvivorPoolItem(
                buildTitle(isSettingEnabled, poolHasWinner),
                buildLabel(isSettingEnabled, poolHasWinner),
                buildCta(isSettingEnabled),
                isSettingEnabled,
                poolHasWinner,
                isLoading
            )
        }

        private fun buildTitle(isSettingEnabled: Boolean, poolHasWinner: Boolean): String
        {
            // Only an enabled setting with no winner yet gets the new-round title; every other
            // combination gets the restart title.
            return if(isSettingEnabled && !poolHasWinner)
                SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_title_start_new_round)
            else
                SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_title_restart_pool)
        }

        // A disabled setting selects the disabled text whatever poolHasWinner is; otherwise the
        // winner flag picks between the two CTA texts.
        private fun buildLabel(isSettingEnabled: Boolean, poolHasWinner: Boolean): String = if(!isSettingEnabled)
            SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_disabled)
        else if (poolHasWinner)
            SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_enabled_cta)
        else
            SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_disabled_cta)

        // Button text depends only on the setting flag, never on the winner.
        private fun buildCta(isSettingEnabled: Boolean): String = if(!isSettingEnabled)
            SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_cta_update_settings)
        else
            SportCaster.getInstance().getString(R.string.picks_pool_settings_restart_cta_start_new_round)

    }
}
