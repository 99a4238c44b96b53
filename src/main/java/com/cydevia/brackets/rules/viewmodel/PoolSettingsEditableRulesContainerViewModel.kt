/*
 * Holds the rules payload an editing screen starts from, plus a saved flag; the nested factory
 * supplies that payload, since the default provider cannot pass constructor arguments.
 */
package com.cydevia.brackets.rules.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PoolSettingsEditableRulesContainerViewModel(val initialRules: RulesPayload) : ViewModel() {

    companion object {
        class PoolSettingsEditableRulesContainerFactory(private val rules : RulesPayload) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is correct only when modelClass is this view model class.
                @Suppress("UNCHECKED_CAST")
                return PoolSettingsEditableRulesContainerViewModel(rules) as T
            }
        }
    }

    /**
     * For backing out, signals whether the user should be warned about unsaved changes.
     */
    var areRulesSaved = false

}
