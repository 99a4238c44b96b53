// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.api.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import landaZo.core.data.api.service.AnalyticsService
import landaZo.core.data.api.service.AppealService
import landaZo.core.data.api.service.AuthorizationService
import landaZo.core.data.api.service.CommentService
import landaZo.core.data.api.service.ConfigService
import landaZo.core.data.api.service.ConversationService
import landaZo.core.data.api.service.NotificationsService
import landaZo.core.data.api.service.ProfileService
import retrofit2.Retrofit

/**
 * The gateway's services. Authorization and analytics use the plain client; the others go
 * through the client that checks whether the SDK is enabled.
 */
@Module
internal class CoreServiceModule {
    @Singleton
    @Provides
    fun provideAuthorizationService(@Named("Retrofit") retrofit: Retrofit): AuthorizationService =
        retrofit.create(AuthorizationService::class.java)

    @Singleton
    @Provides
    fun provideAnalyticsService(@Named("Retrofit") retrofit: Retrofit): AnalyticsService =
        retrofit.create(AnalyticsService::class.java)

    @Singleton
    @Provides
    fun provideNotificationService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): NotificationsService =
        retrofit.create(NotificationsService::class.java)

    @Singleton
    @Provides
    fun provideConfigService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): ConfigService =
        retrofit.create(ConfigService::class.java)

    @Singleton
    @Provides
    fun provideCommentService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): CommentService =
        retrofit.create(CommentService::class.java)

    @Singleton
    @Provides
    fun provideConversationService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): ConversationService =
        retrofit.create(ConversationService::class.java)

    @Singleton
    @Provides
    fun provideProfileService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): ProfileService =
        retrofit.create(ProfileService::class.java)

    @Singleton
    @Provides
    fun provideAppealService(@Named("RetrofitCheckSdkAvailable") retrofit: Retrofit): AppealService =
        retrofit.create(AppealService::class.java)
}
