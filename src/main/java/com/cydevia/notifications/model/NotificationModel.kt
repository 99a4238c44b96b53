/*
 * Turns a push message into a parsed model and builds an Android notification from it. newInstance
 * deserializes the message's JSON with Gson, then parseActionDetails picks an action-details
 * subclass by the action field, parseStyle reads the style JSON, and an id is generated when none
 * positive was given. generateNotification checks the details and channel, builds either an
 * activity intent or a navigation deep link, then adds the video or non-video look with images
 * loaded synchronously, and finally Urban Airship actions. Parcelling writes only the raw payload
 * strings and the id; CREATOR re-runs both parse steps to rebuild the derived fields.
 */
package com.cydevia.notifications.model

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder

import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.gson.GsonProvider
import com.cydevia.notifications.BaseNotificationModel
import com.cydevia.notifications.model.actiondetails.BaseActionDetails
import com.cydevia.notifications.model.actiondetails.BracketGamesActionDetails
import com.cydevia.notifications.model.actiondetails.DeepLinkActionDetails
import com.cydevia.notifications.model.actiondetails.DraftTrackerActionDetails
import com.cydevia.notifications.model.actiondetails.GameTrackerActionDetails
import com.cydevia.notifications.model.actiondetails.IAssociatedTeamsDetails
import com.cydevia.notifications.model.actiondetails.LeaderboardActionDetails
import com.cydevia.notifications.model.actiondetails.NewsArticleActionDetails
import com.cydevia.notifications.model.actiondetails.PickemActionDetails
import com.cydevia.notifications.model.actiondetails.VideoActionDetails
import com.cydevia.notifications.model.actiondetails.WebActionDetails
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.google.gson.annotations.SerializedName
import com.cysario.sclib.R
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.ActionsNotificationExtender
import com.urbanairship.push.notifications.NotificationArguments

import java.util.UUID

/**
 * Gson fills the fields straight from the push JSON, using the SerializedName keys where present;
 * actionDetails, notificationStyle and cachedSources are derived later and never read from JSON or
 * a parcel.
 */
class NotificationModel : BaseNotificationModel, Parcelable {
    /**
     * When non-empty this wins over pushMessageId in pushId.
     */
    @SerializedName("com.urbanairship.push.CANONICAL_PUSH_ID")
    private var canonicalPushId: String? = null
    var action: String? = null
    var sender: String? = null
    /**
     * Raw JSON for the action details, parsed into actionDetails by parseActionDetails according
     * to action.
     */
    @SerializedName("action-details")
    private var actionDetailsString: String? = null
    /**
     * Stays null until parseActionDetails runs; while null, generateNotification returns null and
     * getActionIntent returns null.
     */
    private var actionDetails: BaseActionDetails? = null
    var vtag: String? = null
    @SerializedName("dvr_slug")
    var dvrSlug: String? = null
    private var source: String? = null
    /**
     * Lazily parsed form of source; stays null when parsing fails, so each getSources call retries
     * the parse.
     */
    private var cachedSources: Array<Video>? = null
    private var notificationStyle: NotificationStyle? = null
    private var pushMessageId: String? = null
    var isInAppMessage = false
    private var title: String? = null
    private var shortTitle: String? = null
    // Stored as alertText; text exposes it with an empty-string fallback
    @SerializedName("text")
    private var alertText: String? = null
    /**
     * JSON for the notification style, parsed into notificationStyle by parseStyle.
     */
    @SerializedName("com.urbanairship.style")
    private var style: String? = null
    /**
     * Used by generateNotificationId when the details are not a game tracker.
     */
    private var collapseKey: String? = null
    /**
     * Required channel id; an empty or null value makes generateNotification return null.
     */
    @SerializedName("notification-channel")
    private var notificationChannel: String? = null
    @SerializedName("video-title")
    private var videoTitleFromPayload: String? = null
    /**
     * newInstance replaces any value read from JSON, generating one when the given id is not
     * positive.
     */
    override var notificationId: Int = 0

