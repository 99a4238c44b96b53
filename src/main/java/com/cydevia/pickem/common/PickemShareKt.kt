/*
 * Opens the system share chooser with a plain-text pool invite. displayShareSheet picks the
 * manager or participant variant. Each variant builds an ACTION_SEND intent with a title, subject
 * and message, and appends a tag from app config to the invite URL. Password text is added only
 * when a password is set, and the chooser starts only if some app can handle the intent.
 */
@file:JvmName("PickemShareKt")

package com.cydevia.pickem.common

import android.content.Context
import android.content.Intent
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.UrlHelper
import com.cysario.sclib.R

/**
 * isUserManager alone chooses the variant. The participant path ignores seasonYear, and the
 * manager path ignores userFirstNameLastName.
 */
fun displayShareSheet(context: Context, userFirstNameLastName: String?, poolName: String, gameMode: String, seasonYear: String, inviteUrl: String, isUserManager: Boolean, password: String?) {
    when (isUserManager) {
        true -> displayManagerShareSheet(context, poolName, gameMode, seasonYear, inviteUrl, password)
        false -> displayParticipantShareSheet(context, userFirstNameLastName, poolName, gameMode, inviteUrl, password)
    }
}

fun displayParticipantShareSheet(context: Context, userFirstNameLastName: String?, poolName: String, gameMode: String, inviteUrl: String, password: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"

    val chooserTitle = context.getString(R.string.pickem_cp_success_share_title, gameMode)
    intent.putExtra(Intent.EXTRA_TITLE, chooserTitle)

    // A null or empty name falls back to the manager subject, which takes no name, so the
    // participant subject is never formatted with a missing name.
    val isUnknownParticipant = userFirstNameLastName.isNullOrEmpty()

    val shareSubject = when (isUnknownParticipant) {
        true -> {
            context.getString(R.string.pickem_cp_success_share_subject_manager)
        }
        false -> {
            context.getString(R.string.pickem_cp_success_share_subject_participant, userFirstNameLastName)
        }
    }
    intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)

    // The non-manager tag from app config is appended here, while the manager sheet appends its
    // own tag, so each link carries the tag for its sender's role.
    val finalInviteUrl = UrlHelper.addParameter(inviteUrl, AppConfigManager.getOpmInviteTagNonMgr())

    // If addParameter returns null, an empty string takes the link's place so the message still
    // formats. This participant text has no season year, unlike the manager text.
    val messageDetails = context.getString(R.string.pickem_cp_success_share_text_participant, poolName, finalInviteUrl ?: "", buildPasswordText(password))
    intent.putExtra(Intent.EXTRA_TEXT, messageDetails)

    // resolveActivity returns null when no installed app accepts the intent. In that case the
    // function returns without showing anything or reporting it.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}

/**
 * Returns an empty string for a null or empty password, so that part of the message is left blank.
 * Otherwise it formats the password into its sentence using the SportCaster singleton rather than
 * the Context the share functions receive.
 */
private fun buildPasswordText(password: String?): String {
    return when (password.isNullOrEmpty()) {
        true -> ""
        else -> SportCaster.getInstance().getString(R.string.pickem_share_invite_password_text, password)
    }
}

fun displayManagerShareSheet(context: Context, poolName: String, gameMode: String, seasonYear: String, inviteUrl: String, password: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"

    val chooserTitle = context.getString(R.string.pickem_cp_success_share_title, gameMode)
    intent.putExtra(Intent.EXTRA_TITLE, chooserTitle)

    val shareSubject = context.getString(R.string.pickem_cp_success_share_subject_manager)
    intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)

    // Same flow as the participant sheet, but the subject is fixed, the manager tag is used, and
    // the message also carries seasonYear.
    val finalInviteUrl = UrlHelper.addParameter(inviteUrl, AppConfigManager.getOpmInviteTagMgr())

    val messageDetails = context.getString(R.string.pickem_cp_success_share_text_manager, seasonYear, poolName, finalInviteUrl ?: "", buildPasswordText(password))
    intent.putExtra(Intent.EXTRA_TEXT, messageDetails)

    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
