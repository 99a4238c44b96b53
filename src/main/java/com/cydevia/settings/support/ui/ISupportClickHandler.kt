/*
 * Callback the support fragments implement and hand to SupportListAdapter so each can decide what
 * a tapped contact row does.
 */
package com.cydevia.settings.support.ui

import com.cydevia.settings.support.ui.models.SupportContactModel

interface ISupportClickHandler {
    fun supportItemClick(model: SupportContactModel)
}