    /**
     * CREATOR calls this with its arguments in the same order that writeToParcel writes them;
     * JvmOverloads lets Java callers leave off trailing arguments.
     */
    @JvmOverloads
    constructor(
            canonicalPushId: String? = null,
            action: String? = null,
            sender: String? = null,
            actionDetailsString: String? = null,
            title: String? = null,
            shortTitle: String? = null,
            alertText: String? = null,
            style: String? = null,
            notificationChannel: String? = null,
            videoTitleFromPayload: String? = null,
            vtag: String? = null,
            dvrSlug: String? = null,
            source: String? = null,
            notificationId: Int = 0
    ) {
        this.canonicalPushId = canonicalPushId
        this.action = action
        this.sender = sender
        this.actionDetailsString = actionDetailsString
        this.title = title
        this.shortTitle = shortTitle
        this.alertText = alertText
        this.style = style
        this.notificationChannel = notificationChannel
        this.videoTitleFromPayload = videoTitleFromPayload
        this.vtag = vtag
        this.dvrSlug = dvrSlug
        this.source = source
        this.notificationId = notificationId
    }

    /**
     * A null or empty source returns null without touching the cache; otherwise the JSON array is
     * parsed once and reused, and a parse failure is logged and yields null.
     */
    fun getSources(): Array<Video>? {
        if (source.isNullOrEmpty()) {
            return null
        } else if (cachedSources == null) {
            try {
                cachedSources = GsonProvider.gson.fromJson(source, Array<Video>::class.java)
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
            }

        }
        return cachedSources
    }

    /**
     * Falls back to getTitle, so the result is never null.
     */
    fun getVideoTitle(): String {
        return if (videoTitleFromPayload.isNullOrEmpty()) {
            getTitle()
        } else videoTitleFromPayload!!
    }

    /**
     * An empty canonical id counts as missing, as does null.
     */
    val pushId: String?
        get() {
            return if (canonicalPushId.isNullOrEmpty()) {
                pushMessageId
            } else canonicalPushId
        }

    /**
     * Example: "12345" gives 12345; "9999999999" parses as a long and toInt keeps its low 32 bits,
     * giving 1410065407; "abc" fails the parse and gives "abc".hashCode(); a null collapseKey logs
     * and gives 0.
     */
    fun getNotificationIdFromCollapseKeyString(): Int {
        val collapseKeyLong = collapseKey?.toLongOrNull()
        if (collapseKeyLong != null) {
            return collapseKeyLong.toInt()
        }

        Diagnostics.d(TAG) { "collapseKey is not a long, use string hash code instead" }
        return collapseKey?.hashCode() ?: 0
    }

    /**
     * Order is check details and channel, build the tap target, set the common fields, style by
     * video or not, then add push actions; any null result means no notification is shown.
     */
    override fun generateNotification(context: Context?, message: PushMessage?): Notification? {
        if (context == null || message == null) {
            return null
        }

        // A null actionDetails makes the safe call yield null, which is not true, so it is
        // rejected like invalid details.
        if (actionDetails?.isValidActionDetails(this) != true || notificationChannel.isNullOrEmpty()) {
            Diagnostics.w(TAG, "Invalid action details or channel specified, notification will not show.")
            return null
        }

        val intent = actionDetails?.buildNavigableIntent(context, this)
        val navDeepLinkBuilder = actionDetails?.getNavDeepLinkBuilder(context, text, this)
        // At least one tap target is needed, since getNotificationPendingIntent falls back to the
        // deep link builder.
        if (intent == null && navDeepLinkBuilder == null) {
            return null
        }

        val contentIntent = getNotificationPendingIntent(intent, navDeepLinkBuilder, context)
        // The non-null assertion holds because an empty or null channel already returned above.
        val builder = NotificationCompat.Builder(context, notificationChannel!!)
                .setContentIntent(contentIntent)
                .setTicker(text)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentTitle(getTitle())
                .setContentText(text)
                .setColor(ContextCompat.getColor(context, R.color.cbs_blue))

        if (isVideoNotification()) {
            buildVideoNotification(context, builder)
        } else {
            buildNonVideoNotification(context, builder)
        }

        // Add Urban Airship actions on notification
        val notificationArguments = NotificationArguments.newBuilder(message)
                .setNotificationId(message.notificationTag, notificationId)
                .build()
        // The arguments carry the message's tag and this model's id; the extender adds the actions
        // defined in the push message to the builder.
        ActionsNotificationExtender(context, notificationArguments).extend(builder)

        return builder.build()
    }

