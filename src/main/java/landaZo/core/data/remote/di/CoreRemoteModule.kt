/*
 * Dagger bindings that wrap each injected API service in its remote data source, with one provider
 * per data source. Every provider is marked @Singleton, so within a component each data source is
 * built once and then shared by all its consumers. The services and SharedPreferencesProvider come
 * from other bindings in the graph; this module only passes them into constructors and adds no
 * logic of its own. Some service types feed more than one data source.
 */
package landaZo.core.data.remote.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.data.api.service.AnalyticsService
import landaZo.core.data.api.service.AppealService
import landaZo.core.data.api.service.AuthorizationService
import landaZo.core.data.api.service.CommentService
import landaZo.core.data.api.service.ConfigService
import landaZo.core.data.api.service.ConversationService
import landaZo.core.data.api.service.NotificationsService
import landaZo.core.data.api.service.ProfileService
import landaZo.core.data.remote.datasource.AbTestGroupsRemoteDataSource
import landaZo.core.data.remote.datasource.AnalyticsRemoteDataSource
import landaZo.core.data.remote.datasource.AppealRemoteDataSource
import landaZo.core.data.remote.datasource.AuthorizationRemoteDataSource
import landaZo.core.data.remote.datasource.CommentRemoteDataSource
import landaZo.core.data.remote.datasource.ConfigRemoteDataSource
import landaZo.core.data.remote.datasource.ConversationRemoteDataSource
import landaZo.core.data.remote.datasource.NotificationsRemoteDataSource
import landaZo.core.data.remote.datasource.ProfileRemoteDataSource
import landaZo.core.data.remote.datasource.UserRemoteDataSource
import landaZo.core.data.source.preferences.SharedPreferencesProvider

/**
 * Has no constructor arguments, so Dagger can create this module itself when the component is
 * built.
 */
@Module
internal class CoreRemoteModule {
    /**
     * Dagger resolves each parameter by its type from elsewhere in the graph; a missing binding
     * for any of them fails at compile time.
     */
    @Singleton
    @Provides
    fun provideConversationRemoteDataSource(
        conversationService: ConversationService,
    ): ConversationRemoteDataSource =
        ConversationRemoteDataSource(conversationService)

    /**
     * Needs SharedPreferencesProvider as well as the service; the user data source below is built
     * from the same pair of types.
     */
    @Singleton
    @Provides
    fun provideAuthorizationRemoteDataSource(
        authorizationService: AuthorizationService,
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): AuthorizationRemoteDataSource =
        AuthorizationRemoteDataSource(authorizationService, sharedPreferencesProvider)

    @Singleton
    @Provides
    fun provideCommentRemoteDataSource(
        commentService: CommentService,
    ): CommentRemoteDataSource =
        CommentRemoteDataSource(commentService)

    @Singleton
    @Provides
    fun provideAnalyticsRemoteDataSource(
        analyticsService: AnalyticsService,
    ): AnalyticsRemoteDataSource =
        AnalyticsRemoteDataSource(analyticsService)

    /**
     * Built from AuthorizationService rather than a separate user service, together with the
     * preferences provider.
     */
    @Singleton
    @Provides
    fun provideUserRemoteDataSource(
        authorizationService: AuthorizationService,
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): UserRemoteDataSource =
        UserRemoteDataSource(authorizationService, sharedPreferencesProvider)

    @Singleton
    @Provides
    fun provideProfileRemoteDataSource(
        profileService: ProfileService,
    ): ProfileRemoteDataSource =
        ProfileRemoteDataSource(profileService)

    @Singleton
    @Provides
    fun provideConfigRemoteDataSource(
        configService: ConfigService,
    ): ConfigRemoteDataSource =
        ConfigRemoteDataSource(configService)

    /**
     * Reuses ConfigService, the same dependency as the config data source above; Dagger matches
     * providers by return type, so the method name has no effect on injection.
     */
    @Singleton
    @Provides
    fun provideAbTestGroupRemoteDataSource(
        configService: ConfigService,
    ): AbTestGroupsRemoteDataSource =
        AbTestGroupsRemoteDataSource(configService)

    @Singleton
    @Provides
    fun provideAppealRemoteDataSource(
        appealService: AppealService,
    ): AppealRemoteDataSource =
        AppealRemoteDataSource(appealService)

    @Singleton
    @Provides
    fun provideNotificationRemoteDataSource(
        notificationsService: NotificationsService,
    ): NotificationsRemoteDataSource =
        NotificationsRemoteDataSource(notificationsService)
}
