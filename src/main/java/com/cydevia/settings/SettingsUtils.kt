/*
 * Builds and sends a support feedback email, and keeps a rolling logcat capture in the app's
 * external cache directory. sendFeedback builds the body from several sources in a fixed order:
 * the version and device template, fantasy pool details if the user is logged in, the Paramount+
 * user id, the MVPD id and the installation id. It then picks a recipient and subject from the
 * chosen contact option. The logcat helpers share process, handlerThread and backgroundHandler,
 * and guard them with this object's monitor. Because startLogcatMonitor first purges a stale file
 * and then stops any running capture, repeated starts leave at most one capture running.
 */
package com.cydevia.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.urbanairship.UAirship
import java.io.File
import java.util.Calendar

object SettingsUtils {
    /**
     * Resolves lazily to the simple class name of this object and is used as the Diagnostics tag.
     */
    private val tag: String by lazy { javaClass.simpleName }
    private const val PARAMOUNT_PLUS_EMAIL = "android-plus@support.example"
    private const val SPORTSLINE_EMAIL = "help@picks.example"
    const val DEFAULT_SUPPORT_EMAIL = "android-feedback@support.example"
    /**
     * Shared state for the logcat capture. stopLogcatMonitor clears process and handlerThread, but
     * backgroundHandler keeps its last value until the next start replaces it.
     */
    private var process: Process? = null
    private var handlerThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    const val SPORTS_APP_LOGCAT_TXT = "sports_app_logcat.txt"