    /**
     * The intent is preferred; the deep link builder is used only when the intent is null, so
     * callers must pass a non-null builder in that case, as generateNotification ensures.
     */
    fun getNotificationPendingIntent(navigateIntent: Intent?, navDeepLinkBuilder: NavDeepLinkBuilder?, context: Context): PendingIntent {
        navigateIntent?.apply {
            putExtra("alert-text", alertText);
            putExtra("notificationid", notificationId)

            // A random type makes each intent differ under Intent.filterEquals, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification's pending
            // intent.
            if (type == null || type.isEmpty()) {
                type = UUID.randomUUID().toString()
            }
        }

        if (navigateIntent != null) {
            // The request code is the current time in milliseconds truncated to an int.
            return PendingIntent.getActivity(context,
                    System.currentTimeMillis().toInt(),
                    navigateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        return navDeepLinkBuilder!!.createPendingIntent()
    }

    /**
     * Builds the same intent generateNotification would use, without the extras or type that
     * getNotificationPendingIntent adds.
     */
    override fun getActionIntent(context: Context?): Intent? {
        if (context == null || actionDetails == null) {
            return null
        }

        return actionDetails?.buildNavigableIntent(context, this)
    }

    /**
     * No thumbnail gives big text plus a possible team logo; a thumbnail that fails to load within
     * the time limit gives big text only, without the logo; a loaded image gets a play icon drawn
     * on a copy.
     */
    private fun buildVideoNotification(context: Context, builder: NotificationCompat.Builder) {
        val url = getThumbnail()
        if (url == null || url.isEmpty()) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
            initNotificationTeamLogo(context, builder)
        } else {
            val notificationImage = GlideWrapper.getBitmapSynchronously(context,
                    url, MAX_SECONDS_FOR_IMAGES_TO_LOAD)
            if (notificationImage == null) {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
            } else {

                // Canvas needs a mutable bitmap, so the overlay goes on a copy while the
                // unmodified image becomes the large icon.
                val notificationImageMutable = notificationImage.copy(notificationImage.config!!, true)
                val canvas = Canvas(notificationImageMutable)
                val icon = ContextCompat.getDrawable(context, R.drawable.play_video_icon_over_dk)
                if (icon != null) {
                    // Example: a 600x300 image gives a 100 px icon translated to (250, 100),
                    // centring it on the image.
                    val iconSize = notificationImageMutable.height / 3
                    icon.setBounds(0, 0, iconSize, iconSize)
                    canvas.translate((notificationImageMutable.width / 2.0f - iconSize / 2.0f), (notificationImageMutable.height / 2.0f - iconSize / 2.0f))
                    icon.draw(canvas)
                }

                // bigLargeIcon(null) hides the large icon when expanded, so only the big picture
                // with its play overlay shows.
                builder.setLargeIcon(notificationImage)
                        .setStyle(NotificationCompat.BigPictureStyle()
                                .bigPicture(notificationImageMutable)
                                .bigLargeIcon(null as Bitmap?)
                                .setSummaryText(text))
            }
        }
    }

    /**
     * Big text is always set; the large icon is the thumbnail when it loads, the team logo only
     * when there is no thumbnail, and nothing when the thumbnail fails to load.
     */
    private fun buildNonVideoNotification(context: Context, builder: NotificationCompat.Builder) {
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))

