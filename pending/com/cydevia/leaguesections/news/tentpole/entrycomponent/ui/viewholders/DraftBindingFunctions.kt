/*
 * Helpers shared by the draft view holders to fill their views during bind. One sets the reminder
 * button's icon and label from a boolean, and the other fills one picked-player row from a
 * DraftPickedPlayer.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.viewholders

import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresDraftPickedPlayerBinding

/**
 * Both branches set the icon and the text, so a recycled button never keeps its previous state.
 * "On" shows the check icon with the remind_on label, and "off" shows the off icon with the plain
 * remind label.
 */
fun bindReminderButton(context: Context, isReminderOn: Boolean, button: PrimeButton) {

    when (isReminderOn) {
        true -> {
            button.setIcon(ResourcesCompat.getDrawable(button.resources, R.drawable.draft_component_remind_check, button.context.theme),
                    2)
            button.text = context.getString(R.string.remind_on)
        }
        false -> {
            button.setIcon(ResourcesCompat.getDrawable(button.resources, R.drawable.ic_remind_off, button.context.theme),
                    2)
            button.text = context.getString(R.string.remind)
        }
    }
}

/**
 * Text fields are always overwritten. The logo is loaded only when a URL is present, using a
 * signature built from the player's draftLeague.
 */
fun bindPlayer(pickedPlayer: DraftPickedPlayer, pickedPlayerBinding: ScoresDraftPickedPlayerBinding) {

    pickedPlayer.pickedTeamLogoUrl?.let {
        pickedPlayerBinding.teamLogo.visibility = View.VISIBLE
        GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(pickedPlayer.draftLeague),
                pickedPlayerBinding.teamLogo,
                it)
    } ?: run { pickedPlayerBinding.teamLogo.visibility = View.GONE }
    pickedPlayerBinding.playerName.text = pickedPlayer.name
    pickedPlayerBinding.playerPickAndRound.text = pickedPlayer.roundAndPick
    pickedPlayerBinding.playerPositionAndCollege.text = pickedPlayer.positionAndSchool
}
