/*
 * Tells Dagger how to build the core repositories and a few comment helpers, each scoped as a
 * singleton. Every provider passes its injected dependencies straight to a constructor, so Dagger
 * wires the graph from the parameter types alone. UserRepository depends on
 * AuthorizationRepository, so Dagger creates the authorization repository first. The single
 * instance it creates is shared by UserRepository and every other class that injects
 * AuthorizationRepository.
 */
package landaZo.core.data.repository.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import landaZo.core.data.cache.datasource.AbTestGroupLocalDataSource
import landaZo.core.data.cache.datasource.AuthorizationLocalDataSource
import landaZo.core.data.cache.datasource.ConfigLocalDataSource
import landaZo.core.data.cache.datasource.NotificationsLocalDataSource
import landaZo.core.data.cache.datasource.SdkStateDataSource
import landaZo.core.data.cache.datasource.UserLocalDataSource
import landaZo.core.data.cache.service.CommentLocalDataSource
import landaZo.core.data.local.AnalyticsLocalDataSource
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
import landaZo.core.data.remote.di.CoreRemoteModule
import landaZo.core.data.repository.AbTestGroupRepository
import landaZo.core.data.repository.AnalyticsRepository
import landaZo.core.data.repository.AppealRepository
import landaZo.core.data.repository.AuthorizationRepository
import landaZo.core.data.repository.CommentRepository
import landaZo.core.data.repository.ConfigRepository
import landaZo.core.data.repository.ConfigValidationTimeHandler
import landaZo.core.data.repository.ConversationRepository
import landaZo.core.data.repository.NotificationsRepository
import landaZo.core.data.repository.ProfileRepository
import landaZo.core.data.repository.SdkStateRepository
import landaZo.core.data.repository.UserRepository
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.utils.CommentLabelsService
import landaZo.core.utils.CommentStyleParser
import landaZo.core.utils.CommentStyleService

/**
 * Including CoreRemoteModule makes its bindings available to the providers below, so a component
 * need not list it separately.
 */
@Module(
    includes = [
        CoreRemoteModule::class
    ]
)
/**
 * The class is internal, so only code in the same Kotlin module can name it in a component.
 */
internal class CoreRepositoryModule {

    @Provides
    @Singleton
    fun provideConversationRepository(
        conversationRemoteDataSource: ConversationRemoteDataSource
    ): ConversationRepository {
        return ConversationRepository(conversationRemoteDataSource)
    }

    @Provides
    @Singleton
    fun provideAuthorizationRepository(
        authorizationRemoteDataSource: AuthorizationRemoteDataSource,
        authorizationLocalDataSource: AuthorizationLocalDataSource
    ): AuthorizationRepository {
        return AuthorizationRepository(
            authorizationRemoteDataSource = authorizationRemoteDataSource,
            authorizationLocalDataSource = authorizationLocalDataSource,
        )
    }

    /**
     * Both local parameters have the type CommentLocalDataSource with no qualifier, so Dagger
     * resolves them from one binding and, if that binding is scoped, passes the same instance
     * twice.
     */
    @Provides
    @Singleton
    fun provideCommentRepository(
        commentRemoteDataSource: CommentRemoteDataSource,
        commentLocalDataSource: CommentLocalDataSource,
        commentThreadLocalDataSource: CommentLocalDataSource,
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): CommentRepository {
        return CommentRepository(
            commentRemoteDataSource = commentRemoteDataSource,
            commentLocalDataSource = commentLocalDataSource,
            commentThreadLocalDataSource = commentThreadLocalDataSource,
            sharedPreferencesProvider = sharedPreferencesProvider,
        )
    }

    /**
     * Arguments are passed by position here, so their order must match the AnalyticsRepository
     * constructor.
     */
    @Provides
    @Singleton
    fun provideAnalyticsRepository(
        analyticsRemoteDataSource: AnalyticsRemoteDataSource,
        analyticsLocalDataSource: AnalyticsLocalDataSource,
    ): AnalyticsRepository {
        return AnalyticsRepository(analyticsRemoteDataSource, analyticsLocalDataSource)
    }

    /**
     * AuthorizationRepository comes from provideAuthorizationRepository above, so login status
     * changes made by UserRepository.saveUser reach every other holder of that singleton.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        userRemoteDataSource: UserRemoteDataSource,
        userLocalDataSource: UserLocalDataSource,
        authorizationRepository: AuthorizationRepository,
    ): UserRepository {
        return UserRepository(
            userRemoteDataSource = userRemoteDataSource,
            userLocalDataSource = userLocalDataSource,
            authorizationRepository = authorizationRepository,
        )
    }

    /**
     * The handler takes no dependencies, and as a singleton it is shared by ConfigRepository and
     * any other class that injects it.
     */
    @Provides
    @Singleton
    fun provideValidationTimeHandler(): ConfigValidationTimeHandler {
        return ConfigValidationTimeHandler()
    }

    @Provides
    @Singleton
    fun provideConfigRepository(
        localDataSource: ConfigLocalDataSource,
        remoteDataSource: ConfigRemoteDataSource,
        configValidationTimeHandler: ConfigValidationTimeHandler,
    ): ConfigRepository {
        return ConfigRepository(
            localDataSource = localDataSource,
            remoteDataSource = remoteDataSource,
            configValidationTimeHandler = configValidationTimeHandler,
        )
    }

    @Provides
    @Singleton
    fun provideProfileRepository(
        remote: ProfileRemoteDataSource,
    ): ProfileRepository {
        return ProfileRepository(
            remote = remote,
        )
    }

    /**
     * Dagger matches parameters by type only, so the parameter names here need to agree only with
     * the named arguments of the constructor call.
     */
    @Provides
    @Singleton
    fun provideAbTestGroupRepository(
        abTestGroupRemoteDataSourceImpl: AbTestGroupsRemoteDataSource,
        abTestGroupLocalDataSource: AbTestGroupLocalDataSource,
    ): AbTestGroupRepository {
        return AbTestGroupRepository(
            abTestGroupRemoteDataSourceImpl = abTestGroupRemoteDataSourceImpl,
            abTestGroupLocalDataSource = abTestGroupLocalDataSource
        )
    }

    @Provides
    @Singleton
    fun provideAppealRepository(
        appealRemoteDataSource: AppealRemoteDataSource,
    ): AppealRepository =
        AppealRepository(appealRemoteDataSource)

    /**
     * CommentLabelsService is built with no dependencies, and injection points ask for the
     * concrete type.
     */
    @Provides
    @Singleton
    fun provideCommentLabelsService(): CommentLabelsService =
        CommentLabelsService()

    /**
     * Binds the CommentStyleParser type to a CommentStyleService instance, so classes that inject
     * CommentStyleParser get this singleton, while CommentStyleService itself is not bound by this
     * method.
     */
    @Provides
    @Singleton
    fun provideVotingService(): CommentStyleParser =
        CommentStyleService()

    @Provides
    @Singleton
    fun provideSdkStateRepository(
        sdkStateDataSource: SdkStateDataSource,
    ): SdkStateRepository =
        SdkStateRepository(sdkStateDataSource)

    /**
     * Named arguments keep the remote and local sources from being swapped, since both parameter
     * names are generic.
     */
    @Provides
    @Singleton
    fun provideNotificationsRepository(
        remoteDataSource: NotificationsRemoteDataSource,
        localDataSource: NotificationsLocalDataSource,
    ): NotificationsRepository = NotificationsRepository(
        remoteDataSource = remoteDataSource,
        localDataSource = localDataSource,
    )
}
