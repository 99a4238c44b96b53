/*
 * Turns configured tent pole buttons into display models and binds one model onto a PrimeButton.
 * buildDeepLinkButtons converts the raw list, and each result carries tracking click text built
 * from its label and action. setupDeepLinkButton then sets the label, picks the icon and shows the
 * view.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model.daylight

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPoleButton
import com.cydevia.leaguesections.news.tentpole.repository.TentPoleRepository
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.SafeLet
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R

/**
 * A null input gives an empty list. The output keeps input order, minus any skipped buttons.
 */
fun buildDeepLinkButtons(buttons: List<TentPoleButton>?): List<TentPoleDeepLinkButton> {
    val res = mutableListOf<TentPoleDeepLinkButton>()
    buttons.orEmpty().forEach {
        // Buttons missing a label or an action are skipped
        SafeLet.safeLet(it.text, it.action) { text, action ->
            res += TentPoleDeepLinkButton(
                label = text,
                deepLink = action,
                omnitureClickText = TentPoleRepository.buildTentPoleDynamicButtonTrackingClickText(text, action)
            )
        }
    }
    return res
}

fun setupDeepLinkButton(
    context: Context,
    buttonModel: TentPoleDeepLinkButton,
    target: PrimeButton
) {
    target.text = buttonModel.label

    // Links the app handles itself get no icon, and other links show the external link icon.
    // Clearing the icon explicitly means a button that earlier showed it loses it.
    if (InternalLinkHandler.isDeepLinkHandledInternally(buttonModel.deepLink)) {
        target.setIcon(null, null)
    } else {
        target.setIcon(
            ContextCompat.getDrawable(context, R.drawable.ic_external_link),
            3
        )
    }
    // The view is made visible only after its label and icon are set.
    target.visibility = View.VISIBLE
}