        val thumbnailUrl = getThumbnail()
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            initNotificationTeamLogo(context, builder)
        } else {
            val notificationImage = GlideWrapper.getBitmapSynchronously(context,
                    thumbnailUrl, MAX_SECONDS_FOR_IMAGES_TO_LOAD)
            if (notificationImage != null) {
                builder.setLargeIcon(notificationImage)
            }
        }
    }

    /**
     * Shows a logo only when the details carry team ids, there are fewer than
     * MAX_TEAM_COUNT_TO_SHOW_FAVORITE_TEAM of them, and exactly one is a favorite. Example: ids
     * [10, 20, null] with favorites containing "20" gives team 20's logo; if both 10 and 20 are
     * favorites, no logo is set.
     */
    private fun initNotificationTeamLogo(context: Context, builder: NotificationCompat.Builder) {
        val teamIdsDetails = this.actionDetails as? IAssociatedTeamsDetails
        val teamIds = teamIdsDetails?.cbsTeamIds
        if (teamIds == null || teamIds.size >= MAX_TEAM_COUNT_TO_SHOW_FAVORITE_TEAM) {
            return
        }

        // Favorites are compared as strings, so each id is converted with toString before the
        // lookup.
        val favoriteTeamIds = teamIds.filterNotNull().filter { FavoritesManager.getInstance().teamIds.contains(it.toString()) }
        if (favoriteTeamIds.size == 1) {
            // Runs a synchronous database lookup on the calling thread; an unknown id yields null
            // and no logo.
            val team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(favoriteTeamIds[0].toString())
            team?.let {
                val league = team.league

                // Soccer logos are looked up by team id, all other leagues by abbreviation.
                val logoUrl = when {
                    Constants.isSoccerLeague(league) -> TeamLogoHelper.getSoccerTeamLogoUrlSync(league, team.cbsId)
                    else -> TeamLogoHelper.getTeamLogoUrlSync(league, team.cbsAbbrev)
                }

                if (logoUrl!!.isNotEmpty()) {
                    // The league-based signature is passed to the logo loader alongside the URL; a
                    // null bitmap leaves the large icon unset.
                    GlideLogoWrapper.getLogoBitmap(context, VersionLeagueSignature(league), logoUrl)?.let { logo ->
                        builder.setLargeIcon(logo)
                    }
                }
            }
        }
    }

    /**
     * The first six actions match ignoring case, the last three only exactly. Malformed JSON
     * throws out of here, which makes newInstance return null; an unknown action leaves
     * actionDetails null, so no notification is generated.
     */
    private fun parseActionDetails() {
        val actionDetails: BaseActionDetails? = when {
            NewsArticleActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<NewsArticleActionDetails>(actionDetailsString, NewsArticleActionDetails::class.java)
            LeaderboardActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<LeaderboardActionDetails>(actionDetailsString, LeaderboardActionDetails::class.java)
            GameTrackerActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<GameTrackerActionDetails>(actionDetailsString, GameTrackerActionDetails::class.java)
            VideoActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<VideoActionDetails>(actionDetailsString, VideoActionDetails::class.java)
            WebActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<WebActionDetails>(actionDetailsString, WebActionDetails::class.java)
            DeepLinkActionDetails.getAction().equals(action, true) -> GsonProvider.gson.fromJson<DeepLinkActionDetails>(actionDetailsString, DeepLinkActionDetails::class.java)
            DraftTrackerActionDetails.getAction() == action -> GsonProvider.gson.fromJson<DraftTrackerActionDetails>(actionDetailsString, DraftTrackerActionDetails::class.java)
            BracketGamesActionDetails.getAction() == action -> GsonProvider.gson.fromJson<BracketGamesActionDetails>(actionDetailsString, BracketGamesActionDetails::class.java)
            PickemActionDetails.getAction() == action -> GsonProvider.gson.fromJson<PickemActionDetails>(actionDetailsString, PickemActionDetails::class.java)
            else -> {
                Diagnostics.w(TAG, "Unknown actionDetails action=$action")
                null
            }
        }
        this.actionDetails = actionDetails
    }

    /**
     * Null or empty style leaves notificationStyle null, so getThumbnail returns null.
     */
    private fun parseStyle() {
        if (!style.isNullOrEmpty()) {
            this.notificationStyle = GsonProvider.gson.fromJson(style, NotificationStyle::class.java)
        }
    }

    // region Getters and Setters
    fun getTitle(): String {
        // On small screens a non-empty short title is preferred
        return if (!shortTitle.isNullOrEmpty() && Configuration.getSwDp() <= 360) shortTitle!! else if (!title.isNullOrEmpty()) title!! else SportCaster.instance.getString(R.string.cbs_sports)
    }

    val text: String
        get() = alertText ?: ""

    /**
     * An empty big picture URL is treated the same as none.
     */
    fun getThumbnail(): String? {
        return notificationStyle?.bigPicture?.takeIf { it.isNotEmpty() }
    }
    // endregion

    private fun generateNotificationId() {
        // Priority is the game tracker's event, then the collapse key, then the current time in
        // milliseconds truncated to an int. Example: a non-game model with collapseKey "42" gets
        // id 42.
        val actionDetails = this.actionDetails
        notificationId = when {
            actionDetails is GameTrackerActionDetails -> actionDetails.event
            collapseKey != null -> getNotificationIdFromCollapseKeyString()
            else -> System.currentTimeMillis().toInt()
        }
    }

    private fun isVideoNotification(): Boolean {
        // Video styling applies to video actions, matched ignoring case, or to deep links whose
        // details report a reels link.
        return VideoActionDetails.getAction().equals(action, true) || (actionDetails as? DeepLinkActionDetails)?.isReelsLink() == true
    }

    private val icon: Int
        @DrawableRes
        get() = R.drawable.cbs_eyecon

    /**
     * Gson fills big_picture from the style JSON key of the same name; bigPicture exposes it
     * read-only.
     */
    private class NotificationStyle {
        private var big_picture: String? = null
        var type: String? = null

        val bigPicture: String?
            get() = big_picture
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the raw strings and the id are written, in the exact order CREATOR reads them; changing
     * one side without the other shifts every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(canonicalPushId)
        dest.writeString(action)
        dest.writeString(sender)
        dest.writeString(actionDetailsString)
        dest.writeString(title)
        dest.writeString(shortTitle)
        dest.writeString(alertText)
        dest.writeString(style)
        dest.writeString(notificationChannel)
        dest.writeString(videoTitleFromPayload)
        dest.writeString(vtag)
        dest.writeString(dvrSlug)
        dest.writeString(source)
        dest.writeInt(notificationId)
    }

    companion object {
        private const val TAG = "NotificationModel"
        /**
         * Key in the push bundle whose non-empty string value marks a message handled by this
         * model.
         */
        private const val IDENTIFIER_FIELD = "action"
        /**
         * A list with this many team ids or more gets no favorite-team logo.
         */
        private const val MAX_TEAM_COUNT_TO_SHOW_FAVORITE_TEAM = 15
        // Seconds to wait for a notification image to download
        private const val MAX_SECONDS_FOR_IMAGES_TO_LOAD = 8

        /**
         * Passing -1 makes newInstance generate an id.
         */
        fun newInstance(message: PushMessage): NotificationModel? {
            return newInstance(message, -1, false)
        }

        /**
         * Same as above, with the in-app flag set from the argument.
         */
        fun newInstance(message: PushMessage, inAppMessage: Boolean): NotificationModel? {
            return newInstance(message, -1, inAppMessage)
        }

        /**
         * Returns null when the JSON cannot be deserialized or when parsing the details or style
         * throws.
         */
        fun newInstance(message: PushMessage,
                        notificationId: Int,
                        inAppMessage: Boolean): NotificationModel? {
            var model: NotificationModel? = null
            try {
                // The whole message JSON is logged at info level before parsing.
                val json = message.toJsonValue().toString()
                Diagnostics.i(TAG) { json }
                model = GsonProvider.gson.fromJson<NotificationModel>(json, NotificationModel::class.java)
            } catch (e: Exception) {
                Diagnostics.w(TAG, e)
            }

            model?.apply {
                try {
                    parseActionDetails()
                    parseStyle()
                } catch (e: Exception) {
                    Diagnostics.w(TAG, e)
                    return null
                }
                // The given id replaces any id read from JSON; only a non-positive value triggers
                // generation, after actionDetails exists.
                this.notificationId = notificationId
                if (this.notificationId <= 0) {
                    generateNotificationId()
                }
                isInAppMessage = inAppMessage
            }

            return model
        }

        /**
         * A missing, non-string or empty action value gives false.
         */
        fun isV2Notification(message: PushMessage): Boolean {
            val action = message.pushBundle[IDENTIFIER_FIELD] as? String
            return !action.isNullOrEmpty()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = object : Parcelable.Creator<NotificationModel> {
            // Reads thirteen strings and an int in writeToParcel's order, then re-parses details
            // and style, because those derived fields are not parcelled.
            override fun createFromParcel(parcel: Parcel): NotificationModel {
                return NotificationModel(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readInt()).apply {
                    parseActionDetails()
                    parseStyle()
                }
            }

            override fun newArray(size: Int): Array<NotificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