    /**
     * Each optional section is appended to the current body through a fresh StringBuilder, so the
     * sections always appear in the order of the blocks below.
     */
    fun sendFeedback(context: Context, contactModel: SupportContactModel) {
        var body = ""
        // Only this branch reads the Urban Airship channel id, and a missing id becomes an empty
        // string in the template.
        if (Configuration.supportsC2DM()) {
            val pushId = UAirship.shared().channel.id ?: ""
            body = "\n\n" + context.getString(R.string.text_body_feedback,
                    Configuration.getVersionName(), "31085", Build.MODEL, Build.VERSION.RELEASE, pushId)

        } else {
            body = "\n\n" + context.getString(R.string.text_body_feedback_nopush,
                    Configuration.getVersionName(), "31085", Build.MODEL, Build.VERSION.RELEASE)
        }

        // Pool preferences default to false for the visited flags and null for the last pool
        // names, so an unvisited game shows as "-" in addVisitedPools.
        if (FantasyHelper.isLoggedIn()) {
            val sb = StringBuilder(body)
            sb.append("\nUser Id: ")
            sb.append(FantasyHelper.getUsername())

            val mensBracketChallengeVisitedPref = Preferences.getSimplePref("mens-brackets-challenge-visited", false)
            val womensBracketChallengeVisitedPref = Preferences.getSimplePref("womens-brackets-challenge-visited", false)
            val opcChallengeVisiterPref = Preferences.getSimplePref("pro-opc-pool-visited", false)
            val opcColegeChallengeVisiterPref = Preferences.getSimplePref("college-opc-pool-visited", false)
            val lastMensBracketsPoolPref = Preferences.getSimplePref("last-mens-brackets-manager-pool", null)
            val lastWomensBracketsPoolPref = Preferences.getSimplePref("last-womens-brackets-manager-pool", null)
            val lastOPMPoolPref = Preferences.getSimplePref("last-opm-pool-visited", null)
            addVisitedPools(sb, mensBracketChallengeVisitedPref, womensBracketChallengeVisitedPref, opcChallengeVisiterPref, opcColegeChallengeVisiterPref, lastMensBracketsPoolPref, lastWomensBracketsPoolPref, lastOPMPoolPref, context)

            body = sb.toString()
        }

        val paramountUserId = ParamountPlusManager.paramountPlusUserId
        if (!paramountUserId.isNullOrEmpty()) {
            val sb = StringBuilder(body)
            sb.append(context.getString(R.string.paramount_plus_user_id)).append(paramountUserId)
            body = sb.toString()
        }

        val mvpdId = AdobeAccessEnablerImpl.selectedMvpdId
        if (!mvpdId.isNullOrEmpty()) {
            val sb = StringBuilder(body)
            sb.append(context.getString(R.string.mvpd_provider, mvpdId))
            body = sb.toString()
        }

        // Always appended, even when empty, because the preference defaults to an empty string.
        val installationId = Preferences.getSimplePref("INSTALLATION_ID", "")
        val sb = StringBuilder(body)
        sb.append("\n").append(context.getString(R.string.install_id, installationId)).append("\n")
        body = sb.toString()

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, getRecipient(contactModel.display))
        // A null or empty suffix leaves the display text alone. Otherwise the two are joined
        // directly, for example display "Billing" with suffix " (Android)" gives "Billing
        // (Android)".
        val contactSelection = if (contactModel.optionalSuffix.isNullOrEmpty()) {
            contactModel.display
        } else "${contactModel.display}${contactModel.optionalSuffix}"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, buildEmailSubject(contactSelection, contactModel.isSubscriptionSelection()))
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        // Checking resolveActivity first means a device with no email app only logs an error,
        // instead of startActivity throwing ActivityNotFoundException.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        } else {
            Diagnostics.e(tag, "no activity to handle email")
        }
    }

    /**
     * Writes three sections: men's brackets, women's brackets and pick'em. Each section has a
     * manager-pool row that shows the last pool name, followed by one or two challenge rows whose
     * product shows only when the matching visited flag is true.
     */
    private fun addVisitedPools(builder: StringBuilder, mensBracketChallengeVisitedPref: Boolean, womensBracketChallengeVisitedPref: Boolean, opcChallengeVisiterPref: Boolean, opcColegeChallengeVisiterPref: Boolean, lastMensBracketsPoolPref: String?, lastWomensBracketsPoolPref: String?, lastOPMPoolPref: String?, context: Context) {
        builder.append("\n")
        val mensPoolSection = context.getString(R.string.feedback_mens_bracket_section)
        builder.append(mensPoolSection)
        builder.append("\n")
        var game = context.getString(R.string.feedback_picks_manager_pool)
        var product = context.getString(R.string.feedback_picks_pbm)
        appendGameSection(builder, game, lastMensBracketsPoolPref, product)
        game = context.getString(R.string.feedback_picks_challenge_pool)
        // Challenge rows pass "-" as the pool name, so they never hit the null case and render as
        // "(-, product)" or "(-, -)".
        product = if (mensBracketChallengeVisitedPref) context.getString(R.string.feedback_picks_pbc) else "-"
        appendGameSection(builder, game, "-", product)

        val womensPoolSection = context.getString(R.string.feedback_womens_bracket_section)
        builder.append(womensPoolSection)
        builder.append("\n")
        game = context.getString(R.string.feedback_picks_manager_pool)
        product = context.getString(R.string.feedback_picks_wpbm)
        appendGameSection(builder, game, lastWomensBracketsPoolPref, product)
        game = context.getString(R.string.feedback_picks_challenge_pool)
        product = if (womensBracketChallengeVisitedPref) context.getString(R.string.feedback_picks_wpbc) else "-"
        appendGameSection(builder, game, "-", product)

        val opmPoolSection = context.getString(R.string.feedback_pickem_section)
        builder.append(opmPoolSection)
        builder.append("\n")
        game = context.getString(R.string.feedback_picks_manager_pool)
        product = context.getString(R.string.feedback_picks_opm)
        appendGameSection(builder, game, lastOPMPoolPref, product)
        game = context.getString(R.string.feedback_pickem_pro)
        product = if (opcChallengeVisiterPref) context.getString(R.string.feedback_picks_opc) else "-"
        appendGameSection(builder, game, "-", product)
        game = context.getString(R.string.feedback_pickem_college)
        product = if (opcColegeChallengeVisiterPref) context.getString(R.string.feedback_picks_ffopc) else "-"
        appendGameSection(builder, game, "-", product)
    }

    /**
     * Appends one line of the form "game (pool, product)". A null pool collapses the whole pair to
     * "(-, -)" and ignores product. For example, a null last men's pool gives "Manager Pool (-,
     * -)", while "Office" gives "Manager Pool (Office, product)".
     */
    private fun appendGameSection(builder: StringBuilder, game: String, lastPoolName: String?, product: String) {
        builder.append(game)
        builder.append(" (")
        if (lastPoolName == null) {
            builder.append("-, -)\n")
        } else {
            builder.append(lastPoolName)
            builder.append(", ")
            builder.append(product)
            builder.append(")\n")
        }
    }

    /**
     * Compares the contact's display text with localized subscription labels, so the match depends
     * on the current locale's strings. Null or any other text goes to the default address.
     */
    private fun getRecipient(contactSelection: String?): Array<String> {
        return when (contactSelection) {
            SportCaster.getInstance().getString(R.string.settings_subscriptions_paramount_plus) -> {
                arrayOf(PARAMOUNT_PLUS_EMAIL)
            }

            SportCaster.getInstance().getString(R.string.settings_subscriptions_sportsline) -> {
                arrayOf(SPORTSLINE_EMAIL)
            }

            else -> {
                arrayOf(DEFAULT_SUPPORT_EMAIL)
            }
        }
    }

    /**
     * Subscription options use the subscription subject template, and everything else uses the
     * general one. Both format the combined display-and-suffix text.
     */
    private fun buildEmailSubject(contactSelection: String, isSubscriptionSelection: Boolean): String {
        return if (isSubscriptionSelection) {
            SportCaster.getInstance().getString(R.string.settings_subscriptions_email_subject, contactSelection)
        } else {
            SportCaster.getInstance().getString(R.string.settings_email_subject, contactSelection)
        }
    }

    /**
     * The order matters: purge runs while the previous capture may still be writing, then stop
     * kills it, so a fresh thread and process are set up each time.
     */
    fun startLogcatMonitor() {
        purgeLogCatIfNeeded()
        stopLogcatMonitor()
        // This check always passes, because stopLogcatMonitor just set handlerThread to null.
        if (handlerThread == null) {
            handlerThread = HandlerThread("CBS_SPORTS_APP_LOGGER_HANDLER").apply {
                start()
                backgroundHandler = Handler(looper)
            }
        }

        // Captures the thread this start created, so the posted task can tell whether a later stop
        // or start has replaced it.
        val thread = handlerThread
        backgroundHandler?.post {
            try {
                val file = getFile()
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Records when capture began. purgeLogCatIfNeeded compares against this time on
                // the next start.
                Preferences.setSimplePref("LAST_LOG_LOGCAT_CBS_SPORTS_APP", System.currentTimeMillis())
                val cmd = "logcat -f" + file.absolutePath
                // If stopLogcatMonitor ran between post and execution, handlerThread is null or a
                // newer thread, so no orphan logcat process is spawned. Locking on this object
                // shares the monitor used by the @Synchronized stop.
                synchronized(this) {
                    if (handlerThread === thread) {
                        process = Runtime.getRuntime().exec(cmd)
                    }
                }
            } catch (e: Exception) {
                Diagnostics.e(tag, e)
            }
        }
    }

    /**
     * Deletes the log file if capture last started more than seven days ago. For example, if the
     * last start was ten days ago, that time is below now minus seven days, so the file is removed
     * and logcat begins a new one.
     */
    private fun purgeLogCatIfNeeded() {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -7)
        val purgeTime = cal.timeInMillis
        // Defaulting to the current time means a first run, with no stored timestamp, never
        // purges.
        val lastLogTime = Preferences.getSimplePref("LAST_LOG_LOGCAT_CBS_SPORTS_APP", System.currentTimeMillis())
        if (lastLogTime < purgeTime) {
            try {
                val file = getFile()
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                Diagnostics.e(tag, e)
            }
        }
    }

    /**
     * Quitting the thread drops any posted start task that has not run yet, and the identity check
     * in startLogcatMonitor covers a task already running.
     */
    @Synchronized
    fun stopLogcatMonitor() {
        process?.destroy()
        process = null
        handlerThread?.quit()
        handlerThread = null
    }

    /**
     * Stops capture before deleting, so the logcat process is no longer writing to the file when
     * it is removed.
     */
    fun clearLogcatMonitor() {
        stopLogcatMonitor()
        try {
            val file = getFile()
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            Diagnostics.e(tag, e)
        }
    }
    
    /**
     * Every helper resolves the same file name under the application's external cache directory.
     */
    private fun getFile() = File(SportCaster.getInstance().externalCacheDir, SPORTS_APP_LOGCAT_TXT)
}
