// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import landaZo.common.api.authentication.OWRenewSSOListener
import landaZo.common.api.model.customizations.OWCommentActionsCustomizations
import landaZo.common.internal.model.customizations.OWThemeMode
import landaZo.core.Constants
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.config.Config
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition
import landaZo.core.view.rankview.CommentStyle

/** Numbers and times as the screens show them, and the post id as the server expects it. */
class FormatHelper(private val context: Context) {

    /** 999 stays 999; 1500 reads 1.5K; 2000000 reads 2M. */
    fun formatCount(count: Int): String = when {
        count < THOUSAND -> count.toString()
        count < MILLION -> shorten(count / THOUSAND.toDouble()) + "K"
        else -> shorten(count / MILLION.toDouble()) + "M"
    }

    /** How long ago a time (in seconds) was, e.g. "5 minutes ago". */
    fun formatRelativeTime(timeInSeconds: Double): String =
        DateUtils.getRelativeTimeSpanString(
            (timeInSeconds * Constants.MILLIS_IN_ONE_SECOND).toLong(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()

    /** A date (in ms) in the user's short date format. */
    fun formatDate(timeInMillis: Long): String =
        SimpleDateFormat("MMM d, yyyy", LocaleManager.currentLocale(context)).format(Date(timeInMillis))

    private fun shorten(value: Double): String =
        if (value >= 100 || value % 1.0 == 0.0) value.toInt().toString() else String.format(Locale.US, "%.1f", value)

    companion object {
        private const val THOUSAND = 1_000
        private const val MILLION = 1_000_000

        /** The post id made safe for paths and headers. */
        fun encodePostId(postId: String): String = URLEncoder.encode(postId, "UTF-8")

        fun decodePostId(postId: String): String = URLDecoder.decode(postId, "UTF-8")
    }
}

/** A value to be handled once, such as a one-time navigation or message. */
open class LiveEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content the first time it is asked for; null after that. */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandledValue") get() = getContentIfNotHandled()

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    /** The content, whether handled or not. */
    fun peekContent(): T = content
}

/** A value built from the latest values of two sources, once both have one, updated when either changes. */
class CombinedLiveData<A, B, R>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    private val combine: (A, B) -> R
) : MediatorLiveData<R>() {
    private var first: A? = null
    private var second: B? = null
    private var hasFirst = false
    private var hasSecond = false

    init {
        addSource(source1) {
            first = it
            hasFirst = true
            update()
        }
        addSource(source2) {
            second = it
            hasSecond = true
            update()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun update() {
        if (hasFirst && hasSecond) value = combine(first as A, second as B)
    }
}

/** The language the publisher set for the SDK; the device's when none is set. */
object LocaleManager {
    @Volatile
    private var locale: Locale? = null

    fun saveLocaleToSharedPreferences(sharedPreferencesProvider: SharedPreferencesProvider, locale: Locale) {
        this.locale = locale
        sharedPreferencesProvider.saveLocale(locale.toLanguageTag())
    }

    fun currentLocale(context: Context): Locale = locale ?: context.resources.configuration.locales[0]

    /** A context whose resources are in the SDK's language. */
    fun createConfigurationContext(context: Context): Context {
        val chosen = locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(chosen)
        return context.createConfigurationContext(configuration)
    }
}

/** Size class of the screen. */
object ScreenHelper {
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

/** Resumes the waiting renewal once the host app reports the SSO session renewed. */
class RenewSSOListener(private val continuation: Continuation<Unit>) : OWRenewSSOListener {
    private var resumed = false

    override fun onRenewed() {
        if (resumed) return
        resumed = true
        continuation.resume(Unit)
    }
}

/** Finds the label configuration of the labels picked for a comment. */
class CommentLabelsService @Inject constructor() {
    fun getCommentLabelConfig(configs: Map<String, CommentLabelsConfig>, labels: CommentLabels): CommentLabelConfig? {
        val section = configs[labels.section] ?: configs[DEFAULT_SECTION] ?: return null
        val firstId = labels.ids.firstOrNull() ?: return null
        return section.labelConfigs.firstOrNull { it.id == firstId }
    }

    private companion object {
        const val DEFAULT_SECTION = "default"
    }
}

/** Reads how comments look (votes, share, action buttons) from the config and the host app. */
interface CommentStyleParser {
    fun parse(config: Config, commentActions: OWCommentActionsCustomizations): CommentStyle
}

class CommentStyleService @Inject constructor() : CommentStyleParser {
    override fun parse(config: Config, commentActions: OWCommentActionsCustomizations): CommentStyle =
        CommentStyle(
            voteType = config.shared?.voteType ?: VoteType.LIKE,
            votesPosition = config.shared?.votesPosition ?: VotesPosition.START,
            disableVoteUp = config.conversationConfig?.disableVoteUp == true,
            disableVoteDown = config.conversationConfig?.disableVoteDown == true,
            shareButtonStyle = config.mobileSdk?.shareButtonStyle,
            commentActionButtonsColor = commentActions.commentActionsButtonsColor,
            commentActionButtonsFont = commentActions.commentActionsButtonsFont
        )
}

/** Addresses of the web pages (profile) the SDK opens in a web view. */
class WebSDKProvider @Inject constructor() {

    enum class WebModule(val path: String) { PROFILE("profile") }

    data class Params(
        val module: WebModule,
        val spotId: String,
        val postId: String,
        val userId: String?,
        val themeMode: OWThemeMode = OWThemeMode.LIGHT,
        val shouldSuppressFinmbFilter: Boolean = false,
        var userSingleUseToken: String? = null
    )

    /** The page's address; empty when there is no user to show. */
    fun getUrl(params: Params): String {
        val userId = params.userId?.takeIf { it.isNotEmpty() } ?: return ""
        return Uri.parse(Constants.CDN_BASE_URL).buildUpon()
            .appendPath(params.module.path)
            .appendQueryParameter("spot_id", params.spotId)
            .appendQueryParameter("post_id", params.postId)
            .appendQueryParameter("user_id", userId)
            .appendQueryParameter("theme", params.themeMode.name.lowercase())
            .apply {
                params.userSingleUseToken?.let { appendQueryParameter("sut", it) }
                if (params.shouldSuppressFinmbFilter) appendQueryParameter("suppress_finmb_filter", "true")
            }
            .build().toString()
    }
}

/** Intents that take a photo or pick one from the gallery. */
class ImagePickerHelper {
    private var currentPhotoPath: String? = null

    fun getCurrentPhotoPath(): String? = currentPhotoPath

    /** A camera intent writing to a new file in the app's cache; null without a camera app. */
    fun getTakePictureIntent(context: Context): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File.createTempFile("comment_", ".jpg", context.cacheDir).also { currentPhotoPath = it.absolutePath }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".landazo.fileprovider", file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return intent
    }

    fun getImageFromGalleryIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
}

/**
 * Measures how long a screen was visible and reports the time (in seconds) when reading stops.
 */
class ViewableTimeEventHelper(private val onViewableTime: (Long) -> Unit) {
    private var startedAt: Long? = null

    /** Starts counting the time the screen is read, when it is visible. */
    fun startReading(isVisible: Boolean = true) {
        if (isVisible && startedAt == null) startedAt = System.currentTimeMillis()
    }

    fun stopReading() {
        val start = startedAt ?: return
        startedAt = null
        val seconds = (System.currentTimeMillis() - start) / Constants.MILLIS_IN_ONE_SECOND
        if (seconds > 0) onViewableTime(seconds)
    }

    /**
     * The first time the view shows, onFirstTimeVisible runs (it reports the view and starts
     * reading); without it, reading starts. Later, reading follows the visibility.
     */
    fun handleViewVisibilityChanged(
        isFirstTimeVisible: Boolean,
        isVisible: Boolean,
        onFirstTimeVisible: (() -> Unit)? = null,
    ) {
        when {
            isFirstTimeVisible -> onFirstTimeVisible?.invoke() ?: startReading(isVisible)
            isVisible -> startReading()
            else -> stopReading()
        }
    }
}
