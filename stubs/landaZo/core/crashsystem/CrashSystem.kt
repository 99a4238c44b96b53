// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.crashsystem

import android.content.Context
import android.os.Build
import landaZo.common.api.OWManager
import landaZo.core.ConversationOptions

/** A key and value attached to crash reports. */
sealed class CrashSystemTag(val key: String, val value: String) {
    class SpotId(spotId: String) : CrashSystemTag("spot_id", spotId)
    class PostId(postId: String) : CrashSystemTag("post_id", postId)
    class BuildType : CrashSystemTag("build_type", "release")
    class BuildFlavor : CrashSystemTag("build_flavor", "public")
    class PublisherScheme(scheme: String) : CrashSystemTag("publisher_scheme", scheme)
    class PublisherVersion(version: String) : CrashSystemTag("publisher_version", version)
    class PublisherEnvironment(environment: String) : CrashSystemTag("publisher_environment", environment)
    class Platform(platform: String) : CrashSystemTag("platform", platform)
    class AndroidApiLevel : CrashSystemTag("android_api_level", Build.VERSION.SDK_INT.toString())
    class AndroidVersion : CrashSystemTag("android_version", Build.VERSION.RELEASE.orEmpty())
    class DeviceModel : CrashSystemTag("device_model", Build.MODEL.orEmpty())
    class Custom(key: String, value: String) : CrashSystemTag(key, value)
}

/** A step the user or the SDK took, kept to explain a later crash. */
sealed class CrashSystemBreadCrumb(val message: String) {
    class UiEvent(
        className: String? = null,
        event: String? = null
    ) : CrashSystemBreadCrumb("$className: $event")

    class Network(method: String, url: String, code: Int?) : CrashSystemBreadCrumb("$method $url -> ${code ?: "failed"}")
}

/**
 * The SDK's crash context: tags and the latest breadcrumbs. No crash-reporting service is bundled,
 * so nothing is sent; the context is kept for logs.
 */
object CrashSystemManager {
    private const val MAX_BREADCRUMBS = 100
    private val tags = linkedMapOf<String, String>()
    private val breadcrumbs = ArrayDeque<CrashSystemBreadCrumb>()

    /** False: there is no crash-reporting service to start. */
    fun init(context: Context): Boolean = false

    @Synchronized
    fun setTag(tag: CrashSystemTag) {
        tags[tag.key] = tag.value
    }

    fun setTags(tags: List<CrashSystemTag>) = tags.forEach { setTag(it) }

    @Synchronized
    fun addBreadcrumb(breadcrumb: CrashSystemBreadCrumb) {
        if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
        breadcrumbs.addLast(breadcrumb)
    }

    @Synchronized
    fun getTags(): Map<String, String> = tags.toMap()

    @Synchronized
    fun getBreadcrumbs(): List<CrashSystemBreadCrumb> = breadcrumbs.toList()
}

/** Tags crash reports with the styles of the screen shown. */
object CrashSystemHelper {
    fun setConversationOptionsTags(owManager: OWManager, conversationOptions: ConversationOptions) {
        val settings = conversationOptions.additionalSettings
        CrashSystemManager.setTags(
            listOf(
                CrashSystemTag.Custom("spot_id", owManager.spotId.orEmpty()),
                CrashSystemTag.Custom("pre_conversation_style", settings.preConversationSettings.style.toString()),
                CrashSystemTag.Custom("conversation_style", settings.conversationSettings.style.toString()),
                CrashSystemTag.Custom("comment_creation_style", settings.commentCreationSettings.commentCreationStyle.toString()),
                CrashSystemTag.Custom("viewable_mode", conversationOptions.viewableMode.name)
            )
        )
    }
}
