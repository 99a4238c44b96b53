// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.usecase

import com.google.gson.annotations.SerializedName
import android.os.Build
import javax.inject.Inject
import landaZo.common.api.OWManager
import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo
import landaZo.common.api.model.analytics.OWBIAnalyticEvent
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.core.LandaZoSdkManager
import landaZo.core.analytics.AnalyticsManager
import landaZo.core.data.remote.analytics.toBIAnalyticEvent
import landaZo.core.data.remote.analytics.toPayload
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEventGroup
import landaZo.core.data.remote.model.analytics.AnalyticEventServerGeneralData
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.PlatformType
import landaZo.core.data.remote.model.analytics.UserStatus
import landaZo.core.data.remote.model.analytics.toEventGroup
import landaZo.core.data.remote.model.responses.LandaZoResponse
import landaZo.core.data.repository.CommentRepository
import landaZo.core.data.repository.ConversationRepository
import landaZo.core.data.repository.UserRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.utils.RealtimeDataService
import landaZo.core.utils.ResourceProvider

/** Which realtime features the publisher's config turns on. */
class GetRealtimeAvailabilityUseCase @Inject constructor(
    private val getConfigUseCase: GetConfigUseCase
) {
    suspend fun execute(postId: String): RealTimeAvailability {
        val mobileSdk = (getConfigUseCase.getConfig(postId) as? LandaZoResponse.Success)?.data?.mobileSdk
        return RealTimeAvailability(
            isRealtimeEnabled = mobileSdk?.isRealTimeEnabled == true,
            isBlitzEnabled = mobileSdk?.isBlitzEnabled == true,
            isTypingEnabled = mobileSdk?.isTypingEnabled == true
        )
    }
}

/**
 * One realtime poll of a conversation: the news is stored in the comment cache and returned.
 */
class RealtimeUseCase @Inject internal constructor(
    private val conversationRepository: ConversationRepository,
    private val commentRepository: CommentRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {
    suspend fun execute(postId: String, conversationId: String, timestamp: Long, availability: RealTimeAvailability): RealtimeData {
        val data = conversationRepository.readRealtimeData(postId, conversationId, timestamp, getUserIdUseCase.execute().orEmpty())
        commentRepository.updateConversationInRealtime(postId, data, availability)
        return data
    }
}

/** Starts realtime updates of a conversation for a screen, when the publisher allows them. */
class ActivateRealtimeUseCase @Inject constructor(
    private val getConfigUseCase: GetConfigUseCase,
    private val getRealtimeAvailabilityUseCase: GetRealtimeAvailabilityUseCase,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val realtimeDataService: RealtimeDataService
) {
    suspend fun execute(params: InParams): RealTimeAvailability {
        val availability = getRealtimeAvailabilityUseCase.execute(params.postId)
        if (availability.isRealtimeEnabled) {
            realtimeDataService.addSubscriber(
                subscriber = params.subscriber,
                postId = params.postId,
                conversationId = sharedPreferencesProvider.getConversationId(params.postId),
                availability = availability
            )
        }
        return availability
    }

    data class InParams(val postId: String, val subscriber: Any)
}

/** Hands an analytics event to the host app's delegate. */
class TrackEventDelegateUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {
    fun track(event: OWBIAnalyticEvent, additionalInfo: OWBIAnalyticAdditionalInfo, postId: String) =
        sdkManager.trackEvent(event, additionalInfo, postId)
}

/**
 * Records an analytics event: queued for the service's batch upload, and handed to the host
 * app's delegate.
 */
internal class SendEventUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val trackEventDelegateUseCase: TrackEventDelegateUseCase,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val resourceProvider: ResourceProvider,
    private val owManager: OWManager
) {
    suspend fun sendEvent(eventType: AnalyticEventType, inParam: InParam) {
        val user = userRepository.getUserId()
        val event = AnalyticEvent(
            eventName = eventType,
            eventGroup = inParam.eventGroup ?: eventType.toEventGroup(),
            timestamp = System.currentTimeMillis(),
            generalData = AnalyticEventServerGeneralData(
                spotId = sharedPreferencesProvider.getSpotId(),
                postId = inParam.postId,
                articleUrl = getConfigUseCase.getLocalConfig()?.init?.websiteUrl.orEmpty(),
                pageViewId = sharedPreferencesProvider.getPageViewId(),
                userStatus = if (userRepository.isUserRegistered()) UserStatus.LOGGED_IN else UserStatus.GUEST,
                userId = user.orEmpty(),
                deviceId = sharedPreferencesProvider.getDeviceId(),
                guid = sharedPreferencesProvider.getGuid(),
                platform = if (resourceProvider.isTablet()) PlatformType.ANDROID_TABLET else PlatformType.ANDROID_PHONE,
                platformVersion = Build.VERSION.SDK_INT.toString(),
                sdkVersion = SDK_VERSION,
                hostAppVersion = resourceProvider.getPublisherVersion(),
                hostAppScheme = resourceProvider.getAppScheme(),
                deviceType = Build.MODEL.orEmpty()
            ),
            payload = inParam.toPayload()
        )
        analyticsManager.trySendEvent(inParam.postId, event)
        event.toBIAnalyticEvent()?.let {
            trackEventDelegateUseCase.track(it, OWBIAnalyticAdditionalInfo(), inParam.postId)
        }
    }

    /** What an event is about; only the fields that apply to the event are set. */
    data class InParam(
        val postId: String,
        val sourceType: AnalyticSourceType? = null,
        val referrerAnalyticsType: AnalyticSourceType? = null,
        val eventGroup: AnalyticEventGroup? = null,
        val source: String? = sourceType?.let { AnalyticSourceType::class.java.getField(it.name).getAnnotation(SerializedName::class.java)?.value },
        val commentId: String? = null,
        val replyToCommentId: String? = null,
        val userId: String? = null,
        val messageId: String? = null,
        val numberOfComments: Int? = null,
        val paginationOffset: Int? = null,
        val style: String? = null,
        val communityGuidelinesStyle: String? = null,
        val communityQuestionsStyle: String? = null,
        val spacing: String? = null,
        val accessoryViewStrategy: String? = null,
        val font: String? = null,
        val fontFamily: String? = null,
        val theme: String? = null,
        val themeMode: String? = null,
        val sort: String? = null,
        val initialSort: String? = null,
        val currentSort: OWConversationSortOption? = null,
        val previousSort: OWConversationSortOption? = null,
        val selectedSort: OWConversationSortOption? = null,
        val title: String? = null,
        val languageStrategy: OWLanguageStrategy? = null,
        val localeStrategy: OWLocaleStrategy? = null,
        val timeInS: Long? = null,
        val reactionsId: String? = null,
        val profileSourceType: String? = null,
        val preConversationStyle: String? = null,
        val numberOfMessagesPreShown: Int? = null,
        val commentCreationStyle: String? = null,
        val notificationType: String? = null
    )

    private companion object {
        const val SDK_VERSION = "2.2.3"
    }
}
